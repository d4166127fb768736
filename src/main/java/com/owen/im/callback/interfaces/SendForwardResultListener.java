/*
 * Callback reporting a forward send as a success flag, error code and message.
 */
package com.owen.im.callback.interfaces;

public interface SendForwardResultListener {
    void onResult(boolean result, int errCode, String errMsg);
}
