/*
 * Turns a received file message into a local type 5 message holding the file's proto bytes, marked
 * read and not uploading. It also copies the file name, and the path when one is given.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.FileMessage;
import com.owen.im.proto.message.IMChatMessage;

public class FileMessageParser extends BaseMessageParser {
    @Override
    public void fillMessageFields(MsgBean msgBean, IMCore imCore, IMChatMessage imChatMessage) {
        FileMessage fileMessage = imChatMessage.getFileMessage();
        msgBean.setMessageType(5);
        msgBean.setContent(fileMessage.toByteArray());
        msgBean.setUpload(false);
        msgBean.setUploadFileStatus(1);
        msgBean.setIsRead(1);
        msgBean.setFileName(fileMessage.getName());
        // The path is set only when non-empty, so an empty path in the message never replaces
        // whatever path the bean already holds.
        if (!TextUtils.isEmpty(fileMessage.getPath())) msgBean.setFilePath(fileMessage.getPath());
    }
}
