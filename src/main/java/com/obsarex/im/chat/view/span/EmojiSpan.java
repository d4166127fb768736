/*
 * Image span for emoji, built from a ready drawable and one of the DynamicDrawableSpan alignments,
 * and marked as a DataBindingSpan.
 */
package com.obsarex.im.chat.view.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class EmojiSpan extends ImageSpan implements DataBindingSpan {
    public EmojiSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
