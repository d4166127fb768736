package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.http.api.ClearMessageApi;
import com.owen.im.internal.connect.http.request.HttpClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 删除聊天记录请求任务
 */
public class ClearMessageTask implements Runnable {

    public IMCore core;
    public String peerUid;
    public int chatType;
    public DeleteMessageCallback callback;

    //对端类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChatType {
    }

    public ClearMessageTask(IMCore core, String peerUid, int chatType, DeleteMessageCallback callback) {
        this.peerUid = peerUid;
        this.chatType = chatType;
        this.callback = callback;
        this.core = core;
    }

    public interface DeleteMessageCallback {
        void onDeleted(boolean isSuccess);
    }

    /**
     * Local messages are cleared and the unread count is reset before the server call, so local
     * state changes even if the request fails.
     */
    @Override
    public void run() {
        //先本地删除
        final boolean hasLocal = core.getDbManager().getMessageDao().deleteAllMsg(peerUid);
        if (hasLocal) {
            final ConversationEntity currentConversation = core.getDbManager().getConversationDao().updateUnReadCount(peerUid, 0);
            if (currentConversation != null) {
                core.getDbManager().saveConversation(currentConversation, null);
                core.getConversationCallback().onConversationChanged(1, currentConversation);
            }
        }
        Object result = null;
        try {
            ClearMessageApi api = new ClearMessageApi();
            // A request exception is only printed, and result stays null.
            result = HttpClient.request(api.setUserUid(core.getAccessToken()).setReceiveId(peerUid).setChatType(chatType), new TypeToken<Object>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Object resultFinal = result;
        ThreadUtils.runOnUiThread(() -> setResultInUiThread(resultFinal, hasLocal));
    }

    /**
     * Runs on the UI thread. Records are removed and the callback fires only when a callback
     * exists and the server returned a non-null result. The callback reports whether local
     * messages were removed, not the server outcome.
     */
    public final void setResultInUiThread(Object result, boolean hasLocal) {
        if (callback == null) {
            return;
        }
        if (result != null) {
            core.getDbManager().getSqlConversationLastMessage().deleteByPeerUid(peerUid);
            callback.onDeleted(hasLocal);
        }
    }
}
