/*
 * Translates a group notice's original text into every language listed in a JSON array passed with
 * the intent, and shows one row per language. It then publishes the text with its translations,
 * either as a new group notice or as an edit of an existing one. initView decodes the list, fills
 * the adapter and sends one translation request per entry. Each response, success or failure,
 * writes into its entry in place and adds to finishedCount, and the publish button stays disabled
 * until that count equals the list size. A publish menu then chooses between sending as a chat
 * message and pinning, and doPublish packs the error-free translations into a JSON map keyed by
 * language. A broadcast that finds the translate switch off closes the screen.
 */
package com.obsarex.im.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.TranslateToApi;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupNoticeTranslateAdapter;
import com.obsarex.im.chat.adapter.TranslateModifyRvNoticeAdapter.ModifyVO;
import com.obsarex.im.chat.databinding.ActivityGroupNoticeTranslateBinding;
import com.obsarex.im.chat.pop.GroupNoticeActionPop;
import com.obsarex.im.chat.pop.GroupNoticeTranslateEditPop;
import com.obsarex.im.chat.utils.ChatBusinessTaskUtils;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupNoticeCreateListener;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.owen.im.callback.interfaces.GroupOperateListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class GroupNoticeTranslateActivity extends BaseActivity<ActivityGroupNoticeTranslateBinding> {
    private String chatId;
    private String groupNotice;
    private String noticeId;
    private String channelId;
    private String originalText;

    /**
     * Click positions from the adapter index straight into this list, so its order must match the
     * adapter's rows.
     */
    private List<ModifyVO> modifyList = new ArrayList<>();
    private GroupNoticeTranslateAdapter adapter;
    /**
     * Counts the entries whose request has come back, successful or not; onItemFinished compares
     * it with modifyList.size(), and a retry takes one off before resending.
     */
    private AtomicInteger finishedCount = new AtomicInteger();


    /**
     * Extras are plain strings, and languages must be a JSON array of ModifyVO for initView to
     * decode. The screen is started for a result with request code 107, and finishWithToast
     * answers with RESULT_OK after a publish.
     */
    public static void start(Activity activity, String chatId, String groupNotice, String noticeId, String channelId, String originalText , String languages){
        Intent intent = new Intent(activity, GroupNoticeTranslateActivity.class);
        intent.putExtra("chatId",chatId);
        intent.putExtra("groupNotice",groupNotice);
        intent.putExtra("noticeId",noticeId);
        intent.putExtra("mChannelId",channelId);
        intent.putExtra("originalText",originalText);
        intent.putExtra("languages",languages);
        activity.startActivityForResult(intent, 107);
    }


    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.recList);
        showRightTv(false);
        setTitle(getString(R.string.group_notice_translate));
        chatId = getIntent().getStringExtra("chatId");
        groupNotice = getIntent().getStringExtra("groupNotice");
        noticeId = getIntent().getStringExtra("noticeId");
        // A missing notice becomes empty, which doPublish and showPublishMenu read as no existing
        // notice, so a new one is created instead of modified.
        groupNotice = groupNotice==null?"":groupNotice;

        channelId = getIntent().getStringExtra("mChannelId");
        originalText = getIntent().getStringExtra("originalText");
        Gson gson = new Gson();
        String voListStr = getIntent().getStringExtra("languages");
        Type type = new TypeToken<List<ModifyVO>>() {
        }.getType();
        // Each decoded ModifyVO becomes one row and one translation request, in the order of the
        // JSON array.
        modifyList = gson.fromJson(voListStr, type);
        // The button starts disabled and only onItemFinished enables it, once every request has
        // come back.
        mBinding.noticePublish.setBackgroundResource(R.drawable.bg_title_right_btn_disable);
        mBinding.noticePublish.setEnabled(false);
        mBinding.tvOriginal.setText(originalText);
        mBinding.recList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupNoticeTranslateAdapter();
        mBinding.recList.setAdapter(adapter);
        adapter.setList(modifyList);
        // All requests go out at once, and responses may arrive in any order; each one updates
        // only its own entry.
        translateAll();
    }

    @Override
    public void onEvent() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if(view.getId() == R.id.ll_edit){
                    // translated is set on both success and failure, so hand editing opens only
                    // after that entry's request has returned.
                    if (modifyList .get(position).translated){
                        new XPopup.Builder(GroupNoticeTranslateActivity.this)
                                .hasNavigationBar(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(new GroupNoticeTranslateEditPop(GroupNoticeTranslateActivity.this, modifyList.get(position), new GroupNoticeTranslateEditPop.onSaveListener() {
                                    @Override
                                    public void onSave(String content) {
                                        // A non-empty manual edit clears the error so doPublish
                                        // will include the entry. An empty save keeps the earlier
                                        // code; for example, a failed entry saved as empty stays
                                        // left out.
                                        if(!TextUtils.isEmpty(content))modifyList.get(position).setErrorCode(0);
                                        modifyList.get(position).setContent(content);
                                        adapter.notifyItemChanged(position);
                                    }
                                }))
                                .show();
                    }
                }else if(view.getId() == R.id.ll_content){
                    // tapping a failed item retries, unless the text was rejected for its characters
                    if(modifyList.get(position).getErrorCode() > 0 && modifyList.get(position).getErrorCode() != 40422){
                        // A retry calls onItemFinished again when it ends, so the item is first
                        // taken out of finishedCount.
                        finishedCount.decrementAndGet();
                        requestTranslate(modifyList.get(position));
                    }
                }
            }
        });

        click(mBinding.noticePublish, this::onPublishClick);
        // The value sent on the bus is ignored; onTranslateSwitch reads SpManager.translateSwitch
        // itself.
        LiveDataBus.getInstance().with("updateTranslateSwitch").observe(this, this::onTranslateSwitch);
    }

    private void translateAll() {
        modifyList.forEach(this::translateItem);
    }

    private void translateItem(ModifyVO ModifyVO){
        requestTranslate(ModifyVO);
    }

    /**
     * Builds a map with channelId plus one language-to-content pair per entry whose error code is
     * 0, and sends it as JSON alongside the text. If the en entry has an error code above zero or
     * empty content, a toast naming that language stops the publish. For example, en failing with
     * 40422 and fr succeeding blocks publishing, even though fr alone would have been added.
     */
    private void doPublish(String text, boolean sendAsChatMessage,  boolean topAfterPublish) {

        Map data = new HashMap();
        data.put("channelId",channelId);
        ModifyVO failVO = null;
        for(int i = 0;i < adapter.getData().size();i++){
            // the English translation must be present before publishing
            if("en".equals(adapter.getData().get(i).getLanguage())
                        && (adapter.getData().get(i).getErrorCode() > 0 || TextUtils.isEmpty(adapter.getData().get(i).getContent()))){
                failVO = adapter.getData().get(i);
            }
            // Failed entries hold the failure message as their content, so they are filtered by
            // error code to keep those messages out of the published translations.
            if(adapter.getData().get(i).getErrorCode() == 0){
                data.put(adapter.getData().get(i).getLanguage(),adapter.getData().get(i).getContent());
            }
        }
        if (failVO != null){
            ToastUtil.showToast(getString(R.string.group_notice_translateing_empty_tips ,failVO.getLanguageName()));
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // This check runs after the map is built; an empty text returns without any feedback.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // A non-empty groupNotice means an existing notice is being edited, so it is modified by
        // noticeId; otherwise a new notice is created in chatId.
        if (!TextUtils.isEmpty(groupNotice)) {
            ChatBusinessTaskUtils.getInstance().modifyGroupNotice(chatId, noticeId, text, json, sendAsChatMessage, topAfterPublish, new GroupOperateListener() {
                @Override
                public void onSuccess() {
                    finishWithToast(getString(R.string.publish_success));
                }

                @Override
                public void onFail(int i, String s) {
                    ToastUtil.showToast(BusinessCodeManager.getInstance().getMessage(i, s));
                }
            });
        } else {
            ChatBusinessTaskUtils.getInstance().createGroupNotice(chatId, text, json, sendAsChatMessage, topAfterPublish, new GroupNoticeCreateListener() {
                @Override
                public void onSuccess(String s) {
                    finishWithToast(getString(R.string.publish_success));
                }

                @Override
                public void onFail(int i, String s) {
                    ToastUtil.showToast(BusinessCodeManager.getInstance().getMessage(i, s));
                }
            });
        }
    }

    // publishing is enabled once every language has returned a result
    private void onItemFinished(){
        // For example, with three languages the count reaches 3 on the third response and the
        // button turns on. Nothing disables it again, so it stays enabled while a retry is in
        // flight.
        finishedCount.set(finishedCount.get() + 1);
        if(finishedCount.get() == modifyList.size()){
            mBinding.noticePublish.setBackgroundResource(R.drawable.bg_title_right_btn_enable);
            mBinding.noticePublish.setEnabled(true);
        }
    }

    /**
     * Asks for originalText in the entry's language for this channel and the current user, then
     * writes the outcome into the same ModifyVO. The row is refreshed by finding that object in
     * the adapter's data, so it must be the instance the adapter holds.
     */
    private void requestTranslate(ModifyVO modifyVO){
        HttpEngine.request(new TranslateToApi().setContent(originalText).setChannelCode(channelId).setTo(modifyVO.getLanguage()).setUserUid(
                JIMSdk.getInstance().getConfig().getUserUid()), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                if (result.getData() != null) {
                    modifyVO.setContent(result.getData());
                    modifyVO.setErrorCode(0);
                    modifyVO.setTranslated(true);
                    adapter.notifyItemChanged(adapter.getData().indexOf(modifyVO));
                    onItemFinished();
                } else {
                    // A response without data takes the failure path, so the row shows the failure
                    // text instead of staying blank.
                    onFail(new IllegalArgumentException("result.getData() == null"));
                }
            }

            @Override
            public void onFail(Exception e) {
                String error = getString(R.string.chat_notice_translate_failed);
                // translated is set even on failure, so the user can still type the translation by
                // hand.
                modifyVO.setTranslated(true);
                // Code 1 marks a failure that carries no server code. A ResultException replaces
                // it with the server's code, and 40422 also switches to the characters message;
                // the row tap does not retry that code.
                modifyVO.setErrorCode(1);
                if (e instanceof ResultException) {
                    ResultException exception = (ResultException) e;
                    if (exception.getHttpData().getCode() == 40422){
                        error = getString(R.string.chat_notice_translate_failed_characters);
                    }
                    modifyVO.setErrorCode(exception.getHttpData().getCode());
                }
                modifyVO.setContent(error);
                adapter.notifyItemChanged(adapter.getData().indexOf(modifyVO));
                onItemFinished();
            }
        });
    }

    /**
     * Any value posted on the bus triggers the check, and the screen closes only when the switch
     * is now off.
     */
    private void onTranslateSwitch(Object o) {
        if (!SpManager.translateSwitch) {
            finish();
        }
    }




    /**
     * content is always originalText here. When it is empty, a toast appears only while editing an
     * existing notice; otherwise the method returns silently. Each menu action maps to doPublish
     * flags: pin only is false,true; send and pin is true,true; send only is true,false.
     */
    private void showPublishMenu(String content) {
        if (TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(groupNotice)) {
                ToastUtil.showResource(R.string.group_notice_empty_tips);
            }
            return;
        }
        GroupNoticeActionPop actionPop = new GroupNoticeActionPop(this)
                .setActionListener(new GroupNoticeActionPop.OnActionListener() {
                    @Override
                    public void onSetTop() {
                        doPublish(content, false, true);
                    }

                    @Override
                    public void onSendChatAndSetTop() {
                        doPublish(content, true, true);
                    }

                    @Override
                    public void onSendChat() {
                        doPublish(content, true, false);
                    }
                });
        new XPopup.Builder(this)
                .isLightStatusBar(!UiModeUtil.isDarkMode(this))
                .hasNavigationBar(false)
                .offsetY(-getNavigationBarHeightApi15())
                .isDarkTheme(UiModeUtil.isDarkMode(this))
                .asCustom(actionPop)
                .show();
    }

    /**
     * Posts true on updateGroupNotice so observers can refresh, and sets RESULT_OK for the caller
     * that started this screen.
     */
    private void finishWithToast(String msg) {
        ToastUtil.showToast(msg);
        LiveDataBus.getInstance().with("updateGroupNotice").setValue(true);
        setResult(RESULT_OK);
        finish();
    }

    private void onPublishClick(View view) {
        showPublishMenu(originalText);
    }
}
