/*
 * Grid spacing: half the spacing on each side of every cell, and a full spacing above each cell
 * outside the first row.
 */
package com.obsarex.base.ext.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing (px) that keeps the columns centred: equal space around every cell.
 */
public class CenterGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public CenterGridItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spacing 20 each side gets 10, so neighbouring cells sit 20 apart and the outer
        // edges 10 in.
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        outRect.top = position >= 0 && position < spanCount ? 0 : spacing;
    }
}
