/*
 * Holds one total count and three amount strings, two of them paired with a title string. The
 * getters and setters store and return values unchanged, and no arithmetic or formatting happens
 * here, so whatever string is set is exactly what is read back.
 */
package com.garteza.superboss.model;

public class GatherSummaryBean {

    /**
     * An int, so it reads 0 when never set, while the String fields read null.
     */
    private int TotalCount;
    private String TotalAmountStr;
    private String OtherAmountTitle;
    private String OtherAmountStr;
    private String PosAmountStr;
    private String PosAmountTitle;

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

    public String getOtherAmountTitle() {
        return OtherAmountTitle;
    }

    public void setOtherAmountTitle(String otherAmountTitle) {
        OtherAmountTitle = otherAmountTitle;
    }

    public String getOtherAmountStr() {
        return OtherAmountStr;
    }

    public void setOtherAmountStr(String otherAmountStr) {
        OtherAmountStr = otherAmountStr;
    }

    public String getPosAmountStr() {
        return PosAmountStr;
    }

    public void setPosAmountStr(String posAmountStr) {
        PosAmountStr = posAmountStr;
    }

    public String getPosAmountTitle() {
        return PosAmountTitle;
    }

    public void setPosAmountTitle(String posAmountTitle) {
        PosAmountTitle = posAmountTitle;
    }
}
