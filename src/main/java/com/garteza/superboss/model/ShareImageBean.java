/*
 * Describes share posters: one ShareCodeUrl shared by all posters, and a list of ShareImage
 * entries. Each entry gives a poster image URL plus a Size, a Color string, and XPoint and YPoint
 * values for the code.
 */
package com.garteza.superboss.model;

import java.util.List;

/**
 * Share posters.
 */
public class ShareImageBean {

    /**
     * Content of the QR code drawn on the posters.
     */
    private String ShareCodeUrl;
    /**
     * The field and its element class share the name ShareImage; the field is null until set.
     */
    private List<ShareImage> ShareImage;

    public String getShareCodeUrl() {
        return ShareCodeUrl;
    }

    public void setShareCodeUrl(String ShareCodeUrl) {
        this.ShareCodeUrl = ShareCodeUrl;
    }

    public List<ShareImage> getShareImage() {
        return ShareImage;
    }

    public void setShareImage(List<ShareImage> ShareImage) {
        this.ShareImage = ShareImage;
    }

    public static class ShareImage {

        private String ImageUrl;
        /**
         * Side of the QR code in px.
         */
        private int Size;
        /**
         * Color is kept as text and not parsed here, so any parsing failure happens where it is
         * used.
         */
        private String Color;
        /**
         * Ints default to 0 when unset, and no check ties them to the image size.
         */
        private int XPoint;
        private int YPoint;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getSize() {
            return Size;
        }

        public void setSize(int Size) {
            this.Size = Size;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public int getXPoint() {
            return XPoint;
        }

        public void setXPoint(int XPoint) {
            this.XPoint = XPoint;
        }

        public int getYPoint() {
            return YPoint;
        }

        public void setYPoint(int YPoint) {
            this.YPoint = YPoint;
        }
    }
}
