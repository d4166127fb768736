/*
 * Loads up to limit recent conversations from the local database and hands them to a
 * ConversationGetListener on the UI thread. localOnly selects loadRecentChatConversations;
 * otherwise loadRecentConversations is used. A null query result becomes an empty list, so
 * onResult receives a non-null list with status 0.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.owen.im.callback.interfaces.ConversationGetListener;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.logger.SDKLogger;

import java.util.ArrayList;
import java.util.List;

public class RecentConversationTask implements Runnable {
    public IMCore core;
    public ConversationGetListener listener;

    public int limit;
    public boolean localOnly;

    public RecentConversationTask(IMCore core, boolean localOnly, int limit, ConversationGetListener listener) {
        this.localOnly = localOnly;
        this.core = core;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public void run() {
        SDKLogger.d("拉取本地存储的会话（仅聊天）");
        loadConversations();
    }

    public final void loadConversations() {
        List<ConversationEntity> result;
        try {
            if (localOnly) {
                result = core.getDbManager().getConversationDao().loadRecentChatConversations(limit);

            } else {
                result = core.getDbManager().getConversationDao().loadRecentConversations(limit);
            }
            if (result == null) {
                result = new ArrayList<>();
            }
            postResult(0, result);
        } catch (Exception e) {
            e.printStackTrace();
            postFailure();
        }
    }


    /**
     * The listener is used without a null check, so the task must be built with a non-null
     * listener.
     */
    public final void postResult(final int status, final List<ConversationEntity> list) {
        ThreadUtils.runOnUiThread(() -> notifyResult(status, list));
    }

    public final void notifyResult(int status, List<ConversationEntity> list) {
        listener.onResult(status, list);
    }

    public final void postFailure() {
        ThreadUtils.runOnUiThread(this::notifyFailure);
    }

    public final void notifyFailure() {
        listener.onStart();
    }
}
