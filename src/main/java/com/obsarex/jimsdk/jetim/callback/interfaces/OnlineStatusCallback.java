/*
 * Called when a user goes online or offline, with that user's id.
 */
package com.obsarex.jimsdk.jetim.callback.interfaces;

/**
 * 好友在线状态变化回调
 */
public interface OnlineStatusCallback {
    void onStatusChanged(boolean isOnline, String userId);
}
