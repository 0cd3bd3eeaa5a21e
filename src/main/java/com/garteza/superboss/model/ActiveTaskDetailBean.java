/*
 * Holds a titled detail with two totals, each paired with its own field-name string, and a list of
 * key/name records. Every value here is a String, totals included, and nothing links a total to
 * its field name except that both are set.
 */
package com.garteza.superboss.model;

import java.util.List;

public class ActiveTaskDetailBean {

    private String Title;
    private String TotalCount;
    private String TotalAmount;
    private String TotalCountFieldName;
    private String TotalAmountFieldName;
    /**
     * The field has the same name as the imported List type. Java resolves the name by context, so
     * List in a type position still means java.util.List, and the bare name in getList and setList
     * means this field.
     */
    private List<RecordsBean> List;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTotalCountFieldName() {
        return TotalCountFieldName;
    }

    public void setTotalCountFieldName(String totalCountFieldName) {
        TotalCountFieldName = totalCountFieldName;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public String getTotalAmountFieldName() {
        return TotalAmountFieldName;
    }

    public void setTotalAmountFieldName(String totalAmountFieldName) {
        TotalAmountFieldName = totalAmountFieldName;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public List<RecordsBean> getList() {
        return List;
    }

    public void setList(List<RecordsBean> list) {
        List = list;
    }

    public static class RecordsBean {
        private String Key;
        private String Name;

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
