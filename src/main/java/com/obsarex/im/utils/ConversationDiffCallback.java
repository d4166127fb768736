/*
 * Tells DiffUtil how the conversation list changed between an old and a new snapshot, so only
 * differing rows are updated. Items match when their Conversation objects are equal by equals. A
 * matched item keeps its contents only when every shown field is unchanged: name, avatar, online
 * flag, unread count, last message identity and send state, mention flag, receive time, read
 * sequence, pin, extra text, message model and do-not-disturb flag. Null lists count as empty.
 */
package com.obsarex.im.utils;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.conversation.Conversation;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.Objects;

import java.util.List;

public class ConversationDiffCallback extends DiffUtil.Callback {
    /**
     * The constructor stores the given lists by reference. DiffUtil reads them while calculating,
     * so they should not change until it returns.
     */
    public List<ConversationInfoEx> oldList;
    public List<ConversationInfoEx> newList;

    public ConversationDiffCallback(List<ConversationInfoEx> oldList, List<ConversationInfoEx> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A null list or a position past the end of its list is reported as a different item.
        if (oldList == null || newList == null || oldItemPosition >= oldList.size() || newItemPosition >= newList.size()) {
            return false;
        }
        Conversation oldConversation = oldList.get(oldItemPosition).getConversationInfo().getConversation();
        Conversation newConversation = newList.get(newItemPosition).getConversationInfo().getConversation();
        // Objects.equals below already treats two nulls as equal; this branch returns that same
        // result early.
        if (oldConversation == null && newConversation == null) {
            return true;
        }
        return Objects.equals(oldConversation, newConversation);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // There is no null or range guard here. DiffUtil calls this only for pairs that
        // areItemsTheSame accepted, and that method rejects every pair when either list is null.
        ConversationInfoEx oldItem = oldList.get(oldItemPosition);
        String oldUserNameItem = oldItem.getUserName();
        String oldAvaterItem = oldItem.getAvatar();
        boolean oldOnlineItem = oldItem.isOnline();
        int oldUnreadCountItem = oldItem.getConversationInfo().getUnreadCount();
        MsgBean oldLastMsgBeanItem = oldItem.getConversationInfo().getLastMsg();
        boolean oldIsAtItem = oldItem.getConversationInfo().isAt();
        long oldLatestMsgRecvTimeItem = oldItem.getConversationInfo().getLatestMsgRecvTime();
        int oldUserTypeItem = oldItem.getUserType();
        // The sender uid is read only when a last message exists and is null otherwise, so
        // TextUtils.equals can compare both sides.
        String oldLatestMsgFromRealUidItem = oldItem.getConversationInfo().getLastMsg() == null ? null : oldItem.getConversationInfo().getLastMsg().getFromRealUid();
        long oldConversationReadSeqItem = oldItem.getConversationInfo().getConversationReadSeq();
        boolean oldIsTop = oldItem.getConversationInfo().isTop();
        String oldExtra = oldItem.getConversationInfo().getExtra();
        MessageModel oldMsgBean = oldItem.getMsgBean();
        int oldIsDnD = oldItem.getConversationInfo().getIsDnd();

        ConversationInfoEx newItem = newList.get(newItemPosition);
        String newUserNameItem = newItem.getUserName();
        String newAvaterItem = newItem.getAvatar();
        boolean newOnlineItem = newItem.isOnline();
        int newUnreadCountItem = newItem.getConversationInfo().getUnreadCount();
        MsgBean newLastMsgBeanItem = newItem.getConversationInfo().getLastMsg();
        boolean newIsAtItem = newItem.getConversationInfo().isAt();
        long newLatestMsgRecvTimeItem = newItem.getConversationInfo().getLatestMsgRecvTime();
        int newUserTypeItem = newItem.getUserType();
        String newLatestMsgFromRealUidItem = newItem.getConversationInfo().getLastMsg() == null ? null : newItem.getConversationInfo().getLastMsg().getFromRealUid();
        long newConversationReadSeqItem = newItem.getConversationInfo().getConversationReadSeq();
        boolean newIsTop = newItem.getConversationInfo().isTop();
        String newExtra = newItem.getConversationInfo().getExtra();
        MessageModel newMsgBean = newItem.getMsgBean();
        int newIsDnD = newItem.getConversationInfo().getIsDnd();
        // 比较头像 和 昵称以及是否在线等状态
        boolean isSameAvatar = TextUtils.equals(oldAvaterItem, newAvaterItem);
        // TextUtils.equals treats two nulls as equal, so a missing value on both sides does not
        // count as a change.
        boolean isSameUserName = TextUtils.equals(oldUserNameItem, newUserNameItem);
        boolean isSameLatestMsgFromRealUid = TextUtils.equals(oldLatestMsgFromRealUidItem, newLatestMsgFromRealUidItem);
        boolean isSameOnline = oldOnlineItem == newOnlineItem;
        boolean isSameUnreadCount = oldUnreadCountItem == newUnreadCountItem;
        boolean isSameUserType = oldUserTypeItem == newUserTypeItem;
        boolean lastMsgIsTheSame = false;
        // Last messages match when both are absent, or when both share server message id, client
        // sequence, message type and send status. If one is absent and the other present, the
        // result stays false.
        if (oldLastMsgBeanItem == null && newLastMsgBeanItem == null) {
            lastMsgIsTheSame = true;
        } else if (oldLastMsgBeanItem != null && newLastMsgBeanItem != null) {
            boolean isSameMsgId = Objects.equals(oldLastMsgBeanItem.getsMsgId(), newLastMsgBeanItem.getsMsgId());
            // The old message's client sequence must be non-null, since equals is called on it
            // directly; the server id goes through Objects.equals and may be null.
            boolean isSameClientSeq = oldLastMsgBeanItem.getClientSeq().equals(newLastMsgBeanItem.getClientSeq());
            boolean isSameMsgType = oldLastMsgBeanItem.getMessageType() == newLastMsgBeanItem.getMessageType();
            boolean isSameSendStatus = oldLastMsgBeanItem.getSendStatus() == newLastMsgBeanItem.getSendStatus();
            lastMsgIsTheSame = isSameMsgId && isSameClientSeq && isSameMsgType && isSameSendStatus;
        }
        boolean isAtSame = oldIsAtItem == newIsAtItem;

        boolean isSameRecvTime = oldLatestMsgRecvTimeItem == newLatestMsgRecvTimeItem;
        boolean isSameSeq = oldConversationReadSeqItem == newConversationReadSeqItem;
        boolean isSameIsTop = oldIsTop == newIsTop;
        boolean isSameExtra = TextUtils.equals(oldExtra, newExtra);
        // The whole message model is also compared with its own equals, on top of the last-message
        // fields checked above.
        boolean isMsgBeanSame = Objects.equals(oldMsgBean, newMsgBean);
        boolean isSameIsDnD = oldIsDnD == newIsDnD;
        // Any single differing field makes the row rebind: a new message that only raises the
        // unread count from 2 to 3 already gives false.
        return isSameAvatar && isSameLatestMsgFromRealUid && isSameUserType && isSameUserName && isSameUnreadCount && lastMsgIsTheSame && isSameOnline && isAtSame && isSameRecvTime && isSameSeq && isSameIsTop && isSameExtra && isMsgBeanSame && isSameIsDnD;
    }
}
