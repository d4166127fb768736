/*
 * Reports whether members or text are muted and when each mute ends, or an error.
 */
package com.obsarex.jimsdk.jetim.callback.interfaces;

/**
 * 获取群禁言信息回调
 */
public interface GroupGetForbidListener {
    void onSuccess(boolean isMemberForbid, boolean isTextForbid, long memberForbidEnd, long textForbidEnd);

    void onFail(int code, String msg);
}
