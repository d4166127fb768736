/*
 * Builds a JSON-typed request for /biz/group/getGroupInfo, keyed by a group id and a user id that
 * are passed through addParam. It also defines the Response bean for the result. Response holds
 * group-level strings, many int flags and counts, a long canMsgTime, a list of GroupMemberListDTO
 * members and a single GroupNoticeDTO notice. The two nested DTO types are independent value
 * holders; Response only references them through its groupMemberList and groupNotice fields.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

import java.util.List;

public class GroupGetInfoApi extends RequestParams {
    /**
     * Fixing the path and parameter type here means callers only add the two ids before the
     * request is sent.
     */
    public GroupGetInfoApi() {
        setPath("/biz/group/getGroupInfo");
        setParaType(ParamType.JSON);
    }

    /**
     * Returns this, so both ids can be chained: new GroupGetInfoApi().setGroupId(g).setUserUid(u).
     * The order of the two calls does not matter to this class.
     */
    public GroupGetInfoApi setGroupId(String groupId) {
        addParam("groupId", groupId);
        return this;
    }

    public GroupGetInfoApi setUserUid(String userUid) {
        addParam("userUid", userUid);
        return this;
    }

    /**
     * A mutable bean with one getter and one setter per field and no checks in any of them. Any
     * field can therefore hold whatever value was last set, including null or negative numbers.
     */
    public static class Response {
        private String groupId;
        private String groupName;
        private String groupAvatar;
        private String nicknameInGroup;
        private String userUid;
        private String avatar;
        /**
         * These are plain ints rather than booleans or enums, so nothing here limits them to 0 or
         * 1. Each reads 0 on a new instance until its setter runs.
         */
        private int groupStatus;
        private int memberCount;
        private int msgNoPromt;
        private int msgTop;
        private int userGroupRole;
        private int userInGroup;
        private int isNeedVerify;
        private int isPrivateChat;
        private int isNetCall;
        private int isMessageInform;
        private int isShowHistory;
        private int groupInformStatus;
        private int isShowQrCode;
        private int closeSearchUser;
        /**
         * Null until setGroupMemberList is called. The list may also be empty, so callers need to
         * handle both cases before iterating.
         */
        private List<GroupMemberListDTO> groupMemberList;
        /**
         * A single notice object rather than a list, and null when none has been set.
         */
        private GroupNoticeDTO groupNotice;
        /**
         * Held as a long, unlike the int flags around it. It reads 0 on a new instance.
         */
        private long canMsgTime;
        private int isActiveEnabled;

        public String getAvatar() {
            return avatar;
        }

        public long getCanMsgTime() {
            return canMsgTime;
        }

        public int getCloseSearchUser() {
            return closeSearchUser;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getGroupInformStatus() {
            return groupInformStatus;
        }

        /**
         * Returns the stored reference itself, so adding or removing members through it changes
         * this Response.
         */
        public List<GroupMemberListDTO> getGroupMemberList() {
            return groupMemberList;
        }

        public String getGroupName() {
            return groupName;
        }

        public GroupNoticeDTO getGroupNotice() {
            return groupNotice;
        }

        public int getGroupStatus() {
            return groupStatus;
        }

        public int getIsActiveEnabled() {
            return isActiveEnabled;
        }

        public int getIsMessageInform() {
            return isMessageInform;
        }

        public int getIsNeedVerify() {
            return isNeedVerify;
        }

        public int getIsNetCall() {
            return isNetCall;
        }

        public int getIsPrivateChat() {
            return isPrivateChat;
        }

        public int getIsShowHistory() {
            return isShowHistory;
        }

        public int getIsShowQrCode() {
            return isShowQrCode;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public int getMsgNoPromt() {
            return msgNoPromt;
        }

        public int getMsgTop() {
            return msgTop;
        }

        public String getNicknameInGroup() {
            return nicknameInGroup;
        }

        public int getUserGroupRole() {
            return userGroupRole;
        }

        public int getUserInGroup() {
            return userInGroup;
        }

        public String getUserUid() {
            return userUid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCanMsgTime(long canMsgTime) {
            this.canMsgTime = canMsgTime;
        }

        public void setCloseSearchUser(int closeSearchUser) {
            this.closeSearchUser = closeSearchUser;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupInformStatus(int groupInformStatus) {
            this.groupInformStatus = groupInformStatus;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes to that list show
         * up here.
         */
        public void setGroupMemberList(List<GroupMemberListDTO> groupMemberList) {
            this.groupMemberList = groupMemberList;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupNotice(GroupNoticeDTO groupNotice) {
            this.groupNotice = groupNotice;
        }

        public void setGroupStatus(int groupStatus) {
            this.groupStatus = groupStatus;
        }

        public void setIsActiveEnabled(int isActiveEnabled) {
            this.isActiveEnabled = isActiveEnabled;
        }

        public void setIsMessageInform(int isMessageInform) {
            this.isMessageInform = isMessageInform;
        }

        public void setIsNeedVerify(int isNeedVerify) {
            this.isNeedVerify = isNeedVerify;
        }

        public void setIsNetCall(int isNetCall) {
            this.isNetCall = isNetCall;
        }

        public void setIsPrivateChat(int isPrivateChat) {
            this.isPrivateChat = isPrivateChat;
        }

        public void setIsShowHistory(int isShowHistory) {
            this.isShowHistory = isShowHistory;
        }

        public void setIsShowQrCode(int isShowQrCode) {
            this.isShowQrCode = isShowQrCode;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public void setMsgNoPromt(int msgNoPromt) {
            this.msgNoPromt = msgNoPromt;
        }

        public void setMsgTop(int msgTop) {
            this.msgTop = msgTop;
        }

        public void setNicknameInGroup(String nicknameInGroup) {
            this.nicknameInGroup = nicknameInGroup;
        }

        public void setUserGroupRole(int userGroupRole) {
            this.userGroupRole = userGroupRole;
        }

        public void setUserInGroup(int userInGroup) {
            this.userInGroup = userInGroup;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }

        @Override
        public String toString() {
            // Prints the fields in declaration order through canMsgTime, but leaves out
            // isActiveEnabled. The member list and notice are rendered through their own toString
            // methods, and a null list or notice prints as "null".
            return "Response{" +
                    "groupId='" + groupId + '\'' +
                    ", groupName='" + groupName + '\'' +
                    ", groupAvatar='" + groupAvatar + '\'' +
                    ", nicknameInGroup='" + nicknameInGroup + '\'' +
                    ", userUid='" + userUid + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", groupStatus=" + groupStatus +
                    ", memberCount=" + memberCount +
                    ", msgNoPromt=" + msgNoPromt +
                    ", msgTop=" + msgTop +
                    ", userGroupRole=" + userGroupRole +
                    ", userInGroup=" + userInGroup +
                    ", isNeedVerify=" + isNeedVerify +
                    ", isPrivateChat=" + isPrivateChat +
                    ", isNetCall=" + isNetCall +
                    ", isMessageInform=" + isMessageInform +
                    ", isShowHistory=" + isShowHistory +
                    ", groupInformStatus=" + groupInformStatus +
                    ", isShowQrCode=" + isShowQrCode +
                    ", closeSearchUser=" + closeSearchUser +
                    ", groupMemberList=" + groupMemberList +
                    ", groupNotice=" + groupNotice +
                    ", canMsgTime=" + canMsgTime +
                    '}';
        }

        /**
         * One member entry. Nothing ties these values to the enclosing Response; each entry is
         * filled through its own setters.
         */
        public static class GroupMemberListDTO {
            private String userUid;
            private String userAvatar;
            private String userNickname;
            private String nicknameInGroup;
            /**
             * role and roleId are two separate ints that are set and read independently; no code
             * here derives one from the other.
             */
            private int role;
            private int roleId;
            private String roleName;
            private String roleNameEn;
            private String headWearUrl;
            private String remarks;

            public String getHeadWearUrl() {
                return headWearUrl;
            }

            public String getNicknameInGroup() {
                return nicknameInGroup;
            }

            public String getRemarks() {
                return remarks;
            }

            public int getRole() {
                return role;
            }

            public int getRoleId() {
                return roleId;
            }

            public String getRoleName() {
                return roleName;
            }

            public String getRoleNameEn() {
                return roleNameEn;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public String getUserUid() {
                return userUid;
            }

            public void setHeadWearUrl(String headWearUrl) {
                this.headWearUrl = headWearUrl;
            }

            public void setNicknameInGroup(String nicknameInGroup) {
                this.nicknameInGroup = nicknameInGroup;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setRoleId(int roleId) {
                this.roleId = roleId;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setRoleNameEn(String roleNameEn) {
                this.roleNameEn = roleNameEn;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public void setUserUid(String userUid) {
                this.userUid = userUid;
            }

            @Override
            public String toString() {
                // userUid, userAvatar, userNickname and nicknameInGroup are quoted, while
                // roleName, roleNameEn and headWearUrl are printed bare. The output does not
                // include roleId or remarks.
                return "GroupMemberListDTO{" +
                        "userUid='" + userUid + '\'' +
                        ", userAvatar='" + userAvatar + '\'' +
                        ", userNickname='" + userNickname + '\'' +
                        ", nicknameInGroup='" + nicknameInGroup + '\'' +
                        ", role=" + role +
                        ", roleName=" + roleName +
                        ", roleNameEn=" + roleNameEn +
                        ", headWearUrl=" + headWearUrl +

                        '}';
            }
        }

        /**
         * A group notice: strings for ids, author nickname and text, a long createTime, and two
         * int status values that are 0 until set.
         */
        public static class GroupNoticeDTO {
            private String noticeId;
            private String groupId;
            private String noticeCreateNickName;
            private String content;
            private String translateContent;
            /**
             * Held as a long, as canMsgTime is in Response.
             */
            private long createTime;
            private int status;
            private int topStatus;

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getNoticeCreateNickName() {
                return noticeCreateNickName;
            }

            public String getNoticeId() {
                return noticeId;
            }

            public int getStatus() {
                return status;
            }

            public int getTopStatus() {
                return topStatus;
            }

            public String getTranslateContent() {
                return translateContent;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setNoticeCreateNickName(String noticeCreateNickName) {
                this.noticeCreateNickName = noticeCreateNickName;
            }

            public void setNoticeId(String noticeId) {
                this.noticeId = noticeId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTopStatus(int topStatus) {
                this.topStatus = topStatus;
            }

            public void setTranslateContent(String translateContent) {
                this.translateContent = translateContent;
            }

            @Override
            public String toString() {
                // Starts with content and translateContent instead of following the field
                // declaration order.
                return "GroupNoticeDTO{" +
                        "content='" + content + '\'' +
                        "translateContent='" + translateContent + '\'' +
                        ", groupId='" + groupId + '\'' +
                        ", noticeCreateNickName='" + noticeCreateNickName + '\'' +
                        ", noticeId='" + noticeId + '\'' +
                        ", createTime=" + createTime +
                        ", status=" + status +
                        ", topStatus=" + topStatus +
                        '}';
            }
        }
    }
}
