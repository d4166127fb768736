/*
 * Turns a received group notice into a local type 16 message. Unlike the other parsers it is
 * marked unread. The content is set twice, first to the proto bytes and then to a JSON string
 * holding the notice text and its translation.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import com.hjq.gson.factory.GsonFactory;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.GroupNoticeExtBean;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.GroupNotice;
import com.owen.im.proto.message.IMChatMessage;

public class GroupNoticeParser extends BaseMessageParser {
    @Override
    public void fillMessageFields(MsgBean msgBean, IMCore imCore, IMChatMessage imChatMessage) {
        GroupNotice groupNotice = imChatMessage.getGroupNotice();
        msgBean.setMessageType(16);
        msgBean.setContent(groupNotice.toByteArray());
        // Read flag 0 leaves the notice unread, while the other handlers here mark their messages
        // as read with 1.
        msgBean.setIsRead(0);
        msgBean.setUpload(false);
        msgBean.setUploadFileStatus(1);
        GroupNoticeExtBean.GroupNoticeExtInnerBean bean = new GroupNoticeExtBean.GroupNoticeExtInnerBean();
        bean.setContent(groupNotice.getContent());
        bean.setTranslateContent(groupNotice.getTransContent());
        // The shared Gson instance serializes the inner bean holding only the notice text and its
        // translation.
        String content = GsonFactory.getSingletonGson().toJson(bean);
        msgBean.setContent(content);
        msgBean.setContentTranslate(groupNotice.getTransContent());
        // The notice id is kept on the bean so later handling can tie the message to its group
        // notice.
        msgBean.setNoticeID(groupNotice.getNoticeId());
    }
}
