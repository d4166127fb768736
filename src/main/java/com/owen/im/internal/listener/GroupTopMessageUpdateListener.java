/*
 * Single-method listener receiving the message id of an updated group top message.
 */
package com.owen.im.internal.listener;

public interface GroupTopMessageUpdateListener {
    void onGroupTopMessageUpdated(String msgId);
}
