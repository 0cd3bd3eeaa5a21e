/*
 * Holds just two totals, an int active count and a long trade amount, each read and written
 * directly by its getter and setter with no checks.
 */
package com.garteza.superboss.model;

public class TeamDetailTotalBean {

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
