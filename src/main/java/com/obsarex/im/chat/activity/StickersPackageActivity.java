/*
 * Opened through start() with a chat id and a package id in the intent. initView() reads them,
 * fetches the package detail and fills the title and a four-column grid of stickers; the add
 * button asks the server to add the package for the user. Both requests go through HttpEngine tied
 * to this activity, and only their successful replies change the views.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.FrgStickersMallFeaturedRvAdapter;
import com.obsarex.im.chat.api.StickersPackageDetailApi;
import com.obsarex.im.chat.api.StickersPackageUsedAddApi;
import com.obsarex.im.chat.bean.StickersPackageBean;
import com.obsarex.im.chat.databinding.ActivityStickersPackageBinding;
import com.obsarex.im.chat.utils.EmojiManage;
import com.obsarex.im.chat.utils.UserInfoUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;

/**
 * The sticker package a sticker message came from: its stickers, and adding it to the user's
 * emoji panel.
 */
public class StickersPackageActivity extends BaseActivity<ActivityStickersPackageBinding> {

    /**
     * Set from the intent in initView(), before either request reads packageId.
     */
    public String chatId;
    public String packageId;
    public FrgStickersMallFeaturedRvAdapter adapter = new FrgStickersMallFeaturedRvAdapter(true);

    /**
     * The extra keys here must match the ones read in initView().
     */
    public static void start(Context context, String chatId, String packageId) {
        Intent intent = new Intent(context, StickersPackageActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("packageId", packageId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.chat_emoji_package));
        chatId = getIntent().getStringExtra("chatId");
        packageId = getIntent().getStringExtra("packageId");
        // Four stickers per row.
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.rv.setAdapter(adapter);
        HttpEngine.request(this, new StickersPackageDetailApi().setUserUid(UserInfoUtil.getUserUid()).setStickersSetId(packageId),
                new SimpleHttpCallback<HttpData<StickersPackageBean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<StickersPackageBean> data) {
                        // A reply without data leaves the page empty and shows no error.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        mBinding.tvTitle.setText(data.getData().getName());
                        adapter.setList(data.getData().getStickers());
                    }
                });
    }

    @Override
    public void onEvent() {
        // click() from the base activity wires the add button to onAddClick.
        click(mBinding.btAdd, this::onAddClick);
    }

    private void onAddClick(View view) {
        HttpEngine.request(this, new StickersPackageUsedAddApi().setUserUid(UserInfoUtil.getUserUid()).setStickersSetId(packageId),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Disabling the button after success stops this page from adding the same
                        // package twice; a failed request leaves it enabled for another try.
                        mBinding.btAdd.setEnabled(false);
                        mBinding.btAdd.setText(R.string.chat_emoji_added);
                        ToastUtil.showResource(R.string.chat_link_toast_add_success);
                        // Announces through EmojiManage that the user's packages changed.
                        EmojiManage.getInstance().notifyPackagesChanged();
                    }
                });
    }
}
