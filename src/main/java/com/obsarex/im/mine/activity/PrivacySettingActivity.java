/*
 * Lets the user choose whether their offline status is shown. The locally cached user info gives
 * the first switch state, and the server copy replaces it when they differ. initView paints the
 * switch from SpManager, then fetches fresh user info; if the value changed, it saves it and
 * repaints the switch. Each programmatic setChecked is wrapped in clearSwitchListener and
 * bindSwitchListener so it is not handled as a user toggle. Only real toggles reach
 * updateShowOffline, which stores the new value on success and flips the switch back on failure.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.ShowOffLineStatusApi;
import com.obsarex.im.mine.databinding.ActivityPrivacySettingBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends BaseActivity<ActivityPrivacySettingBinding> {

    @Override
    public void initView() {
        setTitle(getString(R.string.mine_privacy_setting_title));

        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        // Status is stored as an int; only 1 maps to a checked switch, and any other value shows
        // unchecked.
        int currentStatus = userInfo.getShowOfflineStatus();
        // 初始 UI
        mBinding.mineOnlineSwitch.setChecked(currentStatus == 1);
        HttpEngine.postWithOwner(this, new UserInfoApi().setUserUid(userInfo.getUserUid()), new SimpleHttpCallback<HttpData<UserInfoApi.UserInfo>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<UserInfoApi.UserInfo> data) {
                int newStatus = data.getData().getShowOfflineStatus();
                // Compared with the cached value captured above; if they are equal, the cache and
                // the switch are left untouched.
                if (currentStatus != newStatus) {
                    userInfo.setShowOfflineStatus(newStatus);
                    SpManager.getInstance().saveUserInfo(userInfo);
                    clearSwitchListener();
                    // The listener is detached around this call so that syncing to the server
                    // value sends no update request.
                    mBinding.mineOnlineSwitch.setChecked(newStatus == 1);
                    bindSwitchListener();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    @Override
    public void onEvent() {
        bindSwitchListener();
    }

    public final void clearSwitchListener() {
        mBinding.mineOnlineSwitch.setOnCheckedChangeListener(null);
    }

    /**
     * Installs a fresh lambda each time; clearSwitchListener must be paired with this call or
     * toggles stop reaching the server.
     */
    public final void bindSwitchListener() {
        mBinding.mineOnlineSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSwitchChanged(buttonView, isChecked);
        });
    }

    // ---------------------------- 点击事件 ----------------------------

    public final void onSwitchChanged(SwitchButton buttonView, boolean isChecked) {
        updateShowOffline(isChecked);
    }

    // ---------------------------- 其他 ----------------------------

    public final void updateShowOffline(boolean isChecked) {
        ShowOffLineStatusApi api = new ShowOffLineStatusApi();
        // The user uid is taken from the saved login info, not from the cached user info that
        // initView reads.
        api.setUserUid(SpManager.getInstance().getLoginInfo().getUserUID());
        HttpEngine.postWithOwner(this, api, new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.showError(e);
                clearSwitchListener();
                // Reverts to the state before the toggle, with the listener detached so the revert
                // sends no second request.
                mBinding.mineOnlineSwitch.setChecked(!isChecked);
                bindSwitchListener();
            }

            @Override
            public void onSucceed(HttpData<Boolean> data) {
                UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
                // Stored with the same 1/0 encoding that initView reads, so the next launch starts
                // from this value.
                userInfo.setShowOfflineStatus(isChecked ? 1 : 0);
                SpManager.getInstance().saveUserInfo(userInfo);
            }
        });
    }

    // ---------------------------- 外部跳转 ----------------------------

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(intent);
    }
}
