/*
 * Picks a TCP endpoint by racing ping tasks one group at a time. Endpoints from ossResult's DNS
 * and IP lists become NetRaceEntity values, grouped by a sort key and tried in ascending key
 * order. The tasks in each group race for up to 10 seconds, and the first winning result, stamped
 * with every endpoint URL, is returned. Failures collect on connectError's TCP failure list; if no
 * group wins, the initialization error type is set to "20" and null is returned.
 */
package com.welnetia.network.race;

import android.annotation.SuppressLint;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.NetRaceEntity;
import com.dradario.network.entity.RaceOssResultEntity;
import com.dradario.network.entity.RaceTcpResultEntity;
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

import unnamed.NetRaceSortKeyFunction;
import unnamed.NetRaceGroupToListFunction;

public class RaceWithTcp {

    private static final String TAG = "NetWork->RaceWithTcp";

    public final String host;

    public final RaceOssResultEntity ossResult;

    public final ConnectErrorEntity connectError;

    public RaceWithTcp(String host, RaceOssResultEntity ossResult, ConnectErrorEntity connectError) {
        this.host = host;
        this.ossResult = ossResult;
        this.connectError = connectError;
    }

    public RaceTcpResultEntity fetchTcpResult() {
        // 清空连接错误类型的初始化错误类型
        connectError.getErrorCodeBuilder().clearInitializationErrorType();

        List<NetRaceEntity> tcpEntityList = toNetRaceEntities(ossResult.getEndpoints().getTcp());
        // Holds the URLs of every endpoint across all groups, not only the winning group's, and is
        // attached to the winning result.
        List<String> tcpList = new ArrayList<>();
        for (NetRaceEntity netRaceEntity : tcpEntityList) {
            tcpList.add(netRaceEntity.getUrl());
        }

        List<List<NetRaceEntity>> tcpGroupList = groupByKey(tcpEntityList);

        // 赛马任务列表以便复用
        List<RaceTask<RaceTcpResultEntity>> tasks = new ArrayList<>();
        for (List<NetRaceEntity> group : tcpGroupList) {
            tasks.clear();
            for (NetRaceEntity entity : group) {
                // Every task gets priority 1, so priority does not order the tasks within a group.
                tasks.add(new RaceTcpByPingTask(host, entity.getUrl(), 1, connectError));
            }
            if (tasks.isEmpty()) {
                Logger.logTagged(TAG, "executeRace failed, race task is empty");
                connectError.getTcpFailure().add(new RaceFailure(TAG, new RuntimeException("executeRace failed, race task is empty")));
                continue;
            }
            // A new executor per group, since each executeRace shuts its pool down. If all 3
            // groups fail, the call can block for about 30 seconds.
            EnhancedRaceResult<RaceTcpResultEntity> raceResult = new RaceExecutor<>("TcpRace", tasks, 10, TimeUnit.SECONDS, connectError.getTcpFailure()).executeRace();
            // The first group that produces a result ends the loop; later groups are never tried.
            if (raceResult.getFastestResult() != null) {
                raceResult.getFastestResult().setUrlList(tcpList);
                return raceResult.getFastestResult();
            } else {
                // Task metrics are included in the message, so the recorded failure shows how long
                // each task ran.
                String eMsg = "executeRace failed, all tasks are timeout. Metrics= " + Utils.formatTaskMetrics(TAG, raceResult.getMetrics());
                connectError.getTcpFailure().add(new RaceFailure(TAG, new RuntimeException(eMsg)));
            }
        }
        
        // With no endpoints the loop never runs, so this records the reason explicitly.
        if (tcpGroupList.isEmpty()) {
            Logger.logTaggedDebug(TAG, "tcp list is empty");
            connectError.getTcpFailure().add(new RaceFailure("RaceWithTcp", new IllegalArgumentException("tcp list is empty")));
        }

        // 记录初始化错误类型
        connectError.getErrorCodeBuilder().withInitializationErrorType("20");
        return null;
    }

    @SuppressLint("NewApi")
    public final List<List<NetRaceEntity>> groupByKey(List<NetRaceEntity> list) {
        return list.stream()
                .collect(Collectors.groupingBy(new NetRaceSortKeyFunction()))
                .entrySet()
                .stream()
                .sorted(Map.Entry.comparingByKey()) // 按key从小到大排序
                .map(new NetRaceGroupToListFunction())
                .collect(Collectors.toList());
    }

    /**
     * DNS entries come before IP entries, each marked "dns" or "ip" with its sort value. A null or
     * empty list is skipped, but a null endpointBean throws NullPointerException.
     */
    public final List<NetRaceEntity> toNetRaceEntities(RaceOssResultEntity.EndpointBean endpointBean) {
        List<NetRaceEntity> netList = new ArrayList<>();

        List<RaceOssResultEntity.NodeInfo> dnsList = endpointBean.getDnsList();
        if (dnsList != null && !dnsList.isEmpty()) {
            for (RaceOssResultEntity.NodeInfo nodeInfo : dnsList) {
                netList.add(new NetRaceEntity(nodeInfo.getIp(), "dns", nodeInfo.getSort()));
            }
        }

        List<RaceOssResultEntity.NodeInfo> ipList = endpointBean.getIpList();
        if (ipList != null && !ipList.isEmpty()) {
            for (RaceOssResultEntity.NodeInfo nodeInfo : ipList) {
                netList.add(new NetRaceEntity(nodeInfo.getIp(), "ip", nodeInfo.getSort()));
            }
        }
        return netList;
    }
}
