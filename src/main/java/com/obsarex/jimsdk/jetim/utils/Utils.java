/*
 * Posts runnables to the main thread's queue through one shared Handler, so they run later even
 * when called from the main thread.
 */
package com.obsarex.jimsdk.jetim.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程调度
 */
public class Utils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 交给主线程执行（排入主线程消息队列）
     */
    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
