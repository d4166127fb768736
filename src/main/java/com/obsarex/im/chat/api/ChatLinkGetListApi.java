/*
 * Request for a chat's quick links, sent as a JSON body to a fixed path. Its reply parses into
 * Response: a list of ChatLinkDTO entries plus whether adding is allowed.
 */
package com.obsarex.im.chat.api;

import androidx.annotation.NonNull;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;

/**
 * Lists the quick links of a chat (chatType 1 single, 2 group).
 */
public class ChatLinkGetListApi implements IRequestApi, IRequestType {

    private String userUid;
    private String chatId;
    /**
     * Left unset it goes out as 0, which is neither chat type.
     */
    private int chatType;

    public ChatLinkGetListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public ChatLinkGetListApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public ChatLinkGetListApi setChatType(int chatType) {
        this.chatType = chatType;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/chatLink/list";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Response {
        /**
         * Null when the reply has no links key.
         */
        private List<ChatLinkDTO> links;
        /** Whether the user may add links to this chat. */
        private boolean addEnabled;

        public List<ChatLinkDTO> getLinks() {
            return links;
        }

        public boolean isAddEnabled() {
            return addEnabled;
        }
    }

    /**
     * One link: id identifies it, name and title are its texts, url is where it leads and iconUrl
     * its picture.
     */
    public static class ChatLinkDTO {
        private String id;
        private String name;
        private String title;
        private String url;
        private String iconUrl;
        /**
         * Passed through as the reply gives it; a missing key reads as 0.
         */
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getType() {
            return type;
        }
    }
}
