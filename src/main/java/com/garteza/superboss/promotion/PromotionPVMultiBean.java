/*
 * Wraps a post with the item type that PVMultiAdapter uses to choose its row layout.
 */
package com.garteza.superboss.promotion;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Item of PVMultiAdapter.
 */
public class PromotionPVMultiBean implements MultiItemEntity {

    /**
     * 1 picture post, 2 video post.
     */
    private int itemType;
    private PromotionPVBean Content;

    public PromotionPVMultiBean(int itemType, PromotionPVBean Content) {
        this.itemType = itemType;
        this.Content = Content;
    }

    /**
     * BaseQuickAdapter's multi-type support reads this to pick the picture or video layout.
     * PVFragment gives every item of one list the same value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public PromotionPVBean getContent() {
        return Content;
    }

    public void setContent(PromotionPVBean Content) {
        this.Content = Content;
    }
}
