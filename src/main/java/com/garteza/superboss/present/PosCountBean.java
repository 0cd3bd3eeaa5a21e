/*
 * Plain data holder for machine counts, each int count paired with a String label. Fields are read
 * and written only through getters and setters, and the class has no logic of its own beyond
 * storing what it is given.
 */
package com.garteza.superboss.present;

public class PosCountBean {

    /**
     * int fields start at 0, so a count that is never set reads as zero instead of failing.
     */
    private int PosCount;        //机具总数
    private int DistributePosCount;  //已分配数
    private int UnDistributePosCount;  //未分配数

    private int ActivePosCount;      //已激活
    private int UnActivePosCount;   //未激活
    private int DisableDisPosCount; //停用

    /**
     * Each label belongs to the count field that shares its prefix. Nothing here ties a label to
     * its count, so the two can disagree. An unset label is null.
     */
    private String PosCountName;
    private String DistributePosCountName;
    private String UnDistributePosCountName;
    private String ActivePosCountName;
    private String UnActivePosCountName;
    private String DisableDisPosCountName;

    /**
     * Nothing in this class checks that PosCount equals the distributed plus undistributed counts.
     * Code that relies on that sum must check it itself.
     */
    public int getPosCount() {
        return PosCount;
    }

    public void setPosCount(int PosCount) {
        this.PosCount = PosCount;
    }

    public int getDistributePosCount() {
        return DistributePosCount;
    }

    public void setDistributePosCount(int DistributePosCount) {
        this.DistributePosCount = DistributePosCount;
    }

    public int getUnDistributePosCount() {
        return UnDistributePosCount;
    }

    public void setUnDistributePosCount(int UnDistributePosCount) {
        this.UnDistributePosCount = UnDistributePosCount;
    }

    public int getActivePosCount() {
        return ActivePosCount;
    }

    public void setActivePosCount(int ActivePosCount) {
        this.ActivePosCount = ActivePosCount;
    }

    public int getUnActivePosCount() {
        return UnActivePosCount;
    }

    public void setUnActivePosCount(int UnActivePosCount) {
        this.UnActivePosCount = UnActivePosCount;
    }

    public String getPosCountName() {
        return PosCountName;
    }

    public void setPosCountName(String PosCountName) {
        this.PosCountName = PosCountName;
    }

    public String getDistributePosCountName() {
        return DistributePosCountName;
    }

    public void setDistributePosCountName(String DistributePosCountName) {
        this.DistributePosCountName = DistributePosCountName;
    }

    public String getUnDistributePosCountName() {
        return UnDistributePosCountName;
    }

    public void setUnDistributePosCountName(String UnDistributePosCountName) {
        this.UnDistributePosCountName = UnDistributePosCountName;
    }

    public String getActivePosCountName() {
        return ActivePosCountName;
    }

    public void setActivePosCountName(String ActivePosCountName) {
        this.ActivePosCountName = ActivePosCountName;
    }

    public String getUnActivePosCountName() {
        return UnActivePosCountName;
    }

    public void setUnActivePosCountName(String UnActivePosCountName) {
        this.UnActivePosCountName = UnActivePosCountName;
    }

    public int getDisableDisPosCount() {
        return DisableDisPosCount;
    }

    /**
     * The parameter name starts lower-case, so the bare assignment targets the field and needs no
     * this.
     */
    public void setDisableDisPosCount(int disableDisPosCount) {
        DisableDisPosCount = disableDisPosCount;
    }

    public String getDisableDisPosCountName() {
        return DisableDisPosCountName;
    }

    public void setDisableDisPosCountName(String disableDisPosCountName) {
        DisableDisPosCountName = disableDisPosCountName;
    }
}
