/*
 * Describes one promotion tab: its name, whether it is the tab marked as selected, and its
 * sub-titles. Only the nested SubTitleBean is Parcelable. Its writeToParcel and its Parcel
 * constructor must handle the same fields in the same order: Id, Name, PageType, AdImgUrl, Remark.
 * CREATOR rebuilds instances when a fragment's arguments are read back.
 */
package com.garteza.superboss.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Promotion tab with its sub-titles.
 */
public class PromotionLeftBean {

    private String Name;
    /**
     * 1 for the tab shown first.
     */
    private int IsSelected;
    /**
     * Null until set; nothing here substitutes an empty list.
     */
    private ArrayList<SubTitleBean> SubTitles;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(int IsSelected) {
        this.IsSelected = IsSelected;
    }

    public ArrayList<SubTitleBean> getSubTitles() {
        return SubTitles;
    }

    public void setSubTitles(ArrayList<SubTitleBean> SubTitles) {
        this.SubTitles = SubTitles;
    }

    /**
     * Parcelable, because sub-titles are put into fragment arguments.
     */
    public static class SubTitleBean implements Parcelable {

        private int Id;
        private String Name;
        /**
         * See PromotionEnum.
         */
        private int PageType;
        private String AdImgUrl;
        private String Remark;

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

        public int getPageType() {
            return PageType;
        }

        public void setPageType(int PageType) {
            this.PageType = PageType;
        }

        public String getAdImgUrl() {
            return AdImgUrl;
        }

        public void setAdImgUrl(String AdImgUrl) {
            this.AdImgUrl = AdImgUrl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        /**
         * 0, since the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the order the Parcel constructor reads them; a new field must be
         * added at the same place in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Id);
            dest.writeString(this.Name);
            dest.writeInt(this.PageType);
            dest.writeString(this.AdImgUrl);
            dest.writeString(this.Remark);
        }

        public SubTitleBean() {
        }

        /**
         * Reads back in write order, ints and strings interleaved. Any mismatch shifts every later
         * value into the wrong field.
         */
        protected SubTitleBean(Parcel in) {
            this.Id = in.readInt();
            this.Name = in.readString();
            this.PageType = in.readInt();
            this.AdImgUrl = in.readString();
            this.Remark = in.readString();
        }

        /**
         * Android uses this to rebuild a SubTitleBean from a Parcel, as getParcelable does in
         * PVFragment; newArray serves array unparcelling.
         */
        public static final Creator<SubTitleBean> CREATOR = new Creator<SubTitleBean>() {
            @Override
            public SubTitleBean createFromParcel(Parcel source) {
                return new SubTitleBean(source);
            }

            @Override
            public SubTitleBean[] newArray(int size) {
                return new SubTitleBean[size];
            }
        };
    }
}
