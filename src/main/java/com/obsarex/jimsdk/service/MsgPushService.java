/*
 * Runs as a foreground service with an ongoing, minimum-importance notification titled with the
 * app's label. Each start recreates the channel on API 26 and above, builds the notification and
 * calls startForeground; START_STICKY asks the system to recreate the service after it is killed.
 * Binding returns a plain Binder that carries no methods, and onDestroy removes the notification.
 */
package com.obsarex.jimsdk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

/**
 * Keeps the app's process in the foreground while the main screen lives, so the long connection
 * keeps receiving messages; MainActivity starts and binds it, and stops it when it goes away.
 */
public class MsgPushService extends Service {
    private static final String CHANNEL_ID = "im_push_service";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Static so the host app can set the icon before the service starts; it is read on each
     * onStartCommand.
     */
    private static int notificationIcon = android.R.drawable.stat_notify_sync;

    public static void setNotificationIcon(int icon) {
        notificationIcon = icon;
    }

    private final IBinder binder = new Binder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every start only refreshes its name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_MIN));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(notificationIcon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
