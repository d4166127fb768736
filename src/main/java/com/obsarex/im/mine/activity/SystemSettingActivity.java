/*
 * Shows and edits the current user's app settings: the notification, sound and vibration switches,
 * the cache size, and a brand-specific keep-alive guide, and opens the language, about, logout and
 * account-deletion flows. The token and userId come from the intent built by start, and userId is
 * the key for every preference read and written here. A switch change is posted to the server
 * first. Only a successful response stores the new value in the preferences and the IM SDK
 * settings. On failure, restoreSwitchState flips the switch back with its listener detached, so
 * the revert does not post a second request.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IntDef;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.racing.enterprise.EnterpriseManagerEX;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.base.view.web.WebViewActivity;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.UpdateSystemSettingApi;
import com.obsarex.im.mine.databinding.ActivitySystemSettingBinding;
import com.obsarex.im.mine.util.BrandUtils;
import com.obsarex.im.mine.util.CacheUtils;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.LoginUtils;
import com.obsarex.login.http.LogoutApi;
import com.drasano.Logger;
import com.lxj.xpopup.XPopup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity<ActivitySystemSettingBinding> {
    /**
     * Sent only with the logout request.
     */
    public String token;
    /**
     * Key for per-user preferences and the userId field of both requests; it is null if the
     * activity was started without the extra.
     */
    public String userId;

    /**
     * Selects which field of UpdateSystemSettingApi is filled and which preference and SDK flag is
     * updated. Source retention means only lint checks callers.
     */
    @IntDef({UpdateType.NOTIFY, UpdateType.VOICE, UpdateType.SHOCK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateType {
        int NOTIFY = 0;
        int VOICE = 1;
        int SHOCK = 2;
    }

    /**
     * The "token" and "userId" extra keys must match the keys initView reads back.
     */
    public static void start(Context context, String token, String userId) {
        Intent starter = new Intent(context, SystemSettingActivity.class);
        starter.putExtra("token", token);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());

        setTitle(getString(R.string.mine_system_setting_title));
        // Read before the switch states because those preferences are looked up by userId.
        token = getIntent().getStringExtra("token");
        userId = getIntent().getStringExtra("userId");
        boolean isOpenNotify = SpManager.getInstance().isOpenNotify(userId);
        boolean isOpenVoice = SpManager.getInstance().isOpenVoice(userId);
        boolean isOpenShock = SpManager.getInstance().isOpenShock(userId);
        // Switch listeners are attached by the bind methods, not here. If a listener were already
        // bound, these setChecked calls would post an update for each switch.
        mBinding.mineNotifySwitch.setChecked(isOpenNotify);
        mBinding.mineVoiceSwitch.setChecked(isOpenVoice);
        mBinding.mineShockSwitch.setChecked(isOpenShock);
        // 计算缓存大小
        refreshCacheSize();

        showBrandGuideTip();
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::closeActivity);

        // 多语言
        click(mBinding.systemSettingMultilingualTv, this::openLanguageSelect);

        // 关于我们
        click(mBinding.systemSettingAboutUsTv, this::openAboutUs);

        // 清理缓存
        click(mBinding.systemSettingClearCacheLayout, this::clearCache);

        // 退出登录
        click(mBinding.systemSettingLogoutTv, this::showLogoutDialog);

        // 消息通知
        bindNotifySwitchListener();

        // 声音开启
        bindVoiceSwitchListener();

        // 震动开启
        bindShockSwitchListener();
        // 注销账号
        click(mBinding.unsubscribeTv, this::openVerifyPassword);
        // 如何设置不被系统杀死提示
        click(mBinding.guideTv, this::openGuide);
    }

    private void closeActivity(View v) {
        finish();
    }

    private void openLanguageSelect(View v) {
        LanguageSelectActivity.launch(this);
    }

    private void openAboutUs(View v) {
        AboutUsActivity.start(this);
    }

    private void clearCache(View v) {
        showClearCacheDialog();
    }

    private void showLogoutDialog(View v) {
        showLogoutConfirm();
    }

    private void openVerifyPassword(View v) {
        VerPassActivity.start(this);
    }


    /**
     * The checks run in order and the first match wins; a device matching none gets the generic
     * Android name. The chosen brand name fills the single argument of the shared guide string.
     */
    public final void showBrandGuideTip() {
        if (BrandUtils.isHuawei()) {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_huawei)));
        } else if (BrandUtils.isHonor()) {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_honor)));
        } else if (BrandUtils.isOppo()) {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_oppo)));
        } else if (BrandUtils.isOnePlus()) {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_oneplus)));
        } else if (BrandUtils.isVivo()) {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_vivo)));
        } else if (BrandUtils.isXiaomi()) {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_xiaomi)));
        } else if (BrandUtils.isRedmi()) {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_redmi)));
        } else if (BrandUtils.isSmartisan()) {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_smartisan)));
        } else if (BrandUtils.isSamsung()) {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_samsung)));
        } else {
            mBinding.brandGuideTip.setText(String.format(getString(R.string.system_setting_guide), getString(R.string.brand_android)));
        }
    }

    private void openGuide(View v) {
        openGuideUrl();
    }


    /**
     * Needs both BootInfo and its ConfigInfo from preferences plus a non-empty URL; otherwise it
     * logs and shows the invalid-link toast. For example, company "xiaomi" on SDK 33 appends
     * "?company=xiaomi&version=33" to the configured URL.
     */
    public final void openGuideUrl() {
        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
        if (bootInfo == null || bootInfo.getConfigInfo() == null) {
            Logger.logMessageInfo("guideUrl获取异常 BootInfo 或 ConfigInfo 为空");
            ToastUtil.showToast(StringUtils.getString(R.string.chat_link_toast_url_invalid));
            return;
        }
        String guideUrl = bootInfo.getConfigInfo().getAndroidKeppliveUrl();
        if (TextUtils.isEmpty(guideUrl)) {
            Logger.logMessageInfo("guideUrl获取异常 guideUrl为空");
            ToastUtil.showToast(StringUtils.getString(R.string.chat_link_toast_url_invalid));
            return;
        }
        WebViewActivity.start(this, 1, String.format(guideUrl + "?company=%s&version=%d",
                BrandUtils.getCompany(), Build.VERSION.SDK_INT));
    }

    // 清理缓存提示
    public final void showClearCacheDialog() {
        // The three strings are, in order, the confirm label, the title and the message.
        CustomRightPrimaryPopup contentView = new CustomRightPrimaryPopup(this,
                getResources().getString(R.string.mine_clear_immediate),
                getResources().getString(R.string.mine_clear_cache),
                getResources().getString(R.string.mine_clear_cache_tip));
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(contentView)
                .show();
        // Attached after show(); confirming runs clearCacheData.
        contentView.setOnConfirmClickListener(this::clearCacheData);
    }

    // 清理缓存
    public final void clearCacheData() {
        // The loading dialog stays up until CacheUtils reports completion in onCleared.
        showLoadingDialog("");
        EnterpriseManagerEX.getInstance().resetState(false);
        CacheUtils.clearAll(this, new CacheUtils.ClearCacheListener() {
            @Override
            public void onCleared() {
                hideDialog();
                ToastUtil.showToast(R.string.mine_clear_cache_success);
                // Recalculated after clearing so the label shows the size that is left, not the
                // old figure.
                refreshCacheSize();
            }
        });
    }

    // 显示退出登录提示
    public final void showLogoutConfirm() {
        // Unlike the cache dialog, this popup is built with only a title and message.
        CustomRightPrimaryPopup contentView = new CustomRightPrimaryPopup(this,
                getResources().getString(R.string.mine_logout),
                getResources().getString(R.string.mine_logout_tip));
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(contentView)
                .show();
        contentView.setOnConfirmClickListener(this::logout);
    }

    // 退出登录
    public final void logout() {
        // Both callbacks end in LoginUtils logout, so the local session ends whether or not the
        // server request succeeds. The request is tied to this activity as owner.
        HttpEngine.postWithOwner(
                this,
                new LogoutApi().setToken(token).setUserId(userId),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        Logger.logMessageInfo("退出登录请求失败....."+e.getLocalizedMessage());
                        HttpExceptionHandler.showError(e);
                        LoginUtils.getInstance().logout(SystemSettingActivity.this);
                    }

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        Logger.logMessageInfo("退出登录请求成功.....");
                        LoginUtils.getInstance().logout(SystemSettingActivity.this);
                    }
                }
        );
    }

    /**
     * Each toggle of the switch posts an update carrying the new checked state.
     */
    public final void bindNotifySwitchListener() {
        mBinding.mineNotifySwitch.setOnCheckedChangeListener((switchButton, isChecked) -> onNotifySwitchChanged(switchButton, isChecked));
    }

    /**
     * Detaching lets the switch be set programmatically without triggering an update request.
     */
    public final void clearNotifySwitchListener() {
        mBinding.mineNotifySwitch.setOnCheckedChangeListener(null);
    }

    public final void onNotifySwitchChanged(SwitchButton switchButton, boolean isChecked) {
        updateSystemSetting(isChecked, UpdateType.NOTIFY);
    }

    public final void bindVoiceSwitchListener() {
        mBinding.mineVoiceSwitch.setOnCheckedChangeListener((switchButton, isChecked) -> onVoiceSwitchChanged(switchButton, isChecked));
    }

    public final void clearVoiceSwitchListener() {
        mBinding.mineVoiceSwitch.setOnCheckedChangeListener(null);
    }

    public final void onVoiceSwitchChanged(SwitchButton switchButton, boolean isChecked) {
        updateSystemSetting(isChecked, UpdateType.VOICE);
    }

    public final void bindShockSwitchListener() {
        mBinding.mineShockSwitch.setOnCheckedChangeListener((switchButton, isChecked) -> onShockSwitchChanged(switchButton, isChecked));
    }

    public final void clearShockSwitchListener() {
        mBinding.mineShockSwitch.setOnCheckedChangeListener(null);
    }

    public final void onShockSwitchChanged(SwitchButton switchButton, boolean isChecked) {
        updateSystemSetting(isChecked, UpdateType.SHOCK);
    }

    // 更新系统设置
    public final void updateSystemSetting(final boolean isOpen, @UpdateType final int type) {
        UpdateSystemSettingApi updateSystemSettingApi = new UpdateSystemSettingApi();
        if (type == UpdateType.NOTIFY) {
            updateSystemSettingApi.setNotifyValue(isOpen ? "1" : "0");
        } else if (type == UpdateType.VOICE) {
            updateSystemSettingApi.setVoiceValue(isOpen ? "1" : "0");
        } else {
            updateSystemSettingApi.setShockValue(isOpen ? "1" : "0");
        }
        updateSystemSettingApi.setUserId(userId);
        HttpEngine.postWithOwner(this, updateSystemSettingApi, new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                // Preferences and SDK settings change only here, after the server accepts the
                // request, so on failure they keep the old value.
                if (type == UpdateType.NOTIFY) {
                    SpManager.getInstance().setOpenNotify(userId, isOpen);
                    // update notify enable in sdk
                    JIMSdk.getInstance().getConfig().getSettings().setOpenNotify(isOpen);
                } else if (type == UpdateType.VOICE) {
                    SpManager.getInstance().setOpenVoice(userId, isOpen);
                    // update voice enable in sdk
                    JIMSdk.getInstance().getConfig().getSettings().setOpenVoice(isOpen);
                } else if (type == UpdateType.SHOCK) {
                    SpManager.getInstance().setOpenShock(userId, isOpen);
                    // update shock enable in sdk
                    JIMSdk.getInstance().getConfig().getSettings().setOpenShock(isOpen);
                }
            }

            @Override
            public void onFail(Exception e) {
                // The error is shown first; the switch is then put back so it matches the stored,
                // unchanged value.
                HttpExceptionHandler.showError(e);
                // 恢复开关状态
                restoreSwitchState(isOpen, type);
            }
        });
    }

    // 恢复开关状态
    public final void restoreSwitchState(boolean isOpen, @UpdateType int type) {
        if (type == UpdateType.NOTIFY) {
            clearNotifySwitchListener();
            mBinding.mineNotifySwitch.setChecked(!isOpen);
            bindNotifySwitchListener();
        } else if (type == UpdateType.VOICE) {
            clearVoiceSwitchListener();
            mBinding.mineVoiceSwitch.setChecked(!isOpen);
            bindVoiceSwitchListener();
        } else {
            clearShockSwitchListener();
            mBinding.mineShockSwitch.setChecked(!isOpen);
            bindShockSwitchListener();
        }
    }


    // 计算缓存大小
    public final void refreshCacheSize() {
        // The size is computed asynchronously, and the text arrives as an already formatted string
        // in onCalculated.
        CacheUtils.calculateSize(this, new CacheUtils.CalculationListener() {
            @Override
            public void onCalculated(String size) {
                mBinding.systemSettingCacheSizeTv.setText(size);
            }
        });
    }
}
