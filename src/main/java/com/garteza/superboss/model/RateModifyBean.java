/*
 * Holds a rate choice: a Rate string, a RateId, a Name, a TradeType, a RateStr and a list of
 * NormalRatesBean entries under MerchantRates. Each entry has its own rate id, trade type and
 * name. RecordParams is a separate holder for just a rate id and a trade type, filled by its
 * constructor. Apart from the -1 default on RateId, everything is a plain getter and setter.
 */
package com.garteza.superboss.model;

import java.util.List;

public class RateModifyBean {

    private String Rate;
    /**
     * RateId starts at -1 rather than 0, so a value never set can be told apart from an id of 0.
     * NormalRatesBean and RecordParams have no such default.
     */
    private int RateId = -1;
    private String Name;
    private int TradeType;
    private List<NormalRatesBean> MerchantRates;
    private String RateStr;


    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String Rate) {
        this.Rate = Rate;
    }

    public int getTradeType() {
        return TradeType;
    }

    public void setTradeType(int TradeType) {
        this.TradeType = TradeType;
    }


    public List<NormalRatesBean> getMerchantRates() {
        return MerchantRates;
    }

    public void setMerchantRates(List<NormalRatesBean> MerchantRates) {
        this.MerchantRates = MerchantRates;
    }

    public int getRateId() {
        return RateId;
    }

    public void setRateId(int rateId) {
        RateId = rateId;
    }

    public String getRateStr() {
        return RateStr;
    }

    public void setRateStr(String rateStr) {
        RateStr = rateStr;
    }

    public static class NormalRatesBean {

        private int RateId;
        private int TradeType;
        private String Name;

        public int getRateId() {
            return RateId;
        }

        public void setRateId(int RateId) {
            this.RateId = RateId;
        }

        public int getTradeType() {
            return TradeType;
        }

        public void setTradeType(int TradeType) {
            this.TradeType = TradeType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    public static class RecordParams {
        private int TradeType;
        private int RateId;

        /**
         * The arguments come in the order rateId then tradeType, the reverse of the field
         * declarations. Because both are int, swapping them at a call site still compiles.
         */
        public RecordParams(int rateId, int tradeType) {
            RateId = rateId;
            TradeType = tradeType;
        }

        public int getTradeType() {
            return TradeType;
        }

        public void setTradeType(int TradeType) {
            this.TradeType = TradeType;
        }

        public int getRateId() {
            return RateId;
        }

        public void setRateId(int rateId) {
            RateId = rateId;
        }
    }
}
