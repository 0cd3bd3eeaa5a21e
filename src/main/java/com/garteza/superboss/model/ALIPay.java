/*
 * Holds one order-info string, set and read through plain accessors.
 */
package com.garteza.superboss.model;

public class ALIPay {
    private String OrderInfo;


    public String getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(String OrderInfo) {
        this.OrderInfo = OrderInfo;
    }
}
