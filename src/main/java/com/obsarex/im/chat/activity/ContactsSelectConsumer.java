/*
 * Forwards each int index it receives to ContactsSelectActivity$14's static handleIndex, along
 * with the callback and list given at construction, so an index-based iteration can drive that
 * handler.
 */
package com.obsarex.im.chat.activity;

import j$.util.function.IntConsumer$_CC;

import java.util.List;
import java.util.function.IntConsumer;

public final class ContactsSelectConsumer implements IntConsumer {
    public final ContactsSelectActivity$14 callback;
    public final List list;

    public ContactsSelectConsumer(ContactsSelectActivity$14 callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    /**
     * The returned consumer runs this consumer's accept first and then the given consumer with the
     * same index.
     */
    public IntConsumer andThen(IntConsumer consumer) {
        return IntConsumer$_CC.$default$andThen(this, consumer);
    }

    @Override
    public final void accept(int i) {
        ContactsSelectActivity$14.handleIndex(callback, list, i);
    }
}
