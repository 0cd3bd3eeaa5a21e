/*
 * Holds a total count, a team amount, a direct amount and a list of per-user trade records.
 */
package com.garteza.superboss.model;

import java.util.List;

public class AnKeBean {

    private int TotalCount;
    /**
     * TotalTeamAmount is a String while TotalDirectAmount is a long, so the string must be parsed
     * before the two can be combined.
     */
    private String TotalTeamAmount;
    private long TotalDirectAmount;
    /**
     * DetailList stays null until set, and its getter hands back the list itself.
     */
    private List<RecordsBean> DetailList;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getTotalTeamAmount() {
        return TotalTeamAmount;
    }

    public void setTotalTeamAmount(String totalTeamAmount) {
        TotalTeamAmount = totalTeamAmount;
    }

    public long getTotalDirectAmount() {
        return TotalDirectAmount;
    }

    public void setTotalDirectAmount(long totalDirectAmount) {
        TotalDirectAmount = totalDirectAmount;
    }

    public List<RecordsBean> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<RecordsBean> detailList) {
        DetailList = detailList;
    }

    /**
     * Each record pairs a user name with a trade amount, both kept as text.
     */
    public static class RecordsBean {

        private String UserName;
        private String TotalTradeAmount;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getTotalTradeAmount() {
            return TotalTradeAmount;
        }

        public void setTotalTradeAmount(String totalTradeAmount) {
            TotalTradeAmount = totalTradeAmount;
        }
    }
}
