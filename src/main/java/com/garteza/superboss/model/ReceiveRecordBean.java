/*
 * Holds one page of received-terminal records: TotalCount and a Records list whose entries carry a
 * real name, a POS name, an SN string and an add time. All four entry fields are strings passed
 * through unchanged.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Paged records of received terminals.
 */
public class ReceiveRecordBean {

    /**
     * Defaults to 0 if never set, and it is not derived from the size of Records.
     */
    private int TotalCount;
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

        private String RealName;
        private String PosName;
        /**
         * Kept as a string, so leading zeros or letters in the value survive.
         */
        private String SN;
        private String AddTime;

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getPosName() {
            return PosName;
        }

        public void setPosName(String PosName) {
            this.PosName = PosName;
        }

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }
    }
}
