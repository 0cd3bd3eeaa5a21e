package com.garteza.superboss.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawable between the items of a list. Vertical lists (orientation 1) get it below each
 * item, horizontal lists (0) to the right. drawLast adds it after the last item too, drawFirst
 * before the first one.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;
    private final boolean drawLast;
    private final boolean drawFirst;

    public MyItemDecoration(Context context, int orientation, int dividerRes, boolean drawLast) {
        this(context, orientation, dividerRes, drawLast, false);
    }

    public MyItemDecoration(Context context, int orientation, int dividerRes, boolean drawLast, boolean drawFirst) {
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.orientation = orientation;
        this.drawLast = drawLast;
        this.drawFirst = drawFirst;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        int size = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(size, 0);
    }

    private boolean hasAfter(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        return drawLast || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int size = size();
        int before = drawFirst && position == 0 ? size : 0;
        int after = hasAfter(position, parent) ? size : 0;
        if (orientation == VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                int bottom = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                int top = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
                if (hasAfter(position, parent)) {
                    divider.setBounds(left, bottom, right, bottom + size);
                    divider.draw(c);
                }
                if (drawFirst && position == 0) {
                    divider.setBounds(left, top - size, right, top);
                    divider.draw(c);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int right = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                int left = child.getLeft() - lp.leftMargin + Math.round(child.getTranslationX());
                if (hasAfter(position, parent)) {
                    divider.setBounds(right, top, right + size, bottom);
                    divider.draw(c);
                }
                if (drawFirst && position == 0) {
                    divider.setBounds(left - size, top, left, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}
