/*
 * Sends a caught exception to RecordHelper as a crash record, or only prints its stack trace while
 * debug is set through setDebug. debug starts false, so reporting is on until the host app changes
 * it.
 */
package com.obsarex.jimsdk.utils;

import com.drasano.RecordHelper;

/**
 * 异常上报
 */
public class LoggerUploadUtil {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * 上报异常；调试模式下只打印
     */
    public static void uploadException(Exception e) {
        if (debug) {
            e.printStackTrace();
            return;
        }
        RecordHelper.getInstance().recordCrash("LoggerUploadUtil", e);
    }
}
