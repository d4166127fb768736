/*
 * Carries the user's default translation choices for sending and for receiving to the endpoint
 * that getApi returns, with getBodyType choosing a JSON body. Callers chain the setters, each of
 * which stores one value and returns this, and then pass the object to the request library. A
 * setter that is never called leaves its field null, and nothing here checks that a group of
 * values is complete.
 */
package com.obsarex.im.mine.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Saves the user's default translate channels and languages for sending and receiving.
 */
public class UploadTranslateDefaultConfigApi implements IRequestApi, IRequestType {

    /**
     * Says whose defaults are being saved. It is not checked here, so a null or empty uid goes out
     * as it is.
     */
    private String userUid;
    /**
     * The send group is a channel and a target language, each with a display name. The receive
     * group below has the same layout, and its names match the fields of
     * DefaultTranslateConfigBean.
     */
    private String sendChannel;
    private String sendChannelName;
    private String sendTargetLang;
    private String sendTargetLangName;
    private String receiveChannel;
    private String receiveChannelName;
    private String receiveTargetLang;
    private String receiveTargetLangName;

    public UploadTranslateDefaultConfigApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public UploadTranslateDefaultConfigApi setSendChannel(String sendChannel) {
        this.sendChannel = sendChannel;
        return this;
    }

    public UploadTranslateDefaultConfigApi setSendChannelName(String sendChannelName) {
        this.sendChannelName = sendChannelName;
        return this;
    }

    public UploadTranslateDefaultConfigApi setSendTargetLang(String sendTargetLang) {
        this.sendTargetLang = sendTargetLang;
        return this;
    }

    public UploadTranslateDefaultConfigApi setSendTargetLangName(String sendTargetLangName) {
        this.sendTargetLangName = sendTargetLangName;
        return this;
    }

    public UploadTranslateDefaultConfigApi setReceiveChannel(String receiveChannel) {
        this.receiveChannel = receiveChannel;
        return this;
    }

    public UploadTranslateDefaultConfigApi setReceiveChannelName(String receiveChannelName) {
        this.receiveChannelName = receiveChannelName;
        return this;
    }

    public UploadTranslateDefaultConfigApi setReceiveTargetLang(String receiveTargetLang) {
        this.receiveTargetLang = receiveTargetLang;
        return this;
    }

    public UploadTranslateDefaultConfigApi setReceiveTargetLangName(String receiveTargetLangName) {
        this.receiveTargetLangName = receiveTargetLangName;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        // This path is fixed. Every instance posts to the same endpoint, whatever the field values
        // are.
        return "/biz/userTranslate/uploadDefaultConfig";
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        // JSON is chosen rather than form encoding, so the private field names become the keys of
        // the body, and renaming a field changes what the server receives.
        return BodyType.JSON;
    }
}
