/*
 * Models one selectable leaf row of the contact picker tree, for either a friend or a group, and
 * keeps its selection and enabled state on the row itself. Identity rests on getPeerUid, which
 * prefers an explicit peer uid and falls back to the group or friend id. So equals and hashCode
 * treat the same peer in different sections as one row. Beyond that the class is a plain holder
 * filled through setters.
 */
package com.obsarex.imsdk.contact.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;
import java.util.Objects;

/**
 * A row of the contact picker: a friend (dialogType 0) or a group (dialogType 1). Rows are equal
 * when they stand for the same peer, so the copies of one contact in several sections match.
 */
public class SecondNode extends BaseNode {
    private String title;
    private int type;
    private boolean selected;
    /**
     * Rows start enabled; selected starts false.
     */
    private boolean enabled = true;
    /**
     * An optional override of the id that would otherwise come from dialogType; see getPeerUid.
     */
    private String peerUid;
    private long dialogTime;
    /**
     * 1 marks a group row; getPeerUid treats any other value, 0 included, as a friend.
     */
    private int dialogType;
    private int dnd;
    private String friendUserUID;
    private String nickname;
    private String remarks;
    private String descRemark;
    private String userName;
    private String avatar;
    private int msgTop;
    private int msgNoPromt;
    private String pinyin;
    private String jianpin;
    private String word;
    /**
     * Only the value 4 counts as disabled, through isStatusDisabled.
     */
    private int disableStatus;
    private int userType;
    private int onlineStatus;
    private String ugUuid;
    private String roleName;
    private String roleNameEn;
    private String headWearUrl;
    private String groupId;
    private String groupName;
    private String groupAvatar;

    /**
     * The title is set only here; no setter changes it later.
     */
    public SecondNode(String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Null children make this node a leaf in the tree, so it never expands.
        return null;
    }

    /** The peer uid given, else the group id of a group row or the friend uid of a friend row. */
    public String getPeerUid() {
        // TextUtils.isEmpty treats null and the empty string alike, so an empty peerUid also falls
        // through. Example: peerUid empty, dialogType 1 and groupId g7 give g7; dialogType 0 with
        // friendUserUID u3 gives u3.
        if (!TextUtils.isEmpty(peerUid)) {
            return peerUid;
        }
        return dialogType == 1 ? groupId : friendUserUID;
    }

    public void setPeerUid(String peerUid) {
        this.peerUid = peerUid;
    }

    public boolean isStatusDisabled() {
        // Separate from enabled: a row can be enabled yet still status-disabled.
        return disableStatus == 4;
    }

    /** The remark when one is set, else the nickname. */
    public String getNickNameOrRemark() {
        // An empty remark also falls back, so an empty remark with nickname Ann yields Ann.
        return TextUtils.isEmpty(remarks) ? nickname : remarks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SecondNode)) return false;
        // Compares only peer uids, so two rows with no uid at all are equal. Changing peerUid,
        // dialogType, groupId or friendUserUID while the node sits in a hash set changes its hash
        // and breaks lookups.
        return Objects.equals(getPeerUid(), ((SecondNode) o).getPeerUid());
    }

    @Override
    public int hashCode() {
        // Built from the same value as equals, which keeps equal rows in the same bucket.
        return Objects.hashCode(getPeerUid());
    }

    public String getTitle() { return title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public long getDialogTime() { return dialogTime; }
    public void setDialogTime(long dialogTime) { this.dialogTime = dialogTime; }
    public int getDialogType() { return dialogType; }
    public void setDialogType(int dialogType) { this.dialogType = dialogType; }
    public int getDnd() { return dnd; }
    public void setDnd(int dnd) { this.dnd = dnd; }
    public String getFriendUserUID() { return friendUserUID; }
    public void setFriendUserUID(String friendUserUID) { this.friendUserUID = friendUserUID; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getDescRemark() { return descRemark; }
    public void setDescRemark(String descRemark) { this.descRemark = descRemark; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getMsgTop() { return msgTop; }
    public void setMsgTop(int msgTop) { this.msgTop = msgTop; }
    public int getMsgNoPromt() { return msgNoPromt; }
    public void setMsgNoPromt(int msgNoPromt) { this.msgNoPromt = msgNoPromt; }
    public String getPinyin() { return pinyin; }
    public void setPinyin(String pinyin) { this.pinyin = pinyin; }
    public String getJianpin() { return jianpin; }
    public void setJianpin(String jianpin) { this.jianpin = jianpin; }
    public String getWord() { return word; }
    public void setWord(String word) { this.word = word; }
    public int getDisableStatus() { return disableStatus; }
    public void setDisableStatus(int disableStatus) { this.disableStatus = disableStatus; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public int getOnlineStatus() { return onlineStatus; }
    public void setOnlineStatus(int onlineStatus) { this.onlineStatus = onlineStatus; }
    public String getUgUuid() { return ugUuid; }
    public void setUgUuid(String ugUuid) { this.ugUuid = ugUuid; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleNameEn() { return roleNameEn; }
    public void setRoleNameEn(String roleNameEn) { this.roleNameEn = roleNameEn; }
    public String getHeadWearUrl() { return headWearUrl; }
    public void setHeadWearUrl(String headWearUrl) { this.headWearUrl = headWearUrl; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getGroupAvatar() { return groupAvatar; }
    public void setGroupAvatar(String groupAvatar) { this.groupAvatar = groupAvatar; }
}
