/*
 * Two-step QR login of another device: the screen shows the login info it was started with and
 * sends step 1 as soon as it opens, then step 2 when the user confirms. Both steps carry the
 * scanned key, this device's id and the stored user's UID, while cancel only closes the screen
 * without a request.
 */
package com.obsarex.base.activity;

import android.content.Context;
import android.content.Intent;

import com.obsarex.base.R;
import com.obsarex.base.databinding.ActivityScanLoginBinding;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.AuthLoginApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.owen.im.OIM;

/**
 * Login of another device (PC) by its QR code: opening tells the server the code was scanned
 * (step 1); confirming logs that device in (step 2).
 */
public class ScanLoginActivity extends BaseActivity<ActivityScanLoginBinding> {
    public String loginKey;

    public static void start(Context context, String loginKey, String loginInfo) {
        Intent intent = new Intent(context, ScanLoginActivity.class);
        intent.putExtra("loginKey", loginKey);
        intent.putExtra("loginInfo", loginInfo);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.scan_login_title));
        loginKey = getIntent().getStringExtra("loginKey");
        mBinding.tvLoginInfo.setText(getIntent().getStringExtra("loginInfo"));
        // With finishOnSuccess false the screen stays open silently on success; only a failure
        // shows an error.
        sendStep(1, false);
    }

    @Override
    public void onEvent() {
        click(mBinding.tvConfirm, v -> sendStep(2, true));
        click(mBinding.tvCancel, v -> finish());
    }

    public final void sendStep(int step, boolean finishOnSuccess) {
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        // With no stored login the UID is sent as an empty string.
        AuthLoginApi api = new AuthLoginApi()
                .setDeviceUuid(OIM.getInstance().getDeviceId())
                .setEwmKey(loginKey)
                .setStep(step)
                .setUserUid(loginModel == null ? "" : loginModel.getUserUID());
        HttpEngine.request(this, api, new SimpleHttpCallback<HttpData<Object>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Object> result) {
                // Only the confirming step toasts and closes; errors of either step go to
                // HttpExceptionHandler and leave the screen open.
                if (finishOnSuccess) {
                    ToastUtil.show(R.string.scan_login_success);
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.showError(e);
            }
        });
    }
}
