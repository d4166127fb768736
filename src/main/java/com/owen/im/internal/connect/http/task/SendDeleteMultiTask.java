/*
 * Deletes a batch of messages from one conversation and reports which ones were removed. Messages
 * with send status 1 or -1 are removed from the database and message cache straight away. The rest
 * that carry a server message id go out in a single delete request, and only ids the server lists
 * as deleted are then removed locally. On the UI thread, the listener gets the combined list with
 * true, or null with false when nothing was removed.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.callback.interfaces.MessageDeleteListener;
import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.api.MessageDeleteApi;
import com.owen.im.internal.connect.http.request.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class SendDeleteMultiTask implements Runnable {
    /**
     * The constructor copies the caller's list into this one, so later changes to the caller's
     * list do not reach the task. A null list throws from addAll.
     */
    public List<MsgBean> messages = new ArrayList<>();
    public boolean deleteForAll;
    public String targetId;
    public String chatType;
    public IMCore core;
    public MessageDeleteListener listener;

    public SendDeleteMultiTask(IMCore core, List<MsgBean> messages, boolean deleteForAll, MessageDeleteListener listener) {
        this.core = core;
        this.messages.addAll(messages);
        // Target and chat type come from the first message only, and every message is deleted
        // under that target, so a batch must come from one conversation. A null first element
        // leaves both fields null.
        if (!messages.isEmpty() && messages.get(0) != null) {
            this.targetId = messages.get(0).getTargetId();
            this.chatType = String.valueOf(messages.get(0).getMessage_mode());
        }
        this.deleteForAll = deleteForAll;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (messages != null && !messages.isEmpty()) {
            List<MsgBean> successList = new ArrayList<>();
            List<MsgBean> needDeleteMsgBeans = new ArrayList<>();
            List<String> needDeleteIds = new ArrayList<>();
            for (MsgBean msg : messages) {
                // Messages without a client sequence are skipped and never appear in the result.
                if (TextUtils.isEmpty(msg.getClientSeq())) {
                    continue;
                }

                if (msg.getSendStatus() == 1 || msg.getSendStatus() == -1) {
                    /**
                     * 发送状态为 1 或 -1 的消息直接在本地删除
                     */
                    core.getDbManager().getMessageDao().deleteMsgByUidForce(targetId, msg.getClientSeq());
                    MessageCacheUtil.removeMessage(targetId, msg, core);
                    successList.add(msg);
                } else {
                    // Other messages need a server id to be deleted remotely; without one they are
                    // left out. The two lists are filled together, so one index points to the same
                    // message in both.
                    if (!TextUtils.isEmpty(msg.getsMsgId())) {
                        needDeleteMsgBeans.add(msg);
                        needDeleteIds.add(msg.getsMsgId());
                    }
                }
            }

            try {
                // The request is sent even when needDeleteIds is empty, for example when every
                // message was handled locally. deleteForAll maps to operation status 2, otherwise
                // 1.
                MessageDeleteApi api = new MessageDeleteApi()
                        .setUserUid(core.getAccessToken())
                        .setChatType(chatType)
                        .setReceiveId(targetId)
                        .setOperationStatus(deleteForAll ? 2 : 1)
                        .setsMsgIdList(needDeleteIds);

                MessageDeleteApi.Response response = HttpClient.request(api, new TypeToken<MessageDeleteApi.Response>() {
                });
                if (response != null && response.getDelMsgIdList() != null && !response.getDelMsgIdList().isEmpty()) {
                    for (String deletedMsgId : response.getDelMsgIdList()) {
                        // Returned ids are matched back to messages by index in the parallel
                        // lists, and unknown ids are ignored. Example: a request of [a, b, c] with
                        // a response of [c] removes only the third message.
                        int index = needDeleteIds.indexOf(deletedMsgId);
                        if (index < 0) {
                            continue;
                        }
                        MsgBean deletedMsg = needDeleteMsgBeans.get(index);
                        // Server-confirmed deletions use deleteMsgByUid, while the local branch
                        // uses deleteMsgByUidForce.
                        core.getDbManager().getMessageDao().deleteMsgByUid(targetId, deletedMsg.getClientSeq());
                        MessageCacheUtil.removeMessage(targetId, deletedMsg, core);
                        successList.add(deletedMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Partial success counts as success: the listener gets only the removed messages, with
            // true.
            if (successList.isEmpty()) {
                postResult(null, false);
            } else {
                postResult(successList, true);
            }
        } else {
            postResult(null, false);
        }
    }

    public final void postResult(final List<MsgBean> messages, final boolean success) {
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> notifyResult(messages, success));
        }
    }

    public final void notifyResult(List<MsgBean> resultList, boolean success) {
        listener.onDeleted(resultList, success);
    }
}
