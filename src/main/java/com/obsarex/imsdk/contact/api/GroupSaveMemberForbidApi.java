/*
 * Request body for muting or unmuting group members. The caller fills it through chained setters,
 * and the http layer posts the fields as JSON to the path from getApi. The reply is read into
 * Response.
 */
package com.obsarex.imsdk.contact.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Mutes members (type 1) for forbidTime seconds, -1 for ever, or lifts it (type 0).
 */
public class GroupSaveMemberForbidApi implements IRequestApi, IRequestType {

    private String userUid;
    private String groupId;
    private int type;
    /**
     * An int, so an unset value is sent as 0 rather than left out of the body.
     */
    private int forbidTime;
    /**
     * Every uid in the list gets the same type and forbidTime in one call.
     */
    private List<String> memberUids;

    public GroupSaveMemberForbidApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSaveMemberForbidApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public GroupSaveMemberForbidApi setType(int type) {
        this.type = type;
        return this;
    }

    public GroupSaveMemberForbidApi setForbidTime(int forbidTime) {
        this.forbidTime = forbidTime;
        return this;
    }

    public GroupSaveMemberForbidApi setMemberUids(List<String> memberUids) {
        this.memberUids = memberUids;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/group/saveMemberForbid";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /** The mute saved: its end time in milliseconds, -1 for ever, 0 when lifted. */
    public static class Response {
        /**
         * A long, so it can hold a millisecond time; it stays 0 when the reply lacks the field.
         */
        private long forbidEndTime;

        public long getForbidEndTime() {
            return forbidEndTime;
        }
    }
}
