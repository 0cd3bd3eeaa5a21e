/*
 * Carries one user's profile and account figures as a plain mutable bean with no checks, defaults
 * or derived values: each of the eighteen private fields has one public getter and one setter. A
 * field that is never set keeps the Java default of 0, false or null, so callers reading the name,
 * URL or code strings should expect null. Setters whose parameter is lowercase assign without
 * this, which works only because the parameter and the field differ in case.
 */
package com.garteza.superboss.model;

public class UserInfoBean {

    private int Id;
    private String Phone;
    private String RealName;
    private String Avatar;
    /**
     * Level is a number and LevelName a separate string, and nothing here keeps the two
     * consistent, so setting one leaves the other unchanged.
     */
    private int Level;
    private String LevelName;
    private String IDCard;
    private int State;
    private boolean NeedCertification;
    private boolean BindBankCard;
    /**
     * The four balances are long, while the wallet and withdrawal record amounts are int, so
     * copying a balance into those fields needs a narrowing cast that wraps above
     * Integer.MAX_VALUE.
     */
    private long ProfitBalance;
    private long TaskBalance;
    private long BackBalance;
    private long LuckBalance;
    private String PhotoUrl;
    private String InvitedCode;
    private String IdentityName;
    private String AccountName;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public long getProfitBalance() {
        return ProfitBalance;
    }

    public void setProfitBalance(long profitBalance) {
        ProfitBalance = profitBalance;
    }

    public long getTaskBalance() {
        return TaskBalance;
    }

    public void setTaskBalance(long taskBalance) {
        TaskBalance = taskBalance;
    }

    public long getBackBalance() {
        return BackBalance;
    }

    public void setBackBalance(long backBalance) {
        BackBalance = backBalance;
    }

    public long getLuckBalance() {
        return LuckBalance;
    }

    public void setLuckBalance(long luckBalance) {
        LuckBalance = luckBalance;
    }

    /**
     * The boolean accessors use the is prefix, so a bean-property view names these bindBankCard
     * and needCertification even though the fields are BindBankCard and NeedCertification.
     */
    public boolean isBindBankCard() {
        return BindBankCard;
    }

    public void setBindBankCard(boolean bindBankCard) {
        BindBankCard = bindBankCard;
    }

    public boolean isNeedCertification() {
        return NeedCertification;
    }

    public void setNeedCertification(boolean needCertification) {
        NeedCertification = needCertification;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public String getInvitedCode() {
        return InvitedCode;
    }

    public void setInvitedCode(String invitedCode) {
        InvitedCode = invitedCode;
    }

    public String getIdentityName() {
        return IdentityName;
    }

    public void setIdentityName(String identityName) {
        IdentityName = identityName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }
}
