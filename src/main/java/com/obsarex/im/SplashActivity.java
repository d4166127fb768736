/*
 * Startup screen that decides how the app is entered. It first checks free storage and privacy
 * consent, then resolves boot configuration in one of two ways: fetching boot info for a stored
 * enterprise id (direct manager or racing), or reading a config from the stored base URL. Accepted
 * boot info is persisted, the IM connection is opened, and the user is sent to login or to
 * MainActivity. Entry to MainActivity goes through a token refresh, or through connectListener
 * when TCP mode is on. mExtras carries the launch extras into MainActivity. Boot failures open an
 * error popup whose retry re-enters the same path.
 */
package com.obsarex.im;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.obsarex.im.BuildConfig;
import cn.obsarex.im.R;
import cn.obsarex.im.databinding.ActivitySplashBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.GetConfigApi;
import com.obsarex.base.racing.direct.DirectManager;
import com.obsarex.base.racing.enterprise.EnterpriseManagerEX;
import com.obsarex.base.racing.interfaces.DirectCallback;
import com.obsarex.base.racing.interfaces.RacingCallback;
import com.obsarex.base.racing.models.BootErrorInfo;
import com.obsarex.base.store.AvailableSizeUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ThirdPartHttpsUtil;
import com.obsarex.base.view.BootErrorPopup;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.custom.SplashPopup;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.chat.pop.QuitTipsPopup;
import com.obsarex.im.utils.AppInstallationChecker;
import com.obsarex.jimsdk.dynamic.IDNodeCache;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.LoganExtInfoUtil;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.interceptor.TokenExpireInterceptor;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.LockUtil;
import com.obsarex.jimsdk.utils.LoginUtils;
import com.obsarex.jimsdk.utils.NetworkUtils;
import com.obsarex.login.activity.LoginActivity;
import com.obsarex.login.activity.UrlSettingActivity;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.dradario.network.entity.RaceHttpResultEntity;
import com.dradario.network.entity.RaceOssResultEntity;
import com.drasano.LoganHelper;
import com.drasano.Logger;
import com.drasano.RecordHelper;
import com.drasano.code.ErrorCodeBuilder;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.internal.listener.SimpleConnectListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    public void initView() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing instance was brought forward rather
        // than a fresh launch, so the splash closes without rerunning startup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        ThirdPartHttpsUtil.register();
        // Captured before any asynchronous step so that every route into MainActivity, including
        // connectListener and refreshTokenAndEnter, can forward the original launch extras.
        mExtras = getIntent().getExtras();
        // Startup continues only from the storage callback; consent and boot are never reached
        // while storage is reported too low.
        AvailableSizeUtil.getAvailableSize(this, availableSize -> onAvailableSizeChecked(availableSize));
        cancelNotifications();
    }

    @Override
    public void onEvent() {

    }


    public void cancelNotifications() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService may return null, in which case there is nothing to cancel.
        if (nm == null) {
            return;
        }

        nm.cancelAll();
    }


    /**
     * 获取系统配置并连接
     */
    private void fetchBootInfo(String enterpriseId, boolean showLoading) {


        // Only the retry path passes true; the first attempt from launchApp runs without a loading
        // dialog.
        if (showLoading) {
            showLoadingDialog(getString(R.string.http_loading), false);
        }

        boolean mDirectConnect = SpManager.getInstance().isDirectConnect();
        Logger.logMessageDebug("SplashActivity---开始-------isVPNConnected()--- " + NetworkUtils.isVpnConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
        // The stored flag chooses the source: direct mode fetches boot info through DirectManager,
        // otherwise EnterpriseManagerEX races for it.
        if (mDirectConnect) {
            DirectManager.getInstance().getBootInfo(getApplicationContext(), enterpriseId, new DirectCallback() {
                @Override
                public void onSuccess(BootInfo info) {
                    SpManager.getInstance().setLoganEnterpriseId(enterpriseId);
                    Logger.logMessageDebug("SplashActivity---结束getBootInfo()-------isVPNConnected()--- " + NetworkUtils.isVpnConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
                    // Direct results pass true, which handleBootInfo2 persists and connectIm turns
                    // into TCP mode.
                    handleBootInfo2(enterpriseId, true, info);
                }
            });
        } else {
            EnterpriseManagerEX.getInstance().startRacing(getApplicationContext(), enterpriseId, true, new RacingCallback() {
                @Override
                public void onResult(BootInfo info, List<BootErrorInfo> errorList, String code, ErrorCodeBuilder.ErrorCodeInfo errorCodeInfo) {
                    SpManager.getInstance().setLoganEnterpriseId(enterpriseId);
                    Logger.logMessageDebug("SplashActivity---结束racing()-------isVPNConnected()--- " + NetworkUtils.isVpnConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
                    // A non-null error code aborts before any boot info is saved. The dialog gets
                    // the enterprise id so its retry calls fetchBootInfo again instead of
                    // requestConfig.
                    if (errorCodeInfo != null) {
                        showBootErrorDialog(errorCodeInfo.getSimpleDescription(code), enterpriseId);
                        hideDialog();
                        return;
                    }
                    handleBootInfo2(enterpriseId, false, info);
                }
            });
        }
    }


    private void requestConfig() {
        HttpEngine.request(this,
                new GetConfigApi(),
                new SimpleHttpCallback<HttpData<RaceHttpResultEntity>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        // Any request failure shows the config error with an empty enterprise id,
                        // which makes the popup's retry call requestConfig again.
                        Logger.logCallerVerbose("SplashActivity-----------getConfig()----------onFail()" + e.getLocalizedMessage());
                        showBootErrorDialog(getString(R.string.boot_get_config_error), "");
                    }

                    @Override
                    public void onSucceed(HttpData<RaceHttpResultEntity> result) {
                        new Gson().toJson(result.getData());
                        if (result.getData() != null) {
                            onConfigReceived(result.getData());
                        } else {
                            Logger.logCallerVerbose("SplashActivity--------------getConfig()----------result.getData()=null");
                            showBootErrorDialog(getString(R.string.boot_get_config_error), "");
                        }

                    }
                });
    }


    /**
     * Validates boot info, persists it, points HTTP at the config URL, connects IM, then routes by
     * login state. Both validation failures show an error and return before anything is stored, so
     * invalid boot info never replaces the saved copy.
     */
    private void handleBootInfo2(String enterpriseId, Boolean directConnect, BootInfo info) {

        LoginModel loginInfo = SpManager.getInstance().getLoginInfo();
        String groupID = enterpriseId;
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserUID())) {
            // Logan group id example: enterprise "E1" with stored user name "u1" becomes "E1-u1";
            // with no logged-in user it stays "E1".
            groupID += "-" + loginInfo.getUserName();
            LoganHelper.getInstance().logLogin(loginInfo.getUserName(), loginInfo.getUserUID());
            RecordHelper.getInstance().getConfig().setUserId(loginInfo.getUserUID()).setUserName(loginInfo.getUserName());
        }
        LoganHelper.getInstance().getConfig().setInfo(groupID);
        RecordHelper.getInstance().getConfig().setChannelEnabled(enterpriseId, directConnect);

        if (info.getConfigInfo() == null) {
            Logger.logCallerVerbose("handleBootInfo()----------info.getConfigInfo()=null");
            showBootErrorDialog(getString(R.string.boot_get_config_error), enterpriseId);
            hideDialog();
            return;
        }

        // An empty TCP address is rejected separately, with the IM-connect error message rather
        // than the config error.
        if (TextUtils.isEmpty(info.getTcpAddress())) {
            Logger.logCallerVerbose("handleBootInfo()----------info.getTcpAddress()=null");
            showBootErrorDialog(getString(R.string.boot_im_connect_error), enterpriseId);
            hideDialog();
            return;
        }

        SpManager.getInstance().setEnterpriseId(enterpriseId);
        SpManager.getInstance().setDirectConnect(directConnect);
        SpManager.getInstance().saveBootInfo(info);

        // isUseTcp still holds the mode from before this call, because connectIm below is what
        // sets it to directConnect.
        if(!HttpClient.isUseTcp()){
            cacheIpNodes(info,enterpriseId);
        }


        //设置请求地址，登录的使用使用域名
        HttpEngine.setBaseUrl(this, info.getConfigInfo().getUrl());
        //连接socket
        connectIm(info, directConnect);
        EnterpriseManagerEX.getInstance().start(info.getConfigInfo().getUrl());
        //保存群消息发送间隔
        SpManager.getInstance().setSendIntervalLimit(info.getConfigInfo().getGroupMessageInterval());
        //重新初始化日志配置信息
        LoganExtInfoUtil.reportInfo();

        // Here the flag reflects this boot's mode. In TCP mode, entry for a logged-in user is
        // driven by connectListener rather than by a direct refresh.
        if (HttpClient.isUseTcp()) {
            OIM.getInstance().getConnectionManager().addListener(connectListener);
        }
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserUID())) {
            // In TCP mode nothing happens here; connectListener calls refreshTokenAndEnter or
            // opens MainActivity when the connection reports a state it handles.
            if(!HttpClient.isUseTcp()){
                //刷新Token
                refreshTokenAndEnter(loginInfo);
            }

        } else {
            hideDialog();
            //跳转登录
            ActivityUtils.startActivity(SplashActivity.this, LoginActivity.class);
            // With no session there is nothing for the listener to do, so it is detached before
            // the activity finishes.
            if (HttpClient.isUseTcp()) {
                OIM.getInstance().getConnectionManager().removeListener(connectListener);
            }
            finish();
        }
    }

    private void onAvailableSizeChecked(long availableSize) {
        //剩余空间不足 弹窗提示
        if (availableSize <= 1024 * 1024) {
            QuitTipsPopup popup = new QuitTipsPopup(this, getString(R.string.app_low_menory_unuse));
            popup.setOnConfirmClickListener(new QuitTipsPopup.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    showExitPopup();
                }
            });
            new XPopup.Builder(this).asCustom(popup).show();
        } else {
            // Consent already stored skips the privacy popup; otherwise launchApp waits for the
            // user's positive choice.
            if (SpManager.getInstance().isFirstAgree()) {
                launchApp();
            } else {
                showSplashPopup();
            }
        }
    }


    /**
     * Registered only in TCP mode. Each handled state first removes the listener, so it acts at
     * most once per registration. Other status values are ignored and leave it attached.
     */
    protected final SimpleConnectListener connectListener = new SimpleConnectListener() {

        @Override
        public void onConnectStateChanged(int newStatus) {

            switch (newStatus) {
                // Opens MainActivity only if a login with a user id is still stored; otherwise the
                // activity stays open without navigating.
                case 2:
                    OIM.getInstance().getConnectionManager().removeListener(connectListener);
                    LoginModel loginInfo = SpManager.getInstance().getLoginInfo();
                    if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserUID())) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        if (mExtras != null) {
                            intent.putExtras(mExtras);
                        }
                        startActivity(intent);
                        finish();
                    }
                    break;

                case 1:
                    // This branch hands off to refreshTokenAndEnter, which decides between
                    // MainActivity and logout from the refresh result.
                    OIM.getInstance().getConnectionManager().removeListener(connectListener);
                    refreshTokenAndEnter(SpManager.getInstance().getLoginInfo());
                    break;
            }
        }
    };

    private Bundle mExtras;

    /**
     * 检查url是否设置
     */
    private void checkUrlSetting() {
        String baseUrl = SpManager.getInstance().getBaseUrl();
        // With no stored base URL the user must configure one first; otherwise HTTP is pointed at
        // it before the config is requested.
        if (TextUtils.isEmpty(baseUrl)) {
            ActivityUtils.startActivity(this, UrlSettingActivity.class);
            finish();
            return;
        }
        HttpEngine.setBaseUrl(SplashActivity.this, baseUrl);
        requestConfig();
    }

    private void goToUrlSetting() {
        ActivityUtils.startActivity(this, UrlSettingActivity.class);
        finish();
    }


    /**
     * Restores the HTTP config, then installs the stored token on both the EasyConfig and TCP
     * clients before refreshing, so requests in between carry the current token. The refresh runs
     * on an IO thread. Its result is delivered to onSuccess, which finishes the splash on both
     * outcomes.
     */
    public void refreshTokenAndEnter(LoginModel loginInfo) {
        HttpEngine.restoreConfig();

        EasyConfig.getInstance().addHeader("token", loginInfo.getToken());
        TcpHttpClient.addDefaultHeader("token", loginInfo.getToken());
        // Refreshed, stored and set under the lock TokenExpireInterceptor refreshes under, so a
        // request the server answers 40035 meanwhile goes again with the new token, not refreshing the old.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                synchronized (LockUtil.LOCK) {
                    String token = new TokenExpireInterceptor().refreshToken(loginInfo);
                    // The headers are set again inside the lock from the same login object, after
                    // refreshToken has run with it.
                    EasyConfig.getInstance().addHeader("token", loginInfo.getToken());
                    TcpHttpClient.addDefaultHeader("token", loginInfo.getToken());
                    return token;
                }
            }

            @Override
            public void onSuccess(String token) {
                hideDialog();
                // An empty token (the server refused the refresh) is treated as an invalid session
                // and leads to logout; a network failure keeps the old token and still enters.
                if (TextUtils.isEmpty(token)) {
                    Logger.logMessageDebug("===============splash refreshToken token is null. 退出登录");
                    LoginUtils.getInstance().logout(SplashActivity.this);
                } else {
                    // The token saved is read from loginInfo, not the returned string; the
                    // returned value is only tested for emptiness.
                    SpManager.getInstance().setToken(loginInfo.getToken());

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    if (mExtras != null) {
                        intent.putExtras(mExtras);
                    }
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    /**
     * The popup cannot be dismissed by outside touch or the back key, so startup stays blocked
     * until one of the two buttons is pressed.
     */
    private void showSplashPopup() {
        SplashPopup splashPopup = new SplashPopup(this);
        splashPopup.setOnButtonClickListener(new SplashPopup.OnButtonClickListener() {

            @Override
            public void onPositiveClick() {
                //以同意隐私弹窗后月后续流程
                SpManager.getInstance().setFirstAgree(true);
                launchApp();
            }

            @Override
            public void onNegativeClick() {
                //不同意隐私弹窗后关闭APP
                SpManager.getInstance().setFirstAgree(false);
                // The refusal is stored as false, so the popup appears again on the next launch.
                AppUtils.exitApp();
            }
        });
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(splashPopup)
                .show();
    }

    /**
     * Retry routes on enterpriseId: the config path passes an empty id, the boot path passes the
     * real one. Settings clears the racing state before opening URL setup.
     */
    private void showBootErrorDialog(String errorMessage, String enterpriseId) {
        final BootErrorPopup errorDialog = new BootErrorPopup(this, errorMessage);
        new XPopup.Builder(this)
                .isLightStatusBar(true)
                .asCustom(errorDialog)
                .show();
        errorDialog.setOnButtonClickListener(new BootErrorPopup.OnButtonClickListener() {
            @Override
            public void onSettingClick() {
                // Clearing EnterpriseManagerEX before leaving means a newly entered address starts
                // without cached racing results.
                EnterpriseManagerEX.getInstance().reset();
                startActivity(new Intent(SplashActivity.this,
                        UrlSettingActivity.class));
                finish();
            }

            @Override
            public void onRetryClick() {
                //群id为空的情况,都请求config
                if (TextUtils.isEmpty(enterpriseId)) {
                    requestConfig();
                } else {
                    fetchBootInfo(enterpriseId, true);
                }
            }
        });
    }

    private void showExitPopup() {
        // Confirming this popup is the only action it wires, and it exits the app.
        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(
                this,
                "",
                getString(R.string.common_exist_app),
                getString(R.string.tip),
                getString(R.string.device_storage_too_low),
                true, false
        );
        popup.setOnConfirmClickListener(new CustomRightPrimaryPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                AppUtils.exitApp();
            }
        });
        new XPopup.Builder(this).asCustom(popup).show();
    }

    private void launchApp() {
        //判断是否需要上报日志
        if (SPUtils.getInstance().getBoolean("upLoadLogan", false)) {
            String groupId = SpManager.getInstance().getEnterpriseId();
            if (!TextUtils.isEmpty(groupId)) {
                LoginModel loginInfo = SpManager.getInstance().getLoginInfo();
                if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserUID())) {
                    groupId += "-" + loginInfo.getUserName();
                    LoganHelper.getInstance().logLogin(loginInfo.getUserName(), loginInfo.getUserUID());
                }
                LoganHelper.getInstance().getConfig().setInfo(groupId);
                Logger.logCallerVerbose("splashActivity----启动----自动上报日志");
            }
        }

        // The open-SSO setting follows the debug build flag on every launch.
        SpManager.getInstance().setOpenSSO(BuildConfig.IS_DEBUG);


        if (BuildConfig.IS_DEBUG) {

            // When the installed version differs from the recorded one, cached connection data is
            // cleared so the boot fetch below starts fresh.
            boolean isReinstalled = AppInstallationChecker.hasVersionChanged(getApplicationContext());

            Logger.logMessage("splashActivity----启动----是否是重装----" + isReinstalled);

            //如果是重装的 清空连接缓存
            if(isReinstalled){
                EnterpriseManagerEX.getInstance().reset();
                Logger.logMessage("splashActivity----启动----清空连接缓存");
            }

            String enterpriseId = SpManager.getInstance().getEnterpriseId();
            // With no stored enterprise id, URL setup opens after a 2 * 1000 ms (2 second) delay
            // on a Handler; otherwise boot info is fetched immediately.
            if (TextUtils.isEmpty(enterpriseId)) {
                //进入url设置界面
                new Handler().postDelayed(this::goToUrlSetting, 2 * 1000);
            } else {
                fetchBootInfo(enterpriseId, false);
            }
        } else {
            String baseUrl = "";
            if (TextUtils.isEmpty(baseUrl)) {
                SpManager.getInstance().setBaseUrl("");

                try {
                    URI uri = new URI("");
                    SpManager.getInstance().setScheme(uri.getScheme());
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                // After a 2 * 1000 ms delay, checkUrlSetting reads the stored base URL and either
                // opens URL setup or requests the config.
                new Handler().postDelayed(this::checkUrlSetting, 2 * 1000);
            } else {
                String enterpriseId = "";
                fetchBootInfo(enterpriseId, false);
            }
        }
    }

    /**
     * Builds a BootInfo holding only the config. The URL is written into the same entity after it
     * is attached and before saving, so the saved BootInfo carries the stored base URL. This path
     * opens no IM connection.
     */
    private void onConfigReceived(RaceHttpResultEntity resultEntity) {
        BootInfo info = new BootInfo();
        info.setConfigInfo(resultEntity);
        resultEntity.setUrl(SpManager.getInstance().getBaseUrl());
        SpManager.getInstance().saveBootInfo(info);

        LoginModel loginInfo = SpManager.getInstance().getLoginInfo();
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserUID())) {
            //刷新Token
            refreshTokenAndEnter(loginInfo);

        } else {
            //跳转登录界面
            ActivityUtils.startActivity(SplashActivity.this, LoginActivity.class);
            finish();
        }
    }

    private void connectIm(BootInfo info, boolean directConnect) {
        // TCP mode is set before connecting, so direct-connect boots use TCP and raced boots do
        // not.
        HttpClient.setUseTcp(directConnect);
        OIM.getInstance().getConnectionManager().connect2(info.getTcpAddress(), info.getTcpList());
    }


    /**
     * 缓存企业号对应的Ip节点并开启刷新任务
     */
    private void cacheIpNodes(BootInfo info, String enterpriseId) {
        // Any missing link in the OSS endpoint chain, or an empty enterprise id, is logged and
        // skips caching entirely.
        if (info == null || info.getOssInfo() == null || info.getOssInfo().getEndpoints() == null || info.getOssInfo().getEndpoints().getHttp() == null || TextUtils.isEmpty(enterpriseId)) {
            Logger.logTaggedDebug("IDNodeCache", "开启刷新节点任务失败，失败原因，企业号为空或者BootInfo为空，BootInfo=" + info + "  企业号：" + enterpriseId);
            return;
        }
        List<RaceOssResultEntity.NodeInfo> ipList = info.getOssInfo().getEndpoints().getHttp().getIpList();
        List<RaceOssResultEntity.NodeInfo> dnsList = info.getOssInfo().getEndpoints().getHttp().getDnsList();
        // IP nodes come first, then DNS nodes; either list may be null. Example: 2 IP nodes and 1
        // DNS node give three addresses in that order.
        List<RaceOssResultEntity.NodeInfo> list = new ArrayList<>();
        if (ipList != null) {
            list.addAll(ipList);
        }

        if (dnsList != null) {
            list.addAll(dnsList);
        }

        List<String> ipList2 = new ArrayList<>();
        for (RaceOssResultEntity.NodeInfo nodeInfo : list) {
            ipList2.add(nodeInfo.getIp());
        }
        //缓存节点List
        IDNodeCache.getInstance().updateNodes(enterpriseId, ipList2, info.getOssInfo().getInterval());
    }

}
