/*
 * Checks whether the host part of a "host:port" url answers InetAddress.isReachable, running the
 * probe on a single-thread executor and waiting at most 10 seconds for it. execute creates the
 * executor and the future and stores them in volatile fields, so cancel, called from another
 * thread, can cancel the future, stop the executor with shutdownNow and set the cancelled flag
 * that execute and the probe both check. Each failure leaves execute as the exception returned by
 * updateConnectError. Success returns a RaceTcpResultEntity that carries only the url.
 */
package com.welnetia.network.race;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.race.base.BaseRaceTask;
import com.dradario.network.race.base.RaceFailure;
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
* Icmp竞速任务
*
*/

public class RaceTcpByPingTask extends BaseRaceTask<RaceTcpResultEntity> {
    public final String host;
    public final String url;
    /**
     * Created anew in each execute run and read by cancel from another thread.
     */
    public volatile ExecutorService executor;
    public volatile Future<Boolean> pingFuture;
    /**
     * Checked before the executor is built, inside the probe and after the result arrives; once
     * set it is never cleared.
     */
    public volatile boolean cancelled = false; // 添加取消标志,使用volatile确保多线程可见性

    public RaceTcpByPingTask(String host, String url, int priority, ConnectErrorEntity connectError) {
        super(priority, connectError);
        this.host = host;
        this.url = url;
    }

    @Override
    public RaceTcpResultEntity execute() throws Exception {
        // Holds each error that execute itself throws, so the generic catch below can rethrow it
        // as is instead of wrapping it a second time.
        Exception failure = null;
        try {
            String[] split = url.split(":");
            if (split.length != 2) {
                throw failure = updateConnectError("20", "IcmpRace failed, invalid url format, url= " + url);
            }
            String host = split[0];

            // The port is only validated, not used: a non-numeric port throws
            // NumberFormatException, which the generic catch wraps as "exception occurred".
            Integer.parseInt(split[1]);

            Logger.logTaggedVerbose(TAG, "IcmpRace start, url= " + url);

            // 在任务开始前检查取消标志
            if (cancelled) {
                throw failure = updateConnectError("20", "IcmpRace failed, task cancelled, url= " + url, false);
            }

            executor = Executors.newSingleThreadExecutor();
            
            // 获取地址
            final InetAddress address = InetAddress.getByName(host);
            
            // Timing starts before submission, so rtt includes the executor thread's start-up as
            // well as the probe itself.
            long start = System.currentTimeMillis();
            
            // 创建ping任务
            pingFuture = executor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    if (isTaskCancelled(RaceTcpByPingTask.this)) {
                        return Boolean.FALSE;
                    }
                    return address.isReachable(10000);
                }
            });
            
            // 等待ping结果,最多10秒
            boolean reachable = pingFuture.get(10L, TimeUnit.SECONDS);
            long rtt = System.currentTimeMillis() - start;

            // 再次检查取消标志,如果任务已取消,不记录成功日志
            if (cancelled) {
                // 任务被取消,抛出异常而不是返回成功
                throw failure = updateConnectError("20", "IcmpRace failed, task cancelled, url= " + url, false);
            }

            if (!reachable) {
                throw failure = updateConnectError("20", "IcmpRace failed, host unreachable, url= " + url + ", rtt= " + rtt + "ms");
            }

            Logger.logTaggedVerbose(TAG, "IcmpRace success, url= " + url + ", rtt= " + rtt + "ms");
            RaceTcpResultEntity result = new RaceTcpResultEntity();
            result.setUrl(url);

            return result;
        } catch (TimeoutException e) {
            throw updateConnectError("20", "IcmpRace failed, ping timeout, url= " + url + ", e= " + e);
        } catch (ExecutionException e) {
            // 检查是否是任务被取消导致的异常
            Throwable cause = e.getCause();
            // Restores the current thread's interrupt status before the error is built with the
            // extra false argument.
            if (cause instanceof InterruptedException) {
                // 设置中断状态
                Thread.currentThread().interrupt();
                throw updateConnectError("20", "IcmpRace failed, task interrupted, url= " + url + ", e= " + cause, false);
            } else {
                throw updateConnectError("20", "IcmpRace failed, execution exception, url= " + url + ", e= " + cause);
            }
        } catch (CancellationException e) {
            // Thrown by get once cancel has cancelled pingFuture.
            throw updateConnectError("20", "IcmpRace failed, task cancelled, url= " + url, false);
        } catch (Exception e) {
            // An error built above is rethrown unchanged. Anything else, such as
            // UnknownHostException from getByName or InterruptedException while get is waiting, is
            // wrapped.
            if (e == failure) {
                throw e;
            }
            throw updateConnectError("20", "IcmpRace failed, exception occurred, url= " + url + ", e= " + e);
        } finally {
            // 确保线程池被正确关闭
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
            }
        }
    }

    /**
     * 辅助方法,用于在匿名内部类中检查取消标志
     */
    public static boolean isTaskCancelled(RaceTcpByPingTask task) {
        // Lets the anonymous Callable read the volatile flag through an explicit reference to the
        // outer task.
        return task.cancelled;
    }

    @Override
    public String getTag() {
        return url;
    }

    @Override
    public void cancel() {
        // Set first so that execute sees it at its next check, even when pingFuture or executor
        // does not exist yet.
        cancelled = true; // 设置取消标志
        Logger.logTaggedVerbose(TAG, "IcmpRace cancelled, url= " + url);
        // 取消ping任务
        if (pingFuture != null && !pingFuture.isDone()) {
            // Only a pending future is cancelled; cancel(true) interrupts the probe thread and
            // makes a waiting get throw CancellationException.
            pingFuture.cancel(true);
        }
        // 关闭线程池
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
    }

    @Override
    public List<RaceFailure> getFailureList() {
        // Shares the tcp failure list of the error entity that was passed in at construction.
        return connectError.getTcpFailure();
    }

    @Override
    public int getPriority() {
        return priority;
    }
}
