/*
 * Holds a summary as one int count and two amount strings; the strings are stored as given, so
 * adding them together requires parsing first.
 */
package com.garteza.superboss.model;

public class ActiveSummaryBean {

    private int TotalCount;
    private String TotalAmountStr;
    private String TotalMoneyStr;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getTotalAmountStr() {
        return TotalAmountStr;
    }

    public void setTotalAmountStr(String totalAmountStr) {
        TotalAmountStr = totalAmountStr;
    }

    public String getTotalMoneyStr() {
        return TotalMoneyStr;
    }

    public void setTotalMoneyStr(String totalMoneyStr) {
        TotalMoneyStr = totalMoneyStr;
    }
}
