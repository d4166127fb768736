/*
 * No-op ConnectListener whose empty methods let subclasses override only the callbacks they need.
 */
package com.owen.im.internal.listener;

public class SimpleConnectListener implements ConnectListener {
    @Override
    public void onConnectError(int errorCode, String description) {

    }

    @Override
    public void onConnectStateChanged(int status) {

    }
}
