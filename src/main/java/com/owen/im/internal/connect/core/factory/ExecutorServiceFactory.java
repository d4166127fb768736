/*
 * Holds two thread pools, a primary and a secondary, that are created on demand, and submits tasks
 * to them. Both fields are public, so other code can also set or replace them directly. Each
 * create call first shuts down and clears the existing pool of that kind. Each shutdown sets the
 * field to null, so a later execute call builds a fresh one-thread pool.
 */
package com.owen.im.internal.connect.core.factory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工厂类
 * <p>
 * 管理IM SDK中使用的线程池，包括主线程池和次要线程池。
 * 负责线程池的创建、执行任务和关闭。
 * </p>
 */
public class ExecutorServiceFactory {

    /**
     * 主线程池，用于执行主要任务
     */
    public ExecutorService primaryExecutor;

    /**
     * 次要线程池，用于执行辅助任务
     */
    public ExecutorService secondaryExecutor;

    /**
     * 关闭所有线程池
     */
    public synchronized void shutdownAll() {
        // The primary pool is stopped before the secondary one; each shutdown catches and prints
        // its own error, so the second still runs.
        shutdownPrimary();
        shutdownSecondary();
    }

    /**
     * 关闭主线程池
     */
    public synchronized void shutdownPrimary() {
        if (primaryExecutor != null) {
            try {
                primaryExecutor.shutdownNow();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // The field is cleared in finally, so it is null even when shutdownNow throws, and
                // the execute methods can then recreate the pool.
                primaryExecutor = null;
            }
        }
    }

    /**
     * 关闭次要线程池
     */
    public synchronized void shutdownSecondary() {
        if (secondaryExecutor != null) {
            try {
                secondaryExecutor.shutdownNow();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                secondaryExecutor = null;
            }
        }
    }

    /**
     * 在主线程池中执行任务
     * 
     * @param runnable 要执行的任务
     */
    public void executePrimary(Runnable runnable) {
        // Each call discards any existing primary pool with shutdownNow, which interrupts a task
        // still running there and drops queued ones. The new task therefore runs on a brand-new
        // one-thread pool.
        if (primaryExecutor != null) {
            // 强制关闭线程池
            primaryExecutor.shutdownNow();
            primaryExecutor = null;
        }
        if (primaryExecutor == null) {
            // 创建主线程池
            createDefaultPrimaryPool();
        }
        
        primaryExecutor.execute(runnable);
    }

    /**
     * 在次要线程池中执行任务
     * 
     * @param runnable 要执行的任务
     */
    public void executeSecondary(Runnable runnable) {
        // Unlike the primary side, the secondary pool is reused across calls, so tasks queue
        // behind each other on its single default thread.
        if (secondaryExecutor == null) {
            // 创建次要线程池
            createDefaultSecondaryPool();
        }
        secondaryExecutor.execute(runnable);
    }

    /**
     * 创建默认的主线程池
     */
    public synchronized void createDefaultPrimaryPool() {
        createPrimaryPool(1);
    }

    /**
     * 创建指定大小的主线程池
     * 
     * @param nThreads 线程数量
     */
    public synchronized void createPrimaryPool(int nThreads) {
        shutdownPrimary();
        primaryExecutor = Executors.newFixedThreadPool(nThreads);
    }

    /**
     * 创建默认的次要线程池
     */
    public synchronized void createDefaultSecondaryPool() {
        createSecondaryPool(1);
    }

    /**
     * 创建指定大小的次要线程池
     * 
     * @param nThreads 线程数量
     */
    public synchronized void createSecondaryPool(int nThreads) {
        shutdownSecondary();
        secondaryExecutor = Executors.newFixedThreadPool(nThreads);
    }
}
