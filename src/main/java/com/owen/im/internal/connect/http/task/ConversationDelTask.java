/*
 * Deletes a conversation on the server and from the local store, telling the conversation callback
 * with change code 2 on success and onFail otherwise. When notifyAfterRequest is false, the local
 * row is removed and announced before the request, so listeners update at once even if the server
 * call then fails. When it is true, both steps wait for a non-null server result.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.R;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.http.api.ConversationDelApi;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.logger.SDKLogger;

/**
 * 从服务器删除会话
 */
public class ConversationDelTask implements Runnable {
    public String peerUid;
    public int dialogType;
    public boolean notifyAfterRequest;//为true时请求成功后才触发会话变更的回调
    public IMCore core;

    public ConversationDelTask(IMCore core, String peerUid, int dialogType, boolean notifyAfterRequest) {
        this.notifyAfterRequest = notifyAfterRequest;
        this.peerUid = peerUid;
        this.dialogType = dialogType;
        this.core = core;
    }

    public final void reportFail(int code, String msg) {
        core.getConversationCallback().onFail(code, msg);
    }

    public final void notifyConversationChanged(ConversationEntity entity) {
        core.getConversationCallback().onConversationChanged(2, entity);
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(peerUid)) {
            SDKLogger.e("会话信息异常");
            // An empty peer id fails with 1401 before the store or the server is touched.
            reportFail(1401, StringUtils.getString(R.string.error_conversation_no_id));
            return;
        }

        try {
            ConversationEntity conversation = core.getDbManager().getConversationDao().getConversation(peerUid);
            // With no local conversation, no request is made and the task ends in the
            // network-error failure at the bottom.
            if (conversation != null) {
                if (!notifyAfterRequest) {
                    core.getDbManager().getConversationDao().delete(peerUid);
                    notifyConversationChanged(conversation);
                }
                ConversationDelApi api = new ConversationDelApi();
                Boolean result = HttpClient.request(api.setUserUid(core.getAccessToken()).setPeerUid(peerUid).setDialogType(dialogType), new TypeToken<Boolean>() {
                });
                // A null result falls through to the 1401 network failure, after any early local
                // delete has already happened.
                if (result != null) {
                    SDKLogger.d("会话删除成功");
                    if (notifyAfterRequest) {
                        core.getDbManager().getConversationDao().delete(peerUid);
                        notifyConversationChanged(conversation);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Server error codes are passed through as given; any other exception is reported as
            // 1402 with its message.
            if (e instanceof FailHttpCodeException) {
                FailHttpCodeException x = (FailHttpCodeException) e;
                reportFail(x.getCode(), x.getMsg());
                return;
            }
            reportFail(1402, e.getLocalizedMessage());
            return;
        }
        reportFail(1401, StringUtils.getString(R.string.error_network));
    }
}
