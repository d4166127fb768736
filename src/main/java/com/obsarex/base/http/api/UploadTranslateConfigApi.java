/*
 * Builds the body of a translation-settings upload. Callers chain the setters on one instance and
 * hand it to the EasyHttp request library. The library posts it to the path from getApi and,
 * because getBodyType returns JSON, sends the instance's fields as a JSON body. There are no
 * getters, so the values leave the object only through that library reading the fields. Setters
 * may be called in any order, and each one overwrites its own field.
 */
package com.obsarex.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UploadTranslateConfigApi implements IRequestApi, IRequestType {

    private long id;
    private String channel;
    private String channelName;
    private String targetLang;
    private String targetLangName;
    private String receiveTargetLang;
    private String receiveTargetLangName;
    private int translateSwitch;
    private int receiveTranslateSwitch;
    private String userUid;
    /**
     * level starts at 1 rather than 0, so a request built without setLevel still carries 1. The
     * int switches and id default to 0, and unset strings stay null.
     */
    private int level = 1;

    private String dialogId;

    private String receiveChannel;

    private String receiveChannelName;





    @NonNull
    @Override
    public String getApi() {
        return "/biz/userTranslate/uploadConfig";
    }


    /**
     * Like every setter here it returns this, so a whole configuration can be built in one chained
     * expression.
     */
    public UploadTranslateConfigApi setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public UploadTranslateConfigApi setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public UploadTranslateConfigApi setDialogId(String dialogId) {
        this.dialogId = dialogId;
        return this;
    }

    public UploadTranslateConfigApi setId(long id) {
        this.id = id;
        return this;
    }

    public UploadTranslateConfigApi setLevel(int level) {
        this.level = level;
        return this;
    }

    public UploadTranslateConfigApi setReceiveChannel(String receiveChannel) {
        this.receiveChannel = receiveChannel;
        return this;
    }

    public UploadTranslateConfigApi setReceiveChannelName(String receiveChannelName) {
        this.receiveChannelName = receiveChannelName;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public UploadTranslateConfigApi setReceiveTargetLang(String receiveTargetLang) {
        this.receiveTargetLang = receiveTargetLang;
        return this;
    }

    public UploadTranslateConfigApi setReceiveTargetLangName(String receiveTargetLangName) {
        this.receiveTargetLangName = receiveTargetLangName;
        return this;
    }

    public UploadTranslateConfigApi setReceiveTranslateSwitch(int receiveTranslateSwitch) {
        this.receiveTranslateSwitch = receiveTranslateSwitch;
        return this;
    }

    public UploadTranslateConfigApi setTargetLang(String targetLang) {
        this.targetLang = targetLang;
        return this;
    }

    public UploadTranslateConfigApi setTargetLangName(String targetLangName) {
        this.targetLangName = targetLangName;
        return this;
    }

    public UploadTranslateConfigApi setTranslateSwitch(int translateSwitch) {
        this.translateSwitch = translateSwitch;
        return this;
    }

    public UploadTranslateConfigApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }
}
