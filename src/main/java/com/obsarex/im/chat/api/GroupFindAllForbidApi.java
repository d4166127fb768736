/*
 * Describes a request to list a group's forbid entries and the shape of each returned entry. The
 * chained setters fill groupId and userUid, and EasyHttp posts them as JSON to the getApi path.
 * Each entry in the reply maps onto the nested Response. Response has getters but no setters, so
 * its fields can only be filled by a reflection-based JSON parser.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GroupFindAllForbidApi implements IRequestApi, IRequestType {

    private String groupId;
    private String userUid;


    public GroupFindAllForbidApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupFindAllForbidApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/findAllForbid";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Holds one entry per forbidden user. With no setters, every field keeps its Java default
     * (null for strings, 0 for roleId) unless a deserializer assigns it.
     */
    public static class Response {

        /**
         * Stored as text, not as a number, so any date parsing or formatting is left to the
         * caller.
         */
        private String expireTime;
        private String updateTime;
        private String forbidUserIcon;
        private String forbidUserNickName;
        private String forbidUserUid;
        private String roleName;
        private String roleNameEn;
        private String headWearUrl;
        private int roleId;

        public String getExpireTime() {
            return expireTime;
        }

        public String getForbidUserIcon() {
            return forbidUserIcon;
        }

        public String getForbidUserNickName() {
            return forbidUserNickName;
        }

        public String getForbidUserUid() {
            return forbidUserUid;
        }

        public String getHeadWearUrl() {
            return headWearUrl;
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

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Prints all nine fields for logging. roleId appears inside single quotes even though it
         * is an int, so it reads like the string fields.
         */
        @NonNull
        @Override
        public String toString() {
            return "Response{" +
                    "expireTime='" + expireTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", forbidUserUid='" + forbidUserUid + '\'' +
                    ", forbidUserNickName='" + forbidUserNickName + '\'' +
                    ", forbidUserIcon='" + forbidUserIcon + '\'' +
                    ", roleName='" + roleName + '\'' +
                    ", roleNameEn='" + roleNameEn + '\'' +
                    ", headWearUrl='" + headWearUrl + '\'' +
                    ", roleId='" + roleId + '\'' +
                    '}';
        }
    }

}
