/*
 * Loads a plain sticker message's image from its stickers content into the stickers holder.
 */
package com.obsarex.im.chat.handler;

import com.obsarex.im.chat.viewholder.MessageStickersHolder;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgStickersContent;

public class MessageStickersHandler extends MessageHandler {
    public MessageStickersHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if(holder instanceof MessageStickersHolder){
            MessageStickersHolder stickersHolder = (MessageStickersHolder) holder;
            // The cast and getImg require the content to be a non-null MsgStickersContent;
            // otherwise binding throws.
            MsgStickersContent stickersContent = (MsgStickersContent) message.getMessageTypeBaseModel();
            stickersHolder.loadImage(stickersContent.getImg());
        }
    }
}
