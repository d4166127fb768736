/*
 * Single-method listener receiving an incoming MsgBean together with a lastMessage string.
 */
package com.owen.im.internal.listener;

import com.owen.im.internal.connect.db.model.MsgBean;

public interface MessageReceiveListener {
    void onMessageReceived(MsgBean msgBean, String lastMessage);
}
