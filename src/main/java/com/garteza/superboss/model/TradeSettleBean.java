/*
 * Uses the same layout as TradePayBean: a Date, an int TotalTradeAmount and a list of RecordsBean
 * rows. Each row differs in two ways: it has a numeric SettlementType with a separate
 * SettlementIcon string in place of Icon, and a long Amount in place of an int. All accessors read
 * and write fields directly. The nested RecordsBean is unrelated to TradePayBean.RecordsBean, so
 * rows cannot be passed between the two lists without copying them field by field.
 */
package com.garteza.superboss.model;

import java.util.List;

public class TradeSettleBean {

    /**
     * Stays an int even though the row Amount is long. A total built by adding row amounts must be
     * narrowed with a cast, which drops high bits when it exceeds the int range. For example,
     * (int) 3000000000L gives -1294967296.
     */
    private int TotalTradeAmount;
    private String Date;
    private List<RecordsBean> Records;

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public int getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(int TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private int Id;
        private String OrderNo;
        /**
         * SettlementType and SettlementIcon are set separately, and no method derives the icon
         * from the type.
         */
        private int SettlementType;
        private String SettlementIcon;
        private String TradeTime;
        /**
         * A long, so it holds values beyond the int range that TradePayBean uses for Amount.
         */
        private long Amount;
        private String PayWay;
        private String State;
        private int TradeType;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public int getSettlementType() {
            return SettlementType;
        }

        public void setSettlementType(int SettlementType) {
            this.SettlementType = SettlementType;
        }

        public String getSettlementIcon() {
            return SettlementIcon;
        }

        public void setSettlementIcon(String SettlementIcon) {
            this.SettlementIcon = SettlementIcon;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public void setTradeTime(String TradeTime) {
            this.TradeTime = TradeTime;
        }

        public long getAmount() {
            return Amount;
        }

        public void setAmount(long Amount) {
            this.Amount = Amount;
        }

        public String getPayWay() {
            return PayWay;
        }

        public void setPayWay(String PayWay) {
            this.PayWay = PayWay;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public int getTradeType() {
            return TradeType;
        }

        public void setTradeType(int TradeType) {
            this.TradeType = TradeType;
        }
    }
}
