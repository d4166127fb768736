/*
 * Vertical LinearLayout whose first child acts as a header and whose second child is collapsible
 * content. The content starts hidden after inflation, and each header tap flips its visibility
 * through setExpanded.
 */
package com.obsarex.base.view.custom.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A header (first child) and a content (second child) that a tap on the header shows or hides.
 */
public class ExpandableLayout extends LinearLayout {
    /**
     * Starts false, matching the content that onFinishInflate hides.
     */
    private boolean expanded;
    private StatusChangeListener statusChangeListener;

    public interface StatusChangeListener {
        void onStatusChange(boolean isExpanded);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two children from XML; with fewer, getChildAt returns null here and
        // inflation fails.
        getContentLayout().setVisibility(GONE);
        getHeaderLayout().setOnClickListener(v -> {
            if (expanded) {
                hide(true);
            } else {
                show();
            }
        });
    }

    public View getHeaderLayout() {
        return getChildAt(0);
    }

    public View getContentLayout() {
        return getChildAt(1);
    }

    public void setStatusChangeListener(StatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void show() {
        setExpanded(true);
    }

    /**
     * Collapses the content (at once; animate is a hint).
     */
    public void hide(boolean animate) {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        getContentLayout().setVisibility(expanded ? VISIBLE : GONE);
        // Called on every show or hide, even when the state does not change, e.g. show() while
        // already expanded reports true again.
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChange(expanded);
        }
    }
}
