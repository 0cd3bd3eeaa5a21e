/*
 * Represents one query-time choice with an Id and a Name, plus a select flag that the picker sets.
 * It meets PickItemInterface through getName, isSelect and setSelect, and Parcelable so it can be
 * written to and rebuilt from a Parcel.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garteza.superboss.utils.PickItemInterface;

/**
 * Query-time option. Parcelable, because lists of it travel in Intents.
 */
public class SearchDateBean implements PickItemInterface, Parcelable {

    private int Id;
    private String Name;
    /**
     * Set on the device by the picker.
     */
    private boolean select;

    public SearchDateBean(int Id, String Name) {
        this.Id = Id;
        this.Name = Name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    @Override
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        // The flag goes out as one byte, 1 for true and 0 for false; the Parcel constructor must
        // read Id, Name and this byte in the same order, or the fields shift.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public SearchDateBean() {
    }

    protected SearchDateBean(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.select = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild instances, including whole arrays of them, from a Parcel.
     */
    public static final Creator<SearchDateBean> CREATOR = new Creator<SearchDateBean>() {
        @Override
        public SearchDateBean createFromParcel(Parcel source) {
            return new SearchDateBean(source);
        }

        @Override
        public SearchDateBean[] newArray(int size) {
            return new SearchDateBean[size];
        }
    };
}
