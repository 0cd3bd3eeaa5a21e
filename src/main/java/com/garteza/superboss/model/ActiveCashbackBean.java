/*
 * Models one page of records: a total count, a page index and size, and a list of nested records,
 * each with terminal, merchant, agent and trade figures. The outer class only stores what it is
 * given, and nothing checks that Records holds Size entries or that TotalCount covers them.
 * Instances are filled through the setters and read through the getters. There is no other
 * behaviour and no shared state.
 */
package com.garteza.superboss.model;

import java.util.List;

public class ActiveCashbackBean {

    /**
     * Stored apart from Records, so Records.size() and this value can differ.
     */
    private int TotalCount;
    /**
     * Index and Size are stored as given; this class does not say whether Index starts at zero or
     * one.
     */
    private int Index;
    private int Size;
    /**
     * Stays null until set; getRecords returns this list itself, not a copy, so changes made
     * through it show up in this object.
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
     * Each record mixes types: BackAmountStr, DepositStr, PosTradeAmountStr, ScanTradeAmount and
     * TotalTradeAmount are strings, while Id, PosType and the three trade counts are ints, so any
     * arithmetic on amounts has to parse them first.
     */
    public static class RecordsBean {
        private int Id;
        private int PosType;
        private String PosTypeName;
        private String TerminalId;
        private String MerchantNo;
        private String MerchantName;
        private String ActiveTypeName;
        /**
         * RewardIsOpen and IsRepeat are strings, not booleans, so they hold whatever text was set
         * rather than true or false.
         */
        private String RewardIsOpen;
        private String StartTime;
        private String ParentAgent;
        private String AgentName;
        private String IsRepeat;
        private String BackAmountStr;
        private String DepositStr;
        private String PosTradeAmountStr;
        private int PosTradeCount;
        private String ScanTradeAmount;
        private int ScanTradeCount;
        /**
         * The totals are stored on their own and are not derived from the POS and scan fields:
         * with PosTradeCount 3 and ScanTradeCount 2, TotalTradeCount stays whatever was set, not 5
         * unless 5 was given.
         */
        private String TotalTradeAmount;
        private int TotalTradeCount;

        public int getId() {
            return Id;
        }

        /**
         * These setters assign to the capitalized field without this., which works because the
         * parameter name is lower-case and does not shadow it.
         */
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

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int posType) {
            PosType = posType;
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

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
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

        public String getBackAmountStr() {
            return BackAmountStr;
        }

        public void setBackAmountStr(String backAmountStr) {
            BackAmountStr = backAmountStr;
        }

        public String getDepositStr() {
            return DepositStr;
        }

        public void setDepositStr(String depositStr) {
            DepositStr = depositStr;
        }

        public String getRewardIsOpen() {
            return RewardIsOpen;
        }

        public void setRewardIsOpen(String rewardIsOpen) {
            RewardIsOpen = rewardIsOpen;
        }

        public String getPosTradeAmountStr() {
            return PosTradeAmountStr;
        }

        public void setPosTradeAmountStr(String posTradeAmountStr) {
            PosTradeAmountStr = posTradeAmountStr;
        }

        public int getPosTradeCount() {
            return PosTradeCount;
        }

        public void setPosTradeCount(int posTradeCount) {
            PosTradeCount = posTradeCount;
        }

        public String getScanTradeAmount() {
            return ScanTradeAmount;
        }

        public void setScanTradeAmount(String scanTradeAmount) {
            ScanTradeAmount = scanTradeAmount;
        }

        public int getScanTradeCount() {
            return ScanTradeCount;
        }

        public void setScanTradeCount(int scanTradeCount) {
            ScanTradeCount = scanTradeCount;
        }

        public String getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public void setTotalTradeAmount(String totalTradeAmount) {
            TotalTradeAmount = totalTradeAmount;
        }

        public int getTotalTradeCount() {
            return TotalTradeCount;
        }

        public void setTotalTradeCount(int totalTradeCount) {
            TotalTradeCount = totalTradeCount;
        }
    }
}
