/*
 * Adds the same device, version, trace and auth headers to requests on two transports: OkHttp
 * through intercept, and TcpHttpClient through intercept2, which fills the supplied map in place.
 * Each call rereads the device id, manufacturer and app version and makes a new random ZTID. conid
 * comes from serverId, which is read from SpManager at construction and again only in
 * refreshServerId. If a path's own token default (TcpHttpClient or EasyConfig) is empty, that path
 * falls back to the saved login token and installs it as the default.
 */
package com.obsarex.jimsdk.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.base.utils.SpManager;
import com.hjq.http.EasyConfig;
import com.owen.im.OIM;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.internal.connect.http.request.TcpHttpInterceptor;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor, TcpHttpInterceptor {


    private static final String TAG = "HeaderInterceptor";


    private String serverId="";

    public HeaderInterceptor() {
        this.serverId = SpManager.getInstance().getServerId();
    }

    /**
     * put replaces existing entries, so these keys override whatever the caller put in the map,
     * except token, which is only added when absent. An UnsupportedEncodingException from
     * URLEncoder leaves the method, since it declares Exception.
     */
    @Override
    public void intercept2(String method, String path, String body , Map<String, String> headers) throws Exception {
        String userId = OIM.getInstance().getDeviceId();
        String manufacturer = DeviceUtils.getManufacturer();
        headers.put("Content-type", "application/json;charset=utf-8");
        headers.put("deviceType", "ANDROID");
        headers.put("deviceUuid", userId == null ? "" : userId);
        // URL-encoded so spaces and non-ASCII characters survive as header text; for example 'Foo
        // Bar' becomes 'Foo+Bar'.
        headers.put("deviceInfo", URLEncoder.encode(manufacturer == null ? "" : manufacturer, "UTF-8"));
        headers.put("orgName", "1595975575091130369");
        headers.put("version", AppUtils.getAppVersionName() + " " + AppUtils.getAppVersionCode());
        headers.put("ZTID", createZtid());
        // conid is skipped for the system-config path, when no server id is cached, or when
        // SpManager marks it disabled; the OkHttp path has no path exception.
        if (!path.contains("system/v2/getSystemConfig")&&!TextUtils.isEmpty(serverId)&&!(SpManager.getInstance().isServerIdDisabled())){
            headers.put("conid", serverId);
        }
        // The default header is tried first and the saved login token second; the fallback is
        // written back as the default, so the next call skips the SpManager read.
        String token = TcpHttpClient.getDefaultHeaders().get("token");
        if (TextUtils.isEmpty(token)) {
            LoginModel loginModel = SpManager.getInstance().getLoginInfo();
            if(loginModel != null && !TextUtils.isEmpty(loginModel.getToken())) {
                token = loginModel.getToken();
                TcpHttpClient.removeDefaultHeader("token");
                TcpHttpClient.addDefaultHeader("token", token);
            }
        }
        if(TextUtils.isEmpty(headers.get("token")) && !TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
    }



    /**
     * 生成zTID
     */
    public final String createZtid() {
        // A random UUID string loses its four dashes, leaving 32 hex characters per request;
        // RequestFailInterceptor later reads it back from the ZTID header.
        String id = UUID.randomUUID().toString();
        id = id.toLowerCase().replace("-", "");
        return id;
    }

    /**
     * 刷新serverId（SP中的最新值）
     */
    public void refreshServerId() {
        this.serverId = SpManager.getInstance().getServerId();
    }

    /**
     * Headers.Builder.add appends rather than replaces, so a header the request already carries is
     * kept alongside the new value; only token is skipped when present. No Content-type is added
     * on this path.
     */
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder builder = request.headers()
                .newBuilder();
        String userId = OIM.getInstance().getDeviceId();
        String manufacturer = DeviceUtils.getManufacturer();
        String deviceInfo = manufacturer == null ? "" : manufacturer;
        String encodeInfo = "";
        try {
            encodeInfo = URLEncoder.encode(deviceInfo, "UTF-8");
        } catch (Exception e) {
        }
        builder.add("deviceType", "ANDROID")
                .add("deviceUuid", userId == null ? "" : userId)
                .add("deviceInfo", encodeInfo)
                .add("orgName", "1595975575091130369")
                .add("version", AppUtils.getAppVersionName() + " " + AppUtils.getAppVersionCode())
                .add("ZTID", createZtid());
        if(!TextUtils.isEmpty(serverId)&&!SpManager.getInstance().isServerIdDisabled()) {
            builder.add("conid", serverId);
        }
        String token = EasyConfig.getInstance().getHeaders().get("token");
        if (TextUtils.isEmpty(token)) {
            LoginModel loginModel = SpManager.getInstance().getLoginInfo();
            if(loginModel != null && !TextUtils.isEmpty(loginModel.getToken())) {
                token = loginModel.getToken();
                EasyConfig.getInstance().removeHeader("token");
                EasyConfig.getInstance().addHeader("token", token);
            }
        }
        if(TextUtils.isEmpty(builder.get("token")) && !TextUtils.isEmpty(token)) {
            builder.add("token", token);
        }
        // 请求头
        Headers headerBuild = builder.build();
        request = request.newBuilder()
                .headers(headerBuild)
                .build();
        return chain.proceed(request);
    }
}
