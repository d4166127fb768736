/*
 * Takes the new password twice and posts it with UpdatePasswordApi for the uid passed in the
 * intent. submit checks that the first entry is not empty and equals the second, fetches a key
 * with EncryptApi, and updatePassword then sends the key and LatM's ep of the key followed by the
 * password; success toasts and finishes. The unBack extra gates both the title back button and the
 * back handling.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.EncryptApi;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.SpaceInputFilter;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.UpdatePasswordApi;
import com.obsarex.im.mine.databinding.ActivityNewPwdBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.doo.lat.LatM;

/**
 * Second step of the password change (after OriginPwdActivity checked the current one): the new
 * password twice, sent as LatM text of a fresh key + password. With unBack the screen cannot be
 * left without changing it (forced weak-password reset).
 */
public class NewPwdActivity extends BaseActivity<ActivityNewPwdBinding> {
    /**
     * Read from the intent in initView and sent as the uid of the password change.
     */
    public String userId;
    /**
     * False when the extra is missing, so the screen can be left normally.
     */
    public boolean unBack;

    public static void start(Context context, String userId, boolean unBack) {
        Intent intent = new Intent(context, NewPwdActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("unBack", unBack);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        unBack = getIntent().getBooleanExtra("unBack", false);
        setTitle(getString(R.string.mine_modify_pwd));
        showRightTv(true);
        setRightTvText(getString(R.string.mine_complete));
        mBinding.newPwdEdt.setHint(getString(R.string.mine_new_pwd_hint));
        mBinding.newPwdAgainEdt.setHint(getString(R.string.mine_new_pwd_again_hint));
        // Both fields share one filter array, at most 16 characters plus SpaceInputFilter;
        // setFilters replaces any filters the edit texts had before.
        InputFilter[] filters = {new InputFilter.LengthFilter(16), new SpaceInputFilter()};
        mBinding.newPwdEdt.getEditText().setFilters(filters);
        mBinding.newPwdAgainEdt.getEditText().setFilters(filters);
    }

    @Override
    public void onEvent() {
        // With unBack set the tap does nothing, so the screen stays until the change succeeds.
        click(mIvLeftBack, v -> {
            if (!unBack) {
                finish();
            }
        });
        click(mTvRightSubTitle, v -> submit());
    }

    /**
     * The returned value is unBack, the same flag that gates the title back button.
     */
    @Override
    public boolean onHandleOnBackPressed() {
        return unBack;
    }

    private void submit() {
        String pwd = mBinding.newPwdEdt.getPassword();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showResource(R.string.mine_new_pwd_hint);
            return;
        }
        // Exact String.equals comparison, so every character and its case must match; an empty
        // second entry fails here because the first is already known to be non-empty.
        if (!pwd.equals(mBinding.newPwdAgainEdt.getPassword())) {
            ToastUtil.showResource(R.string.mine_new_pwd_differ);
            return;
        }
        // A key is fetched on every submit, so each attempt sends a key given for that request.
        HttpEngine.get(this, new EncryptApi(), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                updatePassword(pwd, result.getData());
            }
        });
    }

    /**
     * The key goes into encryptKey and is put in front of the password before ep, e.g. key "k1"
     * and password "abc" give ep of "k1abc".
     */
    public final void updatePassword(String pwd, String encryptKey) {
        HttpEngine.post(this, new UpdatePasswordApi()
                        .setUserUid(userId)
                        .setEncryptKey(encryptKey)
                        .setPassword(LatM.getInstance().ep(this, encryptKey + pwd)),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        ToastUtil.showResource(R.string.set_success);
                        // finish does not go through the back checks, so this ends the screen even
                        // when unBack is set.
                        finish();
                    }
                });
    }
}
