package com.obsarex.base.view.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

/**
 * Attach popup drawn as a bubble: above the attached view when there is room (arrow down),
 * otherwise below it (arrow up); aligned to its left or right edge as isShowLeft() says. Room is
 * counted without the soft keyboard when it shows, and with the reserve height subclasses ask
 * for.
 */
public abstract class CustomBubbleAttachPopupView extends AttachPopupView {
    public CustomBubbleLayout bubbleLayout;
    public boolean isShowKeyBoard;
    public int keyBoardHeight;
    public int showItemCount;

    public CustomBubbleAttachPopupView(@NonNull Context context) {
        super(context);
        bubbleLayout = new CustomBubbleLayout(context);
        attachPopupContainer.addView(bubbleLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected ViewGroup getContentContainer() {
        return bubbleLayout;
    }

    public CustomBubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleLayout.setBubbleColor(color);
        return this;
    }

    public CustomBubbleAttachPopupView setArrowHeight(int height) {
        bubbleLayout.setArrowHeight(height);
        return this;
    }

    public CustomBubbleAttachPopupView setArrowWidth(int width) {
        bubbleLayout.setArrowWidth(width);
        return this;
    }

    /**
     * Extra height the bubble may grow by after showing.
     */
    public int getReserveHeight() {
        return 0;
    }

    /**
     * Called with the side the arrow went to, before showing.
     */
    public abstract void initTopOrBottomSpace(CustomBubbleLayout.Look look);

    public abstract boolean isShowLeft();

    @Override
    protected void onShow() {
        View atView = popupInfo.atView;
        if (atView == null) {
            return;
        }
        int[] at = new int[2];
        atView.getLocationOnScreen(at);
        attachPopupContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = attachPopupContainer.getMeasuredHeight() + getReserveHeight();
        int screenHeight = getResources().getDisplayMetrics().heightPixels - (isShowKeyBoard ? keyBoardHeight : 0);
        boolean above = at[1] - height >= 0 || at[1] + atView.getHeight() + height > screenHeight;
        CustomBubbleLayout.Look look = above ? CustomBubbleLayout.Look.BOTTOM : CustomBubbleLayout.Look.TOP;
        bubbleLayout.setLook(look);
        initTopOrBottomSpace(look);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) attachPopupContainer.getLayoutParams();
        params.gravity = Gravity.TOP | (isShowLeft() ? Gravity.LEFT : Gravity.RIGHT);
        attachPopupContainer.setLayoutParams(params);
        int width = attachPopupContainer.getMeasuredWidth();
        int x = isShowLeft() ? at[0] : -(getResources().getDisplayMetrics().widthPixels - at[0] - atView.getWidth());
        attachPopupContainer.setTranslationX(x);
        attachPopupContainer.setTranslationY(above ? at[1] - attachPopupContainer.getMeasuredHeight() : at[1] + atView.getHeight());
        bubbleLayout.setArrowPosition(isShowLeft() ? Math.min(atView.getWidth() / 2f, width / 2f) : Math.max(width - atView.getWidth() / 2f, width / 2f));
    }
}
