/*
 * Holds one cart answer: the address an order would ship to and the cart rows. Each row carries
 * its goods data, a unit price in fen, its count with MinCount and AddCount beside it, an input
 * hint and a Selected flag.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Shopping cart with the address the order would go to.
 */
public class CartBean {

    /**
     * Null when the user has no address yet.
     */
    private AddressBean Address;
    /**
     * One entry per cart row, each with its own row Id and GoodsId.
     */
    private List<CartsBean> Carts;

    public AddressBean getAddress() {
        return Address;
    }

    public void setAddress(AddressBean Address) {
        this.Address = Address;
    }

    public List<CartsBean> getCarts() {
        return Carts;
    }

    public void setCarts(List<CartsBean> Carts) {
        this.Carts = Carts;
    }

    /**
     * One cart row. Its Id names the row and GoodsId names the goods, so the two must not be
     * swapped when either is sent back.
     */
    public static class CartsBean {

        /**
         * Id of the cart row.
         */
        private int Id;
        /**
         * Separate from the row Id above. The same goods may be identified here while the row has
         * a different number.
         */
        private int GoodsId;
        private String Name;
        private String Icon;
        private String Desc;
        /**
         * In fen.
         */
        private int Price;
        /**
         * Price is an int in fen, so a Price of 9900 is 99.00 yuan. It has to be divided by 100
         * before it is shown as yuan.
         */
        private int Count;
        private int MinCount;
        private int AddCount;
        private String InputCountHint;
        private boolean Selected;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(int GoodsId) {
            this.GoodsId = GoodsId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getMinCount() {
            return MinCount;
        }

        public void setMinCount(int MinCount) {
            this.MinCount = MinCount;
        }

        public int getAddCount() {
            return AddCount;
        }

        public void setAddCount(int AddCount) {
            this.AddCount = AddCount;
        }

        public String getInputCountHint() {
            return InputCountHint;
        }

        public void setInputCountHint(String InputCountHint) {
            this.InputCountHint = InputCountHint;
        }

        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean Selected) {
            this.Selected = Selected;
        }
    }
}
