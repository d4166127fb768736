/*
 * Response hook run by TcpHttpClient.applyResponseInterceptors: intercept3 receives a chain
 * holding the request, the current response and proceed, and returns the response the request ends
 * with.
 */
package com.owen.im.internal.connect.http.request;

import com.owen.im.proto.message.RequestMessage;
import com.owen.im.proto.message.ResponseMessage;

public interface TcpHttpResponseInterceptor {

    interface TcpChain {
        RequestMessage getRequest();
        ResponseMessage getResponse();
        ResponseMessage proceed(ResponseMessage responseMessage) throws Exception;
    }
    ResponseMessage intercept3(TcpChain chain) throws Exception;
}
