/*
 * Records the server's reply to a group invitation as a system message in a conversation keyed by
 * the message's from field rather than by the group id. Every invited user from the proto is
 * copied into SystemMsgContent, and the bean is always saved. The conversation is then created or
 * updated with one more unread message, dialog type 5, the sender as peer and the sender's nick,
 * and is reported through onConversationChanged(3, ...). No target id is set and the group's
 * inform status is not consulted.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.SystemMessageService;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.InviteJoinRepGroupMessage;
import com.owen.im.proto.message.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteJoinRepGroupMessageHandler implements SystemMessageService {
    @Override
    public void handleMessage(IMServerMessage serverMessage, IMCore imcore) {
        long sendTime = serverMessage.getSendTime();
        InviteJoinRepGroupMessage inviteJoinRepGroupMessage = serverMessage.getInviteJoinRepGroupMessage();
        String from = serverMessage.getSMsgId();

        MsgBean bean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_INVITE_JOIN_REP);
        bean.setsMsgId(from);
        bean.setLocalSendTime(sendTime);

        // Mode 5 here, against 1 in the group notice handlers; the conversation below also gets
        // dialog type 5.
        bean.setMessage_mode(5);
        SystemMsgContent systemMsgContent = new SystemMsgContent();

        List<UserInfo> inviteUidList = inviteJoinRepGroupMessage.getInviteUidList();
        List<SystemMsgContent.UserInfo> tAccountInfos = new ArrayList<>();

        // The list order is kept; an empty invite list still yields a saved bean with no operated
        // users.
        for (UserInfo userInfo : inviteUidList) {
            tAccountInfos.add(new SystemMsgContent.UserInfo(userInfo.getUId(), userInfo.getUNick()));
        }

        systemMsgContent.setOperatedUsers(tAccountInfos);

        bean.setFromUid(inviteJoinRepGroupMessage.getGid());
        bean.setFromRealUid(inviteJoinRepGroupMessage.getUid());
        bean.setFromRealName(inviteJoinRepGroupMessage.getNick());
        // The nick name field takes the group name, while the real name takes the inviter's nick.
        bean.setFromNickName(inviteJoinRepGroupMessage.getGName());

        bean.setContent(SystemMsgContent.toJson(systemMsgContent));
        bean.setSystemMsgContent(systemMsgContent);

        // Saved under serverMessage.getFrom(), the same key used for the conversation lookup
        // below, so message and conversation stay paired.
        imcore.getDbManager().getMessageDao().saveMsg(bean, serverMessage.getFrom());

        ConversationEntity converstionEnity = imcore.getDbManager().getConversationDao().getConversation(serverMessage.getFrom());
        // A new conversation starts at 1 unread; an existing one goes up by one, e.g. from 4 to 5.
        if (converstionEnity == null) {
            converstionEnity = new ConversationEntity();
            converstionEnity.setUnReadCount(1);
        } else {
            converstionEnity.setUnReadCount(converstionEnity.getUnReadCount() + 1);
        }

        // Dialog type, peer and user name are rewritten on every reply, even for a conversation
        // that already exists.
        converstionEnity.setDialogType(5);
        converstionEnity.setPeerUid(serverMessage.getFrom());
        converstionEnity.setUserName(serverMessage.getNick());
        // The saved bean goes with the entity, and the callback then gets the same entity with its
        // raised unread count.
        imcore.getDbManager().updateConversation(converstionEnity, bean);
        imcore.getConversationCallback().onConversationChanged(3, converstionEnity);

    }
}
