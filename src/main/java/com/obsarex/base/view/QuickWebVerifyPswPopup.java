/*
 * Center popup asking for a quick web entry's password. Confirm trims the input and, if it is not
 * empty, requests the entry's detail with its key and that password. Success closes the popup and
 * hands the server's entry to the listener; failure shows the error and keeps the popup open for
 * another try.
 */
package com.obsarex.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.obsarex.base.R;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.QuickWebGetDetailApi;
import com.obsarex.base.quickweb.QuickWebEntity;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks the password of a locked quick web app; the server checks it and answers with the full
 * entry, which goes to the verify listener.
 */
public class QuickWebVerifyPswPopup extends CenterPopupView {
    /**
     * Must be non-null, because verify() reads its key.
     */
    public QuickWebEntity entity;
    public EditText passwordView;
    public OnVerifyListener onVerifyListener;

    public QuickWebVerifyPswPopup(@NonNull Context context, QuickWebEntity entity) {
        super(context);
        this.entity = entity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_quick_web_verify_psw;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        passwordView = findViewById(R.id.et_password);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> verify());
    }

    public final void verify() {
        String password = passwordView.getText().toString().trim();
        // An empty or whitespace-only password only shows a prompt; no request is sent.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.pattern_lock_input_password);
            return;
        }
        // Only the key of the passed entity is used here. The entity later given to the listener
        // is the one in the response.
        HttpEngine.request(new QuickWebGetDetailApi().setKey(entity.getKey()).setPassword(password),
                new SimpleHttpCallback<HttpData<QuickWebEntity>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<QuickWebEntity> result) {
                        dismiss();
                        if (onVerifyListener != null) {
                            onVerifyListener.onVerify(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The error goes to HttpExceptionHandler, and the typed password stays in
                        // the field for correction.
                        HttpExceptionHandler.showError(e);
                    }
                });
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public QuickWebVerifyPswPopup setOnVerifyListener(OnVerifyListener listener) {
        this.onVerifyListener = listener;
        return this;
    }

    public interface OnVerifyListener {
        void onVerify(QuickWebEntity entity);
    }
}
