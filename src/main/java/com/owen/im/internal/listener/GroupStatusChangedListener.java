/*
 * Listener contract for a changed GroupEntity and for a group's mute flag, keyed by group id.
 */
package com.owen.im.internal.listener;

import com.owen.im.internal.connect.db.model.GroupEntity;

public interface GroupStatusChangedListener {
    void onGroupUpdated(GroupEntity group);
    void onGroupMuteChanged(String groupId,boolean isMute);
}
