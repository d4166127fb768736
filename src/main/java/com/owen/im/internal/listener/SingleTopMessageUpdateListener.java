/*
 * Single-method listener receiving the msgId of an updated single top message.
 */
package com.owen.im.internal.listener;

public interface SingleTopMessageUpdateListener {
    void onSingleTopMessageUpdated(String msgId);
}
