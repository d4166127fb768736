/*
 * Runs a periodic reachability and latency probe of IM servers on a background thread, and reports
 * on the main thread when the server list or navigation nodes need refreshing or a better server
 * exists. startDetection builds one quality record per active server. performDetection then posts
 * one TCP probe per record to the detection handler. The last probe to finish calls
 * onDetectionCompleted, which asks NetworkQualityDetector for exit conditions and queues the next
 * round 50 seconds later unless a refresh was requested. Atomic running, paused and detecting
 * flags gate each round, and getInstance(context, detector) creates the single process-wide
 * instance that destroyInstance tears down.
 */
package com.dradario.network.quality;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.race.RaceTcpByECDHTask;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 网络质量检测服务
 * <p>
 * 负责启动和执行网络质量检测，管理检测线程
 * 每50秒检测一次所有IM服务器，统计网络延迟和连通性
 * <p>
 * 实现方式：
 * 1. HandlerThread + Handler 实现独立线程管理，不阻塞UI
 * 2. 定期检测机制：每50秒执行一次检测
 * 3. 检测完成后检查跳出条件：刷新IM服务器列表、重新HTTPDNS竞速、发现更优服务器
 */
public class NetworkQualityDetectionService {

    // 日志标签
    private static final String TAG = "NetWork->NetworkQualityDetectionService";

    // 常量定义
    private static final long DETECTION_INTERVAL = 50 * 1000; // 50秒检测一次（毫秒）
    /**
     * Latency above this lowers a server's score by one point per 10 ms over it in
     * calculateServerScore; for example, 800 ms costs (800 - 600) / 10 = 20 points.
     */
    private static final long MAX_ACCEPTABLE_LATENCY = 600; // 最大可接受延迟600ms
    private static final long LATENCY_SPIKE_THRESHOLD = 1000; // 延迟突变阈值1000ms
    private static final int CONSECUTIVE_FAILURES_COUNT = 3; // 连续失败次数阈值
    private static final int CONNECTION_TIMEOUT_COUNT = 3; // 连接断开确认次数
    private static final int CONSECUTIVE_HIGH_LATENCY_COUNT = 5; // 连续高延迟次数阈值
    private static final long SERVER_LIST_CHANGE_THRESHOLD = 5000; // 服务器列表变化阈值(5秒)
    private static final long MAX_CONNECTION_DURATION = 2 * 60 * 60 * 1000; // 最大连接时长2小时
    private static final long PERIODIC_REFRESH_INTERVAL = 30 * 60 * 1000; // 定期刷新间隔30分钟



    // 上下文引用
    private final Context mContext;

    // 网络质量检测器引用
    private final NetworkQualityDetector mDetector;

    // 当前IM服务器列表
    private IMServerListEntity mCurrentServerList;

    // 当前连接的IM服务器
    private IMServerListEntity.IMServerEndpoint mCurrentServer;

    // 网络质量监听器
    private NetworkQualityDetector.NetworkQualityListener mListener;

    // 检测线程和Handler
    private HandlerThread mDetectionThread;
    /**
     * All probes and scheduling run on mDetectionThread's looper, so posted tasks run one at a
     * time in posting order. cleanupThreadResources sets this to null, which is why callers test
     * it before posting. The stored mDetectionRunnable field is the one periodic callback, kept so
     * scheduleNextDetection can remove a pending copy before queuing another.
     */
    private Handler mDetectionHandler;
    /**
     * Listener callbacks are posted here so they run on the main thread rather than on the
     * detection thread.
     */
    private Handler mMainHandler;
    // 周期检测任务
    private final Runnable mDetectionRunnable = this::performDetection;

    // 服务状态
    private final AtomicBoolean mIsRunning;
    /**
     * Paused makes performDetection return without stopping the service; detecting marks a round
     * in flight so a second performDetection skips instead of overlapping it.
     */
    private final AtomicBoolean mIsPaused;
    private final AtomicBoolean mIsDetecting;
    /**
     * The start time feeds the uptime shown in getNetworkQualityStatistics; the last-detection
     * time is set on start and after each round whose exit check did not throw.
     */
    private final AtomicLong mServiceStartTime;
    private final AtomicLong mLastDetectionTime;

    // 服务器质量数据
    private final List<ServerQualityData> mServerMetrics;

    // 跳出条件检测状态
    private int mConsecutiveHighLatencyCount;
    /**
     * These three counters are only ever reset together, by stopCurrentDetection and
     * updateCurrentServerInternal, and are reported in the statistics text.
     */
    private int mConnectionTimeoutCount;
    private int mConsecutiveFailuresCount;


    // 外部触发控制
    private final AtomicBoolean mManualRefreshTriggered;
    private final AtomicBoolean mAppStateChangeTriggered;
    private final AtomicBoolean mNetworkChangeTriggered;


    // 单例实例
    private static volatile NetworkQualityDetectionService sInstance;
    /**
     * Guards creation and destruction of sInstance; sInstance is volatile so the unlocked first
     * check in getInstance sees a fully built object.
     */
    private static final Object sLock = new Object();

    /**
     * 构造函数 - 私有构造函数，使用单例模式
     */
    private NetworkQualityDetectionService(Context context, NetworkQualityDetector detector) {
        // The constructor creates and starts the detection thread at once, so a handler exists
        // before startDetection is first called.
        mContext = context;
        mDetector = detector;

        // 初始化状态
        mIsRunning = new AtomicBoolean(false);
        mIsPaused = new AtomicBoolean(false);
        mIsDetecting = new AtomicBoolean(false);
        mServiceStartTime = new AtomicLong(0);
        mLastDetectionTime = new AtomicLong(0);
        mServerMetrics = new ArrayList<>();
        mConsecutiveHighLatencyCount = 0;
        mConnectionTimeoutCount = 0;
        mConsecutiveFailuresCount = 0;
        mManualRefreshTriggered = new AtomicBoolean(false);
        mAppStateChangeTriggered = new AtomicBoolean(false);
        mNetworkChangeTriggered = new AtomicBoolean(false);


        // 初始化线程和Handler
        initializeService();

    }

    /**
     * 计算服务器评分
     *
     * @param data 服务器质量数据
     * @return 评分（0-100）
     */
    private int calculateServerScore(ServerQualityData data) {
        // Scores start at 100 and are clamped to 0..100, while a disconnected server returns -1
        // before the clamp, below any connected score. Example: 800 ms latency, 1 consecutive
        // failure and 6 consecutive successes give 100 - 20 - 5 + min(10, 3) = 78; 1700 ms alone
        // gives 100 - 110 = -10, clamped to 0.
        if (!data.isConnected()) {
            return -1; // 未连接的服务器评分为-1
        }

        int score = 100;

        // 延迟评分（延迟越低评分越高）
        if (data.getLatency() > MAX_ACCEPTABLE_LATENCY) {
            score -= (int) ((data.getLatency() - MAX_ACCEPTABLE_LATENCY) / 10);
        }

        // 失败次数惩罚
        if (data.getConsecutiveFailures() > 0) {
            score -= data.getConsecutiveFailures() * 5;
        }

        // 成功次数奖励
        if (data.getConsecutiveSuccesses() > 3) {
            // Each success beyond three adds one point, capped at ten, so the bonus only shows
            // when latency or failures have already pulled the score below 100.
            score += Math.min(10, data.getConsecutiveSuccesses() - 3);
        }

        return Math.max(0, Math.min(100, score));
    }

    /**
     * 检查跳出条件
     *
     * @return 是否不触发跳出条件（true=不触发，false=触发）
     */
    private boolean checkExitConditions() {
        // 1.1 检查IM服务器列表刷新条件
        if (mDetector.shouldRefreshIMServerList()) {
            // The list-refresh check runs first and returns, so when both refresh conditions hold
            // only onNeedRefreshIMServerList is posted; returning false tells onDetectionCompleted
            // not to queue another round.
            Logger.logTaggedVerbose(TAG,"checkExitConditions: 触发刷新IM服务器列表条件");
            if(mListener!=null)
                mMainHandler.post(() -> mListener.onNeedRefreshIMServerList());
            return  false;
        }

        // 1.2 检查导航节点刷新条件
        if (mDetector.shouldRefreshNavigationNodes()) {
            Logger.logTaggedVerbose(TAG,"checkExitConditions: 触发重新HTTPDNS竞速条件");
            if(mListener!=null)
                mMainHandler.post(() -> mListener.onNeedRefreshNavigationNodes());

            return  false;
        }

        // 2. 检查是否有更优服务器
        IMServerListEntity.IMServerEndpoint betterServer = mDetector.checkForBetterServer();
        // A better server is only reported; the method still returns true, so periodic detection
        // keeps running.
        if (betterServer != null) {
            // 发现更优服务器，通知监听器
            Logger.logTaggedVerbose(TAG, "checkExitConditions: 发现更优服务器 - " + betterServer.getServerId());
            if (mListener != null) {
                mMainHandler.post(() -> mListener.onBetterServerFound(betterServer));
            }
        }

        return true;
    }


    /**
     * 检查网络并恢复检测
     */
    private void checkNetworkAndResume() {
        // Polls every 10 seconds until the network returns, then lifts the pause and posts a
        // round; performDetection still returns early if the service has stopped meanwhile.
        if (isNetworkAvailable()) {
            Logger.logTaggedVerbose(TAG, "checkNetworkAndResume: 网络已恢复，继续检测");
            mIsPaused.set(false);
            mDetectionHandler.post(this::performDetection);
        } else {
            Logger.logTaggedVerbose(TAG, "checkNetworkAndResume: 网络仍未恢复，继续等待");
            // 10秒后再次检查
            mDetectionHandler.postDelayed(this::checkNetworkAndResume, 10000);
        }
    }

    /**
     * 清理服务资源
     */
    private void cleanupService() {
        // 清理线程和Handler
        cleanupThreadResources();

        // 清理数据
        mServerMetrics.clear();

        // The saved server list is kept and only the quality records are cleared, so a later
        // startDetection rebuilds them from the list it is given.
        Logger.logTaggedVerbose(TAG, "cleanupService: 网络质量检测服务资源已清理");
    }

    /**
     * 清理线程资源
     */
    private void cleanupThreadResources() {
        if (mDetectionHandler != null) {
            // Removing every pending message first means quitSafely finds no queued probes or
            // rounds, and the null handler makes the null-checked posts elsewhere do nothing.
            mDetectionHandler.removeCallbacksAndMessages(null);
            mDetectionHandler = null;
        }

        if (mDetectionThread != null) {
            if (mDetectionThread.isAlive()) {
                mDetectionThread.quitSafely();
            }
            // A null thread tells startService to call initializeService again after a stop.
            mDetectionThread = null;
        }

        Logger.logTaggedVerbose(TAG, "cleanupThreadResources: 线程资源已清理");
    }

    /**
     * 清除之前的检测结果
     */
    private void clearPreviousResults() {
        Logger.logTaggedVerbose(TAG, "clearPreviousResults: 清除之前的检测结果");

        // 清除服务器质量数据
        mServerMetrics.clear();

        // 重置状态
        mCurrentServer = null;
    }

    /**
     * 销毁单例实例 - 释放资源
     */
    public static void destroyInstance() {
        synchronized (sLock) {
            // Stopping before dropping the reference ends the detection thread; the next
            // getInstance(context, detector) then builds a fresh instance from the arguments it
            // receives.
            if (sInstance != null) {
                sInstance.stopDetection();
                sInstance = null;
                Logger.logTaggedVerbose(TAG, "destroyInstance: 销毁网络质量检测服务单例实例");
            }
        }
    }

    /**
     * 根据服务器ID查找服务器对象
     *
     * @param serverId 服务器ID
     * @return 服务器对象，未找到时返回null
     */
    private IMServerListEntity.IMServerEndpoint findServerById(String serverId) {
        // Maps a quality record back to its endpoint by id through the current list; gives null
        // when that id is no longer in the list.
        if (mCurrentServerList == null || mCurrentServerList.getImServers() == null) {
            return null;
        }

        for (IMServerListEntity.IMServerEndpoint server : mCurrentServerList.getImServers()) {
            if (server != null && server.getServerId().equals(serverId)) {
                return server;
            }
        }

        return null;
    }

    /**
     * 获取单例实例
     *
     * @return NetworkQualityDetectionService实例，未创建时返回null
     */
    public static NetworkQualityDetectionService getInstance() {
        // Never creates the instance: callers get null until getInstance(context, detector) has
        // run, and again after destroyInstance.
        return sInstance;
    }

    /**
     * 获取单例实例
     *
     * @return NetworkQualityDetectionService实例
     */
    public static NetworkQualityDetectionService getInstance(Context context, NetworkQualityDetector detector) {
        // Double-checked locking: context and detector are used only by the call that creates the
        // instance, and later calls ignore their arguments.
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new NetworkQualityDetectionService(context, detector);
                    Logger.logTaggedVerbose(TAG, "getInstance: 创建网络质量检测服务单例实例");
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化服务器质量数据
     *
     * @param serverList IM服务器列表
     */
    private void initializeServerMetrics(IMServerListEntity serverList) {
        // Only non-null servers whose isActive() is true get a record, so mServerMetrics can be
        // shorter than the list; with no active server, each round ends at once in
        // performPingDetectionAsync and is rescheduled.
        mServerMetrics.clear();

        if (serverList != null && serverList.getImServers() != null) {
            for (IMServerListEntity.IMServerEndpoint server : serverList.getImServers()) {
                if (server != null && server.isActive()) {
                    ServerQualityData metricsData = new ServerQualityData(server);
                    mServerMetrics.add(metricsData);
                }
            }
        }

        Logger.logTaggedVerbose(TAG, "initializeServerMetrics: 初始化了 " + mServerMetrics.size() + " 个服务器质量数据");
    }

    /**
     * 初始化服务
     */
    private void initializeService() {
        // 清理现有的线程和Handler
        cleanupThreadResources();

        // 创建新的HandlerThread
        mDetectionThread = new HandlerThread("NetworkQualityDetection");
        mDetectionThread.start();

        // 创建Handler
        mDetectionHandler = new Handler(mDetectionThread.getLooper());
        mMainHandler = new Handler(Looper.getMainLooper());

        Logger.logTaggedVerbose(TAG, "initializeService: 网络质量检测服务初始化完成");
    }

    /**
     * 检查网络是否可用
     *
     * @return true-网络可用，false-网络不可用
     */
    private boolean isNetworkAvailable() {
        // Any exception from the connectivity lookup is logged and reported as no network, which
        // makes performDetection pause.
        try {
            ConnectivityManager connectivityManager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            }
        } catch (Exception e) {
            Logger.logTaggedDebug(TAG, "isNetworkAvailable: 检查网络状态失败 - " + e);
        }
        return false;
    }

    /**
     * 检测完成回调
     */
    private void onDetectionCompleted() {
        Logger.logTaggedVerbose(TAG, "onDetectionCompleted: 所有服务器检测完成，开始检查跳出条件");

        // Starts true so the finally block still schedules the next round when checkExitConditions
        // throws; only an explicit false from a refresh condition ends the loop.
        boolean isTrig = true;
        try {
            // 检查跳出条件
            isTrig = checkExitConditions();

            // 更新最后检测时间
            mLastDetectionTime.set(System.currentTimeMillis());

        } catch (Exception e) {
            Logger.logTaggedDebug(TAG, "onDetectionCompleted: 检查跳出条件时发生异常 - " + e);
        } finally {
            // 标记检测完成
            mIsDetecting.set(false);
            // The detecting flag is cleared just before this, so the next scheduled
            // performDetection is not skipped; on false no round is queued here, and detection
            // resumes only when another call posts performDetection.
            if (isTrig) {
                // 安排下一次检测
                scheduleNextDetection();
            } else {
                Logger.logTaggedVerbose(TAG, "onDetectionCompleted: 已触发重新初始化，跳过安排下次检测");
            }
        }
    }

    /**
     * 执行网络质量检测
     */
    private void performDetection() {
        // The guards run in order: stopped or paused returns with nothing scheduled, no network
        // pauses and starts polling, and an empty list or a round still in flight waits another
        // interval.
        if (!mIsRunning.get() || mIsPaused.get()) {
            return;
        }

        // 检查网络连接状态
        if (!isNetworkAvailable()) {
            Logger.logTaggedVerbose(TAG, "performDetection: 无网络连接，暂停检测");
            // While paused, every round stops at the first guard, so checkNetworkAndResume is what
            // restarts the loop, first after 2 seconds and then every 10 seconds.
            mIsPaused.set(true);
            // 设置定期检查
            mDetectionHandler.postDelayed(this::checkNetworkAndResume, 2000);
            return;
        }

        // 检查IM服务器列表
        if (mCurrentServerList == null || mCurrentServerList.getImServers() == null || mCurrentServerList.getImServers().isEmpty()) {
            Logger.logTaggedDebug(TAG, "performDetection: 服务器列表为空");
            scheduleNextDetection();
            return;
        }

        // 检查是否已经在检测中
        if (mIsDetecting.get()) {
            Logger.logTaggedVerbose(TAG, "performDetection: 检测正在进行中，跳过本次检测");
            // 重新安排下次检测
            scheduleNextDetection();
            return;
        }

        Logger.logTaggedVerbose(TAG, "performDetection: 开始执行网络质量检测 - 服务器数量: " + mCurrentServerList.getImServers().size());

        // The detecting flag is set before the probes are posted; onDetectionCompleted clears it
        // after the last probe, or the catch below clears it if posting throws.
        try {
            // 标记检测开始
            mIsDetecting.set(true);

            // 执行异步检测
            performPingDetectionAsync();

        } catch (Exception e) {
            Logger.logTaggedDebug(TAG, "performDetection: 检测过程中发生异常 - " + e);
            // 重置检测状态
            mIsDetecting.set(false);
            // 安排下次检测
            scheduleNextDetection();
        }
    }

    /**
     * 执行异步检测并逐步收集结果
     */
    private void performPingDetectionAsync() {
        // With no records, no probe will ever reach onDetectionCompleted, so the flag is cleared
        // and a round rescheduled here; a null handler means the service was cleaned up, so
        // nothing is rescheduled.
        if (mServerMetrics.isEmpty()) {
            Logger.logTaggedVerbose(TAG, "performPingDetectionAsync: 没有服务器需要检测");
            mIsDetecting.set(false);
            scheduleNextDetection();
            return;
        }

        // 检查Handler是否有效
        if (mDetectionHandler == null) {
            Logger.logTaggedVerbose(TAG, "performPingDetectionAsync: Handler无效，取消检测");
            mIsDetecting.set(false);
            return;
        }

        Logger.logTaggedVerbose(TAG, "performPingDetectionAsync: 开始检测 " + mServerMetrics.size() + " 个服务器");

        // 原子计数器，用于追踪完成的检测数量
        final AtomicInteger completedCount = new AtomicInteger(0);
        // totalCount is fixed before posting, and the probe whose increment reaches it calls
        // onDetectionCompleted. If stopCurrentDetection removes queued probes mid-round, the count
        // never completes, which is why stopCurrentDetection clears the detecting flag itself.
        final int totalCount = mServerMetrics.size();

        // 为每个服务器提交TCP连接检测任务
        for (ServerQualityData metricsData : mServerMetrics) {
            // Every probe runs on the single detection thread, so the probes of a round run one
            // after another in list order, not in parallel, and a slow server delays the rest.
            mDetectionHandler.post(() -> {
                long latency = -1;
                boolean isConnected = false;

                try {
                    ConnectErrorEntity error = new ConnectErrorEntity();
                    // A non-null result from execute() counts as reachable, and latency is the
                    // wall-clock time spent in that call; a null result or an exception leaves
                    // latency at -1.
                    RaceTcpByECDHTask tcpByECDHTask = new RaceTcpByECDHTask("appId", metricsData.getIp() + ":" + metricsData.getPort(), 1, error);
                    long startTime = System.currentTimeMillis();

                    if (tcpByECDHTask.execute() == null) {
                        Logger.logTaggedVerbose(TAG, "检测失败，结果为null" + " tcp=" + metricsData.getIp() + ":" + metricsData.getPort());
                    } else {
                        latency = System.currentTimeMillis() - startTime;
                    }
                } catch (Exception e) {
                    Logger.logTaggedVerbose(TAG, "检测失败" + " tcp=" + metricsData.getIp() + ":" + metricsData.getPort() + "  e=" + e);
                }

                // Connectivity is derived from latency alone, so a probe measured at 0 ms is
                // recorded as not connected, the same as a failure.
                isConnected = latency > 0;

                // 更新服务器质量数据
                metricsData.updateQuality(latency, isConnected);

                Logger.logTaggedVerbose(TAG, "performPingDetectionAsync: 检测服务器 " +
                    metricsData.getServerId() + " 延迟: " + latency + "ms, 连通: " + isConnected);

                // 检查是否所有任务都完成了
                int completed = completedCount.incrementAndGet();
                if (completed >= totalCount) {
                    // 所有检测任务完成
                    onDetectionCompleted();
                }
            });
        }
    }

    /**
     * 重新开始检测
     */
    private void restartDetection() {
        // After stopping, the next round is only queued 50 seconds out, unlike startService, which
        // probes at once.
        Logger.logTaggedVerbose(TAG, "restartDetection: 重新开始检测");

        // 停止当前检测
        stopCurrentDetection();

        // 安排下一次检测
        scheduleNextDetection();
    }

    /**
     * 安排下一次检测
     */
    private void scheduleNextDetection() {
        if (!mIsRunning.get()) {
            return;
        }

        // 安排下一次 50 秒循环检测
        // 确保 Handler 仍然有效
        if (mDetectionHandler != null) {
            // Removing the stored runnable first keeps at most one delayed periodic round queued,
            // even when several paths call this method.
            mDetectionHandler.removeCallbacks(mDetectionRunnable);
            mDetectionHandler.postDelayed(mDetectionRunnable, DETECTION_INTERVAL);
        }
    }

    /**
     * 启动网络质量检测服务
     */
    private void startService() {
        // A service that is already running is left as it is; startDetection takes the
        // restartDetection path in that case.
        if (mIsRunning.get()) {
            return;
        }

        // 检查服务状态，如果需要则重新初始化
        if (mDetectionThread == null || !mDetectionThread.isAlive()) {
            // Recreates the thread after stopDetection has cleaned it up; otherwise the
            // constructor's thread is reused.
            initializeService();
        }

        mIsRunning.set(true);
        mServiceStartTime.set(System.currentTimeMillis());
        mLastDetectionTime.set(System.currentTimeMillis());

        // 立即执行一次检测
        if (mDetectionHandler != null) {
            // The first round is posted immediately rather than after DETECTION_INTERVAL.
            mDetectionHandler.post(this::performDetection);
        }

        Logger.logTaggedVerbose(TAG, "startService: 网络质量检测服务已启动");
    }

    /**
     * 停止当前检测
     */
    private void stopCurrentDetection() {
        Logger.logTaggedVerbose(TAG, "stopCurrentDetection: 停止当前检测");

        // 清除检测消息
        if (mDetectionHandler != null) {
            // Removes every pending message, including queued probes, scheduled rounds and network
            // polls, not only mDetectionRunnable.
            mDetectionHandler.removeCallbacksAndMessages(null);
        }

        // 重置检测状态
        mIsDetecting.set(false);
        mConsecutiveHighLatencyCount = 0;
        mConnectionTimeoutCount = 0;
        mConsecutiveFailuresCount = 0;
    }

    /**
     * 更新当前连接的服务器（内部方法）
     *
     * @param server 新的当前服务器
     */
    private void updateCurrentServerInternal(IMServerListEntity.IMServerEndpoint server) {
        // 更新当前服务器
        mCurrentServer = server;

        // 重置跳出条件检测状态
        mConsecutiveHighLatencyCount = 0;
        mConnectionTimeoutCount = 0;
        mConsecutiveFailuresCount = 0;

    }

    /**
     * 获取最佳可用服务器
     *
     * @return 最佳IM服务器端点，未找到时返回null
     */
    public IMServerListEntity.IMServerEndpoint getBestAvailableServer() {
        // Only connected records are ranked, by calculateServerScore and then by lower latency on
        // a tie. Any latency at or under 600 ms with no failures scores exactly 100, so among fast
        // servers the lowest latency wins: A at 300 ms and B at 200 ms both score 100, and B is
        // chosen.
        if (!mIsRunning.get() || mServerMetrics.isEmpty()) {
            Logger.logTaggedVerbose(TAG, "getBestAvailableServer: 服务未运行或无质量数据");
            return null;
        }

        ServerQualityData bestMetrics = null;
        // Starting at -1 means the first connected record always replaces it, because connected
        // scores are clamped to 0 or more.
        int bestScore = -1;
        long bestLatency = Long.MAX_VALUE;

        for (ServerQualityData metrics : mServerMetrics) {
            if (!metrics.isConnected()) {
                continue;
            }

            // 计算服务器评分
            int score = calculateServerScore(metrics);
            long latency = metrics.getLatency();

            // 更新最佳服务器
            if (score > bestScore || (score == bestScore && latency < bestLatency)) {
                bestMetrics = metrics;
                bestScore = score;
                bestLatency = latency;
            }
        }

        if (bestMetrics != null) {
            // If the winning record's id has left the current list, null is returned even though a
            // record scored.
            IMServerListEntity.IMServerEndpoint bestServer = findServerById(bestMetrics.getServerId());
            if (bestServer != null) {
                Logger.logTaggedVerbose(TAG, "getBestAvailableServer: 当前最佳服务器 - " +
                    bestServer.getServerId() + ", 质量评分: " + bestScore + ", 延迟: " + bestLatency + "ms");
                return bestServer;
            }
        }

        Logger.logTaggedVerbose(TAG, "getBestAvailableServer: 未找到可用的最佳服务器");
        return null;
    }

    /**
     * 获取网络质量统计信息
     *
     * @return 统计信息字符串
     */
    public String getNetworkQualityStatistics() {
        if (!mIsRunning.get()) {
            return "网络质量检测服务未启动";
        }

        // Building this text calls isNetworkAvailable and getBestAvailableServer, so it queries
        // the connectivity service and ranks every record.
        StringBuilder result = new StringBuilder();

        // 服务状态
        result.append("网络质量检测服务统计信息:\n");
        result.append("服务运行时长: ").append((System.currentTimeMillis() - mServiceStartTime.get()) / 1000).append("秒\n");
        result.append("服务状态: ").append(mIsRunning.get() ? "运行中" : "已停止").append("\n");
        result.append("暂停状态: ").append(mIsPaused.get() ? "已暂停" : "未暂停").append("\n");
        result.append("检测状态: ").append(mIsDetecting.get() ? "检测中" : "空闲").append("\n");
        result.append("网络状态: ").append(isNetworkAvailable() ? "已连接" : "未连接").append("\n");
        result.append("当前服务器: ").append(mCurrentServer != null ? mCurrentServer.getServerId() : "未知").append("\n");
        result.append("服务器总数: ").append(mCurrentServerList != null ? mCurrentServerList.getImServers().size() : 0).append("\n");

        // 跳出条件检测状态
        result.append("连续高延迟次数: ").append(mConsecutiveHighLatencyCount).append("\n");
        result.append("连接超时次数: ").append(mConnectionTimeoutCount).append("\n");
        result.append("连续失败次数: ").append(mConsecutiveFailuresCount).append("\n");

        // 服务器质量数据
        result.append("服务器质量数据: ").append(mServerMetrics.size()).append("个\n");

        // 最佳服务器
        IMServerListEntity.IMServerEndpoint bestServer = getBestAvailableServer();
        if (bestServer != null) {
            result.append("最佳可用服务器: ").append(bestServer.getServerId()).append("\n");
        } else {
            result.append("最佳可用服务器: 无\n");
        }

        return result.toString();
    }

    /**
     * 获取服务器质量数据列表
     *
     * @return 服务器质量数据列表
     */
    public List<ServerQualityData> getServerMetrics() {
        // Returns the service's own list, not a copy, so it reflects later rounds and clears.
        return mServerMetrics;
    }

    /**
     * 暂停网络质量检测服务
     */
    public void pauseDetection() {
        Logger.logTaggedVerbose(TAG, "pauseDetection: 暂停网络质量检测服务");
        // Pending messages are not removed: probes already posted still run, but each
        // performDetection returns at its first guard until the pause is lifted.
        mIsPaused.set(true);
        mIsDetecting.set(false);
    }

    /**
     * 恢复网络质量检测服务
     */
    public void resumeDetection() {
        Logger.logTaggedVerbose(TAG, "resumeDetection: 恢复网络质量检测服务");
        // The pause is lifted even when the network is down; in that case nothing new is posted.
        mIsPaused.set(false);

        // 检查网络状态
        if (isNetworkAvailable()) {
            // 立即执行一次检测
            if (mDetectionHandler != null) {
                mDetectionHandler.post(this::performDetection);
            }
        } else {
            Logger.logTaggedVerbose(TAG, "resumeDetection: 网络不可用，无法恢复检测");
        }
    }

    /**
     * 设置网络质量监听器
     *
     * @param listener 监听器
     */
    public void setDetectionListener(NetworkQualityDetector.NetworkQualityListener listener) {
        // With a null listener, exit conditions are still checked after each round but no callback
        // is posted.
        mListener = listener;
    }

    /**
     * 启动网络质量检测
     *
     * @param serverList IM服务器列表
     */
    public void startDetection(IMServerListEntity serverList) {
        // A null or empty list is rejected before any state changes, so a running loop keeps
        // probing its previous list.
        if (serverList == null || serverList.getImServers() == null || serverList.getImServers().isEmpty()) {
            Logger.logTaggedDebug(TAG, "startDetection: 服务器列表为空");
            return;
        }

        Logger.logTaggedVerbose(TAG, "startDetection: 启动网络质量检测服务 - 服务器数量: " + serverList.getImServers().size());

        // 停止当前检测
        stopCurrentDetection();

        // 清除之前的检测结果
        clearPreviousResults();

        // 初始化服务器质量数据
        initializeServerMetrics(serverList);

        // 保存服务器列表
        mCurrentServerList = serverList;

        // 启动或重新启动服务
        if (!mIsRunning.get()) {
            // Records are built and the list saved before any round is posted. A first start
            // probes at once, while a running service drops queued work and waits a full interval
            // before probing the new list.
            startService();
        } else {
            restartDetection();
        }
    }

    /**
     * 停止网络质量检测服务
     */
    public void stopDetection() {
        Logger.logTaggedVerbose(TAG, "stopDetection: 停止网络质量检测服务");

        // 设置为停止状态
        mIsRunning.set(false);
        // mIsRunning is cleared first, so scheduleNextDetection and performDetection stop at their
        // first check; the saved server list is kept while the records are cleared.
        mIsPaused.set(false);
        mIsDetecting.set(false);

        // 清理资源
        cleanupService();
    }

    /**
     * 外部触发应用状态变化
     */
    public void triggerAppStateChange() {
        Logger.logTaggedVerbose(TAG, "triggerAppStateChange: 外部触发应用状态变化");
        // Sets a flag and posts a round at once when online; performDetection still skips it while
        // paused, stopped or already detecting.
        mAppStateChangeTriggered.set(true);

        // 检查网络状态，如果有网络则执行检测
        if (!isNetworkAvailable()) {
            Logger.logTaggedVerbose(TAG, "triggerAppStateChange: 无网络连接，无法执行检测");
            return;
        }
        // 立即执行一次检测
        if (mDetectionHandler != null) {
            mDetectionHandler.post(this::performDetection);
        }
    }

    /**
     * 外部触发手动刷新
     */
    public void triggerManualRefresh() {
        Logger.logTaggedVerbose(TAG, "triggerManualRefresh: 外部触发手动刷新");
        // Works like triggerAppStateChange with its own flag, and does not lift the pause, so a
        // paused service does not probe here.
        mManualRefreshTriggered.set(true);

        // 检查网络状态，如果有网络则执行检测
        if (!isNetworkAvailable()) {
            Logger.logTaggedVerbose(TAG, "triggerManualRefresh: 无网络连接，无法执行检测");
            return;
        }
        // 立即执行一次检测
        if (mDetectionHandler != null) {
            mDetectionHandler.post(this::performDetection);
        }
    }

    /**
     * 外部触发网络状态变化
     */
    public void triggerNetworkChange() {
        Logger.logTaggedVerbose(TAG, "triggerNetworkChange: 外部触发网络变化");
        // Unlike the other triggers, this one sets or clears the pause from the current network
        // state, so going offline here stops rounds without starting the 10-second poll.
        mNetworkChangeTriggered.set(true);

        // 检查网络状态，如果网络已恢复则继续检测
        if (isNetworkAvailable()) {
            Logger.logTaggedVerbose(TAG, "triggerNetworkChange: 网络已恢复，继续检测");
            mIsPaused.set(false);
            // 立即执行一次检测
            if (mDetectionHandler != null) {
                mDetectionHandler.post(this::performDetection);
            }
        } else {
            Logger.logTaggedVerbose(TAG, "triggerNetworkChange: 网络不可用，暂停检测");
            mIsPaused.set(true);
        }
    }

    /**
     * 更新当前连接的服务器
     *
     * @param server 新的当前服务器
     */
    public void updateCurrentServer(IMServerListEntity.IMServerEndpoint server) {
        // Null is ignored; otherwise the three exit-condition counters are reset through
        // updateCurrentServerInternal.
        if (server == null) {
            return;
        }
        Logger.logTaggedVerbose(TAG, "updateCurrentServer: 更新当前服务器 - " + server.getServerId());
        // 更新当前服务器
        mCurrentServer = server;
        // 重置跳出条件检测状态
        updateCurrentServerInternal(server);
    }

}
