/*
 * Replaces response bodies with the result of LatMHttpUtils.decryptBody, keyed by the request's
 * API path. The TCP path changes only 2xx responses with a non-empty body, rebuilding the
 * ResponseMessage; the OkHttp path changes every response whatever its status.
 */
package com.obsarex.jimsdk.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obsarex.jimsdk.utils.LatMHttpUtils;
import com.obsarex.jimsdk.utils.NetworkUtils;
import com.owen.im.internal.connect.http.request.TcpHttpResponseInterceptor;
import com.owen.im.proto.message.ResponseMessage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseInterceptor implements Interceptor,TcpHttpResponseInterceptor {


    private static final String TAG = "ResponseInterceptor";

    /**
     * TCP 响应拦截，解密 body
     */
    @Override
    public ResponseMessage intercept3(TcpChain chain) throws Exception {
        // Non-2xx and empty bodies go on untouched, so later interceptors see error bodies as
        // received.
        if (chain.getResponse().getStatus() < 200 || chain.getResponse().getStatus() > 299) {
            return chain.proceed(chain.getResponse());
        }
        if (TextUtils.isEmpty(chain.getResponse().getBody())) {
            return chain.proceed(chain.getResponse());
        }
        String body = chain.getResponse().getBody();
        // The TCP key is NetworkUtils.toApiPath of the request path; the OkHttp path passes the
        // raw URI path instead.
        final String api = NetworkUtils.toApiPath(chain.getRequest().getPath());
        String decryptData = LatMHttpUtils.getInstance().decryptBody(api, body);
        // newBuilderForType starts empty, so only request id, status, extension and the new body
        // are set on the rebuilt message.
        ResponseMessage responseWrap = chain.getResponse()
                .newBuilderForType()
                .setRequestId(chain.getResponse().getRequestId())
                .setStatus(chain.getResponse().getStatus())
                .setBody(decryptData)
                .setExtension(chain.getResponse()
                        .getExtension())
                .build();
        return chain.proceed(responseWrap);
    }


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // 获取响应体（注意：response.body() 只能调用一次，所以我们要读取到字符串后，再重新构建一个新的 ResponseBody）
        String body = response.body().string();

        // 解密响应体
        String api = request.url()
                .uri()
                .getPath();
        String decryptData = LatMHttpUtils.getInstance()
                .decryptBody(api, body);

        // 重新构建一个新的 ResponseBody 替换回去
        ResponseBody newBody = ResponseBody.create(response.body().contentType(), decryptData);
        // The new body keeps the original content type, which can still be read after string()
        // consumed the bytes.
        response = response.newBuilder()
                .body(newBody)
                .build();
        return response;
    }
}
