/*
 * Maps the integer page type from data (1 to 6) to a page kind. getByType returns WEB for any
 * unknown value.
 */
package com.garteza.superboss.promotion;

public enum PromotionEnum {
    PIC(1),//图文
    VIDEO(2),//视频
    WEB(3),//网页
    GROUP(4),//社群
    WEBVIDEO(5),//网页+视频
    WEBLIST(6);//网页列表

    private int type;

    PromotionEnum(int type) {
        this.type = type;
    }

    public static PromotionEnum getByType(int type) {
        if (1 == type) {
            return PIC;
        } else if (2 == type) {
            return VIDEO;
        } else if (3 == type) {
            return WEB;
        } else if (4 == type) {
            return GROUP;
        } else if (5 == type) {
            return WEBVIDEO;
        } else if (6 == type) {
            return WEBLIST;
        }
        // Any value outside 1 to 6 falls back to WEB.
        return WEB;
    }
}
