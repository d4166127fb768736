/*
 * Wraps a ConversationInfo with display data such as the contact or group entity, the last message
 * model and its sender name, the rendered text and draft text, avatar, role names, the online flag
 * and status codes. The constructor copies the current user's uid from the SDK config once. equals
 * compares only the conversation id of the wrapped ConversationInfo, while hashCode also mixes in
 * myId. hashCode, isMe and the fixed-id checks read through conversationInfo on every call, so
 * setConversationInfo must run before any of them.
 */
package com.obsarex.jimsdk.jetim.model.conversation;

import androidx.annotation.Keep;

import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.owen.im.internal.connect.db.model.MsgBean;

import java.util.Objects;

@Keep
public class ConversationInfoEx {
    /**
     * Must be set before hashCode, isMe or the four conversation id checks, because they
     * dereference it without a null check.
     */
    private ConversationInfo conversationInfo;
    private ContactEntity contact;

    private GroupListEntity group;
    //聊天信息
    private MessageModel msgBean;

    private String lastMsgId;
    private String lastMsgSendUserName;
    private CharSequence messageContent;

    private CharSequence draftContent;
    /**
     * 状态为4时视为禁用
     */
    private int disableStatus;

    private boolean isMe;
    private String avatar;
    private String userName;
    /**用户类型，1为系统用户*/
    private int userType;
    private int dialogType;
    private boolean isOnline;
    private String systemContent;
    private String headWearUrl;//头像外围
    private String roleNameEn;
    private String roleName;
    private String myId;



    public ConversationInfoEx(){
        // The uid is read only once, here. A later change to the configured uid does not update
        // this field, so instances built earlier keep the old value. The object returned by
        // getConfig is dereferenced, so it must be non-null when the constructor runs.
        myId = JIMSdk.getInstance().getConfig().getUserUid();
    }

    public String getAvatar() {
        return avatar;
    }

    public ContactEntity getContact() {
        return contact;
    }

    public ConversationInfo getConversationInfo() {
        return conversationInfo;
    }

    public int getDialogType() {
        return dialogType;
    }

    public int getDisableStatus() {
        return disableStatus;
    }

    public CharSequence getDraftContent() {
        return draftContent;
    }

    public GroupListEntity getGroup() {
        return group;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public String getLastMsgSendUserName() {
        return lastMsgSendUserName;
    }

    public CharSequence getMessageContent() {
        return messageContent;
    }

    public MessageModel getMsgBean() {
        return msgBean;
    }

    public String getMyId(){
        return myId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleNameEn() {
        return roleNameEn;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public int hashCode() {
        // Combines myId with the conversation id. Throws NullPointerException if conversationInfo
        // or its conversation is null.
        return Objects.hash(new Object[]{this.myId, this.getConversationInfo().getConversation().getConversationId()});
    }

    public boolean isMe() {
        // Derived on each call from the last message held by conversationInfo. When there is no
        // last message, the result is false.
        MsgBean msgModel = this.getConversationInfo().getLastMsg();
        return msgModel == null ? false : msgModel.isMeSend();
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isStatusDisabled() {
        return disableStatus == 4;
    }

    public boolean isUserFileHelper() {
        // Compares the conversation id with a fixed literal. The id must be non-null because
        // equals is called on it. The three sibling checks below follow the same pattern, each
        // with its own literal.
        return this.getConversationInfo().getConversation().getConversationId().equals("100002");
    }

    public boolean isUserGroupHelp() {
        return this.getConversationInfo().getConversation().getConversationId().equals("100008");
    }

    public boolean isUserGroupSendHelp() {
        return this.getConversationInfo().getConversation().getConversationId().equals("100001");
    }

    public boolean isUserSignHelp() {
        return this.getConversationInfo().getConversation().getConversationId().equals("100003");
    }

    public boolean isUserTypeSystem() {
        return userType == 1;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContact(ContactEntity contact) {
        this.contact = contact;
    }

    public void setConversationInfo(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setDisableStatus(int disableStatus) {
        this.disableStatus = disableStatus;
    }

    public void setDraftContent(CharSequence draftContent) {
        this.draftContent = draftContent;
    }

    public void setGroup(GroupListEntity group) {
        this.group = group;
    }

    public void setHeadWearUrl(String headWearUrl) {
        this.headWearUrl = headWearUrl;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public void setLastMsgSendUserName(String lastMsgSendUserName) {
        this.lastMsgSendUserName = lastMsgSendUserName;
    }

    public void setMe(boolean me) {
        isMe = me;
    }

    public void setMessageContent(CharSequence messageContent) {
        this.messageContent = messageContent;
    }

    public void setMsgBean(MessageModel msgBean) {
        this.msgBean = msgBean;
    }

    /**
     * Replaces the uid captured in the constructor, which also changes the value hashCode mixes
     * in.
     */
    public void setMyId(String myId) {
        this.myId = myId;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleNameEn(String roleNameEn) {
        this.roleNameEn = roleNameEn;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConversationInfoEx)) {
            return false;
        } else {
            ConversationInfoEx otherItem = (ConversationInfoEx)other;
            ConversationInfo conversationInfo = this.getConversationInfo();
            ConversationInfo otherConversation = otherItem.getConversationInfo();
            // Two wrappers are equal when both hold a ConversationInfo and their conversation ids
            // match; the conversation type is not compared. If either side lacks a
            // ConversationInfo the result is false, even when both lack one, unless they are the
            // same instance.
            return conversationInfo != null && otherConversation != null ? Objects.equals(conversationInfo.getConversation().getConversationId(), otherConversation.getConversation().getConversationId()) : false;
        }
    }
}
