/*
 * Turns a received card message into a local type 6 message holding the card's serialized bytes,
 * marked as read.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import com.google.protobuf.AbstractMessageLite;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.IMChatMessage;

public class CardMessageParser extends BaseMessageParser {
    @Override
    public void fillMessageFields(MsgBean msgBean, IMCore imCore, IMChatMessage imChatMessage) {
        // Only the serialized bytes are needed, so the card is held through its generic protobuf
        // base type.
        AbstractMessageLite model = imChatMessage.getCardMessage();
        msgBean.setMessageType(6);
        msgBean.setContent(model.toByteArray());
        msgBean.setIsRead(1);
    }
}
