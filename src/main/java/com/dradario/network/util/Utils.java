/*
 * Static network helpers: parsing and completing URLs, random ids, a geo-IP check for mainland
 * China, and formatting race metrics. The URL helpers only scan strings and never resolve or
 * connect. The geo-IP check makes a blocking OkHttp call that bypasses any proxy.
 */
package com.dradario.network.util;

import android.util.Pair;

import com.dradario.network.entity.NetRaceEntity;
import com.dradario.network.race.base.TaskMetrics;

import org.json.JSONObject;

import java.net.Proxy;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Utils {

    /**
     * 地区探测地址：返回 JSON，字段 country_code 为国家代码
     */
    public static String geoIpUrl = "https://geoip.example/geoip";

    /**
     * 62 characters, so each random character is picked uniformly from 26 upper, 26 lower and 10
     * digits.
     */
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * host 与端口
     */
    public static class HostPortInfo {
        private final String host;
        private final int port;

        public HostPortInfo(String host, int port) {
            this.host = host;
            this.port = port;
        }

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }
    }

    /**
     * 解析 "host:port"、"[ipv6]:port"，可带 scheme 前缀
     *
     * @throws IllegalArgumentException 格式不正确或缺少端口
     */
    public static HostPortInfo parseHostPort(String url) {
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalArgumentException("url is empty");
        }
        String value = url.trim();
        // A scheme is removed only if it has "://", so "http:host:80" keeps its "http:" part and
        // then fails the colon check.
        int schemeIndex = value.indexOf("://");
        if (schemeIndex >= 0) {
            value = value.substring(schemeIndex + 3);
        }
        // Path and everything after the first slash are dropped, leaving just the authority.
        int slash = value.indexOf('/');
        if (slash >= 0) {
            value = value.substring(0, slash);
        }
        String host;
        String portStr;
        if (value.startsWith("[")) {
            int end = value.indexOf(']');
            // Bracketed IPv6 must have ":" right after "]", so "[::1]" without a port is rejected.
            if (end < 0 || end + 1 >= value.length() || value.charAt(end + 1) != ':') {
                throw new IllegalArgumentException("invalid host:port, url= " + url);
            }
            host = value.substring(1, end);
            // Example: "[::1]:8080" gives host "::1" and port "8080", and the brackets are
            // removed.
            portStr = value.substring(end + 2);
        } else {
            int colon = value.lastIndexOf(':');
            // Rejects a missing host (colon at index 0), a missing colon, and more than one colon.
            // An IPv6 address without brackets is therefore invalid.
            if (colon <= 0 || value.indexOf(':') != colon) {
                throw new IllegalArgumentException("invalid host:port, url= " + url);
            }
            host = value.substring(0, colon);
            portStr = value.substring(colon + 1);
        }
        try {
            int port = Integer.parseInt(portStr);
            if (port <= 0 || port > 65535) {
                throw new IllegalArgumentException("invalid port, url= " + url);
            }
            return new HostPortInfo(host, port);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("invalid port, url= " + url);
        }
    }

    public static boolean isIpNodeType(String nodeType) {
        return NetRaceEntity.NodeType.IP.equals(nodeType);
    }

    /**
     * 无 scheme 时补全：IP 节点用 http，域名节点用 https
     */
    public static String normalizeScheme(String url, boolean nodeIp) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return (nodeIp ? "http://" : "https://") + url;
    }

    /**
     * 无端口时补全默认端口（https 443，http 80）
     */
    public static String appendDefaultPort(String url) {
        int schemeIndex = url.indexOf("://");
        String authority = schemeIndex >= 0 ? url.substring(schemeIndex + 3) : url;
        int slash = authority.indexOf('/');
        if (slash >= 0) {
            authority = authority.substring(0, slash);
        }
        // For a bracketed host only "]:" counts as a port, since IPv6 addresses themselves contain
        // colons.
        boolean hasPort = authority.startsWith("[") ? authority.contains("]:") : authority.contains(":");
        if (hasPort) {
            return url;
        }
        int insertAt = (schemeIndex >= 0 ? schemeIndex + 3 : 0) + authority.length();
        String port = url.startsWith("https://") ? "443" : "80";
        return url.substring(0, insertAt) + ":" + port + url.substring(insertAt);
    }

    public static String randomUuid() {
        // 32 lowercase hex characters once the four hyphens are removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String randomAlphanumeric(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }

    /**
     * 是否在中国大陆
     */
    public static boolean isInChina() throws Exception {
        // Throws when the request itself fails. A non-success reply just yields false.
        return isInChinaWithStatus().second;
    }

    /**
     * 请求地区探测地址：first 为是否连通，second 为是否在中国大陆
     */
    public static Pair<Boolean, Boolean> isInChinaWithStatus() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .build();
        try (Response response = client.newCall(new Request.Builder().url(geoIpUrl).get().build()).execute()) {
            // An HTTP error counts as not reachable and not in China. Network exceptions propagate
            // instead.
            if (!response.isSuccessful() || response.body() == null) {
                return new Pair<>(false, false);
            }
            JSONObject json = new JSONObject(response.body().string());
            // optString returns "" for a missing field, so a reply without country_code counts as
            // outside China.
            return new Pair<>(true, "CN".equalsIgnoreCase(json.optString("country_code")));
        }
    }

    /**
     * 竞速各任务耗时，如 "tag: [a=120ms(ok), b=10000ms(fail)]"
     */
    public static String formatTaskMetrics(String tag, List<TaskMetrics> metrics) {
        // A null metrics list gives "tag: []".
        StringBuilder sb = new StringBuilder(tag).append(": [");
        if (metrics != null) {
            for (int i = 0; i < metrics.size(); i++) {
                TaskMetrics m = metrics.get(i);
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(m.getTag()).append("=").append(m.getCostTimeMs()).append("ms(")
                        .append(m.isSuccess() ? "ok" : "fail").append(")");
            }
        }
        return sb.append("]").toString();
    }
}
