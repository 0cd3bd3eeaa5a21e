/*
 * Holds a small picture URL, an image URL, a page type number, a page URL and a description, and
 * moves them across Android Parcels. writeToParcel and the protected Parcel constructor, reached
 * through CREATOR, handle the five fields in one fixed order.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchBean implements Parcelable {
    /**
     * ImageUrl: String
     * PageType: int
     * PageUrl: String
     * Description: String
     */
    private String SmallPictureUrl;
    private String ImageUrl;
    private int PageType;
    private String PageUrl;
    private String Description;

    public String getSmallPictureUrl() {
        return SmallPictureUrl;
    }

    public void setSmallPictureUrl(String smallPictureUrl) {
        SmallPictureUrl = smallPictureUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public int getPageType() {
        return PageType;
    }

    public void setPageType(int PageType) {
        this.PageType = PageType;
    }

    public String getPageUrl() {
        return PageUrl;
    }

    public void setPageUrl(String PageUrl) {
        this.PageUrl = PageUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order SmallPictureUrl, ImageUrl, PageType, PageUrl, Description is the Parcel
        // layout. The constructor must read the same order; otherwise PageType, for one, would be
        // read from string bytes. Null strings are written as a null marker and read back as null.
        dest.writeString(this.SmallPictureUrl);
        dest.writeString(this.ImageUrl);
        dest.writeInt(this.PageType);
        dest.writeString(this.PageUrl);
        dest.writeString(this.Description);
    }

    public LaunchBean() {
    }

    protected LaunchBean(Parcel in) {
        this.SmallPictureUrl = in.readString();
        this.ImageUrl = in.readString();
        this.PageType = in.readInt();
        this.PageUrl = in.readString();
        this.Description = in.readString();
    }

    /**
     * Android finds this field by name; Creator here resolves to Parcelable.Creator through the
     * implemented interface.
     */
    public static final Creator<LaunchBean> CREATOR = new Creator<LaunchBean>() {
        @Override
        public LaunchBean createFromParcel(Parcel source) {
            return new LaunchBean(source);
        }

        @Override
        public LaunchBean[] newArray(int size) {
            return new LaunchBean[size];
        }
    };
}
