/*
 * Screen for editing one chat's message translation settings, which are kept as two
 * TranslateEntity configs per user and chat: a receive side and a send side. initView reads the
 * user and chat ids, then loadConfig fills the views from the stored configs, and
 * applyDefaultConfig fills any gaps from a per-user default JSON kept in MMKV. The four ModifyVO
 * fields hold the channel and language currently shown on screen. The popup and switch handlers
 * update those fields, persist them through TranslateManager, and call uploadTranslateConfig to
 * push both configs to the server. A language can only be picked after a channel, and each channel
 * change clears that side's language and turns its switch off.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.UploadTranslateConfigApi;
import com.obsarex.base.message.MessageTranslateManage;
import com.obsarex.base.translate.TranslateEntity;
import com.obsarex.base.translate.TranslateManager;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.TranslateModifyRvAdapter;
import com.obsarex.im.chat.bean.DefaultTranslateConfigBean;
import com.obsarex.im.chat.databinding.ActivityTranslateSettingBinding;
import com.obsarex.im.chat.pop.TranslatSelectPopup;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.owen.im.utils.MMKVUtil;

import java.util.List;

public class TranslateSettingActivity extends BaseActivity<ActivityTranslateSettingBinding> {
    /**
     * mChatId comes from the "mChatId" intent extra, and userUid from the stored login info, or ""
     * when there is none. Together they key every TranslateManager lookup.
     */
    public String mChatId, userUid;


    /**
     * Parsed from MMKV in applyDefaultConfig; stays null when the stored JSON is empty.
     */
    public DefaultTranslateConfigBean defaultTranslateConfigBean;
    /**
     * translateEntity is the receive config and translateSendEntity the send config, each as last
     * read or saved.
     */
    public TranslateEntity translateEntity, translateSendEntity;

    /**
     * Current selections: the id holds the channel or language code and the content holds the
     * display name. A null value or an empty id means nothing has been chosen yet.
     */
    public TranslateModifyRvAdapter.ModifyVO receiveChannelVO, sendChannelVO, receiveLanguageVO, sendLanguageVO;

    /**
     * Observer for "updateTranslateSwitch" that closes the screen once the global
     * SpManager.translateSwitch is off; the payload is ignored.
     */
    public final void onSwitchChanged(Object o) {
        if (!SpManager.translateSwitch) {
            finish();
        }
    }

    /**
     * Reads the stored send config's open flag rather than the widget; returns false when there is
     * no send config.
     */
    public boolean isAutoTranslate(){
        return translateSendEntity != null && translateSendEntity.isOpenTranslate();
    }

    /**
     * 自定义翻译配置上传
     */
    private void uploadTranslateConfig() {
        // Both configs are read fresh from TranslateManager rather than from the fields, so the
        // upload carries whatever was just saved.
        TranslateEntity entity = TranslateManager.getInstance().getReceiveConfig(userUid, mChatId);
        TranslateEntity entitySend = TranslateManager.getInstance().getSendConfig(userUid, mChatId);
        UploadTranslateConfigApi api = new UploadTranslateConfigApi();
        // The uploaded user id comes from the SDK config, not from the userUid field.
        api.setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                .setLevel(1)
                .setDialogId(mChatId);

        //发送配置
        if(null != entitySend){
            // Only the send side sets the config id; booleans are sent as 1 or 0.
            api.setChannel(entitySend.getTranslateChannelCode())
                    .setChannelName(entitySend.getTranslateChannelName())
                    .setId(entitySend.getTranslateId()) //配置ID
                    .setTargetLangName(entitySend.getTranslateLanguageName())
                    .setTargetLang(entitySend.getTranslateLanguageCode())
                    .setTranslateSwitch(entitySend.isOpenTranslate()?1:0);
        }else {
            // With no stored send config, every send field goes out as an empty string and the
            // switch as 0; the receive branch below does the same.
            api.setChannel("")
                    .setChannelName("")
                    .setTargetLangName("")
                    .setTargetLang("")
                    .setTranslateSwitch(0);
        }

        //接收配置
        if(null != entity){
            api.setReceiveChannel(entity.getTranslateChannelCode())
                    .setReceiveChannelName(entity.getTranslateChannelName())
                    .setReceiveTargetLangName(entity.getTranslateLanguageName())
                    .setReceiveTargetLang(entity.getTranslateLanguageCode())
                    .setReceiveTranslateSwitch(entity.isOpenTranslate()?1:0);
        }else {
            api.setReceiveChannel("")
                    .setReceiveChannelName("")
                    .setReceiveTargetLangName("")
                    .setReceiveTargetLang("")
                    .setReceiveTranslateSwitch(0);
        }

        // The request is asynchronous. Success is not acted upon, and failure shows the exception
        // message as a toast. The StringBuilder lines build strings that are then discarded.
        HttpEngine.request(TranslateSettingActivity.this,api,new SimpleHttpCallback<HttpData<List<String>>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<List<String>> result) {
                new StringBuilder().append("result").append(GsonUtils.getGson().toJson(result));
            }

            @Override
            public void onFail(Exception e) {
                new StringBuilder().append("onFail").append(e.getMessage());
                ToastUtil.showText(e.getMessage());
            }
        });
    }


    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.nsvContent);
        setTitle(getString(R.string.chat_translate_setting));

        LoginModel loginInfo = SpManager.getInstance().getLoginInfo();
        // When no one is logged in, the empty uid is still used unchanged as a storage key.
        userUid = loginInfo != null ? loginInfo.getUserUID() : "";

        Intent intent = getIntent();
        mChatId = intent.getStringExtra("mChatId");

        // The switch widgets are disabled, so their state changes only through the row click
        // handlers registered in onEvent.
        mBinding.sbAutoTranslate.setEnabled(false);
        mBinding.sbAutoTranslateRealtime.setEnabled(false);

        loadConfig();
    }

    @Override
    public void onEvent() {
        // The channel rows open the channel list; the language rows open the languages of the
        // chosen channel.
        click(mBinding.llTranslateSettingChannel, this::onReceiveChannelClick);
        click(mBinding.llTranslateSettingLanguage, this::onReceiveLanguageClick);
        click(mBinding.llSwitch, this::onAutoSwitchClick);
        click(mBinding.llTranslateSettingChannelSend, this::onSendChannelClick);
        click(mBinding.llTranslateSettingLanguageSend, this::onSendLanguageClick);
        click(mBinding.llSwitchRealtime, this::onRealtimeSwitchClick);

        // The observer is bound to this activity's lifecycle.
        LiveDataBus.getInstance().with("updateTranslateSwitch")
                .observe(this, o -> onSwitchChanged(o));

    }

    /**
     * Order matters: refreshReceiveViews sets translateEntity, and the send entity is loaded
     * before refreshSendViews. applyDefaultConfig then tests both fields to decide which defaults
     * to fill in.
     */
    private void loadConfig() {
        //加载翻译设置
        refreshReceiveViews();
        translateSendEntity = TranslateManager.getInstance().getSendConfig(userUid, mChatId);

        refreshSendViews();
        applyDefaultConfig();
    }

    /**
     * 加载默认的翻译设置
     */
    public final void applyDefaultConfig() {
        boolean isUpdate = false;
        // The default config is stored per user under "TranslateDefaultConfig_" plus the uid.
        String configJson = MMKVUtil.getInstance().getString("TranslateDefaultConfig_" + userUid, "");
        if (!TextUtils.isEmpty(configJson)) {
            defaultTranslateConfigBean = new Gson().fromJson(configJson, DefaultTranslateConfigBean.class);
        }
        // Case 1: there is no receive config at all. The default receive channel and language
        // become the selection and are saved without an upload. saveEntity does not set
        // translateEntity, so case 2 below, which needs it non-null, never runs in the same pass.
        if (translateEntity == null && defaultTranslateConfigBean != null) {
            TranslateModifyRvAdapter.ModifyVO modifyVO = new TranslateModifyRvAdapter.ModifyVO();
            modifyVO.setContent(defaultTranslateConfigBean.getReceiveChannelName());
            modifyVO.setId(defaultTranslateConfigBean.getReceiveChannel());
            receiveChannelVO = modifyVO;
            mBinding.tvTranslateSettingChannel.setText(defaultTranslateConfigBean.getReceiveChannelName());


            modifyVO = new TranslateModifyRvAdapter.ModifyVO();
            modifyVO.setContent(defaultTranslateConfigBean.getReceiveTargetLangName());
            modifyVO.setId(defaultTranslateConfigBean.getReceiveTargetLang());
            receiveLanguageVO = modifyVO;
            mBinding.tvTranslateSettingLanguage.setText(defaultTranslateConfigBean.getReceiveTargetLangName());
            saveEntity(receiveChannelVO, receiveLanguageVO, false);
            isUpdate = true;
        }


        // Case 2: a receive config exists but has no language code, and the default has a receive
        // language. Both channel and language are overwritten from the default, while saveEntity
        // keeps the stored entity's other fields.
        if (translateEntity != null && TextUtils.isEmpty(translateEntity.getTranslateLanguageCode()) && defaultTranslateConfigBean != null &&
                !TextUtils.isEmpty(defaultTranslateConfigBean.getReceiveTargetLang())) {
            TranslateModifyRvAdapter.ModifyVO modifyVO = new TranslateModifyRvAdapter.ModifyVO();
            modifyVO.setContent(defaultTranslateConfigBean.getReceiveChannelName());
            modifyVO.setId(defaultTranslateConfigBean.getReceiveChannel());
            receiveChannelVO = modifyVO;
            mBinding.tvTranslateSettingChannel.setText(defaultTranslateConfigBean.getReceiveChannelName());


            modifyVO = new TranslateModifyRvAdapter.ModifyVO();
            modifyVO.setContent(defaultTranslateConfigBean.getReceiveTargetLangName());
            modifyVO.setId(defaultTranslateConfigBean.getReceiveTargetLang());
            receiveLanguageVO = modifyVO;
            mBinding.tvTranslateSettingLanguage.setText(defaultTranslateConfigBean.getReceiveTargetLangName());
            saveEntity(receiveChannelVO, receiveLanguageVO, false);
            isUpdate = true;
        }


        // Case 3: there is no send config, or it has no channel code. && binds tighter than ||, so
        // this reduces to null or an empty channel code. The default is applied only if it has a
        // send channel, and the returned entity replaces the field.
        if (translateSendEntity == null || translateSendEntity != null && TextUtils.isEmpty(translateSendEntity.getTranslateChannelCode())) {
            if (defaultTranslateConfigBean != null && !TextUtils.isEmpty(defaultTranslateConfigBean.getSendChannel())) {
                translateSendEntity = TranslateManager.getInstance().saveSendTranslateConfig(userUid, mChatId, defaultTranslateConfigBean.getSendChannel(), defaultTranslateConfigBean.getSendChannelName(), defaultTranslateConfigBean.getSendTargetLang(), defaultTranslateConfigBean.getSendTargetLangName());
                TranslateModifyRvAdapter.ModifyVO modifyVO = new TranslateModifyRvAdapter.ModifyVO();
                modifyVO.setContent(defaultTranslateConfigBean.getSendChannelName());
                modifyVO.setId(defaultTranslateConfigBean.getSendChannel());
                sendChannelVO = modifyVO;
                mBinding.tvTranslateSettingChannelSend.setText(defaultTranslateConfigBean.getSendChannelName());

                modifyVO = new TranslateModifyRvAdapter.ModifyVO();
                modifyVO.setContent(defaultTranslateConfigBean.getSendTargetLangName());
                modifyVO.setId(defaultTranslateConfigBean.getSendTargetLang());
                sendLanguageVO = modifyVO;
                mBinding.tvTranslateSettingLanguageSend.setText(defaultTranslateConfigBean.getSendTargetLangName());
                isUpdate = true;
            }
        }

        // Case 4: the send config, possibly just written by case 3, still has no language code. It
        // is rewritten from the default only if the default has a send language. For example, a
        // default with a channel but an empty send language passes case 3 and is skipped here.
        if (translateSendEntity != null && TextUtils.isEmpty(translateSendEntity.getTranslateLanguageCode())) {
            if (defaultTranslateConfigBean != null && !TextUtils.isEmpty(defaultTranslateConfigBean.getSendTargetLang())) {
                translateSendEntity = TranslateManager.getInstance().saveSendTranslateConfig(userUid, mChatId, defaultTranslateConfigBean.getSendChannel(), defaultTranslateConfigBean.getSendChannelName(), defaultTranslateConfigBean.getSendTargetLang(), defaultTranslateConfigBean.getSendTargetLangName());
                TranslateModifyRvAdapter.ModifyVO modifyVO = new TranslateModifyRvAdapter.ModifyVO();
                modifyVO.setContent(defaultTranslateConfigBean.getSendChannelName());
                modifyVO.setId(defaultTranslateConfigBean.getSendChannel());
                sendChannelVO = modifyVO;
                mBinding.tvTranslateSettingChannelSend.setText(defaultTranslateConfigBean.getSendChannelName());

                modifyVO = new TranslateModifyRvAdapter.ModifyVO();
                modifyVO.setContent(defaultTranslateConfigBean.getSendTargetLangName());
                modifyVO.setId(defaultTranslateConfigBean.getSendTargetLang());
                sendLanguageVO = modifyVO;
                mBinding.tvTranslateSettingLanguageSend.setText(defaultTranslateConfigBean.getSendTargetLangName());
                isUpdate = true;
            }
        }


        // One upload covers every default applied. Nothing is sent when no case fired, for example
        // when no default is stored.
        if (isUpdate)
            uploadTranslateConfig();

    }

    /**
     * Copies the send config into the send selections, labels and realtime switch. With no send
     * config it returns and leaves them untouched.
     */
    public final void refreshSendViews() {
        if (translateSendEntity == null) {
            return;
        }

        mBinding.sbAutoTranslateRealtime.setChecked(isAutoTranslate());

        TranslateModifyRvAdapter.ModifyVO modifyVO = new TranslateModifyRvAdapter.ModifyVO();
        modifyVO.setContent(translateSendEntity.getTranslateChannelName());
        modifyVO.setId(translateSendEntity.getTranslateChannelCode());
        sendChannelVO = modifyVO;
        mBinding.tvTranslateSettingChannelSend.setText(translateSendEntity.getTranslateChannelName());

        modifyVO = new TranslateModifyRvAdapter.ModifyVO();
        modifyVO.setContent(translateSendEntity.getTranslateLanguageName());
        modifyVO.setId(translateSendEntity.getTranslateLanguageCode());
        sendLanguageVO = modifyVO;
        mBinding.tvTranslateSettingLanguageSend.setText(translateSendEntity.getTranslateLanguageName());
    }

    /**
     * Re-reads the receive config into translateEntity on every call, so calling it after a save
     * also refreshes the field.
     */
    public final void refreshReceiveViews() {
        translateEntity = TranslateManager.getInstance().getReceiveConfig(userUid, mChatId);
        if (translateEntity == null) {
            return;
        }

        mBinding.sbAutoTranslate.setChecked(translateEntity != null && translateEntity.isOpenTranslate());

        TranslateModifyRvAdapter.ModifyVO modifyVO = new TranslateModifyRvAdapter.ModifyVO();
        modifyVO.setContent(translateEntity.getTranslateChannelName());
        modifyVO.setId(translateEntity.getTranslateChannelCode());
        receiveChannelVO = modifyVO;
        mBinding.tvTranslateSettingChannel.setText(translateEntity.getTranslateChannelName());

        modifyVO = new TranslateModifyRvAdapter.ModifyVO();
        modifyVO.setContent(translateEntity.getTranslateLanguageName());
        modifyVO.setId(translateEntity.getTranslateLanguageCode());
        receiveLanguageVO = modifyVO;
        mBinding.tvTranslateSettingLanguage.setText(translateEntity.getTranslateLanguageName());
    }

    /**
     * Turning the switch on needs both a receive channel and a receive language. A missing channel
     * opens the channel list, and a missing language opens the languages of the chosen channel.
     * Turning it off is never blocked.
     */
    private void onAutoSwitchClick(View v) {

        if (!mBinding.sbAutoTranslate.isChecked() && (receiveChannelVO == null || TextUtils.isEmpty(receiveChannelVO.getId()))) {
            showSelectPopup(false, true, "");
            ToastUtil.showText(getString(R.string.chat_translate_setting_tips2));
            return;
        }

        if (!mBinding.sbAutoTranslate.isChecked() && (receiveLanguageVO == null || TextUtils.isEmpty(receiveLanguageVO.getId()))) {
            // receiveChannelVO has a non-empty id here, since the first check returned otherwise.
            showSelectPopup(false, false, receiveChannelVO.getId());
            ToastUtil.showText(getString(R.string.chat_translate_setting_tips2));
            return;
        }
        // The widget is not toggled directly; toggleAutoTranslate redraws it from storage through
        // refreshReceiveViews.
        boolean newState = !mBinding.sbAutoTranslate.isChecked();
        toggleAutoTranslate(newState);
    }

    private void onReceiveChannelClick(View v) {
        showSelectPopup(false, true, "");
    }

    /**
     * The language list needs a channel id; without one, the channel list opens instead with a
     * hint toast.
     */
    private void onReceiveLanguageClick(View v) {
        if (receiveChannelVO != null && !TextUtils.isEmpty(receiveChannelVO.getId())) {
            showSelectPopup(false, false, receiveChannelVO.getId());
        } else {
            showSelectPopup(false, true, "");
            ToastUtil.showText(getString(R.string.chat_translate_setting_tips1));
        }
    }

    private void onSendChannelClick(View v) {
        showSelectPopup(true, true, "");
    }

    /**
     * Mirrors onReceiveLanguageClick for the send side.
     */
    private void onSendLanguageClick(View v) {
        if (sendChannelVO == null || TextUtils.isEmpty(sendChannelVO.getId())) {
            showSelectPopup(true, true, "");
            ToastUtil.showText(getString(R.string.chat_translate_setting_tips1));
        } else {
            showSelectPopup(true, false, sendChannelVO.getId());
        }
    }

    /**
     * Only switching on is checked. For example, with a send channel chosen but no language, the
     * language list for that channel opens with the tips3 toast and the switch stays off.
     */
    private void onRealtimeSwitchClick(View v) {
        boolean newState = !mBinding.sbAutoTranslateRealtime.isChecked();
        if (newState && (sendChannelVO == null || TextUtils.isEmpty(sendChannelVO.getId()))) {
            showSelectPopup(true, true, "");
            ToastUtil.showText(getString(R.string.chat_translate_setting_tips3));
            return;
        }
        if (newState && (sendLanguageVO == null || TextUtils.isEmpty(sendLanguageVO.getId()))) {
            // sendChannelVO is non-null here, since the previous check returned otherwise.
            showSelectPopup(true, false, sendChannelVO.getId());
            ToastUtil.showText(getString(R.string.chat_translate_setting_tips3));
            return;
        }
        toggleRealtime(newState);
    }

    /**
     * Writes channel and language into the stored receive config, creating one if absent and
     * keeping its other fields, such as the open flag. A null VO stores "" for its pair. With
     * isUpdateConfig false, as in applyDefaultConfig, the upload and success toast are skipped so
     * the caller can batch them.
     */
    public final void saveEntity(TranslateModifyRvAdapter.ModifyVO modifyVO, TranslateModifyRvAdapter.ModifyVO lanVO, boolean isUpdateConfig) {
        TranslateEntity entity = TranslateManager.getInstance().getReceiveConfig(userUid, mChatId);
        if (entity == null) {
            entity = new TranslateEntity();
        }
        entity.setTranslateChannelCode(modifyVO != null ? modifyVO.getId() : "");
        entity.setTranslateChannelName(modifyVO != null ? modifyVO.getContent() : "");
        entity.setTranslateLanguageCode(lanVO != null ? lanVO.getId() : "");
        entity.setTranslateLanguageName(lanVO != null ? lanVO.getContent() : "");
        TranslateManager.getInstance().saveReceiveConfig(userUid, mChatId, entity);
        // Reloads MessageTranslateManage's entity for this user and chat after every save.
        MessageTranslateManage.getInstance().loadTranslateEntity(userUid, mChatId);
        if (isUpdateConfig) {
            uploadTranslateConfig();
            ToastUtil.showResource(R.string.set_success);
        }
    }

    /**
     * isSendConfig picks which side the result applies to. isSelChannel true opens the channel
     * list, and false opens the languages of cannelId.
     */
    public void showSelectPopup(boolean isSendConfig, boolean isSelChannel, String cannelId) {
        TranslatSelectPopup selectPopup = new TranslatSelectPopup(TranslateSettingActivity.this, userUid, isSelChannel, cannelId, getNavigationBarHeightApi15(), new TranslatSelectPopup.OnSelectListener() {
            @Override
            public void onSelect(TranslateModifyRvAdapter.ModifyVO channelVo, TranslateModifyRvAdapter.ModifyVO languageVo) {
                // Picking a channel clears that side's language and turns its switch off. A save
                // happens only once both channel and language are set. For example, picking a new
                // channel clears the language without saving; picking a language next makes both
                // set, so the pair is saved and uploaded.
                if (isSendConfig) {
                    //发送消息配置
                    if (channelVo != null) {
                        sendChannelVO = channelVo;
                        mBinding.tvTranslateSettingChannelSend.setText(sendChannelVO.getContent());
                        sendLanguageVO = null;
                        mBinding.tvTranslateSettingLanguageSend.setText("");
                        // On both the send and the receive side the open flag is also cleared
                        // in storage, not only the switch widget.
                        translateSendEntity = TranslateManager.getInstance().setSendTranslateOpen(userUid, mChatId, false);
                        mBinding.sbAutoTranslateRealtime.setChecked(false);
                    }
                    if (languageVo != null) {
                        sendLanguageVO = languageVo;
                        mBinding.tvTranslateSettingLanguageSend.setText(sendLanguageVO.getContent());
                    }
                    if (sendChannelVO != null && sendLanguageVO != null) {
                        translateSendEntity = TranslateManager.getInstance().saveSendTranslateConfig(userUid, mChatId, sendChannelVO.getId(), sendChannelVO.getContent(), sendLanguageVO.getId(), sendLanguageVO.getContent());
                        uploadTranslateConfig();
                        ToastUtil.showResource(R.string.set_success);
                    }
                } else {
                    if (channelVo != null) {
                        receiveChannelVO = channelVo;
                        mBinding.tvTranslateSettingChannel.setText(receiveChannelVO.getContent());
                        receiveLanguageVO = null;
                        mBinding.tvTranslateSettingLanguage.setText("");
                        TranslateManager.getInstance().setReceiveTranslateOpen(userUid, mChatId, false);
                        MessageTranslateManage.getInstance().loadTranslateEntity(userUid, mChatId);
                        mBinding.sbAutoTranslate.setChecked(false);
                    }
                    if (languageVo != null) {
                        receiveLanguageVO = languageVo;
                        mBinding.tvTranslateSettingLanguage.setText(receiveLanguageVO.getContent());
                    }
                    // Passing true makes saveEntity upload and show the success toast.
                    if (receiveChannelVO != null && receiveLanguageVO != null) {
                        saveEntity(receiveChannelVO, receiveLanguageVO, true);
                    }
                }
            }
        });
        // The popup is not moved up by the keyboard and leaves room for the navigation bar.
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .hasNavigationBar(true)
                .asCustom(selectPopup)
                .show();
    }

    /**
     * Turning off writes only the open flag. Turning on writes the flag plus the current channel
     * and language. Both paths reload the message translate entity, upload, and redraw the receive
     * switch from storage.
     */
    public final void toggleAutoTranslate(boolean isOpen) {
        //是否打开自动翻译
        if (!isOpen) {
            TranslateManager.getInstance().setReceiveTranslateOpen(userUid, mChatId, isOpen);
            MessageTranslateManage.getInstance().loadTranslateEntity(userUid, mChatId);
            uploadTranslateConfig();
            refreshReceiveViews();
        } else {
            TranslateEntity translateEntity = TranslateManager.getInstance().getReceiveConfig(userUid, mChatId);
            if (translateEntity == null) {
                translateEntity = new TranslateEntity();
            }
            translateEntity.setOpenTranslate(isOpen);
            // receiveChannelVO and receiveLanguageVO must be non-null here; in this class, only
            // onAutoSwitchClick passes true, and only after checking both.
            translateEntity.setTranslateChannelCode(receiveChannelVO.getId());
            translateEntity.setTranslateChannelName(receiveChannelVO.getContent());
            translateEntity.setTranslateLanguageCode(receiveLanguageVO.getId());
            translateEntity.setTranslateLanguageName(receiveLanguageVO.getContent());
            TranslateManager.getInstance().saveReceiveConfig(userUid, mChatId, translateEntity);
            MessageTranslateManage.getInstance().loadTranslateEntity(userUid, mChatId);
            uploadTranslateConfig();
            refreshReceiveViews();
        }
    }

    /**
     * setSendTranslateOpen returns the updated send entity. refreshSendViews then redraws the
     * switch and labels from it before the upload.
     */
    public void toggleRealtime(boolean isAuto) {
        translateSendEntity = TranslateManager.getInstance().setSendTranslateOpen(userUid, mChatId, isAuto);
        refreshSendViews();
        uploadTranslateConfig();
    }


    /**
     * The chat id travels as the "mChatId" extra that initView reads.
     */
    public static void start(Context context, String chatId) {
        Intent intent = new Intent(context, TranslateSettingActivity.class);
        intent.putExtra("mChatId", chatId);
        context.startActivity(intent);
    }
}
