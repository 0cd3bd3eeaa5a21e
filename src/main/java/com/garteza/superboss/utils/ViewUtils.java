package com.garteza.superboss.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewUtils {

    /**
     * Half-bold text: the glyphs get a thin stroke, lighter than a bold typeface.
     */
    public static void setTextMiddleBold(TextView textView) {
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        textView.invalidate();
    }

    /**
     * Sets the compound drawables by resource id; 0 means none on that side.
     */
    public static void setDrawable(Context context, TextView textView, int left, int top, int right, int bottom) {
        textView.setCompoundDrawablesWithIntrinsicBounds(get(context, left), get(context, top),
                get(context, right), get(context, bottom));
    }

    private static Drawable get(Context context, int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }
}
