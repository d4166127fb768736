/*
 * Runs at most one background refresh of the connection config at a time, on a single worker
 * thread, and retries failures with a short backoff. start copies currentAppId and currentRegion
 * into a FreshConfigTask and submits it. The task loops on ConnectConfigManager.freshConnectConfig
 * until one of four things happens: a non-null result, no retries left, an interrupt, or the outer
 * appId/region no longer matching its copy. stop cancels the task with interruption and clears
 * both current values, so a still-running task also exits at its next check. Callers set
 * currentAppId before start; a null appId makes start do nothing.
 */
package com.dradario.network;

import com.drasano.Logger;

import java.util.Objects;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ConnectConfigUpdater {
    public final String logTag = "NetWork->ConnectConfigUpdater";

    /**
     * A single worker thread, so submitted tasks run one after another and never in parallel.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Future of the last submitted task; start checks it to avoid submitting while that task is
     * still running.
     */
    public Future<?> updateFuture;
    public String currentAppId;
    public String currentRegion;

    public class FreshConfigTask implements Runnable {
        public String appId;
        public String region;
        public int retryCount;
        /**
         * Wall-clock time of the first failure in the current window, stamped when retryCount goes
         * from 0 to 1.
         */
        public long firstFailureTime;

        // 指数退避：1s、2s、4s……，最长 4s
        public final long computeBackoffDelay() {
            // retryCount 1 gives 1000 ms, 2 gives 2000 ms, 3 gives 4000 ms, and higher counts are
            // held at the 4000 ms cap.
            long delay = 1000L * (1L << (retryCount - 1));
            return Math.min(delay, 4000L);
        }

        public final void recordFailure() {
            retryCount++;
            // Only the first failure stamps the time, so the 5-minute window is measured from the
            // start of a failure streak.
            if (retryCount == 1) {
                firstFailureTime = System.currentTimeMillis();
            }
        }

        // 首次失败超过 5 分钟后重置计数；窗口内最多重试 3 次
        public final boolean shouldRetry() {
            if (retryCount == 0) {
                return true;
            }
            long currentTime = System.currentTimeMillis();
            long windowMillis = TimeUnit.MINUTES.toMillis(5L);
            // Once more than 5 minutes have passed since the first failure, count and timestamp
            // are cleared and another attempt is allowed.
            if (currentTime - firstFailureTime > windowMillis) {
                retryCount = 0;
                firstFailureTime = 0;
                return true;
            }
            // Within the window, failures 1 and 2 allow another attempt and the third ends the
            // task.
            return retryCount < 3;
        }

        @Override
        public void run() {
            while (!Thread.currentThread().isInterrupted()) {
                Logger.logTagged(logTag,
                        "FreshConfigTask keep running, appId=" + appId
                                + ", region=" + region + ", retryCount=" + retryCount
                                + ", firstFailureTime=" + firstFailureTime);

                // Each pass compares the task's own copy with the outer fields, which stop nulls
                // and a later start may change. A stale task therefore ends here instead of
                // refreshing the wrong app or region.
                if (!Objects.equals(appId, currentAppId) || !Objects.equals(region, currentRegion)) {
                    Logger.logTagged(logTag,
                            "FreshConfigTask break, task changed, appId=" + appId
                                    + ", currentAppId=" + currentAppId
                                    + ", region=" + region
                                    + ", currentRegion=" + currentRegion);
                    return;
                }

                try {
                    // A non-null result counts as success; a null result and an exception both
                    // count as one failure.
                    if (ConnectConfigManager
                            .getInstance()
                            .freshConnectConfig(appId, region, true) != null) {
                        Logger.logTagged(logTag,
                                "FreshConfigTask break, success, appId=" + appId
                                        + ", region=" + region
                                        + ", retryCount=" + retryCount);
                        return;
                    }
                    recordFailure();
                } catch (Exception e) {
                    Logger.logTaggedDebug(logTag,
                            "FreshConfigTask exception, appId=" + appId + ", e=" + e);
                    recordFailure();
                }

                if (!shouldRetry()) {
                    Logger.logTagged(logTag,
                            "FreshConfigTask break, should not retry, appId=" + appId
                                    + ", region=" + region
                                    + ", retryCount=" + retryCount
                                    + ", firstFailureTime=" + firstFailureTime);
                    return;
                }

                try {
                    // The sleep is interruptible, so cancel(true) from stop wakes the task; the
                    // interrupt flag is restored before returning.
                    Thread.sleep(computeBackoffDelay());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * 启动后台刷新：已设置 currentAppId / currentRegion 且没有运行中的刷新任务时，提交一个刷新任务
     */
    public synchronized void start() {
        // Skips when no appId is set or the previous task has not finished, which keeps a second
        // loop from queuing behind the first.
        if (currentAppId == null || (updateFuture != null && !updateFuture.isDone())) {
            return;
        }
        FreshConfigTask task = new FreshConfigTask();
        task.appId = currentAppId;
        task.region = currentRegion;
        updateFuture = executor.submit(task);
    }

    public synchronized void stop() {
        Logger.logTagged(logTag, "stopConnectConfigUpdate");
        if (updateFuture != null) {
            // cancel(true) interrupts the worker thread, which ends the task's sleep or its next
            // loop check.
            updateFuture.cancel(true);
        }
        updateFuture = null;
        currentAppId = null;
        currentRegion = null;
    }
}
