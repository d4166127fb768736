/*
 * Foreground service that the manager binds so screen projection can run. Binding posts a
 * low-importance notification and enters the foreground, declared as a media-projection service on
 * API 29 and up. A SecurityException at that point is recorded rather than thrown, and the manager
 * reads it through the local binder before it creates a projection. Unbinding leaves the
 * foreground and removes the notification.
 */
package im.zego.internal.screencapture;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

@TargetApi(21)
public class ZegoScreenCaptureService extends Service{

    /**
     * Set when startForeground throws; the manager's onServiceConnected reads it before creating a
     * projection.
     */
    private boolean occurSecurityException = false;

    private void createNotificationChannel() {
        String channelId = "notification_id";
        String channelName = "notification_name";
        int importance = NotificationManager.IMPORTANCE_LOW;
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        // Notification channels exist only from API 26, so older versions build the notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        NotificationManager notificationManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName, importance);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Declares the media-projection service type, which this overload accepts from API
                // 29; 110 is the notification id, reused in the older path below.
                startForeground(110, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } catch (java.lang.SecurityException e) {
                e.printStackTrace();
                occurSecurityException = true;
            }
        }
        else {
            try {
                startForeground(110, notification);
            } catch (java.lang.SecurityException e) {
                e.printStackTrace();
                occurSecurityException = true;
            }
        }
    }

    public boolean occurSecurityException() {
        return occurSecurityException;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Enters the foreground on bind rather than on start, because the manager only binds this
        // service.
        createNotificationChannel();
        return new ZegoScreenCaptureLocalBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Passing true also removes the notification that was posted on bind.
        stopForeground(true);
        return super.onUnbind(intent);
    }

    public class ZegoScreenCaptureLocalBinder extends Binder{

        public ZegoScreenCaptureService getService(){
            return ZegoScreenCaptureService.this;
        }
    }

}
