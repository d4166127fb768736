package com.obsarex.base.utils;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Removes the app's chat notifications: one chat's (tagged with its chat id) or all.
 */
public class NotificationManager {
    private static final NotificationManager INSTANCE = new NotificationManager();

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    public void cancel(String chatId) {
        NotificationManagerCompat.from(Utils.getApp()).cancel(chatId, 0);
    }

    public void clearAll() {
        NotificationManagerCompat.from(Utils.getApp()).cancelAll();
    }
}
