/*
 * Groups detail lines under one Title; each RecordsBean line holds two strings, Key and Name,
 * stored without checks.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Detail lines (name and value) of a merchant, terminal or trade.
 */
public class PosDetailBean {

    private String Title;
    /**
     * Lines keep the order of the list given to setRecords; the field is null until set.
     */
    private List<RecordsBean> Records;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<RecordsBean> getRecords() {
        return Records;
    }

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    public static class RecordsBean {

        private String Key;
        private String Name;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
