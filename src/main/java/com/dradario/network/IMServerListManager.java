/*
 * Supplies an app's IM server list, preferring a per-app copy cached in MMKV and otherwise racing
 * the given navigation nodes through NavigationRaceManager. getIMServerList is the entry point.
 * Unless forced, it returns a cached entry that has servers and passes isCacheValid. Otherwise it
 * races; a success is time-stamped and stored, and a failure is recorded in the caller's
 * ConnectErrorEntity and null is returned. Entries are JSON under the key im_server_list_ plus
 * appId, in the store KV_Network_IMServer, which getKvStore opens on first use. The class is a
 * lazily created singleton and also keeps a network quality detector that it only stores and
 * returns.
 */
package com.dradario.network;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.NavigationNodeEntity;
import com.dradario.network.quality.NetworkQualityDetector;
import com.dradario.network.race.NavigationRaceManager;
import com.dradario.network.race.base.RaceFailure;
import com.drasano.Logger;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class IMServerListManager {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static IMServerListManager instance;
    /**
     * Opened on first use by getKvStore; read it through that method, since the field stays null
     * until then.
     */
    public MMKV kvStore;
    public NetworkQualityDetector qualityDetector;

    //region [单例模式实现 ]

    public static IMServerListManager getInstance() {
        // Checks once without the lock so later calls skip locking, and again inside it so two
        // racing first calls create a single instance.
        if (instance == null) {
            synchronized (IMServerListManager.class) {
                if (instance == null) {
                    instance = new IMServerListManager();
                }
            }
        }
        return instance;
    }
    //endregion

    //region [获取IM服务器列表 ]

    /**
     * 获取IM服务器列表
     * <p>
     * 逻辑流程：
     * 1. 如果不是强制刷新，先尝试从本地缓存获取
     * 2. 如果缓存不存在或过期，重新获取并进行节点竞速
     * 3. 如果重新获取失败，记录失败信息并返回 null
     * <p>
     * 数据流程：
     * 导航节点 -> NavigationRaceManager.raceNavigationNodes() -> IMServerListEntity
     *
     * @param appId           应用ID
     * @param navigationNodes 导航节点列表
     * @param region          地区信息
     * @param forceFresh      是否强制刷新，true-强制重新获取，false-优先使用缓存
     * @param error           连接错误信息，获取失败时记录失败原因
     * @return IMServerListEntity IM服务器列表实体
     */
    @Nullable
    public IMServerListEntity getIMServerList(String appId,
                                              List<NavigationNodeEntity> navigationNodes,
                                              String region,
                                              boolean forceFresh,
                                              ConnectErrorEntity error) {
        //region [开始 ]
        Logger.logTaggedVerbose("NetWork->IMServerListManager", "getIMServerList, appId=" + appId + ", region=" + region + ", forceFresh=" + forceFresh);
        //endregion

        //region [第一步：尝试获取缓存 ]
        if (!forceFresh) {
            // A cached entry must have a non-empty server list, which getCachedIMServerList
            // checks, and must pass isCacheValid. If either fails, the call falls through to a
            // fresh fetch.
            IMServerListEntity cachedEntity = getCachedIMServerList(appId);
            if (cachedEntity != null && cachedEntity.isCacheValid()) {
                Logger.logTaggedVerbose("NetWork->IMServerListManager", "getIMServerList, use cached IM server list, appId=" + appId);
                return cachedEntity;
            } else {
                Logger.logTagged("NetWork->IMServerListManager", "getIMServerList, cached IM server list is invalid or expired, appId=" + appId);
            }
        }
        //endregion

        //region [第二步：重新获取 ]
        // NavigationRaceManager.raceNavigationNodes() -> IMServerListEntity
        IMServerListEntity freshEntity = fetchIMServerListFromNavigation(appId, navigationNodes, region, error);
        // Null covers both an empty node list and a null race result. On success the entity is
        // stored before being returned, and a storage failure does not change the return value.
        if (freshEntity != null) {
            // 缓存有效的IM服务器列表
            cacheIMServerList(appId, freshEntity);
            Logger.logTaggedVerbose("NetWork->IMServerListManager", "getIMServerList, fetch and cache IM server list success, appId=" + appId);
            return freshEntity;
        }
        //endregion

        //region [第三步：所有尝试都失败 ]
        Logger.logTaggedDebug("NetWork->IMServerListManager", "getIMServerList, fetch IM server list failed, appId=" + appId);
        // error is dereferenced on this path, so callers must pass a non-null ConnectErrorEntity.
        error.getOssFailure().add(new RaceFailure("NetWork->IMServerListManager", new RuntimeException("fetch IM server list failed")));
        // Records the initialization error type on the caller's error code builder.
        error.getErrorCodeBuilder().withInitializationErrorType("00");
        return null;
        //endregion
    }
    //endregion

    //region [网络质量检测器实现 ]

    /**
     * 设置网络质量检测器
     */
    public void setNetworkQualityDetector(NetworkQualityDetector detector) {
        this.qualityDetector = detector;
        // Logs only the detector's simple class name, or null when the detector is cleared.
        Logger.logTagged("NetWork->IMServerListManager", "setNetworkQualityDetector, detector=" + (detector != null ? detector.getClass().getSimpleName() : "null"));
    }

    /**
     * 获取网络质量检测器
     */
    @Nullable
    public NetworkQualityDetector getNetworkQualityDetector() {
        return qualityDetector;
    }
    //endregion

    //region [通过导航节点竞速获取IM服务器列表 ]

    /**
     * 通过导航节点竞速获取IM服务器列表
     * <p>
     * 核心逻辑：
     * - 调用NavigationRaceManager进行导航节点竞速
     * - 直接返回竞速得到的IMServerListEntity实体，不做额外转换
     *
     * @param appId           应用ID
     * @param navigationNodes IM导航节点列表
     * @param region          地区信息
     * @return 竞速得到的IMServerListEntity实体，导航节点为空时返回 null
     */
    @Nullable
    public final IMServerListEntity fetchIMServerListFromNavigation(String appId,
                                                                    List<NavigationNodeEntity> navigationNodes,
                                                                    String region,
                                                                    ConnectErrorEntity error) {
        Logger.logTagged("NetWork->IMServerListManager", "fetchIMServerListFromNavigation, appId=" + appId + ", navigationNodes size=" + (navigationNodes != null ? navigationNodes.size() : 0));

        // A null or empty node list returns null without building a race manager; getIMServerList
        // then treats it as a failed fetch.
        if (navigationNodes == null || navigationNodes.isEmpty()) {
            Logger.logTaggedDebug("NetWork->IMServerListManager", "fetchIMServerListFromNavigation, navigationNodes is empty");
            return null;
        }

        //region [使用NavigationRaceManager进行节点竞速 ]
        NavigationRaceManager raceManager = new NavigationRaceManager(appId, region, navigationNodes, error);
        IMServerListEntity bestEntity = raceManager.raceNavigationNodes();
        //endregion

        // 直接返回原始IMServerListEntity，不做额外转换
        return bestEntity;
    }
    //endregion

    //region [缓存管理方法 ]

    /**
     * 缓存IMServerListEntity（使用现有的IMServerListEntity结构）
     */
    public void cacheIMServerList(String appId, IMServerListEntity entity) {
        // An empty appId or null entity is skipped without writing anything.
        if (TextUtils.isEmpty(appId) || entity == null) {
            return;
        }

        // The cache time is set on the caller's entity itself before serializing, so the returned
        // object carries the same timestamp as the stored JSON.
        try {
            //region [设置缓存时间 ]
            entity.setCacheTime(System.currentTimeMillis());
            //endregion

            //region [存储到MMKV ]
            String key = "im_server_list_" + appId;
            String json = GsonUtils.toJson(entity);

            // Any serialization or storage error is logged and swallowed, so a failed write never
            // fails the caller.
            getKvStore().putString(key, json);
            Logger.logTagged("NetWork->IMServerListManager", "cacheIMServerList success, appId=" + appId);
            //endregion
        } catch (Exception e) {
            Logger.logTaggedDebug("NetWork->IMServerListManager", "cacheIMServerList failed, appId=" + appId + ", e=" + e);
        }
    }

    /**
     * 清除所有缓存
     */
    public void clearAllCache() {
        try {
            // Clears every key in the KV_Network_IMServer store, covering all appIds, then drops
            // MMKV's in-memory cache.
            getKvStore().clearAll();
            getKvStore().clearMemoryCache();
            Logger.logTagged("NetWork->IMServerListManager", "clearAllCache success");
        } catch (Exception e) {
            Logger.logTaggedDebug("NetWork->IMServerListManager", "clearAllCache failed, e=" + e);
        }
    }

    /**
     * 清除指定appId的缓存
     */
    public void clearCache(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        try {
            String key = "im_server_list_" + appId;
            // Removes only this app's entry; other apps' cached lists remain.
            getKvStore().remove(key);
            Logger.logTagged("NetWork->IMServerListManager", "clearCache success, appId=" + appId);
        } catch (Exception e) {
            Logger.logTaggedDebug("NetWork->IMServerListManager", "clearCache failed, appId=" + appId + ", e=" + e);
        }
    }

    /**
     * 获取MMKV存储，首次调用时初始化
     */
    public final synchronized MMKV getKvStore() {
        // The first call opens the store and later calls return the same handle.
        if (kvStore == null) {
            synchronized (MMKV.class) {
                kvStore = MMKV.mmkvWithID("KV_Network_IMServer");
            }
        }
        return kvStore;
    }

    /**
     * 获取本地缓存的IMServerListEntity
     */
    @Nullable
    public IMServerListEntity getCachedIMServerList(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }

        try {
            String key = "im_server_list_" + appId;
            // A missing key yields the empty default, which is treated as no cache.
            String cachedJson = getKvStore().getString(key, "");

            if (TextUtils.isEmpty(cachedJson)) {
                // 缓存不存在
                return null;
            }

            //region [解析缓存数据 ]
            // 将JSON字符串转换为IMServerListEntity
            IMServerListEntity entity = GsonUtils.fromJson(cachedJson, IMServerListEntity.class);

            // 验证缓存数据的有效性
            if (entity == null || entity.getImServers() == null || entity.getImServers().isEmpty()) {
                // Reached when parsing gave null or the server list is null or empty; such entries
                // count as a cache miss.
                Logger.logTagged("NetWork->IMServerListManager", "getCachedIMServerList, cached data is invalid, appId=" + appId);
                return null;
            }

            Logger.logTagged("NetWork->IMServerListManager", "getCachedIMServerList, get cached IM server list success, appId=" + appId);
            return entity;
            //endregion
        } catch (Exception e) {
            // Corrupt JSON or storage errors are logged and reported as a cache miss.
            Logger.logTaggedDebug("NetWork->IMServerListManager", "getCachedIMServerList failed, appId=" + appId + ", e=" + e);
            return null;
        }
    }
    //endregion
}
