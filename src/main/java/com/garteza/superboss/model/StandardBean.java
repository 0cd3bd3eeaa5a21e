/*
 * Holds one page of reward records: TotalCount and a Records list, with each entry holding a real
 * name, phone, avatar, terminal number, a Money amount and an add time.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Paged reward records.
 */
public class StandardBean {

    /**
     * Not derived from Records; it defaults to 0 until set.
     */
    private int TotalCount;
    /**
     * Null until set, which callers must tell apart from an empty page.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private String RealName;
        private String Phone;
        private String Avatar;
        /**
         * Kept as text, so letters and leading zeros are preserved.
         */
        private String TerminalNo;
        /**
         * In fen.
         */
        private int Money;
        private String AddTime;

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getTerminalNo() {
            return TerminalNo;
        }

        public void setTerminalNo(String TerminalNo) {
            this.TerminalNo = TerminalNo;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
    }
}
