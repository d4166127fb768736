/*
 * Holds one group member's identity, names, role and status ints, scores and role display fields
 * as plain accessors. The only logic is the choice of name: getRealShowName prefers the remark and
 * otherwise defers to getRealSendName, which prefers the in-group nickname and otherwise returns
 * the plain nickname.
 */
package com.owen.im.internal.connect.db.model;

/**
 * One member of a group (table group_member_&lt;groupId&gt;, or the server's member JSON).
 */
public class GroupMember {
    private String userUid;
    private String userName;
    private String userNickname;
    private String userAvatar;
    private String remarks;
    private String nicknameInGroup;
    /**
     * role, status, disableStatus and isDel are raw ints passed through unchanged; no accessor
     * turns them into booleans.
     */
    private int role;
    private int status;
    private int disableStatus;
    private int activityScore;
    private int dailyScore;
    private String roleName;
    private String roleNameEn;
    private String headWearUrl;
    private int roleId;
    private int isDel;
    private long latestUpdateTime;

    public String getUserUid() { return userUid; }
    public void setUserUid(String userUid) { this.userUid = userUid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserNickname() { return userNickname; }
    public void setUserNickname(String userNickname) { this.userNickname = userNickname; }
    public String getUserAvatar() { return userAvatar; }
    public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getNicknameInGroup() { return nicknameInGroup; }
    public void setNicknameInGroup(String nicknameInGroup) { this.nicknameInGroup = nicknameInGroup; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getDisableStatus() { return disableStatus; }
    public void setDisableStatus(int disableStatus) { this.disableStatus = disableStatus; }
    public int getActivityScore() { return activityScore; }
    public void setActivityScore(int activityScore) { this.activityScore = activityScore; }
    public int getDailyScore() { return dailyScore; }
    public void setDailyScore(int dailyScore) { this.dailyScore = dailyScore; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleNameEn() { return roleNameEn; }
    public void setRoleNameEn(String roleNameEn) { this.roleNameEn = roleNameEn; }
    public String getHeadWearUrl() { return headWearUrl; }
    public void setHeadWearUrl(String headWearUrl) { this.headWearUrl = headWearUrl; }
    public int getRoleId() { return roleId; }
    public void setRoleId(int roleId) { this.roleId = roleId; }
    public int getIsDel() { return isDel; }
    public void setIsDel(int isDel) { this.isDel = isDel; }
    public long getLatestUpdateTime() { return latestUpdateTime; }

    /** Name shown for the member: my remark for them, else their group nickname, else their nickname. */
    public String getRealShowName() {
        // TextUtils.isEmpty counts both null and "" as empty, so an empty remark falls through.
        // For example, remarks "", nicknameInGroup "Ann" and userNickname "Bo" yield "Ann".
        if (!android.text.TextUtils.isEmpty(remarks)) return remarks;
        return getRealSendName();
    }

    /** Name the member goes by in the group: group nickname, else nickname. */
    public String getRealSendName() {
        // When both names are empty, this still returns userNickname as it is, which may be null
        // or "", so display code must allow for that. With nicknameInGroup null and userNickname
        // "Bo", the result is "Bo".
        return !android.text.TextUtils.isEmpty(nicknameInGroup) ? nicknameInGroup : userNickname;
    }
}
