/*
 * Checked exception that keeps its message in its own field and returns it from getMessage, with
 * no cause.
 */
package com.owen.im.internal.connect.exception;

import androidx.annotation.Nullable;

public class TimeErrorException extends Exception {
    private String mMessage;

    public TimeErrorException(String message) {
        mMessage = message;
    }

    @Nullable
    @Override
    public String getMessage() {
        return mMessage;
    }
}
