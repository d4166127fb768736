/*
 * Builds the request for the group-info endpoint and defines the bean its reply is read into. The
 * constructor fixes the path and marks the parameters as JSON. The two chained setters then add
 * groupId and userUid through the inherited addParam, and each returns the same object so calls
 * can be strung together. Response is a plain bean of group fields with a nested list of
 * GroupMemberListDTO entries and one GroupNoticeDTO. Nothing in these classes parses, validates or
 * derives values, so every field holds only what a setter put there.
 */
package com.owen.im.internal.connect.http.api;

import com.owen.im.internal.connect.http.request.ParamType;
import com.owen.im.internal.connect.http.request.RequestParams;

import java.util.List;

/**
 * 获取群信息
 */
public class GroupInfoApi  extends RequestParams {

    /**
     * The path and parameter type are set before any setter can run, so a new instance already
     * targets the endpoint; the setters only add parameters and never change these two.
     */
    public GroupInfoApi() {
        setPath("/biz/group/getGroupInfo");
        setParaType(ParamType.JSON);
    }

    /**
     * Adds groupId as a parameter and returns this instance for chaining; no check is made here
     * for a null or empty id, and the value is passed to addParam as given.
     */
    public GroupInfoApi setGroupId(String groupId) {
        addParam("groupId", groupId);
        return this;
    }
    /** 用户uid */
    public GroupInfoApi setUserUid(String userUid) {
        // Follows the same chained pattern as setGroupId; a second call passes a second value to
        // addParam, and what becomes of the first is decided by RequestParams, not here.
        addParam("userUid", userUid);
        return this;
    }
    

    /**
     * Bean that the reply is read into; it has only the implicit no-argument constructor and
     * setters, so it can be filled field by field. Unset fields keep Java defaults: null for the
     * strings, the member list and the notice, and 0 for every int and for canMsgTime.
     */
    public static class Response{






        /**
         * Text fields are kept exactly as set; this class does no trimming, length check or null
         * replacement.
         */
        private String groupId;
        private String groupName;
        private String groupAvatar;
        /**
         * This nicknameInGroup belongs to the group reply itself, while GroupMemberListDTO has its
         * own field of the same name for each member.
         */
        private String nicknameInGroup;
        /**
         * userUid is a String here, which matches the String that the request's setUserUid takes.
         */
        private String userUid;
        private String avatar;
        /**
         * The int fields from here on are held as raw numbers; this class gives no meaning to
         * their values and does not range-check them, so an absent field and an explicit 0 read
         * the same.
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
         * Null when it was never set, so callers that iterate it must check first; the list
         * reference is stored and returned as is, and changes made through the getter are seen by
         * this object.
         */
        private List<GroupMemberListDTO> groupMemberList;
        /**
         * Holds a single notice object and is null when none was set.
         */
        private GroupNoticeDTO groupNotice;

        /**
         * Declared after the other fields with its own accessor pair; as a long it reads 0 when
         * absent.
         */
        private long canMsgTime;

        public long getCanMsgTime() {
            return canMsgTime;
        }

        public void setCanMsgTime(long canMsgTime) {
            this.canMsgTime = canMsgTime;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
        }

        public String getNicknameInGroup() {
            return nicknameInGroup;
        }

        public void setNicknameInGroup(String nicknameInGroup) {
            this.nicknameInGroup = nicknameInGroup;
        }

        public String getUserUid() {
            return userUid;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGroupStatus() {
            return groupStatus;
        }

        public void setGroupStatus(int groupStatus) {
            this.groupStatus = groupStatus;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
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

        public int getUserGroupRole() {
            return userGroupRole;
        }

        public void setUserGroupRole(int userGroupRole) {
            this.userGroupRole = userGroupRole;
        }

        public int getUserInGroup() {
            return userInGroup;
        }

        public void setUserInGroup(int userInGroup) {
            this.userInGroup = userInGroup;
        }

        public int getIsNeedVerify() {
            return isNeedVerify;
        }

        public void setIsNeedVerify(int isNeedVerify) {
            this.isNeedVerify = isNeedVerify;
        }

        public int getIsPrivateChat() {
            return isPrivateChat;
        }

        public void setIsPrivateChat(int isPrivateChat) {
            this.isPrivateChat = isPrivateChat;
        }

        public int getIsNetCall() {
            return isNetCall;
        }

        public void setIsNetCall(int isNetCall) {
            this.isNetCall = isNetCall;
        }

        public int getIsMessageInform() {
            return isMessageInform;
        }

        public void setIsMessageInform(int isMessageInform) {
            this.isMessageInform = isMessageInform;
        }

        public int getIsShowHistory() {
            return isShowHistory;
        }

        public void setIsShowHistory(int isShowHistory) {
            this.isShowHistory = isShowHistory;
        }

        public int getGroupInformStatus() {
            return groupInformStatus;
        }

        public void setGroupInformStatus(int groupInformStatus) {
            this.groupInformStatus = groupInformStatus;
        }

        public int getIsShowQrCode() {
            return isShowQrCode;
        }

        public void setIsShowQrCode(int isShowQrCode) {
            this.isShowQrCode = isShowQrCode;
        }

        public int getCloseSearchUser() {
            return closeSearchUser;
        }

        public void setCloseSearchUser(int closeSearchUser) {
            this.closeSearchUser = closeSearchUser;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<GroupMemberListDTO> getGroupMemberList() {
            return groupMemberList;
        }

        /**
         * Stores the given list reference; null is accepted and simply clears the field.
         */
        public void setGroupMemberList(List<GroupMemberListDTO> groupMemberList) {
            this.groupMemberList = groupMemberList;
        }

        public GroupNoticeDTO getGroupNotice() {
            return groupNotice;
        }

        /**
         * Replaces the notice reference; null is accepted.
         */
        public void setGroupNotice(GroupNoticeDTO groupNotice) {
            this.groupNotice = groupNotice;
        }

        @Override
        public String toString() {
            // Lists every field of this class, with strings quoted and the member list and notice
            // rendered through their own toString; a null member prints as null instead of
            // throwing.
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
         * Nested bean for the group notice; like the outer class it is filled only through setters
         * and holds no logic.
         */
        public static class GroupNoticeDTO {
            private String content;
            /**
             * translateContent is a string separate from content; nothing here fills one from the
             * other.
             */
            private String translateContent;
            private String groupId;
            private String noticeCreateNickName;
            private String noticeId;
            /**
             * createTime is a long and status and topStatus are ints, so each reads 0 when unset.
             */
            private long createTime;
            private int status;
            private int topStatus;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTranslateContent() {
                return translateContent;
            }

            public void setTranslateContent(String translateContent) {
                this.translateContent = translateContent;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getNoticeCreateNickName() {
                return noticeCreateNickName;
            }

            public void setNoticeCreateNickName(String noticeCreateNickName) {
                this.noticeCreateNickName = noticeCreateNickName;
            }

            public String getNoticeId() {
                return noticeId;
            }

            public void setNoticeId(String noticeId) {
                this.noticeId = noticeId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getTopStatus() {
                return topStatus;
            }

            public void setTopStatus(int topStatus) {
                this.topStatus = topStatus;
            }

            @Override
            public String toString() {
                // Builds a readable string of the notice fields for logging.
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

        /**
         * Nested bean for one entry of groupMemberList. role and roleId are separate int fields,
         * both 0 when unset, while roleName and roleNameEn hold text.
         */
        public static class GroupMemberListDTO {
            private String userUid;
            private String userAvatar;
            private String userNickname;
            private String nicknameInGroup;
            private int role;
            private String roleName;
            private String roleNameEn;
            private String remarks;
            private int roleId;
            
            
			/**
			 * headWearUrl is null until it is set; its accessors sit just below, ahead of the
			 * others.
			 */
			private String headWearUrl;
            
			
            public String getHeadWearUrl() {
				return headWearUrl;
			}

			public void setHeadWearUrl(String headWearUrl) {
				this.headWearUrl = headWearUrl;
			}

			public String getRemarks() {
				return remarks;
			}

			public void setRemarks(String remarks) {
				this.remarks = remarks;
			}

			public String getUserUid() {
                return userUid;
            }

            public void setUserUid(String userUid) {
                this.userUid = userUid;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public String getNicknameInGroup() {
                return nicknameInGroup;
            }

            public void setNicknameInGroup(String nicknameInGroup) {
                this.nicknameInGroup = nicknameInGroup;
            }

            public int getRole() {
                return role;
            }

            public void setRole(int role) {
                this.role = role;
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
            

            public int getRoleId() {
				return roleId;
			}

			public void setRoleId(int roleId) {
				this.roleId = roleId;
			}

			@Override
            public String toString() {
                // Builds a debug string from the member's uid, avatar, names, role fields and
                // headWearUrl.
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
    }
}
