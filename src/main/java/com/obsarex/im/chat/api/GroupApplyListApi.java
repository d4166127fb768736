/*
 * Requests one page of a group's join requests and describes the reply. The setters fill the JSON
 * body, and Result holds that page of RecordsBean entries plus total. Each record's memreqUuid and
 * groupId are the two values GroupApplyVerifyApi.MemReq takes, so this list feeds the verify call.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Lists the join requests of one group.
 */
public class GroupApplyListApi implements IRequestApi, IRequestType {

    private String userUid;
    private String groupId;
    /**
     * The body key is pageNumber, while GroupApplyListByUserIdApi sends pageNum. The field name is
     * the key, so renaming either field changes the key the server receives.
     */
    private int pageNumber;
    private int pageSize;

    public GroupApplyListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupApplyListApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupApplyListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GroupApplyListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/applyList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Result and its records are filled by deserializing the reply, which is why they have getters
     * and almost no setters.
     */
    public static class Result {
        private List<RecordsBean> records;
        private int total;
        /**
         * One join request. Only groupName, roleName, roleNameEn and beStatus have setters, so
         * these four can be changed in place after parsing; every other field keeps the value the
         * server sent.
         */
        public static class RecordsBean {            private String memreqUuid;
            private String groupId;
            private String groupName;
            private String userUid;
            private String userNickName;
            private String beInviteUserId;
            private String beInviteNickname;
            private String beUserAvatarFileName;
            private String beDesc;
            /**
             * beStatus is an int here, but GroupApplyVerifyApi.Result reports beStatus as a
             * String. Moving a value from a verify result into a record therefore needs a
             * conversion such as Integer.parseInt, which throws on non-numeric text.
             */
            private int beStatus;
            private int roleId;
            private String roleName;
            private String roleNameEn;

            public String getMemreqUuid() {
                return memreqUuid;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getUserUid() {
                return userUid;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getBeInviteUserId() {
                return beInviteUserId;
            }

            public String getBeInviteNickname() {
                return beInviteNickname;
            }

            public String getBeUserAvatarFileName() {
                return beUserAvatarFileName;
            }

            public String getBeDesc() {
                return beDesc;
            }

            public int getBeStatus() {
                return beStatus;
            }

            public int getRoleId() {
                return roleId;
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

            public void setBeStatus(int beStatus) {
                this.beStatus = beStatus;
            }
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * total arrives alongside a single page of records. A caller paging with pageNumber and
         * pageSize can stop once the number of records it has loaded reaches total.
         */
        public int getTotal() {
            return total;
        }
    }
}
