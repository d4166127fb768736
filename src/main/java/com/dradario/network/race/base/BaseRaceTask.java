/*
 * Gives each race task a fixed priority and a shared connection-error record. It turns a failure
 * into a RaceException that is logged and, unless asked not to, added to the subclass's failure
 * list, with the error type set on the shared record's error-code builder.
 */
package com.dradario.network.race.base;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.exception.RaceException;
import com.drasano.Logger;

import java.util.List;

/**
 * 赛马任务基类<br>
 * 负责优先级管理，执行逻辑由子类实现
 */
public abstract class BaseRaceTask<T> implements RaceTask<T> {

    /**
     * Uses the runtime subclass name, so each concrete task logs under its own tag.
     */
    protected final String TAG = "NetWork->" + this.getClass().getSimpleName();
    
    protected final int priority;
    protected final ConnectErrorEntity connectError;

    public BaseRaceTask(int priority, ConnectErrorEntity connectError) {
        this.priority = priority;
        this.connectError = connectError;
    }

    /**
     * Subclasses choose the list that updateConnectError appends failures to.
     */
    public abstract List<RaceFailure> getFailureList();
    
    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * 更新连接错误信息
     *
     * @param errorType 错误类型
     * @param errorDetail 错误详情
     * @return 创建的RaceException
     */
    public RaceException updateConnectError(String errorType, String errorDetail) {
        return updateConnectError(errorType, errorDetail, true);
    }

    /**
     * 更新连接错误信息
     *
     * @param errorType 错误类型
     * @param errorDetail 错误详情
     * @param addToFailures 是否添加到失败列表，默认为true
     * @return 创建的RaceException
     */
    public RaceException updateConnectError(String errorType, String errorDetail, boolean addToFailures) {
        // Only errorDetail becomes the message; errorType goes to the error-code builder instead.
        RaceException exception = new RaceException(errorDetail);
        Logger.logTaggedDebug(TAG, exception.getMessage());

        if (addToFailures) {
            RaceFailure raceFailure = new RaceFailure(getTag(), exception);
            // Locking on the shared connectError keeps the list append and the error-type update
            // together when several tasks that share it fail at once.
            synchronized (connectError) {
                getFailureList().add(raceFailure);
                connectError.getErrorCodeBuilder().withInitializationErrorType(errorType);
            }
        }

        return exception;
    }
}
