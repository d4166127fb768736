/*
 * Runs on the thread that runs this task. ConversationCreateTask is run, not started, so the
 * conversation row exists before the draft is written.
 */
package com.owen.im.internal.connect.http.task;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;

/**
 * 保存草稿时本地没有会话：先建会话（群聊按群信息，单聊按好友信息），再存草稿并通知会话变化。
 */
public class UpdateDraftTask implements Runnable {
    public IMCore core;
    public String targetId;
    public String draft;
    public boolean isGroup;

    public UpdateDraftTask(IMCore core, String targetId, String draft, boolean isGroup) {
        this.core = core;
        this.targetId = targetId;
        this.draft = draft;
        this.isGroup = isGroup;
    }

    @Override
    public void run() {
        new ConversationCreateTask(core, targetId, isGroup).run();
        ConversationEntity conversation = core.getDbManager().getConversationDao().updateDraft(targetId, draft);
        if (conversation != null) {
            // Called directly on this thread, not posted to the UI thread; a null result from
            // updateDraft sends no notice.
            core.getConversationCallback().onConversationChanged(3, conversation);
        }
    }
}
