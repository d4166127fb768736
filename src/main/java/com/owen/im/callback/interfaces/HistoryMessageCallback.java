/*
 * Callback for loaded history with a hasMore flag, new messages with a type code, and a finish
 * signal.
 */
package com.owen.im.callback.interfaces;

import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.List;

public interface HistoryMessageCallback {
    void onHistoryLoaded(List<MsgBean> messages, boolean hasMore);
    void onNewMessages(List<MsgBean> newMessages, int type);
    void onFinish();
}
