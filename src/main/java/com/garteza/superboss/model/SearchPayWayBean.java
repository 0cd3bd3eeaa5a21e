/*
 * Represents one pay-way filter choice as a PayWay code and a Name, and can be written to and
 * rebuilt from a Parcel. Unlike SearchDateBean it carries no selection flag, so only the code and
 * the name survive a trip through an Intent.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pay-way filter option. Parcelable, because lists of it travel in Intents.
 */
public class SearchPayWayBean implements Parcelable {

    private int PayWay;
    private String Name;

    public SearchPayWayBean(int PayWay, String Name) {
        this.PayWay = PayWay;
        this.Name = Name;
    }

    public int getPayWay() {
        return PayWay;
    }

    public void setPayWay(int PayWay) {
        this.PayWay = PayWay;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int then string, and the Parcel constructor reads in that same order; a
        // new field has to be added at the same place in both.
        dest.writeInt(this.PayWay);
        dest.writeString(this.Name);
    }

    public SearchPayWayBean() {
    }

    protected SearchPayWayBean(Parcel in) {
        this.PayWay = in.readInt();
        this.Name = in.readString();
    }

    public static final Creator<SearchPayWayBean> CREATOR = new Creator<SearchPayWayBean>() {
        @Override
        public SearchPayWayBean createFromParcel(Parcel source) {
            return new SearchPayWayBean(source);
        }

        @Override
        public SearchPayWayBean[] newArray(int size) {
            return new SearchPayWayBean[size];
        }
    };
}
