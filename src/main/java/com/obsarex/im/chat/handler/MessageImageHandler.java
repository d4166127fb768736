/*
 * Binds an image message by combining the display info from MessageExtUtils with the width and
 * height stored in the image content.
 */
package com.obsarex.im.chat.handler;

import android.util.Pair;

import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.viewholder.MessageImageHolder;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgImageContent;

public class MessageImageHandler extends MessageHandler {
    public MessageImageHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if(holder instanceof MessageImageHolder){
            MessageImageHolder imageHolder = (MessageImageHolder) holder;
            // The video handler passes true here, while images pass false. The pair's second value
            // goes to loadImage first, and its first value goes last.
            Pair<Boolean, String> imageInfo = MessageExtUtils.getMediaInfo(message, false);
            MsgBaseContent messageTypeBaseModel = message.getMessageTypeBaseModel();
            // Content of any other type, or null, leaves the image unbound.
            if(messageTypeBaseModel instanceof MsgImageContent){
                MsgImageContent imageContent = (MsgImageContent) messageTypeBaseModel;
                imageHolder.loadImage(imageInfo.second,imageContent.getWidth(),imageContent.getHeight(),imageInfo.first);
            }
        }
    }
}
