/*
 * Models one page of reward records: a total count, a page index and size, and a list of nested
 * records with terminal, merchant, agent, period and task-amount text. It has the same paging
 * shape as the cashback page model but a different nested record type, so the two record lists are
 * not interchangeable. All state is plain fields set and read through accessors.
 */
package com.garteza.superboss.model;

import java.util.List;

public class ActiveRewardBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Stays null until set; getRecords returns this same list, so changes made through it alter
     * this object.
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

    /**
     * Apart from Id, every field is a string, including AddTime, StateName and TaskAmountStr, so
     * dates and amounts need parsing before comparison or arithmetic.
     */
    public static class RecordsBean {
        private int Id;
        private String TerminalId;
        private String MerchantNo;
        private String MerchantName;
        private String PosTypeName;
        private String ActiveTypeName;
        private String StateName;
        /**
         * RewardIsOpen and IsRepeat hold text, not booleans; any true/false reading is left to the
         * code that uses them.
         */
        private String RewardIsOpen;
        private String AddTime;
        private String ParentAgent;
        private String AgentName;
        private String IsRepeat;
        private String PeriodName;
        private String TaskAmountStr;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            MerchantNo = merchantNo;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public String getPosTypeName() {
            return PosTypeName;
        }

        public void setPosTypeName(String posTypeName) {
            PosTypeName = posTypeName;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String terminalId) {
            TerminalId = terminalId;
        }

        public String getActiveTypeName() {
            return ActiveTypeName;
        }

        public void setActiveTypeName(String activeTypeName) {
            ActiveTypeName = activeTypeName;
        }

        public String getIsRepeat() {
            return IsRepeat;
        }

        public void setIsRepeat(String isRepeat) {
            IsRepeat = isRepeat;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getParentAgent() {
            return ParentAgent;
        }

        public void setParentAgent(String parentAgent) {
            ParentAgent = parentAgent;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String agentName) {
            AgentName = agentName;
        }

        public String getPeriodName() {
            return PeriodName;
        }

        public void setPeriodName(String periodName) {
            PeriodName = periodName;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String stateName) {
            StateName = stateName;
        }

        public String getTaskAmountStr() {
            return TaskAmountStr;
        }

        /**
         * The parameter is named taskAmount but it sets TaskAmountStr, the field that
         * getTaskAmountStr returns.
         */
        public void setTaskAmountStr(String taskAmount) {
            TaskAmountStr = taskAmount;
        }

        public String getRewardIsOpen() {
            return RewardIsOpen;
        }

        public void setRewardIsOpen(String rewardIsOpen) {
            RewardIsOpen = rewardIsOpen;
        }
    }
}
