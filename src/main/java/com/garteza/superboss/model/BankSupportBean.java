/*
 * Holds one bank's entry: id, code, name, logo, background colour, watermark and two flags, all
 * plain fields with no checks.
 */
package com.garteza.superboss.model;

public class BankSupportBean {

    private int Id;
    private String BankCode;
    private String BankName;
    private String Logo;
    /**
     * BgColor and Watermark are kept as text; this class does not parse or check their format.
     */
    private String BgColor;
    private String Watermark;
    /**
     * The boolean getters are named isIsPay and isIsRepay because the is-prefix is applied to the
     * properties IsPay and IsRepay; both flags are false until set.
     */
    private boolean IsPay;
    private boolean IsRepay;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getBgColor() {
        return BgColor;
    }

    public void setBgColor(String BgColor) {
        this.BgColor = BgColor;
    }

    public String getWatermark() {
        return Watermark;
    }

    public void setWatermark(String Watermark) {
        this.Watermark = Watermark;
    }

    public boolean isIsPay() {
        return IsPay;
    }

    public void setIsPay(boolean IsPay) {
        this.IsPay = IsPay;
    }

    public boolean isIsRepay() {
        return IsRepay;
    }

    public void setIsRepay(boolean IsRepay) {
        this.IsRepay = IsRepay;
    }
}
