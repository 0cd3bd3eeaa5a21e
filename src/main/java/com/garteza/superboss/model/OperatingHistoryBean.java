/*
 * Holds one month of operating history: the month label, a trade amount and an active count as
 * ints, and a list of typed name/value records. Month is kept as text with no date parsing. The
 * records are held by reference and stay null until setRecords runs.
 */
package com.garteza.superboss.model;

import java.util.List;

public class OperatingHistoryBean {
    private String Month;
    /**
     * This is an int, so a trade amount above 2,147,483,647 cannot be held, whereas
     * MerchantSummaryBean uses long for its totals.
     */
    private int TradeAmount;
    private int ActiveCount;
    private List<RecordBean> Records;

    public String getMonth() {
        return Month;
    }

    public void setMonth(String Month) {
        this.Month = Month;
    }

    public int getTradeAmount() {
        return TradeAmount;
    }

    public void setTradeAmount(int tradeAmount) {
        TradeAmount = tradeAmount;
    }

    public int getActiveCount() {
        return ActiveCount;
    }

    public void setActiveCount(int activeCount) {
        ActiveCount = activeCount;
    }

    public List<RecordBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordBean> records) {
        Records = records;
    }

    /**
     * Each record is three Strings: TypeName is stored beside a RecordName/RecordValue pair.
     * Nothing here groups or sorts records by TypeName.
     */
    public static class RecordBean {
        private String TypeName;
        private String RecordName;
        private String RecordValue;

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public String getRecordName() {
            return RecordName;
        }

        public void setRecordName(String recordName) {
            RecordName = recordName;
        }

        public String getRecordValue() {
            return RecordValue;
        }

        public void setRecordValue(String recordValue) {
            RecordValue = recordValue;
        }
    }
}
