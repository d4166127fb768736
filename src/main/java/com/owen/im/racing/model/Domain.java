package com.owen.im.racing.model;

/**
 * A host and port parsed from a NodeInfo address.
 */
public class Domain {
    private final String host;
    private final String port;

    public Domain(String host, String port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }
}
