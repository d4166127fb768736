/*
 * Runs the security settings screen with three entries: account password, pattern lock and device
 * security code. Pattern lock status is read locally from PatternCipherUtil for the userId extra.
 * Device security status comes from UserInfoApi in loadSecurityStatus, which also pushes the fresh
 * user info into SpManager, the JIMSdk config, OIM and the saved login info. When a feature is
 * off, its entry opens a setup screen; when on, it opens a bottom menu. Result launchers refresh
 * the matching status when a screen returns RESULT_OK. The password entry first asks
 * UserPswExistApi whether a password exists, then picks OriginPwdActivity or NewPwdActivity.
 */
package com.obsarex.im.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.activity.PatternLockActivity;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.http.api.UserPswExistApi;
import com.obsarex.base.utils.PatternCipherUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.databinding.ActivitySecuritySettingBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.owen.im.OIM;
import com.owen.im.internal.connect.UserConfig;

/**
 * 安全设置
 */
public class SecurityActivity extends BaseActivity<ActivitySecuritySettingBinding> {
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the activity reaches STARTED; the two final launchers below meet the same rule through field
     * initialisers.
     */
    public ActivityResultLauncher<Intent> patternLockLauncher;
    /**
     * Set from the "userId" extra; used for the pattern lock lookup, the user info request and
     * both password screens.
     */
    public String userId; // 用户ID
    /**
     * Local copy of the pattern lock state, re-read only in initView and onPatternLockResult.
     */
    public boolean patternLockEnabled; // 图案锁开启状态
    /**
     * Set only by a successful loadSecurityStatus; until then it is false, so a click opens the
     * setup screen.
     */
    public boolean deviceSecurityEnabled; // 设备安全码开启状态
    public final ActivityResultLauncher<Intent> deviceSecurityLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onDeviceSecurityResult);

    public final ActivityResultLauncher<Intent> closeDeviceSecurityLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onCloseDeviceSecurityResult);

    public SecurityActivity() {
        patternLockLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPatternLockResult
        );
    }

    /**
     * Any result code other than RESULT_OK leaves the shown status as it was.
     */
    private void onDeviceSecurityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadSecurityStatus();
        }
    }

    /**
     * Same reload as after setup, so the text follows the server state once the close screen
     * reports success.
     */
    private void onCloseDeviceSecurityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadSecurityStatus();
        }
    }


    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        setTitle(getString(R.string.mine_security_setting_title));
        // Read synchronously from local storage, so the pattern text is correct before any network
        // reply.
        patternLockEnabled = PatternCipherUtil.isPatternLockEnable(userId);
        mBinding.patternLockStatusTv.setText(getString(patternLockEnabled ? R.string.mine_pattern_lock_open : R.string.mine_pattern_lock_close));
        // The device security text stays at its layout default until this request succeeds.
        loadSecurityStatus();

    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.securitySettingModifyTv, this::onModifyClick);
        click(mBinding.patternLockLl, this::onPatternLockClick);
        click(mBinding.deviceSecurityLl, this::onDeviceSecurityClick);
    }

    // ------------------------ 点击事件 ------------------------

    private void onBackClick(View view) {
        finish();
    }

    private void onModifyClick(View view) {
        openPasswordSetting();
    }

    private void onPatternLockClick(View view) {
        if (patternLockEnabled) {
            showPatternMenu();
        } else {
            // The code 100 goes to createIntent, and the result comes back through
            // onPatternLockResult.
            patternLockLauncher.launch(PatternLockActivity.createIntent(this, 100));
        }
    }

    private void onDeviceSecurityClick(View view) {
        if (deviceSecurityEnabled) {
            showDeviceSecurityMenu();
        } else {
            // Returns through onDeviceSecurityResult, which reloads the status from the server.
            deviceSecurityLauncher.launch(DeviceSecurityCodeActivity.createIntent(this));
        }
    }

    // ------------------------ 外部跳转 ------------------------

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, SecurityActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    // ------------------------ 其他 ------------------------

    public final void openPasswordSetting() {
        // The cached user name is sent as login info with login type 1 and a null area code.
        String loginInfo = SpManager.getInstance().getUserInfo().getUserName();
        HttpEngine.postWithOwner(this, new UserPswExistApi()
                        .setLoginInfo(loginInfo)
                        .setLoginType(1)
                        .setAreaCode(null),
                new SimpleHttpCallback<HttpData<UserPswExistApi.Response>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // On failure the default handling runs first, then the same screen as when
                        // a password exists still opens.
                        OriginPwdActivity.start(SecurityActivity.this, userId, false);
                    }

                    @Override
                    public void onSucceed(HttpData<UserPswExistApi.Response> data) {
                        // Null data or a false isPwdExit both lead to NewPwdActivity.
                        if (data.getData() != null && data.getData().isPwdExit()) {
                            OriginPwdActivity.start(SecurityActivity.this, userId, false);
                        } else {
                            NewPwdActivity.start(SecurityActivity.this, userId, false);
                        }
                    }
                });
    }

    public final void loadSecurityStatus() {
        HttpEngine.postWithOwner(this, new UserInfoApi().setUserUid(userId),
                new SimpleHttpCallback<HttpData<UserInfoApi.UserInfo>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                    }

                    @Override
                    public void onSucceed(HttpData<UserInfoApi.UserInfo> data) {
                        // The status text reuses the pattern lock on and off strings.
                        deviceSecurityEnabled = data.getData().isHasSecurityCode();
                        mBinding.deviceSecurityTv.setText(getString(deviceSecurityEnabled ? R.string.mine_pattern_lock_open : R.string.mine_pattern_lock_close));
                        // Every successful reload also rewrites all local copies of the user's
                        // profile.
                        saveUserInfo(data.getData());
                    }
                });
    }

    public final void showDeviceSecurityMenu() {
        new XPopup.Builder(this).isDarkTheme(true)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .autoDismiss(true)
                .asBottomList("", new String[]{
                                StringUtils.getString(R.string.mine_modify_device_security_code_tips),
                                StringUtils.getString(R.string.mine_close_device_security_code_tips)
                        },
                        null,
                        -1,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Position 0 uses a plain start, so returning from it triggers no
                                // status reload; any other position goes through
                                // closeDeviceSecurityLauncher.
                                if (position == 0) {
                                    ModifyDeviceSecurityActivity.start(SecurityActivity.this);
                                } else {
                                    closeDeviceSecurityLauncher.launch(
                                            CloseDeviceSecurityCodeActivity.createIntent(SecurityActivity.this));
                                }
                            }
                        },
                        R.layout.pop_bottom_list,
                        R.layout.pop_bottom_list_item)
                .show();
    }

    public final void onPatternLockResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Status is re-read from PatternCipherUtil rather than from the result intent.
            patternLockEnabled = PatternCipherUtil.isPatternLockEnable(userId);
            mBinding.patternLockStatusTv.setText(getString(patternLockEnabled ? R.string.mine_pattern_lock_open : R.string.mine_pattern_lock_close));
        }
    }

    public final void showPatternMenu() {
        new XPopup.Builder(this).isDarkTheme(true)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .autoDismiss(true)
                .asBottomList("", getResources().getStringArray(R.array.mine_pattern_operation),
                        null,
                        -1,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Items come from the mine_pattern_operation array; position 0
                                // starts with code 101 outside any launcher, so it triggers no
                                // refresh. Any other position launches with code 104 through
                                // patternLockLauncher, which refreshes the status.
                                if (position == 0) {
                                    PatternLockActivity.start(SecurityActivity.this, 101);
                                } else {
                                    patternLockLauncher.launch(PatternLockActivity.createIntent(SecurityActivity.this, 104));
                                }
                            }
                        },
                        R.layout.pop_bottom_list,
                        R.layout.pop_bottom_list_item)
                .show();
    }

    /**
     * Copies the user name, avatar and nickname into SpManager, the JIMSdk config, a new OIM
     * UserConfig and the saved login info, so all four agree after each reload.
     */
    private void saveUserInfo(UserInfoApi.UserInfo userInfo) {
        SpManager.getInstance().saveUserInfo(userInfo);
        String userId1 = userInfo.getUserName();
        JIMSdk.getInstance().getConfig().setUserName(userId1);
        String avatar = userInfo.getAvatar();
        JIMSdk.getInstance().getConfig().setAvatar(avatar);
        String nickName = userInfo.getNickname();
        JIMSdk.getInstance().getConfig().setNickname(nickName);
        // 更新IM SDK的用户信息
        UserConfig userConfig = new UserConfig.Builder()
                .setToken(avatar)
                .setUserName(nickName)
                .setUserId(userId1)
                .build();
        OIM.getInstance().setUserConfig(userConfig);

        //用户登录缓存
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        // When no login info is saved, the login cache step is skipped and the other updates still
        // apply.
        if (loginModel != null) {
            loginModel.setAvatar(avatar);
            loginModel.setUserName(userId1);
            loginModel.setNickname(nickName);
            SpManager.getInstance().saveLoginInfo(loginModel);
        }
    }
}
