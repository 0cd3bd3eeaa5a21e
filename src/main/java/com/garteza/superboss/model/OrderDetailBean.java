/*
 * Holds one shop order in full: its id, number, State and ServiceStatus codes, add time, delivery
 * name, phone and address, three Kd fields, money, buyer name and phone, and the goods lines. The
 * goods reuse OrderBean.RecordsBean.GoodsBean, so a line reads the same in the list and in the
 * detail. Every accessor stores or returns its field unchanged.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * One shop order with its delivery data.
 */
public class OrderDetailBean {

    private int Id;
    private String OrderNo;
    private int State;
    /**
     * 1 once an after-sale request was made.
     */
    private int ServiceStatus;
    private String AddTime;
    /**
     * Name, Phone and Address are the delivery contact, separate from UserName and UserPhone
     * further down; the two sets are never copied into each other.
     */
    private String Name;
    private String Phone;
    private String Address;
    /**
     * The three Kd strings are stored separately, and any of them may be null; nothing here checks
     * that they agree.
     */
    private String KdWay;
    private String KdName;
    private String KdNumber;
    /**
     * Kept as text, as in OrderBean, so any arithmetic on it needs parsing.
     */
    private String TotalMoney;
    private String UserName;
    private String UserPhone;
    private List<OrderBean.RecordsBean.GoodsBean> Goods;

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

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public int getServiceStatus() {
        return ServiceStatus;
    }

    public void setServiceStatus(int ServiceStatus) {
        this.ServiceStatus = ServiceStatus;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getKdWay() {
        return KdWay;
    }

    public void setKdWay(String KdWay) {
        this.KdWay = KdWay;
    }

    public String getKdName() {
        return KdName;
    }

    public void setKdName(String KdName) {
        this.KdName = KdName;
    }

    public String getKdNumber() {
        return KdNumber;
    }

    public void setKdNumber(String KdNumber) {
        this.KdNumber = KdNumber;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String UserPhone) {
        this.UserPhone = UserPhone;
    }

    public List<OrderBean.RecordsBean.GoodsBean> getGoods() {
        return Goods;
    }

    public void setGoods(List<OrderBean.RecordsBean.GoodsBean> Goods) {
        this.Goods = Goods;
    }
}
