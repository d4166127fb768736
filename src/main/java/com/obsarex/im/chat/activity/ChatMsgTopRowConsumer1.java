/*
 * Adapts a row callback to java.util.function.Consumer: each row passed to accept is cast to
 * FindMessageBean.RowsBean and handed, together with the captured activity object and list, to
 * ChatMsgTopActivity$1.invokeAddTopMessage.
 */
package com.obsarex.im.chat.activity;

import com.owen.im.internal.connect.http.mode.FindMessageBean;

import j$.util.function.Consumer$_CC;

import java.util.List;
import java.util.function.Consumer;

public final class ChatMsgTopRowConsumer1 implements Consumer {
    public final ChatMsgTopActivity$1 activity;
    public final List rows;

    public ChatMsgTopRowConsumer1(ChatMsgTopActivity$1 activity, List rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public final void accept(Object row) {
        // An argument that is not a RowsBean fails here with ClassCastException.
        ChatMsgTopActivity$1.invokeAddTopMessage(this.activity, this.rows, (FindMessageBean.RowsBean)row);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
