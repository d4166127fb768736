/*
 * Only method and params vary between requests. The version is always "2.0" and the id always 1,
 * and no field has a getter.
 */
package com.dradario.network.entity;

import java.util.List;

/**
 * JSON-RPC 2.0 请求体
 */
public class RpcRequest {
    private final String jsonrpc = "2.0";
    private final String method;
    private final List<Object> params;
    private final int id = 1;

    public RpcRequest(String method, List<Object> params) {
        this.method = method;
        this.params = params;
    }
}
