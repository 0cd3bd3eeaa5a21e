/*
 * Holds a merchant summary: an overall trade total and count, plus a list of per-level
 * sub-merchant rows that each carry their own counts and trade total. The class only stores the
 * values set on it. Nothing computes Count or TotalTradeAmount from the list, so callers must keep
 * the figures consistent themselves.
 */
package com.garteza.superboss.model;

import java.util.List;

public class MerchantSummaryBean {
    /**
     * Trade amounts here are long, so totals above 2,147,483,647 fit, unlike the int amounts in
     * OperatingHomeBean.
     */
    private long TotalTradeAmount;
    private int Count;
    /**
     * The list is stored and returned as the same reference, with no copy, and stays null until
     * setSubMerchants is called.
     */
    private List<SubMerchantsBean> SubMerchants;

    public long getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(long TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<SubMerchantsBean> getSubMerchants() {
        return SubMerchants;
    }

    public void setSubMerchants(List<SubMerchantsBean> SubMerchants) {
        this.SubMerchants = SubMerchants;
    }

    /**
     * One sub-merchant row; its TotalTradeAmount is separate from the outer one and is never
     * summed into it here.
     */
    public static class SubMerchantsBean {
        private int Level;
        private String Icon;
        private String Name;
        private int TotalCount;
        private int TodayCount;
        private long TotalTradeAmount;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int level) {
            Level = level;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTodayCount() {
            return TodayCount;
        }

        public void setTodayCount(int TodayCount) {
            this.TodayCount = TodayCount;
        }

        public long getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public void setTotalTradeAmount(long TotalTradeAmount) {
            this.TotalTradeAmount = TotalTradeAmount;
        }
    }
}
