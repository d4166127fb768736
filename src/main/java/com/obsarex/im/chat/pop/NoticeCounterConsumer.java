/*
 * Wraps a counting step as a java.util.function.Consumer: each accepted item is cast to
 * TranslateModifyRvNoticeAdapter.ModifyVO and passed, with the AtomicInteger given at
 * construction, to NoticeTranslatePopup$2.countSelectedItem.
 */
package com.obsarex.im.chat.pop;

import com.obsarex.im.chat.adapter.TranslateModifyRvNoticeAdapter;

import j$.util.function.Consumer$_CC;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class NoticeCounterConsumer implements Consumer {
    /**
     * The caller's own reference is stored, so any total built up across accept calls can be read
     * through that reference.
     */
    public final AtomicInteger counter;

    public NoticeCounterConsumer(AtomicInteger atomicInteger) {
        this.counter = atomicInteger;
    }

    public final void accept(Object obj) {
        NoticeTranslatePopup$2.countSelectedItem(this.counter, (TranslateModifyRvNoticeAdapter.ModifyVO) obj);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
