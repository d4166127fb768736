/*
 * Binds one chat message to a recycled message holder. The caller sets chat-wide context and the
 * current and previous messages through chained setters, then calls bindHolder. bindHolder draws
 * the parts shared by every message kind: time, selection, send status, sender name, avatar and
 * role banner. It then has the subclass bind the body in bindContent, and runs bindViewType last.
 * The preview flag makes most steps use values stored on the message and turns off status and
 * selection.
 */
package com.obsarex.im.chat.handler;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.http.api.GroupActiveConfigurationApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ChatListExtAdapter;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.TimeFormatUtil;
import com.obsarex.im.chat.viewholder.BaseMessageHolder;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public abstract class MessageHandler {
    public MessageModel message;         // 当前消息对象
    public MessageModel previousMessage; // 上一条消息对象

    public BaseMessageHolder holder;     // 消息Holder

    public int viewType;                 // 消息view type

    public String selfAvatar;            // 自己的头像
    public String chatName;              // 聊天名称
    public String remark;                // 聊天备注
    public String defaultAvatar;         // 单聊时对方的头像
    public String keyword;               // 关键字
    public boolean showSender;
    public boolean disabledContact;      // 是否为被禁用联系人
    public boolean group;                // 是否为群聊
    public boolean nestedForward;        // 是否为嵌套转发
    public boolean preview;              // 当前是否为预览状态
    public boolean forwardable;          // 是否支持转发（多选模式）
    public boolean showActivity;         // 展示活跃度
    public GroupActiveConfigurationApi.Result groupActiveConfig; // 群活跃度配置

    public int languageMode;             // 语言模式

    /**
     * Holds the client sequences whose sticker animation was already announced. The game sticker
     * handler creates the set lazily when it is null.
     */
    public HashSet<String> animatedSeqs; // 游戏贴纸

    /**
     * Starts as an empty list, so the contains check in bindHolder works before setMessageList is
     * called. Membership uses the message's equals.
     */
    public List<MessageModel> messageList = new ArrayList<>();            // 已选中的消息列表

    // 事件回调
    public MessageExtUtils.OnUrlMsgSpanClickListener urlClickListener;    // URL回调
    public BaseMessageHolder.OnSendFriendApplyCallback friendApplyCallback; // 好友申请回调
    public ChatListExtAdapter.OnGameMsgListener gameMsgListener;          // 游戏消息回调
    public onAudioPlayingViewNumChangeListener audioPlayingListener;      // 语音消息回调
    public ChatListExtAdapter.onGameStickersHasAnimationNumChangeListener gameStickersListener;

    /**
     * Only the view type is set here. The message, holder and context must be set through the
     * setters before bindHolder, which dereferences them without checks.
     */
    public MessageHandler(int viewType) {
        this.viewType = viewType;
    }

    public void bindViewType() {
        holder.bindListeners(viewType);
    }

    public void bindHolder() {
        // Holder通用设置
        String time = TimeFormatUtil.formatMessageTime(message, previousMessage);
        // The formatter gets the previous message as well. An empty result hides the time header,
        // while the time and date texts are always set from the raw message time.
        holder.setTimeVisible(!TextUtils.isEmpty(time));
        holder.setTimeText(message.getMsgTime());
        holder.setDateText(message.getMsgTime());
        if (preview) {
            holder.hideStatus();
            holder.setSelectMode(false);
        } else {
            // Selection comes from the shared selected list, so a rebound row reflects the current
            // selection.
            boolean selected = messageList.contains(message);
            holder.setChecked(selected);
            holder.updateSendStatus(message, showSender);
            holder.updateRoleLabel(message.getGroupMemberRole(), message.getActivityScore(), showActivity, groupActiveConfig);
            holder.bindItemViewClick();
            // Select mode needs both multi-select and a forwardable message. Clicks, however, are
            // disabled on every row while multi-select is on.
            holder.setSelectMode(forwardable && message.isEnableForward());
            holder.setClickDisabled(forwardable);
        }

        // 设置昵称及头像
        bindSenderName(holder, message);
        // bindAvatar runs before the visibility check because it is where avatar visibility is
        // set. A hidden avatar also clears the role banner.
        bindAvatar(holder, message);
        if (holder.isAvatarVisible()) {
            bindRole(holder, message);
        } else {
            holder.setBanner(false, "");
        }

        // 消息体
        bindContent();

        bindViewType();
    }

    /**
     * Picks the sender label in priority order. Preview uses the name stored on the message, own
     * messages in a one-to-one chat hide the label, and disabled senders show a fixed string.
     * Otherwise a contact remark wins, then the contact nickname in one-to-one chats only, else
     * the message's show name. Example: in a group, a contact with no remark and nickname "Ann"
     * still shows the message's show name.
     */
    public final void bindSenderName(BaseMessageHolder holder, MessageModel message) {
        if (preview) {
            holder.setSubText(true, message.getSenderRealShowName());
            return;
        }

        if (!group && message.isMeSend()) {
            holder.setSubText(false, "");
            return;
        }

        if (message.isFromStatusDisabled()) {
            holder.setSubText(true, StringUtils.getString(R.string.member_status_disabled));
        } else {
            // 设置备注
            ContactEntity contactEntity = DbManager.getInstance().getContactManager().getContact(message.getSenderId());
            String name = "";
            String remarks = "";
            if (contactEntity != null) {
                name = contactEntity.getNickNameOrUserName();
                remarks = contactEntity.getRemarks();
            }
            if (!TextUtils.isEmpty(remarks)) {
                holder.setSubText(true, remarks);
            } else if (!group && !TextUtils.isEmpty(name)) { // 使用联系人的昵称
                holder.setSubText(true, name);
            } else {
                holder.setSubText(true, message.getSenderRealShowName());
            }
        }
    }

    /**
     * Takes the role names from the source that fits the context and shows one of them as the
     * banner. The banner is cleared first, so a recycled row never keeps an old role when the
     * chosen name is empty.
     */
    public final void bindRole(BaseMessageHolder holder, MessageModel message) {
        holder.setBanner(false, "");
        String roleName = "";
        String roleNameEn = "";
        if (preview) {
            roleName = message.getRoleName();
            roleNameEn = message.getRoleNameEn();
        } else {
            if (message.isMeSend()) {
                // Own roles come from the stored login info, which must be present whenever own
                // messages are bound.
                LoginModel loginInfo = SpManager.getInstance().getLoginInfo();
                roleName = loginInfo.getRoleName();
                roleNameEn = loginInfo.getRoleNameEn();
            } else if (group) {
                // Group roles are looked up by chat and sender. A missing member, like a missing
                // contact below, leaves both names empty.
                GroupMember groupMember = OIM.getInstance().getGroupMemberManager().getMember(message.getChatId(), message.getSenderId());
                if (groupMember != null) {
                    roleName = groupMember.getRoleName();
                    roleNameEn = groupMember.getRoleNameEn();
                }
            } else {
                // 联系人身份
                ContactEntity contactEntity = DbManager.getInstance().getContactManager().getContact(message.getSenderId());
                if (contactEntity != null) {
                    roleName = contactEntity.getRoleName();
                    roleNameEn = contactEntity.getRoleNameEn();
                }
            }
        }
        // 以下语言模式下显示 roleName 而非 roleNameEn
        if (languageMode == 1
                || languageMode == 2
                || languageMode == 0 && "zh".equals(Locale.getDefault().getLanguage())) {
            // The && binds tighter than ||, so mode 0 depends on the locale while modes 1 and 2 do
            // not. Example: with roleName "A" and an empty roleNameEn, mode 0 in a "zh" locale
            // shows "A", but mode 0 in another locale hides the banner.
            roleNameEn = roleName;
        }
        if (TextUtils.isEmpty(roleNameEn)) {
            holder.setBanner(false, "");
        } else {
            holder.setBanner(true, roleNameEn);
        }
    }

    public abstract void bindContent();

    /**
     * Sets avatar visibility and image. An incoming avatar is hidden when the previous message has
     * the same sender, unless there is no previous message or it has type 8. For example, two
     * messages in a row from "u1" show the avatar on the first only.
     */
    public final void bindAvatar(BaseMessageHolder holder, MessageModel message) {
        // 预览状态下直接使用
        if (preview) {
            holder.loadAvatar(message.getSenderAvatar());
            return;
        }

        if (message.isMeSend()) {
            // Own avatars are hidden, yet the self avatar is still loaded into the view.
            holder.hideAvatar();
            holder.loadAvatar(selfAvatar);
        } else {
            if (previousMessage != null && previousMessage.getMessageType() != 8) {
                String previousId = this.previousMessage.getSenderId();
                // A missing previous sender id becomes an empty string, so equals is never called
                // on null.
                if (TextUtils.isEmpty(previousId)) {
                    previousId = "";
                }
                this.holder.setAvatarVisible(!previousId.equals(message.getSenderId()));
            } else {
                this.holder.setAvatarVisible(true);
            }
            // In a group, a disabled sender gets the fixed drawable and any other sender gets the
            // avatar on the message. One-to-one chats use the disabled drawable for a disabled
            // contact, and defaultAvatar otherwise.
            if (group && message.isFromStatusDisabled()) {
                holder.setAvatarImage(R.drawable.ic_contact_disabled);
            }else if(group){
                holder.loadAvatar(message.getSenderAvatar());
            }else if(disabledContact){
                holder.setAvatarImage(R.drawable.ic_contact_disabled);
            }else{
                holder.loadAvatar(defaultAvatar);
            }

        }
    }

    /**
     * All three text helpers share the URL click listener. Outgoing and translation text both go
     * through formatText with different flags, while incoming text goes through
     * formatReceivedText.
     */
    public CharSequence getOutgoingText(MessageModel message) {
        return MessageExtUtils.formatText(message, urlClickListener, true);
    }

    public CharSequence getIncomingText(MessageModel message) {
        return MessageExtUtils.formatReceivedText(message, urlClickListener, false);
    }

    public CharSequence getTranslationText(MessageModel message) {
        return MessageExtUtils.formatText(message, urlClickListener, false);
    }

    /**
     * Each setter stores one value and returns this, so a caller can chain the whole setup before
     * bindHolder.
     */
    public MessageHandler setShowActivity(boolean showActivity) {
        this.showActivity = showActivity;
        return this;
    }

    public MessageHandler setGroupActiveConfig(GroupActiveConfigurationApi.Result groupActiveConfig) {
        this.groupActiveConfig = groupActiveConfig;
        return this;
    }

    public MessageHandler setGameStickersListener(ChatListExtAdapter.onGameStickersHasAnimationNumChangeListener gameStickersListener) {
        this.gameStickersListener = gameStickersListener;
        return this;
    }

    public MessageHandler setHolder(BaseMessageHolder baseMessageHolder) {
        this.holder = baseMessageHolder;
        return this;
    }

    public MessageHandler setMessage(MessageModel message) {
        this.message = message;
        return this;
    }

    public MessageHandler setPreviousMessage(MessageModel previousMessage) {
        this.previousMessage = previousMessage;
        return this;
    }

    public MessageHandler setChatName(String chatName) {
        this.chatName = chatName;
        return this;
    }

    public MessageHandler setDefaultAvatar(String defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
        return this;
    }

    public MessageHandler setSelfAvatar(String selfAvatar) {
        this.selfAvatar = selfAvatar;
        return this;
    }

    public MessageHandler setUrlClickListener(MessageExtUtils.OnUrlMsgSpanClickListener urlClickListener) {
        this.urlClickListener = urlClickListener;
        return this;
    }

    public MessageHandler setFriendApplyCallback(BaseMessageHolder.OnSendFriendApplyCallback friendApplyCallback) {
        this.friendApplyCallback = friendApplyCallback;
        return this;
    }

    public MessageHandler setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public MessageHandler setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public MessageHandler setShowSender(boolean showSender) {
        this.showSender = showSender;
        return this;
    }

    public MessageHandler setDisabledContact(boolean disabledContact) {
        this.disabledContact = disabledContact;
        return this;
    }

    public MessageHandler setGroup(boolean group) {
        this.group = group;
        return this;
    }

    public MessageHandler setNestedForward(boolean nestedForward) {
        this.nestedForward = nestedForward;
        return this;
    }

    public MessageHandler setPreview(boolean preview) {
        this.preview = preview;
        return this;
    }

    public MessageHandler setForwardable(boolean forwardable) {
        this.forwardable = forwardable;
        return this;
    }

    public MessageHandler setGameMsgListener(ChatListExtAdapter.OnGameMsgListener gameMsgListener) {
        this.gameMsgListener = gameMsgListener;
        return this;
    }

    public MessageHandler setLanguageMode(int languageMode) {
        this.languageMode = languageMode;
        return this;
    }

    /**
     * The set is stored by reference, so sequences added by the game sticker handler are visible
     * to whoever passed it in.
     */
    public MessageHandler setAnimatedSeqs(HashSet<String> animatedSeqs) {
        this.animatedSeqs = animatedSeqs;
        return this;
    }

    public MessageHandler setMessageList(List<MessageModel> messageList) {
        this.messageList = messageList;
        return this;
    }

    public MessageHandler setAudioPlayingListener(onAudioPlayingViewNumChangeListener audioPlayingListener) {
        this.audioPlayingListener = audioPlayingListener;
        return this;
    }
}
