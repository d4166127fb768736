/*
 * Plays the default notification sound and a 200 ms vibration when asked, then runs the caller's
 * onShow callback, which does the actual display. isAppForeground scans the running processes for
 * one named like the package with foreground importance.
 */
package com.obsarex.jimsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import java.util.List;

/**
 * 新消息提醒：提示音、震动，并执行展示通知的回调
 */
public class NotificationUtil {

    private static final NotificationUtil INSTANCE = new NotificationUtil();

    public static NotificationUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 本应用进程是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager or a null process list gives false.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public void showNotification(Context context, boolean sound, boolean vibrate, Runnable onShow) {
        if (sound) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // With no default notification sound the ringtone is null, and only the vibration and
            // onShow run.
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(200);
            }
        }
        if (onShow != null) {
            // onShow runs synchronously on the calling thread, after the sound and vibration were
            // started.
            onShow.run();
        }
    }
}
