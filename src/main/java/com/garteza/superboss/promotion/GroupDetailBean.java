/*
 * Plain holder for one sub-group of a post: a name, an image url and a count.
 */
package com.garteza.superboss.promotion;

/**
 * Sub-group of a promotion post.
 */
public class GroupDetailBean {

    private String Name;
    /**
     * Count is a String, so it is shown as received and never used in arithmetic here.
     */
    private String Count;
    private String ImgUrl;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }
}
