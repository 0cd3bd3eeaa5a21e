/*
 * Data holder for one fuel order: number, state, station, address and time as text, plus the
 * amount as a whole count of fen.
 */
package com.garteza.superboss.recommend;

/**
 * Fuel order.
 */
public class TradeOrderBean {

    private String OrderNo;
    private String State;
    private String Station;
    private String Address;
    private String Time;
    /**
     * In fen.
     */
    private int Amount;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getStation() {
        return Station;
    }

    public void setStation(String Station) {
        this.Station = Station;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    /**
     * Returned unconverted, so 2550 means 25.50 yuan, and a display in yuan must divide by 100.
     */
    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }
}
