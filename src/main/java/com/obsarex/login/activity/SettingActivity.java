/*
 * Opens three screens from one menu; nothing is stored here, and each tap only starts another
 * activity.
 */
package com.obsarex.login.activity;

import android.content.Context;
import android.content.Intent;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.activity.NetworkDetectionActivity;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.login.R;
import com.obsarex.login.databinding.ActivitySettingBinding;

/**
 * Settings reachable before login: language, proxy and network detection.
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.login_setting_title));
    }

    @Override
    public void onEvent() {
        click(mBinding.tvLanguage, v -> {
            // The language screen is started by class name through IntentUtil, with isLogin set to
            // false.
            Intent intent = IntentUtil.createIntent("com.obsarex.im.mine.activity.LanguageSelectActivity");
            intent.putExtra("isLogin", false);
            startActivity(intent);
        });
        click(mBinding.tvProxy, v -> ProxySettingActivity.start(this));
        // Network detection gets the enterprise id stored in SpManager and the flag true.
        click(mBinding.tvNetworkDetection, v -> NetworkDetectionActivity.start(this, SpManager.getInstance().getEnterpriseId(), true));
    }
}
