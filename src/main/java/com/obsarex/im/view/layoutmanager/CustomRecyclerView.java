/*
 * A RecyclerView that sorts each drag by its dominant axis once the drag passes the system touch
 * slop. onInterceptTouchEvent records the down point and sets the horizontalSwipe or verticalSwipe
 * flag during moves. onTouchEvent then reads those flags, so the intercept pass must run first for
 * a gesture to be classified. Both flags are cleared on down, up and cancel, so each gesture
 * starts unclassified.
 */
package com.obsarex.im.view.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView{

    public float downX;

    public float downY;

    /**
     * Scaled touch slop in pixels from ViewConfiguration; a move must exceed it, strictly, on one
     * axis before either flag is set.
     */
    public final int touchSlop;

    public boolean horizontalSwipe;

    public boolean verticalSwipe;
    public CustomRecyclerView(@NonNull Context context){
        this(context,null);
    }
    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs){
        this(context,attrs,0);
    }
    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        new StringBuilder().append("CustomRecyclerView: TouchSlop = ").append(touchSlop);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                horizontalSwipe = false;
                verticalSwipe = false;
                break;
            // Deltas are measured from the down point, not from the previous move. Example with
            // slop 8: dx 3 and dy 12 marks vertical, while dx 10 and dy 10 marks neither because
            // neither axis strictly dominates, so the event falls through to the default.
            case MotionEvent.ACTION_MOVE:
                float deltaX = e.getX() - downX;
                float deltaY = e.getY() - downY;

                // 如果垂直滑动距离大于水平滑动距离并且超过了TouchSlop，则该事件为垂直滑动
                if (Math.abs(deltaY) > touchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                    verticalSwipe = true;
                    horizontalSwipe = false;
                    return super.onInterceptTouchEvent(e); // 允许其父类处理事件
                }
                // 如果水平滑动距离大于垂直滑动距离并且超过了TouchSlop，则该事件为水平滑动
                else if (Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                    // Returning false keeps this view from intercepting, so the move continues to
                    // the touched child.
                    verticalSwipe = false;
                    horizontalSwipe = true;
                    return false; // 阻止其父类处理事件
                }
                break;
            case MotionEvent.ACTION_UP:
                horizontalSwipe = false;
                verticalSwipe = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                horizontalSwipe = false;
                verticalSwipe = false;
                break;
        }
        return super.onInterceptTouchEvent(e); // 默认情况下允许其父类处理事件
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // For a horizontal swipe, returning false reports the event as unconsumed and skips
        // RecyclerView's own scrolling.
        if (horizontalSwipe) {
            // 如果是水平滑动，则阻止其父类处理事件
            return false;
        } else if (verticalSwipe) {
            // 如果是垂直滑动，则使用默认的RecyclerView行为处理事件
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(e);
    }
}
