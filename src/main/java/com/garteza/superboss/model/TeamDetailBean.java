/*
 * Holds one team detail result: summed active, inactive and trade figures, the values TotalCount,
 * Index and Size, and a list of per-member RecordsBean rows. Every accessor only reads or writes
 * its field, with no checks and no derived values. So the sums, counts and list hold whatever the
 * caller sets, and nothing keeps them consistent with one another.
 */
package com.garteza.superboss.model;

import java.util.List;

public class TeamDetailBean {

    private int SubTotalActiveCount;
    private int SubTotalUnActiveCount;
    /**
     * Trade amounts are held as long while counts are int, so an amount above the int limit of
     * 2147483647 still fits; this class does not fix the unit of the amount.
     */
    private long SubTotalTradeAmount;
    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Stays null until setRecords is called. Nothing checks that its length matches Size or
     * TotalCount, or that adding up the rows gives the SubTotal fields.
     */
    private List<RecordsBean> Records;

    public int getSubTotalActiveCount() {
        return SubTotalActiveCount;
    }

    public void setSubTotalActiveCount(int SubTotalActiveCount) {
        this.SubTotalActiveCount = SubTotalActiveCount;
    }

    public int getSubTotalUnActiveCount() {
        return SubTotalUnActiveCount;
    }

    public void setSubTotalUnActiveCount(int SubTotalUnActiveCount) {
        this.SubTotalUnActiveCount = SubTotalUnActiveCount;
    }

    public long getSubTotalTradeAmount() {
        return SubTotalTradeAmount;
    }

    public void setSubTotalTradeAmount(long SubTotalTradeAmount) {
        this.SubTotalTradeAmount = SubTotalTradeAmount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    /**
     * Stores the given list reference, not a copy, so later changes through the caller's list show
     * up in getRecords; passing null clears the rows.
     */
    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    /**
     * One member's row: a user id, name and level strings, the figures ActiveCount, UnActiveCount
     * and TradeAmount, and a title string for each figure, so every row carries its own labels
     * beside its numbers.
     */
    public static class RecordsBean {

        private int UserId;
        private String Name;
        private String LevelName;
        private String ActiveCountTitle;
        private String UnActiveCountTitle;
        private String TradeAmountTitle;
        private String SubTitle;
        private int ActiveCount;
        private int UnActiveCount;
        private long TradeAmount;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }

        public String getActiveCountTitle() {
            return ActiveCountTitle;
        }

        public void setActiveCountTitle(String ActiveCountTitle) {
            this.ActiveCountTitle = ActiveCountTitle;
        }

        public String getUnActiveCountTitle() {
            return UnActiveCountTitle;
        }

        public void setUnActiveCountTitle(String UnActiveCountTitle) {
            this.UnActiveCountTitle = UnActiveCountTitle;
        }

        public String getTradeAmountTitle() {
            return TradeAmountTitle;
        }

        public void setTradeAmountTitle(String TradeAmountTitle) {
            this.TradeAmountTitle = TradeAmountTitle;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public int getActiveCount() {
            return ActiveCount;
        }

        public void setActiveCount(int ActiveCount) {
            this.ActiveCount = ActiveCount;
        }

        public int getUnActiveCount() {
            return UnActiveCount;
        }

        public void setUnActiveCount(int UnActiveCount) {
            this.UnActiveCount = UnActiveCount;
        }

        public long getTradeAmount() {
            return TradeAmount;
        }

        public void setTradeAmount(long TradeAmount) {
            this.TradeAmount = TradeAmount;
        }
    }
}
