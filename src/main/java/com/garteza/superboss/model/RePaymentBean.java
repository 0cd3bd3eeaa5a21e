/*
 * Holds a bank card entry with a card number, id, bank name, logo, RepaymentDay and StatementDay
 * ints, RepayAmount, RepayState, a phone and two boolean flags. Besides getters and setters, it
 * has getBankCardNoLast4, which derives a short card suffix from BankCardNo on each call.
 */
package com.garteza.superboss.model;

public class RePaymentBean {

    private String BankCardNo;
    private int Id;
    private String BankName;
    private String Logo;
    private int RepaymentDay;
    private int StatementDay;
    private int RepayAmount;
    private int RepayState;
    private String Phone;
    /**
     * Both boolean flags default to false until set.
     */
    private boolean Disabled;
    private boolean OpenRepay;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isOpenRepay() {
        return OpenRepay;
    }

    public void setOpenRepay(boolean openRepay) {
        OpenRepay = openRepay;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    /**
     * The method reads BankCardNo on every call, so the result always reflects the latest
     * setBankCardNo; nothing is cached.
     */
    public String getBankCardNoLast4() {
        String result = "";
        // Both null and "" give the empty result. A number shorter than four characters is
        // returned whole, so "123" gives "123".
        if (BankCardNo != null && !"".equals(BankCardNo)) {
            if (BankCardNo.length() < 4) {
                result = BankCardNo;
            } else {
                // For "9876543210" (length 10), this is substring(6), which gives "3210".
                result = BankCardNo.substring(BankCardNo.length() - 4);
            }
        }
        return result;
    }

    public void setBankCardNo(String bankCardNo) {
        BankCardNo = bankCardNo;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getRepaymentDay() {
        return RepaymentDay;
    }

    public void setRepaymentDay(int repaymentDay) {
        RepaymentDay = repaymentDay;
    }

    public int getStatementDay() {
        return StatementDay;
    }

    public void setStatementDay(int statementDay) {
        StatementDay = statementDay;
    }

    public int getRepayAmount() {
        return RepayAmount;
    }

    public void setRepayAmount(int repayAmount) {
        RepayAmount = repayAmount;
    }

    public int getRepayState() {
        return RepayState;
    }

    public void setRepayState(int repayState) {
        RepayState = repayState;
    }

    public boolean isDisabled() {
        return Disabled;
    }

    public void setDisabled(boolean disabled) {
        Disabled = disabled;
    }
}
