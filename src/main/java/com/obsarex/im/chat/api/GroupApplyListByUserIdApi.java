/*
 * Builds the request for join requests across the groups the user manages. Chained setters fill
 * the fields, which are sent as a JSON body.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Lists the join requests of the groups the user manages; applyRemind true asks for pending ones.
 */
public class GroupApplyListByUserIdApi implements IRequestApi, IRequestType {

    private String userUid;
    /**
     * This is a primitive boolean, so leaving setApplyRemind uncalled sends false rather than
     * leaving the key out.
     */
    private boolean applyRemind;
    private String groupId;
    /**
     * The page key here is pageNum, not the pageNumber used by GroupApplyListApi. An int left
     * unset goes out as 0.
     */
    private int pageNum;
    private int pageSize;

    public GroupApplyListByUserIdApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupApplyListByUserIdApi setApplyRemind(boolean applyRemind) {
        this.applyRemind = applyRemind;
        return this;
    }

    public GroupApplyListByUserIdApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupApplyListByUserIdApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public GroupApplyListByUserIdApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/applyListByUserUid";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
