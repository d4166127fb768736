/*
 * Drives a three-request sign-in: an account check, a key request, then the login request, each
 * started from the previous one's success callback. A single loading dialog spans the whole chain.
 * It is hidden either when a token arrives or in one of the two onLoginFail overloads, and every
 * failure after the dialog opens passes through one of them. A good result writes the login to
 * SpManager and adds the token as a default header to both HTTP clients before the login listener
 * runs.
 */
package com.obsarex.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.EncryptApi;
import com.obsarex.base.http.api.UserPswExistApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.LoginUtils;
import com.obsarex.login.R;
import com.obsarex.login.databinding.ActivityLoginBinding;
import com.obsarex.login.http.LoginApi;
import com.obsarex.login.utils.LoginTools;
import com.doo.lat.LatM;
import com.hjq.http.EasyConfig;
import com.owen.im.OIM;
import com.owen.im.internal.connect.http.request.TcpHttpClient;

/**
 * Account and password login on the chosen server. The account is checked first (it must exist
 * and have a password), then the password is sent encrypted with a fresh key. Success stores the
 * login and hands over to LoginUtils' listener; a failure shows the server's reason and goes to
 * the listener's failure path. "offlineType" > 0 (with "typeMessage") says why the last session
 * ended.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Account login (as opposed to email or phone).
     */
    public static final int LOGIN_TYPE_ACCOUNT = 1;

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    @Override
    public void initView() {
        mBinding.tvServer.setText(getString(R.string.login_current_server, SpManager.getInstance().getEnterpriseId()));
        // getIntExtra falls back to 0 when no reason was passed, so a normal launch shows no
        // toast; an empty typeMessage falls back to the generic offline tip.
        int offlineType = getIntent().getIntExtra("offlineType", 0);
        if (offlineType > 0) {
            String typeMessage = getIntent().getStringExtra("typeMessage");
            ToastUtil.showText(TextUtils.isEmpty(typeMessage) ? getString(R.string.login_offline_tip) : typeMessage);
        }
    }

    @Override
    public void onEvent() {
        click(mBinding.btLogin, this::onLoginClick);
        click(mBinding.tvChangeServer, this::onChangeServerClick);
    }

    private void onChangeServerClick(View view) {
        startActivity(new Intent(this, UrlSettingActivity.class));
    }

    private void onLoginClick(View view) {
        // Both fields are trimmed before the empty check, so input of only spaces counts as empty
        // and sends no request.
        String account = mBinding.etAccount.getText().toString().trim();
        String password = mBinding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.login_input_account_password);
            return;
        }
        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
        // Without stored boot info or config the method check is skipped; with a config that rules
        // out account login the click ends here, with no message and before any dialog opens.
        if (bootInfo != null && bootInfo.getConfigInfo() != null
                && !LoginTools.isSupported(bootInfo.getConfigInfo().getLoginMethod(), LOGIN_TYPE_ACCOUNT)) {
            return;
        }
        showLoadingDialog("", false);
        // Account login sends an empty area code, here and in the login request.
        HttpEngine.request(this, new UserPswExistApi().setLoginType(LOGIN_TYPE_ACCOUNT).setLoginInfo(account).setAreaCode(""),
                new SimpleHttpCallback<HttpData<UserPswExistApi.Response>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<UserPswExistApi.Response> result) {
                        UserPswExistApi.Response exist = result.getData();
                        // Missing data is treated the same as an unknown account.
                        if (exist == null || !exist.isUserExit()) {
                            onLoginFail(getString(R.string.login_account_not_exist));
                        } else if (!exist.isPwdExit()) {
                            onLoginFail(getString(R.string.login_password_not_set));
                        } else {
                            requestKey(account, password);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        onLoginFail(e);
                    }
                });
    }

    /**
     * The key text from the reply goes to login unchanged; a failed key request ends the attempt
     * through onLoginFail.
     */
    public final void requestKey(String account, String password) {
        HttpEngine.request(this, new EncryptApi(), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                login(account, password, result.getData());
            }

            @Override
            public void onFail(Exception e) {
                onLoginFail(e);
            }
        });
    }

    public final void login(String account, String password, String key) {
        // The key is sent as-is and also placed in front of the password before LatM's ep runs, so
        // key "k1" with password "abc" gives ep the text "k1abc".
        LoginApi api = new LoginApi()
                .setLoginType(LOGIN_TYPE_ACCOUNT)
                .setLoginInfo(account)
                .setAreaCode("")
                .setEncryptKey(key)
                .setPassword(LatM.getInstance().ep(this, key + password))
                .setDeviceUuid(OIM.getInstance().getDeviceId());
        HttpEngine.request(this, api, new SimpleHttpCallback<HttpData<LoginModel>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<LoginModel> result) {
                LoginModel loginModel = result.getData();
                // A reply without data or with an empty token counts as a failure even though the
                // request itself succeeded.
                if (loginModel == null || TextUtils.isEmpty(loginModel.getToken())) {
                    onLoginFail(getString(R.string.login_failed));
                    return;
                }
                hideDialog();
                // Login info and account are stored, and the token becomes a default header of
                // both EasyConfig and TcpHttpClient before the listener runs, so requests it
                // starts already carry it.
                SpManager.getInstance().saveLoginInfo(loginModel);
                SpManager.getInstance().setLoginAccount(account);
                SpManager.getInstance().saveLastLoginAccount(0, account);
                EasyConfig.getInstance().addHeader("token", loginModel.getToken());
                TcpHttpClient.addDefaultHeader("token", loginModel.getToken());
                LoginUtils.LoginListening listener = LoginUtils.getInstance().getLoginListener();
                if (listener != null) {
                    // The listener gets the password as typed, not the value sent to the server.
                    listener.onLoginSuccess(LoginActivity.this, password);
                }
            }

            @Override
            public void onFail(Exception e) {
                onLoginFail(e);
            }
        });
    }

    /**
     * Request failures: HttpExceptionHandler shows the exception. Both overloads hide the dialog
     * first and end with notifyLoginFailed.
     */
    public final void onLoginFail(Exception e) {
        hideDialog();
        HttpExceptionHandler.showError(e);
        notifyLoginFailed();
    }

    /**
     * Used when the server answered but the account, password or token did not pass.
     */
    public final void onLoginFail(String message) {
        hideDialog();
        ToastUtil.showText(message);
        notifyLoginFailed();
    }

    private void notifyLoginFailed() {
        // With no listener set, a failure only shows its message.
        LoginUtils.LoginListening listener = LoginUtils.getInstance().getLoginListener();
        if (listener != null) {
            listener.onLoginFailed(this);
        }
    }
}
