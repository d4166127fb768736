/*
 * Hands out four process-wide executors, each created on first use: a five-thread common pool, a
 * single-thread conversation pool, and ten-thread group and IO pools. Each getter uses
 * double-checked locking on ThreadManager.class. Each pool object builds its ThreadPoolExecutor
 * only on its first execute call, under the pool's own lock. All the executors use an unbounded
 * LinkedBlockingQueue, so work beyond the core threads waits in the queue rather than adding
 * threads.
 */
package com.owen.im.manager;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Desc   : 线程管理
 */
public class ThreadManager {
    public static ThreadPool commonThreadPool;
    public static IOThreadPool ioThreadPool;
    public static GroupThreadPool groupThreadPool;
    public static ThreadPool conversationPool;

    /**
     * Lazily creates the shared common pool. All four getters lock on ThreadManager.class.
     */
    public static ThreadPool getCommonThreadPool() {
        if (commonThreadPool == null) {
            synchronized (ThreadManager.class) {
                if (commonThreadPool == null) {
                    commonThreadPool = new ThreadPool(5, 5, 1);
                }
            }
        }
        return commonThreadPool;
    }

    /**
     * One thread, so a conversation's tasks (its creation, its deletion) run in the order given.
     */
    public static ThreadPool getConversationPool() {
        if (conversationPool == null) {
            synchronized (ThreadManager.class) {
                if (conversationPool == null) {
                    conversationPool = new ThreadPool(1, 1, 1);
                }
            }
        }
        return conversationPool;
    }

    /**
     * Ten core threads, so tasks submitted here may run concurrently and finish in any order
     * relative to each other.
     */
    public static GroupThreadPool getGroupThreadPool() {
        if (groupThreadPool == null) {
            synchronized (ThreadManager.class) {
                if (groupThreadPool == null) {
                    groupThreadPool = new GroupThreadPool(10, 10, 1);
                }
            }
        }
        return groupThreadPool;
    }

    /**
     * Same sizing as the group pool but a separate executor, so blocking IO work queued here
     * doesn't hold up group tasks.
     */
    public static IOThreadPool getIOThreadPool() {
        if (ioThreadPool == null) {
            synchronized (ThreadManager.class) {
                if (ioThreadPool == null) {
                    ioThreadPool = new IOThreadPool(10, 10, 1);
                }
            }
        }
        return ioThreadPool;
    }

    /**
     * Holds the sizing given by a getter and wraps the executor; the constructor is private, so
     * instances come only from ThreadManager's getters.
     */
    public static class ThreadPool {
        public ThreadPoolExecutor executor;
        public int corePoolSize;//核心线程数
        public int maxPoolSize;//最大线程数
        public long keepAliveTime;//保持时间

        private ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;

        }

        //主线程 发送任务，子线程执行
        public synchronized void execute(Runnable runnable) {
            // Created here rather than in the constructor, so no threads exist until the first
            // task arrives; the method is synchronized, so two first callers can't each build an
            // executor.
            if (executor == null) {
                // ThreadPoolExecutor adds threads above corePoolSize only when the queue is full,
                // which this unbounded queue practically never is, so maxPoolSize has no effect.
                // keepAliveTime applies only to threads above core, so core threads stay alive.
                // AbortPolicy throws RejectedExecutionException back to the caller of execute, for
                // example after shutdown.
                executor = new ThreadPoolExecutor(
                        corePoolSize, //核心线程数
                        maxPoolSize,//最大线程数
                        keepAliveTime,//保持活跃
                        TimeUnit.SECONDS,//保持时间的单位
                        new LinkedBlockingQueue<>(),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());//拒绝策略
            }
            executor.execute(runnable);
            //格式化当前线程池的状态
            int activeCount = executor.getActiveCount();
            long completedTaskCount = executor.getCompletedTaskCount();
            long taskCount = executor.getTaskCount();
            int queueSize = executor.getQueue().size();
            String log = String.format("当前线程池状态， 【taskCount: %s】 【activeCount: %s】 【completedTaskCount：%s】 【queueSize:%s】 [run:%s]",
                    taskCount, activeCount, completedTaskCount, queueSize, runnable);
        }
    }


    /**
     * Same lazy, synchronized executor setup as ThreadPool, kept as a distinct type for the IO
     * pool.
     */
    public static class IOThreadPool {


        public ThreadPoolExecutor executor;
        public int corePoolSize;//核心线程数
        public int maxPoolSize;//最大线程数
        public long keepAliveTime;//保持时间

        private IOThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {

            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;

        }

        //主线程 发送任务，子线程执行
        public synchronized void execute(Runnable runnable) {

            // Built on first use under this object's lock; with the unbounded queue, at most ten
            // threads run and the rest of the tasks wait in FIFO order.
            if (executor == null) {
                executor = new ThreadPoolExecutor(
                        corePoolSize, //核心线程数
                        maxPoolSize,//最大线程数
                        keepAliveTime,//保持活跃
                        TimeUnit.SECONDS,//保持时间的单位
                        new LinkedBlockingQueue<>(),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());//拒绝策略
            }
            executor.execute(runnable);
            //格式化当前线程池的状态
            int activeCount = executor.getActiveCount();
            long completedTaskCount = executor.getCompletedTaskCount();
            long taskCount = executor.getTaskCount();
            int queueSize = executor.getQueue().size();
            String log = String.format("IO===========当前线程池状态， 【taskCount: %s】 【activeCount: %s】 【completedTaskCount：%s】 【queueSize:%s】 [run:%s]",
                    taskCount, activeCount, completedTaskCount, queueSize, runnable);
        }
    }


    /**
     * Same lazy setup again, used for the group pool; it has no behavior beyond what ThreadPool
     * does.
     */
    public static class GroupThreadPool {


        public ThreadPoolExecutor executor;
        public int corePoolSize;//核心线程数
        public int maxPoolSize;//最大线程数
        public long keepAliveTime;//保持时间

        private GroupThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {

            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;

        }

        //主线程 发送任务，子线程执行
        public synchronized void execute(Runnable runnable) {

            // The first call builds the executor with ten core threads; later calls reuse it,
            // since nothing here resets executor.
            if (executor == null) {
                executor = new ThreadPoolExecutor(
                        corePoolSize, //核心线程数
                        maxPoolSize,//最大线程数
                        keepAliveTime,//保持活跃
                        TimeUnit.SECONDS,//保持时间的单位
                        new LinkedBlockingQueue<>(),
                        Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());//拒绝策略
            }
            executor.execute(runnable);
            //格式化当前线程池的状态
            int activeCount = executor.getActiveCount();
            long completedTaskCount = executor.getCompletedTaskCount();
            long taskCount = executor.getTaskCount();
            int queueSize = executor.getQueue().size();
            String log = String.format("IO===========当前线程池状态， 【taskCount: %s】 【activeCount: %s】 【completedTaskCount：%s】 【queueSize:%s】 [run:%s]",
                    taskCount, activeCount, completedTaskCount, queueSize, runnable);
        }
    }
}
