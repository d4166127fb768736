/*
 * Lets the user set a six-character device security code, typed twice, and saves it to the server
 * in two requests. Two text watchers set in onEvent show or hide a rule tip and a mismatch tip.
 * updateSubmitEnabled reads those tips' visibility to enable the title-bar completion button.
 * Tapping the button disables it, fetches a key through EncryptApi, and then saveCode posts the
 * user id, that key and a value derived from key plus code. Any failure turns the button back on,
 * while success returns RESULT_OK and finishes.
 */
package com.obsarex.im.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.EncryptApi;
import com.obsarex.base.utils.RegexUtil;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.NoEmptyTextWatcher;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.api.SecurityCodeSaveApi;
import com.obsarex.im.mine.databinding.ActivityDeviceSecurityCodeBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.login.utils.MyTextWatcher;
import com.doo.lat.LatM;

public class DeviceSecurityCodeActivity extends BaseActivity<ActivityDeviceSecurityCodeBinding> {
    /**
     * Builds an explicit intent with no extras, since this screen reads none.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DeviceSecurityCodeActivity.class);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.mine_device_security_code));
        showRightTv(true);
        mTvRightSubTitle.setBackgroundResource(R.drawable.selector_title_right_btn);
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_white));
        setRightTvText(getString(R.string.mine_complete));
        setRightTvTextSize(14);
        // Starts disabled; only updateSubmitEnabled turns it on, once both fields pass the checks.
        mTvRightSubTitle.setEnabled(false);

        mBinding.edtCode.setHint(StringUtils.getString(R.string.mine_input_device_security_code_tips));
        mBinding.edtCode.setMaxLength(6);
        mBinding.edtCode.getEditText().addTextChangedListener(new NoEmptyTextWatcher(mBinding.edtCode.getEditText()));

        mBinding.edtAgainCode.setHint(StringUtils.getString(R.string.mine_please_again_input_device_security_code_tips));
        // Same 6-character cap as the first field, matching the length the rule check in onEvent
        // tests against.
        mBinding.edtAgainCode.setMaxLength(6);
        mBinding.edtAgainCode.getEditText().addTextChangedListener(new NoEmptyTextWatcher(mBinding.edtAgainCode.getEditText()));
    }

    @Override
    public void onEvent() {
        // Recomputes both tips, because editing the first field can make or break a match with the
        // second. Example: both fields "123456" hides the mismatch tip; deleting one character
        // gives "12345", which shows both tips.
        mBinding.edtCode.getEditText().addTextChangedListener(new MyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String codeStr = "";
                if (!TextUtils.isEmpty(s)) {
                    codeStr = s.toString();
                }

                // A non-empty code under 6 characters shows the rule tip without consulting
                // RegexUtil.isDeviceCode. Empty text and 6-character text fall to the RegexUtil.isDeviceCode check
                // instead.
                if (!TextUtils.isEmpty(codeStr) && codeStr.length() < 6) {
                    mBinding.tvRuleTips.setVisibility(View.VISIBLE);
                } else {
                    if (!RegexUtil.isDeviceCode(codeStr)) {
                        mBinding.tvRuleTips.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.tvRuleTips.setVisibility(View.GONE);
                    }
                }
                // The second field is compared only when it is non-empty, so typing in the first
                // field alone never shows the mismatch tip.
                String againCode = mBinding.edtAgainCode.getEditText().getText().toString();
                if (!TextUtils.isEmpty(againCode) && !codeStr.equals(againCode)) {
                    mBinding.tvConsistentTips.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvConsistentTips.setVisibility(View.GONE);
                }

                // Called last, after both tips are set, because updateSubmitEnabled decides from
                // their visibility.
                updateSubmitEnabled(codeStr, againCode);
            }

        });

        // This watcher touches only the mismatch tip; the rule tip keeps whatever state the first
        // field's watcher left.
        mBinding.edtAgainCode.getEditText().addTextChangedListener(new MyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String againCodeStr = "";
                if (!TextUtils.isEmpty(s)) {
                    againCodeStr = s.toString();
                }
                String codeStr = mBinding.edtCode.getEditText().getText().toString();
                // Example: first field empty and "1" typed here compares "" with "1", so the
                // mismatch tip shows and the button stays off.
                if (!TextUtils.isEmpty(againCodeStr) && !codeStr.equals(againCodeStr)) {
                    mBinding.tvConsistentTips.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvConsistentTips.setVisibility(View.GONE);
                }
                updateSubmitEnabled(codeStr, againCodeStr);
            }

        });
        click(mTvRightSubTitle, v -> {
            // Disabled before the request so repeated taps do not start parallel key requests;
            // each failure path below turns it back on.
            mTvRightSubTitle.setEnabled(false);
            requestEncryptKey();
        });
    }

    private void requestEncryptKey() {
        // GET for a key string; a null result or null data re-enables the button and stops,
        // otherwise the key goes to saveCode.
        HttpEngine.get(this, new EncryptApi(), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                mTvRightSubTitle.setEnabled(true);
            }

            @Override
            public void onSucceed(HttpData<String> result) {
                if (result == null || result.getData() == null) {
                    mTvRightSubTitle.setEnabled(true);
                    return;
                }
                saveCode(result.getData());
            }

        });
    }

    // Enabled only when both codes are filled in and no tip is shown
    public final void updateSubmitEnabled(String code, String afterAgain) {
        // Example: both fields "123456", with the RegexUtil check passing, leaves both tips GONE,
        // so enable is true. A tip that is VISIBLE or INVISIBLE keeps it false.
        boolean enable = !(TextUtils.isEmpty(code)
                || TextUtils.isEmpty(afterAgain)
                || mBinding.tvRuleTips.getVisibility() != View.GONE
                || mBinding.tvConsistentTips.getVisibility() != View.GONE);
        if (enable) {
            mTvRightSubTitle.setEnabled(true);
        } else {
            mTvRightSubTitle.setEnabled(false);
        }
    }

    public final void saveCode(String encryptKey) {
        SecurityCodeSaveApi api = new SecurityCodeSaveApi();
        api.setUserUid(JIMSdk.getInstance().getConfig().getUserUid());
        // The code is read from the second field, which equals the first because the button needs
        // the mismatch tip hidden.
        String code = mBinding.edtAgainCode.getPassword();

        // Puts the key in front of the code and passes the joined string, with this activity as
        // context, to LatM's ep. Its result is sent as the security code, and the key itself is
        // sent alongside.
        String encryptCode = LatM.getInstance().ep(this, encryptKey + code);

        api.setEncryptKey(encryptKey).setSecurityCode(encryptCode);

        HttpEngine.post(this, api, new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                mTvRightSubTitle.setEnabled(true);
            }

            @Override
            public void onSucceed(HttpData<Boolean> result) {
                // Success shows a toast, returns RESULT_OK to the caller and closes the screen;
                // the button is not re-enabled on this path.
                ToastUtil.showResource(R.string.pattern_lock_set_success);

                setResult(Activity.RESULT_OK);
                finish();
            }

        });
    }
}
