/*
 * Turns a received image message into a local type 1 message holding its proto bytes, marked read
 * and not uploading. It also copies the image name and thumbnail name into the file and thumbnail
 * fields.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.ImageMessage;

public class ImageMessageParser extends BaseMessageParser {
    @Override
    public void fillMessageFields(MsgBean msgBean, IMCore imCore, IMChatMessage imChatMessage) {
        ImageMessage imageModel = imChatMessage.getImageMessage();
        msgBean.setMessageType(1);
        msgBean.setContent(imageModel.toByteArray());
        msgBean.setIsRead(1);
        msgBean.setUpload(false);
        msgBean.setUploadFileStatus(1);
        msgBean.setFileName(imageModel.getName());
        // The name is used as the file path only when non-empty, so an empty name never replaces
        // an existing path.
        if (!TextUtils.isEmpty(imageModel.getName()))
            msgBean.setFilePath(imageModel.getName());
        msgBean.setFileThumbName(imageModel.getIImg());
        // The thumbnail path follows the same rule, while the thumbnail name is set even when
        // empty.
        if (!TextUtils.isEmpty(imageModel.getIImg()))
            msgBean.setThumbPath(imageModel.getIImg());
    }
}
