/*
 * Binds a video message: the cover and size go to loadCover, and the duration is formatted for
 * display.
 */
package com.obsarex.im.chat.handler;

import android.util.Pair;

import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.viewholder.MessageVideoHolder;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVideoContent;
import com.owen.im.internal.tool.TimeUtils;

public class MessageVideoHandler extends MessageHandler {

    public MessageVideoHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if (holder instanceof MessageVideoHolder) {
            MessageVideoHolder videoHolder = (MessageVideoHolder) holder;
            // The cast requires MsgVideoContent, and a null content fails at getWidth.
            MsgVideoContent videoContent = (MsgVideoContent) message.getMessageTypeBaseModel();
            Pair<Boolean, String> videoInfo = MessageExtUtils.getMediaInfo(message, true);
            videoHolder.loadCover(videoInfo.second, videoContent.getWidth(), videoContent.getHeight(), videoInfo.first);
            // getDuring is cast to int before it is formatted.
            videoHolder.setDuration(TimeUtils.formatDuration((int) videoContent.getDuring()));
        }
    }
}
