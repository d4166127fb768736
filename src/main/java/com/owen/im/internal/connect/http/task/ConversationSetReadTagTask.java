/*
 * Marks a conversation as read, first locally and then on the server. Dialog type 99 is handled
 * only locally. For readTag 0, the peer's last message id is saved in a JSON map kept under the
 * readTag key in key-value storage, and the unread count is cleared in the store before any
 * request, so listeners update at once. For other types the server request follows; a non-null
 * result writes the tag again and notifies with change code 1, while failures go to onFail.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.owen.im.R;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.http.api.SetReadTagApi;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.logger.SDKLogger;
import com.owen.im.utils.MMKVUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器设置会话中读取的最新的消息 msgID的任务
 */
public class ConversationSetReadTagTask implements Runnable {

    public ConversationEntity sel;
    public int readTag;
    public boolean isBegin;
    public IMCore core;

    public ConversationSetReadTagTask(IMCore core, ConversationEntity sel, int readTag, boolean isBegin) {
        this.core = core;
        this.sel = sel;
        this.readTag = readTag;
        this.isBegin = isBegin;
    }

    public final void reportFail(int code, String msg) {
        core.getConversationCallback().onFail(code, msg);
    }

    /**
     * Tells the listeners of the conversation as stored now: sel was read when the task was made, and a message sent or
     * received since (the task may wait behind a sync and its request) is the row's last message.
     */
    public final void notifyConversationChanged(ConversationEntity entity) {
        ConversationEntity stored = core.getDbManager().getConversationDao().getConversation(entity.getPeerUid());
        core.getConversationCallback().onConversationChanged(1, stored != null ? stored : entity);
    }

    @Override
    public void run() {
        // Type 99 conversations never reach the server: the tag is stored, unread is cleared and
        // listeners are told.
        if (sel.getDialogType() == 99) {
            sel.setReadTag(readTag);
            sel.setUnReadCount(0);
            core.getDbManager().getConversationDao().updateReadTag(sel.getPeerUid(), readTag);
            notifyConversationChanged(sel);
            return;
        }
        try {
            // Only readTag 0 touches the saved map and the unread count before the request; other
            // values wait for the server result.
            if (sel != null && readTag == 0) {
                // The map is kept as one JSON string; an empty stored value starts a fresh map,
                // and each run adds or replaces one peer's entry.
                String readTagKey = MMKVUtil.getInstance().getString("readTag", "");
                Map<String, String> readTagMap = new HashMap<>();
                if (!TextUtils.isEmpty(readTagKey)) {
                    readTagMap = GsonFactory.getSingletonGson().fromJson(readTagKey, new TypeToken<Map<String, String>>() {
                    }.getType());
                }
                // A missing last message id is stored as an empty string rather than null.
                readTagMap.put(sel.getPeerUid(), TextUtils.isEmpty(sel.getLastMsgId()) ? "" : sel.getLastMsgId());
                readTagKey = GsonFactory.getSingletonGson().toJson(readTagMap);
                MMKVUtil.getInstance().putString("readTag", readTagKey);
                sel.setReadTag(readTag);
                sel.setUnReadCount(0);
                core.getDbManager().getConversationDao().updateReadTag(sel.getPeerUid(), readTag);
                notifyConversationChanged(sel);
            }
        } catch (Exception e) {
            // A failure in the local step is only logged, and the server request still goes ahead.
            SDKLogger.e("======readTagKey=======" + e);
        }

        try {
            SetReadTagApi api = new SetReadTagApi();
            // Sends the peer, dialog type, tag and the last message id that sel held when the task
            // was made.
            String result = HttpClient.request(api.setUserUid(core.getAccessToken()).setPeerUid(sel.getPeerUid()).setDialogType(sel.getDialogType()).setReadTag(readTag).setLatestSMsgId(sel.getLastMsgId()), new TypeToken<String>() {
            });
            if (result != null) {
                SDKLogger.d("会话已读成功");
                if (sel != null) {
                    // Unread is cleared again only for tag 0; for other tags the count is kept and
                    // only the tag is written.
                    if (readTag == 0) sel.setUnReadCount(0);
                    sel.setReadTag(readTag);
                    core.getDbManager().getConversationDao().updateReadTag(sel.getPeerUid(), readTag);
                    notifyConversationChanged(sel);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Server error codes are passed through; other exceptions become 1402 with their
            // message.
            if (e instanceof FailHttpCodeException) {
                FailHttpCodeException x = (FailHttpCodeException) e;
                reportFail(x.getCode(), x.getMsg());
            } else {
                reportFail(1402, e.getLocalizedMessage());
            }
            return;
        }
        // A null server result ends as a 1401 network failure, even though the local state for tag
        // 0 has already changed.
        reportFail(1401, StringUtils.getString(R.string.error_network));
    }
}
