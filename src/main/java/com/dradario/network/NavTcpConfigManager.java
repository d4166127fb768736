/*
 * Finds navigation nodes and IM server lists for a connection attempt. raceDns runs two
 * RaceDNSTask variants per configured HTTPDNS server through RaceExecutor and keeps the fastest
 * answer. raceIndependentDns parses that answer straight into an IMServerListEntity, while
 * raceStandardDns resolves the main and backup navigation domains into nodes and passes them to
 * IMServerListManager. Fallback endpoints from the client configuration are resolved separately by
 * resolveFallbackNodes. Each step records its failures in the caller's ConnectErrorEntity, so one
 * entity collects the diagnostics of the whole attempt.
 */
package com.dradario.network;

import android.text.TextUtils;

import com.dradario.network.entity.ConnectErrorEntity;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.entity.NavigationNodeEntity;
import com.dradario.network.race.RaceDNSTask;
import com.dradario.network.race.base.EnhancedRaceResult;
import com.dradario.network.race.base.RaceExecutor;
import com.dradario.network.race.base.RaceFailure;
import com.dradario.network.util.DNSResultUtil;
import com.dradario.network.util.DomainConvertToIpUtil;
import com.dradario.network.util.Utils;
import com.drasano.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 导航节点配置：通过 HTTPDNS 解析导航域名（AAAA 记录携带节点列表）与企业独立配置域名，
 * 以及客户端配置的兜底导航节点
 */
public class NavTcpConfigManager {
    private static final String TAG = "NetWork->NavTcpConfigManager";

    /**
     * volatile so that the double-checked read in getInstance never sees a partly built instance.
     */
    private static volatile NavTcpConfigManager instance;

    /**
     * HTTPDNS 服务（RaceDNSTask 的 uid / accessKey / secret / baseUrl）
     */
    public static class HttpDnsServer {
        public final String uid;
        public final String accessKey;
        public final String secret;
        public final String baseUrl;

        public HttpDnsServer(String uid, String accessKey, String secret, String baseUrl) {
            this.uid = uid;
            this.accessKey = accessKey;
            this.secret = secret;
            this.baseUrl = baseUrl;
        }
    }

    /**
     * Each server in this list yields two race tasks. An empty list makes raceDns return null
     * without recording a failure.
     */
    public List<HttpDnsServer> httpDnsServers = new ArrayList<>(Arrays.asList(
            new HttpDnsServer("YOUR_DNS_UID", "YOUR_DNS_ACCESS_KEY", "YOUR_DNS_SECRET", "https://dns.example")));
    /**
     * 主、备导航域名
     */
    public String mainNavDomain = "nav.example";
    public String backupNavDomain = "nav-backup.example";
    /**
     * 企业独立配置域名，%s 为企业号
     */
    public String independentDomainFormat = "%s.nav.example";
    /**
     * 兜底导航节点 host:port，国内 / 海外
     */
    public List<String> domesticFallbackEndpoints = new ArrayList<>(Arrays.asList("nav-cn.example:9600"));
    public List<String> overseasFallbackEndpoints = new ArrayList<>(Arrays.asList("nav-global.example:9600"));

    /**
     * The first check skips locking once the instance exists. The second check, inside the lock,
     * stops two racing threads from each creating an instance.
     */
    public static NavTcpConfigManager getInstance() {
        if (instance == null) {
            synchronized (NavTcpConfigManager.class) {
                if (instance == null) {
                    instance = new NavTcpConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 解析企业独立配置域名，得到 IM 服务器列表
     */
    public IMServerListEntity raceIndependentDns(String appId, ConnectErrorEntity connectError) {
        // For example, appId "1001" becomes "1001.nav.example" with the configured format.
        String domain = String.format(independentDomainFormat, appId);
        // Failures of this lookup go to the independent-DNS list, kept apart from the
        // navigation-domain lists.
        String[] records = raceDns(domain, connectError, connectError.getIndependentlyDnsFailure());
        IMServerListEntity entity = DNSResultUtil.resolveServerList(records);
        // A null result is returned as is; only a parsed entity is tagged with the appId.
        if (entity != null) {
            entity.setAppId(appId);
        }
        return entity;
    }

    /**
     * 解析主备导航域名得到导航节点，再向导航节点竞速获取 IM 服务器列表
     */
    public IMServerListEntity raceStandardDns(String appId, String region, boolean forceFresh, ConnectErrorEntity connectError) {
        List<NavigationNodeEntity> nodes = tryHttpDnsResolution(region, connectError);
        // No node from either domain: null is returned without contacting IMServerListManager, and
        // fallback nodes are not tried here.
        if (nodes.isEmpty()) {
            return null;
        }
        return IMServerListManager.getInstance().getIMServerList(appId, nodes, region, forceFresh, connectError);
    }

    /**
     * 解析主、备导航域名。子模块码：4 主备均成功，5 仅主成功，6 仅备成功，0 均失败
     */
    public List<NavigationNodeEntity> tryHttpDnsResolution(String region, ConnectErrorEntity navError) {
        Logger.logTagged(TAG, "tryHttpDnsResolution, region=" + region);
        // Main and backup are resolved one after the other, each race created with a 10-second
        // limit, and each records its failures in its own list in navError.
        List<NavigationNodeEntity> mainNodes = toNodes(DNSResultUtil.resolveAaaaRecords(
                raceDns(mainNavDomain, navError, navError.getFirstDnsFailure())));
        List<NavigationNodeEntity> backupNodes = toNodes(DNSResultUtil.resolveAaaaRecords(
                raceDns(backupNavDomain, navError, navError.getDnsFailure())));
        String code;
        // Worked case: main yields two nodes and backup none, so the code is "5".
        if (!mainNodes.isEmpty() && !backupNodes.isEmpty()) {
            code = "4";
        } else if (!mainNodes.isEmpty()) {
            code = "5";
        } else if (!backupNodes.isEmpty()) {
            code = "6";
        } else {
            code = "0";
        }
        // A "0" is appended, so "5" is recorded as "50".
        navError.getErrorCodeBuilder().withInitializationSubModule(code + "0");
        // Main nodes come first so that callers trying nodes in order prefer the main domain. A
        // node returned by both domains appears twice.
        List<NavigationNodeEntity> nodes = new ArrayList<>(mainNodes);
        nodes.addAll(backupNodes);
        return nodes;
    }

    /**
     * 国内与海外的全部兜底导航节点
     */
    public List<NavigationNodeEntity> getAllFallbackNavigationNodes(ConnectErrorEntity navError) {
        // Copied so that addAll does not grow the configured domestic list.
        List<String> endpoints = new ArrayList<>(domesticFallbackEndpoints);
        endpoints.addAll(overseasFallbackEndpoints);
        return resolveFallbackNodes(endpoints, navError);
    }

    /**
     * 按地区取兜底导航节点（CN 国内，其余海外）
     */
    public List<NavigationNodeEntity> getNavigationNodes(String region, ConnectErrorEntity connectError) {
        return resolveFallbackNodes(getFallbackEndpointsByRegion(region), connectError);
    }

    public List<String> getFallbackEndpointsByRegion(String region) {
        // Only "CN", in any letter case, selects domestic; null or any other region gets the
        // overseas list. The live list is returned, so a caller that changes it changes the
        // configuration.
        return "CN".equalsIgnoreCase(region) ? domesticFallbackEndpoints : overseasFallbackEndpoints;
    }

    /**
     * 兜底节点的域名经系统/公共 DNS 转为 IP
     */
    public final List<NavigationNodeEntity> resolveFallbackNodes(List<String> endpoints, ConnectErrorEntity error) {
        List<NavigationNodeEntity> nodes = new ArrayList<>();
        for (String endpoint : endpoints) {
            try {
                Utils.HostPortInfo hostPort = Utils.parseHostPort(endpoint);
                // An endpoint that is already an IP skips DNS. A domain may expand to several IPs,
                // each becoming its own node on the same port; for example, "nav-cn.example:9600"
                // resolving to two addresses gives two nodes on port 9600.
                List<String> ips = DNSResultUtil.isIpAddress(hostPort.getHost())
                        ? Arrays.asList(hostPort.getHost()) : DomainConvertToIpUtil.resolveDomainToIps(hostPort.getHost());
                for (String ip : ips) {
                    nodes.add(new NavigationNodeEntity(ip, hostPort.getPort(), true));
                }
            } catch (Exception e) {
                error.getDnsFailure().add(new RaceFailure(TAG, new RuntimeException("resolve fallback failed, endpoint=" + endpoint + ", e=" + e)));
            }
        }
        return nodes;
    }

    /**
     * 通过各 HTTPDNS 服务（OkHttp 与 Netty 两种通道）竞速解析域名，返回记录；失败返回 null
     */
    public final String[] raceDns(String domain, ConnectErrorEntity connectError, List<RaceFailure> failures) {
        List<RaceDNSTask> tasks = new ArrayList<>();
        for (HttpDnsServer server : httpDnsServers) {
            // Two tasks per server, differing in the boolean flag and the number after it. All
            // tasks for all servers race together in one executor.
            tasks.add(new RaceDNSTask(server.uid, server.accessKey, server.secret, server.baseUrl, domain, false, 2, connectError));
            tasks.add(new RaceDNSTask(server.uid, server.accessKey, server.secret, server.baseUrl, domain, true, 1, connectError));
        }
        if (tasks.isEmpty()) {
            return null;
        }
        EnhancedRaceResult<String[]> result = new RaceExecutor<String[]>("DnsRace", tasks, 10, TimeUnit.SECONDS, failures).executeRace();
        // Only a missing fastest result counts as a failure. The metrics of every task go into the
        // message to show how each task ended.
        if (result.getFastestResult() == null) {
            failures.add(new RaceFailure(TAG, new RuntimeException("raceDns failed, domain=" + domain
                    + ", Metrics= " + Utils.formatTaskMetrics(TAG, result.getMetrics()))));
        }
        return result.getFastestResult();
    }

    private List<NavigationNodeEntity> toNodes(String hostPorts) {
        List<NavigationNodeEntity> nodes = new ArrayList<>();
        // A null or empty record gives an empty list, which tryHttpDnsResolution counts as that
        // domain failing.
        if (TextUtils.isEmpty(hostPorts)) {
            return nodes;
        }
        // Records are comma-separated host:port pairs; for example, "a:1,b:2" gives two
        // non-fallback nodes. An entry that parseHostPort rejects with IllegalArgumentException is
        // logged and skipped.
        for (String hostPort : hostPorts.split(",")) {
            try {
                Utils.HostPortInfo info = Utils.parseHostPort(hostPort);
                nodes.add(new NavigationNodeEntity(info.getHost(), info.getPort(), false));
            } catch (IllegalArgumentException e) {
                Logger.logTagged(TAG, "invalid navigation node: " + hostPort);
            }
        }
        return nodes;
    }
}
