/*
 * Shows one chat's history as tabbed pages: start and startWithHistoryOptions pack extras into an
 * intent, and initView reads them back and passes them to PageAdapter, whose pages fill a
 * ViewPager tied to the tab bar. Each launcher sets a different subset of flags, and any extra it
 * leaves out reads as false. The back button only finishes the activity.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.PageAdapter;
import com.obsarex.im.chat.databinding.ActivityChatHistoryBinding;

import java.util.Arrays;

/**
 * 聊天记录
 */
public class ChatHistoryActivity extends BaseActivity<ActivityChatHistoryBinding> {

    public PageAdapter pagerAdapter;
    public String chatId;
    public boolean isGroup;
    public String avatar;
    public boolean isGroupHistory;
    public boolean isContactDisabled;
    public boolean isFileHelperHistory;
    public boolean isCloseSearchUser;

    /**
     * Sets only isFileHelperHistory among the history flags; isGroupHistory, isContactDisabled and
     * isCloseSearchUser then read as false in initView.
     */
    public static void start(Context context, String chatId, boolean isGroup, String avatar,  boolean isFileHelperHistory) {
        Intent intent = new Intent(context, ChatHistoryActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isFileHelperHistory", isFileHelperHistory);
        context.startActivity(intent);
    }
    /**
     * Does not set isFileHelperHistory, so that flag reads as false for activities opened this
     * way.
     */
    public static void startWithHistoryOptions(Context context, String chatId, boolean isGroup, String avatar,
                                               boolean isGroupHistory, boolean isContactDisabled, boolean isCloseSearchUser) {
        Intent intent = new Intent(context, ChatHistoryActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isGroupHistory", isGroupHistory);
        intent.putExtra("isContactDisabled", isContactDisabled);
        intent.putExtra("isCloseSearchUser", isCloseSearchUser);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.chatHistoryVp);
        setTitle(getString(R.string.chat_history_title));
        chatId = getIntent().getStringExtra("chatId");
        avatar = getIntent().getStringExtra("avatar");
        isGroupHistory = getIntent().getBooleanExtra("isGroupHistory", false);
        isContactDisabled = getIntent().getBooleanExtra("isContactDisabled", false);
        isFileHelperHistory = getIntent().getBooleanExtra("isFileHelperHistory", false);
        // Without the extra a chat is treated as one to one.
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        isCloseSearchUser = getIntent().getBooleanExtra("isCloseSearchUser", false);

        // Tab titles come from chat_history_tab, and every intent flag is forwarded to
        // PageAdapter. The history opens with no search keyword (the avatar is no keyword).
        String[] tabArray = getResources().getStringArray(R.array.chat_history_tab);

        pagerAdapter = new PageAdapter(getSupportFragmentManager(), Arrays.asList(tabArray),chatId,isGroup,null,isGroupHistory,isContactDisabled,isFileHelperHistory,isCloseSearchUser);
        mBinding.chatHistoryVp.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tab bar has the pager's pages to mirror.
        mBinding.chatHistoryTab.setupWithViewPager(mBinding.chatHistoryVp);
    }


    @Override
    public void onEvent() {
        // mIvLeftBack comes from BaseActivity; tapping it closes the history screen.
        click(mIvLeftBack, this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

}
