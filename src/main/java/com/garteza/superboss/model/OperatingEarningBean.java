/*
 * Pairs a Month string with an Income total for the operating platform.
 */
package com.garteza.superboss.model;

/**
 * Monthly income of the operating platform (HymPlatform/IncomeDetail).
 */
public class OperatingEarningBean {

    private String Month;
    /**
     * In fen.
     */
    private long Income;

    public String getMonth() {
        return Month;
    }

    public void setMonth(String Month) {
        this.Month = Month;
    }

    public long getIncome() {
        return Income;
    }

    public void setIncome(long Income) {
        this.Income = Income;
    }
}
