/*
 * Callback reporting a message id and whether sending it succeeded.
 */
package com.owen.im.callback.interfaces;

public interface SendResultListener {
    void onResult(String msgId, boolean isSuccess);
}
