package com.garteza.superboss.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even 8 dp spacing around the cells of a grid (half on each side of a cell).
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public ItemDecoration(Context context) {
        half = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
