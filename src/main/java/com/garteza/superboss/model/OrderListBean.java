/*
 * Holds one page of order records with the same paging and record fields as OrderGatherBean, minus
 * TradeTypeStr. The two classes share no inheritance, so code written against one cannot accept
 * the other, and a change to a shared field has to be made in both. Values are only stored and
 * returned; no parsing, validation or paging logic lives here.
 */
package com.garteza.superboss.model;

import java.util.List;

public class OrderListBean {
    /**
     * TotalCount, Index and Size are stored as given, with no cross-check against Records.size().
     * Size defaults to 0, so int division by it before it is set throws ArithmeticException.
     */
    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Returned as the stored reference, not a copy, and null until setRecords runs, so callers
     * must check for null before iterating.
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
     * One order row. Only Id is numeric, and its default of 0 cannot be told apart from an Id that
     * was never set.
     */
    public static class RecordsBean {
        private int Id;
        private String OrderNo;
        private String MerchantName;
        private String MerchantNo;
        private String TerminalId;
        private String PosTypeName;
        /**
         * ActiveTypeStr, AmountStr, PayWayStr and Rate hold text as received. Summing amounts or
         * comparing rates needs parsing, since text order puts "100" before "20".
         */
        private String ActiveTypeStr;
        private String AmountStr;
        private String PayWayStr;
        private String Rate;
        private String ParentAgentName;
        private String AgentName;
        private String Phone;
        /**
         * Both states are free Strings, so nothing limits them to a set of known values.
         */
        private String TradeStateName;
        private String DfStateName;
        /**
         * StartTime and TradeTime are unparsed text, so their order follows string comparison
         * unless the caller parses them.
         */
        private String StartTime;
        private String TradeTime;

        public int getId() {
            return Id;
        }

        /**
         * The parameter is lowercase, so the bare Id on the left is the field. A parameter named
         * Id would shadow it, and this line would assign the parameter to itself.
         */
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
    }
}
