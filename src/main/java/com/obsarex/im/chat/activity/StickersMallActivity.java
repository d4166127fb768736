/*
 * Shows a two-tab stickers store: a tab layout is linked to a view pager whose adapter gets the
 * tab titles and the chat id passed in by startActivity.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.AcStickersMallPageAdapter;
import com.obsarex.im.chat.databinding.ActivityStickersMallBinding;

import java.util.Arrays;

public class StickersMallActivity extends BaseActivity<ActivityStickersMallBinding> {

    public AcStickersMallPageAdapter pagerAdapter;

    public String chatId;

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.vp);
        setTitle(getString(R.string.chat_stickers_mall));
        chatId = getIntent().getStringExtra("chatId");
        // The title order sets the tab order, emoji packages first and featured stickers second;
        // the adapter also receives chatId, which is null if the extra is missing.
        String[] mTitleList = new String[]{StringUtils.getString(R.string.chat_emoji_package), StringUtils.getString(R.string.chat_stickers_featured)};
        pagerAdapter = new AcStickersMallPageAdapter(getSupportFragmentManager(), Arrays.asList(mTitleList), chatId);
        mBinding.vp.setAdapter(pagerAdapter);
        mBinding.tb.setupWithViewPager(mBinding.vp);
    }

    @Override
    public void onEvent() {

    }

    /**
     * Puts chatId under the same "chatId" key that initView reads back.
     */
    public static void startActivity(Context context, String chatId) {
        Intent intent = new Intent(context, StickersMallActivity.class);
        intent.putExtra("chatId", chatId);
        context.startActivity(intent);
    }
}
