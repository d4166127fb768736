/*
 * Stamps each request with a timestamp header and a signature that LatMHttpUtils.generateSignature
 * computes from the API path and that same timestamp, on both TcpHttpClient and OkHttp requests.
 */
package com.obsarex.jimsdk.http.interceptor;

import androidx.annotation.NonNull;

import com.obsarex.jimsdk.utils.LatMHttpUtils;
import com.obsarex.jimsdk.utils.NetworkUtils;
import com.owen.im.internal.connect.http.request.TcpHttpInterceptor;
import com.owen.im.internal.tool.TimeUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor,TcpHttpInterceptor {


    @Override
    public void intercept2(String method, String path, String body , Map<String, String> headers) throws Exception {
        // One timestamp feeds both the header and the signature input, so the two always match.
        final long timestamp = TimeUtils.nextUniqueTimestamp();
        headers.put("timestamp", "" + timestamp);
        String signature = LatMHttpUtils.getInstance()
                .generateSignature(NetworkUtils.toApiPath(path), timestamp);
        headers.put("signature", signature);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        final long timestamp = TimeUtils.nextUniqueTimestamp();
        Request.Builder builder = request.newBuilder();
        // addHeader appends, so an existing timestamp or signature gets a second value, whereas
        // the TCP path's put replaces it.
        builder.addHeader("timestamp", "" + timestamp);
        // Signs the raw URI path, while the TCP path signs NetworkUtils.toApiPath of its path.
        String signature = LatMHttpUtils.getInstance()
                .generateSignature(
                        request.url()
                                .uri()
                                .getPath(), timestamp
                );
        builder.addHeader("signature", signature);
        request = builder.build();
        Response response = chain.proceed(request);
        return response;
    }
}
