/*
 * Holds three title/value text pairs labelled left, middle and right. Each of the six strings is
 * independent and null until set, and no method checks that a title and its value are set
 * together.
 */
package com.garteza.superboss.model;

public class DataBean {
    /**
     * All six fields are text, so any numbers are held as strings and not parsed here.
     */
    private String MidTitle;
    private String MidValue;
    private String LeftTitle;
    private String LeftValue;
    private String RightTitle;
    private String RightValue;

    public String getMidTitle() {
        return MidTitle;
    }

    public void setMidTitle(String midTitle) {
        MidTitle = midTitle;
    }

    public String getMidValue() {
        return MidValue;
    }

    public void setMidValue(String midValue) {
        MidValue = midValue;
    }

    public String getLeftTitle() {
        return LeftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        LeftTitle = leftTitle;
    }

    public String getLeftValue() {
        return LeftValue;
    }

    public void setLeftValue(String leftValue) {
        LeftValue = leftValue;
    }

    public String getRightTitle() {
        return RightTitle;
    }

    public void setRightTitle(String rightTitle) {
        RightTitle = rightTitle;
    }

    public String getRightValue() {
        return RightValue;
    }

    public void setRightValue(String rightValue) {
        RightValue = rightValue;
    }
}
