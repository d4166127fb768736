package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.owen.im.OIMCenter;
import com.owen.im.callback.interfaces.HistoryMessageCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.List;

/**
 * 后台漫游：拉取服务端最新一页消息存库，再把本地最新一页交给会话的 HistoryMessageCallback
 * (onNewMessages)。stopRoam 时不拉取。
 */
public class GetChatHistoryMessageBackgroundTask implements Runnable {
    public IMCore core;
    public String targetId;
    public boolean stopRoam;

    public GetChatHistoryMessageBackgroundTask(IMCore core, String targetId, boolean stopRoam) {
        this.core = core;
        this.targetId = targetId;
        this.stopRoam = stopRoam;
    }

    @Override
    public void run() {
        if (stopRoam) return;
        boolean isGroup = core.getDbManager().getGroupMemberDao().isTableExist(targetId);
        GetChatHistoryMessageTask page = new GetChatHistoryMessageTask(core, targetId, true, isGroup, null, 0, 0);
        page.fetchFromServer(null);
        List<MsgBean> list = page.loadLocal(true, 0);
        HistoryMessageCallback callback = OIMCenter.getInstance().getHistoryCallback(targetId);
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onNewMessages(list, list.size()));
        }
    }
}
