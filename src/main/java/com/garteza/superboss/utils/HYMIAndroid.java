package com.garteza.superboss.utils;

import android.content.Context;

/**
 * Base of the JavaScript bridges of the web screens. Each screen adds its own
 * {@code @JavascriptInterface} methods and registers the bridge under {@link #JSInterfaceTag},
 * the name pages call it by (window.HYMIAndroid).
 */
public class HYMIAndroid {

    public static final String JSInterfaceTag = "HYMIAndroid";

    public HYMIAndroid(Context context) {
    }
}
