/*
 * Shows and edits a group's notice, and routes an edited notice to publishing or to translation.
 * The screen is opened through launch, and initView parses the notice JSON from the intent. Plain
 * members (role 0) get a read-only view of the text in their locale's language; any other role can
 * edit the original text. Publishing goes from the action popup through saveNotice to a modify or
 * create call, then finishWithNoticeUpdated. The translation path runs through the channel popup,
 * the language popup and the submit check into GroupNoticeTranslateActivity. The fields channelId,
 * translateContentMap and selectedLanguages carry the state that these steps share.
 */
package com.obsarex.im.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.utils.DimenUtils;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.TranslateModifyRvNoticeAdapter;
import com.obsarex.im.chat.databinding.ActivityGroupNoticeBinding;
import com.obsarex.im.chat.pop.GroupNoticeActionPop;
import com.obsarex.im.chat.pop.NoticeTranslatePopup;
import com.obsarex.im.chat.utils.ChatBusinessTaskUtils;
import com.obsarex.im.chat.utils.TranslateLanguageHelper;
import com.obsarex.jimsdk.api.TranslateGetChannelAndLanguageListApi;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupNoticeCreateListener;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.owen.im.callback.interfaces.GroupOperateListener;
import com.owen.im.internal.connect.db.model.GroupEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupNoticeActivity extends BaseActivity<ActivityGroupNoticeBinding> {

    public String chatId;
    public String groupNotice;
    /**
     * 0 marks a plain member, who gets a read-only view with no translation controls; any other
     * value unlocks editing and publishing.
     */
    public int groupRole = 0;

    public String languageNames;

    /**
     * Language code to translated text, parsed from the notice's translate content; its
     * "channelId" key also holds the stored channel. Null or empty when the notice has no usable
     * translations.
     */
    public LinkedTreeMap<String, String> translateContentMap;

    /**
     * Languages that will be passed to the translation editor; replaced whenever a language load
     * or a popup confirmation finishes.
     */
    public List<TranslateModifyRvNoticeAdapter.ModifyVO> selectedLanguages = new ArrayList<>();

    /**
     * Channel code currently chosen; it starts from the notice's stored channel and changes when
     * the user picks another.
     */
    public String channelId;
    public String translateChannelId;

    public String noticeId;

    public NoticeTranslatePopup channelPopup;
    public NoticeTranslatePopup languagePopup;

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());
        showRightTv(false);
        setTitle(getString(R.string.group_notice));
        // groupRole must be read before the notice is parsed, because resolveNoticeContent chooses
        // original or translated text by role.
        chatId = getIntent().getStringExtra("chatId");
        groupRole = getIntent().getIntExtra("groupRole", 0);
        groupNotice = getIntent().getStringExtra("groupNotice");
        if (groupNotice == null) {
            groupNotice = "";
        } else {
            // The extra is the notice's JSON, not plain text; after this step groupNotice holds
            // only the text to display.
            GroupEntity.GroupNoticeDTO notice = GsonUtils.getGson().fromJson(groupNotice, GroupEntity.GroupNoticeDTO.class); // 解析好了
            groupNotice = resolveNoticeContent(notice);
        }
        noticeId = getIntent().getStringExtra("noticeId");

        if (groupRole == 0) {
            // Collapsing the input to zero height, and disabling it, leaves plain members with no
            // visible editor.
            mBinding.noticeInput.getLayoutParams().height = 0;
            mBinding.noticeInput.setEnabled(false);
            mBinding.llTranslate.setVisibility(View.GONE);
            mBinding.tvSubmitTranslate.setVisibility(View.GONE);
            mBinding.tvPublishOriginal.setVisibility(View.GONE);
        } else {
            mBinding.noticeInput.getLayoutParams().height = DimenUtils.dp2px(268);
            mBinding.noticeInput.setEnabled(true);
            if (SpManager.translateSwitch) {
                mBinding.llTranslate.setVisibility(View.VISIBLE);
                // Channel name and preselected languages are fetched only when the notice already
                // carried translations; otherwise the user must pick a channel first.
                if (groupNotice != null && translateContentMap != null) {
                    loadChannelName();
                    loadTranslateLanguages(true);
                }
                mBinding.tvSubmitTranslate.setVisibility(View.VISIBLE);
            } else {
                mBinding.llTranslate.setVisibility(View.GONE);
            }
            mBinding.tvPublishOriginal.setVisibility(View.VISIBLE);
        }

        // The translation switch can change while this screen is open, so its event re-runs the
        // same visibility logic.
        LiveDataBus.getInstance().with("updateTranslateSwitch").observe(this, arg -> {
            onTranslateSwitchChanged(arg);
        });
    }

    /**
     * Fetches every channel with its languages, then builds the selection for the current channel.
     * With updateSelected true, it preselects each language that already has non-empty text in
     * translateContentMap, for example "fr" only if the map holds French text. With false, it
     * preselects "en" alone, as the default after a channel change.
     */
    public final void loadTranslateLanguages(boolean updateSelected) {
        HttpEngine.postWithOwner(this, new TranslateGetChannelAndLanguageListApi().setUserUid(JIMSdk.getInstance().getConfig().getUserUid()), new SimpleHttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new HttpListener<>()) {

            @Override
            public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                List<TranslateModifyRvNoticeAdapter.ModifyVO> modifyVOS = new ArrayList<>();
                if (result.getData() != null) {
                    TranslateGetChannelAndLanguageListApi.Response arg = new TranslateGetChannelAndLanguageListApi.Response();
                    arg.setChannelCode(channelId);
                    // indexOf finds the entry equal to a probe that carries only channelId, so the
                    // match depends on how Response defines equality. If no entry matches, the
                    // selection becomes empty.
                    int index = result.getData().indexOf(arg);
                    if (index >= 0) {
                        arg = result.getData().get(index);
                        for (TranslateGetChannelAndLanguageListApi.Response.LangTableDTO lang : arg.getLangTable()
                        ) {
                            if (updateSelected) { // 更新对应的翻译语言选中状态
                                if (translateContentMap != null && !TextUtils.isEmpty(translateContentMap.get(lang.getLanguageCode()))) { // 有翻译数据则赋值
                                    modifyVOS.add(new TranslateModifyRvNoticeAdapter.ModifyVO(lang.getLanguageCode(), lang.getLanguageName(), true));
                                }
                            } else {
                                if ("en".equals(lang.getLanguageCode())) {
                                    modifyVOS.add(new TranslateModifyRvNoticeAdapter.ModifyVO(lang.getLanguageCode(), lang.getLanguageName(), true));
                                }
                            }
                        }
                    }
                }
                selectedLanguages = modifyVOS;
                // Runs even when the data is null or no channel matched, so the language label is
                // cleared rather than left stale.
                languageNames = applySelectedLanguages(selectedLanguages); // 通知内容翻译显示
            }

            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.showError(e);
            }
        });
    }

    /**
     * Joins the names with "、"; for example, ["English", "French"] gives "English、French", and an
     * empty list gives "". The list is stored as the current selection, and the label is set too,
     * because goToTranslateEditor checks that label.
     */
    public final String applySelectedLanguages(List<TranslateModifyRvNoticeAdapter.ModifyVO> selectedLanguages) {
        String languageNames = "";
        for (int i = 0; i < selectedLanguages.size(); i++) {
            if (i != selectedLanguages.size() - 1) {
                languageNames += selectedLanguages.get(i).getName() + "、";
            } else {
                languageNames += selectedLanguages.get(i).getName();
            }
        }
        this.selectedLanguages = selectedLanguages;
        mBinding.tvLanguage.setText(languageNames);
        return languageNames;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onEvent() {
        // The back arrow closes the screen without setting a result.
        click(mIvLeftBack, v -> onBackClick(v));

        click(mBinding.tvPublishOriginal, v -> onPublishClick(v));

        // 选择翻译渠道
        click(mBinding.llTranslateChannel, v -> onTranslateChannelClick(v));
        // 选择翻译语言
        click(mBinding.llTranslateLanguage, v -> onLanguageClick(v));
        // 提交翻译
        click(mBinding.tvSubmitTranslate, v -> onTranslateSubmitClick(v));

        // Shows any existing text and sets the counter against the 1000-character limit shown in
        // its label, for example "12/1000".
        if (!TextUtils.isEmpty(groupNotice) && groupNotice.length() > 0) {
            mBinding.noticeInput.setText(groupNotice);
            mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, groupNotice.length() + "", "1000"));
        } else {
            mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, "0", "1000"));
        }
        // The touch handler lets the tall input scroll inside its scrolling parent.
        mBinding.noticeInput.setOnTouchListener((v, event) -> onNoticeInputTouch(v, event));
        mBinding.noticeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters of the whole text after each edit, not the size of the change.
                int len = s.toString().length();
                mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, len + "", "1000"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public CustomRightPrimaryPopup rightPrimaryPopup = null;

    /**
     * Makes the counter visible on first touch. It then asks the parent not to steal the gesture
     * until ACTION_UP, so scrolling inside the input is not taken over by the parent. Returning
     * false leaves normal focus, cursor and scroll handling to the input itself.
     */
    public final boolean onNoticeInputTouch(View view, MotionEvent event) {
        if (view.getId() == mBinding.noticeInput.getId()) {
            if (mBinding.noticeCount.getVisibility() != View.VISIBLE) {
                mBinding.noticeCount.setVisibility(View.VISIBLE);
            }
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPublishClick(View view) {
        // Only whitespace counts as empty here, but the untrimmed text is what gets published.
        if (TextUtils.isEmpty(mBinding.noticeInput.getText().toString().trim())) {
            ToastUtil.showText(getString(R.string.chat_notice_translate_tips));
        } else {
            showActionPopup(mBinding.noticeInput.getText().toString());
        }

    }

    /**
     * Request code used by launch; onActivityResult matches on the same value.
     */
    private static final int RESULT_CODE_UPDATE = 107;
    /**
     * Every extra stays optional. A null groupNotice opens a blank editor, and saveNotice then
     * creates a new notice instead of modifying one.
     */
    public static void launch(Activity mActivity, String chatId, int groupRole, String groupNotice, String noticeId) {
        Intent launchIntent = new Intent(mActivity, GroupNoticeActivity.class);
        launchIntent.putExtra("chatId", chatId); // 聊天id
        launchIntent.putExtra("groupRole", groupRole);
        launchIntent.putExtra("groupNotice", groupNotice);
        launchIntent.putExtra("noticeId", noticeId);
        mActivity.startActivityForResult(launchIntent, RESULT_CODE_UPDATE);
    }

    /**
     * An empty content returns without a popup. The toast appears only when editing an existing
     * notice, because clearing one cannot be published.
     */
    public final void showActionPopup(String content) {
        if (TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(groupNotice)) {
                ToastUtil.showResource(R.string.group_notice_empty_tips);
            }
            return;
        }
        // Each action maps to a (sendMsg, isTop) pair: pin only (false, true), send and pin (true,
        // true), send only (true, false).
        GroupNoticeActionPop actionPop = new GroupNoticeActionPop(this).setActionListener(new GroupNoticeActionPop.OnActionListener() {
            @Override
            public void onSetTop() {
                saveNotice(content, false, true);
            }

            @Override
            public void onSendChatAndSetTop() {
                saveNotice(content, true, true);
            }

            @Override
            public void onSendChat() {
                saveNotice(content, true, false);
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this)
                .isLightStatusBar(!UiModeUtil.isDarkMode(this))
                .hasNavigationBar(false).offsetY(-getNavigationBarHeightApi15()).isDarkTheme(UiModeUtil.isDarkMode(this));
        BasePopupView basePopupView = builder.asCustom(actionPop);
        basePopupView.show();
    }

    /**
     * A non-empty groupNotice means a notice already exists, so it is modified by noticeId;
     * otherwise a new one is created. Both calls pass "" in the same slot after the content. On
     * failure the screen stays open and shows the message mapped from the error code.
     */
    public final void saveNotice(String content, boolean sendMsg, boolean isTop) {
        if (!TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(groupNotice)) {
                ChatBusinessTaskUtils.getInstance().modifyGroupNotice(chatId, noticeId, content, "", sendMsg, isTop, new GroupOperateListener() {
                    @Override
                    public void onSuccess() {
                        finishWithNoticeUpdated(content, getString(R.string.chat_link_toast_modify_success));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showText(BusinessCodeManager.getInstance().getMessage(code, msg));
                    }
                });
            } else {
                ChatBusinessTaskUtils.getInstance().createGroupNotice(chatId, content, "", sendMsg, isTop, new GroupNoticeCreateListener() {

                    @Override
                    public void onSuccess(String notice) {
                        finishWithNoticeUpdated(content, getString(R.string.publish_success));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showText(BusinessCodeManager.getInstance().getMessage(code, msg));
                    }
                });
            }
        }
    }

    /**
     * The "updateGroupNotice" event lets observers elsewhere refresh. RESULT_OK tells the screen
     * that launched this one that the notice changed.
     */
    public final void finishWithNoticeUpdated(String content, String toast) {
        ToastUtil.showText(toast);
        LiveDataBus.getInstance().with("updateGroupNotice").setValue(true);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a child screen reports success for request 102 or 107, this screen closes with
        // RESULT_OK as well, so the change reaches the screen that launched it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102 || requestCode == 107) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * The event payload is ignored; the current value of SpManager.translateSwitch decides. Unlike
     * initView, turning the switch off here also hides the submit button.
     */
    private void onTranslateSwitchChanged(Object aBoolean) {
        if (groupRole == 0) { // 普通群成员无此开关
        } else {
            if (SpManager.translateSwitch) {
                mBinding.llTranslate.setVisibility(View.VISIBLE);
                if (groupNotice != null && translateContentMap != null) {
                    loadChannelName();
                    loadTranslateLanguages(true);
                }
                mBinding.tvSubmitTranslate.setVisibility(View.VISIBLE);
            } else {
                mBinding.llTranslate.setVisibility(View.GONE);
                mBinding.tvSubmitTranslate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the same channel list request as loadTranslateLanguages, but only to show the name of
     * the stored channel. The label is left unchanged when no entry matches.
     */
    public final void loadChannelName() {
        HttpEngine.postWithOwner(this,
                new TranslateGetChannelAndLanguageListApi().setUserUid(JIMSdk.getInstance().getConfig().getUserUid()),
                new SimpleHttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new HttpListener<>()) {

                    @Override
                    public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                        if (result.getData() != null) {
                            TranslateGetChannelAndLanguageListApi.Response arg = new TranslateGetChannelAndLanguageListApi.Response();
                            arg.setChannelCode(channelId);
                            int index = result.getData().indexOf(arg);
                            if (index >= 0) {
                                arg = result.getData().get(index);
                                mBinding.tvChannel.setText("" + arg.getChannelName());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.showError(e);
                    }
                });
    }

    // 解析通知国际化内容
    private String resolveNoticeContent(GroupEntity.GroupNoticeDTO noticeDTO) {
        // content starts as the original text, which stays the result for editors and for members
        // when the notice has no translations.
        if (noticeDTO == null) {
            return "";
        }
        String content = "";
        // If parsing throws, this empty map remains, and channelId keeps its previous value.
        translateContentMap = new LinkedTreeMap();
        content = noticeDTO.getContent();
        try {
            Gson gson = new Gson();
            String translateContent = noticeDTO.getTranslateContent();
            translateContentMap = gson.fromJson(translateContent, new TypeToken<LinkedTreeMap<String,Object>>() {}.getType());
            channelId = translateContentMap.get("channelId");
            translateChannelId = translateContentMap.get("channelId");
        } catch (Exception e) {
            e.getMessage();
        }

        if (groupRole == 0) { // 普通群成员看替换的内容
            if (!TextUtils.isEmpty(noticeDTO.getTranslateContent())) {
                if (translateContentMap != null) {
                    String shortLanguage;

                    // For most locales the code comes from country plus language. For Chinese, the
                    // tag is cut to its first two characters when it is 4 or longer, so "zh-TW"
                    // becomes "zh" before the tag lookup.
                    String countryLanguage = Locale.getDefault().getCountry();
                    String language = Locale.getDefault().getLanguage();
                    shortLanguage = TranslateLanguageHelper.getLanguageCode(countryLanguage, language);
                    if ("zh".equals(language)) {
                        String country = Locale.getDefault().toLanguageTag(); // "zh-Hans-HK"
                        if (country.length() >= 4) {
                            country = country.substring(0, 2);
                        }
                        shortLanguage = TranslateLanguageHelper.getLanguageCodeByTag(country);
                    }
                    if (!TextUtils.isEmpty(shortLanguage)) {
                        // Tries the exact code first, then the listed alternate keys, and falls
                        // back to "en" when nothing was found.
                        content = translateContentMap.get(shortLanguage);
                        switch (shortLanguage) {
                            case "lb": // 卢森堡语获取是lb
                                if (TextUtils.isEmpty(content)) {
                                    content = translateContentMap.get("lbb");
                                }
                                break;
                            case "no": // 挪威语获取是no + nor
                                if (TextUtils.isEmpty(content)) {
                                    content = translateContentMap.get("nor");
                                }
                                break;
                        }
                    }
                    if (TextUtils.isEmpty(content)) {
                        content = translateContentMap.get("en");
                    }

                }
            }
        } else { // 有管理权限群成员看原文
            content = noticeDTO.getContent();
        }

        return content;
    }


    /**
     * The popup is built once, with the channelId current at that moment, and reused afterwards.
     * Picking a channel clears the language selection and its label, since those belong to the old
     * channel.
     */
    private void onTranslateChannelClick(View view) {
        if (channelPopup == null) {
            channelPopup = new NoticeTranslatePopup(GroupNoticeActivity.this, true, channelId, null);
            channelPopup.setOnClickListener(new NoticeTranslatePopup.OnClickListener() {
                @Override
                public void onItemSelected(TranslateModifyRvNoticeAdapter.ModifyVO modifyVO) {
                    channelId = modifyVO.getId();
                    mBinding.tvChannel.setText(modifyVO.getName() + ""); // 修改渠道
                    mBinding.tvLanguage.setText("");
                    selectedLanguages.clear();
                    // An existing language popup only needs the new channel id. Without one, a
                    // fresh load preselects "en" for the new channel.
                    if (languagePopup != null) { // 修改渠道后，已有数据清除，并更新渠道id即可
                        languagePopup.setChannelId(channelId);
                    } else {
                        loadTranslateLanguages(false); // 重新加载数据
                    }
                }

                @Override
                public void onSelectionConfirmed(List<TranslateModifyRvNoticeAdapter.ModifyVO> selectedLanguages) {
                }
            });
        }

        XPopup.Builder builder = new XPopup.Builder(this);

        builder
                .hasNavigationBar(false).hasShadowBg(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }
                })
                .atView(mBinding.llTranslateChannel).popupPosition(PopupPosition.Bottom).asCustom(channelPopup).show();
    }

    private void onLanguageClick(View view) {
        // The channel label, not channelId, decides whether a channel was chosen; it is filled by
        // loadChannelName or by a pick in the channel popup.
        if (TextUtils.isEmpty(mBinding.tvChannel.getText())) {
            ToastUtil.showText(getString(R.string.chat_notice_select_channel_first));
        } else {
            if (languagePopup == null) {
                // The popup receives translateContentMap once, at creation, so later changes to
                // the map do not reach it.
                languagePopup = new NoticeTranslatePopup(GroupNoticeActivity.this, false, channelId, translateContentMap);
                languagePopup.setOnClickListener(new NoticeTranslatePopup.OnClickListener() {
                    @Override
                    public void onItemSelected(TranslateModifyRvNoticeAdapter.ModifyVO modifyVO) {

                    }

                    @Override
                    public void onSelectionConfirmed(List<TranslateModifyRvNoticeAdapter.ModifyVO> selectedLanguages) {
                        // The confirmed list becomes selectedLanguages and refreshes the label.
                        applySelectedLanguages(selectedLanguages);
                    }
                });
            }
            XPopup.Builder builder = new XPopup.Builder(this);
            builder
                    .hasNavigationBar(false).hasShadowBg(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                        }
                    })
                    .atView(mBinding.llTranslateLanguage).popupPosition(PopupPosition.Bottom).asCustom(languagePopup).show();
        }
    }

    /**
     * Needs non-blank text, a channel and at least one language before the editor opens; each
     * missing part gets a toast.
     */
    private void onTranslateSubmitClick(View view) {
        if (TextUtils.isEmpty(mBinding.noticeInput.getText().toString().trim())) {
            ToastUtil.showText(getString(R.string.chat_notice_translate_tips));
        } else {
            if (TextUtils.isEmpty(channelId) || selectedLanguages == null || selectedLanguages.size() == 0) {
                ToastUtil.showText(getString(R.string.chat_notice_translate_setting_title));
            } else {
                goToTranslateEditor();
            }
        }
    }

    /**
     * The label is checked again because it can be cleared separately from the list, for example
     * by a channel pick. The editor gets the trimmed text and the selected languages serialized to
     * JSON.
     */
    public final void goToTranslateEditor() {
        String languageName = mBinding.tvLanguage.getText().toString();
        if (TextUtils.isEmpty(languageName)) {
            ToastUtil.showText(getString(R.string.chat_notice_translate_setting_title));
            return;
        }
        GroupNoticeTranslateActivity.start(this, chatId, groupNotice, noticeId,  channelId, mBinding.noticeInput.getText().toString().trim(), GsonUtils.getGson().toJson(selectedLanguages));
    }
}
