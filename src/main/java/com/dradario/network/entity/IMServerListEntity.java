/*
 * Holds a navigation result: IM server endpoints, navigation metadata with an optional config,
 * domestic and overseas fallback endpoints, and cache timing. Each nested type has a no-argument
 * constructor for filling by setters and a constructor that copies from the matching Nav protobuf
 * message, so Nav messages can be copied into this tree piece by piece. Four filter methods split
 * imServers by the exact protocol strings "http" and "tcp", and isCacheValid compares cacheTime
 * and cacheTtl against the current clock. The toString methods render each level as a JSON-like
 * string through JsonHelper.
 */
package com.dradario.network.entity;

import com.dradario.network.proto.Nav;
import com.dradario.network.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class IMServerListEntity {
    private String appId;
    /**
     * isCacheValid compares this against System.currentTimeMillis(), so it is an epoch time in
     * milliseconds, and zero or a negative value means it is unset.
     */
    private long cacheTime;  // 客户端缓存时间
    /**
     * isCacheValid multiplies this by 1000 to match cacheTime's milliseconds, and zero or a
     * negative value makes the cache invalid no matter what cacheTime holds.
     */
    private long cacheTtl;   // 缓存有效期（秒）
    private FallbackEndpoints fallbackEndpoints;
    /**
     * May be null. The four filter methods return a new empty list for both null and empty, and
     * they skip null entries inside the list.
     */
    private List<IMServerEndpoint> imServers;
    private NavigationMeta navigationMeta;
    private long serverTimestamp;

    /** 获取应用ID */
    public String getAppId() {
        return appId;
    }

    /** 获取缓存时间 */
    public long getCacheTime() {
        return cacheTime;
    }

    /** 获取缓存TTL */
    public long getCacheTtl() {
        return cacheTtl;
    }

    /** 获取备用端点 */
    public FallbackEndpoints getFallbackEndpoints() {
        return fallbackEndpoints;
    }

    /**
     * 获取HTTP端点服务器列表
     * @return 支持HTTP协议的服务器列表
     */
    public List<IMServerEndpoint> getHttpEndpoints() {
        // Each call builds and returns a fresh list, so callers may change the result without
        // touching imServers.
        if (this.imServers == null || this.imServers.isEmpty()) {
            return new ArrayList<>();
        }
        List<IMServerEndpoint> result = new ArrayList<>();
        for (IMServerEndpoint server : this.imServers) {
            // Matching uses List.contains, which is exact and case-sensitive, so "HTTP" does not
            // match. A server listing ["http","tcp"] appears in this result, in getTcpEndpoints
            // and in getMixedEndpoints, so the filters can overlap.
            if (server != null && server.getProtocols() != null && server.getProtocols().contains("http")) {
                result.add(server);
            }
        }
        return result;
    }

    /**
     * 获取IM服务器端点列表
     * @return IM服务器端点列表
     */
    public List<IMServerEndpoint> getImServers() {
        // Unlike the filter methods, this returns the stored list itself and may return null.
        return imServers;
    }

    /**
     * 获取混合端点服务器列表（既支持HTTP又支持TCP）
     * @return 混合端点服务器列表
     */
    public List<IMServerEndpoint> getMixedEndpoints() {
        if (this.imServers == null || this.imServers.isEmpty()) {
            return new ArrayList<>();
        }
        List<IMServerEndpoint> mixedServers = new ArrayList<>();
        for (IMServerEndpoint server : this.imServers) {
            // Both strings must be present, so ["http"] alone is left out while
            // ["tcp","http","ws"] is kept. Other protocol names are ignored.
            if (server != null && server.getProtocols() != null &&
                server.getProtocols().contains("http") && server.getProtocols().contains("tcp")) {
                mixedServers.add(server);
            }
        }
        return mixedServers;
    }

    /**
     * 获取导航元数据
     * @return 导航元数据信息
     */
    public NavigationMeta getNavigationMeta() {
        return navigationMeta;
    }

    /**
     * 获取无协议端点服务器列表
     * @return 既不支持HTTP也不支持TCP的服务器列表
     */
    public List<IMServerEndpoint> getNoProtocolEndpoints() {
        if (this.imServers == null || this.imServers.isEmpty()) {
            return new ArrayList<>();
        }
        List<IMServerEndpoint> noProtocolServers = new ArrayList<>();
        for (IMServerEndpoint server : this.imServers) {
            // A null protocol list counts as supporting neither protocol. So do an empty list and
            // ["ws"], but ["ws","tcp"] does not, because any "http" or "tcp" entry excludes the
            // server.
            if (server != null &&
                (server.getProtocols() == null ||
                 (!server.getProtocols().contains("http") && !server.getProtocols().contains("tcp")))) {
                noProtocolServers.add(server);
            }
        }
        return noProtocolServers;
    }

    /** 获取服务器时间戳 */
    public long getServerTimestamp() {
        return serverTimestamp;
    }

    /**
     * 获取TCP端点服务器列表
     * @return 支持TCP协议的服务器列表
     */
    public List<IMServerEndpoint> getTcpEndpoints() {
        if (this.imServers == null || this.imServers.isEmpty()) {
            return new ArrayList<>();
        }
        List<IMServerEndpoint> result = new ArrayList<>();
        for (IMServerEndpoint server : this.imServers) {
            // Same test as getHttpEndpoints with "tcp", so servers with a null protocol list are
            // left out here and show up only in getNoProtocolEndpoints.
            if (server != null && server.getProtocols() != null && server.getProtocols().contains("tcp")) {
                result.add(server);
            }
        }
        return result;
    }

    /**
     * 检查缓存是否有效
     * @return 如果缓存在有效期内则返回true，否则返回false
     */
    public boolean isCacheValid() {
        // An unset time or a TTL of zero or less makes the cache invalid, and the check also keeps
        // the subtraction below from running on an unset cacheTime.
        if (cacheTime <= 0 || cacheTtl <= 0) {
            return false;
        }
        // Example: cacheTime 1,000,000 and cacheTtl 60 give 60,000 ms, so the cache is valid while
        // the current time is below 1,060,000. At exactly 1,060,000 the strict comparison returns
        // false. If the clock reads earlier than cacheTime, the difference is negative and the
        // result is true.
        return System.currentTimeMillis() - cacheTime < cacheTtl * 1000;
    }

    /** 设置应用ID */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** 设置缓存时间 */
    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /** 设置缓存TTL */
    public void setCacheTtl(long cacheTtl) {
        this.cacheTtl = cacheTtl;
    }

    /** 设置备用端点 */
    public void setFallbackEndpoints(FallbackEndpoints fallbackEndpoints) {
        this.fallbackEndpoints = fallbackEndpoints;
    }

    /**
     * 设置IM服务器端点列表
     * @param imServers IM服务器端点列表
     */
    public void setImServers(List<IMServerEndpoint> imServers) {
        this.imServers = imServers;
    }

    /**
     * 设置导航元数据
     * @param navigationMeta 导航元数据信息
     */
    public void setNavigationMeta(NavigationMeta navigationMeta) {
        this.navigationMeta = navigationMeta;
    }

    /** 设置服务器时间戳 */
    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    @Override
    public String toString() {
        // appId is concatenated inside quotes, so a null appId prints as the quoted text null. The
        // timing fields are written as bare numbers, and the nested objects and list go through
        // JsonHelper.
        return "{"
            + "\"@class\":\"IMServerListEntity\""
            + ",\"appId\":\"" + this.appId + "\""
            + ",\"imServers\":" + JsonHelper.toJsonArray(this.imServers)
            + ",\"navigationMeta\":" + JsonHelper.toJsonObject(this.navigationMeta)
            + ",\"fallbackEndpoints\":" + JsonHelper.toJsonObject(this.fallbackEndpoints)
            + ",\"cacheTime\":" + this.cacheTime
            + ",\"cacheTtl\":" + this.cacheTtl
            + ",\"serverTimestamp\":" + this.serverTimestamp
            + "}";
    }

    /**
     * Two lists of endpoint strings, split into domestic and overseas. Both stay null after the
     * no-argument constructor until their setters run.
     */
    public static class FallbackEndpoints {
        private List<String> domesticEndpoints;
        private List<String> overseasEndpoints;

        public FallbackEndpoints() {
        }

        /**
         * Protobuf repeated-field getters return unmodifiable lists, so after this constructor,
         * adding to getDomesticEndpoints() or getOverseasEndpoints() fails. Replace a list with
         * its setter instead.
         */
        public FallbackEndpoints(Nav.FallbackEndpoints endpoints) {
            // 直接使用protobuf中的字符串列表
            this.domesticEndpoints = endpoints.getDomesticList();
            this.overseasEndpoints = endpoints.getOverseasList();
        }

        public List<String> getDomesticEndpoints() {
            return domesticEndpoints;
        }

        public List<String> getOverseasEndpoints() {
            return overseasEndpoints;
        }

        public void setDomesticEndpoints(List<String> domesticEndpoints) {
            this.domesticEndpoints = domesticEndpoints;
        }

        public void setOverseasEndpoints(List<String> overseasEndpoints) {
            this.overseasEndpoints = overseasEndpoints;
        }

        @Override
        public String toString() {
            // Both lists go through toJsonStringArray, unlike the object lists in the outer class,
            // which use toJsonArray.
            return "{"
                + "\"@class\":\"FallbackEndpoints\""
                + ",\"domesticEndpoints\":" + JsonHelper.toJsonStringArray(this.domesticEndpoints)
                + ",\"overseasEndpoints\":" + JsonHelper.toJsonStringArray(this.overseasEndpoints)
                + "}";
        }
    }

    /**
     * IM聊天服务器信息类
     */
    public static class IMServerEndpoint {
        private String serverId;    // 服务器ID
        private String ip;          // 服务器IP地址
        private int port;           // 服务器端口
        private int weight;         // 权重
        private String region;      // 区域
        private String status;      // 状态
        private long latency;       // 延迟
        private String clusterId;   // 集群ID
        private int load;           // 负载
        /**
         * The outer filter methods compare these entries exactly against "http" and "tcp", and
         * they treat a null list as supporting neither.
         */
        private List<String> protocols;  // 支持的协议列表

        public IMServerEndpoint() {
        }

        /**
         * Copies all ten fields one by one from the protobuf message. protocols receives the
         * message's own unmodifiable list, so change it only through setProtocols.
         */
        public IMServerEndpoint(Nav.IMServerEndpoint server) {
            this.serverId = server.getServerId();
            this.ip = server.getIp();
            this.port = server.getPort();
            this.weight = server.getWeight();
            this.region = server.getRegion();
            this.status = server.getStatus();
            this.latency = server.getLatency();
            this.clusterId = server.getClusterId();
            this.load = server.getLoad();
            // 直接获取protocols列表
            this.protocols = server.getProtocolsList();
        }

        public String getClusterId() {
            return clusterId;
        }

        public String getIp() {
            return ip;
        }

        public long getLatency() {
            return latency;
        }

        public int getLoad() {
            return load;
        }

        public int getPort() {
            return port;
        }

        public List<String> getProtocols() {
            return protocols;
        }

        public String getRegion() {
            return region;
        }

        public String getServerId() {
            return serverId;
        }

        public String getStatus() {
            return status;
        }

        /**
         * 获取TCP URL
         * @return 格式为"ip:port"的TCP连接地址
         */
        public String getTcpUrl() {
            // Joins ip and port with a colon and no scheme, so port 8080 gives "<ip>:8080". A null
            // ip yields the text "null" before the colon.
            return ip + ":" + port;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * 判断服务器是否处于活跃状态
         * @return 如果状态为ACTIVE则返回true，否则返回false
         */
        public boolean isActive() {
            // Calling equalsIgnoreCase on the literal means a null status returns false instead of
            // throwing, and "active" or "Active" also count as active.
            return "ACTIVE".equalsIgnoreCase(status);
        }

        public void setClusterId(String clusterId) {
            this.clusterId = clusterId;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setLatency(long latency) {
            this.latency = latency;
        }

        public void setLoad(int load) {
            this.load = load;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setProtocols(List<String> protocols) {
            this.protocols = protocols;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        @Override
        public String toString() {
            // Text fields are quoted, numbers are written bare, and protocols goes through
            // toJsonStringArray. A null text field prints as the quoted word null.
            return "{"
                + "\"@class\":\"IMServerEndpoint\""
                + ",\"serverId\":\"" + this.serverId + "\""
                + ",\"ip\":\"" + this.ip + "\""
                + ",\"port\":" + this.port
                + ",\"weight\":" + this.weight
                + ",\"region\":\"" + this.region + "\""
                + ",\"status\":\"" + this.status + "\""
                + ",\"latency\":" + this.latency
                + ",\"clusterId\":\"" + this.clusterId + "\""
                + ",\"load\":" + this.load
                + ",\"protocols\":" + JsonHelper.toJsonStringArray(this.protocols)
                + "}";
        }
    }

    /**
     * 导航元数据信息类
     */
    public static class NavigationMeta {
        private String navVersion;      // 导航版本
        private NavigationConfig config;// 导航配置
        private long nextUpdateTime;    // 下次更新时间
        private String traceId;         // 追踪ID

        public NavigationMeta() {
        }

        /**
         * Copies the scalar fields directly and wraps the nested config in a NavigationConfig.
         */
        public NavigationMeta(Nav.NavigationMeta meta) {
            this.navVersion = meta.getNavVersion();
            // Checking hasConfig first leaves config null when the message carries no config.
            // getConfig may therefore return null, and callers must test it before reading
            // timeouts.
            if (meta.hasConfig()) {
                this.config = new NavigationConfig(meta.getConfig());
            }
            this.nextUpdateTime = meta.getNextUpdateTime();
            this.traceId = meta.getTraceId();
        }

        public NavigationConfig getConfig() {
            return config;
        }

        public String getNavVersion() {
            return navVersion;
        }

        public long getNextUpdateTime() {
            return nextUpdateTime;
        }

        public String getTraceId() {
            return traceId;
        }

        public void setConfig(NavigationConfig config) {
            this.config = config;
        }

        public void setNavVersion(String navVersion) {
            this.navVersion = navVersion;
        }

        public void setNextUpdateTime(long nextUpdateTime) {
            this.nextUpdateTime = nextUpdateTime;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        @Override
        public String toString() {
            // config is rendered through JsonHelper.toJsonObject and may be null when the source
            // message had none.
            return "{"
                + "\"@class\":\"NavigationMeta\""
                + ",\"navVersion\":\"" + this.navVersion + "\""
                + ",\"config\":" + JsonHelper.toJsonObject(this.config)
                + ",\"nextUpdateTime\":" + this.nextUpdateTime
                + ",\"traceId\":\"" + this.traceId + "\""
                + "}";
        }
    }

    /**
     * 导航配置信息类
     */
    public static class NavigationConfig {
        private int connectTimeout;         // 连接超时时间
        private int readTimeout;            // 读取超时时间
        private int maxRetryCount;          // 最大重试次数
        private int raceTimeout;            // 竞速超时时间
        private int cacheDuration;          // 缓存持续时间
        private boolean enableNetworkDetect;// 是否启用网络检测
        private List<String> sentryUrls; // Sentry监控URL列表
        private List<String> loganUrls; // Logan日志URL列表


        public NavigationConfig() {
        }

        /**
         * Copies all eight settings from the protobuf message. The two URL lists are the message's
         * own unmodifiable lists, so replace them only through their setters.
         */
        public NavigationConfig(Nav.NavigationConfig config) {
            this.connectTimeout = config.getConnectTimeout();
            this.readTimeout = config.getReadTimeout();
            this.maxRetryCount = config.getMaxRetryCount();
            this.raceTimeout = config.getRaceTimeout();
            this.cacheDuration = config.getCacheDuration();
            this.enableNetworkDetect = config.getEnableNetworkDetect();
            this.sentryUrls = config.getSentryUrlsList();
            this.loganUrls = config.getLoganUrlsList();
        }

        public int getCacheDuration() {
            return cacheDuration;
        }

        public int getConnectTimeout() {
            return connectTimeout;
        }

        public List<String> getLoganUrls() {
            return loganUrls;
        }

        public int getMaxRetryCount() {
            return maxRetryCount;
        }

        public int getRaceTimeout() {
            return raceTimeout;
        }

        public int getReadTimeout() {
            return readTimeout;
        }

        public List<String> getSentryUrls() {
            return sentryUrls;
        }

        public boolean isEnableNetworkDetect() {
            return enableNetworkDetect;
        }

        public void setCacheDuration(int cacheDuration) {
            this.cacheDuration = cacheDuration;
        }

        public void setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public void setEnableNetworkDetect(boolean enableNetworkDetect) {
            this.enableNetworkDetect = enableNetworkDetect;
        }

        public void setLoganUrls(List<String> loganUrls) {
            this.loganUrls = loganUrls;
        }

        public void setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
        }

        public void setRaceTimeout(int raceTimeout) {
            this.raceTimeout = raceTimeout;
        }

        public void setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
        }

        public void setSentryUrls(List<String> sentryUrls) {
            this.sentryUrls = sentryUrls;
        }

        @Override
        public String toString() {
            // Every setting is written as a bare number or boolean, and the two URL lists go
            // through toJsonStringArray.
            return "{"
                + "\"@class\":\"NavigationConfig\""
                + ",\"connectTimeout\":" + this.connectTimeout
                + ",\"readTimeout\":" + this.readTimeout
                + ",\"maxRetryCount\":" + this.maxRetryCount
                + ",\"raceTimeout\":" + this.raceTimeout
                + ",\"cacheDuration\":" + this.cacheDuration
                + ",\"enableNetworkDetect\":" + this.enableNetworkDetect
                + ",\"sentryUrls\":" + JsonHelper.toJsonStringArray(this.sentryUrls)
                + ",\"loganUrls\":" + JsonHelper.toJsonStringArray(this.loganUrls)
                + "}";
        }
    }
}
