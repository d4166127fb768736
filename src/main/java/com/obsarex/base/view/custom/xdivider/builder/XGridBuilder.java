/*
 * Turns dp spacings into a RecyclerView item decoration for grids. The builder only stores the
 * column and row gaps, and build() converts them to pixels once and captures them in the returned
 * decoration. The decoration splits the column gap between each cell's left and right offsets so
 * that every cell gives up nearly the same total width. It adds the row gap above every item past
 * the first row.
 */
package com.obsarex.base.view.custom.xdivider.builder;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds grid spacing (dp): between columns (spacing) and between rows (horizontal line spacing,
 * defaulting to the column spacing).
 */
public class XGridBuilder {
    private final Context context;
    private float spacing;
    /**
     * -1 marks the row gap as unset, so build() falls back to the column gap. Any negative value
     * set later does the same.
     */
    private float hLineSpacing = -1;

    public XGridBuilder(Context context) {
        this.context = context;
    }

    public XGridBuilder setSpacing(float dp) {
        this.spacing = dp;
        return this;
    }

    public XGridBuilder setHLineSpacing(float dp) {
        this.hLineSpacing = dp;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        // Pixels per dp. Multiplying by this and truncating turns 1.5dp at density 2 into 3px.
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        final int column = (int) (spacing * density);
        final int row = (int) ((hLineSpacing < 0 ? spacing : hLineSpacing) * density);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Without a GridLayoutManager the span count is 1, so col is always 0, both side
                // offsets are 0, and only the row gap applies.
                int spanCount = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int col = position % spanCount;
                // Worked example with column 30px and 3 spans: col 0 gets left 0, right 20; col 1
                // gets 10 and 10; col 2 gets 20 and 0. Each cell loses 20px, and every gap between
                // neighbours adds up to 30px.
                outRect.left = col * column / spanCount;
                outRect.right = column - (col + 1) * column / spanCount;
                // With one span per item, positions below spanCount are the first row, which gets
                // no top gap.
                outRect.top = position >= spanCount ? row : 0;
            }
        };
    }
}
