/*
 * Holds a title, a total and one record per month, each with a date label and an amount. Every
 * value is a string, kept exactly as sent.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Monthly trade amounts of the last half year.
 */
public class HalfYearData {

    private String Title;
    private String Total;
    /**
     * One entry per month of the half year, in the order the answer lists them.
     */
    private List<RecordsBean> Records;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String Total) {
        this.Total = Total;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    /**
     * One month: Date labels it and Amount holds its trade, both as text.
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
