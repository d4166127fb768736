/*
 * Sets only message type -1 on the bean. Content, read state and file fields stay as messageBean
 * already had them.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.IMChatMessage;

public class UndefineParser extends BaseMessageParser {
    

    @Override
    public void fillMessageFields(MsgBean messageBean, IMCore imCore, IMChatMessage imMessage) {
        
        messageBean.setMessageType(-1);
        
    }
}
