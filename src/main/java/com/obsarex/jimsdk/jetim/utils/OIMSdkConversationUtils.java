/*
 * Converts IM conversation rows into conversation-list entries and back. toConversationInfo copies
 * the IM state (last message, pin, do-not-disturb, unread count, times, draft) into a
 * ConversationInfo wrapped by a ConversationInfoEx. It builds a message model from the last
 * message for the preview. It then looks the peer up in the local database, as a group for dialog
 * type 1 and as a contact otherwise, and a found row overrides the IM name and avatar.
 * toConversationInfoList maps a list through it, and toConversationEntity copies the fields an
 * entry holds back into a new ConversationEntity.
 */
package com.obsarex.jimsdk.jetim.utils;

import android.text.TextUtils;

import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.conversation.Conversation;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfo;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.TextMsgContent;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 会话（ConversationEntity）与会话列表条目（ConversationInfoEx）互转
 */
public class OIMSdkConversationUtils {

    /**
     * 会话列表条目：会话状态来自 IM，名称与头像优先取本地联系人/群
     */
    public static ConversationInfoEx toConversationInfo(ConversationEntity entity) {
        ConversationInfo info = new ConversationInfo();
        info.setConversation(new Conversation(entity.getDialogType(), entity.getPeerUid()));
        info.setLastMsg(entity.getLastMessage());
        // A positive pinned time means pinned; zero or a negative value means not pinned.
        info.setTop(entity.getPinnedTime() > 0);
        // Do-not-disturb is kept as an int flag, 1 for on and 0 for off; toConversationEntity
        // turns it back with == 1.
        info.setIsDnd(entity.isDnd() ? 1 : 0);
        // a conversation marked unread (read tag 1) counts one unread at least
        info.setUnreadCount(Math.max(entity.getUnReadCount(), entity.getReadTag()));
        // The pinned time is carried in the read-seq field, and toConversationEntity reads it back
        // from there as the pinned time, so the two methods must change together.
        info.setConversationReadSeq(entity.getPinnedTime());
        info.setDialogTime(entity.getDialogTime());
        // The raw draft rides in the extra field, and toConversationEntity writes it back as the
        // draft.
        info.setExtra(entity.getDraft());
        MsgBean last = entity.getLastMessage();
        // Sort time for the row is the last message's local send time, or the dialog time when
        // there is no last message.
        info.setLatestMsgRecvTime(last == null ? entity.getDialogTime() : last.getLocalSendTime());

        ConversationInfoEx ex = new ConversationInfoEx();
        ex.setConversationInfo(info);
        ex.setDialogType(entity.getDialogType());
        ex.setLastMsgId(entity.getLastMsgId());
        // The IM name and avatar are only defaults; the group or contact lookup below overwrites
        // them when a local row exists.
        ex.setUserName(entity.getUserName());
        ex.setAvatar(entity.getAvatar());
        // the draft is stored as a text message's content (JSON, as ConversationManager.persistDraft writes it): the row shows its text
        ex.setDraftContent(TextUtils.isEmpty(entity.getDraft()) ? null : TextMsgContent.from(entity.getDraft()).getContent());
        // last may be null here; the next lines allow for a null model, which leaves the preview
        // text null.
        MessageModel model = OIMMsgBeanConverterUtils.toMessageModel(last);
        ex.setMsgBean(model);
        // 预览：最后一条消息的引用文字（文本消息即其内容）
        ex.setMessageContent(model == null || model.getMessageTypeBaseModel() == null ? null : model.getMessageTypeBaseModel().getQuoteText());
        // Without a last message the row counts as not sent by the current user.
        ex.setMe(last != null && last.isMeSend());
        // Dialog type 1 is looked up as a group; every other type is looked up as a contact.
        if (entity.getDialogType() == 1) {
            // When the group manager is not available yet, the lookup is skipped, the group stays
            // null and the IM name and avatar remain.
            GroupListEntity group = DbManager.getInstance().getGroupListManager() == null ? null
                    : DbManager.getInstance().getGroupListManager().getGroup(entity.getPeerUid());
            ex.setGroup(group);
            if (group != null) {
                ex.setUserName(group.getGroupName());
                ex.setAvatar(group.getGroupAvatar());
            }
        } else {
            // Same fallback for contacts: no contact manager means no contact, so none of the
            // contact fields below are set.
            ContactEntity contact = DbManager.getInstance().getContactManager() == null ? null
                    : DbManager.getInstance().getContactManager().getContact(entity.getPeerUid());
            ex.setContact(contact);
            if (contact != null) {
                ex.setUserName(contact.getNickNameOrRemark());
                ex.setAvatar(contact.getAvatar());
                ex.setHeadWearUrl(contact.getHeadWearUrl());
                ex.setUserType(contact.getUserType());
                ex.setDisableStatus(contact.getDisableStatus());
                ex.setOnline(contact.isOnline());
                ex.setRoleName(contact.getRoleName());
                ex.setRoleNameEn(contact.getRoleNameEn());
            }
        }
        return ex;
    }

    /**
     * Null input gives an empty list; otherwise there is one entry per entity, in input order.
     */
    public static List<ConversationInfoEx> toConversationInfoList(List<ConversationEntity> entities) {
        List<ConversationInfoEx> list = new ArrayList<>();
        if (entities != null) {
            for (ConversationEntity entity : entities) {
                list.add(toConversationInfo(entity));
            }
        }
        return list;
    }

    /**
     * 由会话列表条目还原 IM 会话
     */
    public static ConversationEntity toConversationEntity(ConversationInfoEx ex) {
        // ex, its ConversationInfo and its Conversation must all be non-null, or this throws
        // NullPointerException.
        ConversationInfo info = ex.getConversationInfo();
        ConversationEntity entity = new ConversationEntity();
        entity.setPeerUid(info.getConversation().getConversationId());
        entity.setDialogType(info.getConversation().getConversationType());
        entity.setUserName(ex.getUserName());
        entity.setAvatar(ex.getAvatar());
        entity.setDnd(info.getIsDnd() == 1);
        entity.setPinnedTime(info.getConversationReadSeq());
        entity.setDialogTime(info.getDialogTime());
        // The count written back is the displayed one, which may have been raised to the read tag;
        // the read tag itself is not restored.
        entity.setUnReadCount(info.getUnreadCount());
        entity.setLastMsgId(ex.getLastMsgId());
        // An empty extra is stored as a null draft rather than an empty string.
        entity.setDraft(TextUtils.isEmpty(info.getExtra()) ? null : info.getExtra());
        // Group and contact details such as online state or role names are not copied back,
        // because the entity has no place for them here.
        entity.setLastMessage(info.getLastMsg());
        return entity;
    }
}
