/*
 * Gathers the data for a withdrawal: bank card details, the balance and frozen amount both as
 * numbers and as strings, amount limits and rule texts, the payout channels and past withdrawal
 * requests. The two nested static beans each hold one channel or one request. It is all plain
 * get/set storage with no validation, so the lists stay null until set, and the numeric and string
 * forms of a figure are never kept in step by this code.
 */
package com.garteza.superboss.model;

import java.util.List;

public class WithdrawBean {
    private int Id;
    private String SignUrl;
    private String BankName;
    private String BankCardNo;
    private String Phone;
    private String BankLogo;
    /**
     * Balance and BalanceStr are set separately, and changing one leaves the other as it was, so a
     * caller updating the amount must set both.
     */
    private long Balance;
    /**
     * The accessors for this field are getFreezeBalance and setFreezeBalance, so its bean-property
     * name is freezeBalance while the field is FreezeMoney; a field-based mapper and an
     * accessor-based one look for different keys.
     */
    private long FreezeMoney;
    private String FreezeMoneyMsg;
    private String FreezeMoneyName;
    private String Rule; // 金额规则
    /**
     * Nothing checks that MinCaskAmount is at most MaxCaskAmount. Both are int while Balance is
     * long, so comparing a limit with the balance widens the int to long.
     */
    private int MinCaskAmount;
    private int MaxCaskAmount;
    private String BankTime; // 到账时间规则
    private String PromptMsg;
    /**
     * Channels and CashRecords stay null until their setters run.
     */
    private List<ChannelsBean> Channels;
    private String BalanceStr;
    private String FreezeStr;
    private List<CashRecordBean> CashRecords;

    /**
     * Type is only stored and returned; no method here reads or interprets its value.
     */
    private int Type; // 钱包状态

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getSignUrl() {
        return SignUrl;
    }

    public void setSignUrl(String signUrl) {
        SignUrl = signUrl;
    }

    public String getBalanceStr() {
        return BalanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        BalanceStr = balanceStr;
    }

    public String getFreezeStr() {
        return FreezeStr;
    }

    public void setFreezeStr(String freezeStr) {
        FreezeStr = freezeStr;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankCardNo() {
        return BankCardNo;
    }

    public void setBankCardNo(String BankCardNo) {
        this.BankCardNo = BankCardNo;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getBankLogo() {
        return BankLogo;
    }

    public void setBankLogo(String bankLogo) {
        BankLogo = bankLogo;
    }

    public int getMinCaskAmount() {
        return MinCaskAmount;
    }

    public void setMinCaskAmount(int minCaskAmount) {
        MinCaskAmount = minCaskAmount;
    }

    public int getMaxCaskAmount() {
        return MaxCaskAmount;
    }

    public void setMaxCaskAmount(int maxCaskAmount) {
        MaxCaskAmount = maxCaskAmount;
    }

    public String getBankTime() {
        return BankTime;
    }

    public void setBankTime(String bankTime) {
        BankTime = bankTime;
    }

    public String getRule() {
        return Rule;
    }

    public void setRule(String rule) {
        Rule = rule;
    }

    public long getBalance() {
        return Balance;
    }

    public void setBalance(long balance) {
        Balance = balance;
    }

    public long getFreezeBalance() {
        return FreezeMoney;
    }

    public void setFreezeBalance(long freezeBalance) {
        this.FreezeMoney = freezeBalance;
    }

    public String getFreezeMoneyMsg() {
        return FreezeMoneyMsg;
    }

    public void setFreezeMoneyMsg(String freezeMoneyMsg) {
        FreezeMoneyMsg = freezeMoneyMsg;
    }

    public String getFreezeMoneyName() {
        return FreezeMoneyName;
    }

    public void setFreezeMoneyName(String freezeMoneyName) {
        FreezeMoneyName = freezeMoneyName;
    }

    public String getPromptMsg() {
        return PromptMsg;
    }

    public void setPromptMsg(String promptMsg) {
        PromptMsg = promptMsg;
    }

    public List<ChannelsBean> getChannels() {
        return Channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        Channels = channels;
    }

    public List<CashRecordBean> getCashRecords() {
        return CashRecords;
    }

    public void setCashRecords(List<CashRecordBean> cashRecords) {
        CashRecords = cashRecords;
    }

    /**
     * One entry of the Channels list. Each entry has its own IsSelected flag, and nothing here
     * limits how many entries are selected at once.
     */
    public static class ChannelsBean {
        private int ChannelType; // 提现渠道
        private String ChannelName;
        private String Content;
        /**
         * With the accessors isSelected and setSelected, the bean-property name is selected;
         * likewise IsBind becomes the property bind.
         */
        private boolean IsSelected;
        private boolean IsBind; // 【true:已绑定,false:未绑定】

        public int getChannelType() {
            return ChannelType;
        }

        public void setChannelType(int channelType) {
            ChannelType = channelType;
        }

        public String getChannelName() {
            return ChannelName;
        }

        public void setChannelName(String channelName) {
            ChannelName = channelName;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public boolean isSelected() {
            return IsSelected;
        }

        public void setSelected(boolean selected) {
            IsSelected = selected;
        }

        public boolean isBind() {
            return IsBind;
        }

        public void setBind(boolean bind) {
            IsBind = bind;
        }
    }

    public static class CashRecordBean {

        private int Id;
        private int WalletType; // 钱包类型
        private String Name; // 钱包名称
        /**
         * Amount is an int, narrower than the long balances on the outer bean, and State is held
         * as a String.
         */
        private int Amount; // 提现金额
        private String State; // 状态
        private String AddTime; // 申请时间

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getWalletType() {
            return WalletType;
        }

        public void setWalletType(int walletType) {
            WalletType = walletType;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int amount) {
            Amount = amount;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

    }
}
