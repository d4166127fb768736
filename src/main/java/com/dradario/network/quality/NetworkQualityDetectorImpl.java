/*
 * Decides when an IM client should refresh its server list or re-run HTTPDNS node racing, and
 * picks the best reachable server from per-server quality records. startDetection keeps only
 * TCP-capable endpoints, builds a ServerQualityData entry for each active one and hands the
 * filtered list to NetworkQualityDetectionService. External callers then feed results back through
 * updateServerQuality and the record* methods. The shouldRefresh* methods read those records,
 * counters and timestamps, and several of them reset or advance that state as a side effect, so
 * calling them is not read-only. Trigger, pause and resume calls are forwarded to the service.
 */
package com.dradario.network.quality;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dradario.network.entity.IMServerListEntity;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 服务端网络质量检测器实现类
 *
 * <p>提供网络质量检测的触发条件判断和数据访问功能</p>
 * <p>实现 NetworkQualityDetector 接口</p>
 */
public class NetworkQualityDetectorImpl implements NetworkQualityDetector {

    // 日志标签
    private static final String TAG = "NetWork->NetworkQualityDetectorImpl";

    // 触发条件常量
    private static final long PERIODIC_REFRESH_INTERVAL = 30 * 60 * 1000; // 30分钟
    /**
     * Two hours is 7,200,000 ms, measured from mConnectionStartTime; the 30-minute periodic
     * interval above is 1,800,000 ms.
     */
    private static final long MAX_CONNECTION_DURATION = 2 * 60 * 60 * 1000; // 2小时
    private static final int QUALITY_IMPROVEMENT_THRESHOLD = 20;
    /**
     * A spike is a rise of more than this many milliseconds between two consecutive latency
     * samples taken in shouldRefreshByQualityDegradation.
     */
    private static final long LATENCY_SPIKE_THRESHOLD = 1000; // 1秒

    public static final long MAX_ACCEPTABLE_LATENCY = 600; // 600ms

    // 缓存策略常量
    private static final long MAX_CACHE_DURATION = 60 * 60 * 1000; // 1小时

    // 状态管理
    private final AtomicBoolean mIsDetectionActive = new AtomicBoolean(false);
    /**
     * Both timestamps stay zero until startDetection sets them, and shouldRefreshByTime ignores a
     * zero value, so time triggers never fire before detection has started.
     */
    private final AtomicLong mConnectionStartTime = new AtomicLong(0);
    private final AtomicLong mLastRefreshTime = new AtomicLong(0);

    // 延迟突变检测相关字段
    private long mLastLatencyCheck = 0;

    // 检测器组件
    private final NetworkQualityDetectionService mDetectionService;
    private final Context mContext;

    // 缓存管理
    private final List<ServerQualityData> mServerQualityData;
    /**
     * Last server chosen by checkForBetterServer; only that method sets it and stopDetection
     * clears it, so it can differ from the server passed to updateCurrentServer.
     */
    private IMServerListEntity.IMServerEndpoint mCurrentServer;
    /**
     * Holds only the TCP-filtered list built in startDetection; it stays null until the first
     * start that finds TCP servers.
     */
    private IMServerListEntity mAllServers;

    // 监听器
    private NetworkQualityDetector.NetworkQualityListener mListener;

    // 状态变量
    private int mConsecutiveHighLatencyCount = 0;
    /**
     * These are raised by recordConnectionTimeout and recordConnectionFailure and cleared by
     * recordConnectionSuccess. shouldRefreshByServerStatus also resets them to zero once they
     * reach their limits below.
     */
    private int mConnectionTimeoutCount = 0;
    private int mConsecutiveFailuresCount = 0;
    /**
     * Baseline network type name compared by shouldRefreshByNetworkChange; it is set in the
     * constructor and overwritten whenever a change is seen.
     */
    private String mLastNetworkType;

    /**
     * Number of consecutive samples needed before quality degradation triggers a refresh; a score
     * under QUALITY_SCORE_THRESHOLD counts as one such sample.
     */
    private static final int CONSECUTIVE_HIGH_LATENCY_COUNT = 5;
    private static final int CONNECTION_TIMEOUT_COUNT = 3;
    private static final int CONSECUTIVE_FAILURES_COUNT = 3;
    private static final int QUALITY_SCORE_THRESHOLD = 70;

    /**
     * 构造函数
     *
     * @param context 应用上下文
     */
    public NetworkQualityDetectorImpl(Context context) {
        mContext = context;
        // The service receives this detector, and the quality list is the one the service returns,
        // so initializeServerQualityData later clears and refills that same returned list.
        mDetectionService = NetworkQualityDetectionService.getInstance(context, this);
        mServerQualityData = mDetectionService.getServerMetrics();

        // 初始化状态
        mConsecutiveHighLatencyCount = 0;
        mConnectionTimeoutCount = 0;
        mConsecutiveFailuresCount = 0;
        mLastLatencyCheck = 0;

        // 初始化网络状态
        initializeNetworkState();
    }

    /**
     * 计算基础质量评分（无需ServerQualityData）
     *
     * @param server IM服务器
     * @return 基础质量评分 0-100
     */
    private int calculateBaseQualityScore(IMServerListEntity.IMServerEndpoint server) {
        int score = 50; // 基础分50

        // 根据权重调整评分
        int weight = server.getWeight();
        // Integer division truncates toward zero. Weight 80 with load 300 gives 50 + 15 - 30 = 35;
        // weight 51 adds nothing, and weight 0 subtracts 25.
        score += (weight - 50) / 2;

        // 根据负载调整评分
        int load = server.getLoad();
        // Only positive loads subtract, and load 5 rounds down to no penalty. A load of 1000 with
        // weight 50 gives -50, which the clamp below turns into 0.
        if (load > 0) {
            score -= load / 10; // 负载越高扣分越多
        }

        // 确保评分在0-100范围内
        return Math.max(0, Math.min(100, score));
    }

    /**
     * 计算服务器质量评分
     *
     * @param server IM服务器
     * @return 质量评分 0-100
     */
    private int calculateServerQualityScore(IMServerListEntity.IMServerEndpoint server) {
        // 优先使用缓存的质量数据
        ServerQualityData qualityData = findServerQualityData(server.getServerId());
        // A measured quality entry, when present, is always preferred over the static weight and
        // load estimate.
        if (qualityData != null) {
            // 使用缓存数据的质量评分
            return qualityData.calculateQualityScore();
        } else {
            // 没有缓存数据时，计算基础评分
            return calculateBaseQualityScore(server);
        }
    }

    /**
     * 根据服务器ID查找对应的IMServerEndpoint对象
     * 从mAllServers中获取当前的可用服务器列表
     *
     * @param serverId 服务器ID
     * @return IMServerEndpoint对象，如果未找到则返回null
     */
    private IMServerListEntity.IMServerEndpoint findServerById(String serverId) {
        // Lookup runs only over the TCP-filtered list, so the id of a server dropped in
        // startDetection yields null; the first matching id wins.
        if (mAllServers == null || mAllServers.getImServers() == null) {
            return null;
        }

        for (IMServerListEntity.IMServerEndpoint server : mAllServers.getImServers()) {
            if (server != null && server.getServerId().equals(serverId)) {
                return server;
            }
        }
        return null;
    }

    /**
     * 查找指定服务器ID的质量数据
     *
     * @param serverId 服务器ID
     * @return ServerQualityData对象，如果未找到返回null
     */
    private ServerQualityData findServerQualityData(String serverId) {
        // Linear scan that returns the first entry with an equal id; ids not registered by
        // initializeServerQualityData yield null.
        for (ServerQualityData data : mServerQualityData) {
            if (data.getServerId().equals(serverId)) {
                return data;
            }
        }
        return null;
    }

    /**
     * 获取可用服务器列表
     *
     * @return 可用服务器列表
     */
    private List<IMServerListEntity.IMServerEndpoint> getAvailableServers() {
        // Returns a new list on each call, empty when no server list is set; inactive servers are
        // left out.
        List<IMServerListEntity.IMServerEndpoint> available = new ArrayList<>();
        if (mAllServers != null && mAllServers.getImServers() != null) {
            for (IMServerListEntity.IMServerEndpoint server : mAllServers.getImServers()) {
                if (server.isActive()) {
                    available.add(server);
                }
            }
        }
        return available;
    }

    /**
     * 获取当前网络类型
     *
     * @return 当前网络类型
     */
    private String getCurrentNetworkType() {
        try {
            // Returns the platform type name, such as WIFI or MOBILE. It returns UNKNOWN when
            // there is no active network or the lookup throws, so two offline checks compare as
            // equal.
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    return networkInfo.getTypeName();
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG, "getCurrentNetworkType: 获取网络类型失败 - " + e);
        }
        return "UNKNOWN";
    }

    /**
     * 获取当前服务器的延迟
     *
     * @return 当前服务器延迟，单位毫秒
     */
    private long getCurrentServerLatency() {
        // Returns 0 with no current server. A 0 sample cannot count as a spike, and it disables
        // the next comparison because mLastLatencyCheck must be positive.
        if (mCurrentServer == null) {
            return 0;
        }

        // 优先使用缓存的质量数据
        ServerQualityData qualityData = findServerQualityData(mCurrentServer.getServerId());
        if (qualityData != null) {
            return qualityData.getLatency();
        }

        // 使用服务器数据中的延迟
        return mCurrentServer.getLatency();
    }

    /**
     * 获取当前服务器的质量评分
     *
     * @return 质量评分 0-100
     */
    private int getCurrentServerQualityScore() {
        // Returns 0 with no current server, which is below QUALITY_SCORE_THRESHOLD. Each
        // degradation check made before checkForBetterServer has recorded a server therefore
        // counts toward the high-latency streak.
        if (mCurrentServer == null) {
            return 0;
        }

        // 优先使用缓存的质量数据
        ServerQualityData qualityData = findServerQualityData(mCurrentServer.getServerId());
        if (qualityData != null) {
            // 直接使用ServerQualityData的质量评分
            return qualityData.calculateQualityScore();
        }

        // 计算基础质量评分
        return calculateBaseQualityScore(mCurrentServer);
    }

    /**
     * 获取内部网络质量统计信息
     *
     * @return 统计信息字符串
     */
    private String getInternalNetworkQualityStatistics() {
        if (!mIsDetectionActive.get()) {
            return "网络质量检测未启动";
        }

        StringBuilder stats = new StringBuilder();
        stats.append("网络质量检测统计信息:\n");
        stats.append("当前服务器: ").append(mCurrentServer != null ? mCurrentServer.getServerId() : "未知").append("\n");
        // Connection time is whole seconds since startDetection, truncated by integer division.
        stats.append("连接时长: ").append((System.currentTimeMillis() - mConnectionStartTime.get()) / 1000).append("秒\n");
        stats.append("连续高延迟次数: ").append(mConsecutiveHighLatencyCount).append("\n");
        stats.append("连接超时次数: ").append(mConnectionTimeoutCount).append("\n");
        stats.append("连续失败次数: ").append(mConsecutiveFailuresCount).append("\n");
        stats.append("网络类型: ").append(mLastNetworkType).append("\n");

        return stats.toString();
    }

    /**
     * 初始化网络状态
     */
    private void initializeNetworkState() {
        mLastNetworkType = getCurrentNetworkType();
    }

    /**
     * 初始化服务器质量数据
     */
    private void initializeServerQualityData() {
        // Clearing first drops the entries of any earlier list, so results from a previous start
        // are not reused; only non-null active servers get an entry.
        mServerQualityData.clear();
        if (mAllServers != null && mAllServers.getImServers() != null) {
            for (IMServerListEntity.IMServerEndpoint server : mAllServers.getImServers()) {
                if (server != null && server.isActive()) {
                    ServerQualityData qualityData = new ServerQualityData(server);
                    mServerQualityData.add(qualityData);
                }
            }
        }
        Logger.info(TAG, "initializeServerQualityData: 初始化了 " + mServerQualityData.size() + " 个服务器质量数据");
    }

    /**
     * 检查网络是否可用
     *
     * @return 网络可用返回true，不可用返回false
     */
    private boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            }
        } catch (Exception e) {
            Logger.warn(TAG, "isNetworkAvailable: 检查网络状态失败 - " + e);
        }
        return false;
    }

    /**
     * 判断是否应该因所有服务器不可达而刷新
     *
     * @return 如果所有服务器都不可达返回true，否则返回false
     */
    private boolean shouldRefreshByAllServersUnreachable() {
        // Only active servers are considered, and a server with no quality entry is not counted as
        // unreachable. With an empty list the comparison is 0 >= 0, so this returns true; with
        // three active servers, all three must be marked disconnected.
        List<IMServerListEntity.IMServerEndpoint> availableServers = getAvailableServers();
        int unreachableCount = 0;
        for (IMServerListEntity.IMServerEndpoint server : availableServers) {
            ServerQualityData qualityData = findServerQualityData(server.getServerId());
            if (qualityData != null && !qualityData.isConnected()) {
                unreachableCount++;
            }
        }
        return unreachableCount >= availableServers.size();
    }

    /**
     * 判断是否应该因应用状态变化而刷新
     *
     * @return 应用状态变化时返回true，否则返回false
     */
    private boolean shouldRefreshByAppStateChange() {
        // 由外部触发调用，不需要内部监听
        return false;
    }

    /**
     * 判断是否应该因手动触发而刷新
     *
     * @return 手动触发时返回true，否则返回false
     */
    private boolean shouldRefreshByManualTrigger() {
        // 由外部触发调用，不需要内部监听
        return false;
    }

    /**
     * 判断是否应该因网络变化而刷新
     *
     * @return 网络变化时返回true，否则返回false
     */
    private boolean shouldRefreshByNetworkChange() {
        String currentNetworkType = getCurrentNetworkType();
        // Updating the baseline here makes one change trigger only once: WIFI to MOBILE returns
        // true, and the next call that still sees MOBILE returns false.
        if (!currentNetworkType.equals(mLastNetworkType)) {
            mLastNetworkType = currentNetworkType;
            return true;
        }
        return false;
    }

    /**
     * 判断是否应该因质量下降而刷新IM服务器列表
     *
     * @return 质量下降时返回true，否则返回false
     */
    private boolean shouldRefreshByQualityDegradation() {
        // The streak counter advances once per call. Five calls in a row scoring below 70 return
        // true on the fifth and restart the count, while any score of 70 or more clears it.
        int currentQualityScore = getCurrentServerQualityScore();

        // 连续高延迟验证
        if (currentQualityScore < QUALITY_SCORE_THRESHOLD) {
            mConsecutiveHighLatencyCount++;
            if (mConsecutiveHighLatencyCount >= CONSECUTIVE_HIGH_LATENCY_COUNT) {
                mConsecutiveHighLatencyCount = 0;
                return true;
            }
        } else {
            mConsecutiveHighLatencyCount = 0;
        }

        // 延迟突然变高检测
        long currentLatency = getCurrentServerLatency();
        // This needs a previous positive sample: going from 200 ms to 1300 ms is a rise of 1100
        // and triggers, while 200 ms to 1200 ms is exactly 1000 and does not. The sample is stored
        // before returning, so the next call compares against it.
        boolean latencySpike = mLastLatencyCheck > 0 && currentLatency - mLastLatencyCheck > LATENCY_SPIKE_THRESHOLD;
        mLastLatencyCheck = currentLatency;
        if (latencySpike) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否应该因服务器状态变化而刷新IM服务器列表
     *
     * @return 服务器状态变化时返回true，否则返回false
     */
    private boolean shouldRefreshByServerStatus() {
        // 服务器连接超时记录
        if (mConnectionTimeoutCount >= CONNECTION_TIMEOUT_COUNT) {
            // Each counter is reset when it fires, so three more timeouts or failures are needed
            // for the next trigger. The timeout check runs first, so a single call resets at most
            // one counter.
            mConnectionTimeoutCount = 0;
            return true;
        }

        // 服务器连续失败记录
        if (mConsecutiveFailuresCount >= CONSECUTIVE_FAILURES_COUNT) {
            mConsecutiveFailuresCount = 0;
            return true;
        }

        return false;
    }

    /**
     * 判断是否应该因时间条件而刷新IM服务器列表
     *
     * @return 时间条件满足时返回true，否则返回false
     */
    private boolean shouldRefreshByTime() {
        long currentTime = System.currentTimeMillis();

        // 长时间连接刷新
        if (mConnectionStartTime.get() > 0 && currentTime - mConnectionStartTime.get() > MAX_CONNECTION_DURATION) {
            // mConnectionStartTime is not reset here, so once two hours have passed since
            // startDetection this returns true on every call until detection restarts.
            return true;
        }

        // 定期刷新检查
        if (mLastRefreshTime.get() > 0 && currentTime - mLastRefreshTime.get() > PERIODIC_REFRESH_INTERVAL) {
            // Moving the refresh timestamp forward makes the periodic trigger fire at most once
            // per 30-minute window.
            mLastRefreshTime.set(currentTime);
            return true;
        }

        return false;
    }


    /**
     * Uses the service's own choice of best server, not the local getBestAvailableServer. The
     * first non-null result is only recorded as current, and null is returned. Later, a result
     * with a different id replaces mCurrentServer and is returned, while the same id or a null
     * result returns null.
     */
    @Override
    public IMServerListEntity.IMServerEndpoint checkForBetterServer() {
        if (!mIsDetectionActive.get() || mAllServers == null) {
            return null;
        }

        // 获取全局最佳服务器
        IMServerListEntity.IMServerEndpoint bestOverallServer = mDetectionService.getBestAvailableServer();

        // 判断全局最佳服务器是否更优
        if (bestOverallServer != null) {
            if (mCurrentServer == null) {
                // 首次记录当前服务器，不视为切换
                mCurrentServer = bestOverallServer;
                Logger.debug(TAG, "checkForBetterServer: 暂未找到更优的服务器");
                return null;
            } else {
                if (bestOverallServer.getServerId().equals(mCurrentServer.getServerId())) {
                    Logger.debug(TAG, "checkForBetterServer: 暂未找到更优的服务器");
                    return null;
                } else {
                    mCurrentServer = bestOverallServer;
                }
            }
            Logger.debug(TAG, "checkForBetterServer: 发现更优服务器 - " + bestOverallServer.getServerId());
            return bestOverallServer;
        }

        Logger.debug(TAG, "checkForBetterServer: 暂未找到更优的服务器");
        return null;
    }

    @Override
    public void setDetectionListener(NetworkQualityDetector.NetworkQualityListener listener) {
        mListener = listener;
        // The same listener is handed to the service, which runs the detection.
        mDetectionService.setDetectionListener(listener);
    }

    @Override
    public void startDetection(IMServerListEntity imServerListEntity) {
        // Rejects null or empty input without changing any state, so an earlier active detection
        // stays as it was.
        if (imServerListEntity == null || imServerListEntity.getImServers() == null || imServerListEntity.getImServers().isEmpty()) {
            Logger.warn(TAG, "startDetection: 启动网络质量检测 - 服务器列表为空");
            return;
        }

        // 过滤只保留支持TCP协议的服务端
        List<IMServerListEntity.IMServerEndpoint> tcpServers = new ArrayList<>();
        for (IMServerListEntity.IMServerEndpoint server : imServerListEntity.getImServers()) {
            // Entries that are null, have no protocols or lack "tcp" are dropped. If none remain,
            // the method returns before touching mAllServers or the active flag.
            if (server != null && server.getProtocols() != null && server.getProtocols().contains("tcp")) {
                tcpServers.add(server);
            }
        }

        if (tcpServers.isEmpty()) {
            Logger.warn(TAG, "startDetection: 启动网络质量检测 - 过滤后无TCP协议服务器");
            return;
        }

        // 创建新的服务器列表用于检测
        IMServerListEntity filteredServerList = new IMServerListEntity();
        filteredServerList.setImServers(tcpServers);

        // mAllServers must be set before initializeServerQualityData, which builds its entries
        // from it.
        mAllServers = filteredServerList;

        // 初始化服务器质量数据（使用过滤后的服务器列表）
        initializeServerQualityData();

        // 设置检测状态
        mIsDetectionActive.set(true);
        // Both timestamps restart here, so the two-hour and 30-minute time triggers count from
        // this start.
        mConnectionStartTime.set(System.currentTimeMillis());
        mLastRefreshTime.set(System.currentTimeMillis());

        // 启动检测服务（直接传递IMServerListEntity）
        mDetectionService.startDetection(filteredServerList);

        Logger.debug(TAG, "startDetection: 启动网络质量检测 - 服务器数量: " + filteredServerList.getImServers().size());
    }

    /**
     * Clears the counters and the current server but keeps mAllServers, the quality entries,
     * mLastLatencyCheck and the timestamps. The refresh and selection methods return early while
     * inactive, so this state is not read by them until the next start.
     */
    @Override
    public void stopDetection() {
        // 设置检测状态为停止
        mIsDetectionActive.set(false);

        // 停止检测服务
        mDetectionService.stopDetection();

        // 清理状态
        mConsecutiveHighLatencyCount = 0;
        mConnectionTimeoutCount = 0;
        mConsecutiveFailuresCount = 0;
        mCurrentServer = null;

        Logger.debug(TAG, "stopDetection: 停止网络质量检测");
    }

    /**
     * Checks run in a fixed order and stop at the first true. Because the later checks have side
     * effects, a time trigger leaves the network baseline, the high-latency streak and the latency
     * sample untouched for that call.
     */
    @Override
    public boolean shouldRefreshIMServerList() {
        if (!mIsDetectionActive.get()) {
            return false;
        }

        // 1. 时间条件验证
        if (shouldRefreshByTime()) {
            Logger.debug(TAG, "shouldRefreshIMServerList: 时间条件触发 - 需要刷新IM服务器列表");
            return true;
        }

        // 2. 网络变化条件验证
        if (shouldRefreshByNetworkChange()) {
            Logger.debug(TAG, "shouldRefreshIMServerList: 网络变化条件触发 - 需要刷新IM服务器列表");
            return true;
        }

        // 3. 质量下降条件验证
        if (shouldRefreshByQualityDegradation()) {
            Logger.debug(TAG, "shouldRefreshIMServerList: 质量下降条件触发 - 需要刷新IM服务器列表");
            return true;
        }

        // 4. 服务器状态变化条件验证
        if (shouldRefreshByServerStatus()) {
            Logger.debug(TAG, "shouldRefreshIMServerList: 服务器状态条件触发 - 需要刷新IM服务器列表");
            return true;
        }

        return false;
    }

    /**
     * The manual and app-state checks always return false here, so only the all-unreachable case
     * can return true. Manual and app-state requests go through triggerManualRefresh and
     * triggerAppStateChange instead.
     */
    @Override
    public boolean shouldRefreshNavigationNodes() {
        if (!mIsDetectionActive.get()) {
            return false;
        }

        // 1. 所有服务器不可达
        if (shouldRefreshByAllServersUnreachable()) {
            Logger.debug(TAG, "shouldRefreshNavigationNodes: 所有服务器不可达 - 需要重新HTTPDNS竞速");
            return true;
        }

        // 2. 手动触发
        if (shouldRefreshByManualTrigger()) {
            Logger.debug(TAG, "shouldRefreshNavigationNodes: 手动触发 - 需要重新HTTPDNS竞速");
            return true;
        }

        // 3. 应用状态变化
        if (shouldRefreshByAppStateChange()) {
            Logger.debug(TAG, "shouldRefreshNavigationNodes: 应用状态变化 - 需要重新HTTPDNS竞速");
            return true;
        }

        return false;
    }

    @Override
    public ServerQualityData getBestAvailableQualityData() {
        if (!mIsDetectionActive.get()) {
            Logger.info(TAG, "getBestAvailableQualityData: 检测器未运行");
            return null;
        }

        if (mServerQualityData.isEmpty()) {
            Logger.info(TAG, "getBestAvailableQualityData: 无质量数据");
            return null;
        }

        // 找出最佳可用的质量数据
        ServerQualityData bestData = null;
        // Starting at -1 lets the first connected entry win. Ties on score go to lower latency:
        // entries scoring 80 at 120 ms and 80 at 90 ms select the 90 ms one, and a later entry
        // with equal score and equal latency does not replace it.
        int bestScore = -1;
        long bestLatency = Long.MAX_VALUE;

        for (ServerQualityData data : mServerQualityData) {
            if (!data.isConnected()) {
                continue; // 跳过不可达的服务器
            }

            int score = data.calculateQualityScore();
            long latency = data.getLatency();

            // 优先选择质量评分高的；评分相同时选择延迟低的
            if (score > bestScore || (score == bestScore && latency < bestLatency)) {
                bestData = data;
                bestScore = score;
                bestLatency = latency;
            }
        }

        if (bestData != null) {
            Logger.info(TAG, "getBestAvailableQualityData: 找到最佳质量数据 - " + bestData.getServerId()
                    + ", 质量评分: " + bestScore + ", 延迟: " + bestLatency + "ms");
        } else {
            Logger.info(TAG, "getBestAvailableQualityData: 未找到可用的最佳质量数据");
        }

        return bestData;
    }

    @Override
    public IMServerListEntity.IMServerEndpoint getBestAvailableServer() {
        if (!mIsDetectionActive.get() || mAllServers == null) {
            Logger.info(TAG, "getBestAvailableServer: 检测器未运行或无服务器列表");
            return null;
        }

        if (mServerQualityData.isEmpty()) {
            Logger.info(TAG, "getBestAvailableServer: 无质量数据");
            return null;
        }

        // 找出最佳可用服务器
        IMServerListEntity.IMServerEndpoint bestServer = null;
        int bestScore = -1;
        long bestLatency = Long.MAX_VALUE;

        for (ServerQualityData data : mServerQualityData) {
            if (!data.isConnected()) {
                continue; // 跳过不可达的服务器
            }

            int score = data.calculateQualityScore();
            long latency = data.getLatency();

            // 优先选择质量评分高的；评分相同时选择延迟低的
            if (score > bestScore || (score == bestScore && latency < bestLatency)) {
                // The winning entry is mapped back to an endpoint in mAllServers. If its id is
                // absent there, bestServer becomes null while bestScore still records that entry's
                // score.
                IMServerListEntity.IMServerEndpoint server = findServerById(data.getServerId());
                bestServer = server;
                bestScore = score;
                bestLatency = latency;
            }
        }

        if (bestServer != null) {
            Logger.info(TAG, "getBestAvailableServer: 找到最佳服务器 - " + bestServer.getServerId() + ", 质量评分: " + bestScore + ", 延迟: " + bestLatency + "ms");
        } else {
            Logger.info(TAG, "getBestAvailableServer: 未找到可用的最佳服务器");
        }

        return bestServer;
    }

    /**
     * Reports the service's statistics, not the local counters kept in this class.
     */
    public String getNetworkQualityStatistics() {
        return mDetectionService.getNetworkQualityStatistics();
    }

    @Override
    public boolean hasAvailableResults() {
        // Returns true as soon as one entry is marked connected; scores are not checked.
        if (!mIsDetectionActive.get()) {
            return false;
        }

        if (mServerQualityData.isEmpty()) {
            return false;
        }

        // 检查是否有可用的服务器
        for (ServerQualityData data : mServerQualityData) {
            if (data.isConnected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 暂停检测 - 暂停网络质量检测功能
     */
    public void pauseDetection() {
        Logger.info(TAG, "pauseDetection: 暂停网络质量检测");
        // Pause and resume are only forwarded; mIsDetectionActive stays true, so the local checks
        // keep running while paused.
        mDetectionService.pauseDetection();
    }

    public void recordConnectionFailure() {
        // Consecutive failures accumulate until recordConnectionSuccess or
        // shouldRefreshByServerStatus resets them; three of them trigger a list refresh.
        mConsecutiveFailuresCount++;
        Logger.debug(TAG, "recordConnectionFailure: 记录连接失败 - 次数: " + mConsecutiveFailuresCount);
    }

    public void recordConnectionSuccess() {
        // 重置失败计数
        mConsecutiveFailuresCount = 0;
        // A success clears both the failure streak and the timeout streak.
        mConnectionTimeoutCount = 0;
        Logger.debug(TAG, "recordConnectionSuccess: 记录连接成功 - 重置失败计数");
    }

    public void recordConnectionTimeout() {
        mConnectionTimeoutCount++;
        Logger.debug(TAG, "recordConnectionTimeout: 记录连接超时 - 次数: " + mConnectionTimeoutCount);
    }

    /**
     * 恢复检测 - 恢复网络质量检测功能
     */
    public void resumeDetection() {
        Logger.info(TAG, "resumeDetection: 恢复网络质量检测");
        mDetectionService.resumeDetection();
    }

    /**
     * 从外部触发应用状态变化检测
     */
    public void triggerAppStateChange() {
        Logger.info(TAG, "triggerAppStateChange: 外部触发应用状态变化");
        // Nothing is forwarded when no network is connected, and the same holds when the
        // connectivity lookup throws.
        if (!isNetworkAvailable()) {
            Logger.info(TAG, "triggerAppStateChange: 无网络连接，无法执行检测");
            return;
        }
        mDetectionService.triggerAppStateChange();
    }

    /**
     * 从外部触发手动刷新
     */
    public void triggerManualRefresh() {
        Logger.info(TAG, "triggerManualRefresh: 外部触发手动刷新");
        if (!isNetworkAvailable()) {
            Logger.info(TAG, "triggerManualRefresh: 无网络连接，无法执行检测");
            return;
        }
        mDetectionService.triggerManualRefresh();
    }

    /**
     * 从外部触发网络变化检测
     */
    public void triggerNetworkChange() {
        Logger.info(TAG, "triggerNetworkChange: 外部触发网络变化");

        // 直接触发检测，不检查网络可用性
        String currentNetworkType = getCurrentNetworkType();
        // Updating mLastNetworkType here means a later shouldRefreshIMServerList will not report
        // this same change again. The service is notified whether or not the type changed.
        if (!currentNetworkType.equals(mLastNetworkType)) {
            mLastNetworkType = currentNetworkType;
            Logger.info(TAG, "triggerNetworkChange: 网络类型已变化 - " + currentNetworkType);
        }

        mDetectionService.triggerNetworkChange();
    }

    /**
     * 从外部更新当前服务器信息
     *
     * @param server 当前服务器信息
     */
    public void updateCurrentServer(IMServerListEntity.IMServerEndpoint server) {
        Logger.info(TAG, "updateCurrentServer: 外部更新当前服务器 - " + (server != null ? server.getServerId() : "null"));
        // Only the service learns of this server; mCurrentServer, which the local degradation
        // checks read, is left unchanged.
        mDetectionService.updateCurrentServer(server);
    }

    /**
     * 从外部更新服务器质量数据
     *
     * @param serverId  服务器ID
     * @param latency   延迟时间（毫秒）
     * @param connected 是否连通
     */
    public void updateServerQuality(String serverId, long latency, boolean connected) {
        // Updates are accepted even while detection is stopped. Ids without an entry, such as
        // servers filtered out in startDetection, are ignored without logging.
        ServerQualityData qualityData = findServerQualityData(serverId);
        if (qualityData != null) {
            qualityData.updateQuality(latency, connected);
            Logger.info(TAG, "updateServerQuality: 更新服务器质量 - " + serverId + ", 延迟: " + latency + "ms, 连通: " + connected);
        }
    }
}
