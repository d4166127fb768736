/*
 * Marks every message read on the server for the current account. When the server answers with a
 * non-empty string, it clears the unread state of each stored conversation and reports each
 * conversation through the conversation callback. An empty answer or any exception is reported to
 * the optional ReadFailListener on the UI thread. The database writes and onConversationChanged
 * calls run on whichever thread executes the task.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.http.api.ReadAllMessageApi;
import com.owen.im.internal.connect.http.request.HttpClient;

import java.util.List;

/**
 * 一键已读
 */
public class ReadAllMessageTask implements Runnable {
    public IMCore core;
    public ReadFailListener listener;

    public ReadAllMessageTask(IMCore core, ReadFailListener listener) {
        this.core = core;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {

            ReadAllMessageApi api = new ReadAllMessageApi().setUserUid(core.getAccessToken());
            // The response is parsed as a plain string, and only whether it is empty is checked.
            String result = HttpClient.request(api, new TypeToken<String>() {
            });
            //全部已读完成根据状态改变本地数据库未读状态
            if (!TextUtils.isEmpty(result)) {
                List<ConversationEntity> conversations = core.getDbManager().getConversationDao().getAll();
                for (int i = 0; i < conversations.size(); i++) {
                    ConversationEntity conversation = conversations.get(i);
                    // Each conversation is reloaded by peer uid.
                    // Conversations that cannot be reloaded are skipped.
                    ConversationEntity newConversation = core.getDbManager().getConversationDao()
                            .getConversation(conversation.getPeerUid());
                    if (newConversation == null) {
                        continue;
                    }
                    // readTag and unReadCount are both zeroed before refreshConversation writes
                    // the row back. The change is then announced with 1 as the first argument.
                    newConversation.setReadTag(0);
                    newConversation.setUnReadCount(0);
                    core.getDbManager().refreshConversation(newConversation);
                    core.getConversationCallback().onConversationChanged(1, newConversation);
                }
            } else {
                if (null != listener) {
                    ThreadUtils.runOnUiThread(() -> reportFailure());
                }
            }
        } catch (Exception e) {
            // An exception partway through the loop also lands here. Conversations already cleared
            // stay cleared, while the listener still receives onFail.
            if (null != listener) {
                ThreadUtils.runOnUiThread(() -> reportFailureOnError());
            }
        }
    }

    /**
     * Both report methods call onFail with no detail, so the listener cannot tell an empty answer
     * from an exception.
     */
    public final void reportFailure() {
        listener.onFail();
    }

    public final void reportFailureOnError() {
        listener.onFail();
    }

    public interface ReadFailListener {
        void onFail();
    }
}
