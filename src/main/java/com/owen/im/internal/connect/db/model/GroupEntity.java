/*
 * Holds the local copy of one group as plain fields with one getter and one setter each, so a
 * database or JSON mapper fills it field by field and no accessor reads or changes any other
 * field. Fields cover the group's identity and names, the current user's own settings in it,
 * counts and limits, time values kept as long, and a mix of boolean and int flags. A notice hangs
 * off groupNotice as the nested GroupNoticeDTO and the members as GroupMember objects, while a
 * second nested type describes one muted member. Two fields start true; the rest start at Java
 * defaults.
 */
package com.owen.im.internal.connect.db.model;

/**
 * A group as kept locally (table group_info). Flags the server sends as 0/1 are booleans here.
 */
public class GroupEntity {
    private String groupId;
    private String groupName;
    private String groupAvatar;
    private String avatar;
    private String nicknameInGroup;
    private String userUid;
    private String myId;
    private int groupStatus;
    private int groupType;
    private int memberCount;
    private int maxMemberCount;
    /**
     * Read by two getters, getMsgNoPromt and isMsgNoPromt near the end of the class, which always
     * return the same value.
     */
    private boolean msgNoPromt;
    private boolean msgTop;
    private int userGroupRole;
    private boolean needVerify;
    private boolean privateChat;
    private boolean netCall;
    private boolean messageInform;
    /**
     * Unlike the boolean flags around it, isShowHistory, isShowQrCode and closeSearchUser stay
     * int, so whatever number is stored comes back unchanged; no accessor here converts them to
     * booleans.
     */
    private int isShowHistory;
    /**
     * Starts true, so a group that never had setIsGroupInformStatus called reports
     * isGroupInformStatus() as true, while the other booleans start false.
     */
    private boolean groupInformStatus = true;
    private int isShowQrCode;
    private int closeSearchUser;
    /**
     * Kept as a long like the other time fields; nothing in this class compares it against the
     * clock.
     */
    private long canMsgTime;
    private boolean activeEnabled;
    private boolean allForbid;
    /**
     * Also starts true, unlike the other flags.
     */
    private boolean groupChat = true;
    private long localSendTime;
    private long createTime;
    /**
     * Null until setGroupNotice is called, so callers reading the notice must handle a group that
     * has none.
     */
    private GroupNoticeDTO groupNotice;
    /**
     * The setter stores the list reference it is given without copying it, so later changes the
     * caller makes through that list show up here; null until set.
     */
    private java.util.List<GroupMember> groupMemberList;

    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getGroupAvatar() { return groupAvatar; }
    public void setGroupAvatar(String groupAvatar) { this.groupAvatar = groupAvatar; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getNicknameInGroup() { return nicknameInGroup; }
    public void setNicknameInGroup(String nicknameInGroup) { this.nicknameInGroup = nicknameInGroup; }
    public String getUserUid() { return userUid; }
    public void setUserUid(String userUid) { this.userUid = userUid; }
    public String getMyId() { return myId; }
    public void setMyId(String myId) { this.myId = myId; }
    public int getGroupStatus() { return groupStatus; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public void setGroupStatus(int groupStatus) { this.groupStatus = groupStatus; }
    public int getMemberCount() { return memberCount; }
    public void setMemberCount(int memberCount) { this.memberCount = memberCount; }
    public int getMaxMemberCount() { return maxMemberCount; }
    public void setMaxMemberCount(int maxMemberCount) { this.maxMemberCount = maxMemberCount; }
    public boolean getMsgNoPromt() { return msgNoPromt; }
    public void setMsgNoPromt(boolean msgNoPromt) { this.msgNoPromt = msgNoPromt; }
    public boolean getMsgTop() { return msgTop; }
    public void setMsgTop(boolean msgTop) { this.msgTop = msgTop; }
    public int getUserGroupRole() { return userGroupRole; }
    public void setUserGroupRole(int userGroupRole) { this.userGroupRole = userGroupRole; }
    public boolean isNeedVerify() { return needVerify; }
    public void setNeedVerify(boolean needVerify) { this.needVerify = needVerify; }
    public boolean isPrivateChat() { return privateChat; }
    public void setPrivateChat(boolean privateChat) { this.privateChat = privateChat; }
    public boolean isNetCall() { return netCall; }
    public void setNetCall(boolean netCall) { this.netCall = netCall; }
    public boolean isMessageInform() { return messageInform; }
    public void setMessageInform(boolean messageInform) { this.messageInform = messageInform; }
    public int getIsShowHistory() { return isShowHistory; }
    public void setIsShowHistory(int isShowHistory) { this.isShowHistory = isShowHistory; }
    public boolean isGroupInformStatus() { return groupInformStatus; }
    /**
     * The setter's name carries an Is prefix that the getter isGroupInformStatus lacks, so code
     * that pairs setters with getters by name must use this exact name.
     */
    public void setIsGroupInformStatus(boolean groupInformStatus) { this.groupInformStatus = groupInformStatus; }
    public int getIsShowQrCode() { return isShowQrCode; }
    public void setIsShowQrCode(int isShowQrCode) { this.isShowQrCode = isShowQrCode; }
    public int getCloseSearchUser() { return closeSearchUser; }
    public void setCloseSearchUser(int closeSearchUser) { this.closeSearchUser = closeSearchUser; }
    public long getCanMsgTime() { return canMsgTime; }
    public void setCanMsgTime(long canMsgTime) { this.canMsgTime = canMsgTime; }
    public boolean isActiveEnabled() { return activeEnabled; }
    public void setActiveEnabled(boolean activeEnabled) { this.activeEnabled = activeEnabled; }
    public boolean isAllForbid() { return allForbid; }
    public void setAllForbid(boolean allForbid) { this.allForbid = allForbid; }
    public boolean isGroupChat() { return groupChat; }
    public void setGroupChat(boolean groupChat) { this.groupChat = groupChat; }
    public long getLocalSendTime() { return localSendTime; }
    public void setLocalSendTime(long localSendTime) { this.localSendTime = localSendTime; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public GroupNoticeDTO getGroupNotice() { return groupNotice; }
    public void setGroupNotice(GroupNoticeDTO groupNotice) { this.groupNotice = groupNotice; }
    public java.util.List<GroupMember> getGroupMemberList() { return groupMemberList; }
    public void setGroupMemberList(java.util.List<GroupMember> groupMemberList) { this.groupMemberList = groupMemberList; }

    /** A group notice (also the server's notice JSON). */
    public static class GroupNoticeDTO {
        /**
         * noticeId and groupId are plain strings; nothing here checks that groupId matches the
         * groupId of the GroupEntity that holds the notice.
         */
        private String noticeId;
        private String groupId;
        private String noticeCreateNickName;
        private String userHeader;
        private String content;
        /**
         * Kept apart from content, so the original text stays intact when a translation is stored.
         */
        private String translateContent;
        /**
         * The notice's own creation time, independent of the enclosing group's field of the same
         * name.
         */
        private long createTime;
        /**
         * status, topStatus and readStatus are raw ints with no conversion, returned exactly as
         * set.
         */
        private int status;
        private int topStatus;
        private int readStatus;

        public String getNoticeId() { return noticeId; }
        public void setNoticeId(String noticeId) { this.noticeId = noticeId; }
        public String getGroupId() { return groupId; }
        public void setGroupId(String groupId) { this.groupId = groupId; }
        public String getNoticeCreateNickName() { return noticeCreateNickName; }
        public void setNoticeCreateNickName(String noticeCreateNickName) { this.noticeCreateNickName = noticeCreateNickName; }
        public String getUserHeader() { return userHeader; }
        public void setUserHeader(String userHeader) { this.userHeader = userHeader; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getTranslateContent() { return translateContent; }
        public void setTranslateContent(String translateContent) { this.translateContent = translateContent; }
        public long getCreateTime() { return createTime; }
        public void setCreateTime(long createTime) { this.createTime = createTime; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public int getTopStatus() { return topStatus; }
        public void setTopStatus(int topStatus) { this.topStatus = topStatus; }
        public int getReadStatus() { return readStatus; }
        public void setReadStatus(int readStatus) { this.readStatus = readStatus; }
    }

    /** A member muted in the group. */
    public static class GroupMemberForbidDTO {
        /**
         * Each entry names the muted user by uid together with the nickname and icon to show, so a
         * list of these can be drawn without looking up the member.
         */
        private String forbidUserUid;
        private String forbidUserNickName;
        private String forbidUserIcon;
        /**
         * Start and end are long values, in milliseconds going by their names; nothing here checks
         * that the end comes after the start.
         */
        private long startTimeMilli;
        private long endTimeMilli;
        /**
         * Kept beside endTimeMilli, but the class does not tie the two together, so code reading
         * them must decide which one governs.
         */
        private boolean forbidForever;
        /**
         * The same role fields (roleId, roleName, roleNameEn, headWearUrl) also appear on
         * GroupMember, so a muted entry carries its own copy of the role display instead of a link
         * to the member.
         */
        private int roleId;
        private String roleName;
        private String roleNameEn;
        private String headWearUrl;

        public String getForbidUserUid() { return forbidUserUid; }
        public void setForbidUserUid(String forbidUserUid) { this.forbidUserUid = forbidUserUid; }
        public String getForbidUserNickName() { return forbidUserNickName; }
        public void setForbidUserNickName(String forbidUserNickName) { this.forbidUserNickName = forbidUserNickName; }
        public String getForbidUserIcon() { return forbidUserIcon; }
        public void setForbidUserIcon(String forbidUserIcon) { this.forbidUserIcon = forbidUserIcon; }
        public long getStartTimeMilli() { return startTimeMilli; }
        public void setStartTimeMilli(long startTimeMilli) { this.startTimeMilli = startTimeMilli; }
        public long getEndTimeMilli() { return endTimeMilli; }
        public void setEndTimeMilli(long endTimeMilli) { this.endTimeMilli = endTimeMilli; }
        public boolean isForbidForever() { return forbidForever; }
        public void setForbidForever(boolean forbidForever) { this.forbidForever = forbidForever; }
        public int getRoleId() { return roleId; }
        public void setRoleId(int roleId) { this.roleId = roleId; }
        public String getRoleName() { return roleName; }
        public void setRoleName(String roleName) { this.roleName = roleName; }
        public String getRoleNameEn() { return roleNameEn; }
        public void setRoleNameEn(String roleNameEn) { this.roleNameEn = roleNameEn; }
        public String getHeadWearUrl() { return headWearUrl; }
        public void setHeadWearUrl(String headWearUrl) { this.headWearUrl = headWearUrl; }
    }

    /**
     * Second getter for msgNoPromt; it returns exactly what getMsgNoPromt returns.
     */
    public boolean isMsgNoPromt() { return msgNoPromt; }

}
