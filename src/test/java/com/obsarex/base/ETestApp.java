package com.obsarex.base;

import com.obsarex.base.app.BaseApplication;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.proto.message.UserTranslateConfigUploadMessage;

/**
 * The base application with no reactions of its own (the app's App adds them), for screens
 * tested before the whole app is built.
 */
public class ETestApp extends BaseApplication {
    @Override
    public void onConnectStateChanged(int status) {
    }

    @Override
    public void onConnectError(int errorCode, String description) {
    }

    @Override
    public void onTranslateConfigUploaded(UserTranslateConfigUploadMessage message) {
    }

    @Override
    public void onFriendAdded(String updateUserId) {
    }

    @Override
    public void onFriendRemoved(String updateUserId) {
    }

    @Override
    public void onFriendBlocked(String updateUserId) {
    }

    @Override
    public void onGroupUpdated(GroupEntity group) {
    }

    @Override
    public void onGroupMuteChanged(String groupId, boolean isMute) {
    }

    @Override
    public void onSubsetInfoUpdated(String subsetId, String subsetName, boolean isMute, boolean isDontDisturb, boolean isTop) {
    }

    @Override
    public void onSubsetStatusUpdated(String subsetId, String unreadMsgs, long updateTime, int pullState, boolean isShow, boolean isMute, boolean isTop) {
    }
}
