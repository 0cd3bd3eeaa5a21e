/*
 * Holds a paged list of RecordsBean rows together with TotalCount, Index and Size. Each row
 * carries a title, merchant name, real name, a trade amount with its own title string, a POS type,
 * two terminal id fields and a RegTime string. All members are plain getters and setters with no
 * checks.
 */
package com.garteza.superboss.model;

import java.util.List;

public class PersonalDetailBean {

    private int TotalCount;
    private int Index;
    private int Size;

    /**
     * The list is null until set, and the getter returns the stored list itself, not a copy.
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
     * This static nested class is separate from the PayOrderBean and PosOrderBean classes that
     * also name their rows RecordsBean, so imports must choose the right outer class.
     */
    public static class RecordsBean {
        private String Title;
        private String MerchantName;
        private String RealName;
        private String TradeAmountTitle;
        /**
         * TradeAmount is a long, unlike the int amounts in the order beans, so it holds values
         * past Integer.MAX_VALUE.
         */
        private long TradeAmount;
        private String PosType;
        /**
         * TerminalId and TerminalIdStr are separate fields, and setting one does not update the
         * other.
         */
        private String TerminalId;
        private String TerminalIdStr;
        private String RegTime;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getRealName() {
            return RealName;
        }

        /**
         * Because the parameter name is lower case, no this. prefix is needed; setTerminalIdStr
         * follows the same pattern.
         */
        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getTradeAmountTitle() {
            return TradeAmountTitle;
        }

        public void setTradeAmountTitle(String TradeAmountTitle) {
            this.TradeAmountTitle = TradeAmountTitle;
        }

        public long getTradeAmount() {
            return TradeAmount;
        }

        public void setTradeAmount(long TradeAmount) {
            this.TradeAmount = TradeAmount;
        }

        public String getPosType() {
            return PosType;
        }

        public void setPosType(String PosType) {
            this.PosType = PosType;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public String getTerminalIdStr() {
            return TerminalIdStr;
        }

        public void setTerminalIdStr(String terminalIdStr) {
            TerminalIdStr = terminalIdStr;
        }

        public String getRegTime() {
            return RegTime;
        }

        public void setRegTime(String RegTime) {
            this.RegTime = RegTime;
        }
    }

}
