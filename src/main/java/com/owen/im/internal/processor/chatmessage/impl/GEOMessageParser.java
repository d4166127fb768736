/*
 * Turns a received location message into a local type 3 message, marked read and not uploading.
 * Its image field is used as both the file name and the file path.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.GEOMessage;
import com.owen.im.proto.message.IMChatMessage;

public class GEOMessageParser extends BaseMessageParser {
    @Override
    public void fillMessageFields(MsgBean msgBean, IMCore imCore, IMChatMessage message) {
        GEOMessage geoMessage = message.getGeoMessage();
        msgBean.setMessageType(3);
        msgBean.setContent(geoMessage.toByteArray());
        msgBean.setIsRead(1);
        msgBean.setUpload(false);
        msgBean.setUploadFileStatus(1);
        msgBean.setFileName(geoMessage.getCImg());
        // The file name is set from the image field even when it is empty, but the file path is
        // set only when it is non-empty.
        if (!TextUtils.isEmpty(geoMessage.getCImg())) msgBean.setFilePath(geoMessage.getCImg());
    }
}
