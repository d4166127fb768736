/*
 * Describes the JSON request for the translation channel list, keyed by the user id, and the shape
 * of its answer. The answer is a list of channels, each with a code, a name and a table of
 * language codes and names.
 */
package com.obsarex.jimsdk.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.util.List;
import java.util.Objects;

/**
 * 翻译渠道及各渠道支持的语言列表
 */
public class TranslateGetChannelAndLanguageListApi implements IRequestApi, IRequestType {

    private String userUid;

    /**
     * Returns this, so the request can be built in one chained expression.
     */
    public TranslateGetChannelAndLanguageListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/biz/translate/getChannelAndLanguageList";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * 翻译渠道；渠道编码相同即为同一渠道
     */
    public static class Response {
        private String channelCode;
        private String channelName;
        private List<LangTableDTO> langTable;

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public List<LangTableDTO> getLangTable() {
            return langTable;
        }

        /**
         * Equality and hashCode use only channelCode. Two channels with the same code but
         * different names or language tables therefore count as one in a set or in contains, and
         * two null codes are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            return Objects.equals(channelCode, ((Response) o).channelCode);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(channelCode);
        }

        /**
         * 渠道支持的语言
         */
        public static class LangTableDTO {
            private String languageCode;
            private String languageName;

            public String getLanguageCode() {
                return languageCode;
            }

            public String getLanguageName() {
                return languageName;
            }
        }
    }
}
