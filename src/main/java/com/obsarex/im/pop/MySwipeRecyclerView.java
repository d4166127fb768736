/*
 * Subclasses the library's SwipeRecyclerView so that one of its protected fields can be read from
 * outside. The touch handling is unchanged.
 */
package com.obsarex.im.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MySwipeRecyclerView extends SwipeRecyclerView {
    public MySwipeRecyclerView(Context context) {
        super(context);
    }

    public MySwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the parent's protected mOldTouchedPosition field as it stands at the moment of the
     * call.
     */
    public int getOpenMenuPos(){
        return mOldTouchedPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }
}
