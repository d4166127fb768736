/*
 * Single-method listener receiving a signaling payload as a raw string.
 */
package com.owen.im.internal.listener;

public interface SignalingRecListener {
    void onSignalingReceived(String signaling);
}
