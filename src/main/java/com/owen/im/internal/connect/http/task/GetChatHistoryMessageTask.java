/*
 * Loads one page of a chat's history, local first. run reads the page before the anchor's time,
 * and only if that page is empty does it fetch the server's page before the anchor's message id,
 * store it and read locally again. loadLocal, fetchFromServer and requestPage are public, and
 * other tasks call them on instances that are never started. The server is asked by message id and
 * the local store by time, so both bounds come from the same MsgInfoBean.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.OIMCenter;
import com.owen.im.callback.interfaces.HistoryMessageCallback;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.api.FindGroupMessageApi;
import com.owen.im.internal.connect.http.api.FindSingleMessageApi;
import com.owen.im.internal.connect.http.mode.FindMessageBean;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.internal.connect.http.request.RequestParams;
import com.owen.im.logger.SDKLogger;
import com.owen.im.utils.HistoryMessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载一页聊天记录：先读本地库中锚点之前的一页；本地没有时从服务端拉取锚点之前的一页存库后再读。
 * 结果交给该会话在 OIMCenter 注册的 HistoryMessageCallback（主线程）。
 */
public class GetChatHistoryMessageTask extends Thread {
    /**
     * Rows asked of the server per fetchFromServer call.
     */
    public static final int PAGE_SIZE = 48;

    public IMCore core;
    public String targetId;
    public boolean isFirst;
    public boolean isGroup;
    public MsgInfoBean info;
    public int loadedCount;
    public int total;

    public GetChatHistoryMessageTask(IMCore core, String targetId, boolean isFirst, boolean isGroup, MsgInfoBean info, int loadedCount, int total) {
        this.core = core;
        this.targetId = targetId;
        this.isFirst = isFirst;
        this.isGroup = isGroup;
        this.info = info;
        this.loadedCount = loadedCount;
        this.total = total;
    }

    @Override
    public void run() {
        // Looked up before loading, so the callback registered at start gets the result even if
        // the registration changes while the page loads.
        HistoryMessageCallback callback = OIMCenter.getInstance().getHistoryCallback(targetId);
        long end = info == null ? 0 : info.getMsgTime();
        // A missing anchor forces a newest-page read with end 0, whatever isFirst says; the
        // callback still receives isFirst as passed to the constructor.
        boolean first = isFirst || info == null;
        List<MsgBean> list = loadLocal(first, end);
        // Only an empty local page triggers the server, so a short but non-empty local page is
        // returned without fetching older rows.
        if (list.isEmpty()) {
            fetchFromServer(info == null ? null : info.getMsgId());
            list = loadLocal(first, end);
        }
        final List<MsgBean> result = list;
        if (callback != null) {
            ThreadUtils.runOnUiThread(() -> callback.onHistoryLoaded(result, isFirst));
        }
    }

    public List<MsgBean> loadLocal(boolean first, long end) {
        if (isGroup) {
            core.getDbManager().getGroupMemberDao().ensureTable(targetId);   // the page joins the group's member table
            return core.getDbManager().getMessageDao().getGroupChatHistoryBefore(first, end, targetId,
                    core.getDbManager().getGroupMemberDao().getTableName(targetId));
        }
        return core.getDbManager().getMessageDao().getSingleChatPage(first, end, targetId);
    }

    /**
     * One page of the server's history before sMsgId (the newest page when null), stored locally.
     */
    public void fetchFromServer(String sMsgId) {
        try {
            FindMessageBean page = requestPage(core, targetId, isGroup, sMsgId, PAGE_SIZE);
            // An empty or missing page stores nothing and is not treated as an error.
            if (page == null || page.getRows() == null) return;
            for (FindMessageBean.RowsBean row : page.getRows()) {
                // The true flag has the conversion store each row; the returned bean is not kept,
                // because loadLocal reads the rows back.
                HistoryMessageUtil.toLocalMsgBean(core, row, targetId, true, 0);
            }
        } catch (Exception e) {
            SDKLogger.e("拉取历史消息失败, e= " + e);
        }
    }

    /**
     * The server's page of pageSize messages of a chat before sMsgId (the newest when null), not stored.
     */
    public static FindMessageBean requestPage(IMCore core, String targetId, boolean isGroup, String sMsgId, int pageSize) throws Exception {
        RequestParams api;
        if (isGroup) {
            // Paging is by anchor only: page number 1, start 0 and isThanMsgId "0" are fixed, so
            // the same sMsgId always builds the same request.
            api = new FindGroupMessageApi().setUserUid(core.getAccessToken()).setGroupId(targetId)
                    .setsMsgId(sMsgId).setIsThanMsgId("0").setPageNumber(1).setPageSize(pageSize).setPageStart(0);
        } else {
            api = new FindSingleMessageApi().setUserUid(core.getAccessToken()).setFromUid(targetId)
                    .setsMsgId(sMsgId).setIsThanMsgId("0").setPageNumber(1).setPageSize(pageSize).setPageStart(0);
        }
        // Errors go to the caller; fetchFromServer and the conversation sync's last-message fetch
        // catch and log them.
        return HttpClient.request(api, new TypeToken<FindMessageBean>() {
        });
    }

    /**
     * 锚点：最早一条已显示消息的服务端 id、时间和状态。
     */
    public static class MsgInfoBean {
        private String msgId;
        /**
         * Serves as the local read's upper time bound, while msgId bounds the server request.
         */
        private long msgTime;
        private int status;

        public String getMsgId() { return msgId; }
        public void setMsgId(String msgId) { this.msgId = msgId; }
        public long getMsgTime() { return msgTime; }
        public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
