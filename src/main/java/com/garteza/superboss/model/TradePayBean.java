/*
 * Holds a Date string, an int TotalTradeAmount and a list of RecordsBean trade rows. Each row has
 * an id, order number, icon string, trade time, int Amount, pay way, state text and a numeric
 * TradeType. The accessors read and write fields directly, without parsing the date or time
 * strings or checking amounts.
 */
package com.garteza.superboss.model;

import java.util.List;

public class TradePayBean {

    /**
     * An int, so it cannot hold values above 2147483647. TradeSettleBean stores its row amounts as
     * long, but both this total and this class's row amounts are int.
     */
    private int TotalTradeAmount;
    private String Date;
    /**
     * Null until set. TotalTradeAmount is not derived from the Amount values in this list.
     */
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
        private String Icon;
        private String TradeTime;
        private int Amount;
        private String PayWay;
        /**
         * State is a String here while TradeType is an int. Code comparing states must use equals,
         * not ==.
         */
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

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public void setTradeTime(String TradeTime) {
            this.TradeTime = TradeTime;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int Amount) {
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
