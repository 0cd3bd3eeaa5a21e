/*
 * Wraps one ProductManagerBean RewardsBean with an item type and a DYJ flag, so a multi-type list
 * adapter can pick a layout per row through the MultiItemEntity getItemType method.
 */
package com.garteza.superboss.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Item of AgentMulAdapter.
 */
public class RewardMulBean implements MultiItemEntity {

    /**
     * 1 or 2, the two item layouts of AgentMulAdapter.
     */
    private int itemType;
    private boolean DYJ;
    private ProductManagerBean.PosDataBean.RewardsBean Content;

    /**
     * Stores all three values as given; itemType is not checked against 1 or 2, and Content may be
     * null.
     */
    public RewardMulBean(int itemType, boolean DYJ, ProductManagerBean.PosDataBean.RewardsBean Content) {
        this.itemType = itemType;
        this.DYJ = DYJ;
        this.Content = Content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isDYJ() {
        return DYJ;
    }

    public void setDYJ(boolean DYJ) {
        this.DYJ = DYJ;
    }

    public ProductManagerBean.PosDataBean.RewardsBean getContent() {
        return Content;
    }

    public void setContent(ProductManagerBean.PosDataBean.RewardsBean Content) {
        this.Content = Content;
    }
}
