/*
 * Binds a text message's body and translation state, with a reduced path for previews.
 */
package com.obsarex.im.chat.handler;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.viewholder.MessageTextHolder;
import com.obsarex.im.chat.utils.MessageExtUtils;

public class MessageTextHandler extends MessageHandler {

    public MessageTextHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if(!(holder instanceof MessageTextHolder)){
            return;
        }
        MessageTextHolder textHolder = (MessageTextHolder) holder;
        if(preview){
            // In preview, only types 10 and 0 show their own content. Any other type, such as 5,
            // shows the not-supported string.
            if(message.getMessageType() == 10 || message.getMessageType() == 0){
                textHolder.setContentString(MessageExtUtils.getDisplayContent(message, false));
            }else{
                // 当前类型不支持的消息
                textHolder.setContentString(StringUtils.getString(R.string.chat_msg_not_support));
            }
            // Preview always uses status 0 and returns before the translation text is set.
            textHolder.setStatus(0);
            return;
        }else{
            // Own text uses the outgoing helper with the send-side translate status. Other text
            // uses the incoming helper with the real-show status.
            if (message.isMeSend()) {
                textHolder.setContentText(getOutgoingText(message));
                textHolder.setStatus(message.getTranslateStatus());
            } else {
                textHolder.setContentText(getIncomingText(message));
                textHolder.setStatus(message.getRealShowTranslateStatus());
            }
        }
        // Translation text is set on every non-preview bind, whatever the status.
        textHolder.setTranslationText(getTranslationText(message));

    }

}
