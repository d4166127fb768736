/*
 * Builds a RecyclerView decoration that draws a horizontal line below list items, and optionally
 * one above the first. The builder collects dp sizes, a drawable and two flags. build() converts
 * the sizes to pixels and copies every setting into final locals, so later setter calls don't
 * change a decoration that was already built. getItemOffsets reserves room for each line and
 * onDraw paints the drawable into exactly that room. Both consult the same below() helper, so the
 * reserved space and the drawn lines stay in step.
 */
package com.obsarex.base.view.custom.xdivider.builder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a vertical list divider: a line of the given spacing (dp), colour or drawable, inset by left and right paddings (dp); optional
 * line above the first item and below the last one.
 */
public class XLinearBuilder {
    private final Context context;
    /**
     * The default line is 1dp high, painted with a light grey ColorDrawable.
     */
    private float spacing = 1;
    private Drawable drawable = new ColorDrawable(0xFFEEEEEE);
    private boolean showLastLine;
    private boolean showFirstTopLine;
    private float leftPadding;
    private float rightPadding;

    public XLinearBuilder(Context context) {
        this.context = context;
    }

    public XLinearBuilder setSpacing(float dp) {
        this.spacing = dp;
        return this;
    }

    public XLinearBuilder setColor(int color) {
        this.drawable = new ColorDrawable(color);
        return this;
    }

    public XLinearBuilder setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Space (dp) the line keeps from the item's left edge.
     */
    public XLinearBuilder setLeftPadding(float dp) {
        this.leftPadding = dp;
        return this;
    }

    /**
     * Space (dp) the line keeps from the item's right edge.
     */
    public XLinearBuilder setRightPadding(float dp) {
        this.rightPadding = dp;
        return this;
    }

    public XLinearBuilder setShowLastLine(boolean show) {
        this.showLastLine = show;
        return this;
    }

    public XLinearBuilder setShowFirstTopLine(boolean show) {
        this.showFirstTopLine = show;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
        // Only the reference is captured, so the same drawable object stays shared with the
        // builder.
        final Drawable line = drawable;
        final boolean last = showLastLine;
        final boolean first = showFirstTopLine;
        // The paddings are truncated to whole pixels, like the line size.
        final int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftPadding, context.getResources().getDisplayMetrics());
        final int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightPadding, context.getResources().getDisplayMetrics());
        return new RecyclerView.ItemDecoration() {
            // Decides whether a line goes under this view. A view with NO_POSITION never gets one,
            // and the last adapter item gets one only when showLastLine was set. With no adapter
            // the count is 0, so count - 1 is -1 and lines appear only if last is true.
            private boolean below(RecyclerView parent, View view) {
                int position = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
                return position != RecyclerView.NO_POSITION && (last || position < count - 1);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only adapter position 0 gets a top offset, and only when the first line is on. A
                // bottom offset of the same size goes wherever below() places a line.
                outRect.set(0, first && parent.getChildAdapterPosition(view) == 0 ? size : 0, 0, below(parent, view) ? size : 0);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only attached children are visited, so lines are painted for visible items only.
                // Their bounds reuse each child's layout edges, moved in by the left and right
                // paddings.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (first && parent.getChildAdapterPosition(child) == 0) {
                        // Fills the size-pixel gap that getItemOffsets reserved above item 0,
                        // ending at the child's top edge.
                        line.setBounds(child.getLeft() + left, child.getTop() - size, child.getRight() - right, child.getTop());
                        line.draw(c);
                    }
                    if (below(parent, child)) {
                        // With spacing 1dp at density 3, size is 3, so a child whose bottom is at
                        // 200 gets a line from y 200 to 203, inside its bottom offset.
                        line.setBounds(child.getLeft() + left, child.getBottom(), child.getRight() - right, child.getBottom() + size);
                        line.draw(c);
                    }
                }
            }
        };
    }
}
