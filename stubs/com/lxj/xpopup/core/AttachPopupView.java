// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: content placed next to the view it is attached to, on the side of it that has room.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected ViewGroup getContentContainer() {
        return attachPopupContainer;
    }

    @Override
    protected void onShow() {
        super.onShow();
        View atView = popupInfo.atView;
        if (atView != null) {
            int[] at = new int[2];
            atView.getLocationOnScreen(at);
            float y = popupInfo.popupPosition == PopupPosition.Top ? at[1] - attachPopupContainer.getHeight() : at[1] + atView.getHeight();
            // on the side of the anchor that has room: from its left edge rightwards, else from its right edge leftwards (the offset mirrored)
            int windowWidth = getResources().getDisplayMetrics().widthPixels;
            attachPopupContainer.measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            int width = attachPopupContainer.getMeasuredWidth();
            boolean right = at[0] + popupInfo.offsetX + width <= windowWidth;
            attachPopupContainer.setTranslationX(right ? at[0] + popupInfo.offsetX : at[0] + atView.getWidth() - width - popupInfo.offsetX);
            attachPopupContainer.setTranslationY(y + popupInfo.offsetY);
        }
    }
}
