/*
 * Asks for the account password before closing the account. The password field allows at most 16
 * characters and goes through SpaceInputFilter. Pressing Next with a non-empty password first
 * requests a key from EncryptApi. Only after that request succeeds does it post AccountCloseApi
 * with the key, the output of LatM.ep, type 1 and the cached user name. A successful close logs
 * the user out, and failure code 44016 closes this screen.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.EncryptApi;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.NoEmptyTextWatcher;
import com.obsarex.base.view.SpaceInputFilter;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.AccountCloseApi;
import com.obsarex.im.mine.databinding.ActivityVerPassBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.utils.LoginUtils;
import com.doo.lat.LatM;

public class VerPassActivity extends BaseActivity<ActivityVerPassBinding> {
    public static void start(Context context) {
        Intent intent = new Intent(context, VerPassActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());

        setTitle(getString(R.string.mine_ver_pass));
        mBinding.verPwdEdt.setHint(getString(R.string.mine_ver_pass_hint));
        // setFilters replaces any filters the field already had; this array caps input at 16
        // characters and adds SpaceInputFilter.
        InputFilter[] filters = {new InputFilter.LengthFilter(16), new SpaceInputFilter()};
        mBinding.verPwdEdt.getEditText().setFilters(filters);
    }

    @Override
    public void onEvent() {
        EditText editText = mBinding.verPwdEdt.getEditText();
        if (editText != null) {
            // The watcher is attached only when the wrapped EditText exists.
            editText.addTextChangedListener(new NoEmptyTextWatcher(editText));
        }
        click(mBinding.btNext, this::onNextClick);
    }

    private void onNextClick(View view){
        // An empty password shows the hint as a toast and sends no request.
        String pwd = mBinding.verPwdEdt.getPassword();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showResource(R.string.mine_ver_pass_hint);
        } else {
            fetchKeyThenClose(pwd);
        }
    }

    /**
     * Only onSucceed is overridden here, so closeAccount runs only after the key response arrives,
     * taking its data as the key.
     */
    private void fetchKeyThenClose(String password){
        HttpEngine.get(this, new EncryptApi(), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {

            @Override
            public void onSucceed(HttpData<String> data) {
                closeAccount(password, data.getData());
            }
        });
    }

    /**
     * The user name comes from the cached user info, and is "" when none is stored.
     */
    public final void closeAccount(String password, String key){
        String lockGs = "";
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        if (userInfo != null) {
            lockGs = userInfo.getUserName();
        }
        // ep receives the key and password joined as one string. For example, key "k1" and
        // password "abc" give "k1abc". Its result is sent as the password field, with the key
        // alongside.
        String msg = LatM.getInstance().ep(this, key + password);
        HttpEngine.post(this, new AccountCloseApi()
                .setKey(key)
                .setPassword(msg)
                .setType(1)
                .setUserName(lockGs), new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {

            @Override
            public void onFail(Exception e) {
                // The base failure handling runs first. Only a ResultException carrying code 44016
                // closes the screen; any other failure leaves it open for another try.
                super.onFail(e);

                if (e instanceof ResultException){
                    ResultException resultException = (ResultException) e;
                    HttpData httpData = resultException.getHttpData();
                    if (httpData != null && httpData.getCode() == 44016){
                        VerPassActivity.this.finish();
                    }
                }
            }

            @Override
            public void onSucceed(HttpData<Boolean> data){
                // Any successful response triggers logout; the Boolean payload is not checked.
                LoginUtils.getInstance().logout(VerPassActivity.this);
            }
        });
    }
}
