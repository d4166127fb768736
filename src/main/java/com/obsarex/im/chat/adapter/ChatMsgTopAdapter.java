/*
 * Lists the pinned messages of one chat, whose id is used to look up group members for sender
 * names. Each row wraps a MessageModel, and the view type packs direction and type so own messages
 * use the outgoing layout and others the incoming one. Binding fills time, a sender name from a
 * fallback chain, an avatar shown only when the sender changes, formatted content and translation,
 * then wires click listeners. Callback setters must run before holders are created, because
 * onCreateViewHolder copies them into each holder.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.GroupMsgTopListApi;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.viewholder.ChatMsgTopHolder;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.ViewTypeConvert;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.List;

public class ChatMsgTopAdapter extends RecyclerView.Adapter<ChatMsgTopHolder> {
    private final List<GroupMsgTopListApi.MsgTopBean> msgTopList;
    private final String chatId;
    private ChatMsgTopHolder.OnMsgActionCallback msgActionCallback;
    private ChatMsgTopHolder.OnPositioningClickCallback positioningCallback;
    private ChatMsgTopHolder.OnLongClickCallback longClickCallback;

    /**
     * The list is held by reference, so the caller must notify after changing it.
     */
    public ChatMsgTopAdapter(List<GroupMsgTopListApi.MsgTopBean> msgTopList, String chatId) {
        this.msgTopList = msgTopList;
        this.chatId = chatId;
    }

    public GroupMsgTopListApi.MsgTopBean getMsgTopBean(int position) {
        if (position >= 0 && position < msgTopList.size()) {
            return msgTopList.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for an out-of-range position or a row without a message model.
        if (msgTopList == null || msgTopList.isEmpty() || position >= msgTopList.size() || position < 0) {
            return -1;
        }
        GroupMsgTopListApi.MsgTopBean msgTopBean = msgTopList.get(position);
        if (msgTopBean == null || msgTopBean.getMessageModel() == null) {
            return -1;
        }

        int messageType = msgTopBean.getMessageModel().getMessageType();
        return ViewTypeConvert.toViewType(msgTopBean.getMessageModel().isMeSend() ? 1 : 0, messageType);
    }

    @NonNull
    @Override
    public ChatMsgTopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only two layouts exist: direction 1 (own message) picks the outgoing one, every other
        // value the incoming one, whatever the message type.
        int layoutId = R.layout.item_top_message_text_from;
        int currentItemType = ViewTypeConvert.getDirection(viewType);
        if (currentItemType == 1) {
            layoutId = R.layout.item_top_message_text_to;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ChatMsgTopHolder holder = new ChatMsgTopHolder(itemView);
        holder.setLongClickCallback(longClickCallback);
        holder.setMsgActionCallback(msgActionCallback);
        holder.setPositioningCallback(positioningCallback);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMsgTopHolder holder, int position) {
        if (msgTopList == null || position >= msgTopList.size() || position < 0) {
            return;
        }
        // This is the packed view type, not the raw message type, and it is what
        // bindClickListeners receives.
        int messageType = getItemViewType(position);

        // A previous bean whose model is null yields null here, which makes the avatar show.
        MessageModel previousMessage = position - 1 >= 0 ? msgTopList.get(position - 1).getMessageModel() : null;
        MessageModel message = msgTopList.get(position).getMessageModel();

        if (message == null) {
            return;
        }

        holder.setTime(message.getMsgTime());
        // Name order: the disabled label, else the group member's display name, else the contact's
        // remark, else the sender's own display name.
        if (message.isFromStatusDisabled()) {
            holder.setNickname(true, StringUtils.getString(R.string.member_status_disabled));
        } else {
            GroupMember groupMember = OIM.getInstance().getGroupMemberManager().getMember(chatId, message.getSenderId());
            if (groupMember != null && !TextUtils.isEmpty(groupMember.getRealShowName())) {
                holder.setNickname(true, groupMember.getRealShowName());
            } else {
                ContactEntity contactEntity = DbManager.getInstance().getContactManager().getContact(message.getSenderId());
                String remarksName = "";
                if (contactEntity != null) {
                    remarksName = contactEntity.getRemarks();
                }
                if (!TextUtils.isEmpty(remarksName)) {
                    holder.setNickname(true, remarksName);
                } else {
                    holder.setNickname(true, message.getSenderRealShowName());
                }
            }
        }

        if (message.isMeSend()) {
            // 自己发的
            holder.hideAvatar();
        } else {
            // The avatar shows on the first row, after a type 8 row, or when the sender differs
            // from the row above; rows by A, A, B show, hide, show. A missing previous sender id
            // is compared as an empty string.
            if (previousMessage == null || previousMessage.getMessageType() == 8) {
                holder.setAvatarVisible(true);
            } else {
                String senderId = previousMessage.getSenderId();
                holder.setAvatarVisible(!(!TextUtils.isEmpty(senderId) ? senderId : "").equals(message.getSenderId()));
            }
            if (message.isFromStatusDisabled()) {
                holder.setAvatarImage(R.drawable.ic_contact_disabled);
            } else {
                holder.loadAvatar(message.getSenderAvatar());
            }
        }

        // Own messages go through formatText with true and use translateStatus; others go through
        // formatReceivedText and use the real show translate status.
        if (message.isMeSend()) {
            // 自己发的
            holder.setContentText(formatTranslatedContent(message));
            holder.setTranslateVisible(message.getTranslateStatus());
        } else {
            // 对方发的
            holder.setContentText(formatOriginalContent(message));
            holder.setTranslateVisible(message.getRealShowTranslateStatus());
        }
        // The translation line always uses formatText with false, whichever side sent the message.
        holder.setTranslateText(formatPlainContent(message));
        holder.bindClickListeners(messageType);
    }

    @Override
    public int getItemCount() {
        return msgTopList != null ? msgTopList.size() : 0;
    }

    private CharSequence formatOriginalContent(MessageModel messageModel) {
        return MessageExtUtils.formatReceivedText(messageModel, urlClickListener, false);
    }

    private CharSequence formatTranslatedContent(MessageModel messageModel) {
        return MessageExtUtils.formatText(messageModel, urlClickListener, true);
    }

    private CharSequence formatPlainContent(MessageModel messageModel) {
        return MessageExtUtils.formatText(messageModel, urlClickListener, false);
    }

    public void setMsgActionCallback(ChatMsgTopHolder.OnMsgActionCallback msgActionCallback) {
        this.msgActionCallback = msgActionCallback;
    }

    public void setPositioningCallback(ChatMsgTopHolder.OnPositioningClickCallback positioningCallback) {
        this.positioningCallback = positioningCallback;
    }

    public void setLongClickCallback(ChatMsgTopHolder.OnLongClickCallback longClickCallback) {
        this.longClickCallback = longClickCallback;
    }

    /**
     * Forwards taps with fixed leading arguments; unlike the chat list, there is no multi-select
     * check here.
     */
    private final MessageExtUtils.OnUrlMsgSpanClickListener urlClickListener = new MessageExtUtils.OnUrlMsgSpanClickListener() {
        @Override
        public void onUrlClick(String url) {
            if (msgActionCallback != null) {
                msgActionCallback.onMsgAction(0, -1, 6, false, url);
            }
        }
    };
}
