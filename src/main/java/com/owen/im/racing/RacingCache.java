/*
 * Chooses one connectable "host:port" address from a list of nodes. startRacing turns node
 * addresses into host and port pairs, and returns the pair directly when exactly one of them
 * parses with a port. Otherwise it groups the nodes by sort value in ascending order and hands the
 * groups to raceDomains. raceDomains races ECDH TCP tasks one group at a time and stops at the
 * first group that yields a fastest result, returning an empty string when none does. A lazily
 * created singleton holds a cached thread pool, which ensureExecutor recreates when it is null or
 * shut down.
 */
package com.owen.im.racing;

import android.text.TextUtils;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.race.RaceTcpByECDHTask;
import com.dradario.network.race.base.EnhancedRaceResult;
import com.dradario.network.race.base.RaceExecutor;
import com.owen.im.logger.SDKLogger;
import com.owen.im.racing.model.Domain;
import com.owen.im.racing.model.NodeInfo;


import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class RacingCache {

    public static Object LOCK = new Object();
    public static volatile RacingCache instance;
    public ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Double-checked locking: instance is volatile, so a thread passing the first null check sees
     * a fully built object, and the second check under LOCK stops two threads from each creating
     * one.
     */
    public static RacingCache getInstance() {

        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RacingCache();
                }
            }
        }
        return instance;
    }

    /**
     * Wall-clock milliseconds of the most recent startRacing call, stamped before any parsing or
     * racing.
     */
    public long lastRaceTime;

    /**
     * 竞速的实现，
     * 使用ECDH的tcp任务按分组进行竞速
     *
     * @param hosts 需要连接的节点
     * @return 最优的地址（可连通）
     */
    public String startRacing(List<NodeInfo> hosts) {
        lastRaceTime = System.currentTimeMillis();
        ensureExecutor();
        List<Domain> domains = toDomains(hosts);
        // A single parsable address is returned without any connectivity race. Addresses that
        // gave no port are not counted.
        if (domains.size() == 1) {
            Domain domain = domains.get(0);
            return domain.getHost() + ":" + domain.getPort();
        }
        List<List<NodeInfo>> groupedNodeList = groupNodes(hosts);
        List<List<Domain>> groupedDomains = toDomainGroups(groupedNodeList);
        //按分组进行多ip竞速
        String domain = raceDomainsIfPresent(groupedDomains);
        SDKLogger.i("startRacing result: " +domain);
        return domain;
    }


    public final void ensureExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
    }

    public final List<List<Domain>> toDomainGroups(List<List<NodeInfo>> groups) {
        List<List<Domain>> result = new ArrayList<>();
        for (List<NodeInfo> group : groups) {
            result.add(toDomains(group));
        }
        return result;
    }


    public final List<Domain> toDomains(List<NodeInfo> hosts) {
        List<Domain> result = new ArrayList<>();
        for (NodeInfo host : hosts) {
            String ip = host.getIp();
            if(!ip.startsWith("http")){
                ip = "http://"+ip;
            }
            try {
                URL value = new URL(ip);
                String host1 = value.getHost();
                // URL.getPort() gives -1 when no port is written; such addresses are skipped.
                int port = value.getPort();
                if (port == -1) {
                    SDKLogger.e("parseDomain: no port in " + host.getIp());
                    continue;
                }
                result.add(new Domain(host1, String.valueOf(port)));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                SDKLogger.e("parseDomain: " + e.getLocalizedMessage());
            }
        }
        return result;
    }

    public final List<List<NodeInfo>> groupNodes(List<NodeInfo> nodes) {
        Map<Integer, List<NodeInfo>> groupResult = nodes.stream().collect(Collectors.groupingBy(NodeInfo::getSort));
        List<List<NodeInfo>> result =
                groupResult.entrySet().stream().sorted(Map.Entry.comparingByKey()).map(Map.Entry::getValue).collect(Collectors.toList());
        return result;
    }

    /**
     * 加上连接错误的列表，实现ECDH的tcp竞速
     *
     * @param domainGroupList 第一重List代表分组，每组之间有先后顺序
     *                        第二重List代表同一个分组里面可以竞在一起比较快慢的地址
     * @return 最快的tcp链接或者空字符串
     */

    public final String raceDomainsIfPresent(List<List<Domain>> domainGroupList) {
        if (domainGroupList == null || domainGroupList.isEmpty()) {
            //返回空字符串
            return "";
        }
        return raceDomains(domainGroupList);
    }

    public final String raceDomains(List<List<Domain>> domainGroupList) {
        String result = "";
        // One error entity is shared by the tasks of every group, and its TCP failure value is
        // passed to each group's executor.
        ConnectErrorEntity connectErrorEntity = new ConnectErrorEntity();
        List<RaceTcpByECDHTask> ecdhTaskList = new ArrayList();
        for (List<Domain> group : domainGroupList) {
            // The task list is reused, so clearing it keeps an earlier group's tasks out of this
            // group's race.
            ecdhTaskList.clear();
            for (Domain domain : group) {
                if (!TextUtils.isEmpty(domain.getHost()) && !TextUtils.isEmpty(domain.getPort())) {
                    String domainStr = String.format("%s:%s", domain.getHost(), domain.getPort());
                    RaceTcpByECDHTask ecdhTcpTask = new RaceTcpByECDHTask("", domainStr, 1, connectErrorEntity);
                    ecdhTaskList.add(ecdhTcpTask);

                }
            }
            // Each group's race is limited to 10 seconds; a group with no result moves on to the
            // next one, and the empty string stays if every group fails.
            EnhancedRaceResult<RaceTcpResultEntity> raceResult = new RaceExecutor<>("SDK RacingCache", ecdhTaskList, 10L, TimeUnit.SECONDS, connectErrorEntity.getTcpFailure()).executeRace();
            if (raceResult.getFastestResult() != null) {
                result = raceResult.getFastestResult().getUrl();
                break;
            }
        }
        return result;
    }
}
