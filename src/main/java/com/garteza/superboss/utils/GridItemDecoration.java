/*
 * Reserves space around each grid cell in getItemOffsets and paints that space in onDraw. The
 * offsets come from the item's row and column, worked out from its adapter position and the span
 * count. onDraw fills the strips between each child's edges and its decorated bounds with one
 * paint colour. The Builder sets the thickness, colour and the two edge flags. Without a color
 * call the colour stays 0, which is fully transparent.
 */
package com.garteza.superboss.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers of a GridLayoutManager list: size px of colour between columns and below each row;
 * showHeadDivider adds one above the first row, showLastDivider keeps the one below the last row.
 * Built with {@link Builder}.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();
    private final boolean showLastDivider;
    private final boolean showHeadDivider;
    private final Rect bounds = new Rect();

    private GridItemDecoration(Builder builder) {
        this.size = builder.size;
        this.paint.setColor(builder.color);
        this.paint.setStyle(Paint.Style.FILL);
        this.showLastDivider = builder.showLastDivider;
        this.showHeadDivider = builder.showHeadDivider;
    }

    /**
     * Any other layout manager counts as one column. The left and right offsets then both come out
     * 0, and only the top and bottom rules apply.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as items being removed, get no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int column = position % spanCount;
        int row = position / spanCount;
        // Index of the last row; for example 7 items in 3 spans fill rows 0 to 2, so lastRow is 2.
        // An empty adapter gives 0.
        int lastRow = count == 0 ? 0 : (count - 1) / spanCount;
        // Column gaps shared so that every cell keeps the same width.
        int left = column * size / spanCount;
        // Worked example with size 30 and 3 spans: column 0 gets left 0 and right 20, column 1
        // gets 10 and 10, column 2 gets 20 and 0. Each cell loses 20 px, and each gap between
        // neighbours adds up to 30 (20 + 10 and 10 + 20).
        int right = size - (column + 1) * size / spanCount;
        int top = row == 0 && showHeadDivider ? size : 0;
        // Every row above the last gets a bottom divider. The last row gets one only when
        // showLastDivider is set.
        int bottom = row < lastRow || showLastDivider ? size : 0;
        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds are the child plus its offsets. The first two rectangles fill the
            // full-height strips at the left and right. The last two fill the strips above and
            // below the child, between its left and right edges, so the corners are painted only
            // once.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            c.drawRect(bounds.left, bounds.top, l, bounds.bottom, paint);
            c.drawRect(r, bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(l, bounds.top, r, t, paint);
            c.drawRect(l, b, r, bounds.bottom, paint);
        }
    }

    public static class Builder {

        private final Context context;
        private int size;
        private int color;
        private boolean showLastDivider;
        private boolean showHeadDivider;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Divider thickness in px.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * Divider colour as a colour resource.
         */
        public Builder color(int colorRes) {
            // The colour resource is resolved here, so the context is used only in this call.
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder showLastDivider(boolean showLastDivider) {
            this.showLastDivider = showLastDivider;
            return this;
        }

        public Builder showHeadDivider(boolean showHeadDivider) {
            this.showHeadDivider = showHeadDivider;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
