/*
 * Attaches a touch listener that records the press point and the view's start position. The view
 * moves with the finger once travel passes the system touch slop. On release, a click is reported
 * only if no drag began. Positions are clamped so the view stays margin pixels inside the parent.
 */
package com.obsarex.base.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a small view be dragged inside its parent, keeping the margin from the edges; a tap
 * without dragging is reported as a click.
 */
public class DragHandler {

    public interface OnDraggableClickListener {
        void onClick(View view);
    }

    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    @SuppressLint("ClickableViewAccessibility")
    public DragHandler(View view, View parent, int margin, OnDraggableClickListener clickListener) {
        // With a missing view or parent, no listener is attached.
        if (view == null || parent == null) {
            return;
        }
        int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getX();
                    startY = v.getY();
                    // Reset on each press so one drag does not suppress the next tap.
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // For example, with a 24 px slop, moving 10 across and 20 down is about 22.4
                    // px and stays a tap. Once travel passes 24 px, the view jumps to follow the
                    // whole offset from the press.
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Raw screen offsets are added to the start position. If the parent is
                        // narrower than the view plus both margins, the outer max wins and the
                        // view sits at the margin.
                        v.setX(Math.max(margin, Math.min(parent.getWidth() - v.getWidth() - margin, startX + dx)));
                        v.setY(Math.max(margin, Math.min(parent.getHeight() - v.getHeight() - margin, startY + dy)));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging && clickListener != null) {
                        clickListener.onClick(v);
                    }
                    return true;
                default:
                    // Cancel and other actions are not consumed, and the dragging flag is cleared
                    // only at the next press.
                    return false;
            }
        });
    }
}
