/*
 * Describes a bank card (id, phone, card number, bank name, logo, watermark, background colour and
 * three boolean flags) and can be passed between Android components as a Parcelable. writeToParcel
 * writes the ten fields in order, and the Parcel constructor reads them back in the same order
 * through CREATOR. Booleans travel as single bytes because they are written with writeByte.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCardBean implements Parcelable {

    private int Id;
    private boolean OpenRepay;
    private String Phone;
    private String BankCardNo;
    private String BankName;
    private String Logo;
    private String Watermark;
    private String BgColor;
    private boolean IsPay;
    private boolean Disabled;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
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

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public void setBankCardNo(String BankCardNo) {
        this.BankCardNo = BankCardNo;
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

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getWatermark() {
        return Watermark;
    }

    public void setWatermark(String watermark) {
        Watermark = watermark;
    }

    public String getBgColor() {
        return BgColor;
    }

    public void setBgColor(String BgColor) {
        this.BgColor = BgColor;
    }

    public boolean isIsPay() {
        return IsPay;
    }

    public void setIsPay(boolean IsPay) {
        this.IsPay = IsPay;
    }

    public boolean isDisabled() {
        return Disabled;
    }

    public void setDisabled(boolean Disabled) {
        this.Disabled = Disabled;
    }

    public CreditCardBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        // Booleans are encoded as byte 1 for true and 0 for false. The reader treats any nonzero
        // byte as true, so OpenRepay true writes 1 and reads back true.
        dest.writeByte(this.OpenRepay ? (byte) 1 : (byte) 0);
        // Position matters: Phone must be the third value because the Parcel constructor reads it
        // third, after Id and the OpenRepay byte.
        dest.writeString(this.Phone);
        dest.writeString(this.BankCardNo);
        dest.writeString(this.BankName);
        dest.writeString(this.Logo);
        dest.writeString(this.Watermark);
        dest.writeString(this.BgColor);
        dest.writeByte(this.IsPay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Disabled ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel one read per write. A field added on one side only shifts every later
     * value, for example reading the BankName string into Logo.
     */
    protected CreditCardBean(Parcel in) {
        this.Id = in.readInt();
        this.OpenRepay = in.readByte() != 0;
        this.Phone = in.readString();
        this.BankCardNo = in.readString();
        this.BankName = in.readString();
        this.Logo = in.readString();
        this.Watermark = in.readString();
        this.BgColor = in.readString();
        this.IsPay = in.readByte() != 0;
        this.Disabled = in.readByte() != 0;
    }

    /**
     * Android finds this static field to rebuild cards from a parcel; newArray returns nulls of
     * the given length.
     */
    public static final Creator<CreditCardBean> CREATOR = new Creator<CreditCardBean>() {
        @Override
        public CreditCardBean createFromParcel(Parcel source) {
            return new CreditCardBean(source);
        }

        @Override
        public CreditCardBean[] newArray(int size) {
            return new CreditCardBean[size];
        }
    };
}
