/*
 * Holds the image URL of one banner, exactly as sent.
 */
package com.garteza.superboss.model;

public class BannerBean {

    private String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }
}
