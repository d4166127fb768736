/*
 * Listener contract for int connection-state changes and coded connection errors with a
 * description.
 */
package com.owen.im.internal.listener;

public interface ConnectListener {
    void onConnectStateChanged(int status);
    void onConnectError(int errorCode,String description);
}
