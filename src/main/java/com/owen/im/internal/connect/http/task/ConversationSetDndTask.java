/*
 * Turns do-not-disturb on or off for a friend or group conversation through the server, then
 * records it locally. run checks the id, sends the group or single API according to chatType, and
 * on a non-null result updates the local flag and reports change code 1 to the conversation
 * callback and success to the optional listener. Failures go to the conversation callback on the
 * task's thread and to the listener on the UI thread.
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
import com.owen.im.internal.connect.http.api.ConversationDndGroupApi;
import com.owen.im.internal.connect.http.api.ConversationDndSingleApi;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.logger.SDKLogger;

/**
 * 设置会话免打扰消息状态任务
 */
public class ConversationSetDndTask implements Runnable {

    public String targetId;
    public int chatType;
    public boolean dnd;
    public GroupOperateListener listener;
    public IMCore core;

    public ConversationSetDndTask(IMCore core, String targetId, int chatType, boolean dnd, GroupOperateListener listener) {
        this.core = core;
        this.targetId = targetId;
        this.chatType = chatType;
        this.dnd = dnd;
        this.listener = listener;
    }

    public final void notifyListenerFail(int code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }

    public final void reportFailure(final int code, final String msg) {
        core.getConversationCallback().onFail(code, msg);
        ThreadUtils.runOnUiThread(() -> notifyListenerFail(code, msg));
    }

    /**
     * Success is reported on the task's own thread, not posted to the UI thread. A null entity (no
     * local conversation yet) notifies the listener alone.
     */
    public final void notifyDndChanged(ConversationEntity conView) {
        core.getConversationCallback().onConversationChanged(1, conView);
        if (listener != null) {
            listener.onSuccess();
        }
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
            // The server takes the flag as 1 for on and 0 for off.
            int on_off = dnd ? 1 : 0;
            Boolean result = null;
            // chatType 1 means group; any other value is sent as a friend conversation, with
            // targetId as the friend uid.
            if (chatType == 1) {
                ConversationDndGroupApi api = new ConversationDndGroupApi();
                result = HttpClient.request(api.setUserUid(core.getAccessToken()).setStatus(on_off).setGroupId(targetId), new TypeToken<Boolean>() {
                });
            } else {
                ConversationDndSingleApi api = new ConversationDndSingleApi();
                result = HttpClient.request(api.setUserUid(core.getAccessToken()).setStatus(on_off).setFriendUserUid(targetId), new TypeToken<Boolean>() {
                });
            }
            if (result != null) {
                SDKLogger.d("会话免打扰状态更改成功");
                // The local flag changes only after the server accepts it, and the entity returned
                // by the store is what listeners receive.
                final ConversationEntity conView = core.getDbManager().getConversationDao().updateDnd(targetId, dnd);
                notifyDndChanged(conView);
                return;
            }
        } catch (Exception e) {
            // Server error codes go out as given; other exceptions have their trace printed and
            // become 1402 with their message.
            if (e instanceof FailHttpCodeException) {
                FailHttpCodeException x = (FailHttpCodeException) e;
                reportFailure(x.getCode(), x.getMsg());
            } else {
                e.printStackTrace();
                reportFailure(1402, e.getLocalizedMessage());
            }
            return;
        }
        // A null server result ends here as a 1401 network failure, with no local change.
        reportFailure(1401, StringUtils.getString(R.string.error_network));
    }
}
