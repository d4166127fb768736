/*
 * Load-more footer that shows a spinning progress drawable and plugs into the SmartRefreshLayout
 * footer contract. It inflates the same layout as the pull header and paints a grey
 * ProgressDrawable into its image view. While the footer is dragged, the image scales with the
 * drag percentage. Certain refresh states start the spinner, and onFinish stops it. Most other
 * callbacks are empty because the footer needs no colours, kernel access or horizontal drag.
 */
package com.obsarex.im.chat.view.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsarex.im.chat.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

@SuppressLint("RestrictedApi")
public class PullLoadFooter extends LinearLayout implements RefreshFooter {
    public ProgressDrawable progressDrawable;
    public ImageView imageView;

    public PullLoadFooter(Context context) {
        this(context, null, 0);
    }

    public PullLoadFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLoadFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reuses the header layout, so the footer needs the same iv_refresh_header image view in
        // it.
        View view = View.inflate(context, R.layout.header_pull_load, this);
        imageView = view.findViewById(R.id.iv_refresh_header);
        progressDrawable = new ProgressDrawable();
        // Opaque grey in ARGB form, applied before the drawable is set on the image.
        progressDrawable.setColor(0xff666666);
        imageView.setImageDrawable(progressDrawable);
    }

    @Override
    public boolean setNoMoreData(boolean b) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {}

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int footerHeight, int maxDragHeight) {}

    @Override
    public void setPrimaryColors(int... mPrimaryColors) {}

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {}

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
        // Percent grows from 0 toward 1 while dragging, so the spinner grows with it. At 1 or
        // beyond it is left at its last scale. Example: at percent 0.5 the image is drawn at half
        // size.
        if (percent < 1) {
            imageView.setScaleX(percent);
            imageView.setScaleY(percent);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move with the content rather than stay fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only these three refresh states start the spinner; every other state leaves it as it is
        // until onFinish.
        switch (newState) {
            case PullDownToRefresh:
            case ReleaseToRefresh:
            case Refreshing:
                progressDrawable.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int i, int i2) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops the spinner started in onStateChanged and returns 0 as the finish duration.
        progressDrawable.stop();
        return 0;
    }
}
