/*
 * Binds a file message. The name and size come from MessageExtUtils, while the status and upload
 * progress are read from the message itself.
 */
package com.obsarex.im.chat.handler;

import android.util.Pair;

import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.viewholder.MessageFileHolder;

public class MessageFileHandler extends MessageHandler {
    public MessageFileHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindContent() {
        if (holder instanceof MessageFileHolder) {
            MessageFileHolder fileHolder = (MessageFileHolder) holder;
            Pair<String, Long> fileInfo = MessageExtUtils.getFileInfo(message);
            fileHolder.setFileInfo(message, fileInfo.first);
            fileHolder.setFileSize(fileInfo.second);
            // Whether size or status is shown depends only on the message status being 3.
            fileHolder.toggleSizeAndStatus(message.getMsgStatus() == 3);
            if(message.isMeSend()){
                // Upload state is bound only for own messages. Status 1 sets the first flag, and
                // progress becomes a percent string, so 40 is shown as "40%".
                fileHolder.updateUploadState(message.getMsgStatus()==1,false,message.getProgress()+"%");
            }
        }
    }
}
