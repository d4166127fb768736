/*
 * Base for clickable spans that draw in one fixed colour without an underline; subclasses supply
 * onClick.
 */
package com.obsarex.base.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Clickable text in the given colour, without underline.
 */
public abstract class ClickSpan extends ClickableSpan {
    private final int color;

    public ClickSpan(Context context, @ColorRes int colorRes) {
        // The colour resource is resolved once, at construction, using the given context.
        this.color = ContextCompat.getColor(context, colorRes);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
