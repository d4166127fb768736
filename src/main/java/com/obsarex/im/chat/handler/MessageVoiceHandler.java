/*
 * Binds a voice message's length, playing state and unread dot from its voice content.
 */
package com.obsarex.im.chat.handler;

import com.obsarex.im.chat.viewholder.MessageVoiceHolder;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVoiceContent;

public class MessageVoiceHandler extends MessageHandler {
    public MessageVoiceHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if (holder instanceof MessageVoiceHolder) {
            MessageVoiceHolder voiceHolder = (MessageVoiceHolder) holder;
            // The content must be a non-null MsgVoiceContent, since its getters are called without
            // checks.
            MsgVoiceContent voiceContent = (MsgVoiceContent) message.getMessageTypeBaseModel();
            voiceHolder.setAudioLength((int) voiceContent.getDuring());
            voiceHolder.updatePlaying(voiceContent.isPlay());
            // Preview always hides the unread dot. Otherwise the dot shows unless the content
            // hides play status.
            if (preview) {
                voiceHolder.setUnreadVisible(false);
            } else {
                voiceHolder.setUnreadVisible(!voiceContent.isHidePlayStatus());
            }
        }
    }
}
