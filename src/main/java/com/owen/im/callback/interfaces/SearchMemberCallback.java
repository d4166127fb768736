/*
 * Callback receiving a list of GroupMember as a search result.
 */
package com.owen.im.callback.interfaces;

import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.List;

public interface SearchMemberCallback {
    void onResult(List<GroupMember> members);
}
