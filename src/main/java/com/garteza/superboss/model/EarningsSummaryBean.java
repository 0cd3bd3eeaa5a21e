package com.garteza.superboss.model;

/**
 * One line of the earnings summary (Account/GetIncomeSum) for the chosen time range.
 */
public class EarningsSummaryBean {

    /**
     * Kind of income, ready to show.
     */
    private String Name;
    /**
     * In fen.
     */
    private long Amount;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public long getAmount() {
        return Amount;
    }

    public void setAmount(long Amount) {
        this.Amount = Amount;
    }
}
