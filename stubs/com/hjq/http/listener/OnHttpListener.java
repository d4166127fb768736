// Stand-in for EasyHttp (com.hjq.http, not served): only the members this project calls; HTTP through OkHttp.
package com.hjq.http.listener;

import okhttp3.Call;
import unnamed.HttpListenerDispatch;

public interface OnHttpListener<T> {
    void onSucceed(T result);

    default void onSucceed(T result, boolean cache) {
        HttpListenerDispatch.onHttpSucceedCached(this, result, cache);
    }

    void onFail(Exception e);

    default void onStart(Call call) {
        HttpListenerDispatch.onHttpStart(this, call);
    }

    default void onEnd(Call call) {
        HttpListenerDispatch.onHttpEnd(this, call);
    }
}
