/*
 * Carries three strings, ReturnType, TransInfo and OrderId, each with a plain getter and setter.
 * All three are null until set, and nothing here parses TransInfo.
 */
package com.garteza.superboss.model;

public class ReceivePayResult {

    private String ReturnType;
    private String TransInfo;
    private String OrderId;

    public String getReturnType() {
        return ReturnType;
    }

    public void setReturnType(String ReturnType) {
        this.ReturnType = ReturnType;
    }

    public String getTransInfo() {
        return TransInfo;
    }

    public void setTransInfo(String TransInfo) {
        this.TransInfo = TransInfo;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }
}
