/*
 * Holds one search hit for display: the chat's id, name and avatar, whether it is a group, the
 * matched message, its send time and whether the contact is disabled. The role names and head-wear
 * url have no setters and are filled only from the message given to setMsgBean.
 */
package com.owen.im.internal.connect.db.model;

/**
 * One hit of the local message search: the message and the chat it stands in.
 */
public class SearchMsgModel {
    private boolean group;
    private String groupId;
    private String groupName;
    private String groupAvatar;
    private MsgBean msgBean;
    private long sendTime;
    private boolean contactDisabled;
    private String roleName;
    private String roleNameEn;
    private String headWearUrl;

    public boolean isGroup() { return group; }
    public void setGroup(boolean group) { this.group = group; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getGroupAvatar() { return groupAvatar; }
    public void setGroupAvatar(String groupAvatar) { this.groupAvatar = groupAvatar; }
    public MsgBean getMsgBean() { return msgBean; }
    /**
     * A null bean clears msgBean but leaves the role names and head-wear url from the previous
     * non-null bean, because they are overwritten only when the bean is non-null.
     */
    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
        if (msgBean != null) {
            roleName = msgBean.getRoleName();
            roleNameEn = msgBean.getRoleNameEn();
            headWearUrl = msgBean.getHeadWearUrl();
        }
    }
    public long getSendTime() { return sendTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public boolean isContactDisabled() { return contactDisabled; }
    public void setContactDisabled(boolean contactDisabled) { this.contactDisabled = contactDisabled; }
    public String getRoleName() { return roleName; }
    public String getRoleNameEn() { return roleNameEn; }
    public String getHeadWearUrl() { return headWearUrl; }
}
