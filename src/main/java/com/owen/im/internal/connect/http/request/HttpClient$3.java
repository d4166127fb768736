package com.owen.im.internal.connect.http.request;

/**
 * Wraps each TCP failure in a new Exception, so the original becomes its cause.
 */
class HttpClient$3 implements TcpHttpClient.Callback<Object> {

    public HttpClient.Callback callback;

    @Override
    public void onFailure(Exception e) {
        callback.onFailure(new Exception(e));
    }

    @Override
    public void onSuccess(Object response) {
        callback.onSuccess(response);
    }

}
