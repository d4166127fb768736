/*
 * Receives the GroupEntity when a group's info changes; IMCenter holds it.
 */
package com.obsarex.jimsdk.jetim.callback.interfaces;

import com.owen.im.internal.connect.db.model.GroupEntity;

/**
 * 群信息更新回调
 */
public interface UpdateGroupInfoCallback {
    void onUpdate(GroupEntity groupEntity);
}
