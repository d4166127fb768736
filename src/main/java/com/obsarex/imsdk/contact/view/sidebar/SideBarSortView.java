/*
 * Draws a column of labels spread evenly over the view's height. On touch, it maps the finger's y
 * to a label, highlights that label and reports it when it changes, then signals the end of the
 * touch.
 */
package com.obsarex.imsdk.contact.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A column of index letters; touching or sliding over it reports the letter under the finger.
 */
public class SideBarSortView extends View {

    public interface OnIndexChangedListener {
        void onIndexChanged(String word);

        void onTouchEnd();
    }

    private String[] list = new String[0];
    private String selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexChangedListener listener;

    public SideBarSortView(Context context) {
        this(context, null);
    }

    public SideBarSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    public String[] getList() {
        return list;
    }

    public void setList(String[] list) {
        // A null list becomes empty, so onDraw and onTouchEvent can rely on a non-null array.
        // Entries must not be null, because both methods call equals on them.
        this.list = list == null ? new String[0] : list;
        invalidate();
    }

    public void setSelected(String word) {
        this.selected = word;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list.length == 0) {
            return;
        }
        // Each label gets an equal slot with its baseline three quarters down. Height 260 with 26
        // labels gives slots of 10, so label 2 is drawn at y 27.5.
        float itemHeight = (float) getHeight() / list.length;
        for (int i = 0; i < list.length; i++) {
            paint.setColor(list[i].equals(selected) ? Color.parseColor("#1677FF") : Color.GRAY);
            canvas.drawText(list[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (list.length == 0) {
            return false;
        }
        // The y fraction scales to a slot index and is then clamped, so a finger dragged above or
        // below the view stays on the first or last label. For example, y 125 of 260 with 26
        // labels gives 12.5, which becomes index 12.
        int index = (int) (event.getY() / getHeight() * list.length);
        index = Math.max(0, Math.min(list.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only on a change of label, and selected persists after the
                // touch, so a down on the label already marked calls nothing.
                if (!list[index].equals(selected)) {
                    setSelected(list[index]);
                    if (listener != null) {
                        listener.onIndexChanged(list[index]);
                    }
                }
                // Returning true for a down keeps the later move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchEnd();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
