package com.obsarex.base;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A finger on the screen: touches go to the window at the point where the view is drawn (the middle
 * of its part left visible), after the window's own layout pass, so a view that has no size, is
 * hidden, lies outside the window or its scroll view, or is covered by another does not get them.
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

    /** A press at the view's centre held until the condition holds (as a user watches the screen while holding), then lifted. */
    public static void holdUntil(View view, BooleanSupplier lift) {
        press(view, 0, lift);
    }

    /** The shown view whose text is that word, as a user reads it on the screen (or a popup over it). */
    public static View word(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        }
        throw new AssertionError("no \"" + text + "\" shown");
    }

    /** The shown view whose text is that word, scrolled into the window if need be and tapped where it is drawn. */
    public static void tapWord(Activity activity, String text) {
        View view = word(activity, text);
        scrollTo(view);
        tap(view);
    }

    /** The scroll view holding the view (if one does) scrolled, as a finger drags it, until the view is at its top (or the end is reached). */
    public static void scrollTo(View view) {
        ShadowLooper.idleMainLooper();
        for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            if (parent instanceof ScrollView || parent instanceof NestedScrollView) {
                Rect at = new Rect();
                ((ViewGroup) parent).offsetDescendantRectToMyCoords(view, at);
                ((ViewGroup) parent).scrollTo(0, at.top);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
    }

    private static void press(View view, long heldMs) {
        press(view, heldMs, () -> true);
    }

    private static void press(View view, long heldMs, BooleanSupplier lift) {
        ShadowLooper.idleMainLooper();
        assertTrue(view + " is shown", view.isShown());
        // where the user sees it: the part of the view that its parents (scroll views, the window) leave drawn
        Rect shown = new Rect();
        View window = view.getRootView();
        assertTrue(view + " is drawn in its window (" + window.getWidth() + "x" + window.getHeight() + ")",
                view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(heldMs, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 1500 && !lift.getAsBoolean(); i++) {   // up to 15 s, the wall clock passing too (timers of the app read it)
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
