package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Lists the join requests of one group.
 */
public class GroupApplyListApi implements IRequestApi, IRequestType {

    private String userUid;
    private String groupId;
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
        return "/biz/groupApply/list";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Result {

        public static class RecordsBean {
        }
    }
}
