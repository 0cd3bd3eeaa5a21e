/*
 * Holds an earnings summary: an id, a long TotalIncome, an int CurrentMonthIncome, four int
 * balance fields, and a TitleDataBean with five title strings. All values are stored as set.
 * Nothing here computes TotalIncome from the balances or the month income, and TitleData stays
 * null until setTitleData.
 */
package com.garteza.superboss.model;

public class EarningsBean {

    private int Id;
    /**
     * TotalIncome is a long while the other amounts are int, so it can exceed 2,147,483,647, the
     * largest int. Assigning it to an int needs an explicit cast, which wraps larger values.
     */
    private long TotalIncome;
    private int CurrentMonthIncome;
    /**
     * The four balances are independent ints. Summing them as int wraps past 2,147,483,647; for
     * example, two balances of 1,500,000,000 add to the negative int -1,294,967,296.
     */
    private int ProfitBalance;
    private int TaskBalance;
    private int BackBalance;
    private int LuckBalance;
    private TitleDataBean TitleData;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public TitleDataBean getTitleData() {
        return TitleData;
    }

    public void setTitleData(TitleDataBean TitleData) {
        this.TitleData = TitleData;
    }

    public int getProfitBalance() {
        return ProfitBalance;
    }

    public void setProfitBalance(int ProfitBalance) {
        this.ProfitBalance = ProfitBalance;
    }

    public int getTaskBalance() {
        return TaskBalance;
    }

    public void setTaskBalance(int TaskBalance) {
        this.TaskBalance = TaskBalance;
    }

    public int getBackBalance() {
        return BackBalance;
    }

    public void setBackBalance(int BackBalance) {
        this.BackBalance = BackBalance;
    }

    public int getLuckBalance() {
        return LuckBalance;
    }

    public void setLuckBalance(int luckBalance) {
        LuckBalance = luckBalance;
    }

    public long getTotalIncome() {
        return TotalIncome;
    }

    public void setTotalIncome(long TotalIncome) {
        this.TotalIncome = TotalIncome;
    }

    public int getCurrentMonthIncome() {
        return CurrentMonthIncome;
    }

    public void setCurrentMonthIncome(int CurrentMonthIncome) {
        this.CurrentMonthIncome = CurrentMonthIncome;
    }

    /**
     * Static nested holder for five title strings. Its accessors keep the I1T0-style field names
     * as they stand, and any unset title is null.
     */
    public static class TitleDataBean {

        private String I1T0IncomeTitle;
        private String I1T1IncomeTitle;
        private String I2T0IncomeTitle;
        private String I2T1IncomeTitle;
        private String I2T2IncomeTitle;

        public String getI1T0IncomeTitle() {
            return I1T0IncomeTitle;
        }

        public void setI1T0IncomeTitle(String I1T0IncomeTitle) {
            this.I1T0IncomeTitle = I1T0IncomeTitle;
        }

        public String getI1T1IncomeTitle() {
            return I1T1IncomeTitle;
        }

        public void setI1T1IncomeTitle(String I1T1IncomeTitle) {
            this.I1T1IncomeTitle = I1T1IncomeTitle;
        }

        public String getI2T0IncomeTitle() {
            return I2T0IncomeTitle;
        }

        public void setI2T0IncomeTitle(String I2T0IncomeTitle) {
            this.I2T0IncomeTitle = I2T0IncomeTitle;
        }

        public String getI2T1IncomeTitle() {
            return I2T1IncomeTitle;
        }

        public void setI2T1IncomeTitle(String I2T1IncomeTitle) {
            this.I2T1IncomeTitle = I2T1IncomeTitle;
        }

        public String getI2T2IncomeTitle() {
            return I2T2IncomeTitle;
        }

        public void setI2T2IncomeTitle(String I2T2IncomeTitle) {
            this.I2T2IncomeTitle = I2T2IncomeTitle;
        }
    }

}
