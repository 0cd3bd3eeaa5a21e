package com.garteza.superboss.wxapi;

/**
 * Bus event with the result of a WeChat payment.
 */
public class WXPayEvent {

    private boolean success;
    private String msg;

    public WXPayEvent(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
