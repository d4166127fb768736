/*
 * Listener that receives a GroupMember list on success, or an error code and message.
 */
package com.owen.im.callback.interfaces;

import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.List;

public interface GroupGetMemberListener {
    void onSuccess(List<GroupMember> members);
    void onFail(int errorCode, String errorMsg);
}
