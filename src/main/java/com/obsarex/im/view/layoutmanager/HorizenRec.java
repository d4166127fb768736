/*
 * A RecyclerView that claims every touch event from its children and handles it with standard
 * RecyclerView scrolling.
 */
package com.obsarex.im.view.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizenRec extends RecyclerView {

    public HorizenRec(@NonNull Context context) {
        super(context);
    }

    public HorizenRec(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizenRec(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    // 拦截所有触摸事件，交由自身处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true even for ACTION_DOWN means child item views never receive the gesture,
        // and everything goes to onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
