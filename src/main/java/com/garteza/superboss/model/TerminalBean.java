/*
 * Holds a list of managed terminals with TotalCount, Index and Size counters. Each RecordsBean row
 * holds one terminal's identifiers, merchant and agent names, several time strings, type names and
 * a set of boolean flags. Every accessor stores or returns its field directly, without validation,
 * copying or conversion. The boolean flags are read through isX and written through setX methods
 * whose names drop the field's Is prefix, while the int fields keep getIsX names. Search for a
 * flag by its shortened accessor name.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * 终端管理结构体
 */
public class TerminalBean {

    /**
     * These counters are independent of Records. Nothing recomputes TotalCount from the list size.
     */
    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Null until set. The getter hands out the same list, not a copy.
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
     * A static nested row type, distinct from the RecordsBean classes nested in the other model
     * classes despite sharing the name.
     */
    public static class RecordsBean {

        private int Id;
        private String TerminalId;
        private String MerchantName;
        private String MerchantNo;
        private String DirectAgentName;
        private String AgentName;
        private String StateName;
        private String AddTime;
        private String DistTime;
        private String StartTime;
        /**
         * PosType is numeric while PosTypeName is a separate text field. Setting one does not
         * update the other.
         */
        private int PosType;
        private String PosTypeName;
        private String TerminalModeName;
        private String ActiveTypeName;
        private String Qrcode;
        /**
         * An int rather than a boolean like the flags below, so values other than 0 and 1 are
         * stored as given.
         */
        private int IsSelfPos;
        /**
         * These booleans default to false. Under JavaBeans naming, an accessor pair such as
         * isChangeActive/setChangeActive exposes a property called changeActive, not
         * IsChangeActive, because the accessors drop the Is prefix.
         */
        private boolean IsChangeActive;
        private boolean IsModify;
        private boolean IsUnbind;
        private boolean IsRebind;
        private boolean IsChangeRate;
        private boolean IsCallBack;
        /**
         * An int display flag that sits next to the Qrcode string. The two are stored separately,
         * and no method derives one from the other.
         */
        private int IsShowQrcode;
        private boolean IsSelected;
        /**
         * Spelled Sn here, while TerminalActivatedBean and TerminalListBean use SN, so the getters
         * are getSn and getSN respectively.
         */
        private String Sn;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getMerchantNo() {
            return MerchantNo;
        }

        public void setMerchantNo(String MerchantNo) {
            this.MerchantNo = MerchantNo;
        }

        public String getDirectAgentName() {
            return DirectAgentName;
        }

        public void setDirectAgentName(String DirectAgentName) {
            this.DirectAgentName = DirectAgentName;
        }

        public String getAgentName() {
            return AgentName;
        }

        public void setAgentName(String AgentName) {
            this.AgentName = AgentName;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getDistTime() {
            return DistTime;
        }

        public void setDistTime(String DistTime) {
            this.DistTime = DistTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int PosType) {
            this.PosType = PosType;
        }

        public String getPosTypeName() {
            return PosTypeName;
        }

        public void setPosTypeName(String PosTypeName) {
            this.PosTypeName = PosTypeName;
        }

        public String getTerminalModeName() {
            return TerminalModeName;
        }

        public void setTerminalModeName(String TerminalModeName) {
            this.TerminalModeName = TerminalModeName;
        }

        public String getActiveTypeName() {
            return ActiveTypeName;
        }

        public void setActiveTypeName(String ActiveTypeName) {
            this.ActiveTypeName = ActiveTypeName;
        }

        public String getQrcode() {
            return Qrcode;
        }

        public void setQrcode(String Qrcode) {
            this.Qrcode = Qrcode;
        }

        public int getIsSelfPos() {
            return IsSelfPos;
        }

        public void setIsSelfPos(int IsSelfPos) {
            this.IsSelfPos = IsSelfPos;
        }

        public boolean isChangeActive() {
            return IsChangeActive;
        }

        /**
         * The parameter name differs from the field name, so the assignment works without this. A
         * parameter named IsChangeActive would shadow the field, and the assignment would then
         * change nothing.
         */
        public void setChangeActive(boolean ChangeActive) {
            IsChangeActive = ChangeActive;
        }

        public boolean isModify() {
            return IsModify;
        }

        public void setModify(boolean Modify) {
            IsModify = Modify;
        }

        public boolean isUnbind() {
            return IsUnbind;
        }

        public void setUnbind(boolean Unbind) {
            IsUnbind = Unbind;
        }

        public boolean isRebind() {
            return IsRebind;
        }

        public void setRebind(boolean Rebind) {
            IsRebind = Rebind;
        }

        public boolean isChangeRate() {
            return IsChangeRate;
        }

        public void setChangeRate(boolean ChangeRate) {
            IsChangeRate = ChangeRate;
        }

        public boolean isCallBack() {
            return IsCallBack;
        }

        public void setCallBack(boolean CallBack) {
            IsCallBack = CallBack;
        }

        public boolean isSelected() {
            return IsSelected;
        }

        public void setSelected(boolean Selected) {
            IsSelected = Selected;
        }

        public int getIsShowQrcode() {
            return IsShowQrcode;
        }

        public void setIsShowQrcode(int IsShowQrcode) {
            this.IsShowQrcode = IsShowQrcode;
        }

        public String getSn() {
            return Sn;
        }

        public void setSn(String sn) {
            Sn = sn;
        }
    }
}
