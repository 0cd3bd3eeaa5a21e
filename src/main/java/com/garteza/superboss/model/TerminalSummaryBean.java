/*
 * Holds four int counts: DistributePosCount, UnDistributePosCount, UnActivePosCount and
 * ActivePosCount. Each defaults to 0, and each accessor simply reads or writes its field.
 */
package com.garteza.superboss.model;

/**
 * 终端管理-终端汇总数据
 */
public class TerminalSummaryBean {

    /**
     * No method sums or cross-checks the four counts. Each one is whatever was last set.
     */
    private int DistributePosCount;
    private int UnDistributePosCount;
    private int UnActivePosCount;
    private int ActivePosCount;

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

    public int getUnActivePosCount() {
        return UnActivePosCount;
    }

    public void setUnActivePosCount(int UnActivePosCount) {
        this.UnActivePosCount = UnActivePosCount;
    }

    public int getActivePosCount() {
        return ActivePosCount;
    }

    public void setActivePosCount(int ActivePosCount) {
        this.ActivePosCount = ActivePosCount;
    }
}
