/*
 * Static queries on the active network. Each one fetches ConnectivityManager through the Context
 * held by the NetworkManager singleton, so that Context must be set before any call. Every call
 * reads the state fresh, and nothing is cached.
 */
package com.owen.im.net.listener.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.owen.im.net.listener.manager.NetworkManager;

/**
 * Reads the state of the active network through ConnectivityManager.
 */
public class NetworkUtils {

    private static ConnectivityManager manager() {
        return (ConnectivityManager) NetworkManager.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnected() {
        NetworkInfo info = manager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static NetType getNetType() {
        NetworkInfo info = manager().getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NetType.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetType.WIFI;
        // Transports other than Wi-Fi and mobile, such as Ethernet, fall back to AUTO.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NetType.AUTO;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return NetType.TYPE2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.TYPE4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetType.TYPE5G;
            // Every mobile subtype not listed above, including unknown ones, is reported as 3G;
            // for example, HSPA gives TYPE3G.
            default:
                return NetType.TYPE3G;
        }
    }

    public static boolean isVPNConnected() {
        try {
            NetworkCapabilities caps = manager().getNetworkCapabilities(manager().getActiveNetwork());
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isUsingProxy() {
        // Only the JVM http.proxyHost property is checked; an empty or absent value means no
        // proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }
}
