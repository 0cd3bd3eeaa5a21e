/*
 * One page of posts plus the total across all pages. PVFragment compares TotalCount with pageIndex
 * times the page size to decide whether more pages exist.
 */
package com.garteza.superboss.promotion;

import java.util.List;

/**
 * Paged promotion posts.
 */
public class PromotionListBean {

    private int TotalCount;
    private List<PromotionPVBean> Records;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<PromotionPVBean> getRecords() {
        return Records;
    }

    public void setRecords(List<PromotionPVBean> Records) {
        this.Records = Records;
    }
}
