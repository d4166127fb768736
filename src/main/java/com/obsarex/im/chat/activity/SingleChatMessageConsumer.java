/*
 * Hands each message row it receives to SingleChatActivity$8's static handleRow, along with the
 * callback and list given at construction, so a per-element iteration over message rows can drive
 * that handler.
 */
package com.obsarex.im.chat.activity;

import com.owen.im.internal.connect.http.mode.FindMessageBean;

import j$.util.function.Consumer$_CC;

import java.util.List;
import java.util.function.Consumer;

public final class SingleChatMessageConsumer implements Consumer {
    public final SingleChatActivity$8 callback;
    public final List list;

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }

    @Override
    public final void accept(Object obj) {
        // Elements must be FindMessageBean.RowsBean instances; any other type throws
        // ClassCastException at this cast.
        SingleChatActivity$8.handleRow(callback, list, (FindMessageBean.RowsBean) obj);
    }

    public SingleChatMessageConsumer(SingleChatActivity$8 callback, List list) {
        this.callback = callback;
        this.list = list;
    }
}
