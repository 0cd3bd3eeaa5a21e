/*
 * Holds an account entry with id, account, name and default flag, and implements Parcelable so it
 * can travel in an Android Parcel. writeToParcel writes the four fields in one order, and both the
 * protected constructor and readFromParcel read them back in that same order.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AliBean implements Parcelable {
    private int Id;
    private String Account;
    private String Name;
    private int IsDefault;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(int isDefault) {
        IsDefault = isDefault;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Account);
        dest.writeString(this.Name);
        dest.writeInt(this.IsDefault);
    }

    public AliBean() {
    }

    public void readFromParcel(Parcel source) {
        this.Id = source.readInt();
        this.Account = source.readString();
        this.Name = source.readString();
        this.IsDefault = source.readInt();
    }

    /**
     * CREATOR uses the protected constructor, not readFromParcel, so both must be kept in step
     * when a field is added.
     */
    public static final Parcelable.Creator<AliBean> CREATOR = new Parcelable.Creator<AliBean>(){
        public AliBean createFromParcel(Parcel in) {
            return new AliBean(in); // 使用了构造器
        }

        public AliBean[] newArray(int size) {
            return new AliBean[size];
        }
    };
    protected AliBean(Parcel in) {
        this.Id = in.readInt();
        this.Account = in.readString();
        this.Name = in.readString();
        this.IsDefault = in.readInt();
    }
}
