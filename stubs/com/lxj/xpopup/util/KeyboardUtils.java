// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: soft input helpers; the
// keyboard height is read from the window's visible frame on each layout.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

public class KeyboardUtils {
    private static final Map<View, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new HashMap<>();

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void registerSoftInputChangedListener(Window window, View popupView, OnSoftInputChangedListener listener) {
        View decor = window.getDecorView();
        final int[] last = {0};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect rect = new Rect();
            decor.getWindowVisibleDisplayFrame(rect);
            int height = Math.max(0, decor.getHeight() - rect.bottom);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        removeLayoutChangeListener(window, popupView);
        LISTENERS.put(popupView, layoutListener);
        decor.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void removeLayoutChangeListener(Window window, View popupView) {
        ViewTreeObserver.OnGlobalLayoutListener listener = LISTENERS.remove(popupView);
        if (listener != null && window != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
