/*
 * Data holder for one news row that NewsActivity lists: title, cover image address and send time
 * for display, plus Detail, the page opened on tap.
 */
package com.garteza.superboss.recommend;

/**
 * News item.
 */
public class NewBean {

    private String Title;
    private String CoverImg;
    /**
     * Shown as given, with no parsing.
     */
    private String SendTime;
    /**
     * Url of the article.
     */
    private String Detail;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(String CoverImg) {
        this.CoverImg = CoverImg;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String SendTime) {
        this.SendTime = SendTime;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }
}
