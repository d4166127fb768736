/*
 * Detects the soft keyboard by watching the root view's height on every global layout pass. The
 * first nonzero height is kept as the baseline with the keyboard closed. Each later height that
 * differs from the previous one is compared with that baseline. The gap is reported to the
 * listener as the keyboard height, and a height equal to the baseline means the keyboard is
 * hidden. The listener can add extra height to every measurement through getExtraHeight.
 */
package com.obsarex.im.chat.view.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public View rootView;
    public int initialHeight;
    public int lastHeight;
    public KeyBoardListener keyBoardListener;

    /**
     * With a null activity it returns before storing rootView, so no layout listener is registered
     * and detach does nothing.
     */
    public KeyboardChangeListener(Activity context, View rootView) {
        if (context == null) {
            return;
        }
        this.rootView = rootView;
        if (this.rootView != null) {
            attach();
        }
    }

    public void detach() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Requires a non-null rootView; the constructor only calls it after checking.
     */
    public final void attach() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        int rHeight = rootView.getHeight();
        if (this.keyBoardListener != null) {
            rHeight += this.keyBoardListener.getExtraHeight();
        }
        // A zero height means the view has not been laid out yet, so it is not used as a
        // measurement.
        if (rHeight == 0) {
            return;
        }
        // The first usable height becomes both the baseline and the last value.
        if (lastHeight == 0) {
            lastHeight = rHeight;
            initialHeight = rHeight;
        } else if (lastHeight != rHeight) {
            lastHeight = rHeight;
            int keyboardHeight = 0;
            boolean isShown = false;

            if (initialHeight == rHeight) {
                isShown = false;
                keyboardHeight = 0;
            } else {
                isShown = true;
                // Example: baseline 2000 and current height 1200 give a keyboard height of 2000 -
                // 1200 = 800.
                keyboardHeight = initialHeight - rHeight;
            }

            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChanged(isShown, keyboardHeight);
            }
        }
    }

    public interface KeyBoardListener {
        int getExtraHeight();
        void onKeyboardChanged(boolean isShow, int keyboardHeight);
    }
}
