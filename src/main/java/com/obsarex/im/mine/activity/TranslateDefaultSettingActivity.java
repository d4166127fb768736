/*
 * Lets the user choose a default translation channel and target language, one pair for messages
 * they send and one for messages they receive. On open it fetches the saved settings from the
 * server into the shared translateConfig and shows them. Each choice made in the select popup
 * updates translateConfig and the labels, then uploads the whole config. After a successful load
 * or upload, the config is cached as JSON in MMKV under "TranslateDefaultConfig_" plus the user
 * id. The screen closes when an "updateTranslateSwitch" event arrives while the global translate
 * switch is off.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.pop.TranslatSelectPopup;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.GetDefaultTranslateConfigApi;
import com.obsarex.im.mine.api.UploadTranslateDefaultConfigApi;
import com.obsarex.im.mine.bean.DefaultTranslateConfigBean;
import com.obsarex.im.mine.databinding.ActivityTranslateDefaultSettingBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.hjq.gson.factory.GsonFactory;
import com.lxj.xpopup.XPopup;
import com.owen.im.utils.MMKVUtil;

import java.util.List;

public class TranslateDefaultSettingActivity extends BaseActivity<ActivityTranslateDefaultSettingBinding> {
    /**
     * Holds the UID from the stored login info, or "" when there is none; with "" the initial load
     * sends no request.
     */
    public String userUid;

    /**
     * Starts as an empty bean, so the getters work before the server answers. It is replaced by
     * the server's bean on a successful load, changed in place by the popup callback and always
     * uploaded in full.
     */
    public DefaultTranslateConfigBean translateConfig = new DefaultTranslateConfigBean();

    public static void start(Context context) {
        Intent intent = new Intent(context, TranslateDefaultSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());
        setTitle(getString(R.string.mine_translate_manager));

        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        // A missing login gives "" instead of null, so the TextUtils.isEmpty check in loadConfig
        // covers both cases.
        userUid = loginModel != null ? loginModel.getUserUID() : "";
        loadConfig();
    }

    @Override
    public void onEvent() {
        click(mBinding.llTranslateSettingChannel, this::onReceiveChannelClick);
        click(mBinding.llTranslateSettingLanguage, this::onReceiveLanguageClick);

        click(mBinding.llTranslateSettingChannelSend, this::onSendChannelClick);
        click(mBinding.llTranslateSettingLanguageSend, this::onSendLanguageClick);

        // The observer is bound to this activity's lifecycle. The event payload is ignored, and
        // only the global flag decides the outcome.
        LiveDataBus.getInstance().with("updateTranslateSwitch").observe(this, this::onTranslateSwitchChanged);
    }

    private void onTranslateSwitchChanged(Object o) {
        if (!SpManager.translateSwitch){
            finish();
        }
    }

    private void onReceiveChannelClick(View view){
        showSelectPopup(false, true, "");
    }
    /**
     * A language can only be picked for a chosen channel. With no receive channel the popup opens
     * in channel mode and a tip is shown. Otherwise the channel id is passed, so the popup opens
     * for language selection on that channel.
     */
    private void onReceiveLanguageClick(View view){
        String channel = translateConfig.getReceiveChannel();
        if (TextUtils.isEmpty(channel)) {
            showSelectPopup(false, true,"");
            ToastUtil.showText(getString(R.string.chat_translate_setting_tips1));
        }else {
            showSelectPopup(false, false, channel);
        }
    }
    private void onSendChannelClick(View view){
        showSelectPopup(true, true, "");
    }
    /**
     * Same rule as the receive side, but it reads the send channel and shows the send-side tip.
     */
    private void onSendLanguageClick(View view){
        String channel = translateConfig.getSendChannel();
        if (TextUtils.isEmpty(channel)) {
            showSelectPopup(true, true,"");
            ToastUtil.showText(getString(R.string.chat_translate_setting_tips1_2));
        }else {
            showSelectPopup(true,  false,channel);
        }
    }

    /**
     * sendTarget picks which half of translateConfig the result updates; isChangeChannel and
     * channelId go to the popup unchanged. A picked channel clears the stored language first, and
     * a language in the same callback is applied after that. Example: channel A with language L
     * gives sendChannel A and sendTargetLang L, while channel A alone leaves the language empty.
     */
    public void showSelectPopup(boolean sendTarget, boolean isChangeChannel, String channelId ){
        TranslatSelectPopup popup = new TranslatSelectPopup(this, userUid, isChangeChannel, channelId,getNavigationBarHeightApi15(), (channel, language) -> {
            if (sendTarget) {
                if (channel != null) {
                    translateConfig.setSendChannel(channel.getId());
                    translateConfig.setSendChannelName(channel.getContent());
                    mBinding.tvTranslateSettingChannelSend.setText(channel.getContent());

                    translateConfig.setSendTargetLang("");
                    translateConfig.setSendTargetLangName("");
                    mBinding.tvTranslateSettingLanguageSend.setText("");
                }
                if (language != null) {
                    translateConfig.setSendTargetLang(language.getId());
                    translateConfig.setSendTargetLangName(language.getContent());
                    mBinding.tvTranslateSettingLanguageSend.setText(language.getContent());
                }
            } else {
                if (channel != null) {
                    translateConfig.setReceiveChannel(channel.getId());
                    translateConfig.setReceiveChannelName(channel.getContent());
                    mBinding.tvTranslateSettingChannel.setText(channel.getContent());

                    translateConfig.setReceiveTargetLang("");
                    translateConfig.setReceiveTargetLangName("");
                    mBinding.tvTranslateSettingLanguage.setText("");
                }
                if (language != null) {
                    translateConfig.setReceiveTargetLang(language.getId());
                    translateConfig.setReceiveTargetLangName(language.getContent());
                    mBinding.tvTranslateSettingLanguage.setText(language.getContent());
                }
            }

            // Uploads after every callback, including one where both channel and language are
            // null.
            uploadConfig();
        });
        new XPopup.Builder(this).moveUpToKeyboard(false).hasNavigationBar(true).asCustom(popup).show();
    }

    /**
     * Skips the request when there is no user id. On failure the error goes to
     * HttpExceptionHandler and the default empty bean stays. A null body also leaves the current
     * config and labels as they were.
     */
    private void loadConfig(){
        if (TextUtils.isEmpty(userUid)) {
            return;
        }
        HttpEngine.post(this, new GetDefaultTranslateConfigApi().setUserUid(userUid), new SimpleHttpCallback<HttpData<DefaultTranslateConfigBean>>(new HttpListener<>()) {

            @Override
            public void onFail(Exception e) {
                e.getMessage();
                HttpExceptionHandler.showError(e);
            }

            @Override
            public void onSucceed(HttpData<DefaultTranslateConfigBean> data) {
                if (data != null && data.getData() != null ) {
                    translateConfig = data.getData();
                    refreshViews(translateConfig);
                }
            }
        });
    }
    /**
     * Fills the four labels from the argument, then caches the field translateConfig, not the
     * argument. loadConfig passes the field, so both are the same object there.
     */
    public final void refreshViews(DefaultTranslateConfigBean translateConfig) {


        mBinding.tvTranslateSettingChannelSend.setText(translateConfig.getSendChannelName());
        mBinding.tvTranslateSettingLanguageSend.setText(translateConfig.getSendTargetLangName());

        mBinding.tvTranslateSettingChannel.setText(translateConfig.getReceiveChannelName());
        mBinding.tvTranslateSettingLanguage.setText(translateConfig.getReceiveTargetLangName());

        MMKVUtil.getInstance().putString("TranslateDefaultConfig_" + userUid, GsonFactory.getSingletonGson().toJson(this.translateConfig));
    }

    /**
     * 提交翻译默认配置
     */
    private void uploadConfig() {
        if (translateConfig == null) {
            return;
        }
        // All eight fields are sent together, so the server receives both the send and receive
        // settings even when only one side changed.
        HttpEngine.post(this, new UploadTranslateDefaultConfigApi()
                .setUserUid(userUid)
                .setSendChannel(translateConfig.getSendChannel())
                .setSendChannelName(translateConfig.getSendChannelName())
                .setSendTargetLang(translateConfig.getSendTargetLang())
                .setSendTargetLangName(translateConfig.getSendTargetLangName())
                .setReceiveChannel(translateConfig.getReceiveChannel())
                .setReceiveChannelName(translateConfig.getReceiveChannelName())
                .setReceiveTargetLang(translateConfig.getReceiveTargetLang())
                .setReceiveTargetLangName(translateConfig.getReceiveTargetLangName()), new SimpleHttpCallback<HttpData<List<String>>>(new HttpListener<>()) {

            @Override
            public void onFail(Exception e) {
                ToastUtil.showText("" + e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<List<String>> data) {
                // The cache is written only after the server accepts the upload; the returned
                // string list is not read.
                MMKVUtil.getInstance().putString("TranslateDefaultConfig_" + userUid, GsonFactory.getSingletonGson().toJson(translateConfig));
                ToastUtil.showText(TranslateDefaultSettingActivity.this.getString(R.string.pattern_lock_set_success));
            }
        });
    }
}
