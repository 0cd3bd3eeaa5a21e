/*
 * Deprecated holder for an agent order form: a list of package options, the agent's name and
 * phone, and a default address. Each package entry keeps its pricing, its count fields and a
 * selection flag that setSelected toggles. Nothing here computes totals or validates counts;
 * callers read and write the fields directly.
 */
package com.garteza.superboss.model;

import java.util.List;

@Deprecated
public class CreateAgentOrderBean {

    /**
     * Null until setPackages is called. getPackages returns the held list itself, so changes made
     * through it are visible in this bean.
     */
    private List<PackagesBean> Packages;

    /**
     * 代理商姓名
     */
    private String AgentName;
    /**
     * 代理商手机号
     */
    private String AgentPhone;

    /**
     * AddressBean resolves from this same package, since it has no import.
     */
    private AddressBean DefaultAddress;

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public String getAgentPhone() {
        return AgentPhone;
    }

    public void setAgentPhone(String agentPhone) {
        AgentPhone = agentPhone;
    }

    public AddressBean getDefaultAddress() {
        return DefaultAddress;
    }

    public void setDefaultAddress(AddressBean DefaultAddress) {
        this.DefaultAddress = DefaultAddress;
    }


    public List<PackagesBean> getPackages() {
        return Packages;
    }

    public void setPackages(List<PackagesBean> Packages) {
        this.Packages = Packages;
    }


    /**
     * Static nested class, so instances exist without an outer CreateAgentOrderBean.
     */
    public static class PackagesBean {

        private int Id;
        private int PosType;
        private String PosName;
        private String Icon;
        /**
         * MinCount, CurrCount and AddCount are independent ints; no setter enforces any relation
         * between them, such as CurrCount staying at or above MinCount.
         */
        private int MinCount;
        private int CurrCount;
        private int AddCount;
        private int Price;
        private String Desc;
        private boolean IsSelected;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        /**
         * Name is kept apart from PosName, and each is set and read independently.
         */
        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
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

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public int getMinCount() {
            return MinCount;
        }

        public void setMinCount(int MinCount) {
            this.MinCount = MinCount;
        }

        public int getCurrCount() {
            return CurrCount;
        }

        public void setCurrCount(int currCount) {
            CurrCount = currCount;
        }

        public int getAddCount() {
            return AddCount;
        }

        public void setAddCount(int AddCount) {
            this.AddCount = AddCount;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        /**
         * These accessors drop the Is prefix of the IsSelected field, unlike isIsPay in the card
         * bean. The flag is false until set.
         */
        public boolean isSelected() {
            return IsSelected;
        }

        public void setSelected(boolean selected) {
            IsSelected = selected;
        }
    }

}
