/*
 * Process-wide singleton holding three callbacks that the app registers and SDK code fetches when
 * it needs to notify. Each getter returns null until its setter is called, and a later set
 * replaces the earlier callback. The instance is created lazily on first getInstance.
 */
package com.obsarex.jimsdk.jetim;

import com.obsarex.jimsdk.http.OnHttpExceptionCallback;
import com.obsarex.jimsdk.jetim.callback.interfaces.NotificationCallback;
import com.obsarex.jimsdk.jetim.callback.interfaces.UpdateGroupInfoCallback;

/**
 * 应用层回调中心：通知、群信息更新、HTTP 异常
 */
public class IMCenter {

    /**
     * volatile makes the double-checked locking in getInstance correct: a thread that reads a
     * non-null value also sees a fully constructed object.
     */
    private static volatile IMCenter instance;

    private NotificationCallback notificationCallback;
    private UpdateGroupInfoCallback updateGroupInfoCallback;
    private OnHttpExceptionCallback httpExceptionCallback;

    public static IMCenter getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (IMCenter.class) {
                if (instance == null) {
                    instance = new IMCenter();
                }
            }
        }
        return instance;
    }

    public NotificationCallback getNotificationCallback() {
        return notificationCallback;
    }

    /**
     * Replaces any earlier callback; passing null removes it.
     */
    public void setNotificationCallback(NotificationCallback notificationCallback) {
        this.notificationCallback = notificationCallback;
    }

    public UpdateGroupInfoCallback getUpdateGroupInfoCallback() {
        return updateGroupInfoCallback;
    }

    public void setUpdateGroupInfoCallback(UpdateGroupInfoCallback updateGroupInfoCallback) {
        this.updateGroupInfoCallback = updateGroupInfoCallback;
    }

    public OnHttpExceptionCallback getHttpExceptionCallback() {
        return httpExceptionCallback;
    }

    public void setHttpExceptionCallback(OnHttpExceptionCallback httpExceptionCallback) {
        this.httpExceptionCallback = httpExceptionCallback;
    }
}
