/*
 * Races the configured OSS buckets and returns the fastest RaceOssResultEntity, or returns null
 * after recording failures and error codes in the shared ConnectErrorEntity. raceOss builds tasks
 * from the navigation config, either TCP tasks or HTTP plus Netty tasks depending on useTcp, and
 * races them with a 15 second limit. If that round fails, a second round runs with the inner proxy
 * enabled. It is skipped when the current proxy is SOCKS5, or is HTTP while HTTP racing is in use.
 * Each exit sets the initialization sub-module from the DNS status: the winning bucket's type on
 * success, "0" otherwise. Each null return also sets error type "00".
 */
package com.welnetia.network.race;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.NavConfigEntity;
import com.dradario.network.entity.RaceOssResultEntity;
import com.dradario.network.proxy.ProxyConfig;
import com.dradario.network.proxy.ProxyManager;
import com.dradario.network.race.base.EnhancedRaceResult;
import com.dradario.network.race.base.RaceExecutor;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.race.base.RaceTask;
import com.dradario.network.util.Utils;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
* Oss的接口通道竞速
*/
public class RaceWithOss {

    public final String raceTag;
    /**
     * Decides which kinds of task are built and which executor tag is used; together with the
     * proxy type it also decides whether a retry happens.
     */
    public final boolean useTcp;
    public final NavConfigEntity navConfig;
    public final ConnectErrorEntity connectError;

    public RaceWithOss(String raceTag, boolean useTcp, NavConfigEntity navConfig,
                       ConnectErrorEntity connectError) {
        this.raceTag = raceTag;
        this.useTcp = useTcp;
        this.navConfig = navConfig;
        this.connectError = connectError;
    }

    public RaceOssResultEntity raceOss() {
        // Used as the executor tag; the retry round appends "_WithInnerProxy" to it.
        String httpRaceTag;
        if (useTcp) {
            httpRaceTag = "RaceOssByTcp";
        } else {
            httpRaceTag = "RaceOssByHttp";
        }
        // Cleared at the start so that a value left by an earlier attempt does not survive a
        // successful race.
        connectError.getErrorCodeBuilder().clearInitializationErrorType();

        Logger.logTagged("NetWork->RaceWithOss", "start race oss, useTcp= " + useTcp);
        // The first round always runs without the inner proxy.
        List<RaceTask<RaceOssResultEntity>> taskList = buildRaceTasks(false);
        // No buckets, or in TCP mode only buckets ending in ":8088", give an empty list; this ends
        // the race with no retry.
        if (taskList.isEmpty()) {
            Logger.logTagged("NetWork->RaceWithOss", "executeRace failed, race task is empty, " + "userInner= false, useTcp= " + useTcp);
            connectError.getOssFailure().add(new RaceFailure("NetWork->RaceWithOss", new RuntimeException("executeRace failed, " + "race task is empty, userInner= false, useTcp= " + useTcp)));
            // String concatenation: a DNS status of 1 yields the sub-module "10".
            connectError.getErrorCodeBuilder().withInitializationSubModule(navConfig.getDnsStatus() + "0")
                    .withInitializationErrorType("00");
            return null;
        }

        // 15 seconds for the whole round; the executor receives connectError's oss failure list,
        // the same list this method appends to.
        RaceExecutor<RaceOssResultEntity> raceExecutor = new RaceExecutor<>(httpRaceTag, taskList, 15, TimeUnit.SECONDS, connectError.getOssFailure());
        EnhancedRaceResult<RaceOssResultEntity> enhancedRaceResult = raceExecutor.executeRace();
        if (enhancedRaceResult.getFastestResult() != null) {
            Logger.logTagged("NetWork->RaceWithOss", "executeRace success, return result");
            // The sub-module combines the DNS status with the winning bucket's type.
            connectError.getErrorCodeBuilder().withInitializationSubModule(navConfig.getDnsStatus() + enhancedRaceResult.getFastestResult().getBucket().getBucketType());
            return enhancedRaceResult.getFastestResult();
        }

        Logger.logTagged("NetWork->RaceWithOss", "executeRace failed");
        connectError.getOssFailure().add(new RaceFailure("NetWork->RaceWithOss", new RuntimeException("executeRace failed, " + "all tasks is timeout, userInner= false, useTcp= " + useTcp + ", Metrics= " + Utils.formatTaskMetrics("NetWork->RaceWithOss", enhancedRaceResult.getMetrics()))));

        // 判断 currentProxy 的类型, 如果为 socks5 或者为 http 且使用 http 请求时，不需要重试
        ProxyConfig currentConfig = ProxyManager.getInstance().getCurrentConfig();
        Logger.logTagged("NetWork->RaceWithOss", "check current proxy, proxy type= " + currentConfig.type + ", useTcp= " + useTcp);
        // After a failed first round: a SOCKS5 proxy returns null, an HTTP proxy with HTTP racing
        // returns null, and an HTTP proxy with TCP racing or any other proxy type goes on to the
        // retry.
        if (ProxyManager.ProxyType.SOCKS5 == currentConfig.type) {
            Logger.logTagged("NetWork->RaceWithOss", "current proxy type is socks5, do not need retry, return null");
            connectError.getErrorCodeBuilder().withInitializationSubModule(navConfig.getDnsStatus() + "0")
                    .withInitializationErrorType("00");
            return null;
        }
        if (ProxyManager.ProxyType.HTTP == currentConfig.type && !useTcp) {
            Logger.logTagged("NetWork->RaceWithOss", "current proxy type is http, useTcp is false, do not need retry, return null");
            connectError.getErrorCodeBuilder().withInitializationSubModule(navConfig.getDnsStatus() + "0")
                    .withInitializationErrorType("00");
            return null;
        }

        // 如果失败，使用 innerProxy 重试
        Logger.logTagged("NetWork->RaceWithOss", "retry race oss with inner proxy");
        // Same buckets and priorities as the first round; only the inner proxy flag on each task
        // differs.
        taskList = buildRaceTasks(true);
        if (taskList.isEmpty()) {
            Logger.logTagged("NetWork->RaceWithOss", "executeRace failed, race task is empty, " + "userInner= true, useTcp= " + useTcp);
            connectError.getOssFailure().add(new RaceFailure("NetWork->RaceWithOss", new RuntimeException("executeRace failed, " + "race task is empty, userInner= true, useTcp= " + useTcp)));
            connectError.getErrorCodeBuilder().withInitializationSubModule(navConfig.getDnsStatus() + "0")
                    .withInitializationErrorType("00");
            return null;
        }
        // By now the oss failure list holds entries from both rounds.
        RaceExecutor<RaceOssResultEntity> raceExecutor2 = new RaceExecutor<>(httpRaceTag + "_WithInnerProxy", taskList, 15, TimeUnit.SECONDS, connectError.getOssFailure());
        EnhancedRaceResult<RaceOssResultEntity> enhancedRaceResult2 = raceExecutor2.executeRace();
        if (enhancedRaceResult2.getFastestResult() != null) {
            Logger.logTagged("NetWork->RaceWithOss", "executeRace with inner proxy success, return result");
            connectError.getErrorCodeBuilder().withInitializationSubModule(navConfig.getDnsStatus() + enhancedRaceResult2.getFastestResult().getBucket().getBucketType());
            return enhancedRaceResult2.getFastestResult();
        }

        Logger.logTagged("NetWork->RaceWithOss", "executeRace with inner proxy failed, return null");
        connectError.getOssFailure().add(new RaceFailure("NetWork->RaceWithOss", new RuntimeException("executeRace failed, " + "all tasks is timeout, userInner= true, useTcp= " + useTcp + ", Metrics= " + Utils.formatTaskMetrics("NetWork->RaceWithOss", enhancedRaceResult2.getMetrics()))));
        connectError.getErrorCodeBuilder().withInitializationSubModule(navConfig.getDnsStatus() + "0")
                .withInitializationErrorType("00");
        return null;
    }

    /**
     * TCP mode ignores the AWS list and gives main, back and inner buckets priorities 3, 2 and 1.
     * HTTP mode uses all four lists with priorities 4, 3, 2 and 1.
     */
    public final List<RaceTask<RaceOssResultEntity>> buildRaceTasks(boolean useInnerProxy) {
        List<RaceTask<RaceOssResultEntity>> task = new ArrayList<>();
        if (useTcp) {
            for (NavConfigEntity.NavBucket bucket : navConfig.getMainList()) {
                // Example: main buckets "a:8088" and "b:443" produce one TCP task, for b.
                if (bucket.getUrl().endsWith(":8088")) {
                    continue;
                }
                task.add(new RaceOssByTcpTask(raceTag, bucket, useInnerProxy, 3, connectError));
            }
            for (NavConfigEntity.NavBucket bucket : navConfig.getBackList()) {
                if (bucket.getUrl().endsWith(":8088")) {
                    continue;
                }
                task.add(new RaceOssByTcpTask(raceTag, bucket, useInnerProxy, 2, connectError));
            }
            for (NavConfigEntity.NavBucket bucket : navConfig.getInnerList()) {
                if (bucket.getUrl().endsWith(":8088")) {
                    continue;
                }
                task.add(new RaceOssByTcpTask(raceTag, bucket, useInnerProxy, 1, connectError));
            }
        } else {
            // Two tasks per bucket with the same priority, one RaceOssByHttpTask and one
            // RaceOssByNettyTask; two main buckets and one AWS bucket give six tasks.
            for (NavConfigEntity.NavBucket bucket : navConfig.getMainList()) {
                task.add(new RaceOssByHttpTask(raceTag, bucket, useInnerProxy, 4, connectError));
                task.add(new RaceOssByNettyTask(raceTag, bucket, useInnerProxy, 4, connectError));
            }
            for (NavConfigEntity.NavBucket bucket : navConfig.getBackList()) {
                task.add(new RaceOssByHttpTask(raceTag, bucket, useInnerProxy, 3, connectError));
                task.add(new RaceOssByNettyTask(raceTag, bucket, useInnerProxy, 3, connectError));
            }
            for (NavConfigEntity.NavBucket bucket : navConfig.getInnerList()) {
                task.add(new RaceOssByHttpTask(raceTag, bucket, useInnerProxy, 2, connectError));
                task.add(new RaceOssByNettyTask(raceTag, bucket, useInnerProxy, 2, connectError));
            }
            // The AWS list is raced only in HTTP mode, at the lowest priority, 1.
            for (NavConfigEntity.NavBucket bucket : navConfig.getAwsList()) {
                task.add(new RaceOssByHttpTask(raceTag, bucket, useInnerProxy, 1, connectError));
                task.add(new RaceOssByNettyTask(raceTag, bucket, useInnerProxy, 1, connectError));
            }
        }
        return task;
    }
}
