/*
 * ItemDecoration that reserves room for a divider in getItemOffsets and paints the drawable into
 * that room in onDraw. Both methods ask hasDivider, so the reserved space and the painting follow
 * the same rule. Orientation is compared only with LinearLayoutManager.VERTICAL; any other value
 * is handled as horizontal.
 */
package com.obsarex.base.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List divider drawn with a drawable between items (vertical lists: below items, horizontal:
 * right of items). The last item gets one only with showLast; header and footer flags say
 * whether the first item also gets one above it and the last one below it.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;
    private final boolean showLast;
    private final boolean showFirst;

    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId, boolean showLast) {
        this(context, orientation, drawableId, showLast, false, false);
    }

    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId, boolean showLast, boolean showFirst, boolean showEnd) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
        // showEnd has no separate effect: it is folded into showLast.
        this.showLast = showLast || showEnd;
        this.showFirst = showFirst;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        // A null drawable gives 0; a drawable that reports no positive intrinsic size still gets
        // 1px.
        return orientation == LinearLayoutManager.VERTICAL ? Math.max(divider.getIntrinsicHeight(), 1) : Math.max(divider.getIntrinsicWidth(), 1);
    }

    private boolean hasDivider(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example with 5 items: positions 0 to 3 always get a divider, and 4 gets one only with
        // showLast. A view with NO_POSITION, such as one being removed, gets none.
        return position != RecyclerView.NO_POSITION && (showLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = hasDivider(parent, view) ? size() : 0;
        // With showFirst, the first item also gets room above it (or left of it), in addition to
        // the divider after it.
        int first = showFirst && parent.getChildAdapterPosition(view) == 0 ? size() : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, first, 0, size);
        } else {
            outRect.set(first, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                // The divider starts at the child's bottom edge and spans the list's width inside
                // its left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight();
                // Horizontal dividers start at the child's right edge and are only as tall as the
                // child.
                divider.setBounds(left, child.getTop(), left + size(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
