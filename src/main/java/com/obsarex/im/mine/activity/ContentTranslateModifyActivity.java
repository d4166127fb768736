/*
 * Lets the user choose the channel and target language used to translate received messages, as a
 * two-step flow on this one activity. In channel mode, all channels are listed, and confirming
 * opens another instance in language mode for the chosen channel. In language mode, only the
 * languages of channelId are listed, and confirming writes the channel and language into the
 * user's receive config. Both modes fetch the same channel-and-language list, preselect the saved
 * choice when it is present, and show the confirm button only once something is selected.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.message.MessageTranslateManage;
import com.obsarex.base.translate.TranslateEntity;
import com.obsarex.base.translate.TranslateManager;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.adapter.TranslateModifyRvAdapter;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.databinding.ActivityContentTranslateModifyBinding;
import com.obsarex.jimsdk.api.TranslateGetChannelAndLanguageListApi;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;

import java.util.ArrayList;
import java.util.List;

public class ContentTranslateModifyActivity extends BaseActivity<ActivityContentTranslateModifyBinding> {

    public String userUid;
    /**
     * True lists channels and labels the confirm button "next"; false lists the languages of
     * channelId and labels it "sure".
     */
    public boolean isTranslateChannel;
    public String channelId;
    public String channelName;
    public TranslateModifyRvAdapter adapter;
    /**
     * Carried unchanged from the channel step into the language step; when true, saving also turns
     * translation on.
     */
    public boolean openAuto;

    /**
     * Always puts isTranslateChannel false, so it opens the language step for the given channel.
     */
    public static void start(Context context, String channelId, String channelName, boolean openAuto) {
        Intent intent = new Intent(context, ContentTranslateModifyActivity.class);
        intent.putExtra("isTranslateChannel", false);
        intent.putExtra("channelId", channelId);
        intent.putExtra("channelName", channelName);
        intent.putExtra("openAuto", openAuto);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.rv);
        isTranslateChannel = getIntent().getBooleanExtra("isTranslateChannel", false);
        channelId = getIntent().getStringExtra("channelId");
        channelName = getIntent().getStringExtra("channelName");
        openAuto = getIntent().getBooleanExtra("openAuto", false);
        String title = getString(isTranslateChannel ? R.string.mine_ac_content_translate_bt_translate_channel : R.string.mine_ac_content_translate_bt_translate_to);
        setTitle(title);
        showRightTv(true);
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(ContentTranslateModifyActivity.this, R.color.color_4791FF));
        setRightTvText(getString(isTranslateChannel ? R.string.mine_next : R.string.mine_sure));
        setRightTvTextSize(16);
        // The confirm button stays hidden until onItemClick or the preselection in applyItems
        // selects an item.
        gone(vsRightTvMenu);

        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        // Falls back to an empty uid when no login info is stored.
        userUid = loginModel != null ? loginModel.getUserUID() : "";

        initAdapter();
        loadData();
    }

    private void initAdapter() {
        adapter = new TranslateModifyRvAdapter(new ArrayList<>());
        mBinding.rv.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);

    }

    private void loadData() {
        if (isTranslateChannel) {
            HttpEngine.request(this, new TranslateGetChannelAndLanguageListApi()
                            .setUserUid(userUid)
                    , new SimpleHttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new HttpListener<>()) {
                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // Even on failure the adapter is given an empty list, so the screen
                            // clears and nothing is preselected.
                            applyItems(new ArrayList<>());
                        }

                        @Override
                        public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                            final List<TranslateModifyRvAdapter.ModifyVO> items = new ArrayList<>();
                            if (result.getData() != null) {
                                for (final TranslateGetChannelAndLanguageListApi.Response iter : result.getData()) {
                                    items.add(new TranslateModifyRvAdapter.ModifyVO(iter.getChannelCode(), iter.getChannelName()));
                                }
                            }
                            applyItems(items);
                        }
                    });
        } else {
            HttpEngine.request(this
                    , new TranslateGetChannelAndLanguageListApi()
                            .setUserUid(userUid)
                    , new SimpleHttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new HttpListener<>()) {
                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            applyItems(new ArrayList<>());
                        }

                        @Override
                        public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                            // The channel is found with indexOf using a probe whose only field set
                            // is channelCode, so the match depends on Response's equals. With no
                            // match the list stays empty.
                            final TranslateGetChannelAndLanguageListApi.Response data = new TranslateGetChannelAndLanguageListApi.Response();
                            data.setChannelCode(channelId);
                            int idx;
                            final List<TranslateModifyRvAdapter.ModifyVO> items = new ArrayList<>();
                            if (result.getData() != null && ((idx = result.getData().indexOf(data)) >= 0)) {
                                final TranslateGetChannelAndLanguageListApi.Response iter = result.getData().get(idx);
                                for (final TranslateGetChannelAndLanguageListApi.Response.LangTableDTO i : iter.getLangTable()) {
                                    items.add(new TranslateModifyRvAdapter.ModifyVO(i.getLanguageCode(), i.getLanguageName()));
                                }
                            }
                            applyItems(items);
                        }
                    });

        }
    }


    @Override
    public void onEvent() {
        click(mTvRightSubTitle, v -> onConfirmClick(v));
    }

    /**
     * Confirming with nothing selected does nothing.
     */
    private void onConfirmClick(View view) {
        TranslateModifyRvAdapter.ModifyVO item = adapter.getSelected();
        if (item != null) {
            saveSelection(item);
        }
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        final TranslateModifyRvAdapter.ModifyVO item = adapter.getItemOrNull(position);
        if (item == null) {
            return;
        }
        adapter.setSelected(item);
        visible(vsRightTvMenu);
    }

    /**
     * Sets the rows, then looks up the saved receive config stored under the empty key. Channel
     * mode preselects the saved channel. Language mode preselects the saved language only when the
     * saved channel equals channelId, so a language chosen under another channel is not carried
     * over. The target is selected only if the loaded items contain an equal ModifyVO.
     */
    public final void applyItems(List<TranslateModifyRvAdapter.ModifyVO> items) {
        adapter.setList(items);
        TranslateEntity tdata = TranslateManager.getInstance().getReceiveConfig(userUid, "");
        if (tdata == null) {
            return;
        }
        TranslateModifyRvAdapter.ModifyVO target = null;
        if (isTranslateChannel) {
            if (TextUtils.isEmpty(tdata.getTranslateChannelCode()) || TextUtils.isEmpty(tdata.getTranslateChannelName())) {
                return;
            }
            target = new TranslateModifyRvAdapter.ModifyVO(tdata.getTranslateChannelCode(), tdata.getTranslateChannelName());
        } else {
            if (TextUtils.isEmpty(tdata.getTranslateLanguageCode()) || TextUtils.isEmpty(tdata.getTranslateLanguageName())) {
                return;
            }
            if (channelId.equals(tdata.getTranslateChannelCode())) {
                target = new TranslateModifyRvAdapter.ModifyVO(tdata.getTranslateLanguageCode(), tdata.getTranslateLanguageName());
            } else {
                return;
            }
        }
        if (items.contains(target)) {
            adapter.setSelected(target);
            visible(vsRightTvMenu);
        }
    }

    /**
     * Channel mode opens a language-mode instance for the chosen id and name and leaves this one
     * open. Language mode loads the saved config, or creates one when none exists. openTranslate
     * is only ever set to true here, never cleared. The channel and language are written, the
     * config is saved, and MessageTranslateManage reloads it so the new settings take effect.
     */
    public final void saveSelection(TranslateModifyRvAdapter.ModifyVO item) {
        if (isTranslateChannel) {
            ContentTranslateModifyActivity.start(ContentTranslateModifyActivity.this,
                    item.getId(),
                    item.getContent(),
                    openAuto
            );
        } else {
            TranslateEntity tdata = TranslateManager.getInstance().getReceiveConfig(userUid, "");
            if (tdata == null) {
                tdata = new TranslateEntity();
            }
            if (openAuto) {
                tdata.setOpenTranslate(true);
            }
            tdata.setTranslateChannelCode(this.channelId);
            tdata.setTranslateChannelName(this.channelName);
            tdata.setTranslateLanguageCode(item.getId());
            tdata.setTranslateLanguageName(item.getContent());
            TranslateManager.getInstance().saveReceiveConfig(userUid, "", tdata);
            MessageTranslateManage.getInstance().loadTranslateEntity(userUid, "");
            ToastUtil.show(R.string.set_success);
            // Finishes every open instance of this activity class, so the channel step closes
            // together with the language step.
            ActivityUtils.finishActivity(ContentTranslateModifyActivity.class);
        }
    }

}
