/*
 * Strips a URL or path down to the API path used for signing, and reads connectivity from the
 * active network's capabilities through the application context. No ConnectivityManager or no
 * active network counts as not connected and not on a VPN.
 */
package com.obsarex.jimsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/**
 * 网络状态与接口路径工具
 */
public class NetworkUtils {

    /**
     * 接口路径：去掉协议与域名、开头的 / 和 biz/，例如 /biz/system/v2/getSystemConfig 得 system/v2/getSystemConfig
     */
    public static String toApiPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String api = path;
        int scheme = api.indexOf("://");
        if (scheme >= 0) {
            // A full URL with nothing after the host becomes an empty path.
            int slash = api.indexOf('/', scheme + 3);
            api = slash >= 0 ? api.substring(slash) : "";
        }
        // The query string is dropped: a/b?x=1 gives a/b.
        int query = api.indexOf('?');
        if (query >= 0) {
            api = api.substring(0, query);
        }
        // All leading slashes go, so //biz/a ends up as a.
        while (api.startsWith("/")) {
            api = api.substring(1);
        }
        // Only one biz/ prefix is removed: biz/biz/a gives biz/a.
        if (api.startsWith("biz/")) {
            api = api.substring(4);
        }
        return api;
    }

    public static boolean isConnected() {
        NetworkCapabilities capabilities = activeCapabilities();
        // The INTERNET capability means the network claims internet access, not that the access
        // was validated.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isVpnConnected() {
        NetworkCapabilities capabilities = activeCapabilities();
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * 是否设置了系统 HTTP 代理
     */
    public static boolean isUsingProxy() {
        // Only the JVM's http.proxyHost property is read; a proxy set in another way is not seen.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting reads as 0, which counts as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    private static NetworkCapabilities activeCapabilities() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }
}
