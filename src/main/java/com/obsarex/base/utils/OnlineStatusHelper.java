/*
 * Keeps each friend's last known online flag in a process-wide map. Every registered callback is
 * told, on the calling thread, when a user's flag is first set or flips. Repeated identical
 * updates stay silent.
 */
package com.obsarex.base.utils;

import com.obsarex.jimsdk.jetim.callback.interfaces.OnlineStatusCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Friends' online state in memory; every change is passed to the registered callbacks.
 */
public class OnlineStatusHelper {
    private static final OnlineStatusHelper INSTANCE = new OnlineStatusHelper();
    private final Map<String, Boolean> statuses = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<OnlineStatusCallback> callbacks = new CopyOnWriteArrayList<>();

    public static OnlineStatusHelper getInstance() {
        return INSTANCE;
    }

    public boolean isOnline(String userId) {
        // Unknown users and null ids read as offline. The null check is needed because
        // ConcurrentHashMap.get throws on a null key.
        return userId != null && Boolean.TRUE.equals(statuses.get(userId));
    }

    public void updateStatus(boolean isOnline, String userId) {
        if (userId == null) {
            return;
        }
        Boolean old = statuses.put(userId, isOnline);
        // put returns the prior flag, so the first report for a user always notifies, while a
        // repeat of the same flag, e.g. online then online again, notifies only once.
        if (old == null || old != isOnline) {
            for (OnlineStatusCallback callback : callbacks) {
                callback.onStatusChanged(isOnline, userId);
            }
        }
    }

    public void addCallback(OnlineStatusCallback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(OnlineStatusCallback callback) {
        callbacks.remove(callback);
    }
}
