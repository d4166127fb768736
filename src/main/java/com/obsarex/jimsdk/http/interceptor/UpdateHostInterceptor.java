/*
 * An OkHttp interceptor that retries a request once on another host when it fails with a socket
 * timeout, a refused connection or a TLS handshake error. On such a failure, switchHost asks
 * IDNodeCache for a replacement node, keyed by the enterprise id and the failed host. It then
 * stores that node as the global EasyConfig server and rebuilds the global client, so later
 * requests also go there. Finally it rewrites the failed request's URL to the new host and
 * optional port. If no node comes back or its port is out of range, the request is logged through
 * LoganHelper and NoAvailableNodeException is thrown; any other IOException passes through
 * unchanged.
 */
package com.obsarex.jimsdk.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obsarex.imsdk.BuildConfig;
import com.obsarex.jimsdk.dynamic.IDNodeCache;
import com.obsarex.jimsdk.http.core.RequestServer;
import com.obsarex.jimsdk.http.exception.NoAvailableNodeException;
import com.obsarex.base.utils.SpManager;
import com.hjq.http.EasyConfig;
import com.hjq.http.body.JsonBody;
import com.dradario.network.https.HttpsManager;
import com.drasano.LoganHelper;
import com.drasano.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 动态替换域名拦截器
 */
public class UpdateHostInterceptor implements Interceptor {
    public UpdateHostInterceptor() {
    }

    /**
     * Scans the header names without regard to case and returns the value of the first one
     * matching ZTID, or an empty string when the request has none.
     */
    private String getZtidHeader(Request request) {
        Headers headers = request.headers();
        Set<String> names = headers.names();
        for (String name : names) {
            if ("ZTID".equalsIgnoreCase(name)) {
                return headers.get(name);
            }
        }
        return "";
    }

    /**
     * Renders a body as text for the failure log. A form with a=1 and b=2 gives "[a:1],[b:2]".
     * Multipart parts become {Part #i,Content-Type: …,Body: …}, recursing into each part's body. A
     * JsonBody gives its JSON, any other body gives its toString, and null gives an empty string.
     */
    private String bodyToString(RequestBody body) {
        StringBuilder result = new StringBuilder();

        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                result.append("[").append(formBody.name(i)).append(":").append(formBody.value(i)).append("]");
                if (i < formBody.size() - 1) {
                    result.append(",");
                }
            }
        } else if (body instanceof MultipartBody) {
            MultipartBody multipartBody = (MultipartBody) body;
            for (int i = 0; i < multipartBody.size(); i++) {
                MultipartBody.Part part = multipartBody.part(i);
                RequestBody partBody = part.body();
                result.append("{").append("Part #").append(i).append(",").append("Content-Type: ").append(partBody.contentType()).append(",").append("Body: ").append(bodyToString(partBody)).append("}");
                if (i < multipartBody.size() - 1) {
                    result.append(",");
                }
            }
        } else if (body instanceof JsonBody) {
            result.append(((JsonBody) body).getJson());
        } else if (body != null) {
            result.append(body);
        }

        return result.toString();
    }

    private void logFailedRequest(Request request, Exception exception) {
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody requestBody = request.body();
        String body = bodyToString(requestBody);
        String ztidHeader = getZtidHeader(request);
        // A null exception gives an empty suffix, so the log entry then has no exception text.
        String substring = exception != null ? "exception: " + exception.getMessage() : "";

        LoganHelper.getInstance().logHttpBodyFirst("『IM-BUSINESS』", url.toString(), method, body, ztidHeader, substring);
    }

    /*
     * 从节点缓存中取可用的新域名，更新全局请求配置，并返回指向新域名的请求；没有可用节点或端口非法时返回 null
     * */
    public final Request switchHost(Request request) {
        String oldServerHost = request.url().host();
        String loginName = SpManager.getInstance().getEnterpriseId();
        // The cache is asked with the enterprise id and the host that just failed; an empty result
        // means there is no node to switch to.
        String newHost = IDNodeCache.getInstance().acquireId(loginName, oldServerHost);
        if (TextUtils.isEmpty(newHost)) return null;

        //更改基本域名
        EasyConfig.getInstance().setServer(new RequestServer(newHost));
        // The global server and client are replaced here, before the port is checked, so they
        // already point at the new node even if the method later returns null. The proxy is
        // disabled only when BuildConfig.ALIAS_TRUE is set.
        OkHttpClient.Builder builder = EasyConfig.getInstance().getClient().newBuilder();
        if (BuildConfig.ALIAS_TRUE) {
            // 不使用系统代理
            builder.proxy(Proxy.NO_PROXY);
        }
        HttpsManager.getInstance().ignoreOkHttpHttpsVerify(builder);
        EasyConfig.getInstance().setClient(builder.build());

        String appendPort = newHost.trim();
        // 去掉协议部分
        if (appendPort.startsWith("http://") || appendPort.startsWith("https://")) {
            // replace removes every occurrence of both schemes, not only a leading one.
            appendPort = appendPort.replace("http://", "").replace("https://", "");
        }

        // 去除路径部分
        int slashIndex = appendPort.indexOf('/');
        if (slashIndex != -1) {
            appendPort = appendPort.substring(0, slashIndex);
        }


        // 去掉所有的 "/"
        appendPort = appendPort.replace("/", "").trim();

        HttpUrl.Builder newHttpUrl = request.url().newBuilder();
        // 建立新的 HttpUrl，替换 host
        if (appendPort.contains(":")) {
            // "h:8443" splits into host "h" and port 8443. A port outside 1..65535 is logged and
            // makes the method return null.
            String[] split = appendPort.split(":");
            String hostName = split[0];
            int port = Integer.parseInt(split[1]);
            // 检查端口号是否有效
            if (port < 1 || port > 65535) {
                Logger.logMessageTrace("newHost: " + appendPort + "====Invalid port: " + port);
                return null; // 如果端口不合法，直接返回 null
            }
            newHttpUrl.host(hostName).port(port);
        } else {
            // Without an explicit port only the host changes; the scheme, port, path and query of
            // the original URL are kept.
            newHttpUrl.host(appendPort);
        }

        HttpUrl newUrl = newHttpUrl.build();

        // 克隆请求并更新 URL
        return request.newBuilder().url(newUrl).build();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The three catch branches act the same way. The switched request is sent only once, and
        // an exception from that second proceed is not caught here, so it reaches the caller.
        try {
            return chain.proceed(request);
        } catch (SocketTimeoutException e) {
            Logger.logMessageTrace("UpdateHostInterceptor Request timed out: " + e.getMessage());
            Request newRequest = switchHost(request);
            if (newRequest == null) {
                // The failure is logged against the original request with the same message as the
                // exception thrown next.
                logFailedRequest(request, new NoAvailableNodeException("There are currently no available nodes"));
                throw new NoAvailableNodeException("There are currently no available nodes");
            }
            // 重新请求
            return chain.proceed(newRequest);
        } catch (ConnectException e) {
            Logger.logMessageTrace("UpdateHostInterceptor  Connection failed: " + e.getMessage());
            Request newRequest = switchHost(request);
            if (newRequest == null) {
                logFailedRequest(request, new NoAvailableNodeException("There are currently no available nodes"));
                throw new NoAvailableNodeException("There are currently no available nodes");
            }
            // 重新请求
            return chain.proceed(newRequest);
        } catch (SSLHandshakeException e) {
            Logger.logMessageTrace("UpdateHostInterceptor SSLHandshakeException Connection failed: " + e.getMessage());
            Request newRequest = switchHost(request);
            if (newRequest == null) {
                logFailedRequest(request, new NoAvailableNodeException("There are currently no available nodes"));
                throw new NoAvailableNodeException("There are currently no available nodes");
            }
            // 重新请求
            return chain.proceed(newRequest);
        }
    }
}
