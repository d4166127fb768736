package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Lists the user's group sends.
 */
public class GroupSendMessagesApi implements IRequestApi, IRequestType {

    private int pageNumber;
    private int pageSize;
    private String userUid;

    public GroupSendMessagesApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GroupSendMessagesApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GroupSendMessagesApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/groupSend/list";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Result {

        public static class RecordsBean implements java.io.Serializable {
        }
    }

    public static class TextBody {
    }

    public static class ImageBody {
    }

    public static class VideoBody {
    }

    public static class FileBody {
    }
}
