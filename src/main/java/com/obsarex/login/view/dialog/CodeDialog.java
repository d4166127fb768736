/*
 * Shows an image captcha dialog before a code is requested for a phone number. Each show, and each
 * tap on the image or the refresh text, fetches new captcha text from the server for the current
 * phone and code type. When the owning Activity or Fragment is still alive, that text is stored
 * and drawn on the UI thread. Confirming compares the input with the stored text. A match
 * dismisses the dialog and passes the input to the listener. A mismatch clears the input and
 * fetches a new captcha.
 */
package com.obsarex.login.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.BaseDialog;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.login.R;
import com.obsarex.login.http.CreateTextVerCodeApi;
import com.obsarex.login.view.CaptchaView;
import com.drasano.Logger;

public class CodeDialog extends BaseDialog {
    public EditText inputEditText;
    public CaptchaView captchaView;
    public TextView changeCodeView;
    public TextView cancelView;
    public TextView sureView;
    public OnListener listener;
    public String phone;
    /**
     * Holds the newest text from the server and is null before the first success.
     * equalsIgnoreCase(null) is false, so any input is rejected until a captcha arrives.
     */
    public String captchaText;
    /**
     * Scopes the request to this owner's lifecycle and supplies the Activity whose UI thread draws
     * the captcha. Owners that are neither an Activity nor a Fragment never get the captcha
     * displayed.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * Sent unchanged with every captcha request.
     */
    public int codeType;

    public CodeDialog(@NonNull Context context, String phone, LifecycleOwner lifecycleOwner, int codeType) {
        super(context);
        this.phone = phone;
        this.lifecycleOwner = lifecycleOwner;
        this.codeType = codeType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_code;
    }

    @Override
    public void initView() {
        inputEditText = findViewById(R.id.etCode);
        captchaView = findViewById(R.id.imCode);
        changeCodeView = findViewById(R.id.changeCode);
        cancelView = findViewById(R.id.cancel);
        sureView = findViewById(R.id.sure);
        // The refresh text and the image itself both fetch a new captcha, and debouncing stops
        // repeated taps from sending duplicate requests.
        ClickUtils.applySingleDebouncing(changeCodeView, this::onChangeCodeClick);
        ClickUtils.applySingleDebouncing(captchaView, this::onCaptchaClick);
        cancelView.setOnClickListener(this::onCancelClick);
        // A 500 ms debounce keeps a double tap from checking the same input twice.
        ClickUtils.applySingleDebouncing(sureView, 500L, this::onSureClick);
    }

    private void onChangeCodeClick(View view) {
        requestCode();
    }

    private void onCaptchaClick(View view) {
        requestCode();
    }

    /**
     * Each call replaces the previous captcha, so only the latest response can be matched.
     */
    public final void requestCode() {
        CreateTextVerCodeApi createTextVerCodeApi = new CreateTextVerCodeApi().setCodeType(codeType).setPhone(phone);
        HttpEngine.request(lifecycleOwner, createTextVerCodeApi, new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                // Responses that arrive after the owner is gone or finishing are dropped, so they
                // cannot touch a dead UI.
                if (lifecycleOwner == null) {
                    return;
                }
                if (lifecycleOwner instanceof Fragment && isFragmentInvalid((Fragment) lifecycleOwner)) {
                    return;
                }
                if (lifecycleOwner instanceof Activity && isActivityInvalid((Activity) lifecycleOwner)) {
                    return;
                }
                // The text is stored before the redraw is posted, so onSureClick already checks
                // against the new text even before the image updates.
                captchaText = result.getData();
                if (lifecycleOwner instanceof Activity) {
                    ((Activity) lifecycleOwner).runOnUiThread(() -> {
                        try {
                            if (captchaView != null) {
                                captchaView.setCaptchaText(captchaText);
                            }
                        } catch (Exception e) {
                            Logger.logMessageDebug("CodeDialog-----Activity-----changeCode()----------onFail()-----" + e.getLocalizedMessage());
                        }
                    });
                } else if (lifecycleOwner instanceof Fragment && ((Fragment) lifecycleOwner).getActivity() != null) {
                    ((Fragment) lifecycleOwner).getActivity().runOnUiThread(() -> {
                        try {
                            if (captchaView != null) {
                                captchaView.setCaptchaText(captchaText);
                            }
                        } catch (Exception e) {
                            Logger.logMessageDebug("CodeDialog-----Fragment-----changeCode()----------onFail()-----" + e.getLocalizedMessage());
                        }
                    });
                }
            }
        });
    }

    public final boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public final boolean isFragmentInvalid(Fragment fragment) {
        // A Fragment counts as unusable once it is being removed, is detached or is not added to
        // an Activity.
        return fragment == null || fragment.isRemoving() || fragment.isDetached() || !fragment.isAdded();
    }

    public final void onCancelClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public final void onSureClick(View view) {
        // Surrounding spaces are trimmed. Empty input only shows a toast and keeps the current
        // captcha.
        String inputStr = inputEditText.getText().toString().trim();
        if (StringUtils.isTrimEmpty(inputStr)) {
            ToastUtil.show(StringUtils.getString(R.string.code_empty));
            return;
        }
        // Case is ignored, so "aB3x" matches "AB3X". A wrong answer clears the field and fetches a
        // new captcha, so the same image cannot be guessed again.
        if (!inputStr.equalsIgnoreCase(captchaText)) {
            ToastUtil.show(StringUtils.getString(R.string.code_error));
            inputEditText.setText("");
            requestCode();
            return;
        }
        // Without a listener, a correct code leaves the dialog open.
        if (listener != null) {
            dismiss();
            listener.onConfirm(inputStr);
        }
    }

    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Every show fetches a new captcha, so a reopened dialog never reuses an old one.
        super.show();
        requestCode();
    }

    /**
     * Affects only requests made after this call. The captcha already shown stays as it is.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public interface OnListener {
        void onCancel();

        void onConfirm(String code);
    }
}
