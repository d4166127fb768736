/*
 * Keeps a proxy config per thread; clearing removes only the calling thread's entry.
 */
package com.dradario.network.proxy;

/**
 * 按线程保存的代理认证配置
 */
public class ThreadLocalAuthenticator {
    private static final ThreadLocal<ProxyConfig> threadProxyConfig = new ThreadLocal<>();

    public static void clearThreadProxyConfig() {
        threadProxyConfig.remove();
    }
}
