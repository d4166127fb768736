/*
 * Describes the request for one user's per-chat translation settings, filtered by a last time. The
 * caller chains setUserUid and setLastTime, each of which returns this, and the request goes to
 * Api.getTranslateConfig with a JSON body. Bean is the shape of one returned entry. The two
 * request fields have no getters.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * The user's translation settings of every chat changed since lastTime.
 */
public class GetTranslateConfigApi implements IRequestApi, IRequestType {
    /**
     * The user whose settings are asked for; it stays null if setUserUid is never called.
     */
    private String userUid;

    public GetTranslateConfigApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /**
     * Kept as a String and passed on unparsed; it stays null when not set.
     */
    private String lastTime;

    public GetTranslateConfigApi setLastTime(String lastTime) {
        this.lastTime = lastTime;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return Api.getTranslateConfig;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * One chat's send and receive settings.
     */
    public static class Bean {
        /**
         * Each field is filled from the response by its exact name, so renaming a field breaks its
         * mapping.
         */
        private long id;
        private String userId;
        private String dialogId;
        /**
         * The send-side channel, targetLang and translateSwitch each have a receive-side twin
         * prefixed with receive, so the two directions are set apart per chat.
         */
        private String channel;
        private String channelName;
        private String targetLang;
        private String targetLangName;
        /**
         * An int, not a boolean; nothing in this class gives its values a meaning.
         */
        private int translateSwitch;
        private String receiveChannel;
        private String receiveChannelName;
        private String receiveTargetLang;
        private String receiveTargetLangName;
        private int receiveTranslateSwitch;

        public long getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getDialogId() {
            return dialogId;
        }

        public String getChannel() {
            return channel;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getTargetLang() {
            return targetLang;
        }

        public String getTargetLangName() {
            return targetLangName;
        }

        public int getTranslateSwitch() {
            return translateSwitch;
        }

        public String getReceiveChannel() {
            return receiveChannel;
        }

        public String getReceiveChannelName() {
            return receiveChannelName;
        }

        public String getReceiveTargetLang() {
            return receiveTargetLang;
        }

        public String getReceiveTargetLangName() {
            return receiveTargetLangName;
        }

        public int getReceiveTranslateSwitch() {
            return receiveTranslateSwitch;
        }
    }
}
