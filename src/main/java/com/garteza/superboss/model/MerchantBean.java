/*
 * Holds a total count, an index and a size alongside a list of RecordsBean entries, each with one
 * merchant's numbers, names, dates and two flags. The setters store values as given and the
 * getters return them. Nothing here ties TotalCount or Size to the actual length of Records, so
 * callers must not assume the list holds that many items.
 */
package com.garteza.superboss.model;

import java.util.List;

public class MerchantBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Null until set; getRecords returns this same list, so adding to it changes the bean.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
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
        private String MerchantNo;
        private String MerchantName;
        private String MerchantStateName;
        private String Phone;
        /**
         * PosType keeps a number and PosTypeName a text form. Each is set separately and neither
         * is derived from the other here, so they can disagree if only one is updated.
         */
        private int PosType;
        private String PosTypeName;
        private String ActiveTypeName;
        private String TerminalId;
        /**
         * AddDate is a String, so no date parsing or validation happens here.
         */
        private String AddDate;
        private String ParentAgentName;
        private String AgentName;
        /**
         * The accessors for this field are named isChangeRate and setChangeRate, not
         * isIsChangeRate, so search for those names when tracing its use.
         */
        private boolean IsChangeRate;
        /**
         * A selection flag stored with the merchant data; it starts false and changes only through
         * setSelect.
         */
        private boolean IsSelect;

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

        public String getMerchantStateName() {
            return MerchantStateName;
        }

        public void setMerchantStateName(String merchantStateName) {
            MerchantStateName = merchantStateName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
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

        public String getActiveTypeName() {
            return ActiveTypeName;
        }

        public void setActiveTypeName(String activeTypeName) {
            ActiveTypeName = activeTypeName;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String terminalId) {
            TerminalId = terminalId;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String addDate) {
            AddDate = addDate;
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

        public boolean isChangeRate() {
            return IsChangeRate;
        }

        public void setChangeRate(boolean changeRate) {
            IsChangeRate = changeRate;
        }

        public boolean isSelect() {
            return IsSelect;
        }

        public void setSelect(boolean select) {
            IsSelect = select;
        }
    }
}
