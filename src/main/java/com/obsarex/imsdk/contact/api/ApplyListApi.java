/*
 * Request for one page of the friend applications tied to a user, filled through chained setters
 * and sent as a JSON body. ApplyListResult models the reply as a list of rows. Each row describes
 * one application: the sending user in the from fields and the receiving user in the be fields,
 * plus status and role names.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Pages the friend applications the user sent or received.
 */
public class ApplyListApi implements IRequestApi, IRequestType {

    /**
     * The user whose applications are listed.
     */
    private String userUid;
    /**
     * Which page to fetch. The counting base is whatever the server expects.
     */
    private int pageNumber;
    private int pageSize;

    /**
     * Each setter returns this, so a request can be built in one chain.
     */
    public ApplyListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public ApplyListApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public ApplyListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/friend/reqList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        // A JSON body type means the request fields travel in the body, not as form or query
        // parameters.
        return BodyType.JSON;
    }

    /** One page of applications. */
    public static class ApplyListResult {
        /**
         * Named rows; the field name must match the reply's key for parsing.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * An application from fromUserUid to beUserUid; beStatus 0 waits, 1 accepted, other
         * values expired.
         */
        public static class RowsBean {
            /**
             * The application's own id.
             */
            private String id;
            private String fromUserUid;
            private String nickname;
            private String fromUserAvatar;
            /**
             * The role id of the sender; beRoleId is the receiver's counterpart.
             */
            private int fromRoleId;
            /**
             * The sender's disable status as sent by the server; beDisableStatus is the
             * receiver's.
             */
            private int fromDisableStatus;
            private String beUserUid;
            private String beUserNickname;
            private String beUserAvatar;
            private int beRoleId;
            private int beDisableStatus;
            /**
             * Read through getBeStatus; the class comment gives the meaning of its values.
             */
            private int beStatus;
            /**
             * roleName and roleNameEn hold the role label in two forms, the second being English.
             */
            private String roleName;
            private String roleNameEn;

            public String getId() { return id; }
            public String getFromUserUid() { return fromUserUid; }
            public String getNickname() { return nickname; }
            public String getFromUserAvatar() { return fromUserAvatar; }
            public int getFromRoleId() { return fromRoleId; }
            public int getFromDisableStatus() { return fromDisableStatus; }
            public String getBeUserUid() { return beUserUid; }
            public String getBeUserNickname() { return beUserNickname; }
            public String getBeUserAvatar() { return beUserAvatar; }
            public int getBeRoleId() { return beRoleId; }
            public int getBeDisableStatus() { return beDisableStatus; }
            public int getBeStatus() { return beStatus; }
            /**
             * beStatus and the two role names are the only fields with setters, so they are the
             * only ones callers can change after parsing.
             */
            public void setBeStatus(int beStatus) { this.beStatus = beStatus; }
            public String getRoleName() { return roleName; }
            public void setRoleName(String roleName) { this.roleName = roleName; }
            public String getRoleNameEn() { return roleNameEn; }
            public void setRoleNameEn(String roleNameEn) { this.roleNameEn = roleNameEn; }
        }
    }
}
