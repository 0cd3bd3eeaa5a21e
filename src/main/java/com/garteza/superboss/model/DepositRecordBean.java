/*
 * Holds one page of deposit records: TotalCount, Index and Size describe the page, and Records
 * holds its entries. Each RecordsBean carries a terminal id, an int Money amount, an activation
 * time, an expiry and a SameCardActive flag. No method checks that Records has Size entries or
 * that Index and Size fit within TotalCount.
 */
package com.garteza.superboss.model;

import java.util.List;

public class DepositRecordBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Null until setRecords. The getter returns the held list without copying, so edits through it
     * change this page.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private int Id;
        private String TerminalId;
        private int Money;
        /**
         * ActiveTime and Expire are kept as text and never parsed in this class, so their format
         * is whatever was set.
         */
        private String ActiveTime;
        /**
         * Plain boolean flag, false when not set.
         */
        private boolean SameCardActive;
        private String Expire;

        public String getActiveTime() {
            return ActiveTime;
        }

        public void setActiveTime(String ActiveTime) {
            this.ActiveTime = ActiveTime;
        }

        public boolean isSameCardActive() {
            return SameCardActive;
        }

        public void setSameCardActive(boolean SameCardActive) {
            this.SameCardActive = SameCardActive;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getExpire() {
            return Expire;
        }

        public void setExpire(String expire) {
            Expire = expire;
        }
    }
}
