/*
 * Binds a call message: MessageExtUtils derives the call info from the message and whether the
 * chat is a group, and holders of any other type are skipped.
 */
package com.obsarex.im.chat.handler;

import android.util.Pair;

import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.viewholder.MessageCallHolder;

public class MessageCallHandler extends MessageHandler {
    public MessageCallHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if (holder instanceof MessageCallHolder) {
            MessageCallHolder callHolder = (MessageCallHolder) holder;
            Pair<Boolean, String> callInfo = MessageExtUtils.getCallInfo(message, group, false);
            // The pair is passed in swapped order, String first and Boolean second, followed by
            // whether the current user sent the message.
            callHolder.setCallInfo(callInfo.second, callInfo.first, message.isMeSend());
        }
    }
}
