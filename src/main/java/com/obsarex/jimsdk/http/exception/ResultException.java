/*
 * An HttpException that also holds the HttpData object passed to either constructor, returned
 * unchanged by getHttpData so handlers can inspect the server's data.
 */
package com.obsarex.jimsdk.http.exception;

import androidx.annotation.NonNull;

import com.obsarex.jimsdk.http.core.HttpData;
import com.hjq.http.exception.HttpException;

/**
 * @Describe 业务异常（携带服务器返回的数据）
 */
public final class ResultException extends HttpException {

    private final HttpData<?> mData;

    public ResultException(String message, HttpData<?> data) {
        super(message);
        mData = data;
    }

    public ResultException(String message, Throwable e, HttpData<?> data) {
        super(message, e);
        mData = data;
    }

    @NonNull
    public HttpData<?> getHttpData() {
        return mData;
    }
}
