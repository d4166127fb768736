/*
 * Builds a MsgBean from an incoming chat message and records it. parse works out the conversation
 * id and the sender fields, and drops a repeated msgId unless the message is a net-call message.
 * It then hands the bean to the subclass's fillMessageFields. storeMessage saves the bean when it
 * has content, adds member info for group chats and fires the event callbacks.
 */
package com.owen.im.internal.processor.chatmessage.impl.base;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.processor.chatmessage.IMChatMessageParser;
import com.owen.im.internal.tool.GroupMsgUtil;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;

public abstract class BaseMessageParser implements IMChatMessageParser {
    @Override
    public void parse(IMChatMessage message, IMCore imCore) {
        final String from = message.getFrom();
        final String accessToken = imCore.getAccessToken();

        // Mode 1 marks a group chat and 0 marks anything else; the same value later picks the uid
        // rule below and decides whether storeMessage calls GroupMsgUtil.
        final int messageModel = message.getCType() == ChatType.GroupChat ? 1 : 0;

        // The host and channel values survive as nick and avatar only when the sender equals the
        // access token; otherwise the message's own nick and icon replace them.
        String fromNick = imCore.getHost();
        int messageMode = messageModel;
        boolean sendStatus = true;
        String avatar = imCore.getChannel();

        final String to = message.getTo();

        // Own messages key on to. Others key on from in a one-to-one chat and on to in a group
        // chat, e.g. A sending to group G gives G, and A sending to the user gives A.
        String uid = to;
        if (!from.equals(accessToken)) { //不是自己发的，
            uid = (messageMode == 0) ? from : to;
            fromNick = message.getNick();
            avatar = message.getIcon();
            sendStatus = false;
        }
        // A repeat of the same client msgId in this conversation is dropped before any field is
        // filled or any callback fires; a call's messages share its msgId, each new state updating
        // the call's row (NetCallMessageParser).
        if (message.getMType() != IMChatMessage.MessageType.NetCallMessage
                && imCore.getDbManager().getMessageDao().checkMsgHaveExist(uid, message.getMsgId())) {
            return;
        }
        MsgBean bean = new MsgBean(0);
        bean.setsMsgId(message.getSMsgId());
        bean.setMessage_mode(messageMode);
        bean.setExpireTime(message.getSnapchat());
        bean.setClientSeq(message.getMsgId());
        bean.setTargetId(uid);
        bean.setFromUid(uid);
        bean.setFromRealUid(from);
        bean.setFromNickName(fromNick);
        bean.setFromRealName(fromNick);
        bean.setFromAvatar(avatar);
        bean.setMeSend(sendStatus);
        bean.setLocalSendTime(message.getSendTime());
        bean.setSendStatus(3);
        fillMessageFields(bean, imCore, message);
        storeMessage(bean, imCore, message.getTo(), from);

    }

    public abstract void fillMessageFields(MsgBean bean, IMCore imCore, IMChatMessage message);

    /**
     * Saves only a bean whose type is non-zero or whose text content is non-empty, and fires
     * onMessageReceived only after such a save. Group member info is applied either way, and
     * dispatchMessage always runs last.
     */
    public void storeMessage(MsgBean bean, IMCore imCore, String to, String from) {
        boolean shouldUpdateMessage = false;


        imCore.getDbManager().getMessageDao().parseMsgContent(bean);
        if (bean.getMessageType() != 0) {
            imCore.getDbManager().getMessageDao().saveMsg(bean, bean.getTargetId());
            shouldUpdateMessage = true;
        } else if (!TextUtils.isEmpty(bean.getTextMsgContent().getContent())) {
            imCore.getDbManager().getMessageDao().saveMsg(bean, bean.getTargetId());
            shouldUpdateMessage = true;
        }
        final int mode = bean.getMessage_mode();

        if (mode == 1) {
            GroupMsgUtil.applyMemberInfo(imCore, bean, to, from);
        }
        if (shouldUpdateMessage) {
            imCore.getEventCallback().onMessageReceived(bean);
        }

        dispatchMessage(bean, imCore);
    }

    public void dispatchMessage(MsgBean bean, IMCore imCore) {
        imCore.getEventCallback().onMessageSendResult(bean, true);
    }
}
