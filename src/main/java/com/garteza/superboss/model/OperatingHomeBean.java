/*
 * Holds the figures for an operating home view: monthly profit and balance, running totals, two
 * link strings, and a nested platform block. That block has current-month totals next to a list of
 * per-member rows carrying the same four counters plus their own display labels. The types only
 * store and return values and sum no totals from the rows. PlatformDataBean's current-month
 * figures can therefore differ from the sum over SubPlatformData unless the caller keeps them in
 * step. Every numeric field is an int that defaults to 0 until set and tops out at 2,147,483,647.
 */
package com.garteza.superboss.model;

import java.util.List;

public class OperatingHomeBean {
    /**
     * Money values are ints here, while MerchantSummaryBean stores trade totals as long. Moving a
     * long total into one of these fields needs a narrowing cast that keeps only the low 32 bits,
     * so values above the int range come out wrong.
     */
    private int CurrentMonthProfit;
    private int ProfitBalance;
    private int TotalTradeAmount;
    private int TotalActiveCount;
    /**
     * Null until setPlatformData runs, so code reading its fields must check for null.
     */
    private PlatformDataBean PlatformData;
    private int TotalGasAmount;
    private int TotalIncome;
    private int TotalRecommandUserCount;
    /**
     * Both URLs are plain Strings stored as given, with no format check.
     */
    private String PolicyUrl;
    private String UpgradeUrl;

    public int getCurrentMonthProfit() {
        return CurrentMonthProfit;
    }

    public void setCurrentMonthProfit(int CurrentMonthProfit) {
        this.CurrentMonthProfit = CurrentMonthProfit;
    }

    public int getProfitBalance() {
        return ProfitBalance;
    }

    public void setProfitBalance(int ProfitBalance) {
        this.ProfitBalance = ProfitBalance;
    }

    public int getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(int TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
    }

    public int getTotalActiveCount() {
        return TotalActiveCount;
    }

    public void setTotalActiveCount(int TotalActiveCount) {
        this.TotalActiveCount = TotalActiveCount;
    }

    public PlatformDataBean getPlatformData() {
        return PlatformData;
    }

    public void setPlatformData(PlatformDataBean PlatformData) {
        this.PlatformData = PlatformData;
    }

    public int getTotalGasAmount() {
        return TotalGasAmount;
    }

    public void setTotalGasAmount(int totalGasAmount) {
        // The parameter is lowercase, so the bare name on the left is the field. A parameter
        // renamed to TotalGasAmount would shadow it, and this line would assign the parameter to
        // itself.
        TotalGasAmount = totalGasAmount;
    }

    public int getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome(int totalIncome) {
        TotalIncome = totalIncome;
    }

    public int getTotalRecommandUserCount() {
        return TotalRecommandUserCount;
    }

    public void setTotalRecommandUserCount(int totalRecommandUserCount) {
        TotalRecommandUserCount = totalRecommandUserCount;
    }

    public String getPolicyUrl() {
        return PolicyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        PolicyUrl = policyUrl;
    }

    public String getUpgradeUrl() {
        return UpgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        UpgradeUrl = upgradeUrl;
    }

    /**
     * Current-month totals for the platform as a whole; its four numeric fields share their names
     * with those of each SubPlatformDataBean row.
     */
    public static class PlatformDataBean {
        private int CurrentMonthTradeAmount;
        private int CurrentMonthActiveCount;
        private int CurrentMonthGasAmount;
        private int CurrentMonthRecommandUserCount;
        /**
         * Held by reference with no copy, and null until set.
         */
        private List<SubPlatformDataBean> SubPlatformData;

        public int getCurrentMonthTradeAmount() {
            return CurrentMonthTradeAmount;
        }

        public void setCurrentMonthTradeAmount(int CurrentMonthTradeAmount) {
            this.CurrentMonthTradeAmount = CurrentMonthTradeAmount;
        }

        public int getCurrentMonthActiveCount() {
            return CurrentMonthActiveCount;
        }

        public void setCurrentMonthActiveCount(int CurrentMonthActiveCount) {
            this.CurrentMonthActiveCount = CurrentMonthActiveCount;
        }

        public int getCurrentMonthGasAmount() {
            return CurrentMonthGasAmount;
        }

        public void setCurrentMonthGasAmount(int currentMonthGasAmount) {
            CurrentMonthGasAmount = currentMonthGasAmount;
        }

        public int getCurrentMonthRecommandUserCount() {
            return CurrentMonthRecommandUserCount;
        }

        public void setCurrentMonthRecommandUserCount(int currentMonthRecommandUserCount) {
            CurrentMonthRecommandUserCount = currentMonthRecommandUserCount;
        }

        public List<SubPlatformDataBean> getSubPlatformData() {
            return SubPlatformData;
        }

        public void setSubPlatformData(List<SubPlatformDataBean> SubPlatformData) {
            this.SubPlatformData = SubPlatformData;
        }

        /**
         * One member row: Name and Phone hold values, while the four FieldName strings hold labels
         * for trade, active, real-name and phone entries, so each row carries its own captions.
         * There is no label field for CurrentMonthGasAmount or CurrentMonthRecommandUserCount.
         */
        public static class SubPlatformDataBean {
            private String Name;
            private String Phone;
            private String TradeFieldName;
            private String ActiveFieldName;
            private String RealNameFieldName;
            private String PhoneFieldName;
            /**
             * These counters are independent of PlatformDataBean's fields with the same names;
             * setting one leaves the other unchanged.
             */
            private int CurrentMonthTradeAmount;
            private int CurrentMonthActiveCount;
            private int CurrentMonthGasAmount;
            private int CurrentMonthRecommandUserCount;

            public String getTradeFieldName() {
                return TradeFieldName;
            }

            public void setTradeFieldName(String tradeFieldName) {
                TradeFieldName = tradeFieldName;
            }

            public String getActiveFieldName() {
                return ActiveFieldName;
            }

            public void setActiveFieldName(String activeFieldName) {
                ActiveFieldName = activeFieldName;
            }

            public String getRealNameFieldName() {
                return RealNameFieldName;
            }

            public void setRealNameFieldName(String realNameFieldName) {
                RealNameFieldName = realNameFieldName;
            }

            public String getPhoneFieldName() {
                return PhoneFieldName;
            }

            public void setPhoneFieldName(String phoneFieldName) {
                PhoneFieldName = phoneFieldName;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public int getCurrentMonthTradeAmount() {
                return CurrentMonthTradeAmount;
            }

            public void setCurrentMonthTradeAmount(int currentMonthTradeAmount) {
                CurrentMonthTradeAmount = currentMonthTradeAmount;
            }

            public int getCurrentMonthActiveCount() {
                return CurrentMonthActiveCount;
            }

            public void setCurrentMonthActiveCount(int currentMonthActiveCount) {
                CurrentMonthActiveCount = currentMonthActiveCount;
            }

            public int getCurrentMonthGasAmount() {
                return CurrentMonthGasAmount;
            }

            public void setCurrentMonthGasAmount(int currentMonthGasAmount) {
                CurrentMonthGasAmount = currentMonthGasAmount;
            }

            public int getCurrentMonthRecommandUserCount() {
                return CurrentMonthRecommandUserCount;
            }

            public void setCurrentMonthRecommandUserCount(int currentMonthRecommandUserCount) {
                CurrentMonthRecommandUserCount = currentMonthRecommandUserCount;
            }
        }
    }
}
