/*
 * Sends text for translation: channelCode, the to value, content and userUid are posted as JSON to
 * the path in Api.translateTo. The reply maps onto Response, which carries the resulting content.
 */
package com.obsarex.base.http.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class TranslateToApi implements IRequestApi, IRequestType {


    private String channelCode;
    private String to;
    private String content;
    private String userUid;

    public TranslateToApi setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }

    public TranslateToApi setContent(String content) {
        // Null or empty input is stored as an empty string, and anything else is trimmed. For
        // example, "  hi " is stored as "hi", and "   " is not empty to TextUtils, so it trims to
        // an empty string.
        this.content = TextUtils.isEmpty(content) ? "" : content.trim();
        return this;
    }

    public TranslateToApi setTo(String to) {
        this.to = to;
        return this;
    }

    public TranslateToApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return Api.translateTo;
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    public static class Response {

        private String content;

        public String getContent() {
            return content;
        }

        /**
         * Prints the content in quotes, for example Response{content='hi'}; a null content prints
         * as content='null'.
         */
        @Override
        public String toString() {
            return "Response{" +
                    "content='" + content + '\'' +
                    '}';
        }
    }
}
