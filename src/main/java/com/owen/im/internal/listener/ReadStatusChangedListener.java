/*
 * Listener receiving a read-state change for a user and subset, with an op type and a startId to
 * endId range.
 */
package com.owen.im.internal.listener;

/**
 * @Description 消息读状态监听
 */
public interface ReadStatusChangedListener {
    void onReadStatusChanged(String userId, String subSetId, int opType, long startId, long endId);
}
