/*
 * Sends one decision for a batch of join requests. The agree flag applies to every MemReq in
 * memReqList, so approving some requests and refusing others takes two requests. Each MemReq pairs
 * a groupId with the memreqUuid of a GroupApplyListApi record. Result reports the outcome for one
 * request under that same memreqUuid.
 */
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

    /**
     * A primitive boolean, so a request built without setAgree sends false and refuses.
     */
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
        return "/biz/group/verifyApply";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * MemReq has no getters. Its two fields only leave the app as a JSON object inside memReqList.
     */
    public static class MemReq {
        private String groupId;
        private String memreqUuid;

        public MemReq(String groupId, String memreqUuid) {
            this.groupId = groupId;
            this.memreqUuid = memreqUuid;
        }
    }

    public static class Result {
        private String memreqUuid;
        /**
         * success is reported for each request, so part of a batch can fail while the rest
         * succeeds. Results are matched back to requests by memreqUuid.
         */
        private boolean success;
        private String beStatus;

        public String getMemreqUuid() {
            return memreqUuid;
        }

        public void setMemreqUuid(String memreqUuid) {
            this.memreqUuid = memreqUuid;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getBeStatus() {
            return beStatus;
        }

        public void setBeStatus(String beStatus) {
            this.beStatus = beStatus;
        }
    }
}
