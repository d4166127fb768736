/*
 * Races HTTP endpoints from an OSS result and returns the fastest RaceHttpResultEntity, or returns
 * null with failures recorded in the shared ConnectErrorEntity. raceHttp first loads the remote
 * certificate. It then turns the DNS and IP node lists into NetRaceEntity objects, groups them by
 * sort value and races one group at a time in ascending sort order, each through a RaceExecutor
 * with a 10 second limit. The first group that yields a fastest result wins and gets the full list
 * of candidate urls attached, while a failed group only adds a failure and lets the next group
 * run. Whenever null is returned, the initialization error type is set to "10".
 */
package com.welnetia.network.race;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.NetRaceEntity;
import com.dradario.network.entity.RaceHttpResultEntity;
import com.dradario.network.entity.RaceOssResultEntity;
import com.dradario.network.https.HttpsManager;
import com.dradario.network.race.RaceHttpTask;
import com.dradario.network.race.base.EnhancedRaceResult;
import com.dradario.network.race.base.RaceExecutor;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.race.base.RaceTask;
import com.dradario.network.util.Utils;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
* Http通道竞速
*/
public class RaceWithHttp {

    public final String raceTag;
    public final RaceOssResultEntity ossResult;
    public final ConnectErrorEntity connectError;

    public RaceWithHttp(String raceTag, RaceOssResultEntity ossResult, ConnectErrorEntity connectError) {
        this.raceTag = raceTag;
        this.ossResult = ossResult;
        this.connectError = connectError;
    }

    public RaceHttpResultEntity raceHttp() {
        // Clears any error type left by an earlier attempt, so only this run's outcome sets it.
        connectError.getErrorCodeBuilder().clearInitializationErrorType();
        try {
            HttpsManager.getInstance().initRemoteCertificate();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logTaggedDebug("NetWork->RaceWithHttp", "initRemoteCertificate failed, e= " + e);
            // A certificate failure ends the race before any endpoint is tried.
            connectError.getHttpFailure().add(new RaceFailure("RaceWithHttp",
                    new IllegalArgumentException("initRemoteCertificate failed", e)));
            connectError.getErrorCodeBuilder().withInitializationErrorType("10");
            return null;
        }

        List<NetRaceEntity> ipList = buildRaceEntities(ossResult.getEndpoints().getHttp());
        // Collects every candidate url across all groups, DNS nodes before IP nodes, to attach to
        // whichever result wins.
        List<String> ipStrList = new ArrayList<>();
        for (NetRaceEntity raceEntity : ipList) {
            ipStrList.add(raceEntity.getUrl());
        }

        // Example: sorts 2, 1, 2 give [[the sort 1 node], [both sort 2 nodes]], so the sort 1 node
        // races alone first.
        List<List<NetRaceEntity>> sortGroups = groupBySort(ipList);
        List<RaceTask<RaceHttpResultEntity>> raceTaskList = new ArrayList<>();
        for (List<NetRaceEntity> value : sortGroups) {
            // One list is reused for every group; it is cleared only after the previous group's
            // race has returned.
            raceTaskList.clear();
            for (NetRaceEntity entity : value) {
                // Every task gets the same priority, 1.
                raceTaskList.add(new RaceHttpTask(raceTag, entity, 1, connectError));
            }

            if (raceTaskList.isEmpty()) {
                Logger.logTagged("NetWork->RaceWithHttp", "executeRace failed, race task is empty");
                connectError.getHttpFailure().add(new RaceFailure("NetWork->RaceWithHttp",
                        new RuntimeException("executeRace failed, race task is empty")));
                continue;
            }

            RaceExecutor<RaceHttpResultEntity> raceExecutor = new RaceExecutor<>("HttpRace",
                    raceTaskList, 10, TimeUnit.SECONDS, connectError.getHttpFailure());
            EnhancedRaceResult<RaceHttpResultEntity> enhancedRaceResult = raceExecutor.executeRace();
            if (enhancedRaceResult.getFastestResult() != null) {
                // The winner carries all candidate urls, not only those from its own group.
                enhancedRaceResult.getFastestResult().setUrlList(ipStrList);
                return enhancedRaceResult.getFastestResult();
            }
            connectError.getHttpFailure().add(new RaceFailure("NetWork->RaceWithHttp",
                    new RuntimeException("executeRace failed, all tasks are timeout. Metrics= "
                            + Utils.formatTaskMetrics("NetWork->RaceWithHttp", enhancedRaceResult.getMetrics()))));
        }
        // No groups means the DNS and IP lists were both null or empty.
        if (sortGroups.isEmpty()) {
            Logger.logTaggedDebug("NetWork->RaceWithHttp", "http list is empty");
            connectError.getHttpFailure().add(new RaceFailure("RaceWithHttp",
                    new IllegalArgumentException("http list is empty")));
        }
        // Reached when every group failed or there were none; the certificate failure path sets
        // the same type.
        connectError.getErrorCodeBuilder().withInitializationErrorType("10");
        return null;
    }

    // 按sort分组,并按sort升序返回各组节点
    public final List<List<NetRaceEntity>> groupBySort(List<NetRaceEntity> list) {
        // groupingBy throws NullPointerException on a null sort, and comparingByKey needs sort
        // values that are Comparable. Each group keeps the input order, so DNS nodes come before
        // IP nodes.
        return list.stream().collect(Collectors.groupingBy(NetRaceEntity::getSort))
                .entrySet().stream().sorted(Map.Entry.comparingByKey())
                .map(Map.Entry::getValue).collect(Collectors.toList());
    }

    /**
     * Each NodeInfo becomes a NetRaceEntity tagged "dns" or "ip" with its ip and sort. A null or
     * empty list adds nothing, and all DNS nodes come before all IP nodes in the result.
     */
    public final List<NetRaceEntity> buildRaceEntities(RaceOssResultEntity.EndpointBean endpointBean) {
        List<NetRaceEntity> raceEntityList = new ArrayList<>();

        // 处理 DNS 列表
        List<RaceOssResultEntity.NodeInfo> dnsList = endpointBean.getDnsList();
        if (dnsList != null && !dnsList.isEmpty()) {
            for (RaceOssResultEntity.NodeInfo node : dnsList) {
                NetRaceEntity entity = new NetRaceEntity(node.getIp(), "dns", node.getSort());
                raceEntityList.add(entity);
            }
        }
        // 处理 IP 列表
        List<RaceOssResultEntity.NodeInfo> ipList = endpointBean.getIpList();
        if (ipList != null && !ipList.isEmpty()) {
            for (RaceOssResultEntity.NodeInfo node : ipList) {
                NetRaceEntity entity = new NetRaceEntity(node.getIp(), "ip", node.getSort());
                raceEntityList.add(entity);
            }
        }

        return raceEntityList;
    }
}
