/*
 * Creates the recipient list that later group sends point at. label names the list, and
 * userUidList and groupUidList hold the people and groups on it. The label id in the reply is the
 * value GroupSendSendMessageApi.setLabelId, GroupSendMembersApi and GroupSendErrorMemberApi take.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import java.util.List;

/**
 * Creates a group-send recipient list; the reply data is the label id.
 */
public class GroupSendCreateLabelApi implements IRequestApi, IRequestType {

    private String label;
    private String userUid;
    /**
     * The setters keep the list object passed in, not a copy. Changing that list before the
     * request is serialized changes what is sent.
     */
    private List<String> userUidList;
    private List<String> groupUidList;

    public GroupSendCreateLabelApi setLabel(String label) {
        this.label = label;
        return this;
    }

    public GroupSendCreateLabelApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSendCreateLabelApi setUserUidList(List<String> userUidList) {
        this.userUidList = userUidList;
        return this;
    }

    public GroupSendCreateLabelApi setGroupUidList(List<String> groupUidList) {
        this.groupUidList = groupUidList;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupSend/createLabel";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
