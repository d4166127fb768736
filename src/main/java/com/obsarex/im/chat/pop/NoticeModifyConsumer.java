/*
 * Wraps a per-item step as a java.util.function.Consumer: each accepted object is cast to
 * TranslateModifyRvNoticeAdapter.ModifyVO and handed to NoticeTranslatePopup$1.deselectItem, with
 * no state kept.
 */
package com.obsarex.im.chat.pop;

import com.obsarex.im.chat.adapter.TranslateModifyRvNoticeAdapter;

import j$.util.function.Consumer$_CC;

public final class NoticeModifyConsumer implements java.util.function.Consumer {
    public final void accept(Object obj) {
        NoticeTranslatePopup$1.deselectItem((TranslateModifyRvNoticeAdapter.ModifyVO) obj);
    }

    @Override
    public java.util.function.Consumer andThen(java.util.function.Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
