/*
 * Runs RaceTasks concurrently on a fixed pool with one thread per processor, whose queue hands out
 * higher-priority tasks first. executeRace stops at the first success: that result wins and the
 * other tasks are cancelled. The caller waits for that win, for every task to fail, or for the
 * timeout. executeAllWithCallback instead lets every task finish, reports each one through a
 * TaskCallback, and offers a Cancellable handle. Both calls shut the pool down when they end, so
 * each instance runs a single race.
 */
package com.dradario.network.race.base;

import com.dradario.network.exception.RaceException;
import com.dradario.network.proxy.ThreadLocalAuthenticator;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

public class RaceExecutor<T> {
    private final String tag;
    private final List<RaceTask<T>> tasks;
    private final long timeout;
    private final TimeUnit timeUnit;
    private final ExecutorService priorityThreadPool;
    private final List<RaceFailure> raceFailures;
    /**
     * Start time in ms per task tag, set as each task begins running; tasks that share a tag
     * overwrite each other's entry.
     */
    private final Map<String, Long> taskStartTimes = new ConcurrentHashMap<>();

    public RaceExecutor(String tag, List<? extends RaceTask<T>> tasks, long timeout, TimeUnit timeUnit, List<RaceFailure> raceFailures) {
        this.tag = "NetWork->" + tag;
        // 按优先级降序排序
        this.tasks = tasks.stream().<RaceTask<T>>map(task -> task)
                .sorted((t1, t2) -> Integer.compare(t2.getPriority(), t1.getPriority()))
                .collect(Collectors.toList());

        // Core and maximum sizes are equal and keep-alive is zero, so the pool is fixed. With 4
        // processors and 6 tasks, the first 4 submissions start threads directly and the other 2
        // wait in the priority queue.
        int processors = Runtime.getRuntime().availableProcessors();
        // 创建优先级线程池
        this.priorityThreadPool = new ThreadPoolExecutor(
                processors,
                processors,
                0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(tasks.size(), (r1, r2) -> {
                    // The comparator casts every queued Runnable, so only PriorityFuture instances
                    // may be submitted to this pool.
                    PriorityFuture<?> f1 = (PriorityFuture<?>) r1;
                    PriorityFuture<?> f2 = (PriorityFuture<?>) r2;
                    // Arguments are reversed, so the higher priority sorts to the head: priority 5
                    // runs before priority 1.
                    return Integer.compare(f2.task.getPriority(), f1.task.getPriority());
                })
        );

        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.raceFailures = raceFailures;
    }

    /**
     * Cancels every task except the winner, whether or not it has started.
     */
    private void cancelOtherTasks(RaceTask<T> winner) {
        tasks.forEach(task -> cancelIfNotSame(winner, task));
    }

    // 取消除获胜任务以外的任务
    public static <T> void cancelIfNotSame(RaceTask<T> winner, RaceTask<T> task) {
        // Reference identity, so two distinct tasks with equal tags or priorities are both still
        // cancelled.
        if (task != winner) {
            task.cancel();
        }
    }

    /**
     * A FutureTask that keeps its RaceTask so the queue comparator can read the priority.
     */
    public static class PriorityFuture<T> extends FutureTask<Void> {
        final RaceTask<T> task;

        public PriorityFuture(Runnable runnable, Void result, RaceTask<T> task) {
            super(runnable, result);
            this.task = task;
        }
    }

    // 为任务创建带优先级的 Future
    public static <T> PriorityFuture<T> newPriorityFuture(
            RaceExecutor<T> executor,
            Map<String, TaskMetrics> metrics,
            AtomicBoolean success,
            AtomicReference<T> fastestResultRef,
            CountDownLatch latch,
            List<RaceFailure> raceFailures,
            RaceTask<T> task) {

        // The task body records its metrics, then either claims the win or records the failure and
        // releases the latch once every task has failed.
        Runnable runnable = () -> {
            long start = System.currentTimeMillis();
            executor.taskStartTimes.put(task.getTag(), start);
            try {
                T result = task.execute();
                long cost = System.currentTimeMillis() - start;

                // 先记录指标
                metrics.put(task.getTag(), new TaskMetrics(task.getTag(), cost, true));

                // 尝试设置获胜结果
                if (success.compareAndSet(false, true)) {
                    fastestResultRef.set(result);
                    // The losers are cancelled before the latch is released, so the caller wakes
                    // up after the cancel calls have been issued.
                    executor.cancelOtherTasks(task);
                    // 通知获胜
                    latch.countDown();
                }
            } catch (Exception e) {
                // Clears the thread-local proxy configuration on this pool thread, which may run
                // another queued task next.
                ThreadLocalAuthenticator.clearThreadProxyConfig();
                long cost = System.currentTimeMillis() - start;
                metrics.put(task.getTag(), new TaskMetrics(task.getTag(), cost, false));

                // This is the per-race list; updateConnectError below writes to the separate list
                // passed to the constructor.
                raceFailures.add(new RaceFailure(task.getTag(), e));
                // 记录更新异常信息
                executor.updateConnectError(task.getTag(), e);

                // 所有任务都失败时结束等待
                if (raceFailures.size() == executor.tasks.size()) {
                    latch.countDown();
                }
            }
        };

        return new PriorityFuture<>(runnable, null, task);
    }

    /**
     * Passing true interrupts the thread if the future is already running.
     */
    public static void cancelPriorityFuture(PriorityFuture<?> future) {
        future.cancel(true);
    }

    /**
     * Appends non-RaceException failures to the constructor's list. The lock is there because
     * several pool threads may fail at once.
     */
    private void updateConnectError(String taskTag, Exception e) {
        if (e instanceof RaceException) {
            return; // RaceException 已经更新过 connectError，不需要重复记录
        }

        Logger.logTaggedDebug(tag, e.getMessage());
        RaceFailure raceFailure = new RaceFailure(taskTag, e);
        synchronized (raceFailures) {
            raceFailures.add(raceFailure);
        }
    }

    public EnhancedRaceResult<T> executeRace() {
        AtomicReference<T> fastestResult = new AtomicReference<>();
        AtomicBoolean success = new AtomicBoolean(false);
        // The list is synchronized because pool threads add to it concurrently.
        List<RaceFailure> raceFailures = Collections.synchronizedList(new ArrayList<>());
        Map<String, TaskMetrics> metrics = new ConcurrentHashMap<>();
        // A count of one, released either by the first success or by the last failure.
        CountDownLatch latch = new CountDownLatch(1);

        // 创建所有任务
        List<PriorityFuture<T>> futures = tasks.stream()
                .map(task -> newPriorityFuture(this, metrics, success, fastestResult, latch, raceFailures, task))
                .collect(Collectors.toList());

        // 提交所有任务
        futures.forEach(new ExecutorSubmitConsumer(priorityThreadPool));

        try {
            // On timeout a GlobalTimeout entry is added, so the failure list can hold one more
            // entry than there are tasks.
            if (!latch.await(timeout, timeUnit)) {
                // 超时处理
                raceFailures.add(new RaceFailure("GlobalTimeout", new TimeoutException()));
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared; the result is still built from
            // whatever has finished.
            Thread.currentThread().interrupt();
        } finally {
            futures.forEach(new PriorityFutureConsumer());
            // Interrupts running workers and drops queued futures; after this the executor rejects
            // new submissions.
            priorityThreadPool.shutdownNow();
        }

        // Metrics are copied into a new list; the fastest result is null if no task won in time.
        return new EnhancedRaceResult<T>(fastestResult.get(), raceFailures, new ArrayList<>(metrics.values()));
    }

    /**
     * 运行中的竞速句柄，用于从外部取消
     */
    public interface Cancellable {
        void cancel();
    }

    /**
     * 每个任务完成/失败时回调，全部结束后回调 onAllComplete
     */
    public interface TaskCallback<T> {
        void onTaskComplete(RaceTask<T> task, T result, long duration);

        void onTaskFailed(RaceTask<T> task, Exception e, long duration);

        void onAllComplete(EnhancedRaceResult<T> result);
    }

    /**
     * 任务失败是否因超时：耗时达到竞速时限，或异常本身是超时
     */
    public boolean isTimeout(Exception e, long duration) {
        // A null exception leaves only the duration test. With a 10-second timeout, a duration of
        // 10000 ms counts as a timeout even for a non-timeout exception.
        Throwable cause = e == null ? null : e.getCause();
        return duration >= timeUnit.toMillis(timeout)
                || e instanceof TimeoutException || e instanceof java.net.SocketTimeoutException
                || cause instanceof TimeoutException || cause instanceof java.net.SocketTimeoutException;
    }

    /**
     * 执行全部任务（不因首个成功而取消其他任务），逐个回调结果；阻塞到全部结束、超时或被取消。
     * 句柄写入 cancellable[0]，供外部取消。
     */
    public void executeAllWithCallback(TaskCallback<T> callback, Cancellable[] cancellable) {
        AtomicReference<T> fastestResult = new AtomicReference<>();
        List<RaceFailure> raceFailures = Collections.synchronizedList(new ArrayList<>());
        Map<String, TaskMetrics> metrics = new ConcurrentHashMap<>();
        // Counts down once per task in the finally block, so await returns when all tasks have
        // ended.
        CountDownLatch latch = new CountDownLatch(tasks.size());

        List<PriorityFuture<T>> futures = tasks.stream().map(task -> new PriorityFuture<T>(() -> {
            long start = System.currentTimeMillis();
            taskStartTimes.put(task.getTag(), start);
            try {
                T result = task.execute();
                long cost = System.currentTimeMillis() - start;
                metrics.put(task.getTag(), new TaskMetrics(task.getTag(), cost, true));
                // Keeps the first non-null result; later successes reach only the callback.
                fastestResult.compareAndSet(null, result);
                // Callbacks run on pool threads, possibly at the same time. An exception thrown
                // here falls into the catch block, so the same task is also reported through
                // onTaskFailed with a failed metric.
                callback.onTaskComplete(task, result, cost);
            } catch (Exception e) {
                long cost = System.currentTimeMillis() - start;
                metrics.put(task.getTag(), new TaskMetrics(task.getTag(), cost, false));
                raceFailures.add(new RaceFailure(task.getTag(), e));
                updateConnectError(task.getTag(), e);
                callback.onTaskFailed(task, e, cost);
            } finally {
                latch.countDown();
            }
        }, null, task)).collect(Collectors.toList());

        // Cancels the tasks and futures, stops the pool and drains the latch, so a waiting caller
        // returns at once when another thread cancels. It also runs in the finally block, so it
        // can run twice.
        Cancellable handle = new Cancellable() {
            @Override
            public void cancel() {
                tasks.forEach(RaceTask::cancel);
                futures.forEach(new PriorityFutureConsumerAlt());
                priorityThreadPool.shutdownNow();
                while (latch.getCount() > 0) {
                    latch.countDown();
                }
            }
        };
        // The handle is stored before any task is submitted, so another thread can cancel the race
        // as soon as it starts.
        if (cancellable != null) {
            cancellable[0] = handle;
        }

        futures.forEach(new ExecutorSubmitConsumer(priorityThreadPool));

        try {
            if (!latch.await(timeout, timeUnit)) {
                raceFailures.add(new RaceFailure("GlobalTimeout", new TimeoutException()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            // Runs even after a normal finish, which shuts the pool down.
            handle.cancel();
        }

        // Called on the calling thread after timeout, interruption or cancellation too, with
        // whatever results have been gathered.
        callback.onAllComplete(new EnhancedRaceResult<T>(fastestResult.get(), raceFailures, new ArrayList<>(metrics.values())));
    }
}
