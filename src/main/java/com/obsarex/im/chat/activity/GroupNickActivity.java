/*
 * Edits either the group's name or the current user's nickname inside the group, chosen by the
 * "isChangeGroupName" extra. initView sets the title and save button for the chosen mode, and
 * onEvent fills the input and attaches a watcher that keeps the character counter and save button
 * in step. onSaveClicked sends the text to the matching modify API. On success the local group
 * cache is updated, the new text is returned in the "content" extra with RESULT_OK, and the screen
 * finishes.
 */
package com.obsarex.im.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.GroupNameModifyApi;
import com.obsarex.im.chat.api.GroupNickNameModifyApi;
import com.obsarex.im.chat.databinding.ActivityGroupNickBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.owen.im.OIM;

/**
 * @Description: 群昵称界面
 */
public class GroupNickActivity extends BaseActivity<ActivityGroupNickBinding> {

    /**
     * nickname holds the starting text from the "content" extra; in group-name mode it is the
     * baseline that decides whether the save button appears.
     */
    private String chatId;
    private String nickname;

    // 是否改群名称
    private boolean changingGroupName = false;

    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("chatId");
        nickname = getIntent().getStringExtra("content");
        changingGroupName = getIntent().getBooleanExtra("isChangeGroupName", false);
        showRightTv(true);
        mTvRightSubTitle.setBackgroundResource(R.drawable.selector_title_right_btn);
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff_ffffff));
        setRightTvText(getString(R.string.menu_save));
        setRightTvTextSize(14);
        mTvRightSubTitle.setEnabled(true);
        // 是否改群名称
        if (changingGroupName) {
            setTitle(getString(R.string.group_change_name));
            mBinding.noticeTitle.setText(getString(R.string.group_name_tips));
            // In group-name mode the save button starts hidden, and only the watcher can show it.
            mTvRightSubTitle.setVisibility(View.GONE);
        } else {
            setTitle(getString(R.string.group_nick_title));
        }
    }


    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClicked);
        click(mTvRightSubTitle, this::onSaveClicked);
        // The input is filled before the watcher is attached, so this setText does not reach the
        // watcher and the counter is set by hand. A starting name "Team A" shows 6 with "30" as
        // the second format argument.
        if (!TextUtils.isEmpty(nickname) && nickname.length() > 0) {
            mBinding.nicknameInput.setText(nickname);
            mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, nickname.length() + "", "30"));
        } else {
            // 没有初始内容时字数显示为0
            mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, 0 + "", "30"));
        }

        // 检测输入框输入内容
        mBinding.nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 实时监听软键盘的输入内容
                String content = s.toString();
                int contentLength = content.length();
                // 改群名称时，仅在内容非空且有变化时显示保存按钮；改群昵称时去掉单引号
                if (changingGroupName) {
                    // For example, with a starting name "Team A", typing the text back to exactly
                    // "Team A" or clearing the field hides the button again.
                    if (contentLength > 0 && !TextUtils.equals(nickname, content)) {
                        mTvRightSubTitle.setVisibility(View.VISIBLE);
                    } else {
                        mTvRightSubTitle.setVisibility(View.GONE);
                    }
                } else {
                    // Only the inserted range is checked, so an apostrophe is caught whether typed
                    // or pasted. setText then calls this method again with apostrophe-free text,
                    // which ends the repetition; "ab'" becomes "ab" and the cursor moves to the
                    // end.
                    String substring = s.subSequence(start, start + count).toString();
                    if (!TextUtils.isEmpty(substring) && substring.contains("'")) {
                        substring = s.toString().replaceAll("'", "");
                        // 更新输入框的UI内容
                        mBinding.nicknameInput.setText(substring);
                        // 定位最新光标
                        mBinding.nicknameInput.setSelection(mBinding.nicknameInput.getText().length());
                    }
                }
                // 更新群昵称字数
                mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, contentLength + "", "30"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSaveClicked(View view) {
        // In nickname mode, empty input falls back to the user's own nickname from the SDK config.
        // In group-name mode the button is hidden while the field is empty.
        String autoNickname = mBinding.nicknameInput.getText().toString();
        if (TextUtils.isEmpty(autoNickname)) {
            // 输入为空时使用当前用户的昵称
            autoNickname = JIMSdk.getInstance().getConfig().getNickname();
        }
        saveNickname(autoNickname);
    }

    // 保存成功后把新的内容返回给调用页面
    private void saveNickname(final String newValue) {
        // An empty value, such as an empty config nickname, sends nothing and leaves the screen
        // open.
        if (!TextUtils.isEmpty(newValue)) {
            showLoadingDialog("");
            if (changingGroupName) {
                // Both branches post the current user's uid, the group id and the new value; on
                // success each updates the local group cache before returning the value.
                HttpEngine.request(this, new GroupNameModifyApi()
                                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                                .setGroupId(chatId)
                                .setGroupName(newValue),
                        new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                            @Override
                            public void onSucceed(HttpData<Boolean> data) {
                                // 设置群名称
                                OIM.getInstance().getGroupInfoManager().setGroupName(chatId, newValue);
                                // 关闭进度框
                                hideDialog();
                                // 保存成功提示
                                ToastUtil.show(getResources().getString(R.string.save_success));
                                // 返回值
                                Intent intent = new Intent();
                                // 一个参数放键，一个参数放值
                                intent.putExtra("content", newValue);
                                // The caller reads "content" for request code 102, and
                                // GroupInfoActivity uses it to relabel the group.
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                hideDialog();
                            }
                        });
            } else {
                HttpEngine.request(this, new GroupNickNameModifyApi()
                                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                                .setGroupId(chatId)
                                .setGroupNickname(newValue),
                        new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                // A failure only closes the dialog; the screen stays open so the
                                // user can try again.
                                hideDialog();
                            }

                            @Override
                            public void onSucceed(HttpData<Boolean> data) {
                                // 设置群昵称
                                OIM.getInstance().getGroupInfoManager().setNicknameInGroup(chatId, newValue);
                                // 关闭进度框
                                hideDialog();
                                // 保存成功提示
                                ToastUtil.show(getResources().getString(R.string.save_success));
                                // 返回值
                                Intent intent = new Intent();
                                // 一个参数放键，一个参数放值
                                intent.putExtra("content", newValue);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
            }
        }
    }

    /**
     * 跳转到群个人昵称界面的意图
     */
    public static void start(Activity activity, String chatId, String nickname, boolean changeGroupName) {
        // Uses the same request code as GroupInfoActivity.start; GroupInfoActivity checks for 102
        // to pick up the new name.
        Intent intent = new Intent(activity, GroupNickActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("content", nickname);
        intent.putExtra("isChangeGroupName", changeGroupName);
        activity.startActivityForResult(intent, 102);
    }
}
