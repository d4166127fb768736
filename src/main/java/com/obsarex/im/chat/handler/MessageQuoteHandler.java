/*
 * Binds a quoting message: first the quoted part by chat and quote id, then the message's own text
 * and translation state.
 */
package com.obsarex.im.chat.handler;

import com.obsarex.im.chat.viewholder.MessageQuoteHolder;
import com.obsarex.im.chat.utils.MessageExtUtils;

public class MessageQuoteHandler extends MessageHandler {

    public MessageQuoteHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if(!(holder instanceof MessageQuoteHolder)){
            return;
        }
        MessageQuoteHolder quoteHolder = (MessageQuoteHolder) holder;
        quoteHolder.bindQuote(message.getChatId(), message.getQuoteID(), preview);
        // Preview shows plain display content with translate state 0, and returns before any
        // translated text is set.
        if(preview){
            quoteHolder.setContentText(MessageExtUtils.getDisplayContent(message, false));
            quoteHolder.setTranslateState(0);
            return;
        }else{
            // Own messages use the send-side translate status and others the real-show status,
            // following the same split as the text handler.
            if(message.isMeSend()){
                quoteHolder.setContentSequence(getOutgoingText(message));
                quoteHolder.setTranslateState(message.getTranslateStatus());
            }else{
                quoteHolder.setContentSequence(getIncomingText(message));
                quoteHolder.setTranslateState(message.getRealShowTranslateStatus());
            }
        }
        quoteHolder.setTranslatedText(getTranslationText(message));
    }
}
