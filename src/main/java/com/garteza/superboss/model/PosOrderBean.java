/*
 * Holds a page of orders: TotalCount, a long TotalTradeAmount, Index, Size and a list of
 * RecordsBean rows. Each row has an id, order number, trade time, int amount, icon, terminal id
 * and state. It differs from PayOrderBean in keeping the total as a long and in rows carrying a
 * terminal id instead of a pay way. It has only getters and setters, with no derived values.
 */
package com.garteza.superboss.model;

import java.util.List;

public class PosOrderBean {

    private int TotalCount;
    /**
     * The total is a long while each row's Amount is an int, so a sum of many row amounts can
     * exceed the int range without overflowing here.
     */
    private long TotalTradeAmount;
    private int Index;
    private int Size;

    /**
     * The list is null until setRecords is called, and the reference is stored and returned as is.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public long getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(long TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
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
     * This static nested class has the same name as PayOrderBean.RecordsBean but a different set
     * of fields.
     */
    public static class RecordsBean {
        private String Icon;
        private String State;
        private int Id;
        private int Amount;
        private String OrderNo;
        private String TradeTime;
        private String TerminalId;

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

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }
    }
}
