/*
 * Delivers the new notice's id on success, or an error code and message.
 */
package com.obsarex.jimsdk.jetim.callback.interfaces;

/**
 * 创建群公告回调
 */
public interface GroupNoticeCreateListener {
    void onSuccess(String noticeId);

    void onFail(int code, String msg);
}
