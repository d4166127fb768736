/*
 * Time helpers: they keep a stored offset between the local and server clocks, parse server times
 * given as epoch numbers or HTTP dates, hand out strictly increasing server-aligned timestamps,
 * and format durations for display. saveServerTimeDifference writes the offset.
 * getServerTimeDifference reads it back, and nextUniqueTimestamp subtracts it from the local
 * clock. Until a server time has been saved, the offset is 0.
 */
package com.owen.im.internal.tool;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.owen.im.R;
import com.owen.im.logger.SDKLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class TimeUtils {

    /**
     * Any other use must also synchronize on this object, as parseServerTime does.
     */
    public static final SimpleDateFormat serverDateFormat =
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
    /**
     * The last value returned by nextUniqueTimestamp, shared by all callers.
     */
    public static final AtomicLong lastTimestamp = new AtomicLong(0);
    public static int SECONDS_PER_DAY = 24 * 60 * 60;
    public static int SECONDS_PER_HOUR = 60 * 60;
    public static int SECONDS_PER_MINUTE = 60;

    /**
     * 获取服务器时间戳差
     *
     * @return 本地时间与服务器时间的差值（毫秒）
     */
    public static long getServerTimeDifference() {
        // Context为空暂时返回0
        if (Utils.getApp() == null) {
            return 0;
        }
        // Holds local minus server time in milliseconds, or 0 when nothing was saved.
        long timeDifference = SPUtils.getInstance()
                .getLong("server_time_difference", 0);
        return timeDifference;

    }

    /**
     * 获取唯一时间戳
     * @return 时间戳
     */
    public static long nextUniqueTimestamp() {
        long current;
        long next;
        // Subtracting the offset turns the local clock into estimated server time.
        long now = System.currentTimeMillis() - getServerTimeDifference();
        do {
            current = lastTimestamp.get();
            // The compare-and-set loop retries when another thread moved the value, so each call
            // returns more than the previous one. Two calls at now 1000 with last 1000 return 1001
            // and 1002. If the clock goes back, values keep counting up from the last one.
            next = Math.max(current + 1, now);
        } while (!lastTimestamp.compareAndSet(current, next));
        return next;
    }

    /**
     * 判断是否为数字字符串
     *
     * @param str 字符串
     * @return
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) return false;
        try {
            // A leading sign is accepted, so "-5" counts as numeric.
            Long.parseLong(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 格式化时长（秒），如 01:05
     */
    public static String formatDuration(int seconds) {
        // Minutes are not wrapped into hours: 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 格式化时间戳差
     *
     * @param time
     * @return
     */
    public static String formatDuration(long time) {
        // Picks days, hours or minutes by strict greater-than and rounds half up. 90 minutes
        // (5,400,000 ms) leaves a remainder of 1,800,000, exactly half an hour, so it gives 2
        // hours. Exactly one day falls into the hour branch as 24, and 60,000 ms or less gives an
        // empty string.
        if (time > 24 * 60 * 60000) {
            if (time % (24 * 60 * 60000) >= (1*24 * 60 * 60000/2)) {
                return (time / (24 * 60 * 60000) + 1) + Utils.getApp().getApplicationContext().getResources().getString(R.string.day);
            } else {
                return (time / (24 * 60 * 60000)) + Utils.getApp().getApplicationContext().getResources().getString(R.string.day);
            }
        } else if (time > 60 * 60000) {
            if (time % (60 * 60000) >= (1*60 * 60000/2)) {
                return (time / (60 * 60000) + 1) + Utils.getApp().getApplicationContext().getResources().getString(R.string.hour);
            } else {
                return (time / (60 * 60000)) + Utils.getApp().getApplicationContext().getResources().getString(R.string.hour);
            }
        } else if (time > 60000) {
            if (time % 60000 >= (1*60000/2)) {
                return (time / 60000 + 1) + Utils.getApp().getApplicationContext().getResources().getString(R.string.minute);
            } else {
                return time / 60000 + Utils.getApp().getApplicationContext().getResources().getString(R.string.minute);
            }
        } else {
            return "";
        }
    }

    public static long parseDateTime(String date) throws ParseException {
        // A new formatter per call, in the default locale and time zone; a string it cannot parse
        // throws ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date time1 = sdf.parse(date);
        return time1.getTime();
    }

    /**
     * 解析服务器时间
     *
     * @param date
     * @return
     * @throws ParseException
     */
    public static long parseServerTime(String date) throws ParseException {
        if (TextUtils.isEmpty(date)) {
            throw new ParseException("Date string is empty", 0);
        }
        
        // 去除首尾空格
        date = date.trim();
        
        // 先尝试解析为时间戳（支持十位数或十三位数时间戳）
        if (isNumeric(date)) {
            try {
                // Values from 1 to 9,999,999,999 are read as seconds, so 1700000000 becomes
                // 1700000000000. Zero, negative or too-large numbers fall through to the date
                // parse, which then fails and rethrows.
                long timestamp = Long.parseLong(date);
                // 验证时间戳是否合理（不超过2100年且为正数）
                if (timestamp > 0 && timestamp < 4102444800000L) {
                    // 如果是十位数时间戳（秒级），转换为毫秒级
                    if (timestamp < 10000000000L) {
                        timestamp = timestamp * 1000;
                    }
                    SDKLogger.i("解析时间戳格式的date: " + date + " -> " + timestamp);
                    return timestamp;
                }
            } catch (Exception e) {
                SDKLogger.e("时间戳解析失败，尝试日期格式解析: " + date);
            }
        }
        
        // 如果不是时间戳或时间戳解析失败，则按日期格式解析（兼容HTTP响应格式）
        try {
            // Expects the English HTTP date form, for example "Tue, 15 Nov 1994 08:12:31 GMT".
            // One format serves the HTTP and TCP reply threads; it must not parse two dates at once.
            Date time1;
            synchronized (serverDateFormat) {
                time1 = serverDateFormat.parse(date);
            }
            long timestamp = time1.getTime();
            SDKLogger.i("解析HTTP日期格式的date: " + date + " -> " + timestamp);
            return timestamp;
        } catch (Exception e) {
            SDKLogger.e("日期解析失败: " + date + ", error: " + e.getMessage());
            throw e;
        }
    }

    /**
     * 保存服务器时间差
     * @param date
     */
    public static void saveServerTimeDifference(String date) {
        // A null string leaves the stored offset unchanged, but an empty or unparsable one stores
        // 0.
        if (null == date) return;
        long localTime = System.currentTimeMillis();
        long serverTime = 0;
        if (!TextUtils.isEmpty(date)) {
            try {
                serverTime = parseServerTime(date);
            } catch (Exception e) {

            }
        }
        // Example: local 1,000,500 and server 1,000,000 store 500, which nextUniqueTimestamp then
        // subtracts.
        long diff = serverTime > 0 ? (localTime - serverTime) : 0;
        SDKLogger.i("存储服务器时间差，localTime= " + localTime + ", serverTimeStr= " + date + ", serverTime= " + serverTime + ", diff= " + diff);
        SPUtils.getInstance().put("server_time_difference", diff, true);
    }

    /**
     * 音频时长将int 转化为 --:--:--
     * @param second
     * @return
     */
    public static String formatSeconds(int second) {
        // Hours appear only when non-zero; minutes and seconds are always two digits. 3725 gives
        // "01:02:05", 59 gives "00:59" and 0 gives "00:00".
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        StringBuffer result = new StringBuffer();
        if (hh > 0) {
            if (hh < 10) {
                result.append("0" + hh + ":");
            } else {
                result.append(hh + ":");
            }

        }
        if (mm > 0) {
            if (mm < 10) {
                result.append("0" + mm + ":");
            } else {
                result.append(mm + ":");
            }
        } else {
            result.append("00" + ":");
        }
        if (ss > 0) {
            if (ss < 10) {
                result.append("0" + ss);
            } else {
                result.append(ss);
            }
        }
        if (ss == 0) {
            result.append("00");
        }
        return result.toString();
    }
}
