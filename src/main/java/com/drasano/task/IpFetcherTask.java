/*
 * Fetches a URL once with a fresh HTTP client. A 200 body is handed to the parser and the parser's
 * result is returned; any other outcome is reported and an empty string is returned. Callers set
 * url and resultParser before calling call. Errors are printed to stderr and also passed to the
 * parser's onError when a parser is set.
 */
package com.drasano.task;

import com.drasano.parse.IIPResultParser;

import java.net.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class IpFetcherTask implements Callable<String> {
    public String url;
    public IIPResultParser resultParser;

    @Override
    public String call() {
        Response response;
        String result = "";
        // Each call builds its own client with 5-second connect and read limits and no proxy, so
        // system proxy settings are bypassed.
        OkHttpClient.Builder builderNew = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);
        builderNew.proxy(Proxy.NO_PROXY);
        OkHttpClient client = builderNew.build();
        Request request = new Request.Builder().url(url).get().build();
        try (Response res = client.newCall(request).execute()) {
            response = res;
            if (response.code() == 200) {
                ResponseBody body = response.body();
                if (null != body) {
                    String bodyRet = body.string();
                    // Without a parser the result is empty, even for a 200 body.
                    result = this.resultParser != null ? this.resultParser.parse(url, bodyRet) : "";
                    System.out.println("============ " +result);
                    if (!result.isEmpty()) {
                        response.close();
                        return result;
                    } else {
                        response.close();
                        return "";
                    }
                } else {
                    reportError(new Exception("响应体为空"), response.code());
                }
            } else {
                reportError(new Exception("HTTP响应码非200"), response.code());
            }
        } catch (Exception e) {
            // Timeouts, bad URLs and parser exceptions all land here; the code -1 selects the
            // exception-text message in reportError.
            reportError(e, -1);
        }
        return result;
    }

    public final void reportError(Exception e, int code) {
        String errorMsg;
        // A positive code reports the HTTP status, such as 404, or 200 when the body was missing;
        // zero or -1 reports the exception text instead.
        if (code > 0) {
            errorMsg = String.format("获取ip失败，当前使用地址：%s, 响应信息：%d", url, code);
        } else {
            errorMsg = String.format("获取ip异常，当前使用地址：%s, 异常信息：%s", url, e.toString());
        }
        System.err.println("============ " + errorMsg);
        if (resultParser != null) {
            resultParser.onError(url, new Exception(errorMsg, e));
        }
    }
}
