/*
 * Pairs an int Money amount with a Desc text; both are stored and returned unchanged, with no
 * validation.
 */
package com.garteza.superboss.model;

public class CheckInfoBean {

    private int Money;
    private String Desc;

    public int getMoney() {
        return Money;
    }

    public void setMoney(int Money) {
        this.Money = Money;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }
}
