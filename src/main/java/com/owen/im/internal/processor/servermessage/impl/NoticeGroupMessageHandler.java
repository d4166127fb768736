/*
 * Handles a push that publishes or edits a group notice. It copies the notice into a notice DTO
 * attached to the group entity. It then builds a group system tip whose content and translated
 * content both carry that DTO as JSON. The tip is saved and echoed as a send result only when the
 * group's inform status is on, while the conversation change and received-message callbacks fire
 * regardless.
 */
package com.owen.im.internal.processor.servermessage.impl;

import com.google.gson.Gson;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.NoticeGroupMessage;

public class NoticeGroupMessageHandler extends BaseSystemMessageHandler {

    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore imCore) {

        // 获取消息时间
        long sendTime = imServerMessage.getSendTime();
        NoticeGroupMessage noticeGroupMessage = imServerMessage.getNoticeGroupMessage();
        String sMsgId = imServerMessage.getSMsgId();

        // 获取群信息
        GroupEntity groupEntity = imCore.getDbManager().getGroupDao().getGroup(noticeGroupMessage.getGid());
        // An uncached group gets a new entity keyed by the gid, so the inform-status check below
        // still has an entity to read.
        if (groupEntity == null) {
            groupEntity = new GroupEntity();
            groupEntity.setGroupId(noticeGroupMessage.getGid());
        }
        //设置群公告对象
        GroupEntity.GroupNoticeDTO groupNoticeDTO = new GroupEntity.GroupNoticeDTO();
        groupNoticeDTO.setGroupId(noticeGroupMessage.getGid());
        groupNoticeDTO.setNoticeCreateNickName(noticeGroupMessage.getNick());
        groupNoticeDTO.setNoticeId(noticeGroupMessage.getNoticeId());
        groupNoticeDTO.setContent(noticeGroupMessage.getNotice());
        groupNoticeDTO.setTranslateContent(noticeGroupMessage.getTransNotice());
        // The notice's creation time is the server send time of the push, not a local clock
        // reading.
        groupNoticeDTO.setCreateTime(sendTime);
        // Each incoming notice is stored with status 1 and read status 0, so it starts unread
        // whatever the server sent. The top flag comes straight from the push.
        groupNoticeDTO.setStatus(1);
        groupNoticeDTO.setTopStatus(noticeGroupMessage.getIsTop());
        groupNoticeDTO.setReadStatus(0);
        groupEntity.setGroupNotice(groupNoticeDTO);

        MsgBean msgBean = MsgBean.createBaseSystemMsg(DisplayType.TYPE_GROUP_NOTICE_MODIFY);
        msgBean.setTargetId(noticeGroupMessage.getGid());
        msgBean.setsMsgId(sMsgId);
        msgBean.setLocalSendTime(sendTime);
        msgBean.setMessage_mode(1);
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        msgBean.setFromUid(noticeGroupMessage.getGid());
        msgBean.setFromRealUid(noticeGroupMessage.getUid());
        msgBean.setFromRealName(noticeGroupMessage.getNick());
        msgBean.setFromNickName(noticeGroupMessage.getNick());
        applyFromNickName(msgBean, noticeGroupMessage.getGid(), noticeGroupMessage.getUid());

        // The DTO is serialized into the extra string, and the object itself is also attached, so
        // readers need not parse it back.
        Gson gson = new Gson();
        systemMsgContent.setExtra(gson.toJson(groupNoticeDTO));
        systemMsgContent.setExtraGroupNotice(groupNoticeDTO);
        //设置群公告消息的原文和译文为json字符串
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        // Content and translated content are the same JSON, because the original and translated
        // notice texts both live inside the DTO.
        msgBean.setContentTranslate(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        // 开启群通知时保存消息
        if(groupEntity.isGroupInformStatus()){
            imCore.getDbManager().getMessageDao().saveMsg(msgBean,groupEntity.getGroupId());
            imCore.getEventCallback().onMessageSendResult(msgBean, false);
        }
        // The conversation is looked up by the group id and passed with change kind 3, even when
        // the lookup returns null.
        ConversationEntity conversationEntity =
                imCore.getDbManager().getConversationDao().getConversation(msgBean.getTargetId());
        imCore.getConversationCallback().onConversationChanged(3, conversationEntity);
        imCore.getEventCallback().onMessageReceived(msgBean);
    }
}
