/*
 * Wraps an HttpListener and forwards each OnHttpListener event to it, doing nothing when the
 * wrapped listener is null. The cached-success overload drops the cache flag and goes through
 * onSucceed(T), so the listener's cached-success handler is not reached through this class.
 */
package com.obsarex.jimsdk.http;

import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * 最简单的OnHttpListener实现类
 */
public class SimpleHttpCallback<T> implements OnHttpListener<T> {

    private final HttpListener mListener;

    public SimpleHttpCallback(HttpListener httpCallbacks) {
        mListener = httpCallbacks;
    }

    @Override
    public void onSucceed(T result) {
        if (mListener == null) {
            return;
        }
        mListener.onSucceed(result);
    }

    @Override
    public void onSucceed(T result, boolean cache) {
        onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        if (mListener == null) {
            return;
        }
        mListener.onFail(e);
    }

    @Override
    public void onStart(Call call) {
        if (mListener == null) {
            return;
        }
        mListener.onStart(call);
    }

    @Override
    public void onEnd(Call call) {
        if (mListener == null) {
            return;
        }
        mListener.onEnd(call);
    }
}
