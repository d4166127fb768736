/*
 * Log record that adds the current host and port to the base fields; as an int, the port stays 0
 * until it is set.
 */
package com.drasano.entity;

public class LogNettyEntity extends LogBaseEntity {
    private String currentHost;
    private int currentPort;

    public void setCurrentHost(String currentHost) {
        this.currentHost = currentHost;
    }

    public void setCurrentPort(int currentPort) {
        this.currentPort = currentPort;
    }
}
