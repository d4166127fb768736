package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import java.util.List;

/**
 * Checks a forward before it is sent: which targets can take it.
 */
public class MessageForwardPreCheckApi implements IRequestApi, IRequestType {

    private String userUid;
    private int forwardType;
    private List<Body> forwardList;

    public MessageForwardPreCheckApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public MessageForwardPreCheckApi setForwardType(int forwardType) {
        this.forwardType = forwardType;
        return this;
    }

    public MessageForwardPreCheckApi setForwardList(List<Body> forwardList) {
        this.forwardList = forwardList;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/message/forwardPreCheck";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Body {
    }

    public static class Response {

        public static class DialogInfoDTO {
        }

        public static class ExceptionInfoDTO {
        }
    }
}
