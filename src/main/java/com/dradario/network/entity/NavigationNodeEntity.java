/*
 * The fallback flag is true for nodes built from the client's configured endpoints and false for
 * nodes parsed from DNS records.
 */
package com.dradario.network.entity;

/**
 * 导航节点：ip + 端口；isFallback 为客户端配置的兜底节点
 */
public class NavigationNodeEntity {
    private String ip;
    private int port;
    private boolean fallback;

    public NavigationNodeEntity(String ip, int port, boolean fallback) {
        this.ip = ip;
        this.port = port;
        this.fallback = fallback;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public boolean isFallback() {
        return fallback;
    }

    /**
     * ip:port
     */
    public String getAddress() {
        return ip + ":" + port;
    }

    @Override
    public String toString() {
        // JSON-style text for logs, with the class name as "@class".
        return "{\"@class\":\"NavigationNodeEntity\",\"ip\":\"" + ip + "\",\"port\":" + port + ",\"fallback\":" + fallback + "}";
    }
}
