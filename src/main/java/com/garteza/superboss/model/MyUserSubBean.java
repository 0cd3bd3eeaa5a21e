/*
 * Holds one page of sub-users: TotalCount and a Records list, where each record has an id, name,
 * phone and add-time strings, an agent name, a numeric Level with its LevelName, and a DataKey and
 * DataValue pair. Every accessor stores or returns the field as it is.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Paged sub-users.
 */
public class MyUserSubBean {

    private int TotalCount;
    /**
     * Null until set; an empty page and an unset list are different states for callers.
     */
    private List<RecordsBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private int Id;
        private String NameStr;
        private String PhoneStr;
        private String AddTimeStr;
        private String AgentName;
        /**
         * Level is a number and LevelName is its text; nothing here keeps the two in step, so
         * setting one does not change the other.
         */
        private int Level;
        private String LevelName;
        /**
         * DataKey and DataValue are independent strings, and either may be null on its own.
         */
        private String DataKey;
        private String DataValue;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getNameStr() {
            return NameStr;
        }

        public void setNameStr(String NameStr) {
            this.NameStr = NameStr;
        }

        public String getPhoneStr() {
            return PhoneStr;
        }

        public void setPhoneStr(String PhoneStr) {
            this.PhoneStr = PhoneStr;
        }

        public String getAddTimeStr() {
            return AddTimeStr;
        }

        public void setAddTimeStr(String AddTimeStr) {
            this.AddTimeStr = AddTimeStr;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String AgentName) {
            this.AgentName = AgentName;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public String getLevelName() {
            return LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }

        public String getDataKey() {
            return DataKey;
        }

        public void setDataKey(String DataKey) {
            this.DataKey = DataKey;
        }

        public String getDataValue() {
            return DataValue;
        }

        public void setDataValue(String DataValue) {
            this.DataValue = DataValue;
        }
    }
}
