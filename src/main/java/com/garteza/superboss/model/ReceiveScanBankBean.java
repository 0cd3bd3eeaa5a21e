/*
 * Carries a single bank name string, which is null until set.
 */
package com.garteza.superboss.model;

public class ReceiveScanBankBean {

    private String BankName;

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }
}
