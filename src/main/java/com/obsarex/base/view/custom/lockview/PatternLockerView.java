/*
 * Pattern view that turns touches into an ordered list of hit cells and draws dots, joining lines
 * and a line to the finger. onTouchEvent starts a fresh list on down, adds cells through addHit on
 * each event, and reports completion on up or cancel. onDraw reads the same hitList, touch point
 * and error flag.
 */
package com.obsarex.base.view.custom.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock. Dragging over cells connects them (each once); lifting the finger completes
 * the pattern. updateStatus(true) shows the last pattern as wrong until the next touch.
 */
public class PatternLockerView extends View {
    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int HIT_COLOR = Color.parseColor("#2F6BFF");
    private static final int ERROR_COLOR = Color.parseColor("#F5484D");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cell indices in hit order, without duplicates; listeners get copies, never this list.
     */
    private final List<Integer> hitList = new ArrayList<>();
    private OnPatternChangeListener listener;
    private boolean error;
    private float touchX;
    private float touchY;
    private boolean drawing;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Line width in raw pixels, not scaled by density.
        paint.setStrokeWidth(8);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the drawn pattern as wrong (true) or right (false) and redraws it.
     */
    public void updateStatus(boolean isError) {
        this.error = isError;
        invalidate();
    }

    private float cellSize() {
        // The grid uses the shorter side, so a non-square view leaves unused space on the right or
        // at the bottom.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int index) {
        // The column is index % 3 and the row is index / 3: in a 300px square, cell 5 is column 2,
        // row 1, centred at (250, 150).
        return cellSize() * (index % 3) + cellSize() / 2;
    }

    private float centerY(int index) {
        return cellSize() * (index / 3) + cellSize() / 2;
    }

    private int hitIndex(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return -1;
        }
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            // A touch hits a cell when it is within a third of the cell size of its centre, about
            // 33px in a 300px view; cells passed over between events are not filled in.
            if (dx * dx + dy * dy <= (size / 3) * (size / 3)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hitList.clear();
                // The wrong-pattern colour set by updateStatus lasts until this next touch.
                error = false;
                drawing = true;
                if (listener != null) {
                    listener.onClear(this);
                    listener.onStart(this);
                }
                addHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is reported as complete, like a lift, and onComplete is
                // called even if no cell was hit.
                addHit(touchX, touchY);
                drawing = false;
                if (listener != null) {
                    listener.onComplete(this, new ArrayList<>(hitList));
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps move and up events coming to this view.
        return true;
    }

    private void addHit(float x, float y) {
        int index = hitIndex(x, y);
        if (index >= 0 && !hitList.contains(index)) {
            hitList.add(index);
            if (listener != null) {
                listener.onChange(this, new ArrayList<>(hitList));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot's radius is a sixth of the cell size, half the hit radius.
        float radius = cellSize() / 6;
        int hitColor = error ? ERROR_COLOR : HIT_COLOR;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {
            paint.setColor(hitList.contains(i) ? hitColor : NORMAL_COLOR);
            canvas.drawCircle(centerX(i), centerY(i), radius, paint);
        }
        paint.setColor(hitColor);
        for (int i = 1; i < hitList.size(); i++) {
            canvas.drawLine(centerX(hitList.get(i - 1)), centerY(hitList.get(i - 1)), centerX(hitList.get(i)), centerY(hitList.get(i)), paint);
        }
        if (drawing && !hitList.isEmpty()) {
            int last = hitList.get(hitList.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}
