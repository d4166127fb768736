/*
 * Reads one local history page on a worker thread and posts it with an end flag to the UI thread.
 * GetChatHistoryMessageTask serves only as a page loader here; it is never started, so nothing is
 * fetched from the server.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.owen.im.callback.interfaces.GetChatHistoryCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.List;

/**
 * 读本地一页聊天记录：锚点时间（最早一条已显示消息的时间）之前的一页，锚点为 0 时读最新一页。
 */
public class GetChatHistoryLocalTask implements Runnable {
    public IMCore core;
    public String targetId;
    public boolean isGroup;
    public long anchorTime;
    public GetChatHistoryCallback callback;

    public GetChatHistoryLocalTask(IMCore core, String targetId, boolean isGroup, long anchorTime, GetChatHistoryCallback callback) {
        this.core = core;
        this.targetId = targetId;
        this.isGroup = isGroup;
        this.anchorTime = anchorTime;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A negative anchor is treated like 0, as a request for the newest page; an empty page
        // then reports isOver true.
        boolean first = anchorTime <= 0;
        List<MsgBean> list = new GetChatHistoryMessageTask(core, targetId, first, isGroup, null, 0, 0).loadLocal(first, anchorTime);
        // A page shorter than the page size (16 first, 48 later) means there is nothing older.
        boolean isOver = list.size() < (first ? 16 : 48);
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onResult(list, isOver, first));
        }
    }
}
