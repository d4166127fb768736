package com.owen.im.internal.listener;

/**
 * Status is reported per user together with the platform it applies to.
 */
public interface OnlineStatusChangedListener {
    /**在线状态改变
     * @param userId 用户ID
     * @param online 是否在线
     * @param platform 终端类型
     */
    void onOnlineStatusChanged(String userId,boolean online,String platform);
}
