/*
 * Holds a page of payment orders: a total count, a total trade amount, two int fields named Index
 * and Size, and a list of RecordsBean rows. Each row is an order with an id, order number, trade
 * time, amount, pay way, state and icon. Every member is a plain field with a getter and setter.
 * Nothing is computed or checked, and fields keep Java's zero or null until set.
 */
package com.garteza.superboss.model;

import java.util.List;

public class PayOrderBean {

    private int TotalCount;
    /**
     * This total is held as an int, while PosOrderBean keeps its total as a long, so values past
     * Integer.MAX_VALUE cannot be stored here.
     */
    private int TotalTradeAmount;
    private int Index;
    private int Size;

    /**
     * The list is null until setRecords is called, and the getter returns that same list object,
     * so changes a caller makes to it show up here.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(int totalTradeAmount) {
        TotalTradeAmount = totalTradeAmount;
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
     * This is a static nested class, so rows can be built without an outer PayOrderBean instance.
     */
    public static class RecordsBean {
        private int Id;
        private String OrderNo;
        private String TradeTime;
        private int Amount;
        private String PayWay;
        private String State;
        private String Icon;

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

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }
    }
}
