/*
 * Returns the Application held by Utils, so image-loading code needs no context from its caller.
 */
package com.obsarex.jimsdk.imageloader;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 图片加载使用的应用上下文
 */
public class LoaderUtils {

    public static Context getContext() {
        return Utils.getApp();
    }
}
