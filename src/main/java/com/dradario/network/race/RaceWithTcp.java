/*
 * Races TCP connections to IM server endpoints tier by tier and returns the fastest connection
 * from the highest-weight tier that succeeds. raceTcp is the entry point. It validates the server
 * list, has groupAndSortEndpoints split the active endpoints into weight tiers, and collects the
 * active URLs. It then calls raceGroup on each tier in order until one returns a result. raceGroup
 * runs one RaceTcpByECDHTask per active endpoint through a RaceExecutor. Race failures go into the
 * shared ConnectErrorEntity's TCP failure list, and a null list or a race that no tier wins also
 * sets initialization error type "20".
 */
package com.dradario.network.race;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.RaceTcpResultEntity;
import com.dradario.network.race.base.EnhancedRaceResult;
import com.dradario.network.race.base.RaceExecutor;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.Utils;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class RaceWithTcp
{
    public final String appId;
    /**
     * Shared with every task and executor created here, so failures from all tiers accumulate in
     * one TCP failure list.
     */
    public final ConnectErrorEntity connectError;
    public final IMServerListEntity imServerList;
    public RaceWithTcp(String appId, IMServerListEntity imServerList, ConnectErrorEntity connectError)
    {
        this.appId = appId;
        this.imServerList = imServerList;
        this.connectError = connectError;
    }
    /**
     * An endpoint counts as active only when it is non-null and its status equals "ACTIVE"
     * exactly, case included.
     */
    public static boolean checkEndpointActive(IMServerListEntity.IMServerEndpoint endpoint)
    {
        return endpoint != null && "ACTIVE".equals(endpoint.getStatus());
    }
    /**
     * Same test as checkEndpointActive; it feeds only the active-server count in the grouping log.
     */
    public static boolean checkEndpointUsable(IMServerListEntity.IMServerEndpoint endpoint)
    {
        return endpoint != null && "ACTIVE".equals(endpoint.getStatus());
    }

    // Active endpoints grouped by weight, highest weight first
    public final List<List<IMServerListEntity.IMServerEndpoint>> groupAndSortEndpoints(List<IMServerListEntity.IMServerEndpoint> list)
    {
        // Filtering first drops null endpoints before getWeight is called. Each weight becomes one
        // map key, with its endpoints kept in input order.
        Map<Integer, List<IMServerListEntity.IMServerEndpoint>> weightGroups = list.stream().filter(RaceWithTcp::isEndpointActive).collect(Collectors.groupingBy(IMServerListEntity.IMServerEndpoint::getWeight));
        // The reversed key comparator puts the highest weight first. For example, weights 5, 1, 5
        // give [[w5, w5], [w1]].
        List<List<IMServerListEntity.IMServerEndpoint>> groups = weightGroups.entrySet().stream().sorted(Map.Entry.<Integer, List<IMServerListEntity.IMServerEndpoint>>comparingByKey().reversed()).map(Map.Entry::getValue).collect(Collectors.toList());
        StringBuilder sb = new StringBuilder();
        sb.append("groupAndSortIMServers, total groups=");
        sb.append(groups.size());
        sb.append(", total active servers=");
        // The count runs over the whole input list, not over the groups.
        sb.append(list.stream().filter(RaceWithTcp::isEndpointUsable).count());
        String str = "NetWork->RaceWithTcp";
        Logger.logTagged(str, sb.toString());
        return groups;
    }

    public final RaceTcpResultEntity raceGroup(List<IMServerListEntity.IMServerEndpoint> list, List<String> urlList)
    {
        // A null or empty group yields null without adding anything to the failure list.
        if (list == null || list.isEmpty())
        {
            Logger.logTaggedDebug("NetWork->RaceWithTcp", "raceServerGroup, server group is empty");
            return null;
        } else
        {
            StringBuilder sb = new StringBuilder();
            sb.append("raceServerGroup start, group size=");
            sb.append(list.size());
            sb.append(", weight=");
            // The first endpoint's weight is logged as the group's weight, since groups from
            // groupAndSortEndpoints share one weight.
            sb.append(list.get(0).getWeight());
            String message = sb.toString();
            String str = "NetWork->RaceWithTcp";
            Logger.logTagged(str, message);
            ArrayList tasks = new ArrayList();
            for (IMServerListEntity.IMServerEndpoint endpoint : list)
            {
                // Endpoints are filtered again, so a list that still holds null or non-ACTIVE
                // entries only produces tasks for active ones.
                if (endpoint != null && "ACTIVE".equals(endpoint.getStatus()))
                {
                    tasks.add(new RaceTcpByECDHTask(appId, endpoint.getTcpUrl(), endpoint.getWeight(), connectError));
                    StringBuilder taskLog = new StringBuilder();
                    taskLog.append("raceServerGroup, add task for server=");
                    taskLog.append(endpoint.getTcpUrl());
                    taskLog.append(", weight=");
                    taskLog.append(endpoint.getWeight());
                    Logger.logTagged("NetWork->RaceWithTcp", taskLog.toString());
                }
            }
            // If no endpoint qualified, there is nothing to race, and null is returned with no
            // failure recorded.
            if (tasks.isEmpty())
            {
                Logger.logTaggedDebug("NetWork->RaceWithTcp", "raceServerGroup, no valid tasks");
                return null;
            } else
            {
                // The race is bounded at 10 seconds and is handed the shared TCP failure list.
                RaceExecutor raceExecutor = new RaceExecutor("NetWork->RaceWithTcp_Group", tasks, 10L, TimeUnit.SECONDS, connectError.getTcpFailure());
                EnhancedRaceResult enhancedRaceResult = raceExecutor.executeRace();
                // A non-null fastest result means some task in this group won. It is cast to
                // RaceTcpResultEntity because every task here is a RaceTcpByECDHTask.
                if (enhancedRaceResult.getFastestResult() != null)
                {
                    ((RaceTcpResultEntity) enhancedRaceResult.getFastestResult()).setUrlList(urlList);
                    // The winner carries the URL list built by raceTcp from all endpoints, not
                    // just this group's.
                    StringBuilder successLog = new StringBuilder();
                    successLog.append("raceServerGroup success, winner=");
                    successLog.append(((RaceTcpResultEntity) enhancedRaceResult.getFastestResult()).getUrl());
                    Logger.logTagged("NetWork->RaceWithTcp", successLog.toString());
                    return (RaceTcpResultEntity) enhancedRaceResult.getFastestResult();
                } else
                {
                    StringBuilder failLog = new StringBuilder();
                    failLog.append("raceServerGroup failed, group weight=");
                    failLog.append( list.get(0).getWeight());
                    Logger.logTaggedDebug("NetWork->RaceWithTcp", failLog.toString());
                    // When no task wins, one summary failure is appended. It holds the group
                    // weight and the executor's formatted metrics.
                    List failures = connectError.getTcpFailure();
                    StringBuilder failureMessage = new StringBuilder();
                    failureMessage.append("Server group race failed, weight=");
                    failureMessage.append( list.get(0).getWeight());
                    failureMessage.append(", Metrics=");
                    failureMessage.append(Utils.formatTaskMetrics("NetWork->RaceWithTcp", enhancedRaceResult.getMetrics()));
                    failures.add(new RaceFailure("NetWork->RaceWithTcp", new RuntimeException(failureMessage.toString())));
                    return null;
                }
            }
        }
    }

    public static boolean isEndpointActive(IMServerListEntity.IMServerEndpoint endpoint)
    {
        return checkEndpointActive(endpoint);
    }
    public static boolean isEndpointUsable(IMServerListEntity.IMServerEndpoint endpoint)
    {
        return checkEndpointUsable(endpoint);
    }
    public RaceTcpResultEntity raceTcp()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("TCP Racing: Starting with ");
        IMServerListEntity serverList = this.imServerList;
        // Guards the log against a null list, which is only handled after this point.
        sb.append(serverList != null ? serverList.getTcpEndpoints().size() : 0);
        sb.append(" endpoints");
        Logger.logTaggedVerbose("NetWork->RaceWithTcp", sb.toString());
        // Clears the initialization error type first, so a code left by an earlier run does not
        // outlive this one.
        this.connectError.getErrorCodeBuilder().clearInitializationErrorType();
        if (this.imServerList == null)
        {
            Logger.logTaggedDebug("NetWork->RaceWithTcp", "TCP Racing FAILED: IMServerListEntity is null");
            this.connectError.getTcpFailure().add(new RaceFailure("NetWork->RaceWithTcp", new RuntimeException("IMServerListEntity is null")));
            this.connectError.getErrorCodeBuilder().withInitializationErrorType("20");
            return null;
        }
        List<IMServerListEntity.IMServerEndpoint> tcpEndpoints = this.imServerList.getTcpEndpoints();
        // An empty endpoint list returns null without recording a failure or setting an error
        // type.
        if (tcpEndpoints.isEmpty())
        {
            Logger.logTaggedDebug("NetWork->RaceWithTcp", "TCP Racing: No TCP endpoints found, skipping");
            return null;
        }
        List<List<IMServerListEntity.IMServerEndpoint>> groupAndSortIMServers = groupAndSortEndpoints(tcpEndpoints);
        // Uses the endpoint's own isActive() check, not the "ACTIVE" status test used for
        // grouping.
        List<String> urlList = new ArrayList<>();
        for (IMServerListEntity.IMServerEndpoint endpoint : tcpEndpoints)
        {
            if (endpoint != null && endpoint.isActive())
            {
                urlList.add(endpoint.getTcpUrl());
            }
        }
        // Tiers are tried from highest weight down, and a lower tier is raced only if every higher
        // one returned null. For example, with tiers 10, 5 and 1, if tier 10 fails and tier 5
        // wins, tier 1 never runs.
        for (List<IMServerListEntity.IMServerEndpoint> group : groupAndSortIMServers)
        {
            RaceTcpResultEntity raceGroup = raceGroup(group, urlList);
            if (raceGroup != null)
            {
                StringBuilder successLog = new StringBuilder();
                successLog.append("TCP Racing SUCCESS: Winner=");
                successLog.append(raceGroup.getUrl());
                Logger.logTaggedVerbose("NetWork->RaceWithTcp", successLog.toString());
                return raceGroup;
            }
        }
        // Reached when every tier failed or when grouping produced no tiers, such as when no
        // endpoint has status "ACTIVE".
        Logger.logTaggedDebug("NetWork->RaceWithTcp", "executeRace failed, all server groups failed, appId=" + this.appId);
        this.connectError.getTcpFailure().add(new RaceFailure("NetWork->RaceWithTcp", new RuntimeException("All IM server groups failed")));
        this.connectError.getErrorCodeBuilder().withInitializationErrorType("20");
        return null;
    }
}
