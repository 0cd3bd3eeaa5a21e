/*
 * Draws one drawable as a divider between rows of a RecyclerView. getItemOffsets reserves a gap as
 * tall as the drawable below each row that should get one, and above row 0 when drawFirst is set.
 * onDraw then paints the drawable into those gaps. Both methods decide through the same hasAfter
 * and position-0 checks, so the reserved space and the painted strips stay in step.
 */
package com.garteza.superboss.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawable below each item of a vertical list (every caller's orientation). drawLast adds
 * it after the last item too, drawFirst before the first one.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null when the resource gives no drawable; size() then yields 0, so no space is
     * reserved and onDraw returns at once.
     */
    private final Drawable divider;
    private final boolean drawLast;
    private final boolean drawFirst;

    public MyItemDecoration(Context context, int orientation, int dividerRes, boolean drawLast) {
        this(context, orientation, dividerRes, drawLast, false);
    }

    public MyItemDecoration(Context context, int orientation, int dividerRes, boolean drawLast, boolean drawFirst) {
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.drawLast = drawLast;
        this.drawFirst = drawFirst;
    }

    /**
     * Divider thickness is the intrinsic height clamped to at least 0, because drawables without a
     * fixed size, such as a plain color, report -1.
     */
    private int size() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 0);
    }

    /**
     * Decides whether a divider goes below the row at this position. With drawLast it always does,
     * otherwise every row but the last gets one. For example, with 5 items and drawLast false,
     * positions 0–3 get one and 4 does not. Without an adapter the count is 0, so only drawLast
     * can make this true.
     */
    private boolean hasAfter(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        return drawLast || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position, so they get no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int size = size();
        // The top inset applies only to row 0 with drawFirst. For example, size 2 gives (0, 2, 0,
        // 2) for row 0 of a longer list.
        outRect.set(0, drawFirst && position == 0 ? size : 0, 0, hasAfter(position, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        if (size == 0) {
            return;
        }
        // Strips span the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (hasAfter(position, parent)) {
                // The strip starts below the child's bottom margin and adds translationY, so the
                // divider follows rows during item animations.
                int bottom = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, bottom, right, bottom + size);
                divider.draw(c);
            }
            if (drawFirst && position == 0) {
                // Mirrors the bottom case: the strip ends at the child's top edge above its top
                // margin.
                int top = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top - size, right, top);
                divider.draw(c);
            }
        }
    }
}
