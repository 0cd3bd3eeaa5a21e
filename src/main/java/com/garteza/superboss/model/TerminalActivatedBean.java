/*
 * Holds activated-terminal data as plain mutable fields. The outer class carries TotalCount,
 * MonthActivePosCount, Index, Size, an int IsShowQrcode flag and a list of RecordsBean rows, and
 * each row holds the fields of one terminal. Every accessor reads or writes its field directly,
 * with no validation, conversion or copying, so later reads return exactly what the caller set.
 * Nothing ties the fields together: TotalCount, Size and the Records list can disagree, and no
 * method checks them. Fields start at Java defaults (0, false, null) until they are set.
 */
package com.garteza.superboss.model;

import java.util.List;

public class TerminalActivatedBean {

    private int TotalCount;
    private int MonthActivePosCount;
    private int Index;
    private int Size;
    /**
     * An int rather than a boolean, so any int value is stored as given. The record-level
     * IsShowQrcode is a separate field, and setting one leaves the other unchanged.
     */
    private int IsShowQrcode;
    /**
     * Null until setRecords is called. getRecords returns that same list reference, so a caller
     * that changes it changes the list this object holds.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getMonthActivePosCount() {
        return MonthActivePosCount;
    }

    public void setMonthActivePosCount(int MonthActivePosCount) {
        this.MonthActivePosCount = MonthActivePosCount;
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

    public int getIsShowQrcode() {
        return IsShowQrcode;
    }

    public void setIsShowQrcode(int IsShowQrcode) {
        this.IsShowQrcode = IsShowQrcode;
    }

    /**
     * A static nested class, so a row can be created without an outer instance. Rows keep no link
     * back to the object whose list holds them.
     */
    public static class RecordsBean {

        private int Id;
        private int PosType;
        private String PosName;
        private String AgentName;
        private String TerminalId;
        private String SN;
        /**
         * A boxed Long, unlike the primitive amounts in the other models, so it can be null.
         */
        private Long TodayTradeAmount;
        /**
         * A separate string form of the amount. Nothing here keeps it in step with
         * TodayTradeAmount, so setting one leaves the other as it was.
         */
        private String TodayTradeAmountStr;
        private String MerchantName;
        private String MerchantNo;
        private String AddDate;
        private int IsShowQrcode;
        private String LeftFieldName;
        private String ActiveType;
        /**
         * The only lower-case field name in this class. It is a plain boolean that stays false
         * until setSelect(true) is called.
         */
        private boolean select;
        private int TerminalType;

        public int getTerminalType() {
            return TerminalType;
        }

        public void setTerminalType(int terminalType) {
            TerminalType = terminalType;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
        }

        public String getPosName() {
            return PosName;
        }

        public void setPosName(String PosName) {
            this.PosName = PosName;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String AgentName) {
            this.AgentName = AgentName;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        /**
         * Returns the boxed value as stored, which may be null. A caller writing long x =
         * getTodayTradeAmount() throws NullPointerException when it is null.
         */
        public Long getTodayTradeAmount() {
            return TodayTradeAmount;
        }

        public void setTodayTradeAmount(Long TodayTradeAmount) {
            this.TodayTradeAmount = TodayTradeAmount;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String MerchantNo) {
            this.MerchantNo = MerchantNo;
        }

        public String getAddDate() {
            return AddDate;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTodayTradeAmountStr() {
            return TodayTradeAmountStr;
        }

        public void setTodayTradeAmountStr(String TodayTradeAmountStr) {
            this.TodayTradeAmountStr = TodayTradeAmountStr;
        }

        public String getLeftFieldName() {
            return LeftFieldName;
        }

        public void setLeftFieldName(String leftFieldName) {
            LeftFieldName = leftFieldName;
        }

        public int getIsShowQrcode() {
            return IsShowQrcode;
        }

        public void setIsShowQrcode(int isShowQrcode) {
            IsShowQrcode = isShowQrcode;
        }

        public String getActiveType() {
            return ActiveType;
        }

        public void setActiveType(String activeType) {
            ActiveType = activeType;
        }
    }
}
