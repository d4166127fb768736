/*
 * Models one friend as stored in the contact table and used by the contact screens. It holds raw
 * profile and status fields, a derived pinyin, initials and index letter for sorting and search,
 * and small helpers that turn numeric codes into booleans. Identity is the friend user id alone,
 * which equals and hashCode share.
 */
package com.obsarex.jimsdk.db.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.obsarex.jimsdk.utils.PinYinStringHelper;

import java.util.Objects;

/**
 * 联系人（好友）模型，按 friendUserUID 存储
 */
@Keep
public class ContactEntity {

    /** 文件助手的用户 id */
    public static final String FILE_HELPER_UID = "100002";

    public static final String WCDB_TABLE_NAME = "contact";

    // 好友 id
    String friendUserUID;
    // 用户名
    String userName;
    // 昵称
    String nickname;
    // 备注
    String remarks;
    // 描述
    String descRemark;
    // 头像
    String avatar;
    // 头像挂件
    String headWearUrl;
    // 拼音
    String pinyin;
    // 简拼
    String jianpin;
    // 首字母
    String word;
    // 所在分组
    String ugUuid;
    int roleId;
    String roleName;
    String roleNameEn;
    // 用户类型：1 文件助手/系统用户
    int userType;
    // 新消息免打扰
    int msgNoPromt;
    // 置顶
    int msgTop;
    long pinnedTime;
    // 在线状态：1 在线
    int onlineStatus;
    // 好友关系状态：1 正常
    int status;
    // 账号状态：4 已停用
    int disableStatus;
    int userSessionStatus;
    // 可发消息时间（服务器下发，变化时刷新会话）
    long canMsgTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only friendUserUID counts, so an updated copy of a friend matches the stale one in sets,
        // maps and list lookups. Two entities with null ids are equal.
        return Objects.equals(friendUserUID, ((ContactEntity) o).friendUserUID);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(friendUserUID);
    }

    /**
     * 由备注或昵称生成拼音、首字母与简拼
     */
    public void generatePy() {
        // Uses the remark when set, otherwise the nickname, so editing a remark changes the sort
        // position only after this runs again.
        String name = getNickNameOrRemark();
        // The three values are assigned in order; if a later step throws, the values already
        // assigned in this call stay.
        try {
            this.pinyin = PinYinStringHelper.toPinyin(name);
            this.word = PinYinStringHelper.getFirstLetter(name);
            this.jianpin = PinYinStringHelper.toJianpin(name);
        } catch (Exception e) {
            // Only empty values get fallbacks, so a value left from an earlier call survives a
            // failure. A fresh entity that fails gets pinyin "9", jianpin "9" and word "#", and
            // SortComparator places "#" last.
            if (TextUtils.isEmpty(this.pinyin)) {
                this.pinyin = "9";
            }
            if (TextUtils.isEmpty(this.word)) {
                this.word = "#";
            }
            if (TextUtils.isEmpty(this.jianpin)) {
                this.jianpin = "9";
            }
        }
    }

    /** 有备注时为备注，否则为昵称 */
    public String getNickNameOrRemark() {
        // TextUtils.isEmpty treats null and "" alike, so a blank remark falls back to the
        // nickname, which may itself be null.
        return TextUtils.isEmpty(remarks) ? nickname : remarks;
    }

    /** 有昵称时为昵称，否则为用户名 */
    public String getNickNameOrUserName() {
        return TextUtils.isEmpty(nickname) ? userName : nickname;
    }

    public boolean isStatusDisabled() {
        // Only exact codes count: disableStatus 4 here, and userType 1, onlineStatus 1 and
        // msgNoPromt 1 below. Any other value, including the default 0, gives false.
        return disableStatus == 4;
    }

    public boolean isUserFileHelper() {
        // Calls equals on the constant, so a null id gives false rather than an exception.
        return FILE_HELPER_UID.equals(friendUserUID);
    }

    public boolean isUserTypeSystem() {
        return userType == 1;
    }

    public boolean isOnline() {
        return onlineStatus == 1;
    }

    public boolean isDnd() {
        return msgNoPromt == 1;
    }

    public String getFriendUserUID() {
        return friendUserUID;
    }

    public void setFriendUserUID(String friendUserUID) {
        this.friendUserUID = friendUserUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDescRemark() {
        return descRemark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    public void setHeadWearUrl(String headWearUrl) {
        this.headWearUrl = headWearUrl;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getJianpin() {
        return jianpin;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getUgUuid() {
        return ugUuid;
    }

    public void setUgUuid(String ugUuid) {
        this.ugUuid = ugUuid;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleNameEn() {
        return roleNameEn;
    }

    public void setRoleNameEn(String roleNameEn) {
        this.roleNameEn = roleNameEn;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getMsgNoPromt() {
        return msgNoPromt;
    }

    public void setMsgNoPromt(int msgNoPromt) {
        this.msgNoPromt = msgNoPromt;
    }

    public int getMsgTop() {
        return msgTop;
    }

    public void setMsgTop(int msgTop) {
        this.msgTop = msgTop;
    }

    public long getPinnedTime() {
        return pinnedTime;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getDisableStatus() {
        return disableStatus;
    }

    public int getUserSessionStatus() {
        return userSessionStatus;
    }

    public long getCanMsgTime() {
        return canMsgTime;
    }
}
