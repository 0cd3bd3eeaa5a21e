/*
 * Groups a list of LevelDataBean entries with an upgrade URL string. Only the nested LevelDataBean
 * implements Parcelable, so single entries can go through a Parcel while the outer object has no
 * parcel support of its own. The outer getters and setters pass the ArrayList reference through
 * unchanged.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HelicopterBean {

    /**
     * Null until set; getLevelData returns this same list, so edits by a caller change the bean.
     */
    private ArrayList<LevelDataBean> LevelData;
    private String UpgradeUrl;

    public String getUpgradeUrl() {
        return UpgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        UpgradeUrl = upgradeUrl;
    }

    public ArrayList<LevelDataBean> getLevelData() {
        return LevelData;
    }

    public void setLevelData(ArrayList<LevelDataBean> LevelData) {
        this.LevelData = LevelData;
    }

    public static class LevelDataBean implements Parcelable {

        private int Level;
        private String Name;
        private int Price;
        private String ImageUrl;
        private double ProfitRate;
        private double RecommendRate;
        private int RecommendUserCount;
        /**
         * The selection flag is written to the Parcel along with the data fields, so its state
         * survives a round trip.
         */
        private boolean select;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public double getProfitRate() {
            return ProfitRate;
        }

        public void setProfitRate(double ProfitRate) {
            this.ProfitRate = ProfitRate;
        }

        public double getRecommendRate() {
            return RecommendRate;
        }

        public void setRecommendRate(double RecommendRate) {
            this.RecommendRate = RecommendRate;
        }

        public int getRecommendUserCount() {
            return RecommendUserCount;
        }

        public void setRecommendUserCount(int RecommendUserCount) {
            this.RecommendUserCount = RecommendUserCount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These eight writes define the Parcel layout. The constructor below must read the
            // same types in the same order, because reading an int where a double was written
            // would shift every later value.
            dest.writeInt(this.Level);
            dest.writeString(this.Name);
            dest.writeInt(this.Price);
            dest.writeString(this.ImageUrl);
            dest.writeDouble(this.ProfitRate);
            dest.writeDouble(this.RecommendRate);
            dest.writeInt(this.RecommendUserCount);
            // The flag is sent as a single byte: true becomes 1, false becomes 0.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        }

        public LevelDataBean() {
        }

        protected LevelDataBean(Parcel in) {
            this.Level = in.readInt();
            this.Name = in.readString();
            this.Price = in.readInt();
            this.ImageUrl = in.readString();
            this.ProfitRate = in.readDouble();
            this.RecommendRate = in.readDouble();
            this.RecommendUserCount = in.readInt();
            // Any nonzero byte counts as true, so a written 1 reads back as true and 0 as false.
            this.select = in.readByte() != 0;
        }

        /**
         * Android finds this field by name to rebuild entries; newArray only allocates an array of
         * nulls.
         */
        public static final Parcelable.Creator<LevelDataBean> CREATOR = new Parcelable.Creator<LevelDataBean>() {
            @Override
            public LevelDataBean createFromParcel(Parcel source) {
                return new LevelDataBean(source);
            }

            @Override
            public LevelDataBean[] newArray(int size) {
                return new LevelDataBean[size];
            }
        };
    }
}
