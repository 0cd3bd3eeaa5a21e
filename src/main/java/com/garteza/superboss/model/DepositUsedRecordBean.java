/*
 * Holds one page of used-deposit entries in the same TotalCount, Index, Size and Records shape as
 * the deposit record page. Its RecordsBean holds only an id, an int Money amount, a Time text and
 * a TimeFieldName text. This nested RecordsBean is a separate class from
 * DepositRecordBean.RecordsBean despite the shared name.
 */
package com.garteza.superboss.model;

import java.util.List;

public class DepositUsedRecordBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Null until setRecords; getRecords hands back the stored list itself.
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
        private int Money;
        /**
         * TimeFieldName and Time are both plain strings, and neither is parsed or checked here.
         */
        private String TimeFieldName;
        private String Time;

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getTimeFieldName() {
            return TimeFieldName;
        }

        public void setTimeFieldName(String timeFieldName) {
            TimeFieldName = timeFieldName;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }
    }
}
