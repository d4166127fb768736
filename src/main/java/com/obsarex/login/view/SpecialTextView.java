/*
 * After every layout, moves the start compound drawable upward so that, when the text wraps, the
 * icon sits level with the first line instead of the vertical centre of the text block.
 * updateDrawableBounds derives the offset from the content height and the visible line count, then
 * reassigns the drawables so the new bounds take effect.
 */
package com.obsarex.login.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 多行文本时将起始图标上移，使其与第一行文字对齐
 */

public class SpecialTextView extends AppCompatTextView {
    public SpecialTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateDrawableBounds() {
        Drawable drawable = getCompoundDrawablesRelative()[0];
        if (drawable == null) {
            return;
        }
        // Lines beyond the max-lines limit are not drawn, so they must not add to the offset.
        int lines = Math.min(getLineCount(), getMaxLines());
        int mainDrawableHeight = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        // The icon moves up by half the height taken by every line but the first. For example, a
        // content height of 120 and 3 lines gives 120 × (2/3) × −1 / 2 = −40, and a single line
        // gives 0, which leaves the icon centred.
        int drawableHeight = (int) (mainDrawableHeight * (1 - 1f / lines) * -1 / 2);
        drawable.setBounds(0, drawableHeight, drawable.getIntrinsicWidth(), drawableHeight + drawable.getIntrinsicHeight());
        // The relative setter keeps each drawable's current bounds, so passing the same drawables
        // back applies the new top offset.
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1],
            getCompoundDrawablesRelative()[2], getCompoundDrawablesRelative()[3]);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateDrawableBounds();
    }

}
