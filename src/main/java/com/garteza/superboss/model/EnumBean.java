/*
 * Carries twelve lists of id/name pairs and moves them across Android Parcels through the nested
 * KVBean type. writeToParcel writes the lists one after another in a fixed order. The Parcel
 * constructor, reached through CREATOR, and readFromParcel both read them back in that same order,
 * and KVBean's own Parcelable code writes and rebuilds each element. The getters and setters hand
 * out and store the list references themselves, so a caller that changes a returned list changes
 * the bean.
 */
package com.garteza.superboss.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EnumBean implements Parcelable {
    /**
     * All twelve list fields start as null and stay null until a setter or a Parcel read fills
     * them, so readers must handle a missing list.
     */
    private List<KVBean> PosType;//业务类型
    private List<KVBean> TradeType;//交易类型
    private List<KVBean> PayWay;//支付方式
    private List<KVBean> ProductPayWay;//支付方式
    private List<KVBean> DebitType;//扣款类型
    private List<KVBean> RuleTradeType;//分配规则交易类型
    private List<KVBean> CheckMode;//对账方式
    private List<KVBean> RepeatState;//重复状态

    private List<KVBean> TargetState;//考核目标-状态
    private List<KVBean> PosState;//状态
    private List<KVBean> LevelType;//定级考核-级别
    private List<KVBean> PeriodType;//周期

    public List<KVBean> getPosType() {
        return PosType;
    }

    public void setPosType(List<KVBean> posType) {
        PosType = posType;
    }

    public List<KVBean> getTradeType() {
        return TradeType;
    }

    public void setTradeType(List<KVBean> tradeType) {
        TradeType = tradeType;
    }

    public List<KVBean> getPayWay() {
        return PayWay;
    }

    public void setPayWay(List<KVBean> payWay) {
        PayWay = payWay;
    }

    public List<KVBean> getProductPayWay() {
        return ProductPayWay;
    }

    public void setProductPayWay(List<KVBean> productPayWay) {
        ProductPayWay = productPayWay;
    }

    public List<KVBean> getDebitType() {
        return DebitType;
    }

    public void setDebitType(List<KVBean> debitType) {
        DebitType = debitType;
    }

    public List<KVBean> getRuleTradeType() {
        return RuleTradeType;
    }

    public void setRuleTradeType(List<KVBean> ruleTradeType) {
        RuleTradeType = ruleTradeType;
    }

    public List<KVBean> getCheckMode() {
        return CheckMode;
    }

    public void setCheckMode(List<KVBean> checkMode) {
        CheckMode = checkMode;
    }

    public List<KVBean> getRepeatState() {
        return RepeatState;
    }

    public void setRepeatState(List<KVBean> repeatState) {
        RepeatState = repeatState;
    }

    public List<KVBean> getTargetState() {
        return TargetState;
    }

    public void setTargetState(List<KVBean> targetState) {
        TargetState = targetState;
    }

    public List<KVBean> getPosState() {
        return PosState;
    }

    public void setPosState(List<KVBean> posState) {
        PosState = posState;
    }

    public List<KVBean> getLevelType() {
        return LevelType;
    }

    public void setLevelType(List<KVBean> levelType) {
        LevelType = levelType;
    }

    public List<KVBean> getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(List<KVBean> periodType) {
        PeriodType = periodType;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are among the written contents; only numbers and
        // strings are written here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, so these twelve writes must keep the same sequence as the
        // reads in the Parcel constructor and readFromParcel. Swapping two lines here without
        // swapping the reads would put the TradeType entries into PosType. A null list is written
        // as a length of -1 and read back as null, while an empty list comes back empty.
        dest.writeTypedList(this.PosType);
        dest.writeTypedList(this.TradeType);
        dest.writeTypedList(this.PayWay);
        dest.writeTypedList(this.ProductPayWay);
        dest.writeTypedList(this.DebitType);
        dest.writeTypedList(this.RuleTradeType);
        dest.writeTypedList(this.CheckMode);
        dest.writeTypedList(this.RepeatState);
        dest.writeTypedList(this.TargetState);
        dest.writeTypedList(this.PosState);
        dest.writeTypedList(this.LevelType);
        dest.writeTypedList(this.PeriodType);
    }

    /**
     * Refills an existing instance instead of creating one. It repeats the constructor's reads
     * line for line, so a field added to writeToParcel must be added here and there at the same
     * position.
     */
    public void readFromParcel(Parcel source) {
        this.PosType = source.createTypedArrayList(KVBean.CREATOR);
        this.TradeType = source.createTypedArrayList(KVBean.CREATOR);
        this.PayWay = source.createTypedArrayList(KVBean.CREATOR);
        this.ProductPayWay = source.createTypedArrayList(KVBean.CREATOR);
        this.DebitType = source.createTypedArrayList(KVBean.CREATOR);
        this.RuleTradeType = source.createTypedArrayList(KVBean.CREATOR);
        this.CheckMode = source.createTypedArrayList(KVBean.CREATOR);
        this.RepeatState = source.createTypedArrayList(KVBean.CREATOR);
        this.TargetState = source.createTypedArrayList(KVBean.CREATOR);
        this.PosState = source.createTypedArrayList(KVBean.CREATOR);
        this.LevelType = source.createTypedArrayList(KVBean.CREATOR);
        this.PeriodType = source.createTypedArrayList(KVBean.CREATOR);
    }

    public EnumBean() {
    }

    /**
     * Each createTypedArrayList call reads a length and then rebuilds that many KVBean objects
     * with KVBean.CREATOR.
     */
    protected EnumBean(Parcel in) {
        this.PosType = in.createTypedArrayList(KVBean.CREATOR);
        this.TradeType = in.createTypedArrayList(KVBean.CREATOR);
        this.PayWay = in.createTypedArrayList(KVBean.CREATOR);
        this.ProductPayWay = in.createTypedArrayList(KVBean.CREATOR);
        this.DebitType = in.createTypedArrayList(KVBean.CREATOR);
        this.RuleTradeType = in.createTypedArrayList(KVBean.CREATOR);
        this.CheckMode = in.createTypedArrayList(KVBean.CREATOR);
        this.RepeatState = in.createTypedArrayList(KVBean.CREATOR);
        this.TargetState = in.createTypedArrayList(KVBean.CREATOR);
        this.PosState = in.createTypedArrayList(KVBean.CREATOR);
        this.LevelType = in.createTypedArrayList(KVBean.CREATOR);
        this.PeriodType = in.createTypedArrayList(KVBean.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the type; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<EnumBean> CREATOR = new Parcelable.Creator<EnumBean>() {
        @Override
        public EnumBean createFromParcel(Parcel source) {
            return new EnumBean(source);
        }

        @Override
        public EnumBean[] newArray(int size) {
            return new EnumBean[size];
        }
    };

    /**
     * The element type of every list above; it handles its own parcelling, so the outer lists can
     * be written with writeTypedList.
     */
    public static class KVBean implements Parcelable {
        private Integer Id;
        private String Name;

        public Integer getId() {
            return Id;
        }

        public void setId(Integer Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Id is a boxed Integer, so writeValue writes a type tag before the number. A null Id
            // is sent as a null marker and comes back as null, where writeInt would fail on
            // unboxing.
            dest.writeValue(this.Id);
            dest.writeString(this.Name);
        }

        public void readFromParcel(Parcel source) {
            // Reads in the same order as the write, Id then Name. readValue returns Object, so the
            // cast works only if the writer put an Integer or null in this slot.
            this.Id = (Integer) source.readValue(Integer.class.getClassLoader());
            this.Name = source.readString();
        }

        public KVBean() {
        }

        protected KVBean(Parcel in) {
            this.Id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.Name = in.readString();
        }

        public static final Parcelable.Creator<KVBean> CREATOR = new Parcelable.Creator<KVBean>() {
            @Override
            public KVBean createFromParcel(Parcel source) {
                return new KVBean(source);
            }

            @Override
            public KVBean[] newArray(int size) {
                return new KVBean[size];
            }
        };
    }
}
