/*
 * Draws an image span at a vertical position chosen from its alignment, for subclasses that supply
 * the drawable. The Bitmap constructor is given null, so the drawable has to come from the
 * subclass. draw computes an offset, translates the canvas and paints the drawable between save
 * and restore.
 */
package com.obsarex.im.chat.view.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public abstract class AtSpan extends ImageSpan implements DataBindingSpan {

    /**
     * draw calls getDrawable and uses its bounds, so a subclass must return a non-null drawable
     * with bounds set.
     */
    protected AtSpan() {
        super((Bitmap) null);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        int transY = 0;
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            transY = 0 - paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BOTTOM) {
            // Puts the drawable's bottom edge on the line's bottom.
            transY = bottom - b.getBounds().bottom;
        } else {
            // 以文字中线居中
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Centres on the text's middle. Example: y 50, ascent -30, descent 10 give a centre of
            // (10+50+50-30)/2 = 40. A drawable 20 high then starts at 40 - 10 = 30.
            transY = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - b.getBounds().bottom / 2;
        }
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
