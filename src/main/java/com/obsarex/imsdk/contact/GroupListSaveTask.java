/*
 * Writes one page of group rows to the local database on an IO thread, then continues or ends the
 * paged group sync. doInBackground sorts rows into ContactInitializer's shared groups and
 * removedGroups lists and pushes each kept group's status to the OIM group table. It then saves
 * and deletes in bulk and empties both lists for the next page. onSuccess requests the next page
 * after a full page, or otherwise commits the timestamp taken at the start of this page.
 */
package com.obsarex.imsdk.contact;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.imsdk.contact.api.GroupListApi;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.owen.im.OIM;
import com.owen.im.internal.tool.TimeUtils;

/**
 * 处理群列表插入数据库的异步任务。
 */
class GroupListSaveTask extends ThreadUtils.SimpleTask<Object> {

    private final GroupListCallback callback;
    private final com.obsarex.jimsdk.http.core.HttpData<GroupListApi.GroupResult> httpData;

    GroupListSaveTask(GroupListCallback callback, com.obsarex.jimsdk.http.core.HttpData<GroupListApi.GroupResult> httpData) {
        this.callback = callback;
        this.httpData = httpData;
    }

    @Override
    public Object doInBackground() throws Throwable {
        // Each page refreshes the timestamp, so the value committed at the end comes from the
        // start of the last page.
        ContactInitializer.setLastSyncTime(TimeUtils.nextUniqueTimestamp());
        if (callback.lastSyncTime > 0) {
            for (GroupListEntity gr : httpData.getData().getRows()) {
                // Rows with group status 2 or leave status 1 are never saved. In incremental mode
                // they are queued for deletion only when the group is stored locally, so a left
                // group that was never synced is simply skipped.
                if (gr.getGroupStatus() == 2 || gr.getLeaveGroupStatus() == 1) {
                    if (DbManager.getInstance().getGroupListManager().getGroup(gr.getGroupId()) != null) {
                        ContactInitializer.getRemovedGroups().add(gr);
                    }
                    continue;
                }
                gr.generatePy();
                ContactInitializer.getGroups().add(gr);
            }
        } else {
            for (GroupListEntity gr : httpData.getData().getRows()) {
                if (gr.getGroupStatus() == 2 || gr.getLeaveGroupStatus() == 1) {
                    continue;
                }
                gr.generatePy();
                ContactInitializer.getGroups().add(gr);
            }
        }

        // Only kept groups reach the OIM status update; removed groups are deleted without it.
        ContactInitializer.getGroups().forEach(r -> handleGroup((GroupListEntity) r));

        // 待群数据处理完成后执行
        DbManager.getInstance().getGroupListManager().saveGroups(ContactInitializer.getGroups());

        // 删除的群
        DbManager.getInstance().getGroupListManager().deleteGroups(ContactInitializer.getRemovedGroups());

        ContactInitializer.getGroups().clear();
        ContactInitializer.getRemovedGroups().clear();

        return null;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        // A page of 500 rows, equal to the requested page size, fetches the next page in the same
        // mode; fewer rows end the sync.
        if (httpData.getData().getRows().size() >= 500) {
            ContactInitializer.nextGroupPage();
            ContactInitializer.fetchGroupList(callback.userId, callback.lastSyncTime);
        } else {
            ContactInitializer.finishGroupSync(ContactInitializer.getLastSyncTime());
        }
    }

    public static void handleGroup(GroupListEntity group) {
        updateGroupStatus(group);
    }

    /**
     * 将群状态同步到 IM SDK。
     */
    public static void updateGroupStatus(GroupListEntity group) {
        OIM.getInstance().imCore.getDbManager().getGroupDao().updateGroupStatus(group.getGroupId(), group.getGroupStatus());
    }
}
