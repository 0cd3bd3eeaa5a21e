/*
 * Stores the values of a login result (user id, nickname, level, registration date, token and an
 * Android verification value) with getters and setters that do no checking.
 */
package com.garteza.superboss.model;

public class LoginBean {

    private int UserId;
    private String NickName;
    private int Level;
    private String RegDate;
    private String Token;
    /**
     * An int rather than a boolean. The class does not say which numbers mean what, so callers
     * compare the raw value.
     */
    private int IsAndroidVerify;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getIsAndroidVerify() {
        return IsAndroidVerify;
    }

    public void setIsAndroidVerify(int isAndroidVerify) {
        IsAndroidVerify = isAndroidVerify;
    }
}
