/*
 * Parameterless listener signalled when locally stored messages have been refreshed.
 */
package com.owen.im.internal.listener;

public interface RefreshLocalMsgListener {
    void onLocalMessagesRefreshed();
}
