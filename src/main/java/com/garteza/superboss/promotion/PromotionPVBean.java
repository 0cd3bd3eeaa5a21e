/*
 * Holds one promotion post: texts, add time, picture urls, share, video and QR code urls and a
 * group icon. It is Parcelable, so writeToParcel and the Parcel constructor must list the same
 * eleven fields in the same order. CREATOR rebuilds it on the receiving side.
 */
package com.garteza.superboss.promotion;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Promotion post. Parcelable, because GroupDetailActivity reads it from its Intent.
 */
public class PromotionPVBean implements Parcelable {

    private int Id;
    private String Title;
    private String Summary;
    private String Remark;
    private String Content;
    private String AddTime;
    /**
     * Written with writeStringList and read with createStringArrayList. Any non-null list comes
     * back as an ArrayList with the same strings.
     */
    private List<String> ImageUrls;
    private String ShareUrl;
    private String VideoUrl;
    private String Qrcode;
    private String GroupDetailIcon;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public List<String> getImageUrls() {
        return ImageUrls;
    }

    public void setImageUrls(List<String> ImageUrls) {
        this.ImageUrls = ImageUrls;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public String getQrcode() {
        return Qrcode;
    }

    public void setQrcode(String Qrcode) {
        this.Qrcode = Qrcode;
    }

    public String getGroupDetailIcon() {
        return GroupDetailIcon;
    }

    public void setGroupDetailIcon(String GroupDetailIcon) {
        this.GroupDetailIcon = GroupDetailIcon;
    }

    /**
     * 0, since the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One int first, then five strings, the string list and four more strings. The constructor
     * below reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Title);
        dest.writeString(this.Summary);
        dest.writeString(this.Remark);
        dest.writeString(this.Content);
        dest.writeString(this.AddTime);
        // writeStringList writes a -1 length for null, which createStringArrayList reads back as
        // null.
        dest.writeStringList(this.ImageUrls);
        dest.writeString(this.ShareUrl);
        dest.writeString(this.VideoUrl);
        dest.writeString(this.Qrcode);
        dest.writeString(this.GroupDetailIcon);
    }

    public PromotionPVBean() {
    }

    /**
     * Each read must match the write at the same position. A field inserted in only one of the two
     * shifts every later value into the wrong field.
     */
    protected PromotionPVBean(Parcel in) {
        this.Id = in.readInt();
        this.Title = in.readString();
        this.Summary = in.readString();
        this.Remark = in.readString();
        this.Content = in.readString();
        this.AddTime = in.readString();
        this.ImageUrls = in.createStringArrayList();
        this.ShareUrl = in.readString();
        this.VideoUrl = in.readString();
        this.Qrcode = in.readString();
        this.GroupDetailIcon = in.readString();
    }

    /**
     * Android uses this to rebuild posts from a Parcel, such as an Intent extra; newArray backs
     * array unparcelling.
     */
    public static final Creator<PromotionPVBean> CREATOR = new Creator<PromotionPVBean>() {
        @Override
        public PromotionPVBean createFromParcel(Parcel source) {
            return new PromotionPVBean(source);
        }

        @Override
        public PromotionPVBean[] newArray(int size) {
            return new PromotionPVBean[size];
        }
    };
}
