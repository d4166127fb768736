/*
 * Fills a video message: it sets type 2, uses the whole video protobuf as content bytes, sets the
 * upload flag to false and the upload file status to 1, and marks the message read.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.VideoMessage;

public class VideoMessageParser extends BaseMessageParser {
    

    @Override
    public void fillMessageFields(MsgBean messageBean, IMCore imCore, IMChatMessage imMessage) {
        

        VideoMessage videoMessage = imMessage.getVideoMessage();
        
        messageBean.setMessageType(2);
        byte[] contentBytes = videoMessage.toByteArray();
        messageBean.setContent(contentBytes);
        messageBean.setUpload(false);
        messageBean.setUploadFileStatus(1);
        messageBean.setIsRead(1);
        
        // The name and the CImg value are always copied into the file and thumbnail names. The
        // paths are set only when these values are non-empty, so an empty value does not overwrite
        // a path already present.
        messageBean.setFileName(videoMessage.getName());
        if (!TextUtils.isEmpty(videoMessage.getName())){
            messageBean.setFilePath(videoMessage.getName());
        }
        
        messageBean.setFileThumbName(videoMessage.getCImg());
        if (!TextUtils.isEmpty(videoMessage.getCImg())){
            messageBean.setThumbPath(videoMessage.getCImg());
        }
    }
}
