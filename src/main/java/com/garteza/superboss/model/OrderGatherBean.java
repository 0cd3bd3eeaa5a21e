/*
 * Holds one page of order records, with TotalCount, Index and Size stored beside that page's
 * Records list. Every record field except Id is a String, so amounts, rates and times arrive as
 * text and are neither parsed nor validated here. The layout matches OrderListBean, except that
 * each record here also has TradeTypeStr. The two nested RecordsBean types are separate classes,
 * so a record from one list cannot be added to the other without copying its fields.
 */
package com.garteza.superboss.model;

import java.util.List;

public class OrderGatherBean {
    /**
     * The paging values are stored as given, and nothing checks that Records holds at most Size
     * entries or that Index lies within TotalCount. Size defaults to 0, so integer division by it
     * before it is set throws ArithmeticException.
     */
    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * The stored reference is returned without a copy, and it is null until setRecords is called.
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
     * One order row; Id is its only int and defaults to 0 when not set, so a 0 cannot be told
     * apart from a missing Id.
     */
    public static class RecordsBean {
        private int Id;
        private String OrderNo;
        private String MerchantName;
        private String MerchantNo;
        private String TerminalId;
        private String PosTypeName;
        private String ActiveTypeStr;
        /**
         * AmountStr and Rate are text, so summing or sorting them needs parsing first; plain
         * string comparison orders "100" before "20".
         */
        private String AmountStr;
        private String PayWayStr;
        private String Rate;
        private String ParentAgentName;
        private String AgentName;
        private String Phone;
        private String TradeStateName;
        private String DfStateName;
        /**
         * Both times are unparsed Strings, so comparing them is lexical unless the caller parses
         * them.
         */
        private String StartTime;
        private String TradeTime;
        /**
         * This field exists only in this record type, not in OrderListBean's.
         */
        private String TradeTypeStr;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String merchantName) {
            MerchantName = merchantName;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String merchantNo) {
            MerchantNo = merchantNo;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String terminalId) {
            TerminalId = terminalId;
        }

        public String getPosTypeName() {
            return PosTypeName;
        }

        public void setPosTypeName(String posTypeName) {
            PosTypeName = posTypeName;
        }

        public String getActiveTypeStr() {
            return ActiveTypeStr;
        }

        public void setActiveTypeStr(String activeTypeStr) {
            ActiveTypeStr = activeTypeStr;
        }

        public String getPayWayStr() {
            return PayWayStr;
        }

        public void setPayWayStr(String payWayStr) {
            PayWayStr = payWayStr;
        }

        public String getParentAgentName() {
            return ParentAgentName;
        }

        public void setParentAgentName(String parentAgentName) {
            ParentAgentName = parentAgentName;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String agentName) {
            AgentName = agentName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getAmountStr() {
            return AmountStr;
        }

        public void setAmountStr(String amountStr) {
            AmountStr = amountStr;
        }

        public String getRate() {
            return Rate;
        }

        public void setRate(String rate) {
            Rate = rate;
        }

        public String getTradeStateName() {
            return TradeStateName;
        }

        public void setTradeStateName(String tradeStateName) {
            TradeStateName = tradeStateName;
        }

        public String getDfStateName() {
            return DfStateName;
        }

        public void setDfStateName(String dfStateName) {
            DfStateName = dfStateName;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public void setTradeTime(String tradeTime) {
            TradeTime = tradeTime;
        }

        public String getTradeTypeStr() {
            return TradeTypeStr;
        }

        public void setTradeTypeStr(String tradeTypeStr) {
            TradeTypeStr = tradeTypeStr;
        }
    }
}
