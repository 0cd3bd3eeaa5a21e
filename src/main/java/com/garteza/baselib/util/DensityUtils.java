/*
 * Reads the display metrics of the context's resources to convert dp to pixels and to get the
 * screen size in pixels.
 */
package com.garteza.baselib.util;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest integer. For example,
        // 3dp at density 2.75 is 8.25, plus 0.5 is 8.75, which casts to 8.
        return (int) (dp * density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
