/*
 * Handles one page of the group-list response. A missing payload only releases the syncingGroups
 * guard, and an empty page finishes the group sync. A page with rows is handed to
 * GroupListSaveTask on an IO thread, which decides whether to fetch further pages.
 */
package com.obsarex.imsdk.contact;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.imsdk.contact.api.GroupListApi;
import com.obsarex.jimsdk.http.HttpListener;

/**
 * 群列表请求回调：有数据时交给 GroupListSaveTask 处理，否则结束本次群同步。
 */
class GroupListCallback extends com.obsarex.jimsdk.http.SimpleHttpCallback<com.obsarex.jimsdk.http.core.HttpData<GroupListApi.GroupResult>> {

    /**
     * Fixed at the first request, so every page uses the same incremental or full mode.
     */
    final long lastSyncTime;
    final String userId;

    GroupListCallback(HttpListener listener, long lastSyncTime, String userId) {
        super(listener);
        this.lastSyncTime = lastSyncTime;
        this.userId = userId;
    }

    @Override
    public void onFail(Exception e) {
        new StringBuilder().append("onFail: 获取群组列表失败---》").append(e.toString());
        // 拉取失败时重置同步标志位
        ContactInitializer.setSyncingGroups(false);
    }

    @Override
    public void onSucceed(com.obsarex.jimsdk.http.core.HttpData<GroupListApi.GroupResult> data) {
        if (data.getData() == null) {
            ContactInitializer.setSyncingGroups(false);
            return;
        }
        if (data.getData().getRows() == null || data.getData().getRows().isEmpty()) {
            // Commits ContactInitializer's last page timestamp, which may come from an earlier
            // page or run; if it is 0, nothing is stored.
            ContactInitializer.finishGroupSync(ContactInitializer.getLastSyncTime());
            return;
        }

        // 在 IO 线程处理群数据并批量写库
        ThreadUtils.executeByIo(new GroupListSaveTask(this, data));
    }
}
