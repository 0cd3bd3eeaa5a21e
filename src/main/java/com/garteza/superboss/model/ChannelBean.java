/*
 * Holds one channel's settings (name, icon, rate, trade limits, state and several int codes) and
 * lets Android pass it between components as a Parcelable. writeToParcel flattens the fourteen
 * fields in a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence, so the two must change together. The other accessors only store and return
 * values, with no checks.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelBean implements Parcelable {

    /**
     * Field declaration order differs from the parcel order; for round trips only the sequence in
     * writeToParcel and the Parcel constructor matters.
     */
    private String Desc;
    private String Icon;
    private String Name;
    private String Attach;
    private String Reason;
    private int Id;
    private int ChannelType;
    private int MaxTradeAmount;
    private int MinTradeAmount;
    private int PayWay;
    private int State;
    private int VerifyWay;
    private int NeedCity;
    private double Rate;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * The deprecation affects callers only: ChannelType is still written to and read from the
     * parcel, so removing the field means editing both sides.
     */
    @Deprecated
    public int getChannelType() {
        return ChannelType;
    }

    public void setChannelType(int channelType) {
        ChannelType = channelType;
    }

    public int getPayWay() {
        return PayWay;
    }

    public void setPayWay(int payWay) {
        PayWay = payWay;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getMaxTradeAmount() {
        return MaxTradeAmount;
    }

    public void setMaxTradeAmount(int maxTradeAmount) {
        MaxTradeAmount = maxTradeAmount;
    }

    public int getMinTradeAmount() {
        return MinTradeAmount;
    }

    public void setMinTradeAmount(int minTradeAmount) {
        MinTradeAmount = minTradeAmount;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getVerifyWay() {
        return VerifyWay;
    }

    public void setVerifyWay(int verifyWay) {
        VerifyWay = verifyWay;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getAttach() {
        return Attach;
    }

    public void setAttach(String attach) {
        Attach = attach;
    }

    public int getNeedCity() {
        return NeedCity;
    }

    public void setNeedCity(int needCity) {
        NeedCity = needCity;
    }

    public ChannelBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Each write pairs by position with a read in the Parcel constructor. For example, the
        // double Rate is sixth, after Icon; inserting a field before it without matching the
        // reader would make readDouble consume the wrong bytes and shift every later field. The
        // flags argument is not used.
        dest.writeInt(Id);
        // Strings that were never set are null, and Parcel writeString and readString carry null
        // through, so Name, Icon, Desc, Reason and Attach come back null rather than empty.
        dest.writeString(Name);
        dest.writeInt(ChannelType);
        dest.writeInt(PayWay);
        dest.writeString(Icon);
        dest.writeDouble(Rate);
        dest.writeInt(State);
        dest.writeInt(MaxTradeAmount);
        dest.writeInt(MinTradeAmount);
        dest.writeString(Desc);
        dest.writeInt(VerifyWay);
        dest.writeString(Reason);
        dest.writeString(Attach);
        dest.writeInt(NeedCity);

    }

    /**
     * Reads the values in the exact order writeToParcel wrote them. It is protected, so outside
     * code builds instances from a parcel through CREATOR.
     */
    protected ChannelBean(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        ChannelType = in.readInt();
        PayWay = in.readInt();
        Icon = in.readString();
        Rate = in.readDouble();
        State = in.readInt();
        MaxTradeAmount = in.readInt();
        MinTradeAmount = in.readInt();
        Desc = in.readString();
        VerifyWay = in.readInt();
        Reason = in.readString();
        Attach = in.readString();
        NeedCity = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray returns an array
     * of nulls of the requested length.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel source) {
            return new ChannelBean(source);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
}
