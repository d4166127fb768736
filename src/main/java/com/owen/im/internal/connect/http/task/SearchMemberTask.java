/*
 * Searches the stored members of one group by keyword and returns the list to the callback on the
 * UI thread. The online-only, admin-only and exclude-self filters are all applied by the member
 * DAO. The query runs on the executing thread.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.owen.im.callback.interfaces.SearchMemberCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.List;

public class SearchMemberTask implements Runnable {
    public IMCore core;
    public String groupId;
    public String keyword;
    public boolean onlyOnline;
    public boolean onlyAdmin;
    public boolean excludeSelf;
    public SearchMemberCallback callback;

    public SearchMemberTask(IMCore core, String groupId, String keyword, boolean onlyOnline,boolean onlyAdmin,boolean excludeSelf, SearchMemberCallback callback) {
        this.core = core;
        this.groupId = groupId;
        this.keyword = keyword;
        this.callback = callback;
        this.onlyOnline = onlyOnline;
        this.onlyAdmin = onlyAdmin;
        this.excludeSelf = excludeSelf;
    }

    @Override
    public void run() {
        List<GroupMember> result = core.getDbManager().getGroupMemberDao().searchMembers(groupId, keyword, onlyOnline, onlyAdmin, excludeSelf);
        // With no callback, the search still runs and its result is dropped. The check here lets
        // notifyResult call the callback directly.
        if (null != callback) {
            ThreadUtils.runOnUiThread(() -> notifyResult(result));
        }
    }

    public final void notifyResult(List<GroupMember> result) {
        callback.onResult(result);
    }
}
