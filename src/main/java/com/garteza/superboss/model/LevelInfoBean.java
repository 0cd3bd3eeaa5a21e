/*
 * Holds the current level, protection time text, a message, an expiry date and a list of LevelBean
 * choices. LevelBean implements PickItemInterface and overrides its getName, isSelect and
 * setSelect, so the entries can go to code that works with that interface to pick an item and
 * track its selected state.
 */
package com.garteza.superboss.model;

import com.garteza.superboss.utils.PickItemInterface;

import java.util.List;

public class LevelInfoBean {

    private String CurrentLevel;
    private String ProtectTime;
    private String ProtectTimeField;
    private String Message;

    private String ExpireDate;
    /**
     * Null until set; getLevels returns this same list object.
     */
    private List<LevelBean> Levels;

    public String getCurrentLevel() {
        return CurrentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        CurrentLevel = currentLevel;
    }

    public String getProtectTime() {
        return ProtectTime;
    }

    public void setProtectTime(String protectTime) {
        ProtectTime = protectTime;
    }

    public String getProtectTimeField() {
        return ProtectTimeField;
    }

    public void setProtectTimeField(String protectTimeField) {
        ProtectTimeField = protectTimeField;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }

    public List<LevelBean> getLevels() {
        return Levels;
    }

    public void setLevels(List<LevelBean> levels) {
        Levels = levels;
    }

    public static class LevelBean implements PickItemInterface {

        private int Id;
        private String Name;
        /**
         * Days is kept as a String, so any numeric use needs parsing by the caller.
         */
        private String Days;
        /**
         * Not read from any other field here; it starts false and changes only through setSelect.
         */
        private boolean isSelect;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setName(String name) {
            Name = name;
        }

        @Override
        public String getName() {
            return Name;
        }

        public String getDays() {
            return Days;
        }

        public void setDays(String days) {
            Days = days;
        }

        @Override
        public boolean isSelect() {
            return isSelect;
        }

        @Override
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
