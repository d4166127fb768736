/*
 * Draws white bars spread evenly across the view's width; AudioRecorderButton feeds each volume
 * reading to it through animate. Each layout pass recomputes the baseline and the spacing, and
 * draws a fresh set of random bar heights in pixels. animate replaces every height with the
 * absolute sine of the bar index shifted by the given value, then redraws.
 */
package com.obsarex.im.chat.view.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoicePlayingIcon extends View {

    public int pointerNum = 7;
    public float bottom;
    /**
     * Fixed bar width in px; the spacing takes whatever width remains.
     */
    public float barWidth = 5;
    public float barSpacing;

    public Paint paint;

    public List<Pointer> pointers;

    public float offsetX;

    public VoicePlayingIcon(Context context) {
        super(context);
        initPaint();
    }

    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffffff"));
        pointers = new ArrayList<>();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        offsetX = 0 + getPaddingLeft();
        for (int i = 0; i < pointers.size(); i++) {
            canvas.drawRect(offsetX, bottom - pointers.get(i).getHeight3(), offsetX + barWidth, bottom, paint);
            offsetX += barWidth + barSpacing;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.bottom = getHeight() - getPaddingBottom();

        // Heights are rebuilt in absolute pixels on every layout, so heights set by animate are
        // replaced whenever the view is laid out again.
        Random random = new Random();
        if (pointers != null) {
            pointers.clear();
        }
        for (int i = 0; i < pointerNum; i++) {
            pointers.add(new Pointer((float) ((random.nextInt(10) + 1) * 0.1
                    * (getHeight() - getPaddingBottom() - getPaddingTop()))));
        }
        // Spreads the leftover width over the gaps so the outer bars meet the padding edges; for
        // example, 100 px of content with 7 bars of 5 px leaves 65 px, about 10.83 px per gap.
        barSpacing = (getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * pointerNum) / (pointerNum - 1);
    }

    /**
     * Neighboring bars are one radian apart in phase, so changing d moves the whole pattern; since
     * the absolute sine lies in 0 to 1, heights run from zero to the full content height.
     */
    public void animate(double d) {

        for (int i = 0; i < pointers.size(); i++) {
            float v = (float) Math.abs(Math.sin(i + d));
            pointers.get(i).setHeight(v * (bottom - getPaddingTop()));
        }
        invalidate();
    }


    public class Pointer {
        public float height;

        public Pointer(float height) {
            this.height = height;
        }

        /**
         * Returns pixels directly, since heights here are stored already scaled.
         */
        public float getHeight3() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

}
