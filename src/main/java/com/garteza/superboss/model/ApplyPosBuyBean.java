/*
 * Holds a default address and one POS product's purchase details: id, name, price, type, image,
 * text fields, distribution and freight labels with their values, and three counts. The counts
 * start at 1 when an instance is created, so a fresh product reports a minimum, current and add
 * count of 1 before any setter runs. Setters store values as given, and no check ties CurrCount to
 * MinCount.
 */
package com.garteza.superboss.model;

public class ApplyPosBuyBean {

    /**
     * DefaultAddress and PosInfo stay null until set.
     */
    private AddressBean DefaultAddress;
    private PosInfoBean PosInfo;

    public AddressBean getDefaultAddress() {
        return DefaultAddress;
    }

    public void setDefaultAddress(AddressBean DefaultAddress) {
        this.DefaultAddress = DefaultAddress;
    }

    public PosInfoBean getPosInfo() {
        return PosInfo;
    }

    public void setPosInfo(PosInfoBean PosInfo) {
        this.PosInfo = PosInfo;
    }

    /**
     * Price is an int while Distribution and Freight are strings, and each of those two is paired
     * with a separate FieldName string that is set on its own.
     */
    public static class PosInfoBean {

        private int Id;
        private String Name;
        private int Price;
        private int PosType;
        private String ImageUrl;
        private String DistributionFieldName;
        private String Distribution;
        private String Desc;
        private String Promotion;
        private String Title;
        private String FreightFieldName;
        private String Freight;
        /**
         * These initializers run at construction, so a new instance reports 1 for each count until
         * a setter replaces the value.
         */
        private int MinCount = 1;
        private int CurrCount = 1;
        private int AddCount = 1;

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

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getPromotion() {
            return Promotion;
        }

        public void setPromotion(String Promotion) {
            this.Promotion = Promotion;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getDistributionFieldName() {
            return DistributionFieldName;
        }

        public void setDistributionFieldName(String distributionFieldName) {
            DistributionFieldName = distributionFieldName;
        }

        public String getDistribution() {
            return Distribution;
        }

        public void setDistribution(String distribution) {
            Distribution = distribution;
        }

        public String getFreightFieldName() {
            return FreightFieldName;
        }

        public void setFreightFieldName(String freightFieldName) {
            FreightFieldName = freightFieldName;
        }

        public String getFreight() {
            return Freight;
        }

        public void setFreight(String freight) {
            Freight = freight;
        }

        public int getMinCount() {
            return MinCount;
        }

        public void setMinCount(int minCount) {
            MinCount = minCount;
        }

        public int getCurrCount() {
            return CurrCount;
        }

        /**
         * No bounds are applied: 0 or a value below MinCount is stored as is.
         */
        public void setCurrCount(int currCount) {
            CurrCount = currCount;
        }

        public int getAddCount() {
            return AddCount;
        }

        /**
         * AddCount also defaults to 1, and its setter likewise accepts any int.
         */
        public void setAddCount(int addCount) {
            AddCount = addCount;
        }
    }
}
