/*
 * Reports whether an activity's soft keyboard is showing; a null activity returns false without
 * calling the library.
 */
package com.obsarex.im.chat.utils;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Soft keyboard state of an activity.
 */
public class KeyBoardUtils {

    public static boolean isSoftInputVisible(Activity activity) {
        return activity != null && KeyboardUtils.isSoftInputVisible(activity);
    }
}
