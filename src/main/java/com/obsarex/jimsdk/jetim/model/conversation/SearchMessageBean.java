/*
 * Holds one message search result: the matched MessageModel, its send time, and display data for
 * the chat it belongs to, such as name, id, avatar, role names and whether it is a group or a
 * disabled contact. The constructor copies the current user's uid from the SDK config, and isMe
 * compares the message sender against that uid. The initialized flag is only stored and returned,
 * so callers decide when to set it.
 */
package com.obsarex.jimsdk.jetim.model.conversation;

import androidx.annotation.Keep;

import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.model.MessageModel;

@Keep
public class SearchMessageBean {
    private MessageModel mMsgBean;
    /**
     * Stored separately from mMsgBean; setSendTime neither reads nor updates the message.
     */
    private long sendTime;

    private boolean initialized;

    private String myId;
    //好友名称或群名称
    private String groupName;
    private String groupId;
    private String groupAvatar;
    /**
     * Set by the caller; nothing in this class derives it from groupId or from the message.
     */
    private boolean isGroup;
    private String headWearUrl;//头像外围

    private String roleName;
    private String roleNameEn;
    private boolean isContactDisabled;

    public SearchMessageBean() {
        // Captured once, so a later change to the configured uid is not reflected in isMe. The
        // object returned by getConfig must be non-null here because it is dereferenced.
        myId = JIMSdk.getInstance().getConfig().getUserUid();
    }


    public String getGroupAvatar() {
        return groupAvatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleNameEn() {
        return roleNameEn;
    }

    public long getSendTime() {
        return sendTime;
    }

    public MessageModel getmMsgBean() {
        return mMsgBean;
    }

    public boolean isContactDisabled() {
        return isContactDisabled;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * True when the message's sender equals the id captured at construction. Requires mMsgBean
     * and its sender to be non-null, otherwise throws NullPointerException.
     */
    public boolean isMe() {
        return this.getmMsgBean().getFromRealUid().equals(myId);
    }

    public void setContactDisabled(boolean contactDisabled) {
        isContactDisabled = contactDisabled;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHeadWearUrl(String headWearUrl) {
        this.headWearUrl = headWearUrl;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleNameEn(String roleNameEn) {
        this.roleNameEn = roleNameEn;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setmMsgBean(MessageModel mMsgBean) {
        this.mMsgBean = mMsgBean;
    }
}
