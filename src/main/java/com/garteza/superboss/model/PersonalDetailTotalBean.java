/*
 * Holds two totals, an int ActiveCount and a long TradeAmount, with plain getters and setters;
 * both are zero until set.
 */
package com.garteza.superboss.model;

public class PersonalDetailTotalBean {

    private int ActiveCount;
    private long TradeAmount;

    public int getActiveCount() {
        return ActiveCount;
    }

    public void setActiveCount(int activeCount) {
        ActiveCount = activeCount;
    }

    public long getTradeAmount() {
        return TradeAmount;
    }

    public void setTradeAmount(long tradeAmount) {
        TradeAmount = tradeAmount;
    }
}
