/*
 * Holds a long TotalAmount and a list of DetailsBean entries, each pairing a long Money with a
 * SumDate string. The accessors read and write these fields directly.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * 终端管理-终端详情-近6个月交易
 */
public class TerminalHalfYearDetailBean {

    /**
     * Stored on its own and not computed from the Money values in Details, so the two can differ.
     */
    private long TotalAmount;
    private List<DetailsBean> Details;

    public long getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(long TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public static class DetailsBean {

        private long Money;
        private String SumDate;

        public String getSumDate() {
            return SumDate;
        }

        public void setSumDate(String SumDate) {
            this.SumDate = SumDate;
        }

        public long getMoney() {
            return Money;
        }

        public void setMoney(long Money) {
            this.Money = Money;
        }
    }
}
