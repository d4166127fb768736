/*
 * Builds the request that asks the server for the latest app version, and holds the reply. The
 * constructor fixes platform and language, and the caller adds the current version with
 * setVersion. EasyHttp then sends the object's fields as a JSON body to Api.update. UpdateResult
 * carries the server's answer, and its getStoreUrl passes a relative path through
 * NetFilePathConvertor.
 */
package com.obsarex.base.http.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obsarex.jimsdk.language.MultiLanguageUtil;
import com.obsarex.jimsdk.utils.NetFilePathConvertor;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

/**
 * Description   : 检查版本更新
 */


public class AppUpdateApi implements IRequestApi, IRequestType {
    private int platform;
    /**
     * 语言
     */
    private String language;

    /**
     * 版本号
     */
    private String version;


    public AppUpdateApi() {
        // Platform is set to 1 and has no setter.
        this.platform = 1;
        // Language is read once here, so an instance built before a language switch keeps the old
        // value.
        this.language = MultiLanguageUtil.getInstance().getLanguage();
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
    @NonNull
    @Override
    public String getApi() {
        return Api.update;
    }

    /**
     * Until this is called, version stays null.
     */
    public AppUpdateApi setVersion(String version) {
        this.version = version;
        return this;
    }

    public static class UpdateResult implements Serializable {
        private boolean forceUpdate;

        /**
         * 提醒方式
         */
        private int reminderType;

        /**
         * 下载地址
         */
        private String storeUrl;

        private String updateDescription;

        private String versionNumber;

        public int getReminderType() {
            return reminderType;
        }

        public String getStoreUrl() {
            // Null or empty gives an empty string rather than null.
            if (TextUtils.isEmpty(storeUrl)) {
                return "";
            }
            // Values starting with http, which also covers https, are returned as they are;
            // anything else goes through NetFilePathConvertor.
            return storeUrl.startsWith("http") ? storeUrl : NetFilePathConvertor.getInstance().convert(storeUrl);
        }

        public String getUpdateDescription() {
            return updateDescription;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setReminderType(int reminderType) {
            this.reminderType = reminderType;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        public void setUpdateDescription(String updateDescription) {
            this.updateDescription = updateDescription;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }
    }
}
