/*
 * Carries one prize or advert entry: an image, a Type code from the listed kinds, and a goods id,
 * position type, URL and title, all stored and returned unchanged by plain accessors.
 */
package com.garteza.superboss.model;

/**
 * Prize or activity advert shown on the home and reward pages.
 */
public class LuckWinBean {

    /**
     * The getter is named isIsWinning because the field name itself already starts with Is.
     */
    private boolean IsWinning;
    private String ImageUrl;
    /**
     * 1 rules page, 2 product, 3 share, 4 H5 page, 5 shop.
     */
    private int Type;
    /**
     * Plain int, so a missing value reads as 0 rather than null.
     */
    private int GoodsId;
    private int PosType;
    /**
     * Null when never set, so a caller must check it before use.
     */
    private String Url;
    private String Title;

    public boolean isIsWinning() {
        return IsWinning;
    }

    public void setIsWinning(boolean IsWinning) {
        this.IsWinning = IsWinning;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(int GoodsId) {
        this.GoodsId = GoodsId;
    }

    public int getPosType() {
        return PosType;
    }

    public void setPosType(int PosType) {
        this.PosType = PosType;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
