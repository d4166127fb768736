/*
 * Checks whether the host in url answers InetAddress.isReachable within 10 s. The probe runs on a
 * single-thread executor so that the caller can wait with a timeout and cancel can interrupt it.
 * execute resolves the host, submits the probe, waits on pingFuture, and maps each outcome
 * (timeout, interruption, cancellation or an unreachable host) to a failure from
 * updateConnectError. cancel sets the shared cancelled flag, cancels the future and stops the
 * executor.
 */
package com.dradario.network.race;

import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.exception.RaceException;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.Utils;
import com.drasano.Logger;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 通过ICMP可达性检测进行竞速的任务
 */
public class RaceTcpByPingTask extends BaseRaceTask<RaceTcpResultEntity> {
    public String url;
    /**
     * Volatile so that a cancel from another thread is seen by execute and by the probe thread. It
     * is checked before the executor is created, inside the probe before it runs, and again after
     * the result returns.
     */
    public volatile boolean cancelled = false;
    public volatile ExecutorService pingExecutor;
    public volatile Future<Boolean> pingFuture;

    @Override
    public RaceTcpResultEntity execute() throws Exception {
        Utils.HostPortInfo hostPortInfo;
        String host;
        int port;
        try {
            try {
                hostPortInfo = Utils.parseHostPort(url);
            } catch (Exception e) {
                // Any parse exception, not only IllegalArgumentException, becomes a failure here.
                throw updateConnectError("20", "IcmpRace failed, " + e + ", url= " + url);
            }
            host = hostPortInfo.getHost();
            port = hostPortInfo.getPort();
            Logger.logTaggedVerbose(TAG, "IcmpRace start, url= " + url);
            if (cancelled) {
                throw updateConnectError("20", "IcmpRace failed, task cancelled, url= " + url, false);
            }
            // 创建单线程执行器，用于执行ICMP ping请求
            pingExecutor = Executors.newSingleThreadExecutor();

            // Name resolution happens here on the calling thread, outside the 10 s wait; an
            // unknown host reaches the generic catch.
            InetAddress inetAddress = InetAddress.getByName(host);
            long timeoutSeconds = 10; // 10秒超时

            // 提交ping任务到执行器线程池
            long startTime = System.currentTimeMillis();
            pingFuture = pingExecutor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    if (cancelled) {
                        return false;
                    }
                    // isReachable takes milliseconds, so 10 × 1000 = 10000. The same 10 s also
                    // bounds the get below, so a probe that uses its full timeout can lose to the
                    // get and end as a TimeoutException instead of returning false.
                    return inetAddress.isReachable((int) (timeoutSeconds * 1000));
                }
            });

            // 等待ping结果，使用超时
            boolean reachable = pingFuture.get(timeoutSeconds, TimeUnit.SECONDS);
            // rtt is measured from before submit, so it includes executor start-up as well as the
            // probe itself.
            long rtt = System.currentTimeMillis() - startTime;

            // A cancel that arrives while the probe finishes is still reported as a cancellation,
            // not a success.
            if (cancelled) {
                throw updateConnectError("20", "IcmpRace failed, task cancelled, url= " + url, false);
            }

            if (!reachable) {
                throw updateConnectError("20", "IcmpRace failed, host unreachable, url= " + url + ", rtt= " + rtt + "ms");
            }
            Logger.logTaggedVerbose(TAG, "IcmpRace success, url= " + url + ", rtt= " + rtt + "ms");
            RaceTcpResultEntity raceTcpResultEntity = new RaceTcpResultEntity();
            raceTcpResultEntity.setUrl(url);
            return raceTcpResultEntity;
        } catch (TimeoutException e) {
            throw updateConnectError("20", "IcmpRace failed, ping timeout, url= " + url + ", e= " + e);
        } catch (ExecutionException e) {
            // 处理执行异常，区分中断导致的取消
            Throwable cause = e.getCause();
            // An interrupted probe thread is reported as cancelled, passing false as the other
            // cancellation paths do, and the interrupt flag is set on this thread.
            if (cause instanceof InterruptedException) {
                // 线程被中断
                Thread.currentThread().interrupt();
                throw updateConnectError("20", "IcmpRace failed, task interrupted, url= " + url + ", e= " + cause, false);
            }
            throw updateConnectError("20", "IcmpRace failed, execution exception, url= " + url + ", e= " + cause);
        } catch (CancellationException e) {
            // get throws CancellationException when cancel cancels pingFuture while execute is
            // waiting.
            throw updateConnectError("20", "IcmpRace failed, task cancelled, url= " + url + ", e= " + e, false);
        } catch (RaceException e) {
            // A RaceException is rethrown unchanged so that the generic catch below does not turn
            // it into a second failure.
            throw e;
        } catch (Exception e) {
            throw updateConnectError("20", "IcmpRace failed, exception occurred, url= " + url + ", e= " + e);
        } finally {
            // 清理资源
            if (pingExecutor != null && !pingExecutor.isShutdown()) {
                // Unlike the shutdownNow in cancel, shutdown does not interrupt, so a running
                // probe is left to finish within its own timeout.
                pingExecutor.shutdown();
            }
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        Logger.logTaggedVerbose(TAG, "IcmpRace cancelled, url= " + url);

        // 取消ping任务
        if (pingFuture != null && !pingFuture.isDone()) {
            // The interrupt also ends a get that execute is blocked in, with a
            // CancellationException.
            pingFuture.cancel(true); // true表示中断正在执行的线程
        }

        // 关闭执行器
        if (pingExecutor != null && !pingExecutor.isShutdown()) {
            // This also stops an executor that was created before pingFuture was assigned, a
            // window in which the check above does nothing.
            pingExecutor.shutdownNow(); // 立即关闭，中断所有活跃线程
        }
    }

    @Override
    public List<RaceFailure> getFailureList() {
        return connectError.getTcpFailure();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public String getTag() {
        return url;
    }

    /**
     * Passes priority 0 and a null error entity to the base class; url is a public field that is
     * set after construction.
     */
    protected RaceTcpByPingTask() {
        super(0, null);
    }
}
