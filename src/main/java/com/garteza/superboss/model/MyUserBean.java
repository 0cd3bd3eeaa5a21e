/*
 * Holds three subordinate counts as ints that default to 0 until set. Nothing here checks how
 * SubCount relates to SubUserCount or SubIndirectUserCount.
 */
package com.garteza.superboss.model;

public class MyUserBean {
    private int SubCount;
    private int SubUserCount;
    private int SubIndirectUserCount;

    public int getSubCount() {
        return SubCount;
    }

    public void setSubCount(int SubCount) {
        this.SubCount = SubCount;
    }

    public int getSubUserCount() {
        return SubUserCount;
    }

    public void setSubUserCount(int SubUserCount) {
        this.SubUserCount = SubUserCount;
    }

    public int getSubIndirectUserCount() {
        return SubIndirectUserCount;
    }

    public void setSubIndirectUserCount(int SubIndirectUserCount) {
        this.SubIndirectUserCount = SubIndirectUserCount;
    }
}
