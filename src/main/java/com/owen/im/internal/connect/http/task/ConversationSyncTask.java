/*
 * Runs as its own thread. It hands the stored conversations to the callback at once, then walks
 * the server's conversation list page by page, merging each row with what is stored and collecting
 * it for one final onConversationsUpdated call. Both callbacks are called directly from run, not
 * posted to the UI thread. For a row with no stored last message, fetchLastMessage asks the chat's
 * history for its newest message and keeps it only if its id is the one the row names.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.api.ConversationListApi;
import com.owen.im.internal.connect.http.mode.FindMessageBean;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.internal.connect.http.task.callback.ConversationCallback;
import com.owen.im.logger.SDKLogger;
import com.owen.im.utils.HistoryMessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话同步：先交付本地会话列表，再分页拉取服务端会话列表存库（本地草稿保留），最后交付拉到的会话。
 */
public class ConversationSyncTask extends Thread {
    public IMCore core;
    public ConversationCallback callback;
    /**
     * Public and read each time a page is built, so a caller can change it before start; it sets
     * both the page size and the offset step.
     */
    public int pageSize = 100;

    public ConversationSyncTask(IMCore core, ConversationCallback callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onConversationsLoaded(core.getDbManager().getConversationDao().getAll());
        List<ConversationEntity> updated = new ArrayList<>();
        int page = 1;
        try {
            while (true) {
                // The offset is (page - 1) * pageSize; for example, page 3 with pageSize 100
                // starts at 200.
                ConversationListApi api = new ConversationListApi()
                        .setUserUid(core.getAccessToken())
                        .setLastSyncTime(null)
                        .setPageNumber(page)
                        .setPageSize(pageSize)
                        .setPageStart((page - 1) * pageSize);
                ConversationListApi.Response response = HttpClient.request(api, new TypeToken<ConversationListApi.Response>() {
                });
                // A null or empty page ends the loop. Otherwise the page is stored first and then
                // page >= getPages() stops paging, so with getPages() of 0 or 1 only page 1 is
                // read.
                if (response == null || response.getItems() == null || response.getItems().isEmpty()) {
                    break;
                }
                for (ConversationEntity item : response.getItems()) {
                    // Rows without a peer uid are neither stored nor reported.
                    if (item == null || TextUtils.isEmpty(item.getPeerUid())) continue;
                    item.setDraft(core.getDbManager().getConversationDao().getDraft(item.getPeerUid()));
                    // the page names the last message by id only: the stored one goes on with the row (the list previews it),
                    // else the one the server holds, stored as the row's last message
                    MsgBean last = core.getDbManager().getSqlConversationLastMessage().getMsgBean(item.getPeerUid());
                    MsgBean fetched = last != null || TextUtils.isEmpty(item.getLastMsgId()) ? null : fetchLastMessage(item);
                    if (fetched != null) {
                        core.getDbManager().updateConversation(item, fetched);
                    } else {
                        item.setLastMessage(last);
                        core.getDbManager().getConversationDao().insertOrUpdate(item);
                    }
                    updated.add(item);
                }
                if (page >= response.getPages()) {
                    break;
                }
                page++;
            }
        } catch (Exception e) {
            SDKLogger.e("会话同步失败, e= " + e);
        }
        callback.onConversationsUpdated(updated);
    }

    /**
     * The chat's newest message on the server (its history's first page, of one, as the chat fetches it; not stored in the chat's messages),
     * when it is the one the conversation names; else null.
     */
    private MsgBean fetchLastMessage(ConversationEntity item) {
        try {
            FindMessageBean page = GetChatHistoryMessageTask.requestPage(core, item.getPeerUid(), item.getDialogType() == 1, null, 1);
            // If the newest row's id is not lastMsgId, null comes back and the conversation is
            // stored with no last message, since this path runs only when none is stored.
            if (page != null && page.getRows() != null && !page.getRows().isEmpty() && item.getLastMsgId().equals(page.getRows().get(0).getSmsgId())) {
                return HistoryMessageUtil.toLocalMsgBean(core, page.getRows().get(0), item.getPeerUid(), false, 0);
            }
        } catch (Exception e) {
            SDKLogger.e("拉取会话最后一条消息失败, e= " + e);
        }
        return null;
    }
}
