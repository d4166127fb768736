/*
 * Fetches a user's notification settings by posting userUid as JSON to the fixed path
 * /biz/system/getSystemSetByuId. The reply maps onto SystemSettingInfo, whose three int flags
 * cover new-message, voice and shake notices and can also be changed locally through its setters.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

import java.io.Serializable;

public class SystemSettingApi implements IRequestApi, IRequestType {
    private String userUid;

    public SystemSettingApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    @Override
    public @NonNull String getApi() {
        return "/biz/system/getSystemSetByuId";
    }

    @Override
    public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }



    /**
     * The flags are ints, not booleans, so callers compare them against the server's numeric
     * values; a flag that was never filled in reads 0.
     */
    public static class SystemSettingInfo  implements Serializable {

        private int isNewMsgNotify;
        private int isVoiceNotice;
        private int isShakeNotice;

        public int getIsNewMsgNotify() {
            return isNewMsgNotify;
        }

        public int getIsShakeNotice() {
            return isShakeNotice;
        }

        public int getIsVoiceNotice() {
            return isVoiceNotice;
        }

        public void setIsNewMsgNotify(int isNewMsgNotify) {
            this.isNewMsgNotify = isNewMsgNotify;
        }

        public void setIsShakeNotice(int isShakeNotice) {
            this.isShakeNotice = isShakeNotice;
        }

        public void setIsVoiceNotice(int isVoiceNotice) {
            this.isVoiceNotice = isVoiceNotice;
        }
    }
}
