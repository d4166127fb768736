package com.dradario.network.race.base;

/**
 * 赛马任务接口
 *
 * @param <T> 任务结果类型
 */
public interface RaceTask<T> {
    int getPriority();

    String getTag();

    /**
     * A thrown exception counts as failure. Any return counts as success, even null.
     */
    T execute() throws Exception;

    /**
     * Called on losing tasks from the winner's thread while they may still be running.
     */
    void cancel();
}
