/*
 * Asks for the user's current password and verifies it with the server before moving on to the
 * new-password screen. The title-bar Next button stays disabled until the field holds text.
 * Tapping it first fetches a key through EncryptApi. It then passes the key joined with the typed
 * password through LatM's ep and posts the result with CheckPwdApi. A true answer opens
 * NewPwdActivity with the same userId and unBack and closes this screen; anything else shows an
 * error toast. The unBack flag from start hides the back arrow, makes its click do nothing, and is
 * what onHandleOnBackPressed returns.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.CheckPwdApi;
import com.obsarex.base.http.api.EncryptApi;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.NoEmptyTextWatcher;
import com.obsarex.base.view.SpaceInputFilter;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.databinding.ActivityOriginPwdBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.utils.LoginUtils;
import com.doo.lat.LatM;

/**
 * 输入原密码
 */
public class OriginPwdActivity extends BaseActivity<ActivityOriginPwdBinding> {
    /**
     * Read from the "userId" extra; sent unchanged to CheckPwdApi and forwarded to NewPwdActivity.
     */
    public String userId;
    /**
     * Defaults to false when the extra is absent; forwarded to NewPwdActivity so the next screen
     * keeps the same back behaviour.
     */
    public boolean unBack = false;


    @Override
    public void initView() {
        // 从intent中获取参数
        userId = getIntent().getStringExtra("userId");
        unBack = getIntent().getBooleanExtra("unBack", false);

        setTitle(getString(R.string.mine_origin_pwd_title));
        // INVISIBLE rather than GONE keeps the arrow's space in the title bar, but the arrow can
        // no longer be tapped.
        if (unBack) mIvLeftBack.setVisibility(View.INVISIBLE);
        showRightTv(true);
        mTvRightSubTitle.setBackgroundResource(R.drawable.selector_title_right_btn);
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_white));
        setRightTvText(getString(R.string.mine_next));
        setRightTvTextSize(14);
        // Starts disabled because the field is empty; the input listener set in onEvent is the
        // only place that enables it.
        mTvRightSubTitle.setEnabled(false);
        mBinding.originPwdEdt.setFollowInput(true);
        mBinding.originPwdEdt.showClear(false);
        mBinding.originPwdEdt.setHint(getString(R.string.mine_origin_pwd_hint));
        // Caps the password at 16 characters; filters run in array order, so the length filter
        // sees the text first.
        mBinding.originPwdEdt.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceInputFilter()});

        // Overrides the white set above with the disabled colour, because the button is disabled
        // at this point.
        updateRightButtonColor();
    }

    /**
     * 更新右侧按钮颜色
     */
    private void updateRightButtonColor() {
        // Reads only the enabled state, so it must be called after every setEnabled for the colour
        // to match.
        if (mTvRightSubTitle.isEnabled()) {
            // 可点击状态：白色字体
            mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff_ffffff));
        } else {
            // 不可点击状态：灰色字体
            mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff_666666));
        }
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, v -> {
            // With unBack set, the click is swallowed and the screen stays open.
            if (unBack) return;
            finish();
        });
        click(mTvRightSubTitle, v -> {
            // The password is read from the view at click time, so the request always uses the
            // current text.
            requestEncryptKey(mBinding.originPwdEdt.getPassword());
        });
        mBinding.originPwdEdt.setInputChangeListener(text -> {
            // Null or empty text disables Next; a single character enables it.
            mTvRightSubTitle.setEnabled(!TextUtils.isEmpty(text));
            updateRightButtonColor();
        });
        EditText editText = mBinding.originPwdEdt.getEditText();
        // The null check lets onEvent continue if the custom view exposes no EditText.
        if (editText != null) {
            editText.addTextChangedListener(new NoEmptyTextWatcher(editText));
        }
    }

    @Override
    public boolean onHandleOnBackPressed() {
        return unBack;
    }

    /**
     * The extra keys here must match the ones read in initView.
     */
    public static void start(Context context, String userId, boolean unBack) {
        Intent intent = new Intent(context, OriginPwdActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("unBack", unBack);
        context.startActivity(intent);
    }

    /**
     * 获取加密key并检验原密码
     *
     * @param origin
     */
    private void requestEncryptKey(String origin) {
        // Only success is handled; the key string in result.getData() is passed straight to
        // checkPassword with the password captured at click time.
        HttpEngine.getWithOwner(this, new EncryptApi(), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                checkPassword(origin, result.getData());
            }
        });
    }

    /**
     * 校验原密码
     *
     * @param pwd
     * @param EncryptKey
     */
    public final void checkPassword(String pwd, String EncryptKey) {
        // The key is prepended to the raw password before the ep call, and the same key is also
        // sent in the request beside the result.
        String password = LatM.getInstance().ep(this, EncryptKey + pwd);
        HttpEngine.postWithOwner(this, new CheckPwdApi()
                        .setEncryptKey(EncryptKey)
                        .setPassword(password)
                        .setUserUid(userId),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.showError(e);
                    }

                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // A null payload is treated like false, so it shows the error toast.
                        if (data.getData() != null && data.getData()) {
                            NewPwdActivity.start(OriginPwdActivity.this, userId, unBack);
                            // Finishing after the start removes this screen from the back stack,
                            // so backing out of NewPwdActivity does not return here.
                            finish();
                        } else {
                            ToastUtil.showToast(R.string.mine_origin_pwd_error);

                            // 特定错误码时重新登录
                            if (data.getCode() == 40015 || data.getCode() == 40029 || data.getCode() == 40030) {
                                // Only the three listed codes add a logout after the toast; it
                                // uses the top activity rather than this one.
                                LoginUtils.getInstance().logout(ActivityUtils.getTopActivity());
                            }
                        }
                    }
                });
    }

}
