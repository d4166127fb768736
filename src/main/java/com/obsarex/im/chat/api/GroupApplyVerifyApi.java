package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import java.util.List;

/**
 * Approves or refuses join requests.
 */
public class GroupApplyVerifyApi implements IRequestApi, IRequestType {

    private boolean agree;
    private String userUid;
    private List<MemReq> memReqList;

    public GroupApplyVerifyApi setAgree(boolean agree) {
        this.agree = agree;
        return this;
    }

    public GroupApplyVerifyApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupApplyVerifyApi setMemReqList(List<MemReq> memReqList) {
        this.memReqList = memReqList;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupApply/verify";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class MemReq {
    }

    public static class Result {
    }
}
