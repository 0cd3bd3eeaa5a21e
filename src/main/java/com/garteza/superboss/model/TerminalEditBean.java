/*
 * Holds the current back type and active type as int ids, two booleans, and two option lists: one
 * of BackTypeListBean entries and one of ActiveTypeListBean entries. Each entry has an id, name,
 * description, select flag, change flag and reason. The two nested classes have the same six
 * fields and accessors but are separate types, so a list of one cannot be assigned to the other.
 * All accessors read and write fields directly, and nothing checks that CurrentBackType or
 * CurrentActiveType matches an Id in the lists.
 */
package com.garteza.superboss.model;

import java.util.List;

public class TerminalEditBean {

    private int CurrentBackType;
    private int CurrentActiveType;
    private boolean IsChangeActive;
    private boolean IsChangeBack;
    /**
     * Both lists are null until set and are returned by reference. Select flags changed on their
     * entries are therefore seen by every holder of this object.
     */
    private List<BackTypeListBean> BackTypeList;
    private List<ActiveTypeListBean> ActiveTypeList;

    /**
     * Named isIsChangeBack, so under JavaBeans naming the boolean property is isChangeBack. The
     * nested classes differ: their isChange accessors give a property named change.
     */
    public boolean isIsChangeBack() {
        return IsChangeBack;
    }

    public void setIsChangeBack(boolean IsChangeBack) {
        this.IsChangeBack = IsChangeBack;
    }

    public boolean isIsChangeActive() {
        return IsChangeActive;
    }

    public void setIsChangeActive(boolean IsChangeActive) {
        this.IsChangeActive = IsChangeActive;
    }

    public int getCurrentBackType() {
        return CurrentBackType;
    }

    public void setCurrentBackType(int CurrentBackType) {
        this.CurrentBackType = CurrentBackType;
    }

    public int getCurrentActiveType() {
        return CurrentActiveType;
    }

    public void setCurrentActiveType(int CurrentActiveType) {
        this.CurrentActiveType = CurrentActiveType;
    }

    public List<BackTypeListBean> getBackTypeList() {
        return BackTypeList;
    }

    public void setBackTypeList(List<BackTypeListBean> BackTypeList) {
        this.BackTypeList = BackTypeList;
    }

    public List<ActiveTypeListBean> getActiveTypeList() {
        return ActiveTypeList;
    }

    public void setActiveTypeList(List<ActiveTypeListBean> ActiveTypeList) {
        this.ActiveTypeList = ActiveTypeList;
    }

    public static class BackTypeListBean {

        private int Id;
        private String Name;
        private String Desc;
        /**
         * Defaults to false and is independent of IsChange, so either can be set without the
         * other.
         */
        private boolean select;
        private boolean IsChange;
        /**
         * A free string that is null until set. No code here ties it to the value of IsChange.
         */
        private String Reason;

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

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isChange() {
            return IsChange;
        }

        public void setChange(boolean change) {
            IsChange = change;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String reason) {
            Reason = reason;
        }
    }

    /**
     * Has the same fields as BackTypeListBean, but is a separate class. A change to one is not
     * reflected in the other.
     */
    public static class ActiveTypeListBean {

        private int Id;
        private String Name;
        private String Desc;
        private boolean select;
        private boolean IsChange;
        private String Reason;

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

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String reason) {
            Reason = reason;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isChange() {
            return IsChange;
        }

        public void setChange(boolean change) {
            IsChange = change;
        }
    }
}
