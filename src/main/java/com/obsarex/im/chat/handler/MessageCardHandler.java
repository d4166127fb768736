/*
 * Binds a card message: MessageExtUtils splits it into an image reference and a text, which go to
 * the card holder's image and text.
 */
package com.obsarex.im.chat.handler;

import android.util.Pair;

import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.viewholder.MessageCardHolder;

public class MessageCardHandler extends MessageHandler {
    public MessageCardHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if (holder instanceof MessageCardHolder) {
            MessageCardHolder cardHolder = (MessageCardHolder) holder;
            // The first value is the image reference passed to loadCardImage, and the second is
            // the card text.
            Pair<String, String> cardInfo = MessageExtUtils.getCardInfo(message, false);
            cardHolder.loadCardImage(cardInfo.first);
            cardHolder.setCardText(cardInfo.second);
        }
    }
}
