/*
 * Holds two lists, banner entries and POS product entries. Each product entry is Parcelable and
 * can be put into an Android Parcel on its own. The outer class is not Parcelable, so only single
 * PosDataBean items can travel that way, not the whole object. The product entry's writeToParcel
 * and its Parcel constructor must list the fields in the same order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApplyPosBean {

    private List<BannerBean> Slideads;
    private List<PosDataBean> PosData;

    public List<BannerBean> getSlideads() {
        return Slideads;
    }

    public void setSlideads(List<BannerBean> Slideads) {
        this.Slideads = Slideads;
    }

    public List<PosDataBean> getPosData() {
        return PosData;
    }

    public void setPosData(List<PosDataBean> PosData) {
        this.PosData = PosData;
    }


    public static class PosDataBean implements Parcelable {

        private int Id;
        private int PosType;
        private String Name;
        private String ImageUrl;
        private String Icon;
        private int Price;
        private String PageUrl;
        private String PosInfoUrl;
        private boolean IsBuy;
        private int State;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getPageUrl() {
            return PageUrl;
        }

        public void setPageUrl(String PageUrl) {
            this.PageUrl = PageUrl;
        }

        public String getPosInfoUrl() {
            return PosInfoUrl;
        }

        public void setPosInfoUrl(String PosInfoUrl) {
            this.PosInfoUrl = PosInfoUrl;
        }

        /**
         * The getter is named isIsBuy because the boolean is-prefix is applied to the property
         * IsBuy.
         */
        public boolean isIsBuy() {
            return IsBuy;
        }

        public void setIsBuy(boolean IsBuy) {
            this.IsBuy = IsBuy;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Id);
            dest.writeInt(this.PosType);
            dest.writeString(this.Name);
            dest.writeString(this.ImageUrl);
            dest.writeString(this.Icon);
            dest.writeInt(this.Price);
            dest.writeString(this.PageUrl);
            dest.writeString(this.PosInfoUrl);
            // IsBuy is written as one byte, 1 for true and 0 for false, which the constructor
            // reads back.
            dest.writeByte(this.IsBuy ? (byte) 1 : (byte) 0);
            dest.writeInt(this.State);
        }

        /**
         * The no-argument constructor leaves the ints at 0, the strings null and IsBuy false until
         * the setters run.
         */
        public PosDataBean() {
        }

        protected PosDataBean(Parcel in) {
            this.Id = in.readInt();
            this.PosType = in.readInt();
            this.Name = in.readString();
            this.ImageUrl = in.readString();
            this.Icon = in.readString();
            this.Price = in.readInt();
            this.PageUrl = in.readString();
            this.PosInfoUrl = in.readString();
            // Any nonzero byte reads as true, so a written 1 comes back true and a written 0 comes
            // back false.
            this.IsBuy = in.readByte() != 0;
            this.State = in.readInt();
        }

        public static final Creator<PosDataBean> CREATOR = new Creator<PosDataBean>() {
            @Override
            public PosDataBean createFromParcel(Parcel source) {
                return new PosDataBean(source);
            }

            @Override
            public PosDataBean[] newArray(int size) {
                return new PosDataBean[size];
            }
        };
    }

}
