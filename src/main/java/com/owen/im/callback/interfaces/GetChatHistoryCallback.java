/*
 * Callback receiving a list of MsgBean plus two flags, isOver and isRefresh.
 */
package com.owen.im.callback.interfaces;

import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.List;

public interface GetChatHistoryCallback {
    void onResult(List<MsgBean> chatMessages, boolean isOver, boolean isRefresh);
}
