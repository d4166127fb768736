/*
 * Keeps ProxyManager's current config in step with this screen: choosing none writes a direct
 * config at once, while choosing HTTP or SOCKS5 opens ProxyConfigPop, whose confirm writes the
 * edited config. After each write, showCurrent redraws the summary from the manager.
 */
package com.obsarex.login.activity;

import android.content.Context;
import android.content.Intent;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.login.R;
import com.obsarex.login.databinding.ActivityProxySettingBinding;
import com.obsarex.login.view.dialog.ProxyConfigPop;
import com.dradario.network.proxy.ProxyConfig;
import com.dradario.network.proxy.ProxyManager;
import com.lxj.xpopup.XPopup;

/**
 * Chooses how the app reaches the network: directly, or through an HTTP or SOCKS proxy set in
 * ProxyConfigPop. The chosen setting becomes the proxy manager's current config.
 */
public class ProxySettingActivity extends BaseActivity<ActivityProxySettingBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProxySettingActivity.class));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.url_setting_proxy_setting_title));
        showCurrent();
    }

    @Override
    public void onEvent() {
        click(mBinding.tvNone, v -> {
            // Direct access is stored as type NONE with an empty host, port 0 and empty
            // credentials.
            ProxyManager.getInstance().currentConfig = new ProxyConfig(ProxyManager.ProxyType.NONE, "", 0, "", "");
            showCurrent();
        });
        click(mBinding.tvHttp, v -> edit(ProxyManager.ProxyType.HTTP));
        click(mBinding.tvSocks, v -> edit(ProxyManager.ProxyType.SOCKS5));
    }

    private void edit(ProxyManager.ProxyType type) {
        ProxyConfig current = ProxyManager.getInstance().getCurrentConfig();
        // Reopening the type already in use keeps its values for editing; a different type starts
        // from a blank config.
        ProxyConfig config = current.type == type ? current : new ProxyConfig(type, "", 0, "", "");
        new XPopup.Builder(this).asCustom(new ProxyConfigPop(this, config, new ProxyConfigPop.ActionListener() {
            // Cancelling leaves the current config as it was.
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(ProxyConfig config) {
                ProxyManager.getInstance().currentConfig = config;
                showCurrent();
            }

            @Override
            public void onTest(ProxyConfig config) {
                ToastUtil.show(config.port > 0 && config.host.length() > 0 ? R.string.url_setting_proxy_test_ready : R.string.url_setting_proxy_test_invalid);
            }
        })).show();
    }

    private void showCurrent() {
        ProxyConfig config = ProxyManager.getInstance().getCurrentConfig();
        // Shows type name, host and port for HTTP or SOCKS5, and a fixed text for NONE.
        mBinding.tvCurrent.setText(config.type == ProxyManager.ProxyType.NONE ? getString(R.string.url_setting_proxy_none)
                : getString(R.string.url_setting_proxy_current, config.type.name(), config.host, config.port));
    }
}
