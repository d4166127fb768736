/*
 * Runs a list of response interceptors in order, handing each one a chain set at the next index.
 * The request stays the same along the chain, while each proceed call passes its argument forward
 * as the next chain's response. Once the index reaches the list size, the response given to
 * proceed is returned unchanged, so an empty list returns the input directly.
 */
package com.owen.im.internal.connect.http.request;

import com.owen.im.proto.message.RequestMessage;
import com.owen.im.proto.message.ResponseMessage;

import java.util.List;

/**
 * TCP响应拦截器调用链实现类。
 * <p>
 * 该类实现了 {@link TcpHttpResponseInterceptor.TcpChain} 接口，
 * 按索引依次将响应交给拦截器列表中的拦截器处理，
 * 索引超出列表时直接返回传入的响应对象。
 * <p>
 * 调用流程：
 * <pre>
 * TcpResponseChain(0) -> Interceptor[0].intercept()
 *   -> TcpResponseChain(1) -> Interceptor[1].intercept()
 *     -> ...
 *       -> TcpResponseChain(N) -> 返回响应对象
 * </pre>
 */
public class TcpResponseChain implements TcpHttpResponseInterceptor.TcpChain {

    /**
     * Position of the interceptor this chain runs on proceed; an index at or past the list size
     * ends the chain.
     */
    public final int index;
    public final RequestMessage request;
    public final ResponseMessage response;
    public final List<TcpHttpResponseInterceptor> interceptors;

    /**
     * 创建响应拦截器调用链。
     *
     * @param index 当前拦截器索引
     * @param request 当前请求对象
     * @param response 当前响应对象
     * @param interceptors 拦截器列表
     */
    public TcpResponseChain(int index, RequestMessage request, ResponseMessage response, List<TcpHttpResponseInterceptor> interceptors) {
        this.index = index;
        this.request = request;
        this.response = response;
        this.interceptors = interceptors;
    }

    @Override
    public RequestMessage getRequest() {
        return request;
    }

    @Override
    public ResponseMessage getResponse() {
        return response;
    }

    @Override
    public ResponseMessage proceed(ResponseMessage requestMessage) throws Exception {
        if (index >= interceptors.size()) return requestMessage;
        // The next chain is built before the interceptor runs so that the interceptor can continue
        // by calling proceed on it; e.g. with two interceptors, index 0 runs the first, index 1
        // runs the second, and index 2 returns the response.
        TcpResponseChain chain = new TcpResponseChain(index + 1, request, requestMessage, interceptors);
        TcpHttpResponseInterceptor interceptor = interceptors.get(index);
        return interceptor.intercept3(chain);
    }
}
