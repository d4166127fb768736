/*
 * Stores each chat's send and receive translation settings as JSON strings in shared preferences,
 * under a key built from side, user and chat. It uploads both sides to the server on request, and
 * it asks for translations whose outcomes go to one shared content callback keyed by message id.
 * The save and switch methods read the stored entity, change it and write it back.
 * notifyConfigChanged sends only what has already been written, so callers must write before they
 * upload.
 */
package com.obsarex.base.translate;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.obsarex.base.http.api.TranslateToApi;
import com.obsarex.base.http.api.UploadTranslateConfigApi;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;

import java.util.List;

/**
 * Keeps each chat's send and receive translation settings per user, uploads them, and translates
 * texts through the server, reporting each result by message id.
 */
public class TranslateManager {
    private static final TranslateManager INSTANCE = new TranslateManager();
    /**
     * A single shared receiver. Setting a new one replaces the old one, so replies to requests
     * started earlier reach whichever callback is set when they arrive.
     */
    private TranslateContentCallback contentCallback;

    public static TranslateManager getInstance() {
        return INSTANCE;
    }

    public interface TranslateContentCallback {
        void onSuccess(String msgId, String translateResult);

        void onResultError(String msgId, ResultException exception);

        void onFailure(String msgId, Exception exception);
    }

    public void setContentCallback(TranslateContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    /**
     * For example, side "send", user "u1" and chat "c9" give "translate_send_u1_c9". A null id
     * becomes the text "null" inside the key.
     */
    private static String key(String side, String userUid, String chatId) {
        return "translate_" + side + "_" + userUid + "_" + chatId;
    }

    private static TranslateEntity read(String key) {
        // An unset key reads as the empty default and yields null rather than a blank entity.
        String json = SPUtils.getInstance().getString(key, "");
        return TextUtils.isEmpty(json) ? null : GsonUtils.getGson().fromJson(json, TranslateEntity.class);
    }

    private static void write(String key, TranslateEntity entity) {
        // The trailing true makes SPUtils commit synchronously, so a read right after this sees
        // the new value.
        SPUtils.getInstance().put(key, GsonUtils.getGson().toJson(entity), true);
    }

    public TranslateEntity getReceiveConfig(String userUid, String chatId) {
        return read(key("receive", userUid, chatId));
    }

    public void saveReceiveConfig(String userUid, String chatId, TranslateEntity entity) {
        write(key("receive", userUid, chatId), entity);
    }

    public TranslateEntity getSendConfig(String userUid, String chatId) {
        return read(key("send", userUid, chatId));
    }

    /**
     * Stores the send channel and language, keeping the switch and id already stored.
     */
    public TranslateEntity saveSendTranslateConfig(String userUid, String chatId, String channelCode, String channelName,
                                                   String languageCode, String languageName) {
        // With nothing stored, the switch starts off and the id at 0. Otherwise both are carried
        // over, so changing the channel or language keeps the chat's on/off state.
        TranslateEntity old = getSendConfig(userUid, chatId);
        return saveSendTranslateConfig(userUid, chatId, channelCode, channelName, languageCode, languageName,
                old != null && old.isOpenTranslate(), old == null ? 0L : old.getTranslateId());
    }

    public TranslateEntity saveSendTranslateConfig(String userUid, String chatId, String channelCode, String channelName,
                                                   String languageCode, String languageName, boolean open, long translateId) {
        // Always builds a fresh entity, so any stored field not passed here is replaced.
        TranslateEntity entity = new TranslateEntity();
        entity.setTranslateChannelCode(channelCode);
        entity.setTranslateChannelName(channelName);
        entity.setTranslateLanguageCode(languageCode);
        entity.setTranslateLanguageName(languageName);
        entity.setOpenTranslate(open);
        entity.setTranslateId(translateId);
        write(key("send", userUid, chatId), entity);
        return entity;
    }

    public TranslateEntity setSendTranslateOpen(String userUid, String chatId, boolean open) {
        TranslateEntity entity = getSendConfig(userUid, chatId);
        // With no stored setting, a blank one is created that holds only the switch; its channel
        // and language stay null.
        if (entity == null) {
            entity = new TranslateEntity();
        }
        entity.setOpenTranslate(open);
        write(key("send", userUid, chatId), entity);
        return entity;
    }

    public void setReceiveTranslateOpen(String userUid, String chatId, boolean open) {
        TranslateEntity entity = getReceiveConfig(userUid, chatId);
        if (entity == null) {
            entity = new TranslateEntity();
        }
        entity.setOpenTranslate(open);
        saveReceiveConfig(userUid, chatId, entity);
    }

    /**
     * Uploads the chat's stored send and receive settings; missing ones go as empty and off.
     */
    public void notifyConfigChanged(String userUid, String chatId) {
        TranslateEntity send = getSendConfig(userUid, chatId);
        TranslateEntity receive = getReceiveConfig(userUid, chatId);
        // The level is fixed at 1 for every upload made here.
        UploadTranslateConfigApi api = new UploadTranslateConfigApi().setUserUid(userUid).setLevel(1).setDialogId(chatId);
        if (send != null) {
            api.setChannel(send.getTranslateChannelCode()).setChannelName(send.getTranslateChannelName())
                    .setId(send.getTranslateId()).setTargetLang(send.getTranslateLanguageCode())
                    .setTargetLangName(send.getTranslateLanguageName()).setTranslateSwitch(send.isOpenTranslate() ? 1 : 0);
        } else {
            // The id is not set in this branch, unlike when a send setting is stored.
            api.setChannel("").setChannelName("").setTargetLang("").setTargetLangName("").setTranslateSwitch(0);
        }
        if (receive != null) {
            api.setReceiveChannel(receive.getTranslateChannelCode()).setReceiveChannelName(receive.getTranslateChannelName())
                    .setReceiveTargetLang(receive.getTranslateLanguageCode()).setReceiveTargetLangName(receive.getTranslateLanguageName())
                    .setReceiveTranslateSwitch(receive.isOpenTranslate() ? 1 : 0);
        } else {
            api.setReceiveChannel("").setReceiveChannelName("").setReceiveTargetLang("").setReceiveTargetLangName("").setReceiveTranslateSwitch(0);
        }
        // The reply's data is not read here.
        HttpEngine.request(api, new SimpleHttpCallback<HttpData<List<String>>>(new HttpListener<>()) {
        });
    }

    /**
     * Translates text with the entity's channel into its language; the result goes to the content
     * callback under msgId.
     */
    public void translate(String msgId, String fromLang, TranslateEntity entity, String text, boolean retranslate) {
        // The entity must be non-null. The user id comes from the SDK's current config, not from
        // the caller.
        TranslateToApi api = new TranslateToApi()
                .setChannelCode(entity.getTranslateChannelCode())
                .setTo(entity.getTranslateLanguageCode())
                .setContent(text)
                .setUserUid(com.obsarex.jimsdk.jetim.JIMSdk.getInstance().getConfig().getUserUid());
        HttpEngine.request(api, new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                // Checked when the reply arrives, so a result is dropped if the callback is null
                // at that moment.
                if (contentCallback == null) {
                    return;
                }
                // A successful reply without data is reported as a failure with its own exception,
                // so onSuccess always receives non-null text.
                if (result.getData() == null) {
                    contentCallback.onFailure(msgId, new IllegalStateException("empty translation"));
                } else {
                    contentCallback.onSuccess(msgId, result.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
                if (contentCallback == null) {
                    return;
                }
                // ResultException failures go to onResultError; every other exception goes to
                // onFailure.
                if (e instanceof ResultException) {
                    contentCallback.onResultError(msgId, (ResultException) e);
                } else {
                    contentCallback.onFailure(msgId, e);
                }
            }
        });
    }
}
