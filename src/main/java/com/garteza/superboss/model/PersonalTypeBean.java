/*
 * A type entry with an int value, a name and an int ShowField that can be passed between Android
 * components as a Parcelable. writeToParcel writes the three fields, and the Parcel constructor
 * reads them back in the same order. Android uses CREATOR to rebuild instances, and newArray
 * supplies arrays of the requested size.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalTypeBean implements Parcelable{

    private int TypeValue;
    private String TypeName;
    private int ShowField;

    public int getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(int typeValue) {
        TypeValue = typeValue;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getShowField() {
        return ShowField;
    }

    public void setShowField(int showField) {
        ShowField = showField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.TypeValue);
        dest.writeString(this.TypeName);
        dest.writeInt(this.ShowField);
    }

    public PersonalTypeBean() {
    }

    protected PersonalTypeBean(Parcel in) {
        this.TypeValue = in.readInt();
        this.TypeName = in.readString();
        this.ShowField = in.readInt();
    }

    public static final Creator<PersonalTypeBean> CREATOR = new Creator<PersonalTypeBean>() {
        @Override
        public PersonalTypeBean createFromParcel(Parcel source) {
            return new PersonalTypeBean(source);
        }

        @Override
        public PersonalTypeBean[] newArray(int size) {
            return new PersonalTypeBean[size];
        }
    };
}
