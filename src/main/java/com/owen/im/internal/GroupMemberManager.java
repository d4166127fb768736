/*
 * Wraps group member lookups and storage. Fetch and search calls become tasks on the group thread
 * pool that answer through their listener or callback. get, save and remove act on the member DAO
 * on the caller's thread.
 */
package com.owen.im.internal;

import com.owen.im.callback.interfaces.GroupGetMemberInfoListener;
import com.owen.im.callback.interfaces.GroupGetMemberListener;
import com.owen.im.callback.interfaces.SearchMemberCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.http.task.GroupGetMemberInfoTask;
import com.owen.im.internal.connect.http.task.GroupGetMemberListTask;
import com.owen.im.internal.connect.http.task.SearchMemberTask;
import com.owen.im.manager.ThreadManager;

public class GroupMemberManager {

    public IMCore core;

    public GroupMemberManager(IMCore core) {
        this.core = core;
    }

    public void fetchMembers(String groupId, GroupGetMemberListener listener) {
        // Same task as fetchMembersSynced, with the third argument false instead of true.
        ThreadManager.getGroupThreadPool().execute(new GroupGetMemberListTask(core, groupId, false, listener));
    }

    public void fetchMembersSynced(String groupId, GroupGetMemberListener listener) {
        ThreadManager.getGroupThreadPool().execute(new GroupGetMemberListTask(core, groupId, true, listener));
    }

    public void fetchMemberInfo(String groupId, String userId, GroupGetMemberInfoListener listener) {
        ThreadManager.getGroupThreadPool().execute(new GroupGetMemberInfoTask(core, groupId, userId, listener));
    }

    public GroupMember getMember(String groupId, String userId) {
        return core.getDbManager().getGroupMemberDao().getMemberInfo(groupId, userId);
    }

    public void saveMember(String groupId, GroupMember groupMember) {
        // Unlike the other saves, this goes through addMember rather than updateMemberWithFlags.
        core.getDbManager().getGroupMemberDao().addMember(groupId, groupMember, true);
    }

    public void saveMemberSilently(String groupId, GroupMember groupMember) {
        // Makes the same DAO call as saveMember(groupId, groupMember, false).
        core.getDbManager().getGroupMemberDao().updateMemberWithFlags(groupId, groupMember, true, false);
    }

    public void saveMember(String groupId, GroupMember groupMember, boolean autoInsert) {
        core.getDbManager().getGroupMemberDao().updateMemberWithFlags(groupId, groupMember, true, autoInsert);
    }

    public void removeMember(String groupId, String userId) {
        core.getDbManager().getGroupMemberDao().removeMember(groupId, userId);
    }

    /**
     * Declares no methods.
     */
    public interface SyncMemberListener {
    }

    public void searchMembers(String groupId, String keyword, SearchMemberCallback callback) {
        // Enables all three sources: local, cache and remote.
        searchMembers(groupId, keyword, true, true, true, callback);
    }

    public void searchMembers(String groupId, String keyword, boolean localSearch, boolean cacheSearch, boolean remoteSearch, SearchMemberCallback callback) {
        ThreadManager.getGroupThreadPool().execute(new SearchMemberTask(core, groupId, keyword, localSearch, cacheSearch, remoteSearch, callback));
    }
}
