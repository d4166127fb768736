/*
 * Helpers for log reporting: pretty-printing content and posting it to the upload URL that
 * LoganHelper stores. uploadContent reports every outcome as a returned string and never throws,
 * so callers show or log the result as it is.
 */
package com.drasano.util;

import com.blankj.utilcode.util.JsonUtils;
import com.drasano.LoganHelper;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Utils {

    /**
     * 上报内容格式化：JSON 按缩进展开，非 JSON 原样返回
     */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        // Non-JSON input is returned unchanged.
        return JsonUtils.formatJson(content);
    }

    /**
     * 将日志内容上传到日志上传地址（LoganHelper.publishUrl），返回服务端响应内容或失败原因
     *
     * @param useProxy false 时直连，不走系统代理
     */
    public static String uploadContent(String content, boolean useProxy) {
        String url = LoganHelper.publishUrl;
        // The URL stays empty until it is set through LoganHelper.updatePublishUrl.
        if (url == null || url.isEmpty()) {
            return "upload failed: no upload url";
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // With useProxy true, the default OkHttp proxy selection applies.
        if (!useProxy) {
            builder.proxy(Proxy.NO_PROXY);
        }
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(content, MediaType.parse("text/plain; charset=utf-8")))
                .build();
        try (Response response = builder.build().newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            // Non-2xx replies return the status code and the body after the prefix.
            return response.isSuccessful() ? body : "upload failed: " + response.code() + " " + body;
        } catch (Exception e) {
            // Network and other exceptions become a message, so the caller cannot tell them apart
            // from a body text except by the prefix.
            return "upload failed: " + e;
        }
    }
}
