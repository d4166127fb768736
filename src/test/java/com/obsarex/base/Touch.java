package com.obsarex.base;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A finger on the screen: touches go to the window at the point where the view is drawn, after the
 * window's own layout pass, so a view that has no size, is hidden, lies outside the window or is
 * covered by another does not get them.
 */
public final class Touch {
    private Touch() {
    }

    /** A tap at the view's centre. */
    public static void tap(View view) {
        press(view, 50);
    }

    /** A press at the view's centre held past the long-press timeout. */
    public static void longPress(View view) {
        press(view, ViewConfiguration.getLongPressTimeout() + 100);
    }

    /** A finger drawn across the view from near its right edge to near its left (a row's swipe menu opens so). */
    public static void swipeLeft(View view) {
        float[] at = centre(view);
        float from = at[0] + view.getWidth() * 0.4f;
        long down = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, at[1], 0));
        for (int step = 1; step <= 8; step++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from - view.getWidth() * 0.1f * step, at[1], 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, from - view.getWidth() * 0.8f, at[1], 0));
        ShadowLooper.idleMainLooper();
    }

    private static void press(View view, long heldMs) {
        float[] at = centre(view);
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        ShadowLooper.idleMainLooper(heldMs, TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        ShadowLooper.idleMainLooper();
    }

    /** The view's centre in its window, after the window's layout pass; fails when it is not drawn there. */
    private static float[] centre(View view) {
        ShadowLooper.idleMainLooper();
        assertTrue(view + " is shown", view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " is drawn in its window (" + x + "," + y + " in " + window.getWidth() + "x" + window.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0 && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        return new float[]{x, y};
    }
}
