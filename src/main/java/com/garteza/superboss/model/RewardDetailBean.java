/*
 * Holds the detail of one reward: the AwardObject and Rule texts plus a Record list of entries,
 * each with an avatar, phone, title, add time, a StateName and an Amount. The list field is named
 * Record while its items are RecordBean, unlike the Records lists of the paged beans, and there is
 * no TotalCount or page field.
 */
package com.garteza.superboss.model;

import java.util.List;

public class RewardDetailBean {

    private String AwardObject;
    private String Rule;
    private List<RecordBean> Record;

    public String getAwardObject() {
        return AwardObject;
    }

    public void setAwardObject(String AwardObject) {
        this.AwardObject = AwardObject;
    }

    public String getRule() {
        return Rule;
    }

    public void setRule(String Rule) {
        this.Rule = Rule;
    }

    public List<RecordBean> getRecord() {
        return Record;
    }

    public void setRecord(List<RecordBean> Record) {
        this.Record = Record;
    }

    public static class RecordBean {

        private String Avatar;
        private String Phone;
        private String Title;
        private String AddTime;
        /**
         * StateName is display text only; no numeric state sits beside it.
         */
        private String StateName;
        /**
         * In fen.
         */
        private int Amount;

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
            this.Amount = Amount;
        }
    }
}
