/*
 * Holds a list of terminal change records together with TotalCount, Index and Size counters. Each
 * RecordsBean row carries a ChangeType with old and new values, an AddTime, a numeric State with a
 * matching StateValue string, and a Msg text. All accessors store and return fields directly, with
 * no checks or conversions. The nested RecordsBean shares its name with the rows in the other
 * terminal models but is a distinct type, so qualify it by its outer class when two are in scope.
 */
package com.garteza.superboss.model;

import java.util.List;

public class TerminalActiveRecordBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Stored and returned by reference, and null until setRecords is called.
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

    public static class RecordsBean {

        private int Id;
        /**
         * Spelled TerminalID with a capital ID here, while the other terminal models use
         * TerminalId. The accessor names therefore differ between them: getTerminalID versus
         * getTerminalId.
         */
        private String TerminalID;
        private int PosType;
        private String PosName;
        private String ChangeType;
        /**
         * The old and new values are plain strings, with no comparison or link to ChangeType in
         * this class.
         */
        private String OldTypeValue;
        private String NewTypeValue;
        private String AddTime;
        private String StateValue;
        private String Msg;
        /**
         * State (int) and StateValue (String) are set independently, and no method keeps them
         * consistent.
         */
        private int State;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTerminalID() {
            return TerminalID;
        }

        public void setTerminalID(String TerminalID) {
            this.TerminalID = TerminalID;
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

        public String getChangeType() {
            return ChangeType;
        }

        public void setChangeType(String ChangeType) {
            this.ChangeType = ChangeType;
        }

        public String getOldTypeValue() {
            return OldTypeValue;
        }

        public void setOldTypeValue(String OldTypeValue) {
            this.OldTypeValue = OldTypeValue;
        }

        public String getNewTypeValue() {
            return NewTypeValue;
        }

        public void setNewTypeValue(String NewTypeValue) {
            this.NewTypeValue = NewTypeValue;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public String getStateValue() {
            return StateValue;
        }

        public void setStateValue(String stateValue) {
            StateValue = stateValue;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }
    }
}
