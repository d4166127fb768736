/*
 * Bottom popup for editing a proxy's host, port, username and password. The fields are prefilled
 * from the given ProxyConfig, and its type chooses the title. Confirm stays enabled only while
 * host and port are non-empty. Confirm and test both build a new ProxyConfig from the fields, keep
 * the original type, and hand it to the listener. Confirm and cancel then dismiss the popup, while
 * test leaves it open. A global layout listener shrinks the popup while the soft keyboard is shown
 * and restores it afterwards.
 */
package com.obsarex.login.view.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.login.R;
import com.dradario.network.proxy.ProxyConfig;
import com.dradario.network.proxy.ProxyManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;

public class ProxyConfigPop extends BottomPopupView {
    public ImageView cancelView;
    public TextView titleView;
    public TextView confirmView;
    public TextView testView;
    public EditText pathEdit;
    public EditText portEdit;
    public EditText usernameEdit;
    public EditText passwordEdit;
    /**
     * Full popup height, captured once after the first layout and restored when the keyboard
     * hides.
     */
    public int popupHeight = 0;
    /**
     * Last detected keyboard state, so the height changes only when the keyboard appears or
     * disappears.
     */
    public boolean keyboardShown = false;
    public ActionListener listener;
    /**
     * Source of the initial field values and of the type copied into every built config.
     */
    public ProxyConfig config;

    public ProxyConfigPop(@NonNull Context context) {
        super(context);
    }

    public ProxyConfigPop(@NonNull Context context, ProxyConfig config, ActionListener listener) {
        super(context);
        this.config = config;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_proxy_config;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posted so that it runs after the popup has been measured, because getHeight returns 0
        // before that.
        post(this::setupLayoutListener);
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.bt_cancel);
        confirmView = findViewById(R.id.bt_confirm);
        testView = findViewById(R.id.bt_test);
        pathEdit = findViewById(R.id.et_path);
        portEdit = findViewById(R.id.et_port);
        usernameEdit = findViewById(R.id.et_username);
        passwordEdit = findViewById(R.id.et_password);
        // The HTTP type gets its own title, and every other type gets the socket title.
        titleView.setText(StringUtils.getString(ProxyManager.ProxyType.HTTP == config.type ? R.string.url_setting_proxy_setting_use_http : R.string.url_setting_proxy_setting_use_socket));
        pathEdit.setText(config.host);
        // A port of 0 or less leaves the field empty instead of showing the number.
        portEdit.setText(config.port > 0 ? config.port + "" : "");
        usernameEdit.setText(config.username);
        passwordEdit.setText(config.password);
        // Only host and port are watched, because only they decide whether confirm is enabled.
        pathEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
        portEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
        // Global debouncing means a tap on one of these buttons briefly blocks taps on the others,
        // so cancel and confirm cannot both fire.
        ClickUtils.applyGlobalDebouncing(cancelView, this::onCancelClick);
        ClickUtils.applyGlobalDebouncing(confirmView, this::onConfirmClick);
        ClickUtils.applyGlobalDebouncing(testView, this::onTestClick);
        // Sets the starting state from the prefilled values, because the watchers fire only on
        // later edits.
        updateConfirmButton();
    }

    public final void updateConfirmButton() {
        // isEmpty accepts whitespace and any text at all, so the port is not checked for being a
        // number here.
        boolean enabled = !TextUtils.isEmpty(pathEdit.getText()) && !TextUtils.isEmpty(portEdit.getText());
        confirmView.setEnabled(enabled);
        confirmView.setTextColor(ColorUtils.getColor(enabled ? R.color.color_4791FF : R.color.color_4791FF_50));
    }

    public final void setupLayoutListener() {
        popupHeight = getPopupImplView().getHeight();
        ViewTreeObserver observer = getPopupContentView().getViewTreeObserver();
        observer.addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    // 软键盘弹出时压缩弹窗高度，收起时恢复
    public final void onGlobalLayout() {
        Rect r = new Rect();
        getPopupContentView().getWindowVisibleDisplayFrame(r);
        View rootView = getPopupContentView().getRootView();
        int screenHeight = rootView.getHeight();
        // The keyboard height is the gap between the root view's bottom and the bottom of the
        // visible window frame.
        int keyboardHeight = screenHeight - r.bottom;
        // The keyboard counts as shown when that gap exceeds 15% of the screen. For a 2000 px
        // screen with the visible bottom at 1200, the gap is 800, which is above 300, so the
        // keyboard is shown, and a 900 px popup becomes 900 − 400 = 500.
        boolean isKeyboardVisible = keyboardHeight > screenHeight * 0.15;
        // requestLayout triggers another global layout pass. On that pass the state has not
        // changed, so nothing is applied again.
        if (isKeyboardVisible != keyboardShown) {
            keyboardShown = isKeyboardVisible;
            if (isKeyboardVisible) {
                int newHeight = popupHeight - keyboardHeight / 2;
                getPopupImplView().getLayoutParams().height = newHeight;
            } else {
                getPopupImplView().getLayoutParams().height = popupHeight;
            }
            getPopupImplView().requestLayout();
        }
    }

    private void onCancelClick(View view) {
        cancel();
    }

    /**
     * The listener is notified before the popup is dismissed.
     */
    private void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public final void onConfirmClick(View view) {
        confirm();
    }

    private void confirm() {
        if (listener != null) {
            listener.onConfirm(buildConfig());
        }
        dismiss();
    }

    public final void onTestClick(View view) {
        performTest();
    }

    public final void performTest() {
        // Clearing focus and hiding the keyboard lets the layout listener restore the full popup
        // height. The popup stays open so the test result can be shown.
        pathEdit.clearFocus();
        portEdit.clearFocus();
        usernameEdit.clearFocus();
        passwordEdit.clearFocus();
        KeyboardUtils.hideSoftInput(this);
        if (listener != null) {
            listener.onTest(buildConfig());
        }
    }

    /**
     * The text is used untrimmed. A port that is empty, not a number or out of int range, such as
     * "abc" or "99999999999", becomes 0, while "8080" becomes 8080.
     */
    public final ProxyConfig buildConfig() {
        String path = pathEdit.getText().toString();
        String portString = portEdit.getText().toString();
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        int port = 0;
        try {
            port = Integer.parseInt(portString);
        } catch (Exception ignored) {

        }
        return new ProxyConfig(config.type, path, port, username, password);
    }

    public interface ActionListener {
        void onCancel();

        void onConfirm(ProxyConfig config);

        void onTest(ProxyConfig config);
    }
}
