/*
 * Watches responses on both transports for the token-expired code and resends the request with a
 * current token. Both paths hold LockUtil.LOCK while deciding, refreshing and resending, so
 * concurrent expired requests queue one behind another. refreshToken saves a new token through
 * SpManager; the callers then push it to EasyConfig, the TcpHttpClient defaults and the OIM
 * connection. A network-type refresh failure leaves the original response in place on both paths,
 * while a server refusal logs the user out only on the OkHttp path.
 */
package com.obsarex.jimsdk.http.interceptor;

import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.jimsdk.api.RefreshTokenApi;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.utils.LockUtil;
import com.obsarex.jimsdk.utils.LoginUtils;
import com.obsarex.base.utils.SpManager;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.hjq.http.model.ResponseClass;
import com.drasano.Logger;
import com.owen.im.OIM;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.internal.connect.http.request.TcpHttpResponseInterceptor;
import com.owen.im.proto.message.RequestMessage;
import com.owen.im.proto.message.ResponseMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Token过期，拦截处理
 */
public class TokenExpireInterceptor implements Interceptor,TcpHttpResponseInterceptor {

    /**
     * Matched against the body's code on both paths and, on the OkHttp path, against the HTTP
     * status as well.
     */
    public static final int CODE_TOKEN_EXPIRATION = 40035;
    public static final int AUTH_TOKEN_DESTROY = 40061;
    private Object lock = new Object();
    /**
     * Returned by refreshToken for a network-type exception or a null result. It differs from "",
     * which means the server gave no new token.
     */
    private static final String TOKEN_FRESH_NET_ERROR = "token_fresh_net_error";
    private static final String TAG = "\u300eIM-BUSINESS\u300f";

    /**
     * TCP方式请求拦截
     */
    @Override
    public ResponseMessage intercept3(TcpChain chain) throws Exception {
        // On an expired-token code, refreshes under the shared lock (unless a refresh has stored a
        // newer token since the request went out), pushes the token to every holder and resends the
        // request. If there is no login, the refresh fails or the resend throws, the original
        // response is forwarded.
        RequestMessage request = chain.getRequest();
        ResponseMessage response = chain.getResponse();
        if (null != response && !TextUtils.isEmpty(response.getBody())) {
            String body = response.getBody();
            JsonObject jsonObject = GsonUtils.fromJson(body, JsonObject.class);
            int code = jsonObject.get("code").getAsInt();
            //token失效
            if (code == CODE_TOKEN_EXPIRATION) {
                // The lock is held across refresh and resend, so a waiting thread later reads the
                // saved token from SpManager and takes the reuse branch.
                synchronized (LockUtil.LOCK) {
                    Logger.logTaggedInfo(TAG, "intercept: token失效，准备刷新token, request= " + request.getPath());
                    LoginModel loginModel = SpManager.getInstance().getLoginInfo();
                    if (null == loginModel) {
                        return chain.proceed(response);
                    }
                    // A request sent with a token a refresh has replaced since goes again with the
                    // stored one, as the OkHttp path below does, instead of refreshing once more.
                    String sent = request.getHeadersMap().get("token");
                    // For example, sent 'A' with stored 'A' refreshes, sent 'A' with stored 'B'
                    // reuses 'B' without a server call, and an empty sent or stored token also
                    // refreshes.
                    String newToken = TextUtils.isEmpty(sent) || TextUtils.isEmpty(loginModel.getToken()) || sent.equals(loginModel.getToken())
                            ? refreshToken(loginModel) : loginModel.getToken();
                    // Both an empty result and TOKEN_FRESH_NET_ERROR skip the resend and forward
                    // the original response; no logout happens on this path.
                    if (!TextUtils.isEmpty(newToken) && !TOKEN_FRESH_NET_ERROR.equals(newToken)) {
                        Logger.logTaggedInfo(TAG, "intercept: 刷新token成功，重试请求");
                        // Only token changes; every other header of the original request is resent
                        // as it was.
                        Map<String, String> headersMap = new HashMap<>(request.getHeadersMap());
                        headersMap.put("token", newToken);
                        // 设置和OkHttp共存的token
                        EasyConfig.getInstance().removeHeader("token");
                        EasyConfig.getInstance().addHeader("token", newToken);
                        TcpHttpClient.removeDefaultHeader("token");
                        TcpHttpClient.addDefaultHeader("token", newToken);
                        // 更新连接token
                        OIM.getInstance().getConnectionManager().setToken(newToken);
                        try {
                            // The resend's response is returned directly rather than passed to
                            // chain.proceed.
                            return TcpHttpClient.sendRequest(
                                    request.getMethod(),
                                    request.getPath(),
                                    request.getBody(),
                                    request.getBytesBody(),
                                    headersMap);
                        } catch (Exception e) {
                            return chain.proceed(response);
                        }
                    }
                }
            }
        }
        // Also reached for other codes and for a null or empty-body response.
        return chain.proceed(response);
    }

    /**
     * Returns the new token. Returns "" when the server refuses the refresh (code not 10000, empty
     * data or a non-network exception), and TOKEN_FRESH_NET_ERROR on a network-type exception or a
     * null result.
     */
    public final synchronized String refreshToken(LoginModel loginModel) {
        // Blocks on a synchronous RefreshTokenApi post with the current token and user UID. For
        // example, code 10000 with data 'T2' stores T2 in the login model and SpManager and
        // returns it, while code 10000 with empty data or any other code saves nothing and returns
        // ''.
        HttpData<String> data = null;
        try {
            data = HttpEngine.postSyncWithAppLifecycle(new RefreshTokenApi()
                            .setToken(loginModel.getToken())
                            .setUserUid(loginModel.getUserUID())
                    , new ResponseClass<HttpData<String>>() {
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logTaggedInfo(TAG, "intercept: 刷新token错误, 错误信息= " + e.toString());
            // These four types are treated as transient, so the OkHttp caller keeps the user
            // logged in; any other exception counts as a refusal.
            if (e instanceof CancelException || e instanceof ServerException || e instanceof NetworkException || e instanceof TimeoutException) {
                return TOKEN_FRESH_NET_ERROR;
            }
            return "";
        }
        if (data == null) {
            Logger.logTaggedInfo(TAG, "intercept: 刷新token错误, data为空");
            // A null result is grouped with network errors for the same reason.
            return TOKEN_FRESH_NET_ERROR;
        }
        Logger.logTaggedInfo(TAG, "intercept: 刷新token，服务器响应信息: code= " + data.getCode());
        String token = "";
        if (data.getCode() == 10000) {
            token = data.getData();
        }
        if (!TextUtils.isEmpty(token)) {
            loginModel.setToken(token);
            SpManager.getInstance().saveLoginInfo(loginModel);
        }
        return token;
    }

    /**
     * 判断token过期
     */
    public final boolean isTokenExpired(int code ,String string) {
        // True when the HTTP status or the body's code is 40035; e.g. status 200 with
        // {"code":40035} gives true. If parsing throws, it returns false even when the status
        // alone is 40035, because that check sits inside the try.
        try {
            HttpData<String> body = GsonUtils.fromJson(string, HttpData.class);
            return code == CODE_TOKEN_EXPIRATION
                    ||
                    body.getCode() == CODE_TOKEN_EXPIRATION;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The body is read into a string once up front, since it can be consumed only once; every path
     * that does not resend returns a response rebuilt from that string.
     */
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int code = response.code();
        String string = response.body().string();
        // Same lock as intercept3, so the two paths never run their refresh logic at the same
        // time.
        synchronized (LockUtil.LOCK) {
            LoginModel loginModel = SpManager.getInstance().getLoginInfo();
            if (null == loginModel) {
                return response.newBuilder()
                        .body(ResponseBody.create(string, null))
                        .code(code).build();
            }
            // For example, a request sent with 'A' that comes back expired while 'B' is stored is
            // resent with 'B' and no refresh; empty or equal tokens go on to refresh instead.
            String oldToken = request.header("token");
            String newToken = loginModel.getToken();

            // 判断token 是否一致，不一致说明已发起刷新请求
            if (isTokenExpired(code , string) && !TextUtils.isEmpty(oldToken) &&
                    !TextUtils.isEmpty(newToken) && !oldToken.equals(newToken)) {
                Logger.logTaggedInfo(TAG, "intercept: token不一致，重试请求, request= " + request.url());
                Request.Builder builder = chain.request()
                        .newBuilder();
                builder.removeHeader("token");
                builder.addHeader("token", newToken);
                // The retried response is returned as is, without another expiry check.
                return chain.proceed(builder.build());
            }
            if (isTokenExpired(code , string)) {
                Logger.logTaggedInfo(TAG, "intercept: token失效，准备刷新token, request= " + request.url());
                // Makes sure EasyConfig exists before the refresh and the header updates below,
                // initialising HttpEngine from the application context, or the top activity if
                // there is none, and the URL in the saved boot info.
                if (null == EasyConfig.getInstance()) {
                    ContextWrapper app = Utils.getApp();
                    HttpEngine.init(null == app ? ActivityUtils.getTopActivity(): app,
                            SpManager.getInstance().getBootInfo().getConfigInfo().getUrl());
                }
                String fresh = refreshToken(loginModel);
                if (TOKEN_FRESH_NET_ERROR.equals(fresh)) {
                    Logger.logTaggedInfo(TAG, "intercept: 刷新token失败，网络原因导致，不做处理");
                } else if (!TextUtils.isEmpty(fresh)) {
                    Logger.logTaggedInfo(TAG, "intercept: 刷新token成功，重试请求");
                    Request.Builder builder = chain.request()
                            .newBuilder();
                    builder.removeHeader("token");
                    builder.addHeader("token", fresh);
                    Request build = builder.build();
                    // 设置和OkHttp共存的token
                    EasyConfig.getInstance().removeHeader("token");
                    EasyConfig.getInstance().addHeader("token", fresh);
                    TcpHttpClient.removeDefaultHeader("token");
                    TcpHttpClient.addDefaultHeader("token", fresh);
                    // 更新连接token
                    OIM.getInstance().getConnectionManager().setToken(fresh);
                    // All token holders are updated before the resend, so requests that start
                    // later carry the new token.
                    return chain.proceed(build);
                } else {
                    // An empty result means the server refused; LoginUtils logs out from the top
                    // activity and the original response is still returned below.
                    Logger.logTaggedInfo(TAG, "intercept: 刷新token失败，退出到登录页面");
                    LoginUtils.getInstance()
                            .logout(ActivityUtils.getTopActivity());
                }
            }
        }
        // Rebuilt from the saved string because the original body was already consumed.
        return response.newBuilder()
                .body(ResponseBody.create(string, null))
                .code(code).build();
    }

}
