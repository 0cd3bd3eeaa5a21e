/*
 * Describes the payment choices for one amount: Amount and Desc strings plus a list of
 * PayTypesBean entries. Each entry has a name, a sub name, an int type, an int state, a logo, a
 * description and a Selected flag. Only getters and setters are present, so nothing here keeps
 * Selected unique across the list.
 */
package com.garteza.superboss.model;

import java.util.List;

public class PayTypeBean {

    /**
     * Amount is a String here, not an int as in the order beans, so it is kept exactly as set.
     */
    private String Amount;
    private String Desc;
    private List<PayTypesBean> PayTypes;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public List<PayTypesBean> getPayTypes() {
        return PayTypes;
    }

    public void setPayTypes(List<PayTypesBean> PayTypes) {
        this.PayTypes = PayTypes;
    }

    public static class PayTypesBean {

        private String SubName;
        private int Type;
        private String Desc;
        private int State;
        private String Name;
        private String Logo;
        /**
         * Selected defaults to false, and calling setSelected on one entry leaves the other
         * entries unchanged.
         */
        private boolean Selected;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getSubName() {
            return SubName;
        }

        public void setSubName(String SubName) {
            this.SubName = SubName;
        }

        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean Selected) {
            this.Selected = Selected;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }
    }
}
