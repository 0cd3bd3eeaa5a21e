/*
 * Holds the three strings OrderId, ReturnType and TransInfo, stored and returned unchanged; none
 * is parsed or checked.
 */
package com.garteza.superboss.model;

public class DsPayResult {

    private String OrderId;
    /**
     * ReturnType is a String rather than a number, so callers compare it as text.
     */
    private String ReturnType;
    private String TransInfo;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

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
}
