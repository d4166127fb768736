/*
 * Runs four independent connectivity diagnostics on ThreadUtils' cached thread pool: whether the
 * device network is on and the internet is reachable, DNS resolution for the main and backup
 * domains, navigation-node requests, and connections to IM server endpoints. Each check builds
 * ConnectCheckResultEntity items and pushes each one to the shared listener through onCheckResult
 * as soon as it is known. It then returns a combined entity, which onSuccess hands to
 * onCheckComplete. A per-check boolean flag blocks a second run of the same check until onDone
 * clears it. The shared task list and cancellable slot let cancelAll, also called from
 * setListener, stop work that is queued or running.
 */
package com.dradario.network;

import android.text.TextUtils;
import android.util.Pair;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dradario.network.entity.CheckBaseEntity;
import com.dradario.network.entity.CheckDNSEntity;
import com.dradario.network.entity.CheckNavEntity;
import com.dradario.network.entity.CheckNetworkEntity;
import com.dradario.network.entity.CheckServerEntity;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.NavigationNodeEntity;
import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.interfaces.ConnectCheckListener;
import com.dradario.network.race.NavigationRequestTask;
import com.dradario.network.race.RaceTcpByECDHTask;
import com.dradario.network.race.base.EnhancedRaceResult;
import com.dradario.network.race.base.RaceExecutor;
import com.dradario.network.race.base.RaceTask;
import com.dradario.network.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton, so the four guard flags, the task list and the listener are shared by
 * every caller. A second request for a check that is already running returns at once, and results
 * go to whichever listener is set when they are reported.
 */
public class ConnectCheckManager {
    public static ConnectCheckManager instance;
    /**
     * Read from background threads at every reporting step. In checkNetwork and checkDns a null
     * value ends the task early with a null result, so setListener also decides where in-flight
     * results go.
     */
    public ConnectCheckListener listener;
    /**
     * One guard flag per check. Each is set on entry to its check method and cleared in that
     * task's onDone, so a repeat call made while the check is running returns without starting
     * anything.
     */
    public boolean networkChecking = false;
    public boolean dnsChecking = false;
    public boolean navChecking = false;
    public boolean serverChecking = false;
    /**
     * Every SimpleTask started by a check method is added here so cancelAll can cancel them
     * together. Entries are removed only when cancelAll clears the list.
     */
    public List<ThreadUtils.Task> tasks = new ArrayList<>();
    /**
     * One-slot holder passed to RaceExecutor.executeAllWithCallback by both checkNav and
     * checkServer, so those two checks share a single slot. cancelAll cancels whatever Cancellable
     * is in slot 0 and then replaces the whole array.
     */
    public RaceExecutor.Cancellable[] cancellables = new RaceExecutor.Cancellable[1];

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static ConnectCheckManager getInstance() {
        if (null == instance) {
            synchronized (ConnectCheckManager.class) {
                if (null == instance) {
                    instance = new ConnectCheckManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the listener, then cancels every registered task and the race in the cancellable
     * slot, so the new listener starts with no checks in flight. It is synchronized on the same
     * monitor as cancelAll.
     */
    public synchronized void setListener(ConnectCheckListener listener) {
        this.listener = listener;
        cancelAll();
    }

    /**
     * Two steps in order: whether Wi-Fi or mobile data is switched on, then whether the internet
     * is reachable through Utils.isInChinaWithStatus, which also picks the region. Overall success
     * needs both steps. For example, Wi-Fi on with a failed reach test gives results
     * [SUCCESS_INTERNET, FAIL_CONNECT] and success false.
     */
    public void checkNetwork() {
        if (networkChecking) {
            return;
        }
        // Set before the task is built, so any call arriving from now on returns at the guard
        // above.
        networkChecking = true;

        ThreadUtils.SimpleTask<CheckNetworkEntity> task = new ThreadUtils.SimpleTask<CheckNetworkEntity>() {
            @Override
            public CheckNetworkEntity doInBackground() throws Throwable {
                CheckNetworkEntity checkNetworkEntity = new CheckNetworkEntity();
                List<CheckBaseEntity.ConnectCheckResultEntity> resultList = new ArrayList<>();
                boolean isSuccess = true;

                boolean isInternetSuccess = false;
                boolean isConnectSuccess = false;

                // Any exception from the NetworkUtils queries is swallowed and leaves
                // isInternetSuccess false, so this step reports failure instead of ending the
                // task.
                try {
                    // 检查网络是否开启
                    if (NetworkUtils.getWifiEnabled() || NetworkUtils.getMobileDataEnabled()) {
                        isInternetSuccess = true;
                    }
                } catch (Exception e) {
                }

                // 判断结果
                CheckBaseEntity.ConnectCheckResultEntity internetResult = new CheckBaseEntity.ConnectCheckResultEntity(isInternetSuccess, isInternetSuccess ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_SUCCESS_INTERNET : CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_FAIL_INTERNET);
                resultList.add(internetResult);
                // With no listener the task returns null here, skipping the second step. onSuccess
                // ignores a null entity, so onCheckComplete is not called either.
                if (null != listener) {
                    listener.onCheckResult(internetResult);
                } else {
                    return null;
                }

                // The pair's first value is the reachability result. Its second value chooses the
                // region: "CN" when true, "US" otherwise. On any exception the region falls back
                // to "US" and the step counts as failed.
                try {
                    // 检查是否能连通互联网
                    Pair<Boolean, Boolean> pair = Utils.isInChinaWithStatus();
                    isConnectSuccess = pair.first;
                    checkNetworkEntity.setRegion(pair.second ? "CN" : "US");
                } catch (Exception e) {
                    checkNetworkEntity.setRegion("US");
                    isConnectSuccess = false;
                }

                // 判断结果
                CheckBaseEntity.ConnectCheckResultEntity connectResult = new CheckBaseEntity.ConnectCheckResultEntity(isConnectSuccess, isConnectSuccess ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_SUCCESS_CONNECT : CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_FAIL_CONNECT);
                resultList.add(connectResult);
                if (null != listener) {
                    listener.onCheckResult(connectResult);
                } else {
                    return null;
                }

                isSuccess = isInternetSuccess && isConnectSuccess;
                checkNetworkEntity.setSuccess(isSuccess);
                checkNetworkEntity.setResultList(resultList);

                return checkNetworkEntity;
            }

            @Override
            public void onSuccess(CheckNetworkEntity checkNetworkEntity) {
                if (null != listener && null != checkNetworkEntity) {
                    listener.onCheckComplete(checkNetworkEntity);
                }
            }

            @Override
            public void onDone() {
                // Clearing the flag here reopens checkNetwork. If it stayed set, every later call
                // would return at the guard.
                super.onDone();

                networkChecking = false;
            }
        };

        // Registered before it starts so cancelAll can reach it.
        tasks.add(task);
        ThreadUtils.executeByCached(task);
    }

    /**
     * Resolves domain through NavTcpConfigManager's HTTP DNS path and reads the main and backup
     * outcomes from the sub-module code left in navError. It then appends the client's fallback
     * navigation nodes and stores the combined node list in the entity. Overall success needs both
     * main and backup.
     */
    public void checkDns(String domain) {
        if (dnsChecking) {
            return;
        }
        dnsChecking = true;

        ThreadUtils.SimpleTask<CheckDNSEntity> task = new ThreadUtils.SimpleTask<CheckDNSEntity>() {
            @Override
            public CheckDNSEntity doInBackground() throws Throwable {
                CheckDNSEntity checkDNSEntity = new CheckDNSEntity();
                List<CheckBaseEntity.ConnectCheckResultEntity> resultList = new ArrayList<>();
                boolean isSuccess = true;

                boolean isFirstDnsSuccess = false;
                boolean isSecondDnsSuccess = false;

                try {
                    List<NavigationNodeEntity> dnsResult = new ArrayList<>();
                    // Shared by both NavTcpConfigManager calls. The first call's outcome is read
                    // back from this entity's error code builder.
                    ConnectErrorEntity navError = new ConnectErrorEntity();

                    // 尝试获取主备域名对应的DNS信息
                    List<NavigationNodeEntity> httpDnsNodes = NavTcpConfigManager.getInstance()
                            .tryHttpDnsResolution(domain, navError);

                    // 合并主备域名DNS结果（主备优先于客户端配置）
                    if (httpDnsNodes != null) {
                        dnsResult.addAll(httpDnsNodes);
                    }

                    // 根据错误码判断主、备DNS是否成功
                    String code = navError.getErrorCodeBuilder().getSubModuleCode();
                    if (code.startsWith("4")) {
                        isFirstDnsSuccess = true;
                        isSecondDnsSuccess = true;
                    } else if (code.startsWith("5")) {
                        isFirstDnsSuccess = true;
                        isSecondDnsSuccess = false;
                    } else if (code.startsWith("6")) {
                        isFirstDnsSuccess = false;
                        isSecondDnsSuccess = true;
                    }

                    // 追加客户端配置的备用导航节点
                    List<NavigationNodeEntity> fallbackNodes = NavTcpConfigManager.getInstance()
                            .getAllFallbackNavigationNodes(navError);
                    if (fallbackNodes != null) {
                        dnsResult.addAll(fallbackNodes);
                    }

                    checkDNSEntity.setDnsResult(dnsResult);
                } catch (Exception e) {
                    isFirstDnsSuccess = false;
                    isSecondDnsSuccess = false;
                }

                // 判断结果
                CheckBaseEntity.ConnectCheckResultEntity firstDnsResult = new CheckBaseEntity.ConnectCheckResultEntity(isFirstDnsSuccess, isFirstDnsSuccess ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_DNS_SUCCESS_MAIN : CheckBaseEntity.ConnectCheckResultEntity.TYPE_DNS_FAIL_MAIN);
                resultList.add(firstDnsResult);
                // Same early exit as in checkNetwork: with no listener the task returns null and
                // the backup step is never reported.
                if (null != listener) {
                    listener.onCheckResult(firstDnsResult);
                } else {
                    return null;
                }

                CheckBaseEntity.ConnectCheckResultEntity secondDnsResult = new CheckBaseEntity.ConnectCheckResultEntity(isSecondDnsSuccess, isSecondDnsSuccess ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_DNS_SUCCESS_BACKUP : CheckBaseEntity.ConnectCheckResultEntity.TYPE_DNS_FAIL_BACKUP);
                resultList.add(secondDnsResult);
                if (null != listener) {
                    listener.onCheckResult(secondDnsResult);
                } else {
                    return null;
                }

                isSuccess = isFirstDnsSuccess && isSecondDnsSuccess;
                checkDNSEntity.setSuccess(isSuccess);
                checkDNSEntity.setResultList(resultList);

                return checkDNSEntity;
            }

            @Override
            public void onSuccess(CheckDNSEntity checkDNSEntity) {
                if (null != listener && null != checkDNSEntity) {
                    listener.onCheckComplete(checkDNSEntity);
                }
            }

            @Override
            public void onDone() {
                super.onDone();

                dnsChecking = false;
            }
        };

        tasks.add(task);
        ThreadUtils.executeByCached(task);
    }

    /**
     * Sends one navigation request per usable node through a RaceExecutor with a 10-second limit,
     * reporting each node's outcome as it settles. The check succeeds if any request completes,
     * or, when appId is empty, if a node answers with status 400002.
     */
    public void checkNav(String appId, String region, List<NavigationNodeEntity> navigationNodeEntities) {
        if (navChecking) {
            return;
        }
        navChecking = true;

        ThreadUtils.SimpleTask<CheckNavEntity> task = new ThreadUtils.SimpleTask<CheckNavEntity>() {
            @Override
            public CheckNavEntity doInBackground() throws Throwable {
                CheckNavEntity checkNavEntity = new CheckNavEntity();
                List<CheckBaseEntity.ConnectCheckResultEntity> resultList = new ArrayList<>();
                // A one-element array is used because the anonymous callback cannot assign a
                // captured local. Any callback setting slot 0 to true marks the whole check
                // successful.
                boolean[] isSuccess = new boolean[1];

                // An empty or null appId turns on probe mode. A random 3-character alphanumeric id
                // is sent instead, and a 400002 reply then counts as success further down.
                boolean isDisabled = TextUtils.isEmpty(appId);
                try {
                    ConnectErrorEntity navError = new ConnectErrorEntity();

                    final String applyAppId = isDisabled ? Utils.randomAlphanumeric(3) : appId;

                    // 创建任务列表
                    List<NavigationRequestTask> tasks = new ArrayList<>();
                    // Null nodes and nodes with an empty address are skipped. Each task's number
                    // is i + 1, its 1-based position in the given list, so skipped nodes leave
                    // gaps: nodes [A, null, C] give tasks 1 and 3. A null list throws here, and
                    // the catch marks the check failed.
                    for (int i = 0; i < navigationNodeEntities.size(); i++) {
                        NavigationNodeEntity node = navigationNodeEntities.get(i);
                        if (node == null || node.getAddress().isEmpty()) continue;

                        tasks.add(new NavigationRequestTask(
                                applyAppId,
                                node,
                                region,
                                false,
                                i + 1,
                                navError
                        ));
                    }

                    // navError's OSS failure value is passed to the executor as well as the shared
                    // error entity given to every task.
                    final RaceExecutor<IMServerListEntity> executor = new RaceExecutor<>("NetWork->ConnectCheckManager", tasks, 10, TimeUnit.SECONDS, navError.getOssFailure());
                    executor.executeAllWithCallback(new RaceExecutor.TaskCallback<IMServerListEntity>() {
                        @Override
                        public void onTaskComplete(RaceTask<IMServerListEntity> task, IMServerListEntity header, long duration) {
                            // Every completed request counts as a success, typed FALLBACK or
                            // NORMAL from the node's fallback flag, with its address and elapsed
                            // time recorded.
                            if (task instanceof NavigationRequestTask) {
                                isSuccess[0] = true;

                                NavigationRequestTask navigationRequestTask = (NavigationRequestTask) task;
                                CheckBaseEntity.ConnectCheckResultEntity connectCheckResultEntity = new CheckBaseEntity.ConnectCheckResultEntity(true, navigationRequestTask.getNode().isFallback() ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_SUCCESS_FALLBACK : CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_SUCCESS_NORMAL);
                                connectCheckResultEntity.setUrl(navigationRequestTask.getNode().getAddress());
                                connectCheckResultEntity.setTimeConsuming(duration);
                                resultList.add(connectCheckResultEntity);
                                if (null != listener) {
                                    listener.onCheckResult(connectCheckResultEntity);
                                }
                            }
                        }

                        @Override
                        public void onAllComplete(EnhancedRaceResult<IMServerListEntity> result) {
                            // Only the race summary's fastest result is stored. Per-node outcomes
                            // are already in resultList.
                            checkNavEntity.setNavResult(result.getFastestResult());
                        }

                        @Override
                        public void onTaskFailed(RaceTask<IMServerListEntity> task, Exception e, long duration) {
                            if (task instanceof NavigationRequestTask) {
                                NavigationRequestTask navigationRequestTask = (NavigationRequestTask) task;
                                boolean isFallback = navigationRequestTask.getNode().isFallback();
                                int stateCode = navigationRequestTask.getLastStatusCode();

                                // A status code above zero is treated as the node having answered;
                                // zero or below means no answer.
                                boolean navResponseSuccess = stateCode > 0;
                                boolean isRequestTimeout = executor.isTimeout(e, duration);
                                boolean isAnonymous = navigationRequestTask.getLastStatusCode() == 400002;

                                // Order matters: timeout is tested first, so a timed-out request
                                // never counts as a probe success, even with 400002. Otherwise an
                                // answered request in probe mode with 400002 succeeds, any other
                                // answer is a STATE_CODE failure, and no answer is a DISABLED
                                // failure. For example, empty appId, normal node, status 400002,
                                // no timeout gives TYPE_NAV_SUCCESS_NORMAL and the check succeeds.
                                boolean isItemSuccess = false;
                                int typeCode;
                                if (isRequestTimeout) {
                                    typeCode = isFallback ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_FALLBACK_TIMEOUT : CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_NORMAL_TIMEOUT;
                                } else if (navResponseSuccess && isDisabled && isAnonymous) {
                                    isSuccess[0] = true;
                                    isItemSuccess = true;
                                    typeCode = isFallback ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_SUCCESS_FALLBACK : CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_SUCCESS_NORMAL;
                                } else {
                                    if (navResponseSuccess) {
                                        typeCode = isFallback ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_FALLBACK_STATE_CODE : CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_NORMAL_STATE_CODE;
                                    } else {
                                        typeCode = isFallback ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_FALLBACK_DISABLED : CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_NORMAL_DISABLED;
                                    }
                                }

                                CheckBaseEntity.ConnectCheckResultEntity connectCheckResultEntity = new CheckBaseEntity.ConnectCheckResultEntity(isItemSuccess, typeCode);
                                connectCheckResultEntity.setUrl(navigationRequestTask.getNode().getAddress());
                                connectCheckResultEntity.setTimeConsuming(duration);
                                // The status code is stored as its decimal string, for example
                                // 400002 becomes "400002".
                                connectCheckResultEntity.setStatusCode(navigationRequestTask.getLastStatusCode() + "");
                                resultList.add(connectCheckResultEntity);
                                if (null != listener) {
                                    listener.onCheckResult(connectCheckResultEntity);
                                }
                            }
                        }
                    }, cancellables);
                } catch (Exception e) {
                    // Overwrites any success a callback has already set, so an exception anywhere
                    // in setup or the race reports the whole check as failed.
                    isSuccess[0] = false;
                }

                // Filled from isSuccess[0] and resultList as they stand once
                // executeAllWithCallback returns.
                checkNavEntity.setSuccess(isSuccess[0]);
                checkNavEntity.setResultList(resultList);

                return checkNavEntity;
            }

            @Override
            public void onSuccess(CheckNavEntity checkNavEntity) {
                if (null != listener && null != checkNavEntity) {
                    listener.onCheckComplete(checkNavEntity);
                }
            }

            @Override
            public void onDone() {
                super.onDone();

                navChecking = false;
            }
        };

        tasks.add(task);
        ThreadUtils.executeByCached(task);
    }

    /**
     * Races one RaceTcpByECDHTask per IM endpoint under a 10-second limit. Each endpoint yields
     * SERVER_SUCCESS, or on failure SERVER_UNCONNECT for a timeout and SERVER_KEY otherwise. The
     * check succeeds when at least one endpoint succeeds. With no usable endpoints, a single
     * UNCONNECT result with an empty url is reported.
     */
    public void checkServer(IMServerListEntity imServerListEntity) {
        if (serverChecking) {
            return;
        }
        serverChecking = true;

        ThreadUtils.SimpleTask<CheckServerEntity> task = new ThreadUtils.SimpleTask<CheckServerEntity>() {
            @Override
            public CheckServerEntity doInBackground() throws Throwable {
                CheckServerEntity checkServerEntity = new CheckServerEntity();
                List<CheckBaseEntity.ConnectCheckResultEntity> resultList = new ArrayList<>();

                // One error entity shared by every endpoint task and by the executor.
                ConnectErrorEntity checkError = new ConnectErrorEntity();
                try {
                    if (imServerListEntity != null && imServerListEntity.getTcpEndpoints() != null) {
                        // 创建任务列表
                        List<RaceTcpByECDHTask> tasks = new ArrayList<>();
                        for (int i = 0; i < imServerListEntity.getTcpEndpoints().size(); i++) {
                            IMServerListEntity.IMServerEndpoint endpoint = imServerListEntity.getTcpEndpoints().get(i);
                            // Endpoints that are null or have an empty IP are skipped. The target
                            // string joins IP and port with a colon, so ip "h" and port 443 give
                            // "h:443", and task numbers are 1-based list positions.
                            if (endpoint == null || endpoint.getIp().isEmpty()) continue;

                            tasks.add(new RaceTcpByECDHTask(imServerListEntity.getAppId(), endpoint.getIp() + ":" + endpoint.getPort(), i + 1, checkError));
                        }

                        // Reached when every endpoint was filtered out. It is reported exactly
                        // like the missing-endpoints case below, so the listener sees one
                        // UNCONNECT entry either way.
                        if (tasks.isEmpty()) {
                            CheckBaseEntity.ConnectCheckResultEntity connectCheckResultEntity = new CheckBaseEntity.ConnectCheckResultEntity(false, CheckBaseEntity.ConnectCheckResultEntity.TYPE_SERVER_UNCONNECT);
                            connectCheckResultEntity.setUrl("");
                            resultList.add(connectCheckResultEntity);
                            if (null != listener) {
                                listener.onCheckResult(connectCheckResultEntity);
                            }

                            checkServerEntity.setSuccess(false);
                        } else {
                            // Same 10-second race shape as checkNav, and it uses the same
                            // cancellables holder.
                            final RaceExecutor<RaceTcpResultEntity> executor = new RaceExecutor<>("NetWork->ConnectCheckManager", tasks, 10, TimeUnit.SECONDS, checkError.getOssFailure());
                            executor.executeAllWithCallback(new RaceExecutor.TaskCallback<RaceTcpResultEntity>() {
                                @Override
                                public void onTaskComplete(RaceTask<RaceTcpResultEntity> task, RaceTcpResultEntity result, long duration) {
                                    if (task instanceof RaceTcpByECDHTask) {
                                        CheckBaseEntity.ConnectCheckResultEntity connectCheckResultEntity = new CheckBaseEntity.ConnectCheckResultEntity(true, CheckBaseEntity.ConnectCheckResultEntity.TYPE_SERVER_SUCCESS);
                                        connectCheckResultEntity.setUrl(result.getUrl());
                                        connectCheckResultEntity.setTimeConsuming(duration);
                                        resultList.add(connectCheckResultEntity);
                                        if (null != listener) {
                                            listener.onCheckResult(connectCheckResultEntity);
                                        }
                                    }
                                }

                                @Override
                                public void onAllComplete(EnhancedRaceResult<RaceTcpResultEntity> result) {
                                    // 任一服务器连通即视为成功
                                    resultList.forEach((n) -> {
                                        if (n.isSuccess()) {
                                            checkServerEntity.setSuccess(true);
                                        }
                                    });
                                }

                                @Override
                                public void onTaskFailed(RaceTask<RaceTcpResultEntity> task, Exception e, long duration) {
                                    if (task instanceof RaceTcpByECDHTask) {
                                        RaceTcpByECDHTask raceTcpByECDHTask = (RaceTcpByECDHTask) task;
                                        boolean isRequestTimeout = executor.isTimeout(e, duration);
                                        // A timed-out failure is UNCONNECT and any other failure
                                        // is SERVER_KEY. The url comes from the task's getTag().
                                        CheckBaseEntity.ConnectCheckResultEntity connectCheckResultEntity = new CheckBaseEntity.ConnectCheckResultEntity(false, isRequestTimeout ? CheckBaseEntity.ConnectCheckResultEntity.TYPE_SERVER_UNCONNECT : CheckBaseEntity.ConnectCheckResultEntity.TYPE_SERVER_KEY);
                                        connectCheckResultEntity.setUrl(raceTcpByECDHTask.getTag());
                                        connectCheckResultEntity.setTimeConsuming(duration);
                                        resultList.add(connectCheckResultEntity);
                                        if (null != listener) {
                                            listener.onCheckResult(connectCheckResultEntity);
                                        }
                                    }
                                }
                            }, cancellables);
                        }
                    } else {
                        CheckBaseEntity.ConnectCheckResultEntity connectCheckResultEntity = new CheckBaseEntity.ConnectCheckResultEntity(false, CheckBaseEntity.ConnectCheckResultEntity.TYPE_SERVER_UNCONNECT);
                        connectCheckResultEntity.setUrl("");
                        resultList.add(connectCheckResultEntity);
                        if (null != listener) {
                            listener.onCheckResult(connectCheckResultEntity);
                        }

                        checkServerEntity.setSuccess(false);
                    }
                    // The list is attached on every path that does not throw. The catch below
                    // attaches whatever was collected before the exception and marks the check
                    // failed.
                    checkServerEntity.setResultList(resultList);
                } catch (Exception e) {
                    checkServerEntity.setSuccess(false);
                    checkServerEntity.setResultList(resultList);
                }

                return checkServerEntity;
            }

            @Override
            public void onSuccess(CheckServerEntity checkServerEntity) {
                // Delivered only when both a listener and an entity exist. checkServer itself
                // never returns null.
                if (null != listener && null != checkServerEntity) {
                    listener.onCheckComplete(checkServerEntity);
                }
            }

            @Override
            public void onDone() {
                super.onDone();

                serverChecking = false;
            }
        };

        tasks.add(task);
        ThreadUtils.executeByCached(task);
    }

    /**
     * Cancels every registered SimpleTask through ThreadUtils.cancel and the race held in slot 0.
     * It then empties the list and installs a fresh one-slot array. The guard flags are not
     * touched here; only each task's onDone clears them.
     */
    public synchronized void cancelAll() {
        ThreadUtils.cancel(tasks);
        if (null != cancellables[0]) {
            cancellables[0].cancel();
        }

        tasks.clear();
        // Checks started after this point receive the new array, so slot 0 starts empty for them.
        cancellables = new RaceExecutor.Cancellable[1];
    }
}
