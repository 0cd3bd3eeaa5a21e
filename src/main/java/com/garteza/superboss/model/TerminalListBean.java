/*
 * Holds a list of terminal rows with TotalCount, Index and Size counters. Each row carries an id,
 * a numeric PosType, a name, SN, TerminalId and a select flag, and the accessors store and return
 * these fields directly. Because the class carries @Deprecated, the compiler warns wherever it is
 * used outside deprecated code.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * 已废弃
 * 终端管理结构体
 */
@Deprecated
public class TerminalListBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Null until set, and returned by reference.
     */
    private List<RecordsBean> Records;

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

    public void setRecords(List<RecordsBean> Records) {
        this.Records = Records;
    }

    /**
     * Its fields are a subset of the row fields in TerminalActivatedBean.RecordsBean, with the
     * same names and types, yet the two are unrelated types and cannot be cast to each other.
     */
    public static class RecordsBean {

        private int Id;
        private int PosType;
        private String PosName;
        private String SN;
        private String TerminalId;
        private boolean select;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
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

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
