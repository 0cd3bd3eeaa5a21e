/*
 * Adds a clear icon as the right compound drawable of an AppCompatEditText. Every change of text,
 * focus or enabled state calls updateClearIcon(), which shows the icon only while the box is
 * focused, enabled and non-empty. onTouchEvent empties the box when a tap ends on the icon.
 */
package com.garteza.baselib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear button on the right. The button shows while the box has focus, is
 * enabled and holds text; tapping it empties the box.
 */
public class ClearableEditText extends AppCompatEditText {

    /**
     * Null while the super constructor runs, because the parent may already call the overridden
     * callbacks at that point.
     */
    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearDrawable = AppCompatResources.getDrawable(getContext(), androidx.appcompat.R.drawable.abc_ic_clear_material);
        // Bounds are set by hand because setCompoundDrawables draws with the drawable's own bounds
        // rather than its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Covers callbacks from the super constructor, such as onTextChanged for text from the
        // layout, which run before init() assigns the icon.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && isEnabled() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable. The view is updated only when the icon's presence differs
        // from the wanted state, and the left, top and bottom drawables are kept.
        if ((drawables[2] == clearDrawable) != show) {
            setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is measured from the right edge. With width 300, right padding 20 and a
        // 48px icon, a release at x >= 232 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
        }
        // The event is still passed on, so focus and cursor handling continue after clearing.
        return super.onTouchEvent(event);
    }
}
