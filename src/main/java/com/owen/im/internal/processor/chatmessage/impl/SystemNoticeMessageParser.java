/*
 * Turns a system notice into message type 19, whose content is a Gson JSON of a
 * SystemNoticeMessage built from the notice's title, text and images.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import com.google.gson.Gson;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.SystemNoticeMessage;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.NoticeMessage;

public class SystemNoticeMessageParser extends BaseMessageParser {
    

    @Override
    public void fillMessageFields(MsgBean messageBean, IMCore imCore, IMChatMessage imMessage) {
        
        NoticeMessage noticeMessage = imMessage.getSystemMessage();
        
        // Unlike the other parsers here, this sets no read flag, so messageBean keeps whatever
        // value it already held.
        messageBean.setMessageType(19);
        SystemNoticeMessage systemNoticeMessage = new SystemNoticeMessage(noticeMessage.getTitle(), noticeMessage.getNotice(), noticeMessage.getImages());
        String json = new Gson().toJson(systemNoticeMessage);
        messageBean.setContent(json);
    }
}
