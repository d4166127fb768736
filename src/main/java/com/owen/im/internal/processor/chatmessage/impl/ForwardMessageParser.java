/*
 * Turns a received merged-forward message into a local type 18 message, marked read and not
 * uploading. It stores the raw bytes and also attaches a MergeForwardMessage model built from the
 * same bytes.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import com.google.protobuf.AbstractMessageLite;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.MergeForwardMessage;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.IMChatMessage;

public class ForwardMessageParser extends BaseMessageParser {
    @Override
    public void fillMessageFields(MsgBean msgBean, IMCore imCore, IMChatMessage imChatMessage) {
        AbstractMessageLite forwardMessage = imChatMessage.getForwardMessage();
        msgBean.setMessageType(18);
        msgBean.setContent(forwardMessage.toByteArray());
        msgBean.setUpload(false);
        msgBean.setUploadFileStatus(1);
        msgBean.setIsRead(1);
        // The forward message is serialized a second time here to build the attached model from
        // the same bytes stored as content.
        msgBean.setMergeForwardMessage(MergeForwardMessage.fromNotParseAll(forwardMessage.toByteArray(), false));
    }
}
