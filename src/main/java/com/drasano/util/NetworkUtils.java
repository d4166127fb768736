/*
 * Reads the network state from ConnectivityManager, on demand, for attaching to reports.
 */
package com.drasano.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 上报附带的网络状态检测
 */
public class NetworkUtils {

    /**
     * 当前网络是否被拦截（如被安全软件禁止联网）
     */
    public static boolean isBlockedBySecurityApp(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A device with no active network yields false, not blocked.
        return info != null && info.getDetailedState() == NetworkInfo.DetailedState.BLOCKED;
    }

    /**
     * 系统是否限制了本应用的后台数据
     */
    public static boolean isBackgroundDataRestricted(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when background data is restricted for this app, not when it is whitelisted or
        // unrestricted.
        return cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /**
     * 是否存在可用的默认网络
     */
    public static boolean isNetworkActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A non-null default network does not prove the internet is reachable.
        return cm.getActiveNetwork() != null;
    }
}
