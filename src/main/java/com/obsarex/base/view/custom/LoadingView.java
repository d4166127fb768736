/*
 * Image view that shows a ProgressDrawable and runs it only while attached to a window: it starts
 * on attach and stops on detach.
 */
package com.obsarex.base.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * Spinner that turns while shown.
 */
public class LoadingView extends androidx.appcompat.widget.AppCompatImageView {
    private final ProgressDrawable drawable = new ProgressDrawable();

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable.setColor(0xff999999);
        setImageDrawable(drawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        drawable.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super, so the drawable no longer animates once the view leaves the
        // window.
        drawable.stop();
        super.onDetachedFromWindow();
    }
}
