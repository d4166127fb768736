/*
 * Asks for the current device security code and posts it to turn the code off. On next, an empty
 * entry stops with a hint toast; otherwise a key is fetched with EncryptApi and closeCode posts
 * SecurityCodeCloseApi with the uid from JIMSdk's config, the key, and LatM's ep of the key
 * followed by the code. Success toasts, sets RESULT_OK and finishes; only onSucceed is overridden,
 * so nothing here reacts to a failed request.
 */
package com.obsarex.im.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.EncryptApi;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.SecurityCodeCloseApi;
import com.obsarex.im.mine.databinding.ActivityVerPassBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.doo.lat.LatM;

/**
 * Turning the device security code off: the current code is entered once and sent, like when it is
 * saved, as LatM text of a fresh key + code. RESULT_OK tells SecurityActivity to reload the state.
 */
public class CloseDeviceSecurityCodeActivity extends BaseActivity<ActivityVerPassBinding> {
    /**
     * Returns an intent instead of starting the screen, so the caller can start it for a result
     * and read RESULT_OK.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CloseDeviceSecurityCodeActivity.class);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.mine_close_device_security_code_tips));
        mBinding.verPwdEdt.setHint(getString(R.string.mine_input_device_security_code_tips));
        // Entry capped at 6 characters.
        mBinding.verPwdEdt.setMaxLength(6);
    }

    @Override
    public void onEvent() {
        click(mBinding.btNext, this::onNextClick);
    }

    private void onNextClick(View view) {
        String code = mBinding.verPwdEdt.getPassword();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showResource(R.string.mine_input_device_security_code_tips);
            return;
        }
        // A key is fetched on each tap, so every attempt pairs the code with a key given for that
        // request.
        HttpEngine.get(this, new EncryptApi(), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                closeCode(code, result.getData());
            }
        });
    }

    /**
     * The same key is sent as encryptKey and put in front of the code before ep, e.g. key "k1" and
     * code "123456" give ep of "k1123456".
     */
    public final void closeCode(String code, String encryptKey) {
        SecurityCodeCloseApi api = new SecurityCodeCloseApi()
                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                .setEncryptKey(encryptKey)
                .setSecurityCode(LatM.getInstance().ep(this, encryptKey + code));
        HttpEngine.post(this, api, new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Boolean> result) {
                ToastUtil.showResource(R.string.set_success);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
