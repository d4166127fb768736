/*
 * Listener for an operation with no result value: success, or failure with code and message.
 */
package com.owen.im.callback.interfaces;

public interface GroupOperateListener {
    void onSuccess();

    void onFail(int errorCode, String errorMsg);
}
