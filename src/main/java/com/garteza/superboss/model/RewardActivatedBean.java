/*
 * Carries one activated-reward entry as seven strings: icon, name, tag, price, award, fee and URL,
 * each stored and returned unchanged.
 */
package com.garteza.superboss.model;

public class RewardActivatedBean {

    private String Icon;
    private String Name;
    private String Tag;
    /**
     * Price, Award and Fee are text rather than fen ints as in RewardBean, so they are shown as
     * received and need parsing for any arithmetic.
     */
    private String Price;
    private String Award;
    private String Fee;
    /**
     * Null until set.
     */
    private String Url;

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getAward() {
        return Award;
    }

    public void setAward(String Award) {
        this.Award = Award;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String Fee) {
        this.Fee = Fee;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
