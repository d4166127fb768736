/*
 * Resolves a connection configuration for an app by trying, in order, a caller-supplied IM server
 * list, an independent DNS lookup, a standard DNS lookup and a navigation-node fallback, each
 * ending in the same HTTP-then-TCP race of the listed IM endpoints. runConnectConfigFlow drives
 * that chain: each strategy returns a config or null, and null moves control to the next one. A
 * single ConnectErrorEntity is created per run and passed through every step, collecting failure
 * entries, error types and the sub-module code. A winning race is wrapped by buildConnectConfig,
 * which pushes log and record URLs to their helpers and stores the config as JSON in an MMKV store
 * keyed per app. If every strategy fails, an RPC race is triggered and a ConnectException carrying
 * the collected errors is thrown; region comes from an IP check, then the device locale, else
 * "US".
 */
package com.dradario.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.dradario.network.entity.ConnectConfigEntity;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.NavigationNodeEntity;
import com.dradario.network.entity.RaceHttpResultEntity;
import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.exception.ConnectException;
import com.dradario.network.https.HttpsManager;
import com.dradario.network.quality.NetworkQualityDetectorImpl;
import com.dradario.network.race.RaceWithRpc;
import com.dradario.network.race.RaceWithTcp;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.Utils;
import com.drasano.LoganHelper;
import com.drasano.Logger;
import com.drasano.RecordHelper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 连接配置管理器
 */
public class ConnectConfigManager {

    /**
     * Shared by every run; runConnectConfigFlow calls start() on it each time before any strategy
     * runs.
     */
    public final ConnectConfigUpdater mConfigUpdater = new ConnectConfigUpdater();

    /**
     * Stays null until getKvStore first opens the store, so read it only through that method.
     */
    public MMKV kv;
    /**
     * Holds the single manager created lazily by getInstance.
     */
    public static ConnectConfigManager instance;

    /**
     * First check skips locking once the instance exists; the second check inside the lock keeps
     * two threads that both saw null from each creating a manager.
     */
    public static ConnectConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConnectConfigManager.class) {
                if (instance == null) {
                    instance = new ConnectConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 强制刷新IM服务器列表和配置（忽略缓存）
     *
     * @param appId  应用ID
     * @param region 地区
     * @return ConnectConfig 连接配置
     */
    public ConnectConfigEntity freshConnectConfig(String appId, String region, boolean freshByUpdater) {
        // Clears this app's stored config and its IM server list cache, then runs the flow with
        // forceFresh true and no server list, so Step 0 is skipped and the DNS steps cannot reuse
        // cached data. freshByUpdater only reaches the log.
        Logger.info("NetWork->ConnectConfigManager", "freshConnectConfig, appId=" + appId + ", region=" + region + ", freshByUpdater=" + freshByUpdater);

        // 同时清除两种缓存，确保完全重新获取
        clearConnectCacheForApp(appId);

        // 执行完整的获取流程（传入forceFresh=true）
        return runConnectConfigFlow(appId, region, null, true);
    }

    /**
     * 清空连接配置缓存（包括IM服务器列表缓存）
     */
    public void clearConnectCache() {
        // Unlike clearConnectCacheForApp, this empties the whole MMKV store, removing every app's
        // entry, and every IM server list cache.
        Logger.info("NetWork->ConnectConfigManager", "clearConnectCache");

        // 清除 ConnectConfig 缓存
        clearConnectConfigCache();

        // 清除 IMServerList 缓存
        IMServerListManager.getInstance().clearAllCache();
    }

    /**
     * 清空指定应用的连接配置缓存
     */
    public void clearConnectCacheForApp(String appId) {
        // Passing null to updateConnectConfigCache removes the stored entry; an empty appId makes
        // that call return without touching the store.
        Logger.info("NetWork->ConnectConfigManager", "clearConnectCache, appId=" + appId);

        // 清除 ConnectConfig 缓存
        updateConnectConfigCache(appId, null);

        // 清除 IMServerList 缓存
        IMServerListManager.getInstance().clearCache(appId);
    }

    /**
     * 获取连接配置（优先使用传入的IMServerList，否则走完整的DNS策略流程）
     *
     * @param appId          应用ID
     * @param imServerList   IM服务器列表（如从二维码扫描得到，可为null）
     * @param forceFresh     是否强制刷新（忽略缓存）
     * @return ConnectConfig 连接配置
     */
    public ConnectConfigEntity getConnectConfig(String appId, IMServerListEntity imServerList, boolean forceFresh) {
        // Region is detected again on each call, not stored. A null or empty imServerList skips
        // Step 0 and starts at the DNS strategies.
        String region = detectRegion();
        return runConnectConfigFlow(appId, region, imServerList, forceFresh);
    }

    /**
     * 获取连接配置
     *
     * @param appId 应用ID
     * @return ConnectConfig 连接配置
     */
    public ConnectConfigEntity getConnectConfigForApp(String appId, boolean forceFresh) {
        // Same as getConnectConfig with no server list, so the flow always begins at the DNS
        // strategies.
        String region = detectRegion();
        return runConnectConfigFlow(appId, region, null, forceFresh);
    }

    /**
     * 运行连接配置流程（核心方法）
     *
     * @param appId         应用ID
     * @param region        地区
     * @param imServerList  IM服务器列表（如从二维码扫描得到，可为null）
     * @param forceFresh    是否强制刷新
     * @return ConnectConfig 连接配置
     */
    public ConnectConfigEntity runConnectConfigFlow(String appId, String region, IMServerListEntity imServerList, boolean forceFresh) {
        // Strategies run strictly in order and the first non-null config is returned at once, so a
        // later strategy runs only after every earlier one returned null. Each strategy catches
        // its own exceptions and returns null, so an exception from a strategy does not stop the
        // chain.
        Logger.debug("NetWork->ConnectConfigManager", "=== V3 ConnectConfig Start ===");
        Logger.info("NetWork->ConnectConfigManager", "AppId: " + appId + ", Region: " + region + ", ImServerList: " + imServerList + ", ForceFresh: " + forceFresh);

        // 启动ConfigUpdater
        mConfigUpdater.start();

        // Created fresh for each run and attached to the returned config, so even a successful
        // result carries the failures and notes recorded by strategies that ran before the winner.
        ConnectErrorEntity connectError = new ConnectErrorEntity();

        try {
            ConnectConfigEntity connectConfig = null;

            // Step 0: 如果传入了IMServerList（如二维码扫描结果），优先使用它进行竞速
            if (imServerList != null && imServerList.getImServers() != null && !imServerList.getImServers().isEmpty()) {
                Logger.debug("NetWork->ConnectConfigManager", ">>> Step 0: 使用传入的IMServerList进行竞速（如二维码扫描结果）");
                Logger.debug("NetWork->ConnectConfigManager", "传入的IMServerList包含 " + imServerList.getImServers().size() + " 个IM服务器");

                IMServiceRacingResult racingResult = raceIMServers(appId, imServerList, region, connectError);
                // Success needs a non-null result whose flag is true; buildConnectConfig then
                // caches the config and returns it before any DNS step runs.
                if (racingResult != null && racingResult.isSuccess()) {
                    Logger.debug("NetWork->ConnectConfigManager", "使用传入的IMServerList竞速成功");

                    connectConfig = buildConnectConfig(imServerList, racingResult, connectError, appId);

                    Logger.info("NetWork->ConnectConfigManager", "=== V3 ConnectConfig SUCCESS (传入的IMServerList) ===");
                    Logger.info("NetWork->ConnectConfigManager", "TCP: " + (connectConfig.getRacTcpResult() != null ? connectConfig.getRacTcpResult().getUrl() : "null"));
                    Logger.info("NetWork->ConnectConfigManager", "HTTP: " + (connectConfig.getRacHttpResult() != null ? connectConfig.getRacHttpResult().getUrl() : "null"));

                    return connectConfig;
                }

                // 传入的IMServerList竞速失败，清空后走完整的DNS策略流程
                Logger.debug("NetWork->ConnectConfigManager", "使用传入的IMServerList竞速失败，将重新走完整的DNS策略流程");
                // Dropping the list lets the Step 1 check pass, so the DNS strategies run next
                // with the same connectError, which keeps Step 0's failures.
                imServerList = null;
            }

            // Step 1: 尝试独立配置DNS解析
            if (imServerList == null && !TextUtils.isEmpty("nav.example")) {
                Logger.debug("NetWork->ConnectConfigManager", ">>> Step 1: 尝试独立配置DNS解析");
                // Returns null both when DNS finds no servers and when the following race fails;
                // either case falls through to Step 2.
                connectConfig = tryIndependentDnsStrategy(appId, region, forceFresh, connectError);
                if (connectConfig != null) {
                    Logger.info("NetWork->ConnectConfigManager", "=== V3 ConnectConfig SUCCESS (独立配置) ===");
                    Logger.info("NetWork->ConnectConfigManager", "TCP: " + (connectConfig.getRacTcpResult() != null ? connectConfig.getRacTcpResult().getUrl() : "null"));
                    Logger.info("NetWork->ConnectConfigManager", "HTTP: " + (connectConfig.getRacHttpResult() != null ? connectConfig.getRacHttpResult().getUrl() : "null"));
                    return connectConfig;
                }

                Logger.debug("NetWork->ConnectConfigManager", "独立配置DNS解析失败或IM服务器竞速失败，降级到5种并发DNS解析");
            }

            // Step 2: 尝试5种并发DNS解析
            if (connectConfig == null) {
                Logger.debug("NetWork->ConnectConfigManager", ">>> Step 2: 尝试5种并发DNS解析");
                // connectConfig is still null whenever Step 1 returned null, so this step runs
                // after every failed Step 1.
                connectConfig = tryStandardDnsStrategy(appId, region, forceFresh, connectError);
                if (connectConfig != null) {
                    // 5种并发DNS解析成功
                    Logger.info("NetWork->ConnectConfigManager", "=== V3 ConnectConfig SUCCESS (5种并发DNS) ===");
                    Logger.info("NetWork->ConnectConfigManager", "TCP: " + (connectConfig.getRacTcpResult() != null ? connectConfig.getRacTcpResult().getUrl() : "null"));
                    Logger.info("NetWork->ConnectConfigManager", "HTTP: " + (connectConfig.getRacHttpResult() != null ? connectConfig.getRacHttpResult().getUrl() : "null"));
                    return connectConfig;
                }

                Logger.debug("NetWork->ConnectConfigManager", "5种并发DNS解析失败或IM服务器竞速失败，降级到兜底方案");
            }

            // Step 3: 执行兜底方案
            if (connectConfig == null) {
                Logger.debug("NetWork->ConnectConfigManager", ">>> Step 3: 执行兜底方案");
                // Last strategy; a null result here leads to the RPC race and the thrown exception
                // below.
                connectConfig = runFallbackStrategy(appId, region, forceFresh, connectError);
                if (connectConfig != null) {
                    Logger.info("NetWork->ConnectConfigManager", "=== V3 ConnectConfig SUCCESS (兜底方案) ===");
                    Logger.info("NetWork->ConnectConfigManager", "TCP: " + (connectConfig.getRacTcpResult() != null ? connectConfig.getRacTcpResult().getUrl() : "null"));
                    Logger.info("NetWork->ConnectConfigManager", "HTTP: " + (connectConfig.getRacHttpResult() != null ? connectConfig.getRacHttpResult().getUrl() : "null"));
                    return connectConfig;
                }
            }

            // 所有策略都失败：触发 Rpc 竞速
            final String errCode = connectError.getErrorCodeBuilder().build();
            // The error code is built from everything recorded across Steps 0 to 3. The RPC race
            // runs before the throw and only logs its own exceptions, so it cannot replace the
            // ConnectException.
            Logger.error("NetWork->ConnectConfigManager", "V3 ConnectConfig FAILED: 所有DNS策略都失败，ErrorCode: " + errCode);
            triggerRpcRacing();

            // Caught by the first catch below, which logs it again and rethrows the same object.
            throw new ConnectException("All DNS strategies failed", connectError);
        } catch (ConnectException e) {
            // ConnectException is rethrown unchanged, so callers receive the same connectError
            // that every step wrote into.
            final String errCode = connectError.getErrorCodeBuilder().build();
            Logger.error("NetWork->ConnectConfigManager", "V3 ConnectConfig FAILED，ErrorCode: " + errCode + ", Message: " + e);
            throw e;
        } catch (Exception e) {
            // Any other exception is wrapped into a ConnectException with error type "00", so
            // callers only ever see ConnectException from this method.
            Logger.error("NetWork->ConnectConfigManager", "V3 ConnectConfig FAILED，EXCEPTION: " + e);
            connectError.getErrorCodeBuilder().withInitializationErrorType("00");
            throw new ConnectException("Unexpected error: " + e, connectError);
        }
    }

    /**
     * 尝试独立配置DNS解析
     *
     * @param appId        应用ID
     * @param region       地区
     * @param forceFresh   是否强制刷新
     * @param connectError 连接错误实体
     * @return ConnectConfig 或 null（失败时）
     */
    public final ConnectConfigEntity tryIndependentDnsStrategy(String appId, String region,
                                                               boolean forceFresh, ConnectErrorEntity connectError) {
        // Every failure path, including exceptions, ends in null so the caller moves to the next
        // strategy. forceFresh is not passed on here; raceIndependentDns receives only appId and
        // connectError.
        try {
            IMServerListEntity imServerList = NavTcpConfigManager.getInstance()
                    .raceIndependentDns(appId, connectError);

            if (imServerList != null && imServerList.getImServers() != null && !imServerList.getImServers().isEmpty()) {
                Logger.debug("NetWork->ConnectConfigManager", "独立配置DNS竞速成功，获取到 " + imServerList.getImServers().size() + " 个IM服务器");

                // Added to the independent DNS failure list even though DNS succeeded, so that
                // list traces this step's outcome and is not limited to errors.
                connectError.getIndependentlyDnsFailure().add(new RaceFailure("NetWork->ConnectConfigManager",
                        new RuntimeException("使用阿里CloudFlare解析独立配置的DNS成功获取到IM连接地址列表, 企业号=" + appId)));

                // 对获取到的IM服务器列表进行竞速
                IMServiceRacingResult racingResult = raceIMServers(appId, imServerList, region, connectError);
                if (racingResult != null && racingResult.isSuccess()) {
                    Logger.debug("NetWork->ConnectConfigManager", "独立配置策略：IM服务器竞速成功");
                    return buildConnectConfig(imServerList, racingResult, connectError, appId);
                }

                Logger.debug("NetWork->ConnectConfigManager", "独立配置策略：IM服务器竞速失败");
            } else {
                Logger.debug("NetWork->ConnectConfigManager", "独立配置DNS竞速失败，未获取到有效结果");
            }

        } catch (Exception e) {
            // Exceptions from the DNS call or from racing are logged with the error code built so
            // far, recorded in the independent DNS list, and turned into a null return.
            Logger.error("NetWork->ConnectConfigManager", "独立配置DNS策略失败，ErrorCode: " + connectError.getErrorCodeBuilder().build() + ", Message: " + e);
            connectError.getIndependentlyDnsFailure().add(new RaceFailure("NetWork->ConnectConfigManager",
                    new RuntimeException("独立配置DNS策略异常, 企业号=" + appId + ", error=" + e)));
        }

        return null;
    }

    /**
     * 尝试标准5种并发DNS解析
     *
     * @param appId        应用ID
     * @param region       地区
     * @param forceFresh   是否强制刷新
     * @param connectError 连接错误实体
     * @return ConnectConfig 或 null（失败时）
     */
    public final ConnectConfigEntity tryStandardDnsStrategy(String appId, String region,
                                                            boolean forceFresh, ConnectErrorEntity connectError) {
        // Same shape as tryIndependentDnsStrategy, but raceStandardDns also receives region and
        // forceFresh, and notes go to the first DNS failure list instead of the independent one.
        try {
            IMServerListEntity imServerList = NavTcpConfigManager.getInstance()
                    .raceStandardDns(appId, region, forceFresh, connectError);

            if (imServerList != null && imServerList.getImServers() != null && !imServerList.getImServers().isEmpty()) {
                Logger.debug("NetWork->ConnectConfigManager", "标准DNS竞速成功，获取到 " + imServerList.getImServers().size() + " 个IM服务器");

                // Recorded in the failure list even on DNS success, marking that this step
                // produced a server list before racing.
                connectError.getFirstDnsFailure().add(new RaceFailure("NetWork->ConnectConfigManager",
                        new RuntimeException("使用阿里腾讯CloudFlare解析的DNS成功获取到加速节点列表, 企业号=" + appId)));

                // 对获取到的IM服务器列表进行竞速
                IMServiceRacingResult racingResult = raceIMServers(appId, imServerList, region, connectError);
                if (racingResult != null && racingResult.isSuccess()) {
                    Logger.debug("NetWork->ConnectConfigManager", "标准DNS策略：IM服务器竞速成功");
                    return buildConnectConfig(imServerList, racingResult, connectError, appId);
                }

                Logger.debug("NetWork->ConnectConfigManager", "标准DNS策略：IM服务器竞速失败");
            } else {
                Logger.debug("NetWork->ConnectConfigManager", "标准DNS竞速失败，未获取到有效结果");
            }

        } catch (Exception e) {
            // Exceptions are logged with the current error code, recorded in the first DNS list,
            // and the method returns null.
            Logger.error("NetWork->ConnectConfigManager", "标准DNS策略失败，ErrorCode: " + connectError.getErrorCodeBuilder().build() + ", Message: " + e);
            connectError.getFirstDnsFailure().add(new RaceFailure("NetWork->ConnectConfigManager",
                    new RuntimeException("标准DNS策略异常, 企业号=" + appId + ", error=" + e)));
        }

        return null;
    }

    /**
     * 执行兜底方案：使用原有逻辑获取并竞速
     *
     * @param appId        应用ID
     * @param region       地区
     * @param forceFresh   是否强制刷新
     * @param connectError 连接错误实体
     * @return ConnectConfig 或 null（失败时）
     */
    public final ConnectConfigEntity runFallbackStrategy(String appId, String region, boolean forceFresh, ConnectErrorEntity connectError) {
        // Runs three steps, navigation nodes, then the IM server list, then the race, and returns
        // null as soon as any step yields nothing. Exceptions go to a different list,
        // getDnsFailure, and set error type "00".
        try {
            // 兜底方案需要单独记录
            connectError.getFirstDnsFailure().add(new RaceFailure("NetWork->ConnectConfigManager",
                    new RuntimeException("使用阿里腾讯CloudFlare解析的DNS都未成功,执行旧逻辑兜底, 企业号=" + appId)));

            // Step 1: 获取导航节点
            Logger.debug("NetWork->ConnectConfigManager", "兜底方案：DNS Resolution & Navigation Nodes");
            // "default" only appears in getNavigationNodes' log and failure text; the node lookup
            // itself uses region.
            List<NavigationNodeEntity> navigationNodes = getNavigationNodes("default", region, connectError);
            if (navigationNodes == null || navigationNodes.isEmpty()) {
                Logger.error("NetWork->ConnectConfigManager", "兜底方案失败: No navigation nodes available, errorCode=" + connectError.getErrorCodeBuilder().build());
                return null;
            }

            Logger.debug("NetWork->ConnectConfigManager", "兜底方案：Got " + navigationNodes.size() + " navigation nodes");

            // Step 2: 携带 navigation node 去获取 IM server list
            Logger.debug("NetWork->ConnectConfigManager", "兜底方案：IM Server List Fetching");
            IMServerListEntity imServerList = getOrFreshIMServerList(appId, navigationNodes, region, forceFresh, connectError);
            // getOrFreshIMServerList already turns an empty list into null, so this check mostly
            // catches that null; error type "00" is set again here.
            if (imServerList == null || imServerList.getImServers() == null || imServerList.getImServers().isEmpty()) {
                Logger.error("NetWork->ConnectConfigManager", "兜底方案失败: No IM server list available, errorCode=" + connectError.getErrorCodeBuilder().build());
                connectError.getErrorCodeBuilder().withInitializationErrorType("00");
                return null;
            }

            Logger.debug("NetWork->ConnectConfigManager", "兜底方案：Got " + imServerList.getImServers().size() + " IM servers");

            // Step 3: TCP + HTTP 竞速找到最快 IM server
            IMServiceRacingResult racingResult = raceIMServers(appId, imServerList, region, connectError);
            // On a failed race this path does not overwrite the error type, so the "10" or "20"
            // set by raceIMServers remains.
            if (racingResult != null && racingResult.isSuccess()) {
                Logger.debug("NetWork->ConnectConfigManager", "兜底方案：IM服务器竞速成功");
                return buildConnectConfig(imServerList, racingResult, connectError, appId);
            }

            // 兜底方案中的竞速失败
            Logger.debug("NetWork->ConnectConfigManager", "兜底方案：IM服务器竞速失败");
        } catch (Exception e) {
            final String errCode = connectError.getErrorCodeBuilder().build();
            Logger.error("NetWork->ConnectConfigManager", "兜底方案失败，ErrorCode: " + errCode + ", Message: " + e);
            connectError.getDnsFailure().add(new RaceFailure("NetWork->ConnectConfigManager",
                    new RuntimeException("兜底方案异常, 企业号=" + appId + ", error=" + e)));
            connectError.getErrorCodeBuilder().withInitializationErrorType("00");
        }

        return null;
    }

    /**
     * 构建连接配置
     *
     * @param imServerList 已竞速的IM服务器列表
     * @param racingResult 竞速结果
     * @param connectError 连接错误实体
     * @param appId        应用ID
     * @return ConnectConfig 连接配置
     */
    public final ConnectConfigEntity buildConnectConfig(IMServerListEntity imServerList,
                                                        IMServiceRacingResult racingResult,
                                                        ConnectErrorEntity connectError,
                                                        String appId) {
        // Expects a non-null racingResult; every caller checks isSuccess first. The config holds
        // references to the list and the shared connectError, so the cached JSON includes the
        // errors recorded so far.
        ConnectConfigEntity connectConfig = new ConnectConfigEntity();

        connectConfig.setRacTcpResult(racingResult.getTcpResult());
        connectConfig.setRacHttpResult(racingResult.getHttpResult());
        connectConfig.setImServerList(imServerList);
        connectConfig.setConnectError(connectError);

        // Navigation URLs are applied on every successful build, including lists supplied through
        // Step 0.
        applyNavigationUrls(imServerList);

        // Saved as JSON under this app's key; an empty appId skips storage but the config is still
        // returned.
        updateConnectConfigCache(appId, connectConfig);

        return connectConfig;
    }

    /**
     * 获取导航节点列表
     *
     * @param dnsType      DNS类型
     * @param region       区域
     * @param connectError 连接错误实体
     * @return 导航节点列表
     */
    public final List<NavigationNodeEntity> getNavigationNodes(String dnsType, String region, ConnectErrorEntity connectError) {
        // dnsType appears only in log and failure text; nodes come from NavTcpConfigManager by
        // region. A null or empty result gives null with error type "00"; an exception also adds
        // an entry to the OSS failure list.
        Logger.debug("NetWork->ConnectConfigManager", "getNavigationNodes, dnsType=" + dnsType + ", region=" + region);

        try {
            List<NavigationNodeEntity> nodes = NavTcpConfigManager.getInstance().getNavigationNodes(region, connectError);
            if (nodes != null && !nodes.isEmpty()) {
                Logger.debug("NetWork->ConnectConfigManager", "getNavigationNodes success, nodes count=" + nodes.size());
                return nodes;
            }

            Logger.error("NetWork->ConnectConfigManager", "getNavigationNodes failed, no nodes returned, dnsType=" + dnsType);
            connectError.getErrorCodeBuilder().withInitializationErrorType("00");
            return null;
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "getNavigationNodes exception, dnsType=" + dnsType + ", e=" + e);
            connectError.getOssFailure().add(new RaceFailure("NetWork->ConnectConfigManager",
                    new RuntimeException("getNavigationNodes exception, dnsType=" + dnsType + ", e=" + e)));
            connectError.getErrorCodeBuilder().withInitializationErrorType("00");
            return null;
        }
    }

    /**
     * 获取或刷新 IM 服务器列表
     *
     * @param appId           应用ID
     * @param navTcpRespEntity 导航节点
     * @param region          区域
     * @param forceFresh      是否强制刷新
     * @param connectError    连接错误实体
     * @return IM服务器列表
     */
    public final IMServerListEntity getOrFreshIMServerList(String appId, List<NavigationNodeEntity> navTcpRespEntity, String region, boolean forceFresh, ConnectErrorEntity connectError) {
        // forceFresh is passed to IMServerListManager, which decides between cache and a new
        // fetch. A null or serverless result gives null with error type "00"; exceptions are also
        // recorded in the OSS failure list.
        Logger.debug("NetWork->ConnectConfigManager", "getOrFreshIMServerList, appId=" + appId + ", forceFresh=" + forceFresh);

        try {
            IMServerListEntity imServerList = IMServerListManager.getInstance()
                    .getIMServerList(appId, navTcpRespEntity, region, forceFresh, connectError);

            if (imServerList != null && imServerList.getImServers() != null && !imServerList.getImServers().isEmpty()) {
                Logger.debug("NetWork->ConnectConfigManager", "getOrFreshIMServerList success, servers count=" + imServerList.getImServers().size());
                return imServerList;
            }

            Logger.error("NetWork->ConnectConfigManager", "getOrFreshIMServerList failed, empty server list");
            connectError.getErrorCodeBuilder().withInitializationErrorType("00");
            return null;
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "getOrFreshIMServerList exception, e=" + e);
            connectError.getOssFailure().add(new RaceFailure("NetWork->ConnectConfigManager",
                    new RuntimeException("getOrFreshIMServerList exception, e=" + e)));
            connectError.getErrorCodeBuilder().withInitializationErrorType("00");
            return null;
        }
    }

    /**
     * 检测获胜的URL是否来自兜底域名
     * 通过判断URL是否包含兜底域名来确定
     *
     * @param url    获胜的URL地址
     * @param region 地区
     * @return true 如果是兜底域名，false 否则
     */
    public final boolean isFromFallbackEndpoints(String url, String region) {
        // Matching is a plain substring test, so a fallback host "b.example" also matches a URL
        // such as "ab.example:443". Null or empty input, no fallback hosts for the region, or an
        // exception during the lookup all give false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            List<String> fallbackEndpoints = NavTcpConfigManager.getInstance().getFallbackEndpointsByRegion(region);
            if (fallbackEndpoints == null || fallbackEndpoints.isEmpty()) {
                return false;
            }

            // 比较获胜URL与兜底域名（简单字符串包含判断）
            for (String fallbackHost : fallbackEndpoints) {
                if (TextUtils.isEmpty(fallbackHost)) {
                    continue;
                }
                if (url.contains(fallbackHost)) {
                    Logger.debug("NetWork->ConnectConfigManager", "isFromFallbackEndpoints, url=" + url + " matches fallback=" + fallbackHost);
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "isFromFallbackEndpoints failed, url=" + url + ", region=" + region + ", e=" + e);
        }

        return false;
    }

    /**
     * 根据竞速结果获取初始化子模块码结尾的数值
     *
     * @param httpResult   TCP竞速的结果
     * @param serverEntity IM服务器连接信息
     * @param region       区域
     * @param connectError 连接错误实体
     * @return 结尾数值
     */
    public final String getRacingResultCode(RaceTcpResultEntity httpResult, IMServerListEntity serverEntity, String region, ConnectErrorEntity connectError) {
        // Although the parameter is named httpResult, raceIMServers passes the TCP race result.
        // serverEntity is only checked for null. A null input or empty winner URL gives "0".
        if (httpResult == null || serverEntity == null) {
            return "0";
        }

        // 获胜者的URL
        final String httpWinnerUrl = httpResult.getUrl();

        if (TextUtils.isEmpty(httpWinnerUrl)) {
            return "0";
        }

        if (isFromFallbackEndpoints(httpWinnerUrl, region)) {
            // Region is compared ignoring case, so "cn" also yields "8"; any other region,
            // including null, yields "9".
            String regionCode = "9";
            if ("CN".equalsIgnoreCase(region)) {
                regionCode = "8";
            }

            // 走了兜底地址，区分是：CN = 8  其他地区 = 9
            return regionCode;
        }

        // The prefix is read before raceIMServers rewrites the sub-module. Example: a sub-module
        // of "61" gives prefix "6" and returns "3"; "52", "41" or a code shorter than two
        // characters all end in the final "1".
        String subModuleCode = getSubModuleCodePrefix(connectError);

        if ("5".equals(subModuleCode)) {
            return "1";
        } else if ("6".equals(subModuleCode)) {
            return "3";
        } else if ("4".equals(subModuleCode)) {
            return "1";
        }

        return "1";
    }

    public final String getSubModuleCodePrefix(ConnectErrorEntity connectError) {
        // Only a code with at least two characters yields its first character, e.g. "52" gives
        // "5"; null, empty or one-character codes give "0".
        final String subModuleCode = connectError.getErrorCodeBuilder().getSubModuleCode();
        if (null == subModuleCode || subModuleCode.isEmpty() || subModuleCode.length() < 2) {
            return "0";
        }

        return subModuleCode.substring(0, 1);
    }

    /**
     * 竞速 IM 服务器列表：先HTTP竞速，HTTP成功后再TCP竞速
     *
     * @param appId        应用ID
     * @param serverList   IM服务器列表
     * @param region       区域
     * @param connectError 连接错误实体
     * @return IM服务器竞速结果
     */
    public final IMServiceRacingResult raceIMServers(String appId,
                                                     IMServerListEntity serverList,
                                                     String region,
                                                     ConnectErrorEntity connectError) {
        // HTTP runs first and gates TCP: without an HTTP winner no TCP race is started. The HTTP
        // step here opens no connections; it collects active HTTP endpoints as URLs in list order
        // and takes the first as the winner. An HTTP failure sets error type "10", a TCP failure
        // "20"; on success the sub-module is rewritten and the error type cleared.
        Logger.debug("NetWork->ConnectConfigManager", "raceIMServers start, appId=" + appId + ", region=" + region);

        // =========================
        // 首先，调度HTTP竞速
        // =========================
        RaceHttpResultEntity httpResult = null;
        Logger.debug("NetWork->ConnectConfigManager", "raceIMServers step1: HTTP racing");

        try {
            try {
                // A certificate setup failure is only logged; URL collection goes on regardless.
                HttpsManager.getInstance().initRemoteCertificate();
                Logger.debug("NetWork->ConnectConfigManager", "HTTP racing, initRemoteCertificate success");
            } catch (Exception e) {
                Logger.error("NetWork->ConnectConfigManager", "HTTP racing exception, initRemoteCertificate failed, e=" + e);
            }

            List<String> httpUrls = new ArrayList<>();

            RaceHttpResultEntity result = new RaceHttpResultEntity();
            for (IMServerListEntity.IMServerEndpoint endpoint : serverList.getHttpEndpoints()) {
                // Null and inactive endpoints are skipped, so the winner is the first active
                // endpoint in list order.
                if (endpoint == null || !endpoint.isActive()) {
                    continue;
                }
                String url = endpoint.getIp() + ":" + endpoint.getPort();
                url = Utils.appendDefaultPort(Utils.normalizeScheme(url, false));
                httpUrls.add(url);
            }

            // With no active endpoint the list is empty and get(0) throws
            // IndexOutOfBoundsException; the catch below records it as an HTTP failure and
            // httpResult stays null. A null endpoint list fails the same way.
            result.setUrl(httpUrls.get(0));
            result.setUrlList(httpUrls);

            httpResult = result;
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "HTTP racing exception, e=" + e);
            connectError.getHttpFailure().add(new RaceFailure(
                    "NetWork->ConnectConfigManager",
                    new RuntimeException("HTTP racing exception, e=" + e)
            ));
        }

        // HTTP 竞速失败（空/无效返回）
        if (httpResult == null || TextUtils.isEmpty(httpResult.getUrl())) {
            // Covers both a result that was never built and one whose first URL is empty; either
            // gives error type "10" and a result with both races null.
            Logger.warn("NetWork->ConnectConfigManager", "raceIMServers failed, HTTP racing failed, httpResult=" + (httpResult == null ? "null" : httpResult.getUrl()));
            connectError.getErrorCodeBuilder().withInitializationErrorType("10");
            return new IMServiceRacingResult(null, null, false);
        }

        // =========================
        // 其次，调度TCP竞速
        // =========================
        Logger.debug("NetWork->ConnectConfigManager", "raceIMServers step2: TCP racing");

        // 只有HTTP竞速成功的情况下，才调度TCP竞速
        RaceTcpResultEntity tcpResult = null;
        try {
            // RaceWithTcp receives the whole list and the shared connectError; its exceptions are
            // recorded in the TCP failure list instead of propagating.
            tcpResult = new RaceWithTcp(appId, serverList, connectError).raceTcp();
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "TCP racing exception, e=" + e);
            connectError.getTcpFailure().add(new RaceFailure(
                    "NetWork->ConnectConfigManager",
                    new RuntimeException("TCP racing exception, e=" + e)
            ));
        }

        if (tcpResult == null || TextUtils.isEmpty(tcpResult.getUrl())) {
            // The returned result still carries the HTTP winner and any partial TCP result, but
            // its flag is false, so every caller treats it as a failed race.
            Logger.warn("NetWork->ConnectConfigManager", "raceIMServers failed, TCP racing failed, tcpResult=" + (tcpResult == null ? "null" : tcpResult.getUrl()));
            // TCP 竞速失败
            connectError.getErrorCodeBuilder().withInitializationErrorType("20");
            return new IMServiceRacingResult(tcpResult, httpResult, false);
        }

        String tcpWinnerUrl = tcpResult.getUrl();
        String httpWinnerUrl = httpResult.getUrl();

        Logger.debug("NetWork->ConnectConfigManager", "raceIMServers success, httpWinner=" + httpWinnerUrl + ", tcpWinner=" + tcpWinnerUrl);

        // ====================================================================
        // 【TCP竞速】与【HTTP竞速】都成功了，记录竞速成功后的code
        // ====================================================================

        String subModuleCodePrefix = getSubModuleCodePrefix(connectError);
        // Both values are computed before the sub-module is rewritten, so the prefix comes from
        // the previous code. Example: previous sub-module "61" with a non-fallback TCP winner
        // gives "6" + "3" = "63"; a fallback winner in region "CN" gives "68".
        String subModuleCode = getRacingResultCode(tcpResult, serverList, region, connectError);

        // 存储 subModuleCode
        connectError.getErrorCodeBuilder().withInitializationSubModule(subModuleCodePrefix + subModuleCode).clearInitializationErrorType();

        // 成功
        return new IMServiceRacingResult(tcpResult, httpResult, true);
    }

    /**
     * Only the first entry of each URL list is used. Null or empty lists, or an empty first entry,
     * skip that update. Each helper call has its own try, so a failure in one still lets the other
     * run.
     */
    public final void applyNavigationUrls(IMServerListEntity serverList) {
        if (serverList == null) {
            return;
        }

        IMServerListEntity.NavigationMeta navigationMeta = serverList.getNavigationMeta();
        if (navigationMeta == null || navigationMeta.getConfig() == null) {
            return;
        }

        IMServerListEntity.NavigationConfig config = navigationMeta.getConfig();
        final String loganUrl = config.getLoganUrls() != null && !config.getLoganUrls().isEmpty() ? config.getLoganUrls().get(0) : null;
        final String sentryUrl = config.getSentryUrls() != null && !config.getSentryUrls().isEmpty() ? config.getSentryUrls().get(0) : null;

        if (!TextUtils.isEmpty(loganUrl)) {
            try {
                LoganHelper.updatePublishUrl(loganUrl);
                Logger.debug("NetWork->ConnectConfigManager", "Logan URL updated: " + loganUrl);
            } catch (Exception e) {
                Logger.warn("NetWork->ConnectConfigManager", "Failed to update Logan config: " + e);
            }
        }

        if (!TextUtils.isEmpty(sentryUrl)) {
            try {
                RecordHelper.updateDsn(sentryUrl);
                Logger.debug("NetWork->ConnectConfigManager", "Sentry DSN updated: " + sentryUrl);
            } catch (Exception e) {
                Logger.warn("NetWork->ConnectConfigManager", "Failed to update Record config: " + e);
            }
        }
    }

    /**
     * IM 服务竞速结果
     */
    public static class IMServiceRacingResult {
        /**
         * Callers rely only on success; tcpResult and httpResult may be set even when it is false,
         * as after a TCP failure.
         */
        public final RaceTcpResultEntity tcpResult;
        public final RaceHttpResultEntity httpResult;
        public final boolean success;

        public IMServiceRacingResult(RaceTcpResultEntity tcpResult, RaceHttpResultEntity httpResult, boolean success) {
            this.tcpResult = tcpResult;
            this.httpResult = httpResult;
            this.success = success;
        }

        public RaceHttpResultEntity getHttpResult() {
            return httpResult;
        }

        public RaceTcpResultEntity getTcpResult() {
            return tcpResult;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * 更新连接配置缓存
     *
     * @param appId         应用ID，为空时不做处理
     * @param connectConfig 连接配置对象，如果为null则清除缓存
     */
    public final synchronized void updateConnectConfigCache(String appId, ConnectConfigEntity connectConfig) {
        // Synchronized on the manager, as are clearConnectConfigCache and getKvStore, so writes,
        // removals and clears made through this instance do not interleave. Serialization or
        // storage exceptions are only logged, so a failed save does not stop the caller.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        try {
            // The app id is appended without a separator; appId "1001" gives key
            // "connect_config_v31001".
            final String configKey = "connect_config_v3" + appId;

            if (connectConfig == null) {
                getKvStore().remove(configKey);
                Logger.debug("NetWork->ConnectConfigManager", "updateConnectConfigCache, remove cache, appId=" + appId);
            } else {
                // 更新配置
                getKvStore().putString(configKey, GsonUtils.toJson(connectConfig));
                Logger.debug("NetWork->ConnectConfigManager", "updateConnectConfigCache, save cache, appId=" + appId);
            }
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "updateConnectConfigCache failed, appId=" + appId + ", e=" + e);
        }
    }

    /**
     * 清空连接配置缓存
     */
    public final synchronized void clearConnectConfigCache() {
        try {
            // clearAll removes every key in the "KV_Network_V3" store, not just the connect config
            // entries, and the memory cache is then dropped too.
            getKvStore().clearAll();
            getKvStore().clearMemoryCache();
            Logger.debug("NetWork->ConnectConfigManager", "clearConnectConfigCache success");
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "clearConnectConfigCache failed, e=" + e);
        }
    }

    /**
     * 检测网络质量
     *
     * @param serverList IM服务器列表
     */
    public void startNetworkQualityDetection(IMServerListEntity serverList) {
        // Each call builds a new detector from the application context and stores it in
        // IMServerListManager, replacing any detector set before, then starts detection on
        // serverList. Exceptions are only logged.
        try {
            Logger.debug("NetWork->ConnectConfigManager", ">>> Start NetworkQualityDetector");
            // 设置真实的网络质量检测器
            NetworkQualityDetectorImpl detector =
                    new NetworkQualityDetectorImpl(
                            com.blankj.utilcode.util.Utils.getApp()
                                    .getApplicationContext()
                    );
            IMServerListManager.getInstance().setNetworkQualityDetector(detector);

            // 开始检测网络质量
            if (IMServerListManager.getInstance().getNetworkQualityDetector() != null) {
                IMServerListManager.getInstance().getNetworkQualityDetector().startDetection(serverList);
            }
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "startNetworkQualityDetection exception, e=" + e);
        }
    }

    /**
     * 停止网络质量检测
     */
    public void stopNetworkQualityDetection() {
        // 停止网络质量检测
        if (IMServerListManager.getInstance().getNetworkQualityDetector() != null) {
            // Stops detection and detaches the listener before the reference is cleared. With no
            // detector set, only the final null assignment runs. This method has no try, so an
            // exception from stopDetection reaches the caller.
            IMServerListManager.getInstance().getNetworkQualityDetector().stopDetection();
            IMServerListManager.getInstance().getNetworkQualityDetector().setDetectionListener(null);
        }
        IMServerListManager.getInstance().setNetworkQualityDetector(null);
    }

    /**
     * 触发 Rpc 竞速，异常仅记录日志
     */
    public final void triggerRpcRacing() {
        try {
            // Runs only after every strategy failed; its return value is discarded and exceptions
            // are only logged.
            new RaceWithRpc().getValue("rpc.gateway.example");
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "rpc racing exception, e=" + e);
        }
    }

    public final synchronized MMKV getKvStore() {
        // Opens the "KV_Network_V3" store once per manager; the method lock means only one thread
        // can find kv null and create it.
        if (null == kv) {
            synchronized (MMKV.class) {
                kv = MMKV.mmkvWithID("KV_Network_V3");
            }
        }

        return kv;
    }

    /**
     * 探测当前地区
     *
     * @return 地区代码：US, EU, AP, CN
     */
    public final String detectRegion() {
        // Tries IP first, then locale, then falls back to "US", so the result is never null: "CN",
        // "US", "EU" or "AP". Example: a ja-JP device outside China gives "AP"; a pt-BR device
        // gets null from both checks and ends as "US".
        try {
            // 1. 尝试通过IP探测地区
            String regionByIp = detectRegionByIp();
            if (regionByIp != null) {
                Logger.debug("NetWork->ConnectConfigManager", "detectRegion by IP: " + regionByIp);
                return regionByIp;
            }
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "detectRegion by IP failed, e=" + e);
        }

        try {
            // 2. 尝试通过语言探测地区
            String regionByLang = detectRegionByLanguage();
            if (regionByLang != null) {
                Logger.debug("NetWork->ConnectConfigManager", "detectRegion by language: " + regionByLang);
                return regionByLang;
            }
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "detectRegion by language failed, e=" + e);
        }

        // 3. 默认地区
        Logger.debug("NetWork->ConnectConfigManager", "detectRegion default: US");
        return "US";
    }

    /**
     * 通过IP探测地区
     *
     * @return 地区代码：CN，非中国大陆或探测失败时为null
     */
    public final String detectRegionByIp() {
        // Can only return "CN" or null; any other location, and any exception from the check, give
        // null so detectRegion moves on to the language check.
        try {
            // Returns "CN" only when the check passes; otherwise, including when the check throws,
            // it returns null.
            if (Utils.isInChina()) {
                return "CN";
            }
        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "detectRegion by ip failed, e=" + e);
        }

        return null;
    }

    /**
     * 通过语言探测地区
     *
     * @return 地区代码：US, EU, AP, CN，或null表示探测失败
     */
    public final String detectRegionByLanguage() {
        try {
            // Values come straight from Locale, so the checks below compare lowercase language
            // codes and uppercase country codes exactly.
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();

            // 中文 -> CN
            if ("zh".equals(language)) {
                // Country is not checked, so every Chinese locale, including zh-TW and zh-HK, maps
                // to "CN".
                return "CN";
            }

            // 英文 + 美国 -> US
            if ("en".equals(language)) {
                if ("US".equals(country)) {
                    return "US";
                }
                // 英文 + 英国/澳洲/加拿大 -> EU
                if ("GB".equals(country) || "AU".equals(country) || "CA".equals(country)) {
                    // Australia and Canada also map to "EU" here. English with any other country,
                    // such as en-IN, matches none of the checks and returns null.
                    return "EU";
                }
            }

            // 欧洲语言（德语、法语、西班牙语等）-> EU
            if ("de".equals(language) || "fr".equals(language) ||
                    "es".equals(language) || "it".equals(language) ||
                    "ru".equals(language)) {
                // Language alone decides this group, so de-CH or es-MX also yield "EU".
                return "EU";
            }

            // 亚洲语言 -> AP
            if ("ja".equals(language) || "ko".equals(language) ||
                    "th".equals(language) || "vi".equals(language) ||
                    "id".equals(language)) {
                // Languages not listed here or above return null, leaving the "US" default to
                // detectRegion.
                return "AP";
            }

        } catch (Exception e) {
            Logger.error("NetWork->ConnectConfigManager", "detectRegionByLanguage failed, e=" + e);
        }

        return null;
    }
}
