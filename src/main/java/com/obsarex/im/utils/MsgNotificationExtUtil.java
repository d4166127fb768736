/*
 * Decides on a worker thread whether an incoming message should raise a notification, then shows
 * it on the thread behind the given Handler. notifyAsync hands the work to a fixed pool sized to
 * the processor count. checkDndAndNotify looks up the conversation's do-not-disturb flag and posts
 * showNotificationIfNeeded. That method checks the settings and foreground state. For background
 * notifications it passes a callback that forwards the message to the registered
 * NotificationCallback.
 */
package com.obsarex.im.utils;

import android.os.Handler;

import com.obsarex.jimsdk.jetim.IMCenter;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.NotificationCallback;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.utils.NotificationUtil;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.ConversationEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MsgNotificationExtUtil {

    public static final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    public static void notifyAsync(MessageModel message, String fromRealUid, boolean isCurrent, Handler mHandler) {
        executor.execute(() -> {
            checkDndAndNotify(message, mHandler, isCurrent, fromRealUid);
        });
    }

    public static void checkDndAndNotify(MessageModel message, Handler mHandler, boolean isCurrent, String fromRealUid) {
        try {
            // Any exception during the lookup or the post is swallowed, and that message then
            // raises no notification.
            ConversationEntity item = OIM.getInstance().getConversationManager().getConversation(message.getChatId());
            // A conversation missing from the store counts as not muted.
            boolean isDnd = item != null && item.isDnd();
            mHandler.post(() -> {
                showNotificationIfNeeded(isCurrent, isDnd, message, fromRealUid);
            });
        } catch (Exception ignore) {
        }
    }

    public static void showNotificationIfNeeded(boolean isCurrent, boolean isDnd, MessageModel message, String fromRealUid) {
        // Nothing is shown for the conversation currently open, when notifications are off in
        // settings, or when the conversation is muted.
        if (!isCurrent && JIMSdk.getInstance().getConfig().getSettings().isOpenNotify() && !isDnd) {
            boolean isBackground = !NotificationUtil.isAppForeground(JIMSdk.getInstance().getConfig().getContext());
            if (isBackground) {
                NotificationUtil.getInstance().showNotification(JIMSdk.getInstance().getConfig().getContext(), JIMSdk.getInstance().getConfig().getSettings().isOpenVoice(), JIMSdk.getInstance().getConfig().getSettings().isOpenShock(), () -> {
                    dispatchNotification(message);
                });
            } else if (!OIM.getInstance().getMessageManager().isSelf(fromRealUid)) {
                NotificationUtil.getInstance().showNotification(JIMSdk.getInstance().getConfig().getContext(), JIMSdk.getInstance().getConfig().getSettings().isOpenVoice(), JIMSdk.getInstance().getConfig().getSettings().isOpenShock(), null);
            }
        }
    }

    public static void dispatchNotification(MessageModel message) {
        invokeNotificationCallback(message);
    }

    public static void invokeNotificationCallback(MessageModel message) {
        NotificationCallback callback = IMCenter.getInstance().getNotificationCallback();
        if (callback != null) {
            callback.onMessage(message);
        }
    }
}
