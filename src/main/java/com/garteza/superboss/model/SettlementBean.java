/*
 * Holds the bound settlement card: a BankId, the bank name, the card number and a phone.
 */
package com.garteza.superboss.model;

/**
 * The bound settlement bank card.
 */
public class SettlementBean {

    private int BankId;
    private String BankName;
    /**
     * Kept as a string, so long numbers keep every digit and any leading zeros; no masking or
     * checks are done here.
     */
    private String BankCardNo;
    private String Phone;

    public int getBankId() {
        return BankId;
    }

    public void setBankId(int BankId) {
        this.BankId = BankId;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public void setBankCardNo(String BankCardNo) {
        this.BankCardNo = BankCardNo;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
