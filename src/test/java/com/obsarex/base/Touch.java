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

    private static void press(View view, long heldMs) {
        ShadowLooper.idleMainLooper();
        assertTrue(view + " is shown", view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " is drawn in its window (" + x + "," + y + " in " + window.getWidth() + "x" + window.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0 && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(heldMs, TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
