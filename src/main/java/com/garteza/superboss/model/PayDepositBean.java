/*
 * Holds a deposit payment: an amount, a DyjBalance figure, a payment type as text, and an Id, all
 * stored as given. Nothing compares PayAmount with DyjBalance, and the int fields stay 0 until
 * set.
 */
package com.garteza.superboss.model;

public class PayDepositBean {
    private int PayAmount;
    private int DyjBalance;
    private String PayType;
    private int Id;

    public int getPayAmount() {
        return PayAmount;
    }

    public void setPayAmount(int PayAmount) {
        this.PayAmount = PayAmount;
    }

    public int getDyjBalance() {
        return DyjBalance;
    }

    public void setDyjBalance(int DyjBalance) {
        this.DyjBalance = DyjBalance;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
}
