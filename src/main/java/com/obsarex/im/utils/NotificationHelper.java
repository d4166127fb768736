/*
 * Builds and posts the notification for an incoming chat message through one shared instance.
 * showNotification drops messages without a chat id and registers a high-importance channel on API
 * 26 and above. It then builds an intent to MainActivity that carries the chat id and type, wraps
 * it in a per-chat PendingIntent, and posts it with the chat id as tag. The small icon is held on
 * the instance and can be replaced before posting. Group titles come from the stored group list,
 * and single-chat titles from the sender's display name.
 */
package com.obsarex.im.utils;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.obsarex.im.R;

import com.obsarex.im.activity.MainActivity;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.jetim.model.MessageModel;

/**
 * Posts one system notification per chat (tagged with the chat id, id 0, as base NotificationManager
 * cancels them); tapping it opens MainActivity with converId / chatType, which opens the chat.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "im_message";
    /**
     * Created eagerly, so the icon set through setNotificationIcon applies to every caller of
     * getInstance.
     */
    private static final NotificationHelper INSTANCE = new NotificationHelper();
    /**
     * Defaults to the platform chat icon; a value set later is used for every notification posted
     * afterwards.
     */
    private int notificationIcon = android.R.drawable.stat_notify_chat;

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public void setNotificationIcon(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public void showNotification(Context context, MessageModel message) {
        // The chat id is needed below as the intent extra, the request-code seed and the
        // notification tag, so a message without one is ignored.
        if (message == null || TextUtils.isEmpty(message.getChatId())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
            // Runs on every call; creating a channel whose id already exists does not add a second
            // channel. The channel is named after the app label.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getApplicationInfo().loadLabel(context.getPackageManager()), android.app.NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets the activity start from a non-Activity context, and CLEAR_TOP brings back
        // an existing MainActivity instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("sessionId", message.getChatId());
        intent.putExtra("converId", message.getChatId());
        // chatType "1" single chat, "2" group chat, as MainActivity reads it
        intent.putExtra("chatType", message.isGroup() ? "2" : "1");
        // The request code is the chat id's hash, so each chat keeps its own PendingIntent. With
        // FLAG_UPDATE_CURRENT, a later message of the same chat refreshes the extras of that
        // chat's intent instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, message.getChatId().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationIcon)
                .setContentTitle(message.isGroup() ? groupName(message.getChatId()) : message.getSenderRealShowName())
                .setContentText(context.getString(R.string.notification_new_message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        try {
            // Tag plus id 0 identifies the notification, so a new message replaces its own chat's
            // notification while different chats show side by side.
            NotificationManagerCompat.from(context).notify(message.getChatId(), 0, builder.build());
        } catch (SecurityException ignore) {
            // no notification permission
        }
    }

    /** The group's stored name, as its conversation row shows it (a received message carries none). */
    private static String groupName(String groupId) {
        // Reads the locally stored group row; nothing is fetched from the server here.
        GroupListEntity group = DbManager.getInstance().getGroupListManager().getGroup(groupId);
        return group == null ? null : group.getGroupName();
    }

    public void clearNotifications() {
        com.obsarex.base.utils.NotificationManager.getInstance().clearAll();
    }
}
