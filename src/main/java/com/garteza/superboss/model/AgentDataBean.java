/*
 * Holds one agent's terminal counts, total trade and a list of dated trade amounts. The counts are
 * ints. TotalTrade and each record's Date and Amount are strings, kept exactly as sent rather than
 * computed here.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Terminal and trade figures of one agent.
 */
public class AgentDataBean {

    private String Title;
    private int TotalPosCount;
    /**
     * Active and unactive counts are separate values from the answer. Nothing here checks that
     * they add up to TotalPosCount.
     */
    private int ActivePosCount;
    private int UnactivePosCount;
    private String TotalTrade;
    /**
     * One entry per point of the trade series. It is null if the answer carries no list, since
     * nothing here sets a default.
     */
    private List<RecordsBean> Records;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getTotalPosCount() {
        return TotalPosCount;
    }

    public void setTotalPosCount(int TotalPosCount) {
        this.TotalPosCount = TotalPosCount;
    }

    public int getActivePosCount() {
        return ActivePosCount;
    }

    public void setActivePosCount(int ActivePosCount) {
        this.ActivePosCount = ActivePosCount;
    }

    public int getUnactivePosCount() {
        return UnactivePosCount;
    }

    public void setUnactivePosCount(int UnactivePosCount) {
        this.UnactivePosCount = UnactivePosCount;
    }

    public String getTotalTrade() {
        return TotalTrade;
    }

    public void setTotalTrade(String TotalTrade) {
        this.TotalTrade = TotalTrade;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    /**
     * One point of the series: a date label and its amount, both as text.
     */
    public static class RecordsBean {

        private String Date;
        private String Amount;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }
    }
}
