/*
 * Builds a JSON body from the messages' server ids and the targets, posts it with
 * MessageForwardApi, and reports a single pass or fail result through postResult on the UI thread.
 * Nothing is written to the local database here.
 */
package com.owen.im.internal.connect.http.task;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.callback.interfaces.SendForwardResultListener;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.api.MessageForwardApi;
import com.owen.im.internal.connect.http.exception.FailHttpCodeException;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.logger.SDKLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 转发消息：把原消息的服务端 id 和各转发目标交给服务端，由服务端向每个目标发出新消息。
 * preview 为 true 时逐条转发，否则合并转发。失败目标由响应的 failId 给出。
 */
public class SendForwardTask implements Runnable {
    public IMCore core;
    public List<MsgBean> originMsgs;
    public List<ForwardInfo> infos;
    public boolean preview;
    public String originGroupId;
    public SendForwardResultListener listener;

    public SendForwardTask(IMCore core, List<MsgBean> originMsgs, List<ForwardInfo> infos, boolean preview, String originGroupId, SendForwardResultListener listener) {
        this.core = core;
        this.originMsgs = originMsgs;
        this.infos = infos;
        this.preview = preview;
        this.originGroupId = originGroupId;
        this.listener = listener;
    }

    @Override
    public void run() {
        // originMsgs and infos are read before the try, so both must be non-null; empty lists
        // still send a request.
        List<String> sMsgIds = new ArrayList<>();
        for (MsgBean msg : originMsgs) {
            // The ids keep the order of originMsgs; a message without a server id adds null.
            sMsgIds.add(msg.getsMsgId());
        }
        List<Map<String, Object>> receivers = new ArrayList<>();
        for (ForwardInfo info : infos) {
            Map<String, Object> receiver = new HashMap<>();
            receiver.put("receiveId", info.getPeerUid());
            receiver.put("chatType", info.isGroup() ? 1 : 0);
            receivers.add(receiver);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("userUid", core.getAccessToken());
        body.put("originGroupId", originGroupId);
        body.put("preview", preview);
        body.put("sMsgIdList", sMsgIds);
        body.put("receivers", receivers);
        try {
            MessageForwardApi api = new MessageForwardApi(RequestBody.create(HttpClient.gson.toJson(body),
                    MediaType.parse("application/json; charset=utf-8")));
            MessageForwardApi.Response response = HttpClient.request(api, new TypeToken<MessageForwardApi.Response>() {
            });
            // Success needs a non-null answer with no failed ids, so a single failed id fails the
            // whole send.
            boolean ok = response != null && (response.getFailId() == null || response.getFailId().isEmpty());
            // On failure the code is -1 and the message is the failId text, or the string "null"
            // when the answer itself was null.
            postResult(ok, ok ? 0 : -1, ok ? "" : String.valueOf(response == null ? null : response.getFailId()));
        } catch (FailHttpCodeException e) {
            SDKLogger.e("转发消息失败, e= " + e);
            // A server error passes on its own code and its raw msg.
            postResult(false, e.getCode(), e.getMsg());
        } catch (Exception e) {
            SDKLogger.e("转发消息失败, e= " + e);
            // Any other exception reports -1 with its message, which may be null.
            postResult(false, -1, e.getMessage());
        }
    }

    /**
     * Does nothing without a listener; otherwise the result is posted to the UI thread.
     */
    public final void postResult(boolean result, int code, String msg) {
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> listener.onResult(result, code, msg));
        }
    }

    /**
     * 一个转发目标：会话 id 和是否群聊。
     */
    public static class ForwardInfo {
        /**
         * Both fields are final, so a target cannot change after it is built.
         */
        private final String peerUid;
        private final boolean isGroup;

        public ForwardInfo(String peerUid, boolean isGroup) {
            this.peerUid = peerUid;
            this.isGroup = isGroup;
        }

        public String getPeerUid() {
            return peerUid;
        }

        public boolean isGroup() {
            return isGroup;
        }
    }
}
