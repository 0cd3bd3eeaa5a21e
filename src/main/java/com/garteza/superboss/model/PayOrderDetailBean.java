/*
 * Carries the detail of one payment order. It shares the id, order number, trade time, amount, pay
 * way and state fields of a PayOrderBean row, but not its icon. It adds Fee, AccountNo,
 * SettleType, Msg, TransFee, CardType, TransType, TerminalType, Attach and Qrcode. Each field has
 * only a plain getter and setter, with no checks and no derived values.
 */
package com.garteza.superboss.model;

public class PayOrderDetailBean {

    private int Id;
    private String OrderNo;
    private String TradeTime;
    /**
     * Amount and Fee are int fields while TransFee is a String, and nothing here converts between
     * them or keeps them consistent.
     */
    private int Amount;
    private int Fee;
    private String AccountNo;
    private String SettleType;
    private String PayWay;
    private String State;
    private String Msg;
    private String TransFee;
    private String CardType;
    private String TransType;
    private String TerminalType;
    private String Attach;
    /**
     * The value is stored as given; nothing here builds or checks the QR code content.
     */
    private String Qrcode;


    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    /**
     * When a parameter shares the field's name, the this. prefix is what makes the assignment
     * reach the field. Setters such as setMsg avoid the prefix by naming the parameter in lower
     * case.
     */
    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getTradeTime() {
        return TradeTime;
    }

    public void setTradeTime(String TradeTime) {
        this.TradeTime = TradeTime;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public int getFee() {
        return Fee;
    }

    public void setFee(int Fee) {
        this.Fee = Fee;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = AccountNo;
    }

    public String getSettleType() {
        return SettleType;
    }

    public void setSettleType(String SettleType) {
        this.SettleType = SettleType;
    }

    public String getPayWay() {
        return PayWay;
    }

    public void setPayWay(String PayWay) {
        this.PayWay = PayWay;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getTransFee() {
        return TransFee;
    }

    public void setTransFee(String transFee) {
        TransFee = transFee;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(String terminalType) {
        TerminalType = terminalType;
    }

    public String getAttach() {
        return Attach;
    }

    public void setAttach(String attach) {
        Attach = attach;
    }

    public String getQrcode() {
        return Qrcode;
    }

    public void setQrcode(String qrcode) {
        Qrcode = qrcode;
    }
}
