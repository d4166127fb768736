/*
 * Held by IMCenter; called for each new message and when notifications are cleared.
 */
package com.obsarex.jimsdk.jetim.callback.interfaces;

import com.obsarex.jimsdk.jetim.model.MessageModel;

/**
 * 通知回调：新消息通知与清除通知
 */
public interface NotificationCallback {
    void onMessage(MessageModel message);

    void onCleared();
}
