/*
 * Carries a team overview: title labels, headline figures kept as text, and two lists of labelled
 * month and day values, one for the team and one for the person. Amounts and counts are Strings,
 * so they are kept as received and never parsed here. A caller that needs arithmetic must parse
 * them and handle null or non-numeric text itself. TeamData and PersonData use the same row type,
 * so one piece of rendering code can handle either list.
 */
package com.garteza.superboss.model;

import java.util.List;

public class MyTeamBean {
    private TitleDataBean TitleData;
    /**
     * Null until set; no default such as a zero string is filled in, which holds for every String
     * field of this class.
     */
    private String TotalTradeAmount;
    private String TotalPosCount;
    private String YesterdayBackAmount;
    private String YesterdayProfitAmount;
    private String YesterdayTaskAmount;
    /**
     * Both lists are held by reference without copying and are null until their setters run, so
     * code that iterates them must check for null first.
     */
    private List<TeamDataBean> TeamData;
    /**
     * PersonData reuses TeamDataBean rather than having its own type, so a field added to
     * TeamDataBean appears in rows of both lists.
     */
    private List<TeamDataBean> PersonData;

    public TitleDataBean getTitleData() {
        return TitleData;
    }

    public void setTitleData(TitleDataBean TitleData) {
        this.TitleData = TitleData;
    }

    public String getTotalTradeAmount() {
        return TotalTradeAmount;
    }

    public void setTotalTradeAmount(String TotalTradeAmount) {
        this.TotalTradeAmount = TotalTradeAmount;
    }

    public String getTotalPosCount() {
        return TotalPosCount;
    }

    public void setTotalPosCount(String TotalPosCount) {
        this.TotalPosCount = TotalPosCount;
    }

    public String getYesterdayBackAmount() {
        return YesterdayBackAmount;
    }

    public void setYesterdayBackAmount(String YesterdayBackAmount) {
        this.YesterdayBackAmount = YesterdayBackAmount;
    }

    public String getYesterdayProfitAmount() {
        return YesterdayProfitAmount;
    }

    public void setYesterdayProfitAmount(String YesterdayProfitAmount) {
        this.YesterdayProfitAmount = YesterdayProfitAmount;
    }

    public String getYesterdayTaskAmount() {
        return YesterdayTaskAmount;
    }

    public void setYesterdayTaskAmount(String YesterdayTaskAmount) {
        this.YesterdayTaskAmount = YesterdayTaskAmount;
    }

    public List<TeamDataBean> getTeamData() {
        return TeamData;
    }

    public void setTeamData(List<TeamDataBean> TeamData) {
        this.TeamData = TeamData;
    }

    public List<TeamDataBean> getPersonData() {
        return PersonData;
    }

    public void setPersonData(List<TeamDataBean> PersonData) {
        this.PersonData = PersonData;
    }

    /**
     * Title text for the team view. Each field is an independent String with no link to the
     * figures in the outer bean, so TEAM_TOTAL_POS_COUNT need not match TotalPosCount.
     */
    public static class TitleDataBean {
        private String TEAM_TOTAL_POS_COUNT;
        private String T1T0TeamTitle;
        private String T1T2TeamTitle;
        private String T2T0TeamTitle;
        private String T3T0TeamTitle;

        public String getTEAM_TOTAL_POS_COUNT() {
            return TEAM_TOTAL_POS_COUNT;
        }

        public void setTEAM_TOTAL_POS_COUNT(String TEAM_TOTAL_POS_COUNT) {
            this.TEAM_TOTAL_POS_COUNT = TEAM_TOTAL_POS_COUNT;
        }

        public String getT1T0TeamTitle() {
            return T1T0TeamTitle;
        }

        public void setT1T0TeamTitle(String T1T0TeamTitle) {
            this.T1T0TeamTitle = T1T0TeamTitle;
        }

        public String getT1T2TeamTitle() {
            return T1T2TeamTitle;
        }

        public void setT1T2TeamTitle(String T1T2TeamTitle) {
            this.T1T2TeamTitle = T1T2TeamTitle;
        }

        public String getT2T0TeamTitle() {
            return T2T0TeamTitle;
        }

        public void setT2T0TeamTitle(String T2T0TeamTitle) {
            this.T2T0TeamTitle = T2T0TeamTitle;
        }

        public String getT3T0TeamTitle() {
            return T3T0TeamTitle;
        }

        public void setT3T0TeamTitle(String T3T0TeamTitle) {
            this.T3T0TeamTitle = T3T0TeamTitle;
        }
    }

    /**
     * One labelled row: MonthFieldName labels MonthValue and DayFieldName labels DayValue, so a
     * row reads as two name/value pairs beside TitleName. Nothing checks that a name is present
     * when its value is, or the reverse.
     */
    public static class TeamDataBean {
        private String TitleName;
        private String MonthFieldName;
        private String MonthValue;
        private String DayFieldName;
        private String DayValue;

        public String getTitleName() {
            return TitleName;
        }

        public void setTitleName(String TitleName) {
            this.TitleName = TitleName;
        }

        public String getMonthFieldName() {
            return MonthFieldName;
        }

        public void setMonthFieldName(String MonthFieldName) {
            this.MonthFieldName = MonthFieldName;
        }

        public String getMonthValue() {
            return MonthValue;
        }

        public void setMonthValue(String MonthValue) {
            this.MonthValue = MonthValue;
        }

        public String getDayFieldName() {
            return DayFieldName;
        }

        public void setDayFieldName(String DayFieldName) {
            this.DayFieldName = DayFieldName;
        }

        public String getDayValue() {
            return DayValue;
        }

        public void setDayValue(String DayValue) {
            this.DayValue = DayValue;
        }
    }
}
