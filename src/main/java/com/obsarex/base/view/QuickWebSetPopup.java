/*
 * Center popup for adding or editing a quick web entry. With a null entity it shows the add title
 * and empty fields. Otherwise it prefills name and address (never the password) and sends the
 * entity's key so the server saves over that entry. Confirm trims the fields, rejects an empty
 * name or address with a toast, and sends a save request. On success the popup closes and the
 * listener gets the entry the server returned; on failure the error is shown and the popup stays
 * open.
 */
package com.obsarex.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.R;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.QuickWebSaveApi;
import com.obsarex.base.quickweb.QuickWebEntity;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Adds a quick web app (entity null) or edits one: name, address and an optional password. The
 * saved entry from the server goes to the save listener.
 */
public class QuickWebSetPopup extends CenterPopupView {
    public QuickWebEntity entity;
    public EditText nameView;
    public EditText urlView;
    public EditText passwordView;
    /**
     * Optional and read only when the response arrives, so it can be set any time before then.
     */
    public OnSaveListener onSaveListener;

    public QuickWebSetPopup(@NonNull Context context, QuickWebEntity entity) {
        super(context);
        this.entity = entity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_quick_web_set;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nameView = findViewById(R.id.et_name);
        urlView = findViewById(R.id.et_url);
        passwordView = findViewById(R.id.et_password);
        ((TextView) findViewById(R.id.tv_title)).setText(entity == null ? R.string.pop_quick_web_set_title_add : R.string.pop_quick_web_set_title_edit);
        if (entity != null) {
            nameView.setText(entity.getName());
            urlView.setText(entity.getUrl());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> save());
    }

    public final void save() {
        String name = nameView.getText().toString().trim();
        String url = urlView.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            ToastUtil.show(R.string.pop_quick_web_set_empty_tips);
            return;
        }
        // A null key marks a new entry. The password may be empty and is then sent as an empty
        // string.
        QuickWebSaveApi api = new QuickWebSaveApi()
                .setKey(entity == null ? null : entity.getKey())
                .setName(name)
                .setUrl(url)
                .setPassword(passwordView.getText().toString().trim());
        HttpEngine.request(api, new SimpleHttpCallback<HttpData<QuickWebEntity>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<QuickWebEntity> result) {
                // The listener gets result.getData(), the server's copy, rather than the values
                // typed.
                dismiss();
                if (onSaveListener != null) {
                    onSaveListener.onSave(result.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
                // The popup is not dismissed, so the user can correct the input and confirm again.
                HttpExceptionHandler.showError(e);
            }
        });
    }

    public QuickWebSetPopup setOnSaveListener(OnSaveListener listener) {
        this.onSaveListener = listener;
        return this;
    }

    public interface OnSaveListener {
        void onSave(QuickWebEntity entity);
    }
}
