/*
 * EditText that treats touches on the strip under its right compound drawable as a click on that
 * drawable, sending them to a separate listener instead of the text field.
 */
package com.garteza.superboss.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box whose right drawable (a scan icon) is a button of its own.
 */
public class ScanEditText extends AppCompatEditText {

    private View.OnClickListener onRightClickListener;

    public ScanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called when the right drawable is tapped.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        this.onRightClickListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable.
        Drawable right = getCompoundDrawables()[2];
        // The hit zone is the drawable's width measured in from the right padding. For example,
        // width 400, padding 16 and a 48 px icon give x ≥ 336. Without a listener or icon, every
        // touch goes to normal editing.
        if (right != null && onRightClickListener != null
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            // Every event in the zone is consumed, so the field does not move its cursor there,
            // but the listener runs only on ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onRightClickListener.onClick(this);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
