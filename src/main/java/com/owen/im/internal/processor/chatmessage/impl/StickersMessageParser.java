/*
 * Fills a sticker message: it sets type 12, uses the whole sticker protobuf serialized as bytes
 * for content, marks the message read, and copies the image and thumbnail names into the file
 * fields.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.StickersMessage;

public class StickersMessageParser extends BaseMessageParser {
    

    @Override
    public void fillMessageFields(MsgBean messageBean, IMCore imCore, IMChatMessage imMessage) {
        
        StickersMessage stickersMessage = imMessage.getStickersMessage();
        
        messageBean.setMessageType(12);
        byte[] contentBytes = stickersMessage.toByteArray();
        messageBean.setContent(contentBytes);
        messageBean.setIsRead(1);
        
        // The name is always copied, but the path is set only when the name is non-empty, so an
        // empty name leaves any existing path on messageBean untouched. The thumbnail below
        // follows the same rule.
        messageBean.setFileName(stickersMessage.getImg());
        if (!TextUtils.isEmpty(stickersMessage.getImg())){
            messageBean.setFilePath(stickersMessage.getImg());
        }
        
        messageBean.setFileThumbName(stickersMessage.getThumbImg());
        if (!TextUtils.isEmpty(stickersMessage.getThumbImg())){
            messageBean.setThumbPath(stickersMessage.getThumbImg());
        }
        

    }
}
