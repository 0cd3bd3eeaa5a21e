/*
 * Holds one page of wallet transaction records: the outer bean carries the paging numbers and the
 * list, and the nested RecordsBean holds one entry. Neither class checks anything, so TotalCount,
 * Index and Size are never compared with the list's real length.
 */
package com.garteza.superboss.model;

import java.util.List;

public class WalletRecordBean {

    private int TotalCount;
    private int Index;
    private int Size;
    /**
     * Records is null, not empty, until setRecords runs, so check for null before iterating.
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
     * The class is static, so an entry can be built and filled without an enclosing
     * WalletRecordBean instance.
     */
    public static class RecordsBean {

        private int Id;
        private String MakeUser;
        private String Name;
        /**
         * Money is an int while AddMoney is a String; the two are stored independently, and
         * nothing converts one into the other or compares them.
         */
        private int Money;
        private String Desc;
        private String TradeTime;
        private String AddMoney;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getMakeUser() {
            return MakeUser;
        }

        public void setMakeUser(String MakeUser) {
            this.MakeUser = MakeUser;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getMoney() {
            return Money;
        }

        public void setMoney(int Money) {
            this.Money = Money;
        }

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getTradeTime() {
            return TradeTime;
        }

        public void setTradeTime(String TradeTime) {
            this.TradeTime = TradeTime;
        }

        public String getAddMoney() {
            return AddMoney;
        }

        public void setAddMoney(String addMoney) {
            AddMoney = addMoney;
        }
    }
}
