/*
 * Runs the enterprise start-up race: it picks a connect config from a given server list, a region
 * or the app id, opens the IM TCP connection, then once TCP is up fetches the system config over
 * HTTP and hands a BootInfo or an error to a RacingCallback on the main thread. The inner
 * TcpConnectListener carries each race's parameters from the connect call to the connection
 * callbacks, and it is removed on each outcome so one attempt reports once. After a successful
 * race, inEnterprise gates later work: network-quality detection can trigger IM server list or
 * navigation refreshes that rebuild and save the BootInfo, while a single-thread timer re-pulls
 * the system config and user settings. The volatile flags plus errorCodeBuilder and errorMessage
 * are shared by the IO pool, the main thread and the timer thread, and reset() leaves enterprise
 * state by stopping timers and detection.
 */
package com.obsarex.base.racing.enterprise;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.base.R;
import com.obsarex.base.helper.TextFilter;
import com.obsarex.base.http.api.GetConfigApi;
import com.obsarex.base.http.api.GroupActiveConfigurationApi;
import com.obsarex.base.http.api.UserRoleAuthorityApi;
import com.obsarex.base.oss.UploadManager;
import com.obsarex.base.racing.interfaces.RacingCallback;
import com.obsarex.base.racing.models.BootErrorInfo;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.LoggerUploadUtil;
import com.doo.lat.LatM;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;
import com.dradario.network.ConnectConfigManager;
import com.dradario.network.IMServerListManager;
import com.dradario.network.entity.ConnectConfigEntity;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.HttpDataEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.RaceHttpResultEntity;
import com.dradario.network.exception.ConnectException;
import com.dradario.network.quality.NetworkQualityDetector;
import com.dradario.network.race.base.RaceFailure;
import com.drasano.Logger;
import com.drasano.RecordHelper;
import com.drasano.code.ErrorCodeBuilder;
import com.owen.im.OIM;
import com.owen.im.internal.listener.ConnectListener;

import java.util.Objects;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class EnterpriseManagerEX {

    /**
     * Lazily created singleton; volatile is what makes the double-checked locking in getInstance
     * publish a fully constructed object to other threads.
     */
    public static volatile EnterpriseManagerEX instance;

    /**
     * Filled by updateErrorMessage from errorCodeBuilder's type code and cleared at the start of
     * each race; it is passed to the callback on success and failure alike.
     */
    public String errorMessage = "";
    /**
     * A fresh builder with module "01" is made per race. recordException replaces it with the
     * failing ConnectException's builder, so the code reported by notifyRacingResult is the one
     * from the last recorded failure.
     */
    public volatile ErrorCodeBuilder errorCodeBuilder = null;
    /**
     * Stops a second refresh from starting while one runs; set true by the refresh entry points
     * before the hand-off, cleared in the workers' finally blocks and at the end of a race.
     */
    public volatile boolean refreshing = false;
    /**
     * Set true only in getSystemConfig after a BootInfo is built, and cleared by reset().
     * Refreshes, detection setup and updateBusinessCache all skip while it is false.
     */
    public volatile boolean inEnterprise = false;

    /**
     * One-thread scheduler used by the system config timer; start() shuts the old one down before
     * replacing it, so only one timer chain runs.
     */
    public ScheduledExecutorService scheduledExecutor;
    /**
     * Holds the most recently scheduled timer run so stopTimers can cancel it.
     */
    public ScheduledFuture<?> scheduledTask;

    public static EnterpriseManagerEX getInstance() {
        if (instance == null) {
            synchronized (EnterpriseManagerEX.class) {
                if (instance == null) {
                    instance = new EnterpriseManagerEX();
                }
            }
        }
        return instance;
    }

    /**
     * One shared listener for every race; each getConnectConfig call rebinds its fields, so the
     * callbacks report to whichever callback was bound last.
     */
    public final TcpConnectListener tcpListener = new TcpConnectListener();

    /**
     * Inner, not static, so its callbacks can call reset, recordException, notifyRacingResult and
     * fetchSystemConfig on the owning manager.
     */
    public class TcpConnectListener implements ConnectListener {
        public String currentServer = null;
        public ConnectConfigEntity connectConfig = null;
        public RacingCallback racingCallback = null;

        private TcpConnectListener() {
        }

        /**
         * Must run before the listener is added, so a callback never sees the previous race's
         * server, config or callback.
         */
        public void bindRacingParams(String currentServer, ConnectConfigEntity connectConfig, RacingCallback racingCallback) {
            this.currentServer = currentServer;
            this.connectConfig = connectConfig;
            this.racingCallback = racingCallback;
        }

        @Override
        public void onConnectStateChanged(int state) {
            // The address is read only for the exception message; it falls back to the text "null"
            // when there is no connection manager.
            String currentIMName = OIM.getInstance().getConnectionManager() == null ? "null" : OIM.getInstance().getConnectionManager().getConnectionAddress();

            // 2: 连接错误
            if (2 == state) {
                // reset() runs before reconnecting is stopped so inEnterprise is false and the timers and
                // detection are stopped before the failure is recorded.
                reset();

                // Turning off reconnects and detaching the listener stops a reconnect attempt from
                // firing this failure path again and notifying the callback a second time.
                OIM.getInstance().imCore.getImClient().setNeedReconnect(false);
                OIM.getInstance().getConnectionManager().removeListener(tcpListener);

                // Type "21" is set on the config's own error entity; because the ConnectException
                // below carries that entity, recordException adopts this builder and
                // updateErrorMessage maps it to boot_im_connect_error.
                connectConfig.getConnectError().getErrorCodeBuilder().withInitializationErrorType("21");
                recordException(currentServer, "getConnectConfig V3 failed", new ConnectException("TCP connection error before getSystemConfig, currentServer= " + currentIMName, connectConfig.getConnectError()));
                refreshing = false;
                // With a null BootInfo, dispatchCallback passes the built error info to the
                // callback.
                notifyRacingResult(currentServer, null, null, racingCallback);
            }

            // 1: 连接成功
            if (1 == state) {
                // Detached before the HTTP fetch, so later state changes during the fetch cannot
                // run the failure branch. fetchSystemConfig blocks, so it is moved to the IO pool
                // instead of running on the callback thread.
                OIM.getInstance().getConnectionManager().removeListener(tcpListener);
                ThreadUtils.getIoPool().execute(() -> getSystemConfig(currentIMName));
            }
        }

        @Override
        public void onConnectError(int code, String message) {
            // 关闭 tcp 的重连，并移除 tcpListener
            String currentIMName = OIM.getInstance().getConnectionManager() == null ? "null" : OIM.getInstance().getConnectionManager().getConnectionAddress();
            // Same failure path as state 2 (reset, no reconnect, listener removed, type "21"),
            // differing only in the exception text.
            reset();

            OIM.getInstance().imCore.getImClient().setNeedReconnect(false);
            OIM.getInstance().getConnectionManager().removeListener(tcpListener);

            connectConfig.getConnectError().getErrorCodeBuilder().withInitializationErrorType("21");
            recordException(currentServer, "getConnectConfig V3 failed", new ConnectException("TCP connection disconnect before getSystemConfig, currentServer= " + currentIMName, connectConfig.getConnectError()));
            refreshing = false;
            notifyRacingResult(currentServer, null, null, racingCallback);
        }

        /**
         * The parameter is the connected IM address, used only in messages; the bound
         * this.currentServer is the app id used for recording and notifying. A ConnectException
         * from fetchSystemConfig keeps its "22" code in recordException, while any other
         * exception, such as one from buildBootInfo, is wrapped with type "10".
         */
        public final void getSystemConfig(String currentServer) {
            BootInfo bootInfo = null;
            try {
                RaceHttpResultEntity raceHttpResultEntity = EnterpriseManagerEX.this.fetchSystemConfig(connectConfig, currentServer);

                // 构造 BootInfo
                bootInfo = buildBootInfo(connectConfig, raceHttpResultEntity);
                // Set before setupNetworkQualityListener, because that method returns early while
                // inEnterprise is false.
                inEnterprise = true;
                if (bootInfo.getIMServerListEntity() != null) {
                    setupNetworkQualityListener(bootInfo.getIMServerListEntity());
                }
            } catch (Exception e) {
                Logger.error("NetWork->EnterpriseManagerEX", "getConnectConfig V3 failed, e=" + e);
                recordException(this.currentServer, "getConnectConfig V3 failed, connect success but getSystemConfig failed, currentServer= " + currentServer, e);
            } finally {
                // Cleared on both paths before the callback is notified.
                refreshing = false;
            }

            // Always notifies: a null bootInfo means failure, and the error info goes out through
            // dispatchCallback.
            notifyRacingResult(this.currentServer, bootInfo, null, this.racingCallback);
        }
    }

    /**
     * Error state is reset on the caller thread, and the lookup and connect run on the IO pool. A
     * server list takes precedence over a region: given a list and region "sg", the mode is
     * "qr_code" and getConnectConfig takes the list branch, ignoring the region.
     */
    public final void startRacingInternal(Context context, String currentServer, IMServerListEntity imServerListEntity, String region, boolean forceMainServer, RacingCallback racingCallback) {
        errorMessage = "";
        errorCodeBuilder = ErrorCodeBuilder.create();
        errorCodeBuilder.withModule("01");

        // Used only for the log line, with the same precedence as the branches in
        // getConnectConfig.
        String mode = (imServerListEntity != null) ? "qr_code" : (region != null && !region.isEmpty()) ? "region_specified" : "normal";
        Logger.info("NetWork->EnterpriseManagerEX", "racing V3 start, appId=" + currentServer + ", mode=" + mode + ", region=" + region + ", hasIMServerList=" + (imServerListEntity != null) + ", forceFresh=" + forceMainServer);

        ThreadUtils.getIoPool().execute(() -> getConnectConfig(imServerListEntity, currentServer, forceMainServer, region, racingCallback));
    }

    public void startRacingWithServerList(Context context, String currentServer, IMServerListEntity imServerListEntity, boolean forceMainServer, RacingCallback racingCallback) {
        // Server-list race with no region; the given list decides the connect config.
        startRacingInternal(context, currentServer, imServerListEntity, null, forceMainServer, racingCallback);
    }

    public void startRacing(Context context, String currentServer, boolean forceMainServer, RacingCallback racingCallback) {
        // With neither a list nor a region, getConnectConfig falls through to the lookup by app
        // id.
        startRacingInternal(context, currentServer, null, null, forceMainServer, racingCallback);
    }

    /**
     * Attached to the detector by setupNetworkQualityListener; the two refresh callbacks route to
     * the guarded refresh methods, and onBetterServerFound only logs.
     */
    public final NetworkQualityDetector.NetworkQualityListener networkQualityListener = new NetworkQualityDetector.NetworkQualityListener() {

        @Override
        public void onNeedRefreshIMServerList() {
            Logger.info("NetWork->EnterpriseManagerEX", "onNeedRefreshIMServerList triggered");
            refreshIMServerList();
        }

        @Override
        public void onNeedRefreshNavigationNodes() {
            Logger.info("NetWork->EnterpriseManagerEX", "onNeedRefreshNavigationNodes triggered");
            refreshNavigationNodes();

        }

        @Override
        public void onBetterServerFound(IMServerListEntity.IMServerEndpoint betterNode) {
            Logger.info("NetWork->EnterpriseManagerEX", "onBetterServerFound: " + betterNode);
        }
    };

    /**
     * Three guards in order: in enterprise, no refresh running, and a saved enterprise id present.
     * refreshing is set on the calling thread before the hand-off, and doRefreshIMServerList
     * clears it.
     */
    public final void refreshIMServerList() {
        if (!inEnterprise) {
            Logger.info("NetWork->EnterpriseManagerEX", "refreshIMServerList: not enter enterprise, skip");
            return;
        }
        if (refreshing) {
            Logger.info("NetWork->EnterpriseManagerEX", "refreshIMServerList: already refreshing, skip");
            return;
        }

        String currentAppId = SpManager.getInstance().getEnterpriseId();
        if (TextUtils.isEmpty(currentAppId)) {
            Logger.warn("NetWork->EnterpriseManagerEX", "refreshIMServerList: currentAppId is empty, skip");
            return;
        }
        refreshing = true;
        Logger.info("NetWork->EnterpriseManagerEX", "refreshIMServerList start, appId=" + currentAppId);
        ThreadUtils.getIoPool().execute(() -> doRefreshIMServerList(currentAppId));
    }

    /**
     * Same guards and hand-off as refreshIMServerList; the two differ only in their worker.
     */
    public final void refreshNavigationNodes() {
        if (!inEnterprise) {
            Logger.info("NetWork->EnterpriseManagerEX", "refreshNavigationNodes: not enter enterprise, skip");
            return;
        }
        if (refreshing) {
            Logger.info("NetWork->EnterpriseManagerEX", "refreshNavigationNodes: already refreshing, skip");
            return;
        }

        String currentAppId = SpManager.getInstance().getEnterpriseId();
        if (TextUtils.isEmpty(currentAppId)) {
            Logger.warn("NetWork->EnterpriseManagerEX", "refreshNavigationNodes: currentAppId is empty, skip");
            return;
        }
        refreshing = true;
        Logger.info("NetWork->EnterpriseManagerEX", "refreshNavigationNodes start, appId=" + currentAppId);
        ThreadUtils.getIoPool().execute(() -> doRefreshNavigationNodes(currentAppId));
    }

    /**
     * Forces a fresh lookup for the app and applies it only when it returns a server list.
     * Detection is then restarted from the saved BootInfo whether or not the lookup succeeded;
     * after a success that is the BootInfo updateBusinessCache just saved.
     */
    public final void doRefreshIMServerList(String currentAppId) {
        try {
            ConnectConfigEntity connectConfigEntity = ConnectConfigManager.getInstance().getConnectConfigForApp(currentAppId, true);
            if (connectConfigEntity == null || connectConfigEntity.getImServerList() == null) {
                Logger.warn("NetWork->EnterpriseManagerEX", "refreshIMServerList failed: connectConfig is null");
            } else {
                updateBusinessCache(currentAppId, connectConfigEntity);
            }
        } catch (Exception e) {
            Logger.error("NetWork->EnterpriseManagerEX", "refreshIMServerList failed, e=" + e);
        } finally {
            // Cleared before detection is restarted, so a refresh triggered by the new detection
            // is not skipped as already running.
            refreshing = false;
        }

        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
        if (bootInfo != null && bootInfo.getIMServerListEntity() != null) {
            setupNetworkQualityListener(bootInfo.getIMServerListEntity());
        }
    }

    /**
     * Like doRefreshIMServerList, but the app's connect cache is cleared first so the forced
     * lookup starts with nothing cached for that app.
     */
    public final void doRefreshNavigationNodes(String currentAppId) {
        try {
            ConnectConfigManager.getInstance().clearConnectCacheForApp(currentAppId);

            ConnectConfigEntity connectConfigEntity = ConnectConfigManager.getInstance().getConnectConfigForApp(currentAppId, true);
            if (connectConfigEntity == null || connectConfigEntity.getImServerList() == null) {
                Logger.warn("NetWork->EnterpriseManagerEX", "refreshNavigationNodes failed: connectConfig is null");
            } else {
                updateBusinessCache(currentAppId, connectConfigEntity);
            }
        } catch (Exception e) {
            Logger.error("NetWork->EnterpriseManagerEX", "refreshNavigationNodes failed, e=" + e);
        } finally {
            refreshing = false;
        }

        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
        if (bootInfo != null && bootInfo.getIMServerListEntity() != null) {
            setupNetworkQualityListener(bootInfo.getIMServerListEntity());
        }
    }

    /**
     * Called after each race and each refresh. It stops any running detection, starts one for the
     * given list, and then attaches networkQualityListener to the detector held by
     * IMServerListManager, which must exist after the start call for the listener to be set.
     */
    public final void setupNetworkQualityListener(IMServerListEntity imServerListEntity) {
        if (!inEnterprise) {
            Logger.info("NetWork->EnterpriseManagerEX", "setupNetworkQualityListener: not enter enterprise, skip");
            return;
        }

        if (imServerListEntity == null) {
            Logger.info("NetWork->EnterpriseManagerEX", "setupNetworkQualityListener failed: imServerList is null");
            return;
        }
        try {
            // Detection is on by default; only a present navigation config can turn it off. For
            // example, a list without navigation meta still gets detection.
            boolean enableDetect = true;

            if (imServerListEntity.getNavigationMeta() != null && imServerListEntity.getNavigationMeta().getConfig() != null) {
                enableDetect = imServerListEntity.getNavigationMeta().getConfig().isEnableNetworkDetect();
            }
            if (!enableDetect) {
                Logger.info("NetWork->EnterpriseManagerEX", "NavigationConfig: EnableNetworkDetect is false");
                return;
            }

            // Stopped first, so repeated calls from refreshes replace the running detection rather
            // than add a second one.
            ConnectConfigManager.getInstance().stopNetworkQualityDetection();

            ConnectConfigManager.getInstance().startNetworkQualityDetection(imServerListEntity);

            if (IMServerListManager.getInstance().getNetworkQualityDetector() != null) {
                IMServerListManager.getInstance().getNetworkQualityDetector().setDetectionListener(networkQualityListener);
                Logger.info("NetWork->EnterpriseManagerEX", "NetworkQualityListener setup success, list= " + imServerListEntity);
            } else {
                Logger.warn("NetWork->EnterpriseManagerEX", "setupNetworkQualityListener failed: detector is null");
            }
        } catch (Exception e) {
            Logger.error("NetWork->EnterpriseManagerEX", "setupNetworkQualityListener failed, e=" + e);
        }
    }

    /**
     * Runs on the IO pool. All connect cache is cleared first, then exactly one of three lookups
     * runs: server list, region, or app id. On success this method does not notify; the result
     * arrives later through tcpListener.
     */
    public final void getConnectConfig(IMServerListEntity serverListEntity, String currentServer, boolean forceMainServer, String region, RacingCallback racingCallback) {
        // 清除连接缓存
        ConnectConfigManager.getInstance().clearConnectCache();

        try {
            ConnectConfigEntity connectConfigEntity;
            if (serverListEntity != null) {
                connectConfigEntity = ConnectConfigManager.getInstance().getConnectConfig(currentServer, serverListEntity, forceMainServer);
                Logger.info("NetWork->EnterpriseManagerEX", "getConnectConfigFromQRCode V3 success, config=" + connectConfigEntity.toString());
            } else if (region != null && !region.isEmpty()) {
                connectConfigEntity = ConnectConfigManager.getInstance().runConnectConfigFlow(currentServer, region, null, forceMainServer);
                Logger.info("NetWork->EnterpriseManagerEX", "getConnectConfigWithRegion V3 success, config=" + connectConfigEntity.toString());
            } else {
                connectConfigEntity = ConnectConfigManager.getInstance().getConnectConfigForApp(currentServer, forceMainServer);
                Logger.info("NetWork->EnterpriseManagerEX", "getConnectConfig V3 success, config=" + connectConfigEntity.toString());
            }
            // 绑定竞速参数后，IM 进行 TCP 连接
            HttpEngine.resetHeaders();
            // Bound before addListener so the connection callbacks see this race's config and
            // callback.
            tcpListener.bindRacingParams(currentServer, connectConfigEntity, racingCallback);
            OIM.getInstance().getConnectionManager().addListener(tcpListener);
            // Reconnecting is allowed again before connect, in case an earlier stop or reset left
            // the client stopped.
            OIM.getInstance().imCore.getImClient().setNeedReconnect(true);
            // Connects to the raced TCP URL with its fallback list; success or failure is reported
            // to tcpListener's callbacks.
            OIM.getInstance().getConnectionManager().connect2(connectConfigEntity.getRacTcpResult().getUrl(), connectConfigEntity.getRacTcpResult().getUrlList());
        } catch (Exception e) {
            // 移除 tcpListener
            OIM.getInstance().getConnectionManager().removeListener(tcpListener);

            e.printStackTrace();
            Logger.error("NetWork->EnterpriseManagerEX", "getConnectConfig V3 failed, e=" + e);
            // A non-ConnectException, such as a lookup failure, is wrapped by recordException with
            // type "10", so the callback gets boot_get_config_error.
            recordException(currentServer, "getConnectConfig V3 failed", e);
            notifyRacingResult(currentServer, null, null, racingCallback);
            refreshing = false;
        }
    }

    // ========== 系统配置定时器（60-300s）==========
    public void start(String currentServer) {
        // Replaces the executor with a new single-thread scheduler and starts the timer chain;
        // startSystemConfigTimer relies on this, since it schedules on scheduledExecutor directly.
        UploadManager.getInstance().refreshConfig();
        ExecutorService executor = scheduledExecutor;
        if (executor != null) {
            executor.shutdownNow();
        }
        scheduledExecutor = Executors.newScheduledThreadPool(1);
        startSystemConfigTimer(currentServer);
    }

    /**
     * Uses a self-rescheduling Runnable rather than a fixed rate, so each gap is drawn again. The
     * delay is 60,000 + random × 240,000 ms; for example, random 0.5 gives 180,000 ms, or three
     * minutes.
     */
    public final void startSystemConfigTimer(String currentServer) {
        Logger.debug("startPullSystemConfigTimer V3, host=" + currentServer);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // Asynchronous; the response is handled in the callback, so the next run is
                    // scheduled without waiting for it.
                    HttpEngine.request(new GetConfigApi(), new SimpleHttpCallback<String>(new HttpListener<>()) {
                        @Override
                        public void onSucceed(String result) {
                            if (result != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String dataStr = jsonObject.optString("data", "");
                                    Object dataObj = jsonObject.opt("data");

                                    RaceHttpResultEntity raceHttpResultEntity = null;

                                    // A non-empty string "data" that does not start with "{" is
                                    // passed through LatM.dis and the result parsed. An object, or
                                    // a string starting with "{", is parsed directly as the data
                                    // object.
                                    if (!TextUtils.isEmpty(dataStr) && dataObj instanceof String && !dataStr.startsWith("{")) {
                                        HttpDataEntity<String> httpDataEntity = GsonUtils.fromJson(result, new TypeToken<HttpDataEntity<String>>() {
                                        }.getType());
                                        try {
                                            String decryptData = LatM.getInstance().dis(Utils.getApp(), httpDataEntity.getData());
                                            raceHttpResultEntity = GsonUtils.fromJson(decryptData, RaceHttpResultEntity.class);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        HttpDataEntity<RaceHttpResultEntity> httpDataEntity = GsonUtils.fromJson(result, new TypeToken<HttpDataEntity<RaceHttpResultEntity>>() {
                                        }.getType());
                                        raceHttpResultEntity = httpDataEntity.getData();
                                    }

                                    if (raceHttpResultEntity != null) {
                                        // The URL is the currentServer captured when the timer was
                                        // started.
                                        raceHttpResultEntity.setUrl(currentServer);
                                        SpManager.getInstance().setSendIntervalLimit(raceHttpResultEntity.getGroupMessageInterval());

                                        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
                                        // True when no previous config info exists or the tenant
                                        // codes differ; for example, an unchanged tenant code
                                        // keeps the current headers.
                                        boolean tenantCodeChanged = bootInfo.getConfigInfo() != null
                                                ? !Objects.equals(bootInfo.getConfigInfo().getTenantCode(), raceHttpResultEntity.getTenantCode())
                                                : true;
                                        bootInfo.setConfigInfo(raceHttpResultEntity);
                                        SpManager.getInstance().saveBootInfo(bootInfo);

                                        if (tenantCodeChanged) {
                                            // Headers are reset only after the new config is
                                            // saved, and only when the tenant code changed.
                                            HttpEngine.resetHeaders();
                                        }
                                        // Refreshed on each successful pull as well as in start().
                                        UploadManager.getInstance().refreshConfig();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            e.printStackTrace();
                        }
                    });

                    // The system config request above is sent on every run; the role and group
                    // activity requests need a logged-in user with a non-empty uid.
                    LoginModel loginModel = SpManager.getInstance().getLoginInfo();
                    if (!(loginModel == null || TextUtils.isEmpty(loginModel.getUserUID()))) {
                        TextFilter.reload();
                        //获取角色权限
                        HttpEngine.request(new UserRoleAuthorityApi().setUserUid(loginModel.getUserUID()), new SimpleHttpCallback<HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean>>(new HttpListener<>()) {
                            @Override
                            public void onFail(Exception e) {
                                if (e != null && e.getMessage() != null) {
                                    LoggerUploadUtil.uploadException(e);
                                }
                            }

                            @Override
                            public void onSucceed(HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean> result) {
                                if (result == null || result.getData() == null)
                                    return;

                                SpManager.getInstance().saveUserRoleAuthority(result.getData());
                                LiveDataBus.getInstance().with("updateChatUpFile").setValue("");
                                LiveDataBus.getInstance().with("showTeam").setValue("");
                                // Each block copies the right-hand static into the left-hand one
                                // when they differ; only the first and last pairs also post a
                                // LiveDataBus event.
                                if (SpManager.userMsgPinningEnabled != SpManager.translateSwitch) {
                                    SpManager.userMsgPinningEnabled = SpManager.translateSwitch;
                                    LiveDataBus.getInstance().with("updateTranslateSwitch").setValue("");
                                }
                                if (SpManager.chatTranslateEnabled != SpManager.groupMsgPinningSwitch) {
                                    SpManager.chatTranslateEnabled = SpManager.groupMsgPinningSwitch;
                                }
                                if (SpManager.firstAgreeEnabled != SpManager.userDialogPinningSwitch) {
                                    SpManager.firstAgreeEnabled = SpManager.userDialogPinningSwitch;
                                }
                                if (SpManager.groupPinningEnabled != SpManager.showFileAssistant) {
                                    SpManager.groupPinningEnabled = SpManager.showFileAssistant;
                                    LiveDataBus.getInstance().with("showFileHelper").setValue("");
                                }
                            }
                        });

                        //获取群活跃配置
                        HttpEngine.request(new GroupActiveConfigurationApi(), new SimpleHttpCallback<HttpData<GroupActiveConfigurationApi.Result>>(new HttpListener<>()) {
                            @Override
                            public void onFail(Exception e) {
                                // 获取失败时忽略
                            }

                            @Override
                            public void onSucceed(HttpData<GroupActiveConfigurationApi.Result> result) {
                                if (result == null || result.getData() == null)
                                    return;

                                GroupActiveConfigurationApi.Result data = result.getData();
                                SpManager.getInstance().saveGroupActiveConfig(data);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when the body threw, so one failure does not end the chain. Once
                    // stopTimers has shut the executor down, the chain ends here.
                    if (!scheduledExecutor.isShutdown()) {
                        long delay = 60 * 1000L + (long) (Math.random() * 240 * 1000L);
                        scheduledTask = scheduledExecutor.schedule(this, delay, TimeUnit.MILLISECONDS);
                    }
                }
            }
        };
        // The first run is delayed in the same 60–300 s window; nothing runs immediately after
        // start().
        long initialDelay = 60 * 1000L + (long) (Math.random() * 240 * 1000L);
        scheduledTask = scheduledExecutor.schedule(task, initialDelay, TimeUnit.MILLISECONDS);
    }

    public void stopTimers() {
        // Cancels with interruption, then shuts the executor down. The executor is not recreated
        // here, so only start() resumes the timer.
        Future<?> task = scheduledTask;
        if (task != null) task.cancel(true);
        ExecutorService executor = scheduledExecutor;
        if (executor != null) executor.shutdownNow();
    }

    // ========== 业务更新 ==========
    public final void updateBusinessCache(String currentAppId, ConnectConfigEntity connectConfigEntity) {
        // Applies a refreshed config only while in enterprise and only when the refreshed app id
        // equals the saved enterprise id, so a refresh that finishes after the saved id has
        // changed is dropped.
        if (!inEnterprise) {
            Logger.info("NetWork->EnterpriseManagerEX", "updateBusinessCache: not enter enterprise, skip");
            return;
        }

        String spAppId = SpManager.getInstance().getEnterpriseId();
        if (currentAppId == null || spAppId == null || !currentAppId.equals(spAppId)) {
            Logger.warn("NetWork->EnterpriseManagerEX", "updateBusinessCache: appId is not equals curAppId, skip");
            return;
        }

        try {
            // With no HTTP result, buildBootInfo reuses the cached config info and only swaps in
            // the new HTTP URLs and server list.
            BootInfo newBootInfo = buildBootInfo(connectConfigEntity, null);
            Logger.info("NetWork->EnterpriseManagerEX", "updateBusinessCache success, " + newBootInfo);
            // 1. 持久化业务缓存
            SpManager.getInstance().saveBootInfo(newBootInfo);
            // 2. 应用到 SDK 层
            JIMSdk.getInstance().getConfig().setBaseUrl(SpManager.getInstance().getBaseUrl());
            // Pushes the new TCP address and list to the connection manager after the base URL is
            // updated from the saved info.
            OIM.getInstance().getConnectionManager().updateServers(newBootInfo.getTcpAddress(), newBootInfo.getTcpList());

        } catch (Exception e) {
            Logger.error("NetWork->EnterpriseManagerEX", "updateBusinessCache failed, e=" + e);
        }
    }

    /**
     * Maps the error type code to a string resource; for example, "22" gives
     * boot_im_connect_error. An unknown code leaves errorMessage unchanged, which is empty after a
     * fresh start.
     */
    public final void updateErrorMessage() {
        switch (errorCodeBuilder.getErrorTypeCode()) {
            case "00":
            case "02":
            case "03":
                errorMessage = StringUtils.getString(R.string.boot_oss_error);
                break;
            case "01":
                errorMessage = StringUtils.getString(R.string.boot_server_id_not_exist);
                break;
            case "10":
            case "11":
                errorMessage = StringUtils.getString(R.string.boot_get_config_error);
                break;
            case "20":
            case "21":
            case "22":
                errorMessage = StringUtils.getString(R.string.boot_im_connect_error);
                break;
            default:
                break;
        }
    }

    /**
     * Starts from an empty BootInfo. With a fresh HTTP result it uses that; otherwise it reuses
     * the cached BootInfo with its HTTP URLs and server list updated. If there is neither, the config info
     * stays null. The TCP address is always taken from the new config when present.
     */
    public final BootInfo buildBootInfo(ConnectConfigEntity connectConfigEntity, RaceHttpResultEntity raceHttpResultEntity) {
        BootInfo bootInfo = new BootInfo();

        // OSS info is cleared on the fresh object. When the cached BootInfo is reused below,
        // whatever OSS info it holds is kept.
        bootInfo.setOssInfo(null);

        bootInfo.setIMServerListEntity(connectConfigEntity.getImServerList());

        if (raceHttpResultEntity != null) {
            bootInfo.setConfigInfo(raceHttpResultEntity);
        } else if (connectConfigEntity.getRacHttpResult() != null) {
            BootInfo cachedBootInfo = SpManager.getInstance().getBootInfo();
            if (cachedBootInfo != null && cachedBootInfo.getConfigInfo() != null) {
                cachedBootInfo.getConfigInfo().setUrl(connectConfigEntity.getRacHttpResult().getUrl());
                cachedBootInfo.getConfigInfo().setUrlList(connectConfigEntity.getRacHttpResult().getUrlList());
                // This swaps in the cached object, so the server list from connectConfigEntity is
                // set on it again.
                bootInfo = cachedBootInfo;
                bootInfo.setIMServerListEntity(connectConfigEntity.getImServerList());
            }
        }

        // Only overwritten when a TCP result exists; otherwise a reused cached BootInfo keeps its
        // old TCP address and list.
        if (connectConfigEntity.getRacTcpResult() != null) {
            bootInfo.setTcpAddress(connectConfigEntity.getRacTcpResult().getUrl());
            bootInfo.setTcpList(connectConfigEntity.getRacTcpResult().getUrlList());
        }

        Logger.info("NetWork->EnterpriseManagerEX", "buildBootInfo success, tcpUrl=" + bootInfo.getTcpAddress() + ", hasHttpConfig=" + (bootInfo.getConfigInfo() != null));
        return bootInfo;
    }

    /**
     * Blocking call; run it only off the main thread. A parse failure and a transport failure both
     * end in the same "22" ConnectException, after reset() and stopping reconnects, so the caller only
     * has to handle a throw.
     */
    public final RaceHttpResultEntity fetchSystemConfig(ConnectConfigEntity connectConfigEntity, String currentServer) throws Exception {
        RaceHttpResultEntity raceHttpResultEntity = null;
        try {
            // Synchronous post; the raw body is returned as a string and parsed by hand below.
            String result = HttpEngine.postSync(ApplicationLifecycle.getInstance(), new GetConfigApi(), new ResponseClass<String>() {
            });


            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                String dataStr = jsonObject.optString("data", "");
                Object dataObj = jsonObject.opt("data");

                // Same branching as the timer callback: an encoded string goes through LatM.dis,
                // and anything else is read as the data object.
                if (!TextUtils.isEmpty(dataStr) && dataObj instanceof String && !dataStr.startsWith("{")) {
                    HttpDataEntity<String> httpDataEntity = GsonUtils.fromJson(result, new TypeToken<HttpDataEntity<String>>() {
                    }.getType());
                    try {
                        String decryptData = LatM.getInstance().dis(Utils.getApp(), httpDataEntity.getData());
                        raceHttpResultEntity = GsonUtils.fromJson(decryptData, RaceHttpResultEntity.class);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    HttpDataEntity<RaceHttpResultEntity> httpDataEntity = GsonUtils.fromJson(result, new TypeToken<HttpDataEntity<RaceHttpResultEntity>>() {
                    }.getType());
                    raceHttpResultEntity = httpDataEntity.getData();
                }

                if (raceHttpResultEntity != null) {
                    // The URL and list come from the raced HTTP result and replace whatever the
                    // response carried.
                    raceHttpResultEntity.setUrl(connectConfigEntity.getRacHttpResult().getUrl());
                    raceHttpResultEntity.setUrlList(connectConfigEntity.getRacHttpResult().getUrlList());
                }
            }

            // A body that yields no data object is recorded as a parse failure; a thrown exception
            // is recorded with its message in the catch below.
            if (raceHttpResultEntity == null) {
                connectConfigEntity.getConnectError().getTcpFailure().add(new RaceFailure("NetWork->EnterpriseManagerEX", new RuntimeException("get system config failed, parse response failed")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            connectConfigEntity.getConnectError().getTcpFailure().add(new RaceFailure("NetWork->EnterpriseManagerEX", new RuntimeException("get system config failed, e=" + e)));
        }

        if (raceHttpResultEntity == null) {
            // reset() clears inEnterprise, and getSystemConfig only sets it after a successful
            // return, so a failed fetch leaves the manager outside enterprise.
            reset();
            OIM.getInstance().imCore.getImClient().setNeedReconnect(false);
            connectConfigEntity.getConnectError().getErrorCodeBuilder().withInitializationErrorType("22");
            throw new ConnectException("Failed to get get system config, currentServer= " + currentServer, connectConfigEntity.getConnectError());
        }

        return raceHttpResultEntity;
    }

    public void reset() {
        // Full reset: clears the cache and leaves enterprise.
        resetState(true);
    }

    /**
     * With false, only the connect cache is cleared. With true, it also clears inEnterprise, stops
     * the timers and stops quality detection.
     */
    public void resetState(boolean clearServerList) {
        ConnectConfigManager.getInstance().clearConnectCache();
        if (clearServerList) {
            inEnterprise = false;
            stopTimers();
            ConnectConfigManager.getInstance().stopNetworkQualityDetection();
        }
    }

    /**
     * A ConnectException keeps its own error entity and code. Anything else, including null, is
     * wrapped in a new entity typed "10" with the message and stack trace in its text.
     * errorCodeBuilder is replaced either way, and errorMessage is recorded as it stands, because
     * updateErrorMessage only runs later in notifyRacingResult.
     */
    public final void recordException(String currentServer, String msg, Exception e) {
        ConnectException connectException;
        if (e instanceof ConnectException) {
            connectException = (ConnectException) e;
        } else {
            ConnectErrorEntity connectErrorEntity = new ConnectErrorEntity();
            connectErrorEntity.getErrorCodeBuilder().withInitializationErrorType("10");
            connectErrorEntity.getHttpFailure().add(new RaceFailure("handleException", e));
            connectException = new ConnectException(msg + ", e= " + (e == null ? "null" : e.toString()) + ", stack= " + (e == null ? "null" : Arrays.toString(e.getStackTrace())), connectErrorEntity);
        }
        errorCodeBuilder = connectException.getConnectError().getErrorCodeBuilder();
        RecordHelper.getInstance().recordEnterprise(currentServer, connectException.toString(), errorMessage, errorCodeBuilder.buildInfo().getFullCode(), String.valueOf(OIM.getInstance().getConnectionState()));
    }

    public final void notifyRacingResult(String currentServer, BootInfo bootInfo, List<BootErrorInfo> serverIdList, RacingCallback racingCallback) {
        // The message is refreshed only when a type code is set. The callback is posted to the
        // main thread, and it reads errorMessage and errorCodeBuilder when it runs.
        if (!"".equals(errorCodeBuilder.getErrorTypeCode())) updateErrorMessage();
        ThreadUtils.getMainHandler().post(() -> dispatchCallback(racingCallback, bootInfo, serverIdList));
    }

    public final void dispatchCallback(RacingCallback racingCallback, BootInfo bootInfo, List<BootErrorInfo> serverIdList) {
        if (racingCallback != null) {
            // Error info is built only when bootInfo is null; on success the callback gets null
            // error info and the current errorMessage.
            racingCallback.onResult(bootInfo, serverIdList, errorMessage, bootInfo != null ? null : errorCodeBuilder.buildInfo());
        }
    }
}
