/*
 * Holds one page of agents who can receive terminals: TotalCount and a Records list whose entries
 * have an Id, Name, Phone and a Select flag.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Paged agents who can receive terminals.
 */
public class TerminalReceiverBean {

    private int TotalCount;
    /**
     * Null until set.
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

        /**
         * Plain int id; an unset value reads as 0.
         */
        private int Id;
        private String Name;
        private String Phone;
        /**
         * Select is per entry, and nothing here makes it exclusive, so any rule of a single
         * selected receiver must be kept by the caller.
         */
        private boolean Select;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public boolean isSelect() {
            return Select;
        }

        public void setSelect(boolean Select) {
            this.Select = Select;
        }
    }
}
