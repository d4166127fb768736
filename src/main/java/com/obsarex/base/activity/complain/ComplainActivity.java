/*
 * Complaint form: start passes the chat id and a type, initView reads them back, and submit builds
 * a SystemComplainApi from the typed text and the stored login. The type decides whether the chat
 * id is sent as a group or a user target. The request runs under the loading dialog, and a success
 * closes the screen.
 */
package com.obsarex.base.activity.complain;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obsarex.base.R;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.databinding.ActivityComplainBinding;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.SystemComplainApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;

/**
 * Complaint about a user (type "0") or a group (type "1") of a chat, sent with the typed text.
 */
public class ComplainActivity extends BaseActivity<ActivityComplainBinding> {
    public String chatId;
    public String type;

    public static void start(Context context, String chatId, String type) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.complain_title));
        chatId = getIntent().getStringExtra("chatId");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void onEvent() {
        click(mBinding.tvSubmit, v -> submit());
    }

    public final void submit() {
        // Trimmed, so text of only spaces counts as empty and nothing is sent.
        String comment = mBinding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show(R.string.complain_empty);
            return;
        }
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        // The UID and name fields are empty strings when no login is stored.
        SystemComplainApi api = new SystemComplainApi()
                .setUserUid(loginModel == null ? "" : loginModel.getUserUID())
                .setNickname(loginModel == null ? "" : loginModel.getNickname())
                .setUsername(loginModel == null ? "" : loginModel.getUserName())
                .setUfbComment(comment)
                .setUfbToType(type);
        // Only "1" means a group; any other type, null included, sends the id as a user.
        if ("1".equals(type)) {
            api.setUfbToGroupId(chatId);
        } else {
            api.setUfbToUserId(chatId);
        }
        // Both callbacks call hideDialog, so this single showLoadingDialog stays balanced.
        showLoadingDialog("");
        HttpEngine.request(this, api, new SimpleHttpCallback<HttpData<Object>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Object> result) {
                hideDialog();
                ToastUtil.show(R.string.complain_success);
                finish();
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                HttpExceptionHandler.showError(e);
            }
        });
    }
}
