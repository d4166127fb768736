// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: size and drawing helpers.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

public class XPopupUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isLayoutRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static Drawable createDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Caps the content's width and height at the given maxima (0: no cap) or sets them. */
    public static void applyPopupSize(ViewGroup content, int maxWidth, int maxHeight, int popupWidth, int popupHeight, Runnable afterApplySize) {
        // The size is applied at once rather than in a posted step as in the library, so if no
        // layout pass has run yet the measured sizes are 0 and the maxima cap nothing.
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params != null) {
            if (popupWidth > 0) {
                params.width = maxWidth > 0 ? Math.min(popupWidth, maxWidth) : popupWidth;
            } else if (maxWidth > 0 && content.getMeasuredWidth() > maxWidth) {
                params.width = maxWidth;
            }
            if (popupHeight > 0) {
                params.height = maxHeight > 0 ? Math.min(popupHeight, maxHeight) : popupHeight;
            } else if (maxHeight > 0 && content.getMeasuredHeight() > maxHeight) {
                params.height = maxHeight;
            }
            content.setLayoutParams(params);
        }
        if (afterApplySize != null) {
            afterApplySize.run();
        }
    }
}
