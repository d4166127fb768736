package com.obsarex.base.utils;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/**
 * Builds intents for screens of modules this one cannot import, by class name.
 */
public class IntentUtil {

    public static Intent createIntent(String className) {
        Intent intent = new Intent();
        intent.setClassName(Utils.getApp(), className);
        return intent;
    }
}
