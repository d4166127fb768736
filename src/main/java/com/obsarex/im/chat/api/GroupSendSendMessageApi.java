/*
 * Builds the request that delivers a message to the recipients of a label made by
 * GroupSendCreateLabelApi. It sends labelId, userUid, type and the content JSON as the body.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Sends one message to every recipient of a label (type 0 text, 1 image, 2 video, 5 file; content is the body JSON).
 */
public class GroupSendSendMessageApi implements IRequestApi, IRequestType {

    private String labelId;
    private String userUid;
    /**
     * type starts at 0, the text code. Image content sent without setType(1) is therefore labelled
     * as text.
     */
    private int type;
    private String content;

    public GroupSendSendMessageApi setLabelId(String labelId) {
        this.labelId = labelId;
        return this;
    }

    public GroupSendSendMessageApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSendSendMessageApi setType(int type) {
        this.type = type;
        return this;
    }

    public GroupSendSendMessageApi setContent(String content) {
        this.content = content;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupSend/send";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

}
