/*
 * Popup with a password field whose confirm button runs a two-step server check. checkPassword
 * first fetches a key, then sends the processed password together with the key and the stored user
 * id, and onChecked acts on the answer. attempts lives on the instance, so failures add up for as
 * long as the same popup object is used. The callback hears onCancel, onSuccess or, after the last
 * failure, onFail.
 */
package com.obsarex.base.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.R;
import com.obsarex.base.http.api.CheckPwdApi;
import com.obsarex.base.http.api.EncryptApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.doo.lat.LatM;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asked after too many wrong patterns: the login password unlocks instead. It is checked by the
 * server (key from EncryptApi put in front of the password, then encrypted); a wrong password
 * leaves MAX_ATTEMPTS - 1 more tries, after which the callback's onFail ends the session.
 */
public class PatternPwdPopup extends CenterPopupView {
    public static final int MAX_ATTEMPTS = 5;
    /**
     * Count of failed checks; it is never reset, even after a success.
     */
    public int attempts;
    public EditText passwordView;
    public PwdValidCallback pwdValidCallback;

    public PatternPwdPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_pattern_pwd;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        passwordView = findViewById(R.id.et_password);
        TextView cancel = findViewById(R.id.tv_cancel);
        TextView confirm = findViewById(R.id.tv_confirm);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (pwdValidCallback != null) {
                pwdValidCallback.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            // The input is trimmed, so input of only spaces counts as empty: a toast is shown and
            // no request is made.
            String password = passwordView.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(R.string.pattern_lock_input_password);
                return;
            }
            checkPassword(password);
        });
    }

    public final void checkPassword(String password) {
        HttpEngine.request(new EncryptApi(), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                String key = result.getData();
                // With no saved login, the user id is sent as an empty string.
                LoginModel loginModel = SpManager.getInstance().getLoginInfo();
                HttpEngine.request(new CheckPwdApi()
                                .setEncryptKey(key)
                                .setPassword(LatM.getInstance().ep(getContext(), key + password))
                                .setUserUid(loginModel == null ? "" : loginModel.getUserUID()),
                        new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                            @Override
                            public void onSucceed(HttpData<Boolean> checked) {
                                // Boolean.TRUE.equals turns a null data field into false, which is
                                // handled as a wrong password.
                                onChecked(Boolean.TRUE.equals(checked.getData()));
                            }

                            @Override
                            public void onFail(Exception e) {
                                // A failed check request is treated like a wrong password and uses
                                // up one attempt.
                                onChecked(false);
                            }
                        });
            }
        });
    }

    public final void onChecked(boolean valid) {
        if (valid) {
            // On success the popup is dismissed before onSuccess runs.
            dismiss();
            if (pwdValidCallback != null) {
                pwdValidCallback.onSuccess();
            }
            return;
        }
        attempts++;
        // The field is cleared after each wrong try. Example: the second failure leaves attempts
        // at 2 and the toast reports 3 tries left; the fifth failure dismisses the popup and calls
        // onFail.
        passwordView.setText("");
        if (attempts >= MAX_ATTEMPTS) {
            dismiss();
            if (pwdValidCallback != null) {
                pwdValidCallback.onFail();
            }
        } else {
            ToastUtil.showText(getContext().getString(R.string.pattern_lock_password_error, MAX_ATTEMPTS - attempts));
        }
    }

    public void setPwdValidCallback(PwdValidCallback callback) {
        this.pwdValidCallback = callback;
    }

    public interface PwdValidCallback {
        void onCancel();

        void onFail();

        void onSuccess();
    }
}
