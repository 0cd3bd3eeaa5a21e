/*
 * Holds one delivery address: the contact's name and phone, province, city, area, street, a
 * default flag and the whole address as one line. Implementing Parcelable lets the bean travel in
 * an Intent. writeToParcel and the Parcel constructor must list the same fields in the same order,
 * with CREATOR tying them together when the bean is rebuilt.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delivery address. Parcelable, because screens pass it in an Intent.
 */
public class AddressBean implements Parcelable {

    private int Id;
    private String Name;
    private String Phone;
    private String Province;
    private String City;
    private String Area;
    private String Address;
    /**
     * 1 marks the default address, 0 any other.
     */
    private int IsDefault;
    /**
     * The whole address as one line of text (the key is spelt this way by the server).
     */
    private String AdressTotal;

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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int IsDefault) {
        this.IsDefault = IsDefault;
    }

    public String getAdressTotal() {
        return AdressTotal;
    }

    public void setAdressTotal(String AdressTotal) {
        this.AdressTotal = AdressTotal;
    }

    /**
     * 0 because the bean holds only ints and strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int, six strings, an int and a string. The Parcel constructor reads back in
        // exactly this order. A field added here must be added at the same place there, or every
        // later value lands in the wrong field.
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Phone);
        dest.writeString(this.Province);
        dest.writeString(this.City);
        dest.writeString(this.Area);
        dest.writeString(this.Address);
        dest.writeInt(this.IsDefault);
        dest.writeString(this.AdressTotal);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one. Code
     * that builds an empty bean and fills it through the setters depends on it.
     */
    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        // Reads in the exact sequence writeToParcel wrote. Swapping, for example, City and Area
        // here would silently give each the other's text.
        this.Id = in.readInt();
        this.Name = in.readString();
        this.Phone = in.readString();
        this.Province = in.readString();
        this.City = in.readString();
        this.Area = in.readString();
        this.Address = in.readString();
        this.IsDefault = in.readInt();
        this.AdressTotal = in.readString();
    }

    /**
     * Android rebuilds the bean from an Intent through this field, so it has to stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
