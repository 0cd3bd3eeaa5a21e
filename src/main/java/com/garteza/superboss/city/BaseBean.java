/*
 * Base response model holding a numeric status code and a message string, extended by RegionBean.
 */
package com.garteza.superboss.city;

public class BaseBean {

    private int code;

    private String msgbox;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsgbox() {
        return msgbox;
    }

    public void setMsgbox(String msgbox) {
        this.msgbox = msgbox;
    }
}
