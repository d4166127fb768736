package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.owen.im.callback.interfaces.GetChatHistoryCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读本地最新一页聊天记录；定时清理时间（addSchduledClearTime > 0）之前的消息不返回。
 */
public class GetChatHistoryLocalTask implements Runnable {
    public IMCore core;
    public String targetId;
    public boolean isRefresh;
    public long clearTime;
    public GetChatHistoryCallback callback;

    public GetChatHistoryLocalTask(IMCore core, String targetId, boolean isRefresh, long addSchduledClearTime, GetChatHistoryCallback callback) {
        this.core = core;
        this.targetId = targetId;
        this.isRefresh = isRefresh;
        this.clearTime = addSchduledClearTime;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean isGroup = core.getDbManager().getGroupMemberDao().isTableExist(targetId);
        List<MsgBean> page = new GetChatHistoryMessageTask(core, targetId, true, isGroup, null, 0, 0).loadLocal(true, 0);
        List<MsgBean> list = new ArrayList<>();
        for (MsgBean msg : page) {
            if (clearTime <= 0 || msg.getLocalSendTime() >= clearTime) {
                list.add(msg);
            }
        }
        // A short page (fewer than the 16 rows of a first page) means there is nothing older.
        boolean isOver = page.size() < 16;
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onResult(list, isOver, isRefresh));
        }
    }
}
