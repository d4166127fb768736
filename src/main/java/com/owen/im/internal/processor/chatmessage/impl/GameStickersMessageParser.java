/*
 * Turns a received game sticker into a local type 21 message holding its proto bytes, marked read.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.GameStickersMessage;
import com.owen.im.proto.message.IMChatMessage;

public class GameStickersMessageParser extends BaseMessageParser {
    @Override
    public void fillMessageFields(MsgBean msgBean, IMCore imCore, IMChatMessage message) {
        GameStickersMessage model = message.getGameStickersMessage();
        msgBean.setMessageType(21);
        msgBean.setContent(model.toByteArray());
        msgBean.setIsRead(1);
        // Type, result and ext are copied to their own bean fields so they can be read without
        // parsing the content bytes.
        msgBean.setType(model.getType());
        msgBean.setResult(model.getResult());
        msgBean.setExt(model.getExt());
    }
}
