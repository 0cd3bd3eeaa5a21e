/*
 * Plain getter/setter holder for one upgrade order: id, order number, level name, amount, state
 * and add time. It has no logic, checks or conversions of its own.
 */
package com.garteza.superboss.model;

/**
 * One level-upgrade order (Merchant/GetLevelOrders).
 */
public class UpgradeRecordsBean {

    private int Id;
    private String OrderNo;
    private String LevelName;
    /**
     * In fen.
     */
    private int Amount;
    /**
     * State and AddTime are kept as the strings set; nothing here parses or validates them, and Id
     * and OrderNo are separate fields with no link enforced between them.
     */
    private String State;
    private String AddTime;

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

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }
}
