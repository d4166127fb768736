/*
 * Hook that receives each outgoing request's method, path, body and headers, and may change the
 * headers.
 */
package com.owen.im.internal.connect.http.request;

import java.util.Map;

/**
 * TCP HTTP拦截器接口
 */
public interface TcpHttpInterceptor {
    void intercept2(String method, String path, String body, Map<String, String> headers) throws Exception;
}
