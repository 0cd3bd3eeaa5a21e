/*
 * Holds whether the user is already on the operating platform, together with a Url and a Content
 * text taken from the answer as sent.
 */
package com.garteza.superboss.model;

public class HymPlatformBean {

    /**
     * 1 when the user is already on the operating platform.
     */
    private int HymPlatform;
    /**
     * Plain text from the answer. Nothing here checks it or ties it to the value of HymPlatform.
     */
    private String Url;
    private String Content;

    public int getHymPlatform() {
        return HymPlatform;
    }

    public void setHymPlatform(int HymPlatform) {
        this.HymPlatform = HymPlatform;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
