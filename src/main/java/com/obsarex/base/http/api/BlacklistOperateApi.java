/*
 * Posts a block or unblock change for a friend to Api.BLACKLIST_OPERATE as a JSON body, with the
 * direction held as a string status.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class BlacklistOperateApi implements IRequestApi, IRequestType {


    private String friendUserUid;

    /**
     * 状态
     * 0：解除拉黑
     * 1：拉黑
     */
    private String status = "1";

    private String userUid;



    public BlacklistOperateApi() {
    }

    public BlacklistOperateApi setFriendUserUid(String friendUserUid) {
        this.friendUserUid = friendUserUid;
        return this;
    }

    /**
     * Maps the flag onto the string status: true gives "1", false gives "0"; since status starts
     * at "1", a request built without this call blocks.
     */
    public BlacklistOperateApi setBlocked(boolean isBlocked) {
        status = isBlocked ? "1" : "0";
        return this;
    }

    public BlacklistOperateApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.BLACKLIST_OPERATE;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
