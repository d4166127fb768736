/*
 * Exercises the pattern lock screen in set mode (type 100) and verify mode (type 104) by drawing
 * on the locker view with synthetic touch events dispatched to its window. Before each test a user
 * id is saved as logged in, and that user's stored pattern and error count are cleared, so every
 * test starts with no lock. Setting needs the same pattern drawn twice. Verifying counts each
 * wrong draw and finishes with RESULT_OK on the right one.
 */
package com.obsarex.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.obsarex.base.ETestSupport;
import com.obsarex.base.Touch;
import com.obsarex.base.utils.PatternCipherUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.view.custom.lockview.PatternLockerView;
import com.obsarex.jimsdk.http.model.LoginModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * E6: set a pattern (drawn twice) and verify it; a wrong draw counts as an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternLockActivityTest {
    /**
     * All pattern storage in these tests is keyed by this user id.
     */
    private static final String UID = "100000001";

    @Before
    public void login() {
        LoginModel model = new LoginModel();
        model.setUserUID(UID);
        SpManager.getInstance().saveLoginInfo(model);
        PatternCipherUtil.clearIndex(UID);
        PatternCipherUtil.clearErrorCount(UID);
    }

    private static PatternLockActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatternLockActivity.class).putExtra("type", type);
        return ETestSupport.start(PatternLockActivity.class, intent);
    }

    /** Draws the cells on the locker view where the window laid it out, the finger lifted on the last. */
    private static void draw(PatternLockerView view, int... cells) {
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The grid is 3 by 3 inside the shorter side, so a 300 by 300 view gives 100-pixel cells.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // Every event shares this one timestamp as both down and event time, so the stroke has no
        // duration.
        long t = SystemClock.uptimeMillis();
        // The loop runs cells.length + 1 times: a DOWN on the first cell, MOVEs through the rest,
        // then an UP on the last cell again, since Math.min clamps the index. For 0,1,2,5 that
        // gives DOWN 0, MOVE 1, MOVE 2, MOVE 5, UP 5.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Cell c sits in column c % 3 and row c / 3 and is touched at its centre. With
            // 100-pixel cells and the view at (0, 0), cell 5 is hit at (250, 150).
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + cell * (c % 3) + cell / 2, at[1] + cell * (c / 3) + cell / 2, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void setAndVerifyPattern() {
        PatternLockActivity set = open(100);
        draw(set.mBinding.lockerView, 0, 1, 2, 5);
        draw(set.mBinding.lockerView, 0, 1, 2, 5);
        assertEquals(Arrays.asList(0, 1, 2, 5), PatternCipherUtil.getPattern(UID));
        assertTrue(set.isFinishing());

        PatternLockActivity verify = open(104);
        draw(verify.mBinding.lockerView, 0, 3, 6);
        // A three-cell draw that differs from the saved pattern adds one error and leaves the
        // screen open.
        assertEquals(1, PatternCipherUtil.getErrorCount(UID));
        assertFalse(verify.isFinishing());
        draw(verify.mBinding.lockerView, 0, 1, 2, 5);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(verify).getResultCode());
        // Closing with success clears the lock.
        assertFalse(PatternCipherUtil.hasPattern(UID));
    }

    @Test
    public void tooShortPatternIsNotSaved() {
        PatternLockActivity set = open(100);
        // A two-cell pattern drawn twice is neither saved nor allowed to close the screen, so
        // patterns of two cells are rejected.
        draw(set.mBinding.lockerView, 0, 1);
        draw(set.mBinding.lockerView, 0, 1);
        assertFalse(PatternCipherUtil.hasPattern(UID));
        assertFalse(set.isFinishing());
        Touch.tap(set.mBinding.cancelTv);   // the user gives up
        assertTrue(set.isFinishing());
    }
}
