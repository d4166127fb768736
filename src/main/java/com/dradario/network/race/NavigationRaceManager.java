/*
 * Races all navigation nodes for an IM server list and returns the first valid result, or null.
 * raceNavigationNodes first races with direct connections. If that yields nothing and the inner
 * proxy type is not NONE, it races once more with useInnerProxy set. Both rounds share the same
 * ConnectErrorEntity, so failures from both accumulate in its oss-failure list.
 */
package com.dradario.network.race;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.NavigationNodeEntity;
import com.dradario.network.proxy.ProxyManager;
import com.dradario.network.race.base.EnhancedRaceResult;
import com.dradario.network.race.base.RaceExecutor;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.Utils;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 导航节点竞速：并发向各导航节点请求 IM 服务器列表，取最快的有效结果；
 * 直连全部失败且配置了内置代理时，经内置代理再竞速一次
 */
public class NavigationRaceManager {
    private static final String TAG = "NetWork->NavigationRaceManager";

    public final String appId;
    public final String region;
    public final List<NavigationNodeEntity> navigationNodes;
    public final ConnectErrorEntity error;

    public NavigationRaceManager(String appId, String region, List<NavigationNodeEntity> navigationNodes, ConnectErrorEntity error) {
        this.appId = appId;
        this.region = region;
        this.navigationNodes = navigationNodes;
        this.error = error;
    }

    public IMServerListEntity raceNavigationNodes() {
        IMServerListEntity result = race(false);
        // The retry depends only on the inner proxy type, not on why the direct race failed.
        if (result == null && ProxyManager.getInstance().getInnerConfig().type != ProxyManager.ProxyType.NONE) {
            Logger.logTagged(TAG, "raceNavigationNodes failed, retry with inner proxy");
            result = race(true);
        }
        return result;
    }

    public final IMServerListEntity race(boolean useInnerProxy) {
        List<NavigationRequestTask> tasks = new ArrayList<>();
        for (int i = 0; i < navigationNodes.size(); i++) {
            NavigationNodeEntity node = navigationNodes.get(i);
            if (node == null) {
                continue;
            }
            // 列表靠前的节点优先级更高
            tasks.add(new NavigationRequestTask(appId, node, region, useInnerProxy, navigationNodes.size() - i, error));
        }
        // An empty or all-null node list ends here without recording a failure.
        if (tasks.isEmpty()) {
            return null;
        }
        // Each race waits up to 10 seconds and receives the shared failure list.
        EnhancedRaceResult<IMServerListEntity> result = new RaceExecutor<IMServerListEntity>(
                "NavigationRace", tasks, 10, TimeUnit.SECONDS, error.getOssFailure()).executeRace();
        if (result.getFastestResult() != null) {
            Logger.logTaggedVerbose(TAG, "raceNavigationNodes success, appId=" + appId + ", useInnerProxy=" + useInnerProxy);
            return result.getFastestResult();
        }
        // Adds one summary failure with each task's cost, so the log shows whether this was the
        // direct or the proxied round.
        error.getOssFailure().add(new RaceFailure(TAG, new RuntimeException("raceNavigationNodes failed, useInnerProxy="
                + useInnerProxy + ", Metrics= " + Utils.formatTaskMetrics(TAG, result.getMetrics()))));
        return null;
    }
}
