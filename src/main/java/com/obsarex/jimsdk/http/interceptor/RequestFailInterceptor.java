/*
 * Logs failed requests on both transports through LoganHelper and RecordHelper, and always passes
 * the response on unchanged. On the TCP path, intercept3 logs only responses whose status is
 * outside 200–299 (except 444, 408 and 499) or whose parsed JSON code is not 10000, with the token
 * header masked. On the OkHttp path, intercept logs non-2xx responses via logResponse and thrown
 * exceptions via logFailure, then rethrows. findZtid and bodyToString turn a Request's trace
 * header and body into text for those entries.
 */
package com.obsarex.jimsdk.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.hjq.http.body.JsonBody;
import com.drasano.LoganHelper;
import com.drasano.RecordHelper;
import com.owen.im.internal.connect.http.request.TcpHttpResponseInterceptor;
import com.owen.im.proto.message.ResponseMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestFailInterceptor implements Interceptor, TcpHttpResponseInterceptor {

    // ─── TCP 拦截 ───────────────────────────────────────────────────
    @Override
    public ResponseMessage intercept3(TcpChain chain) throws Exception {
        // A null response is forwarded as is and never logged, since the checks below dereference
        // it.
        if (null == chain.getResponse()) {
            return chain.proceed(chain.getResponse());
        }
        ResponseMessage response = chain.getResponse();
        // These three statuses bypass both the body check and the log.
        switch (response.getStatus()) {
            case 444:
            case 408:
            case 499:
                return chain.proceed(response);
            default:
                break;
        }
        if (response.getStatus() >= 200 && response.getStatus() <= 299) {
            // 请求成功，需要判断body
            if (!TextUtils.isEmpty(response.getBody())) {
                // A body that fails to parse or lacks a numeric code is forwarded unlogged; for
                // example a 200 with {"code":10000} passes, while {"code":40035} falls through to
                // the log below.
                int code = 0;
                try {
                    JsonObject jsonObject = GsonUtils.fromJson(response.getBody(), JsonObject.class);
                    code = jsonObject.get("code").getAsInt();
                } catch (Exception e) {
                    e.printStackTrace();
                    return chain.proceed(response);
                }
                if (code == 10000) {
                    return chain.proceed(response);
                }
            } else {
                return chain.proceed(response);
            }
        }
        // 非 2xx，或 code 不是 10000 → 记录失败日志
        String url = chain.getRequest().getPath();
        String method = chain.getRequest().getMethod();
        String requestBody = chain.getRequest().getBody();
        // A copy, so masking token changes only the logged text and not the request's own header
        // map.
        Map<String, String> headerMap = new HashMap<>(chain.getRequest().getHeadersMap());
        // 日志中不记录 token 明文
        if (headerMap.containsKey("token")) {
            headerMap.put("token", "***");
        }
        String headers = headerMap.toString();
        String ztid = chain.getRequest().getHeadersMap().get("ZTID");
        String body = response.toString();
        LoganHelper.getInstance().logHttpBodyLast("\u300eIM-BUSINESS\u300f", url, method, requestBody, headers, body);
        RecordHelper.getInstance().recordHttp(url, method, requestBody, headers, ztid, body, null);
        return chain.proceed(response);
    }

    /**
     * Matches the header name ignoring case and returns its value, or an empty string when the
     * request has none.
     */
    public final String findZtid(Request request) {
        Headers headers = request.headers();
        for (String name : headers.names()) {
            if ("ZTID".equalsIgnoreCase(name)) {
                return headers.get(name);
            }
        }
        return "";
    }

    /**
     * Form fields render as [name:value] joined by commas, e.g. a=1 and b=2 give '[a:1],[b:2]';
     * multipart parts render as {Part #i,Content-Type: …,Body: …}; JsonBody renders as its JSON
     * text; other bodies go through toString; null gives an empty string.
     */
    public final String bodyToString(final RequestBody request) {
        final StringBuilder stringBuilder = new StringBuilder();
        if (request instanceof FormBody) {
            FormBody formBody = (FormBody) request;
            for (int i = 0; i < formBody.size(); i++) {
                stringBuilder.append("[")
                        .append(formBody.name(i))
                        .append(":")
                        .append(formBody.value(i))
                        .append("]");
                if (i < formBody.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        } else if (request instanceof MultipartBody) {
            MultipartBody multipartBody = (MultipartBody) request;
            for (int i = 0; i < multipartBody.size(); i++) {
                // Each part recurses through the same rules; a file part falls to the toString
                // branch, so its bytes are never read.
                RequestBody part = multipartBody.part(i).body();
                stringBuilder.append("{")
                        .append("Part #")
                        .append(i)
                        .append(",")
                        .append("Content-Type: ")
                        .append(part.contentType())
                        .append(",")
                        .append("Body: ")
                        .append(bodyToString(part))
                        .append("}");
                if (i < multipartBody.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        } else if (request instanceof JsonBody) {
            stringBuilder.append(((JsonBody) request).getJson());
        } else if (request != null) {
            stringBuilder.append(request);
        }
        return stringBuilder.toString();
    }

    /**
     * No response exists on this path, so the logged body is 'exception: ' plus the message, and
     * the exception itself goes to RecordHelper; request headers are not logged.
     */
    public final void logFailure(Request request, Exception exception) {
        HttpUrl reqUrl = request.url();
        String method = request.method();
        String requestBody = bodyToString(request.body());
        String ztid = findZtid(request);
        String body = exception != null ? "exception: " + exception.getMessage() : "";
        LoganHelper.getInstance().logHttpBodyFirst("\u300eIM-BUSINESS\u300f", reqUrl.toString(), method, requestBody, ztid, body);
        RecordHelper.getInstance().recordHttpSimple(reqUrl.toString(), method, requestBody, ztid, null, exception);
    }

    /**
     * Response.toString holds the protocol, code, message and URL but not the body, so the body
     * stays unread for the caller.
     */
    public final void logResponse(Request request, Response response) {
        HttpUrl reqUrl = request.url();
        String method = request.method();
        String requestBody = bodyToString(request.body());
        String ztid = findZtid(request);
        String body = response.toString();
        LoganHelper.getInstance().logHttpBodyLast("\u300eIM-BUSINESS\u300f", reqUrl.toString(), method, requestBody, ztid, body);
        RecordHelper.getInstance().recordHttpSimple(reqUrl.toString(), method, requestBody, ztid, body, null);
    }

    /**
     * Rethrowing after logFailure keeps the original failure visible to the caller.
     */
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Response response = chain.proceed(request);
            if (!response.isSuccessful()) {
                logResponse(request, response);
            }
            return response;
        } catch (Exception exception) {
            logFailure(request, exception);
            throw exception;
        }
    }

}
