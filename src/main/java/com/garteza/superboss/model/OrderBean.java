/*
 * Holds one page of shop orders. Each record carries an id, an order number, a State code, a
 * TotalMoney string, the buyer's name and phone, and a Goods list of GoodsBean lines with name,
 * icon, description, price and count. GoodsBean is also the goods type of OrderDetailBean, so
 * changing it affects both the list model and the detail model. All accessors store and return
 * values as they are.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Paged shop orders.
 */
public class OrderBean {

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

        private int Id;
        private String OrderNo;
        /**
         * Plain int code with no checks; an unset state reads as 0.
         */
        private int State;
        /**
         * Money is text here, unlike the fen ints in other beans, so summing it needs parsing
         * first.
         */
        private String TotalMoney;
        private String UserName;
        private String UserPhone;
        /**
         * May be null; an order with no lines and an unset list look different to callers.
         */
        private List<GoodsBean> Goods;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(String TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserPhone() {
            return UserPhone;
        }

        public void setUserPhone(String UserPhone) {
            this.UserPhone = UserPhone;
        }

        public List<GoodsBean> getGoods() {
            return Goods;
        }

        public void setGoods(List<GoodsBean> Goods) {
            this.Goods = Goods;
        }

        public static class GoodsBean {

            private String Name;
            private String Icon;
            private String Desc;
            /**
             * Price is a string and Count is an int, so a line total, such as price 9.90 with
             * Count 3 giving 29.70, has to be computed by the caller.
             */
            private String Price;
            private int Count;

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

            public String getPrice() {
                return Price;
            }

            public void setPrice(String Price) {
                this.Price = Price;
            }

            public int getCount() {
                return Count;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }
        }
    }
}
