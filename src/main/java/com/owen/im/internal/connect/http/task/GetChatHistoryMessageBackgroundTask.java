/*
 * Reuses GetChatHistoryMessageTask as a loader without starting it, so the server fetch and the
 * local read run in order on the thread running this task.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.owen.im.OIMCenter;
import com.owen.im.callback.interfaces.HistoryMessageCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.List;

/**
 * 会话同步（如重连后）：拉取服务端最新一页消息存库，把断开期间错过的消息补进本地，再把本地最新
 * 一页交给会话的 HistoryMessageCallback (onNewMessages)。
 */
public class GetChatHistoryMessageBackgroundTask implements Runnable {
    public IMCore core;
    public String targetId;
    public boolean isGroup;

    public GetChatHistoryMessageBackgroundTask(IMCore core, String targetId, boolean isGroup) {
        this.core = core;
        this.targetId = targetId;
        this.isGroup = isGroup;
    }

    @Override
    public void run() {
        GetChatHistoryMessageTask page = new GetChatHistoryMessageTask(core, targetId, true, isGroup, null, 0, 0);
        // fetchFromServer logs and swallows its errors, so the newest local page is still read and
        // delivered when the request fails.
        page.fetchFromServer(null);
        List<MsgBean> list = page.loadLocal(true, 0);
        // Looked up only after the fetch; with no callback registered for the chat, the stored
        // page is not delivered.
        HistoryMessageCallback callback = OIMCenter.getInstance().getHistoryCallback(targetId);
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onNewMessages(list, list.size()));
        }
    }
}
