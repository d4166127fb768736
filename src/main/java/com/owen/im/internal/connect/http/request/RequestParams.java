/*
 * Mutable description of one request (path, params, headers, param type and optional bodies),
 * drawn from a shared pool. obtain takes a pooled instance or creates one, resets it and applies
 * the given values; recycle resets it and returns it to the pool. The HttpClient OkHttp paths call
 * recycle after building their request, so an instance must not be used again after a request is
 * made with it.
 */
package com.owen.im.internal.connect.http.request;

import com.google.protobuf.ByteString;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.RequestBody;

public class RequestParams implements RequestType {

    /**
     * Pool shared by all threads. obtain and recycle also lock on it, so polling, resetting and
     * the size check each happen as one step.
     */
    private static final ConcurrentLinkedQueue<RequestParams> pool = new ConcurrentLinkedQueue<>();
    /**
     * Once 100 instances are pooled, further recycled objects are dropped and left to the garbage
     * collector.
     */
    private static final int MAX_POOL_SIZE = 100;

    private String path;
    private Map<String, Object> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    private ParamType type;
    private RequestBody body;
    private ByteString bytesBody;

    public static RequestParams obtain() {
        return obtain(null, null, null);
    }

    public static RequestParams obtain(String path, ParamType paramType, Map<String, Object> params) {
        RequestParams requestParams;
        synchronized (pool) {
            requestParams = pool.poll();

            if (requestParams == null) {
                requestParams = new RequestParams();
            } else {
                // Reset again on reuse, so a pooled object starts empty even if it was changed
                // after recycle.
                requestParams.reset();
            }

            if (path != null) {
                requestParams.setPath(path);
            }

            if (paramType != null) {
                requestParams.setParaType(paramType);
            }

            if (params != null) {
                // Entries are copied in, so later changes to the caller's map do not reach this
                // request.
                requestParams.params.putAll(params);
            }
        }

        return requestParams;
    }

    private void reset() {
        this.path = null;
        this.params.clear();
        this.headers.clear();
        this.type = null;
        this.body = null;
        this.bytesBody = null;
    }

    /**
     * 回收当前对象到池中，供后续复用
     */
    public void recycle() {
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE) {
                reset();
                pool.offer(this);
            }
        }
    }



    public String getPath() {
        return path;
    }

    public RequestParams setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Returns the live map: caller changes affect this request and are cleared by recycle.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public RequestParams addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestParams addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestParams addHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public ParamType getParamType() {
        return type;
    }

    public RequestParams setParaType(ParamType type) {
        this.type = type;
        return this;
    }

    public RequestBody getBody() {
        return body;
    }

    public RequestParams setBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public ByteString getBytesBody() {
        return bytesBody;
    }

    public RequestParams setBytesBody(ByteString bytesBody) {
        this.bytesBody = bytesBody;
        return this;
    }
}
