/*
 * Hands the whole message to the group notice holder, which binds all of the content; holders of
 * any other type are left untouched.
 */
package com.obsarex.im.chat.handler;

import com.obsarex.im.chat.viewholder.MessageGroupNoticeHolder;

public class MessageGroupNoticeHandler extends MessageHandler {
    public MessageGroupNoticeHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if (holder instanceof MessageGroupNoticeHolder) {
            MessageGroupNoticeHolder noticeHolder = (MessageGroupNoticeHolder) holder;
            noticeHolder.bindNoticeContent(message);
        }
    }
}
