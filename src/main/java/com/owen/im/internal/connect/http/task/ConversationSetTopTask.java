/*
 * Pins or unpins a friend or group conversation on the server, then writes the pin time locally.
 * run checks the id, calls the group API when chatType is 1 and the single API otherwise, and on a
 * non-null result stores the pin time and reports change code 3 to the conversation callback. The
 * optional listener hears success or failure on the UI thread, while the conversation callback is
 * called on the task's own thread.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.R;
import com.owen.im.callback.interfaces.GroupOperateListener;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.http.api.ConversationTopGroupApi;
import com.owen.im.internal.connect.http.api.ConversationTopSingleApi;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.logger.SDKLogger;

/**
 * 会话置顶状态设置
 */
public class ConversationSetTopTask implements Runnable {

    public String targetId;
    public int chatType;
    public boolean top;
    public GroupOperateListener listener;
    public IMCore core;

    public ConversationSetTopTask(IMCore core, String targetId, int chatType, boolean top, GroupOperateListener listener) {
        this.core = core;
        this.targetId = targetId;
        this.chatType = chatType;
        this.top = top;
        this.listener = listener;
    }

    public final void notifyListenerFail(int code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }

    public final void notifySuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Failure goes out twice: directly to the conversation callback, and posted to the UI thread
     * for the listener.
     */
    public final void reportFailure(final int code, final String msg) {
        core.getConversationCallback().onFail(code, msg);
        ThreadUtils.runOnUiThread(() -> notifyListenerFail(code, msg));
    }

    /**
     * The conversation callback gets the updated entity from the store, while the listener only
     * learns that the call succeeded.
     */
    public final void reportSuccess(ConversationEntity conversationEntity) {
        core.getConversationCallback().onConversationChanged(3, conversationEntity);
        ThreadUtils.runOnUiThread(() -> notifySuccess());
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(targetId)) {
            SDKLogger.e("会话信息异常");
            // An empty id fails with 1401 before any request is sent.
            reportFailure(1401, StringUtils.getString(R.string.error_conversation_no_id));
            return;
        }
        try {
            // The server takes the pin flag as 1 or 0.
            int on_off = top ? 1 : 0;
            Boolean result = null;
            if (chatType == 1) {
                ConversationTopGroupApi api = new ConversationTopGroupApi();
                result = HttpClient.request(api.setUserUid(core.getAccessToken()).setStatus(on_off).setGroupId(targetId), new TypeToken<Boolean>() {
                });
            } else {
                ConversationTopSingleApi api = new ConversationTopSingleApi();
                result = HttpClient.request(api.setUserUid(core.getAccessToken()).setStatus(on_off).setFriendUserUid(targetId), new TypeToken<Boolean>() {
                });
            }
            if (result != null) {
                SDKLogger.d("会话置顶状态更改成功");
                ConversationEntity conversationEntity;
                if (top) {
                    // Pinning stores the time of success as the pin time, and unpinning stores 0;
                    // these are the same values the create task uses for a server top flag.
                    long topTime = System.currentTimeMillis();
                    conversationEntity = core.getDbManager().getConversationDao().updatePinnedTime(targetId, topTime);
                } else {
                    conversationEntity = core.getDbManager().getConversationDao().updatePinnedTime(targetId, 0L);
                }
                reportSuccess(conversationEntity);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Server error codes are passed through; other exceptions become 1402 with their
            // message.
            if (e instanceof FailHttpCodeException) {
                FailHttpCodeException x = (FailHttpCodeException) e;
                reportFailure(x.getCode(), x.getMsg());
            } else {
                reportFailure(1402, e.getLocalizedMessage());
            }
            return;
        }
        // A null server result falls through to a 1401 network failure, and the pin time is left
        // unchanged.
        reportFailure(1401, StringUtils.getString(R.string.error_network));
    }
}
