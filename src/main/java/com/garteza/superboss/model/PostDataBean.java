/*
 * Describes one product entry as held in the PosListBean lists. It has an int Id and PosType;
 * display strings Name, Desc, HotTitle, HotDesc and Promotion; image fields Icon, ImageUrl and
 * NewIcon; a PageUrl; a String Price; and an int HotCount. All members are plain getters and
 * setters.
 */
package com.garteza.superboss.model;

public class PostDataBean {

    private int Id;
    private int PosType;
    private String Name;
    private String Icon;
    private String ImageUrl;
    /**
     * Price is a String, so it is kept exactly as set, and any arithmetic on it needs parsing
     * first.
     */
    private String Price;
    /**
     * PageUrl and ImageUrl are stored without any check of their form.
     */
    private String PageUrl;
    private String HotTitle;
    private String HotDesc;
    private String Desc;
    /**
     * HotCount is an int count, zero until set, and nothing here changes it.
     */
    private int HotCount;
    private String Promotion;
    private String NewIcon;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getPosType() {
        return PosType;
    }

    public void setPosType(int PosType) {
        this.PosType = PosType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getPageUrl() {
        return PageUrl;
    }

    public void setPageUrl(String PageUrl) {
        this.PageUrl = PageUrl;
    }

    public String getHotTitle() {
        return HotTitle;
    }

    public void setHotTitle(String HotTitle) {
        this.HotTitle = HotTitle;
    }

    public String getHotDesc() {
        return HotDesc;
    }

    public void setHotDesc(String HotDesc) {
        this.HotDesc = HotDesc;
    }

    public String getPromotion() {
        return Promotion;
    }

    public void setPromotion(String Promotion) {
        this.Promotion = Promotion;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getHotCount() {
        return HotCount;
    }

    /**
     * The lower-case parameter name lets the plain assignment reach the field without a this.
     * prefix.
     */
    public void setHotCount(int hotCount) {
        HotCount = hotCount;
    }

    public String getNewIcon() {
        return NewIcon;
    }

    public void setNewIcon(String newIcon) {
        NewIcon = newIcon;
    }
}
