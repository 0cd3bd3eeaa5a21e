/*
 * Bundles several groups of display data in one object: team figures in TeamDataBean, a list of
 * SlideadsDataBean and a list of PostDataBean, two FunctionBean lists, one SlideadsDataBean ad
 * entry, two service strings and a list of HotNewsBean entries. All accessors store and return
 * references without checks or copies, so every field is null until set. HotNewsBean is the only
 * nested type with behaviour: it implements the marquee view library's item interface and builds
 * its displayed text from its key and value.
 */
package com.garteza.superboss.model;

import com.sunfusheng.marqueeview.IMarqueeItem;

import java.util.List;

public class HomeBean {
    private TeamDataBean TeamData;
    private List<SlideadsDataBean> SlideadsData;
    /**
     * Despite the similar name, this list holds PostDataBean items, not SlideadsDataBean, so code
     * reading it works with a different element type from SlideadsData.
     */
    private List<PostDataBean> BottomSlideadsData;
    private List<FunctionBean> AppModuleData;
    private List<FunctionBean> AppSecondModuleData;
    /**
     * A single SlideadsDataBean rather than a list, reusing the banner entry type for one item.
     */
    private SlideadsDataBean AdData;
    private String CustomerServiceUrl;
    private String ServiceWxId;
    private List<HotNewsBean> HotNews;

    public String getServiceWxId() {
        return ServiceWxId;
    }

    public void setServiceWxId(String serviceWxId) {
        ServiceWxId = serviceWxId;
    }

    public String getCustomerServiceUrl() {
        return CustomerServiceUrl;
    }

    public void setCustomerServiceUrl(String customerServiceUrl) {
        CustomerServiceUrl = customerServiceUrl;
    }

    public TeamDataBean getTeamData() {
        return TeamData;
    }

    public void setTeamData(TeamDataBean TeamData) {
        this.TeamData = TeamData;
    }

    public List<SlideadsDataBean> getSlideadsData() {
        return SlideadsData;
    }

    public void setSlideadsData(List<SlideadsDataBean> SlideadsData) {
        this.SlideadsData = SlideadsData;
    }

    public List<PostDataBean> getBottomSlideadsData() {
        return BottomSlideadsData;
    }

    public void setBottomSlideadsData(List<PostDataBean> BottomSlideadsData) {
        this.BottomSlideadsData = BottomSlideadsData;
    }

    public List<FunctionBean> getAppModuleData() {
        return AppModuleData;
    }

    public void setAppModuleData(List<FunctionBean> AppModuleData) {
        this.AppModuleData = AppModuleData;
    }

    public List<FunctionBean> getAppSecondModuleData() {
        return AppSecondModuleData;
    }

    public void setAppSecondModuleData(List<FunctionBean> appSecondModuleData) {
        AppSecondModuleData = appSecondModuleData;
    }

    public SlideadsDataBean getAdData() {
        return AdData;
    }

    public void setAdData(SlideadsDataBean adData) {
        AdData = adData;
    }

    public List<HotNewsBean> getHotNews() {
        return HotNews;
    }

    public void setHotNews(List<HotNewsBean> HotNews) {
        this.HotNews = HotNews;
    }

    /**
     * Every value here is a String, including the amounts and the active count, and the class does
     * no parsing or arithmetic on them. Each field-name string is stored independently of the
     * value it sits next to.
     */
    public static class TeamDataBean {

        private String TradeFieldName;
        private String TotalTradeAmount;
        private String IncomeFieldName;
        private String TotalIncome;
        private String CountFieldName;
        private String TotalActivePosCount;
        private String AkTradeFieldName;
        private String AkTradeTradeAmount;

        public String getTradeFieldName() {
            return TradeFieldName;
        }

        public void setTradeFieldName(String TradeFieldName) {
            this.TradeFieldName = TradeFieldName;
        }

        public String getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public void setTotalTradeAmount(String TotalTradeAmount) {
            this.TotalTradeAmount = TotalTradeAmount;
        }

        public String getIncomeFieldName() {
            return IncomeFieldName;
        }

        public void setIncomeFieldName(String IncomeFieldName) {
            this.IncomeFieldName = IncomeFieldName;
        }

        public String getTotalIncome() {
            return TotalIncome;
        }

        public void setTotalIncome(String TotalIncome) {
            this.TotalIncome = TotalIncome;
        }

        public String getCountFieldName() {
            return CountFieldName;
        }

        public void setCountFieldName(String CountFieldName) {
            this.CountFieldName = CountFieldName;
        }

        public String getTotalActivePosCount() {
            return TotalActivePosCount;
        }

        public void setTotalActivePosCount(String TotalActivePosCount) {
            this.TotalActivePosCount = TotalActivePosCount;
        }

        public String getAkTradeFieldName() {
            return AkTradeFieldName;
        }

        public void setAkTradeFieldName(String akTradeFieldName) {
            AkTradeFieldName = akTradeFieldName;
        }

        public String getAkTradeTradeAmount() {
            return AkTradeTradeAmount;
        }

        public void setAkTradeTradeAmount(String akTradeTradeAmount) {
            AkTradeTradeAmount = akTradeTradeAmount;
        }
    }

    /**
     * AdsType is the only non-String scalar, and Product can point to a PostDataBean. AdsType, Url
     * and Product are stored independently, so nothing here makes them agree with each other.
     */
    public static class SlideadsDataBean {

        private String ImageUrl;
        private int AdsType;
        private String Url;
        private PostDataBean Product;
        private String Description;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getAdsType() {
            return AdsType;
        }

        public void setAdsType(int AdsType) {
            this.AdsType = AdsType;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public PostDataBean getProduct() {
            return Product;
        }

        public void setProduct(PostDataBean product) {
            Product = product;
        }

    }

    /**
     * Implements the marquee library's IMarqueeItem, which takes the text to show for each item
     * from marqueeMessage.
     */
    public static class HotNewsBean implements IMarqueeItem{

        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        @Override
        public CharSequence marqueeMessage() {
            // Builds the text by string concatenation: Key "Sales" and Value "120" give "Sales:
            // 120". A null Key or Value becomes the literal text null instead of throwing, so null
            // and "120" give "null: 120".
            return Key + ": " + Value;
        }
    }

}
