/*
 * Holds one page of sub-agents' purchase orders: TotalCount over all pages, and the Records of
 * this page. Each record implements Parcelable so a single order can be passed in an Intent. Its
 * writeToParcel and Parcel constructor must list the same fields in the same order. The outer page
 * object is not Parcelable and is not passed that way.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Paged purchase orders of sub-agents.
 */
public class AgentOrderBean {

    /**
     * Counts orders over every page, so it can exceed the size of Records, which holds only the
     * current page.
     */
    private int TotalCount;
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    /**
     * Parcelable, because the order is handed to the terminal screens in an Intent.
     */
    public static class RecordsBean implements Parcelable {

        private int Id;
        private int UserId;
        private int PosType;
        private int Count;
        private String RealName;
        private String Phone;
        private String Avatar;
        private String Desc;
        /**
         * Kept as the text sent, not parsed into a date here.
         */
        private String AddTime;
        /**
         * 0 while the order is not allocated yet.
         */
        private int State;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        /**
         * 0 because the record holds only ints and strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes four ints (Id, UserId, PosType, Count), five strings (RealName to AddTime),
            // then State last. The Parcel constructor reads the same sequence. Inserting a field
            // here without the matching read there shifts every later value.
            dest.writeInt(this.Id);
            dest.writeInt(this.UserId);
            dest.writeInt(this.PosType);
            dest.writeInt(this.Count);
            dest.writeString(this.RealName);
            dest.writeString(this.Phone);
            dest.writeString(this.Avatar);
            dest.writeString(this.Desc);
            dest.writeString(this.AddTime);
            dest.writeInt(this.State);
        }

        /**
         * Kept because the Parcel constructor removes the implicit no-argument one. Code that
         * creates a record and fills it through the setters needs it.
         */
        public RecordsBean() {
        }

        protected RecordsBean(Parcel in) {
            // Must mirror writeToParcel exactly. For example, reading Desc before Avatar would put
            // the avatar text into Desc and the description into Avatar, with no error raised.
            this.Id = in.readInt();
            this.UserId = in.readInt();
            this.PosType = in.readInt();
            this.Count = in.readInt();
            this.RealName = in.readString();
            this.Phone = in.readString();
            this.Avatar = in.readString();
            this.Desc = in.readString();
            this.AddTime = in.readString();
            this.State = in.readInt();
        }

        /**
         * Used by Android to rebuild a record from an Intent extra, so its name and its public
         * static final form must stay.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}
