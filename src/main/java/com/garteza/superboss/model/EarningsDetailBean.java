/*
 * Holds a titled list of per-month income details. Each DetailBean keeps a Month string and four
 * long amounts: Income, BackIncome, ProfitIncome and TaskIncome. Nothing here checks that Income
 * equals the sum of the other three, or that months are unique or ordered.
 */
package com.garteza.superboss.model;

import java.util.List;

public class EarningsDetailBean {

    private String Title;
    /**
     * Null until setDetail; getDetail returns the held list, not a copy.
     */
    private List<DetailBean> Detail;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    public static class DetailBean {
        private String Month;
        /**
         * Amounts are long here, wider than the int balances in EarningsBean, so values above
         * 2,147,483,647 fit without wrapping.
         */
        private long Income;
        private long BackIncome;
        private long ProfitIncome;
        private long TaskIncome;

        public String getMonth() {
            return Month;
        }

        public void setMonth(String Month) {
            this.Month = Month;
        }

        public long getIncome() {
            return Income;
        }

        public void setIncome(long Income) {
            this.Income = Income;
        }

        public long getBackIncome() {
            return BackIncome;
        }

        public void setBackIncome(long BackIncome) {
            this.BackIncome = BackIncome;
        }

        public long getProfitIncome() {
            return ProfitIncome;
        }

        public void setProfitIncome(long ProfitIncome) {
            this.ProfitIncome = ProfitIncome;
        }

        public long getTaskIncome() {
            return TaskIncome;
        }

        public void setTaskIncome(long TaskIncome) {
            this.TaskIncome = TaskIncome;
        }
    }
}
