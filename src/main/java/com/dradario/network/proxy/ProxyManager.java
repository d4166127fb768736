/*
 * Singleton with two proxy settings, the current one and an inner one. NavigationRaceManager reads
 * the inner type to decide on a proxied retry.
 */
package com.dradario.network.proxy;

/**
 * 代理管理：当前代理配置与内置代理配置（未设置时为直连）
 */
public class ProxyManager {

    public enum ProxyType {
        NONE, HTTP, SOCKS5
    }

    private static final ProxyManager instance = new ProxyManager();

    /**
     * Both start as NONE with empty host and credentials and port 0. They are public and
     * non-final, so callers swap them by assignment.
     */
    public ProxyConfig currentConfig = new ProxyConfig(ProxyType.NONE, "", 0, "", "");
    public ProxyConfig innerConfig = new ProxyConfig(ProxyType.NONE, "", 0, "", "");

    public static ProxyManager getInstance() {
        return instance;
    }

    public ProxyConfig getCurrentConfig() {
        return currentConfig;
    }

    public ProxyConfig getInnerConfig() {
        return innerConfig;
    }
}
