/*
 * Lets the user pick a server in one of two ways: an enterprise code, which is raced through
 * EnterpriseManagerEX, or a domain with an optional port, which is fetched directly through
 * DirectManager. On success both paths store the choice in SpManager, rebuild HttpEngine and the
 * enterprise manager, open the TCP connection and restart the login screen. The selected tab
 * decides which input the Sure button reads and which field enables it. initView builds the tabs
 * and starts a network check that runs only in debug builds, and onEvent wires the clicks, text
 * watchers, tab switching and keyboard-aware scrolling. Five quick taps on the version label
 * upload recent log records and show the result in a popup, with clickCount and lastClickTime
 * holding the tap state.
 */
package com.obsarex.login.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.BuildConfig;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.activity.NetworkDetectionActivity;
import com.obsarex.base.activity.ScanActivity;
import com.obsarex.base.racing.direct.DirectManager;
import com.obsarex.base.racing.enterprise.EnterpriseManagerEX;
import com.obsarex.base.racing.interfaces.DirectCallback;
import com.obsarex.base.racing.interfaces.RacingCallback;
import com.obsarex.base.racing.models.BootErrorInfo;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.RegexUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.CacheErrorPopup;
import com.obsarex.base.view.NoEmptyTextWatcher;
import com.obsarex.base.view.SpaceInputFilter;
import com.obsarex.jimsdk.dynamic.IDNodeCache;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.LoganExtInfoUtil;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.NetworkUtils;
import com.obsarex.login.R;
import com.obsarex.login.bean.NetTestBean;
import com.obsarex.login.databinding.ActivityUrlSettingBinding;
import com.obsarex.login.view.dialog.HelpDialog;
import com.google.android.material.tabs.TabLayout;
import com.dradario.network.entity.RaceOssResultEntity;
import com.drasano.LoganHelper;
import com.drasano.Logger;
import com.drasano.RecordHelper;
import com.drasano.code.ErrorCodeBuilder;
import com.drasano.util.PublicIPUtils;
import com.drasano.util.Utils;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.internal.connect.http.request.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe：地址配置
 */
public class UrlSettingActivity extends BaseActivity<ActivityUrlSettingBinding> {

    /**
     * Created anew on every help tap; onDestroy drops the reference.
     */
    public HelpDialog helpDialog;
    public List<BootErrorInfo> errorInfoList = new ArrayList<>();
    /**
     * Kept so showCacheError can skip building a second popup while one is still showing.
     */
    public CacheErrorPopup cacheErrorPopup;

    /**
     * Tab 0 holds the enterprise-code field et and tab 1 the domain and port layout; onSureClick
     * and the tab listener both rely on these positions.
     */
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());
        // Only et gets this filter; ipEt and portEt accept input unfiltered here.
        mBinding.et.setFilters(new InputFilter[]{new SpaceInputFilter()});
        mBinding.tab.addTab(mBinding.tab.newTab());
        mBinding.tab.getTabAt(0).setText(R.string.login_server_title);
        mBinding.tab.addTab(mBinding.tab.newTab());
        mBinding.tab.getTabAt(1).setText(R.string.login_server_domain);
        mBinding.tab.getTabAt(0).select();
        mBinding.serverExplainTv.setText(getString(R.string.server_setting_tip));
        String language = getString(R.string.login_language);
        mBinding.language.setText(language);
        mBinding.tvVersion.setText("v" + AppUtils.getAppVersionName() + " 2026010909");
        // The same check runs again when the label is tapped and after a failed race in
        // connectServer.
        runNetworkCheck();
    }

    /**
     * Gathers connectivity facts on a cached background thread and shows them as one JSON string
     * in tvNetCheck; the label reads the placeholder text until the task returns.
     */
    @SuppressLint("SetTextI18n")
    public final void runNetworkCheck() {
        // When BuildConfig.DEBUG is false, the label is cleared and none of the network checks run.
        if (!BuildConfig.DEBUG) {
            mBinding.tvNetCheck.setText("");
            return;
        }
        mBinding.tvNetCheck.setText("Checking NetWork......");
        // SimpleTask delivers onSuccess, onFail and onCancel on the main thread, so these
        // callbacks can update the views directly.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
            @Override
            @SuppressLint("MissingPermission")
            public String doInBackground() throws Throwable {
                NetTestBean netTestBean = new NetTestBean();
                netTestBean.connected = com.blankj.utilcode.util.NetworkUtils.isConnected();
                netTestBean.airplane = NetworkUtils.isAirplaneModeOn(getApplicationContext());
                netTestBean.wa = com.blankj.utilcode.util.NetworkUtils.isWifiAvailable();
                netTestBean.bp = com.blankj.utilcode.util.NetworkUtils.isBehindProxy();
                netTestBean.vpn = com.blankj.utilcode.util.NetworkUtils.isUsingVPN();
                netTestBean.dns = com.blankj.utilcode.util.NetworkUtils.isAvailableByDns("https://api.ip.sb/ip");
                netTestBean.nt = com.blankj.utilcode.util.NetworkUtils.getNetworkType().toString();
                // A failed or empty public-IP lookup becomes the same placeholder text, so the
                // task as a whole does not fail because of it.
                try {
                    netTestBean.ip = PublicIPUtils.getInstance().fetchPublicIp();
                    if (TextUtils.isEmpty(netTestBean.ip)) {
                        netTestBean.ip = "can not get ip";
                    }
                } catch (Exception e) {
                    netTestBean.ip = "can not get ip";
                }

                // Serialising the bean puts every flag into the label at once.
                return GsonUtils.getGson().toJson(netTestBean);
            }

            // An empty result shows a fixed message instead of a blank label.
            @Override
            public void onSuccess(String s) {
                // 成功
                mBinding.tvNetCheck.setText(TextUtils.isEmpty(s) ? "no result" : s);
            }

            // The throwable's toString is appended only when one is passed.
            @Override
            public void onFail(Throwable t) {
                // 失败
                mBinding.tvNetCheck.setText("check network error" + (t != null ? (", e= " + t) : ""));
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        helpDialog = null;
    }

    @Override
    public void onEvent() {
        // Keyboard detection: on each layout pass the visible window frame is compared with the
        // full display height, and a gap above 100 dp is taken to be the soft keyboard.
        View rootView = getWindow().getDecorView().getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenHeight = displayMetrics.heightPixels;
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // Example: a 2400 px screen with a 1500 px visible frame gives 900 px, which
                // exceeds 100 dp (300 px at density 3), so the scan text is padded by 900 px and
                // the scroll view moves up by the same amount.
                int softInputHeight = screenHeight - rect.height();
                if (softInputHeight > DensityUtil.dip2px(UrlSettingActivity.this, 100)) {
                    // The bottom padding gives the scroll view enough room to lift the inputs
                    // above the keyboard.
                    mBinding.scanTv.setPadding(0, 0, 0, softInputHeight);
                    mBinding.svView.smoothScrollBy(0, softInputHeight);
                } else {
                    // Below the threshold the keyboard counts as hidden, and the view scrolls back
                    // to the top.
                    mBinding.svView.smoothScrollTo(0, 0);
                }
            }
        });

        // The same watcher instance serves both fields. Its onTextChanged filters only et; for
        // ipEt it leaves both fields as they are.
        mBinding.et.addTextChangedListener(alnumWatcher);
        // On either field, afterTextChanged enables Sure from whichever field was just edited.
        mBinding.ipEt.addTextChangedListener(alnumWatcher);

        click(mBinding.language, this::openLanguageSelect);
        click(mBinding.help, this::showHelpDialog);
        click(mBinding.setting, this::openSettings);
        click(mBinding.btProxy, this::openProxySettings);
        click(mBinding.sure, this::onSureClick);
        // This watcher is attached to et only.
        mBinding.et.addTextChangedListener(new NoEmptyTextWatcher(mBinding.et));
        click(mBinding.scanTv, this::openScan);
        // Switching tabs shows one input and sets Sure's enabled state from that input alone, so
        // text left in the hidden field does not count.
        mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    mBinding.ipLayout.setVisibility(View.GONE);
                    mBinding.et.setVisibility(View.VISIBLE);
                    mBinding.sure.setEnabled(!TextUtils.isEmpty(mBinding.et.getText().toString()));
                } else {
                    mBinding.ipLayout.setVisibility(View.VISIBLE);
                    mBinding.et.setVisibility(View.GONE);
                    mBinding.sure.setEnabled(!TextUtils.isEmpty(mBinding.ipEt.getText().toString()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // 主动上报日志
        mBinding.tvVersion.setOnClickListener(this::onVersionClick);
        click(mBinding.tvNetCheck, this::onNetCheckClick);
        click(mBinding.btNetworkDetection, this::openNetworkDetection);
    }

    /**
     * 打开语言选择界面
     *
     * @param view
     */
    private void openLanguageSelect(View view) {
        Intent intent = IntentUtil.createIntent("com.obsarex.im.mine.activity.LanguageSelectActivity");
        intent.putExtra("isLogin", false);
        startActivity(intent);
    }

    /**
     * 地址帮助
     *
     * @param view
     */
    private void showHelpDialog(View view) {
        helpDialog = new HelpDialog(this);
        helpDialog.show();
    }

    /**
     * 打开设置界面
     *
     * @param view
     */
    private void openSettings(View view) {
        SettingActivity.start(this);
    }

    private void openProxySettings(View view) {
        ProxySettingActivity.start(this);
    }

    /**
     * 确定按钮点击事件
     *
     * @param view
     */
    private void onSureClick(View view) {
        // Tab 0 sends the trimmed enterprise code to the race path and tab 1 sends the trimmed
        // domain to the direct path; an empty value only shows a prompt.
        boolean isServer = mBinding.tab.getSelectedTabPosition() == 0;
        if (isServer) {
            String server = mBinding.et.getText().toString().trim();
            if (TextUtils.isEmpty(server)) {
                ToastUtil.showResource(R.string.server_setting_title);
                return;
            }
            connectServer(server);
        } else {
            String ip = mBinding.ipEt.getText().toString().trim();
            if (TextUtils.isEmpty(ip)) {
                ToastUtil.showResource(R.string.server_setting_input_domain);
                return;
            }
            // The direct-connect report goes out before connectDomain checks the domain format, so
            // an invalid domain is still reported.
            LoganExtInfoUtil.reportWithDirectConnect(ip, true);
            connectDomain(ip);
        }
    }

    private void openScan(View view) {
        ScanActivity.launchForServer(this, true);
    }

    /**
     * The domain must be non-empty and pass RegexUtil.isDomain. The port is passed as typed and may be
     * empty.
     */
    public final void connectDomain(String domain) {
        String domainPort = mBinding.portEt.getText().toString().trim();
        if (TextUtils.isEmpty(domain) || !RegexUtil.isDomain(domain)) {
            ToastUtil.showResource(R.string.server_setting_input_domain);
            return;
        }
        showLoadingDialog("", false);
        // Only onSuccess is overridden here, and it hides the loading dialog first.
        DirectManager.getInstance().getBootInfo(getApplicationContext(), domain, domainPort, new DirectCallback() {
            @Override
            public void onSuccess(BootInfo info) {
                // The domain is recorded in logging and as the log enterprise id before the config check, so it is
                // stored even when getConfigInfo() is null.
                hideDialog();
                LoganHelper.getInstance().getConfig().setEnterpriseId(domain);
                RecordHelper.getInstance().getConfig().setChannelEnabled(domain, true);
                SpManager.getInstance().setLoganEnterpriseId(domain);
                if (info.getConfigInfo() == null) {
                    ToastUtil.showResource(R.string.boot_get_config_error);
                    Logger.logCallerWarn("UrlSettingActivity----------getConfig()--- info.getConfigInfo() = null");
                    return;
                }
                // Example: domain d with port 8443 is stored as d:8443, while an empty port stores
                // the bare domain.
                StringBuilder serverStr = new StringBuilder(domain);
                if (!TextUtils.isEmpty(domainPort)) {
                    serverStr.append(":").append(domainPort);
                }
                String configServer = serverStr.toString();
                SpManager.getInstance().setEnterpriseId(configServer);
                // This replaces the bare log enterprise id written above with the domain:port form.
                SpManager.getInstance().setLoganEnterpriseId(configServer);
                // The direct flag is set to true here and to false in connectServer.
                SpManager.getInstance().setDirectConnect(true);
                SpManager.getInstance().saveBootInfo(info);
                // Releasing HttpEngine before init lets the new config URL take the place of the
                // previous one.
                HttpEngine.release();
                HttpEngine.init(UrlSettingActivity.this, info.getConfigInfo().getUrl());
                EnterpriseManagerEX.getInstance().start(info.getConfigInfo().getUrl());
                SpManager.getInstance().setSendIntervalLimit(info.getConfigInfo().getGroupMessageInterval());
                LoganExtInfoUtil.reportInfo();
                // On this path applyBootInfo runs before restartToLogin; connectServer calls them
                // in the reverse order.
                applyBootInfo(info, true);
                restartToLogin();
            }
        });
    }

    /**
     * The code is lowercased before racing, logging and storage, so every id this path writes is
     * lower case.
     */
    public final void connectServer(String server) {
        String serverLower = server.toLowerCase();
        showLoadingDialog("", false);
        LoganExtInfoUtil.reportWithDirectConnect(serverLower, false);
        Logger.logMessageInfo("UrlSettingActivity---开始racing()-------isVPNConnected()--- " + NetworkUtils.isVpnConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
        // startRacing reports through the single onResult: a non-null errorCodeInfo marks failure,
        // and info is used only when errorCodeInfo is null.
        EnterpriseManagerEX.getInstance().startRacing(getApplicationContext(), serverLower, true, new RacingCallback() {
            @Override
            public void onResult(BootInfo info, List<BootErrorInfo> errorInfoList, String server, ErrorCodeBuilder.ErrorCodeInfo errorCodeInfo) {
                // 不管是否成功都需要记录export
                SpManager.getInstance().setLoganEnterpriseId(serverLower);
                LoganHelper.getInstance().getConfig().setEnterpriseId(serverLower);
                // Records are enabled for the domain path and disabled for the race path.
                RecordHelper.getInstance().getConfig().setChannelEnabled(serverLower, false);
                hideDialog();
                Logger.logMessageInfo("UrlSettingActivity---结束racing()-------isVPNConnected()--- " + NetworkUtils.isVpnConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
                // On error, the enterprise id, boot info and direct flag keep their previous values. Only the log enterprise id and the log records
                // were updated above.
                if (errorCodeInfo != null) {
                    ToastUtil.showText(errorCodeInfo.getSimpleDescription(server));
                    // 出错了需要刷新网络状态
                    triggerNetCheck(UrlSettingActivity.this);
                    return;
                }
                // Only a successful race changes the stored enterprise id and boot info and clears
                // the direct flag.
                SpManager.getInstance().setEnterpriseId(serverLower);
                SpManager.getInstance().saveBootInfo(info);
                SpManager.getInstance().setDirectConnect(false);
                // ID node refresh is scheduled only when HttpClient.isUseTcp() is false.
                if (!HttpClient.isUseTcp()) {
                    triggerRefreshIdNodes(UrlSettingActivity.this, info, serverLower);
                }
                // As on the domain path, HttpEngine is released and then rebuilt with the URL from
                // the new boot info.
                HttpEngine.release();
                HttpEngine.init(UrlSettingActivity.this, info.getConfigInfo().getUrl());
                EnterpriseManagerEX.getInstance().start(info.getConfigInfo().getUrl());
                SpManager.getInstance().setSendIntervalLimit(info.getConfigInfo().getGroupMessageInterval());
                LoganExtInfoUtil.reportInfo();
                // finish() only schedules the close, so applyBootInfo still runs in this callback
                // afterwards.
                restartToLogin();
                applyBootInfo(info, false);
            }
        });
    }


    /**
     * Any missing link in the bootInfo, OSS info, endpoints, http chain, or an empty server
     * string, logs an error and skips the update.
     */
    private void refreshIdNodes(BootInfo bootInfo, String boostServerStr) {
        if (bootInfo == null || bootInfo.getOssInfo() == null || bootInfo.getOssInfo().getEndpoints() == null || bootInfo.getOssInfo().getEndpoints().getHttp() == null || TextUtils.isEmpty(boostServerStr)) {
            Logger.error("IDNodeCache", "开启刷新节点任务失败，失败原因，企业号为空或者BootInfo为空，BootInfo=" + bootInfo + "" +
                    "  企业号：" + boostServerStr);
            return;
        }
        List<RaceOssResultEntity.NodeInfo> ipList = bootInfo.getOssInfo().getEndpoints().getHttp().getIpList();
        List<RaceOssResultEntity.NodeInfo> dnsList = bootInfo.getOssInfo().getEndpoints().getHttp().getDnsList();
        // IP nodes come first and DNS nodes second, and a null list adds nothing; for example 2 IP
        // and 3 DNS nodes give 5 entries in that order.
        List<RaceOssResultEntity.NodeInfo> allNode = new ArrayList<>();
        if (ipList != null) {
            allNode.addAll(ipList);
        }
        if (dnsList != null) {
            allNode.addAll(dnsList);
        }
        List<String> ips = new ArrayList<>();
        for (RaceOssResultEntity.NodeInfo node : allNode) {
            // Only each node's ip is kept, and a duplicate that appears in both lists is passed on
            // twice.
            ips.add(node.getIp());
        }
        // The cache is keyed by the server string and takes the OSS interval along with the
        // addresses.
        IDNodeCache.getInstance().updateNodes(boostServerStr, ips, bootInfo.getOssInfo().getInterval());
    }

    /**
     * After clearing any stored login state, an existing LoginActivity is finished first, so the
     * one started next is a new instance; then this screen closes.
     */
    public final void restartToLogin() {
        // Login and user info are cleared only when login info is stored.
        if (SpManager.getInstance().getLoginInfo() != null) {
            SpManager.getInstance().clearLoginInfo();
            SpManager.getInstance().clearUserInfo();
        }
        ActivityUtils.finishActivity(LoginActivity.class);
        ActivityUtils.startActivity(this, LoginActivity.class);
        finish();
    }

    /**
     * Debug mode follows the path taken: true after a direct domain connection, false after
     * racing; connect2 receives both the single TCP address and the TCP list.
     */
    private void applyBootInfo(BootInfo bootInfo, boolean isDirect) {
        OIM.getInstance().setDebugEnabled(isDirect);
        OIM.getInstance().getConnectionManager().connect2(bootInfo.getTcpAddress(), bootInfo.getTcpList());
    }

    /**
     * Each recent record is followed by a blank line, the joined text is uploaded, and the
     * returned string is shown in the cache-error popup; every outcome hides the dialog and resets
     * clickCount to 0.
     */
    private void uploadLogs() {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // Copying into a new list means the loop iterates over its own list rather than
                // the one RecordHelper returned.
                List<String> list = new ArrayList<>(RecordHelper.getInstance().getRecentMessages());
                StringBuilder logs = new StringBuilder();
                for (String log : list) {
                    logs.append(log).append("\n\n");
                }
                return Utils.uploadContent(logs.toString(), false);
            }

            @Override
            public void onSuccess(String result) {
                hideDialog();
                triggerShowCacheError(UrlSettingActivity.this, result);
                setClickCount(UrlSettingActivity.this, 0);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                hideDialog();
                setClickCount(UrlSettingActivity.this, 0);
            }

            @Override
            public void onFail(Throwable t) {
                hideDialog();
                setClickCount(UrlSettingActivity.this, 0);
            }
        });
    }


    /**
     * Example: taps at 0, 1, 2.5, 4 and 6 s count 1 through 5, because each gap is under 3 s, so
     * the fifth tap uploads; a gap of 3 s or more restarts the count at 1.
     */
    private void onVersionClick(View view) {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < CLICK_INTERVAL) {
            clickCount++;
        } else {
            // 超过间隔重新计数
            clickCount = 1;
        }
        lastClickTime = nowTime;
        Logger.debug(String.format("点击次数：%s,最后一次点击时间：%s", clickCount, lastClickTime));
        // Because the test is >=, any tap after the fifth made before uploadLogs resets the count
        // also calls uploadLogs.
        if (clickCount >= CLICK_THRESHOLD) {
            uploadLogs();
        }
    }

    private void onNetCheckClick(View view) {
        runNetworkCheck();
    }

    /**
     * Tap state for onVersionClick; uploadLogs resets clickCount through setClickCount.
     */
    public long lastClickTime = 0;
    public int clickCount = 0;
    /**
     * CLICK_THRESHOLD taps, each within CLICK_INTERVAL ms of the one before, trigger a log upload.
     */
    public final int CLICK_THRESHOLD = 5;
    public final long CLICK_INTERVAL = 3000L;

    /**
     * Shared by et and ipEt: it strips a newly inserted run of text that holds anything other than
     * ASCII letters and digits, and sets Sure from the field that changed.
     */
    public TextWatcher alnumWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The slice from start to start+count is exactly the inserted text, and a deletion
            // gives an empty slice that is skipped; pasting "ab-c" at position 3 gives start 3,
            // count 4 and the slice "ab-c", which fails the pattern.
            String str = s.subSequence(start, count + start).toString();

            if (!TextUtils.isEmpty(str)) {
                // 正则表达式匹配的是数字和字母
                boolean result = str.matches("[0-9a-zA-Z]+");
                if (!result) {
                    // replace removes every occurrence of the inserted text, not only the one at
                    // start; for example, typing "." after "a.b" yields "ab".
                    String newText = s.toString().replace(str, "");
                    //新的字符串，更新到edit
                    // The domain field keeps its dots; Sure checks the domain as a whole.
                    if (s != mBinding.ipEt.getText()) {
                        // setText re-enters this watcher with the whole new text as the inserted
                        // slice; if that text still fails the pattern the field is cleared on that
                        // pass, and the resulting empty slice ends the recursion.
                        mBinding.et.setText(newText);
                        //移动光标到setText后的字符串的最后
                        mBinding.et.setSelection(mBinding.et.getText().length());
                    }
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sure follows the field just edited, whichever tab is selected.
            mBinding.sure.setEnabled(s != null && !TextUtils.isEmpty(s));
        }
    };

    private void openNetworkDetection(View view) {
        // et's trimmed text is passed even while the domain tab is selected, and an empty string
        // is passed when the text is null.
        NetworkDetectionActivity.start(this, mBinding.et.getText() == null ? "" : mBinding.et.getText().toString().trim(), true);
    }

    /**
     * A new popup is built only when none exists or the previous one has closed, so an upload
     * result that arrives while one is showing is dropped.
     */
    private void showCacheError(String logInfo) {
        if (cacheErrorPopup == null || !cacheErrorPopup.isShow()) {
            cacheErrorPopup = new CacheErrorPopup(this, logInfo);
            // The popup cannot be dismissed by touching outside it.
            new XPopup.Builder(this).hasNavigationBar(false).dismissOnTouchOutside(false)
                    .asCustom(cacheErrorPopup).show();
        }
    }

    /**
     * These static helpers forward to the instance methods and are called from the callbacks with
     * UrlSettingActivity.this.
     */
    public static void triggerNetCheck(UrlSettingActivity activity) {
        activity.runNetworkCheck();
    }

    public static void triggerRefreshIdNodes(UrlSettingActivity activity, BootInfo bootInfo, String boostServerStr) {
        activity.refreshIdNodes(bootInfo, boostServerStr);
    }

    public static void triggerLoginRestart(UrlSettingActivity activity) {
        activity.restartToLogin();
    }

    public static void triggerApplyBootInfo(UrlSettingActivity activity, BootInfo bootInfo, boolean isDirect) {
        activity.applyBootInfo(bootInfo, isDirect);
    }

    public static void triggerShowCacheError(UrlSettingActivity activity, String logInfo) {
        activity.showCacheError(logInfo);
    }

    /**
     * Returns the value it has just stored.
     */
    public static int setClickCount(UrlSettingActivity activity, int count) {
        activity.clickCount = count;
        return activity.clickCount;
    }
}
