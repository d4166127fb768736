/*
 * Base OnHttpListener whose onSucceed(T) does nothing, so subclasses choose what to handle. Cached
 * successes, request start and request end are forwarded to HttpListenerDispatch along with this
 * listener. Failures go to IMCenter's global exception callback when one is registered, and are
 * otherwise dropped.
 */
package com.obsarex.jimsdk.http;

import com.obsarex.jimsdk.jetim.IMCenter;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

import unnamed.HttpListenerDispatch;

public class HttpListener<T> implements OnHttpListener<T> {

    @Override
    public void onSucceed(T result) {
    }

    @Override
    public void onSucceed(Object result, boolean cache) {
        HttpListenerDispatch.onHttpSucceedCached(this, result, cache);
    }

    @Override
    public void onFail(Exception e) {
        if (IMCenter.getInstance().getHttpExceptionCallback() != null) {
            IMCenter.getInstance().getHttpExceptionCallback().onException(e);
        }
    }

    @Override
    public void onStart(Call call) {
        HttpListenerDispatch.onHttpStart(this, call);
    }

    @Override
    public void onEnd(Call call) {
        HttpListenerDispatch.onHttpEnd(this, call);
    }
}
