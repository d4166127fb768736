/*
 * Turns a received group shock into a local type 17 message whose content is a JSON string. The
 * JSON is built from five fields of the proto: bubble text, top text, group name, owner name and
 * group id.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import com.google.gson.Gson;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.ShockMsgContent;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.GroupShock;
import com.owen.im.proto.message.IMChatMessage;

public class GroupShockParser extends BaseMessageParser {
    @Override
    public void fillMessageFields(MsgBean msgBean, IMCore imCore, IMChatMessage imChatMessage) {
        GroupShock model = imChatMessage.getGroupShock();
        ShockMsgContent content = new ShockMsgContent();
        content.setBubble_message(model.getBubbleMessage());
        content.setTop_message(model.getTopMessage());
        content.setGroup_name(model.getGroupName());
        content.setOwner_name(model.getOwnerName());
        content.setGroup_id(model.getGroupId());
        // Send status is set to 0 here and then to 4 a few lines below, so 4 is the value the bean
        // keeps.
        msgBean.setSendStatus(0);
        // A new Gson is created per message; the JSON carries only the five copied fields, not the
        // raw proto bytes.
        msgBean.setContent(new Gson().toJson(content));
        msgBean.setMessageType(17);
        msgBean.setSendStatus(4);
        msgBean.setIsRead(1);
    }
}
