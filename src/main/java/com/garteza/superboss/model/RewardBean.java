/*
 * Holds one reward summary: a title, a summary text, a ModuleType code and an Amount.
 */
package com.garteza.superboss.model;

public class RewardBean {

    private String Title;
    private String Summary;
    private int ModuleType;
    /**
     * In fen.
     */
    private int Amount;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public int getModuleType() {
        return ModuleType;
    }

    public void setModuleType(int ModuleType) {
        this.ModuleType = ModuleType;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }
}
