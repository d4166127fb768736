/*
 * Gives all four GroupGetInfoListener methods empty bodies, so callers override only the events
 * they need, and any method left alone ignores its call.
 */
package com.obsarex.jimsdk.jetim.callback.simple;

import com.owen.im.callback.interfaces.GroupGetInfoListener;
import com.owen.im.internal.connect.db.model.GroupEntity;

/**
 * 获取群信息回调的空实现，按需重写
 */
public class SimpleGroupGetInfoListener implements GroupGetInfoListener {

    @Override
    public void onSuccess(GroupEntity groupEntity) {
    }

    @Override
    public void onUpdated(GroupEntity groupEntity) {
    }

    @Override
    public void onLoaded(GroupEntity groupEntity, int code) {
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
    }
}
