/*
 * Pull-to-refresh header that shows a spinning grey progress drawable and implements the
 * SmartRefreshLayout header contract. The constructor inflates the header layout and installs a
 * ProgressDrawable in its image view. onMoving scales the image with the pull percentage.
 * onStateChanged starts the spin once the user pulls or the refresh begins, and onFinish stops it.
 * Callbacks for colours, kernel setup, release and horizontal drag are left empty.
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
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

@SuppressLint("RestrictedApi")
public class PullLoadHeader extends LinearLayout implements RefreshHeader {
    public ProgressDrawable progressDrawable;
    public ImageView imageView;

    public PullLoadHeader(Context context) {
        this(context, null, 0);
    }

    public PullLoadHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLoadHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflated layout must contain iv_refresh_header; the image view from it holds the
        // spinner for the header's whole life.
        View view = View.inflate(context, R.layout.header_pull_load, this);
        imageView = view.findViewById(R.id.iv_refresh_header);
        progressDrawable = new ProgressDrawable();
        // Opaque grey, set once, because setPrimaryColors ignores theme colours.
        progressDrawable.setColor(0xff666666);
        imageView.setImageDrawable(progressDrawable);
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
        // The scale follows the pull percentage until it reaches 1. Example: 30% of the header
        // height draws the spinner at 0.3 size. Past full height the last scale below 1 stays.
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
        // With Translate, the header slides down together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Pulling, release-ready and refreshing all start the same spinner. Calling start again
        // while it already runs happens on every move between these states.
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
        // The returned 0 asks for no extra finish time, and the spinner is stopped at once.
        progressDrawable.stop();
        return 0;
    }
}
