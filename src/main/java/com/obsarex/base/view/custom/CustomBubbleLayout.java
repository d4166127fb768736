/*
 * Draws a filled, rounded body with a triangular arrow on one side and lays its children inside
 * the body. applyPadding reserves a strip as deep as the arrow on the look side, so children never
 * cover the arrow. onDraw builds one path from the body rectangle, which excludes that strip, plus
 * the triangle. Setters that change the strip's side or depth re-run applyPadding before
 * invalidating; the others only redraw.
 */
package com.obsarex.base.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Rounded bubble with an arrow on one side (the look), pointing at what it belongs to.
 */
public class CustomBubbleLayout extends FrameLayout {
    public enum Look { LEFT, TOP, RIGHT, BOTTOM }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Arrow depth in px, which is also the width of the strip taken from the body on the look
     * side; at density 2 it starts at 16.
     */
    private float arrow;
    private float arrowHalfWidth;
    private final float radius;
    private Look look = Look.BOTTOM;
    private float arrowPosition = -1;

    public CustomBubbleLayout(Context context) {
        this(context, null);
    }

    public CustomBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the bubble itself would never be
        // painted.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        arrow = 8 * density;
        arrowHalfWidth = arrow;
        radius = 8 * density;
        paint.setColor(Color.parseColor("#4C4C4C"));
        applyPadding();
    }

    public void setLook(Look look) {
        this.look = look;
        applyPadding();
        invalidate();
    }

    public Look getLook() {
        return look;
    }

    /**
     * Where along its side the arrow points, in px from the left (or top); -1 centres it.
     */
    public void setArrowPosition(float position) {
        this.arrowPosition = position;
        invalidate();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setArrowHeight(float height) {
        this.arrow = height;
        applyPadding();
        invalidate();
    }

    public void setArrowWidth(float width) {
        this.arrowHalfWidth = width / 2;
        invalidate();
    }

    private void applyPadding() {
        // setPadding replaces all four sides, so any padding set in XML is overwritten; the depth
        // is truncated, e.g. 10.5px becomes 10.
        int a = (int) arrow;
        setPadding(look == Look.LEFT ? a : 0, look == Look.TOP ? a : 0, look == Look.RIGHT ? a : 0, look == Look.BOTTOM ? a : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Example with look BOTTOM, w 200, h 100 and arrow 16: the body is (0,0)-(200,84), and a
        // centred triangle runs from (84,84) through the tip (100,100) to (116,84).
        RectF body = new RectF(look == Look.LEFT ? arrow : 0, look == Look.TOP ? arrow : 0,
                look == Look.RIGHT ? w - arrow : w, look == Look.BOTTOM ? h - arrow : h);
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        boolean horizontal = look == Look.TOP || look == Look.BOTTOM;
        // arrowPosition counts along x for TOP and BOTTOM and along y for LEFT and RIGHT; any
        // negative value centres the arrow on that side.
        float center = arrowPosition >= 0 ? arrowPosition : (horizontal ? w / 2 : h / 2);
        switch (look) {
            case TOP:
                path.moveTo(center - arrowHalfWidth, arrow);
                path.lineTo(center, 0);
                path.lineTo(center + arrowHalfWidth, arrow);
                break;
            case BOTTOM:
                path.moveTo(center - arrowHalfWidth, h - arrow);
                path.lineTo(center, h);
                path.lineTo(center + arrowHalfWidth, h - arrow);
                break;
            case LEFT:
                path.moveTo(arrow, center - arrowHalfWidth);
                path.lineTo(0, center);
                path.lineTo(arrow, center + arrowHalfWidth);
                break;
            default:
                path.moveTo(w - arrow, center - arrowHalfWidth);
                path.lineTo(w, center);
                path.lineTo(w - arrow, center + arrowHalfWidth);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        // Children are drawn after onDraw, so they sit on top of the filled path.
        super.onDraw(canvas);
    }
}
