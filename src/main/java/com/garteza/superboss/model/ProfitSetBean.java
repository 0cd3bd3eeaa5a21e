/*
 * Carries one profit-rate option as an Id, a Name and a Select flag through plain accessors; it
 * has the same shape as LuckRateBean but no link to it.
 */
package com.garteza.superboss.model;

/**
 * Profit-rate option.
 */
public class ProfitSetBean {

    private int Id;
    private String Name;
    private boolean Select;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean Select) {
        this.Select = Select;
    }
}
