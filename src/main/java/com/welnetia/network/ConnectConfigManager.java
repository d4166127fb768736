/*
 * Builds a connection config for an id in three stages: get OSS node info by navigation (TCP
 * first, HTTP as fallback when enabled) unless a locked OSS result is given, then race HTTP and
 * then TCP against that OSS result, and on success store the combined entity as JSON in an MMKV
 * store. One ConnectErrorEntity travels through every stage, collecting failures and error-code
 * marks, and ends up either in the thrown ConnectException or on the returned entity. On most
 * failures freshConnectConfig queues a retry on the shared ConnectConfigUpdater before throwing,
 * unless the updater itself made the call, so the background task never schedules itself.
 */
package com.welnetia.network;

import static com.drasano.Logger.logTagged;
import static com.drasano.Logger.logTaggedDebug;
import static com.drasano.Logger.logTaggedVerbose;

import android.text.TextUtils;
import android.util.Pair;

import com.blankj.utilcode.util.GsonUtils;
import com.dradario.network.entity.ConnectConfigEntity;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.NavConfigEntity;
import com.dradario.network.entity.RaceHttpResultEntity;
import com.dradario.network.entity.RaceOssResultEntity;
import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.exception.ConnectException;
import com.welnetia.network.race.RaceWithHttp;
import com.welnetia.network.race.RaceWithOss;
import com.welnetia.network.race.RaceWithTcp;
import com.dradario.network.race.base.RaceFailure;
import com.drasano.Logger;
import com.tencent.mmkv.MMKV;

public class ConnectConfigManager {
    private static final String TAG = "NetWork->ConnectConfigManager";

    public static ConnectConfigManager instance;
    /**
     * Holds the background retry worker; callers that go through getInstance share this one
     * updater and its single-thread executor.
     */
    public final ConnectConfigUpdater configUpdater = new ConnectConfigUpdater();

    /**
     * Creates the instance on the first call; the second null check under the class lock stops two
     * threads that both saw null from each building one.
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
     * 同步刷新ConnectConfig
     *
     * @param id                  连接ID（首次请使用连接参数中的ID）
     * @param lockedOssConfig     指定锁定的OSS信息（为null时自动导航获取OSS信息；正常情况下应为null，使用自动获取即可）
     * @param fromConfigUpdater   是否由ConnectConfigUpdater内部调用（外部调用时应为false）
     * @return                    连接配置结果（自动导航成功、race结果成功时返回，否则抛出异常）
     * @throws                    ConnectException 连接异常（自动导航失败、Race失败等）
     */
    public ConnectConfigEntity freshConnectConfig(String id, RaceOssResultEntity lockedOssConfig, boolean fromConfigUpdater) {
        logTaggedVerbose(TAG,"freshConnectConfig, id= " + id + ", freshByUpdater= " + fromConfigUpdater);

        // 初始化ConnectErrorEntity
        ConnectErrorEntity connectError = new ConnectErrorEntity();

        // 步骤1: 获取节点OSS信息（自动导航）；lockedOssConfig已指定时跳过
        logTagged(TAG,"freshConnectConfig, start getNavOssInfo");
        // Both branches below leave raceOssResult non-null: navigation fills it, or the locked
        // value is used as given.
        RaceOssResultEntity raceOssResult;
        // With no locked OSS result, navigation picks the node; a supplied one skips navigation
        // and only sets the submodule mark.
        if (null == lockedOssConfig) {
            logTagged(TAG, "freshConnectConfig, ossConfig is null, start getNavOssInfo");

            // 从网络（tcp、http）获取节点OSS信息
            Pair<NavConfigEntity, RaceOssResultEntity> getNavOssInfoResult =
                    getNavOssInfo(id, connectError);

            // 步骤1.1: 节点OSS信息获取异常处理（getNavOssInfoResult == null）
            if (null == getNavOssInfoResult) {
                // 抛异常前更新
                logTaggedVerbose(TAG,"freshConnectConfig, getNavOssInfo failed,"
                        + " getNavOssInfoResult is null, return exception");

                // Sets the initialization error type on the shared builder so the exception
                // carries it out through connectError.
                connectError.getErrorCodeBuilder()
                        .withInitializationErrorType("00");

                // Navigation got no config at all; unlike the other failure paths, no background
                // refresh is queued here.
                throw new ConnectException("freshConnectConfig, getNavOssInfo failed,"
                        + " getNavOssInfoResult is null", connectError);
            }
            // 步骤1.2: 节点OSS信息获取异常处理（navConfig成功, ossConfig == null）
            else if (null == getNavOssInfoResult.second) {
                // 抛异常前更新
                logTaggedVerbose(TAG,"freshConnectConfig, getNavOssInfo failed, " +
                        "getNavOssInfoResult.second == null, start freshConnectConfigSync, " +
                        "return exception");
                // Navigation worked but the OSS race failed; the retry is queued with null OSS so
                // the updater navigates again, and nothing is cached.
                connectError.getErrorCodeBuilder()
                        .withInitializationErrorType("00");

                // 抛异常前启动后台刷新 ConnectConfig
                freshConnectConfigSync(id, null, fromConfigUpdater);

                // 不更新ConnectConfig缓存
                throw new ConnectException("freshConnectConfig, getNavOssInfo failed,"
                        + " getNavOssInfoResult.second == null", connectError);
            }

            // 步骤1.3. 节点OSS信息获取成功处理
            raceOssResult = getNavOssInfoResult.second;
        } else {
            // 步骤1.4. 锁定节点OSS信息（优先使用）
            logTagged(TAG,"freshConnectConfig, ossConfig not null, use it");
            // 更新生成失败子模块标记
            connectError.getErrorCodeBuilder()
                    .withInitializationSubModule("77");
            // A locked OSS result goes straight to the race stage; no navigation request is made.
            raceOssResult = lockedOssConfig;
        }
        // On race failure the refresh is queued with the original lockedOssConfig, possibly null,
        // so a locked node stays locked on retry. On success the cache is written before the
        // error-code builder is attached to the returned entity.
        logTagged(TAG,"freshConnectConfig, getNavOssInfo success, start racingConnect");

        // 步骤2: 基于OSS信息进行race connect
        ConnectConfigEntity racingWithNav = racingConnectWithNav(id, raceOssResult, connectError);

        // race connect失败处理
        if (null == racingWithNav) {
            // 记录信息
            logTaggedVerbose(TAG,"freshConnectConfig, racingWithNav failed, " +
                    "start freshConnectConfigSync, return exception");

            // 抛异常前启动后台刷新 ConnectConfig
            freshConnectConfigSync(id, lockedOssConfig, fromConfigUpdater);

            // 不更新ConnectConfig缓存
            throw new ConnectException("freshConnectConfig, racingWithNav is null", connectError);
        }
        // 步骤3. 成功处理
        logTagged(TAG,"freshConnectConfig, racingWithNav success, update cache, return result");

        // 更新缓存
        updateConnectConfigCache(id, racingWithNav);

        // 补充本次错误码信息
        racingWithNav.setErrorCodeBuilder(connectError.getErrorCodeBuilder());

        // 返回成功结果
        return racingWithNav;
    }

    /**
     * 通过ConnectConfigUpdater在后台刷新ConnectConfig（由ConnectConfigUpdater内部调用时不执行）
     *
     * @param id                  连接ID（首次请使用连接参数中的ID）
     * @param lockedOssConfig     指定锁定的OSS信息（为null时自动导航获取OSS信息）
     * @param fromConfigUpdater   是否由ConnectConfigUpdater内部调用（外部调用时应为false）
     */
    public void freshConnectConfigSync(String id, RaceOssResultEntity lockedOssConfig, boolean fromConfigUpdater) {
        // When called from a FreshConfigTask this returns at once; that task's own loop does the
        // retrying instead.
        if (fromConfigUpdater) {
            return;
        }
        logTaggedVerbose(TAG, "freshConnectConfigSync, id= " + id);
        // The updater ignores the request if a task for the same id is still running, and cancels
        // a running task for another id.
        configUpdater.startConnectConfigUpdate(id, lockedOssConfig);
    }

    /**
     * 获取节点OSS信息（通过网络：tcp、http导航获取）
     *
     * @param id      连接ID
     * @param connect  连接状态，异常等信息
     * @return        导航配置与OSS信息；导航配置获取失败时返回null
     */
    public final Pair<NavConfigEntity, RaceOssResultEntity> getNavOssInfo(String id, ConnectErrorEntity connect) {

        // =================================================================================
        // 步骤1：首先尝试通过TCP navigation获取nav配置
        // =================================================================================
        NavConfigEntity navConfigEntity = NavTcpConfigManager.getInstance().getNavConfig(id, connect);
        // Outcomes: TCP navigation and OSS race succeed gives (tcpNav, oss); TCP navigation works
        // but the race fails with HTTP disabled gives (tcpNav, null); TCP navigation fails with
        // HTTP disabled gives null; otherwise the HTTP path decides the result the same way.
        if (null != navConfigEntity) {
            // 记录信息
            logTagged(TAG,"getNavOssInfo, getTcpNavConfig success, start racingOss");

            // 使用TCP导航配置进行OSS race
            RaceOssResultEntity firstRaceOssResult = racingOssWithNav(id, true, navConfigEntity, connect);
            if (null != firstRaceOssResult) {
                // 记录信息
                logTagged(TAG,"getNavOssInfo, racingOss with tcpNavConfig success, return result");

                // 返回成功结果
                return new Pair<>(navConfigEntity, firstRaceOssResult);
            } else {
                // 记录失败信息
                // 如果没有启用HTTP导航，记录失败并返回，不尝试HTTP
                if (!NavHttpConfigManager.getInstance().getEnabled()) {
                    // A pair with a null second value makes freshConnectConfig queue a background
                    // refresh, which a plain null does not.
                    logTaggedDebug(TAG,"getNavOssInfo, racingOss with tcpNavConfig failed, return null");

                    // 记录错误信息
                    connect.getOssFailure().add(new RaceFailure(TAG, new RuntimeException("getNavOssInfo, racingOss with tcpNavConfig failed")));

                    // 返回失败结果（navConfig成功，ossConfig失败）
                    return new Pair<>(navConfigEntity, null);
                }

                // 记录失败信息
                logTaggedDebug(TAG,"getNavOssInfo, racingOss with tcpNavConfig failed, and start getHttpNavConfig");
            }
        } else {
            // 记录失败信息
            // 如果没有启用HTTP导航，记录失败并返回，不尝试HTTP
            if (!NavHttpConfigManager.getInstance().getEnabled()) {
                // 记录错误信息
                connect.getOssFailure().add(new RaceFailure(TAG, new RuntimeException("getNavOssInfo, getTcpNavConfig failed")));

                // 更新生成失败子模块标记
                connect.getErrorCodeBuilder()
                        .withInitializationSubModule("00");

                // 记录信息
                logTaggedVerbose(TAG,"getNavOssInfo, getTcpNavConfig failed, return exception");

                // Null means no navigation config was obtained; callers treat it as a hard
                // failure.
                return null;
            }

            // 记录失败信息
            logTaggedDebug(TAG,"getNavOssInfo, getTcpNavConfig failed, and start getHttpNavConfig");
        }

        // =================================================================================
        // 步骤2: 通过HTTP导航获取nav配置，再获取OSS信息
        // =================================================================================
        NavConfigEntity httpNavConfig = NavHttpConfigManager.getInstance().getNavConfig(id, connect);
        // Reached when TCP navigation or its OSS race failed and HTTP is enabled; a TCP navigation
        // config obtained earlier is dropped.
        if (null == httpNavConfig) {
            // 记录信息
            connect.getOssFailure().add(new RaceFailure(TAG, new RuntimeException("getNavOssInfo, getHttpNavConfig failed")));

            // 更新生成失败子模块标记
            connect.getErrorCodeBuilder()
                    .withInitializationSubModule("00");

            // 记录信息
            logTaggedVerbose(TAG,"getNavOssInfo, getHttpNavConfig failed, return exception");

            // Same null contract as the TCP-only failure: no navigation config, submodule mark
            // set.
            return null;
        }
        // HTTP成功流程
        else {
            // 获取OSS配置
            RaceOssResultEntity ossConfig = racingOssWithNav(id, false, httpNavConfig, connect);
            // The race was run with isTcpMode false, marking this navigation config as coming from
            // HTTP.
            if (null != ossConfig) {
                // 记录信息
                logTagged(TAG,"getNavOssInfo, racingOss with httpNavConfig success, return result");

                // 返回包含节点信息的 Pair
                return new Pair<>(httpNavConfig, ossConfig);
            } else {
                // 记录失败信息
                logTaggedDebug(TAG,"getNavOssInfo, racingOss with httpNavConfig failed, return null");

                // 记录错误信息
                connect.getOssFailure().add(new RaceFailure(TAG, new RuntimeException("getNavOssInfo, racingOss with httpNavConfig failed")));

                // 返回失败结果（navConfig成功，ossConfig失败）
                return new Pair<>(httpNavConfig, null);
            }
        }
    }

    /**
     * Race Connect with Nav
     *
     * @param id              连接ID
     * @param raceOssResult   节点OSS信息
     * @param connectError     连接错误信息
     * @return                连接配置结果（race结果成功时返回，否则返回null）
     */
    public final ConnectConfigEntity racingConnectWithNav(
            String id,
            RaceOssResultEntity raceOssResult,
            ConnectErrorEntity connectError) {

        // Race Connect with Nav
        logTaggedVerbose(TAG,"racingConnectWithNav, id= " + id);
        // HTTP is raced before TCP, and an HTTP failure returns before any TCP race starts; an
        // HTTP result counts only with a non-null URL, a TCP result only with a non-empty one.
        logTagged(TAG,"racingConnectWithNav, raceWithOss success, start raceWithHttp");

        // Race HTTP
        RaceHttpResultEntity raceHttpResult = new RaceWithHttp(
                id,
                raceOssResult,
                connectError).raceHttp();
        // Race HTTP失败处理
        if (null == raceHttpResult
                || null == raceHttpResult.getUrl()) {
            // 记录信息
            logTaggedVerbose(TAG,"racingConnectWithNav, raceWithHttp failed, return null");

            // 记录错误信息
            connectError.getHttpFailure().add(
                    new RaceFailure(TAG,
                            new RuntimeException("racingConnectWithNav, raceWithHttp failed,")));

            // Null makes freshConnectConfig queue a background refresh and throw with
            // connectError.
            return null;
        }
        // Race HTTP成功处理
        else {
            // 记录信息
            logTagged(TAG,"racingConnectWithNav, raceWithHttp success, start raceWithTcp");
        }

        // Race TCP
        RaceTcpResultEntity raceTcpResult = new RaceWithTcp(
                id,
                raceOssResult,
                connectError).fetchTcpResult();
        // Race TCP失败处理
        if (null == raceTcpResult
                || TextUtils.isEmpty(raceTcpResult.getUrl())) {
            // 记录信息
            logTaggedVerbose(TAG,"racingConnectWithNav, raceWithTcp failed, return null");

            // 记录错误信息
            connectError.getTcpFailure().add(
                    new RaceFailure(TAG,
                            new RuntimeException("racingConnectWithNav, raceWithTcp failed,")));

            // Same null contract as the HTTP failure, after the HTTP race has already succeeded.
            return null;
        }
        // Race TCP成功处理
        else {
            // 记录信息
            logTagged(TAG,"racingConnectWithNav, raceWithTcp success, return result");
        }

        // Race Connect Result
        ConnectConfigEntity racingConnectResult = new ConnectConfigEntity();
        // The entity bundles the OSS, HTTP and TCP results that freshConnectConfig caches and
        // returns.
        racingConnectResult.setRaceOssResult(raceOssResult);
        racingConnectResult.setRacHttpResult(raceHttpResult);
        racingConnectResult.setRacTcpResult(raceTcpResult);

        // 返回成功结果
        return racingConnectResult;
    }

    /**
     * 基于导航配置进行OSS race
     *
     * @param id         连接ID
     * @param isTcpMode  是否TCP导航
     * @param navConfig 导航配置
     * @param connect    连接信息
     * @return           OSS信息（失败时返回null）
     */
    public RaceOssResultEntity racingOssWithNav(
            String id,
            boolean isTcpMode,
            NavConfigEntity navConfig,
            ConnectErrorEntity connect) {

        // Thin wrapper: returns the RaceWithOss result unchanged, null included, and adds only
        // logging.
        logTaggedVerbose(TAG,"racingOssWithNav, id= " + id + ", useTcp= " + isTcpMode);

        // race oss
        RaceOssResultEntity raceOssResult = new RaceWithOss(id, isTcpMode, navConfig, connect).raceOss();
        // race oss失败处理
        if (null == raceOssResult) {
            // 记录信息
            logTaggedVerbose(TAG,"racingOssWithNav, raceWithOss failed, return null");

            // 返回失败结果
            return null;
        }

        // race oss成功处理
        return raceOssResult;
    }

    // =============================================================================================
    // MMKV 存储相关方法
    // =============================================================================================

    private static final String kvStoreID = "KV_Network";
    /**
     * Key is this prefix joined straight to the id with no separator, e.g. id "42" gives
     * "connect_config42".
     */
    private static final String kvKeyPrefixConnectConfig = "connect_config";

    /**
     * Opened lazily by getKvStore; read it through that method, not directly.
     */
    public MMKV kvStore;

    /**
     * Synchronized on the manager, so the null check and open run as one step; the MMKV.class lock
     * is held as well while opening.
     */
    public final synchronized MMKV getKvStore() {
        if (kvStore == null) {
            // 初始化自定义MMKV实例
            synchronized (MMKV.class) {
                kvStore = MMKV.mmkvWithID(kvStoreID);
            }
        }

        return kvStore;
    }

    // ============================================================
    // ConnectConfig缓存更新
    // ============================================================
    public final synchronized void updateConnectConfigCache(String id, ConnectConfigEntity value) {
        // 空id返回
        if (TextUtils.isEmpty(id)) {
            // Null or empty ids are ignored, so nothing is ever written under the bare prefix.
            return;
        }

        // 生成key
        String key = kvKeyPrefixConnectConfig + id;

        // Storage or serialization errors are caught and logged, so a failed cache write never
        // fails an otherwise successful freshConnectConfig.
        try {
            // 清空配置
            if (value == null) {
                // A null value deletes the cached entry for this id.
                getKvStore().remove(key);
            }
            // 更新配置
            else {
                // The whole entity, including its OSS, HTTP and TCP results, is stored as one Gson
                // JSON string.
                getKvStore().putString(key, GsonUtils.toJson(value));
            }
        } catch (Exception e) {
            e.printStackTrace();

            // 打印日志
            Logger.logTaggedDebug(TAG, "updateConnectConfigCache failed, id= " + id + ", e= " + e);
        }
    }
}
