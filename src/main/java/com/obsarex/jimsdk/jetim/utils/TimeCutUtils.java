/*
 * Formats an epoch time in milliseconds as a yyyy-MM-dd HH:mm:ss string in the device's default
 * time zone, creating a new formatter on each call.
 */
package com.obsarex.jimsdk.jetim.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 同步时间格式化
 */
public class TimeCutUtils {

    /**
     * 毫秒时间转 yyyy-MM-dd HH:mm:ss
     */
    public static String format(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }
}
