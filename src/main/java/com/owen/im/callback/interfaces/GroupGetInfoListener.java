/*
 * Listener for GroupEntity results, with success, updated, loaded-with-code and failure callbacks.
 */
package com.owen.im.callback.interfaces;

import com.owen.im.internal.connect.db.model.GroupEntity;

public interface GroupGetInfoListener {
    void onSuccess(GroupEntity groupEntity);
    void onUpdated(GroupEntity groupEntity);
    void onLoaded(GroupEntity groupEntity, int code);
    void onFail(int errorCode, String errorMsg);
}
