/*
 * Fills a voice message: it sets type 4, uses the whole voice protobuf as content bytes, sets the
 * upload flag to false and the upload file status to 1, and copies the name as the file name.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.VoiceMessage;

public class VoiceMessageParser extends BaseMessageParser {
    

    @Override
    public void fillMessageFields(MsgBean messageBean, IMCore imCore, IMChatMessage imMessage) {
        

        VoiceMessage voiceMessage = imMessage.getVoiceMessage();
        
        messageBean.setMessageType(4);
        byte[] contentBytes = voiceMessage.toByteArray();
        messageBean.setContent(contentBytes);
        messageBean.setUpload(false);
        messageBean.setUploadFileStatus(1);
        // The message is left unread (0), unlike the video and sticker parsers, which set it to 1.
        messageBean.setIsRead(0);
        
        // The path is set only when the name is non-empty.
        messageBean.setFileName(voiceMessage.getName());
        if (!TextUtils.isEmpty(voiceMessage.getName())){
            messageBean.setFilePath(voiceMessage.getName());
        }
    }
}
