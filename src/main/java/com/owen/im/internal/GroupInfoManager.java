/*
 * Gives access to locally stored group data. getGroupInfo and every setter go straight to the
 * group DAO on the caller's thread, and each setter passes one value for a group id to its
 * matching DAO update. fetchGroupInfo instead hands the lookup to a GroupGetInfoTask on the group
 * thread pool, which reports through the listener.
 */
package com.owen.im.internal;

import com.owen.im.callback.interfaces.GroupGetInfoListener;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.http.task.GroupGetInfoTask;
import com.owen.im.manager.ThreadManager;

public class GroupInfoManager {

    public IMCore core;

    public GroupInfoManager(IMCore core) {
        this.core = core;
    }

    /**
     * Returns only what is stored locally; no network fetch is started.
     */
    public GroupEntity getGroupInfo(String groupId) {
        return core.getDbManager().getGroupDao().getGroup(groupId);
    }

    public void fetchGroupInfo(String groupId, GroupGetInfoListener listener) {
        // Returns at once; the result reaches the listener from the task on the group pool.
        ThreadManager.getGroupThreadPool().execute(new GroupGetInfoTask(core, groupId, listener));
    }

    public void saveGroupInfo(GroupEntity group) {
        // Runs synchronously, so calling it on the main thread does the database work there.
        core.getDbManager().getGroupDao().saveGroup(group);
    }

    public void setGroupName(String groupId, String groupName) {
        core.getDbManager().getGroupDao().updateGroupName(groupId, groupName);
    }

    public void setGroupTimestamp(String groupId, long timestamp) {
        core.getDbManager().getGroupDao().updateGroupTimestamp(groupId, timestamp);
    }

    public void setGroupNotice(String groupId, String noticeJson) {
        core.getDbManager().getGroupDao().updateGroupNotice(groupId, noticeJson);
    }

    public void setMemberCount(String groupId, int memberCount) {
        core.getDbManager().getGroupDao().updateMemberCount(groupId, memberCount);
    }

    public void setGroupType(String groupId, int groupType) {
        core.getDbManager().getGroupDao().updateGroupType(groupId, groupType);
    }

    public void setMuted(String groupId, boolean isMute) {
        core.getDbManager().getGroupDao().updateMuted(groupId, isMute);
    }

    public void setGroupOwner(String groupId, String ownerId) {
        core.getDbManager().getGroupDao().updateGroupOwner(groupId, ownerId);
    }

    public void setGroupAvatar(String groupId, String avatar) {
        core.getDbManager().getGroupDao().updateGroupAvatar(groupId, avatar);
    }

    public void setNicknameInGroup(String groupId, String nickname) {
        core.getDbManager().getGroupDao().updateNicknameInGroup(groupId, nickname);
    }

    public void setNetCall(String groupId, boolean active) {
        core.getDbManager().getGroupDao().updateNetCall(groupId, active);
    }

    public void setGroupInformStatus(String groupId, boolean active) {
        core.getDbManager().getGroupDao().updateGroupInformStatus(groupId, active);
    }

    public void setShowHistory(String groupId, boolean active) {
        core.getDbManager().getGroupDao().updateShowHistory(groupId, active);
    }

    public void setShowQrCode(String groupId, boolean active) {
        core.getDbManager().getGroupDao().updateShowQrCode(groupId, active);
    }

    public void setActiveEnabled(String groupId, boolean active) {
        core.getDbManager().getGroupDao().updateActiveEnabled(groupId, active);
    }

    public void setPrivateChat(String groupId, boolean active) {
        core.getDbManager().getGroupDao().updatePrivateChat(groupId, active);
    }
}
