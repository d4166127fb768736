/*
 * Asks the server to withdraw a message by its server id. If the server returns true, the stored
 * message is marked and the message cache refreshed. The listener gets the message's clientSeq and
 * the outcome on the UI thread.
 */
package com.owen.im.internal.connect.http.task;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.reflect.TypeToken;
import com.owen.im.callback.interfaces.SendResultListener;
import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.api.MessageWithdrawApi;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.logger.SDKLogger;

/**
 * 撤回消息：服务端撤回成功后，本地消息标记为撤回（msgStatus 2，与收到撤回通知时相同）。
 */
public class SendWithdrawTask implements Runnable {
    public IMCore core;
    public MsgBean msgBean;
    public SendResultListener listener;

    public SendWithdrawTask(IMCore core, MsgBean msgBean, SendResultListener listener) {
        this.core = core;
        this.msgBean = msgBean;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean success = false;
        // Without a message or a server id no request is made, and the listener gets false, with a
        // null seq when msgBean is null.
        if (msgBean != null && !TextUtils.isEmpty(msgBean.getsMsgId())) {
            try {
                MessageWithdrawApi api = new MessageWithdrawApi()
                        .setUserUid(core.getAccessToken())
                        .setUid(msgBean.getFromRealUid())
                        .setReceiveId(msgBean.getTargetId())
                        .setChatType(String.valueOf(msgBean.getMessage_mode()))
                        .setOperateNick(msgBean.getFromNickName())
                        .setStatus(2)
                        .setsMsgId(msgBean.getsMsgId());
                Boolean result = HttpClient.request(api, new TypeToken<Boolean>() {
                });
                // A null answer counts as failure.
                success = result != null && result;
                // success is already true here, so an exception from the local update or the cache
                // refresh is only logged and the listener still gets true.
                if (success) {
                    core.getDbManager().getMessageDao().updateMsgStatus(msgBean.getTargetId(), msgBean.getsMsgId(), "", 2);
                    MessageCacheUtil.updateMessageCache(msgBean.getTargetId(), msgBean, core);
                }
            } catch (Exception e) {
                SDKLogger.e("撤回消息失败, e= " + e);
            }
        }
        final boolean ok = success;
        if (listener != null) {
            ThreadUtils.runOnUiThread(() -> listener.onResult(msgBean == null ? null : msgBean.getClientSeq(), ok));
        }
    }
}
