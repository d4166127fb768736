/*
 * Turns ConnectivityManager callbacks into NetworkManager dispatches, sending one only when the
 * network type differs from the last one sent. The type comes from NetworkUtils.getNetType rather
 * than from the capabilities passed in, and losing a network resets it to NONE.
 */
package com.owen.im.net.listener.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.owen.im.logger.SDKLogger;
import com.owen.im.net.listener.manager.NetworkManager;
import com.owen.im.net.listener.util.NetType;
import com.owen.im.net.listener.util.NetworkUtils;

/**
 * Desc   : NetworkCallback实现类
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    /**
     * The last type dispatched; because it starts at NONE, the first capability change to any
     * other type is dispatched.
     */
    public NetType netType;

    public NetworkCallbackImpl() {
        netType = NetType.NONE;
    }

    /**
     * 连接成功
     */
    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
    }

    /**
     * 网络状态改变
     */
    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        NetType type = NetworkUtils.getNetType();
        // Capability callbacks can repeat for the same network, for example when signal strength
        // changes, so an unchanged type is dropped.
        if (netType != type) {
            netType = type;
            SDKLogger.e("onLost: 网络连变化。。。。。。" + netType);
            // 利用  NetworkCapabilities 的  hasCapability  判断网络连接状态
            boolean connected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            NetworkManager.getInstance().dispatchNetType(netType);
        }
    }

    /**
     * 网络丢失
     */
    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        // A second loss while the type is already NONE sends nothing.
        if (netType != NetType.NONE) {
            SDKLogger.e("onLost: 网络连接丢失了。。。。。。");
            netType = NetType.NONE;
            NetworkManager.getInstance().dispatchNetType(netType);
        }
    }
}
