/*
 * Holds one proxy setting. All fields are final, so a change means building a new instance.
 */
package com.dradario.network.proxy;

/**
 * 代理配置：类型、地址、端口、账号、密码
 */
public class ProxyConfig {
    public final ProxyManager.ProxyType type;
    public final String host;
    public final int port;
    public final String username;
    public final String password;

    public ProxyConfig(ProxyManager.ProxyType type, String host, int port, String username, String password) {
        this.type = type;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
    }
}
