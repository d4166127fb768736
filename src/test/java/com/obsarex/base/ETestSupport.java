package com.obsarex.base;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.drasano.RecordHelper;
import com.dradario.network.NavTcpConfigManager;
import com.dradario.network.race.RaceWithRpc;
import com.dradario.network.util.DomainConvertToIpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.ImServer;
import server.Store;

/**
 * Starts app screens under Robolectric as the manifest declares them, and lets queued main-thread
 * work run.
 */
public final class ETestSupport {
    private ETestSupport() {
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Starts the server stand-in and points the app at it as the server setting screen does (a direct connect: the IM
     * link up, requests over it).
     */
    public static ImServer startServer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        RecordHelper.initConfig(RuntimeEnvironment.getApplication());
        android.view.animation.AnimationUtils.currentAnimationTimeMillis();   // the animation clock (per thread) takes this test's time
        // the device has free storage (the app's storage-low popup would cover every screen)
        org.robolectric.shadows.ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100_000, 100_000, 100_000);
        ImServer server = ImServer.startOnFreePorts();
        HttpEngine.init(RuntimeEnvironment.getApplication(), server.baseUrl());
        com.obsarex.im.AppLogin.validatedNetwork();
        com.owen.im.net.listener.manager.NetworkManager.getInstance().init(RuntimeEnvironment.getApplication());   // as App does
        com.owen.im.OIM.getInstance().initWithDefaultConfig(RuntimeEnvironment.getApplication(), new com.obsarex.jimsdk.http.TcpHttpExceptionHandler());
        com.owen.im.OIM.getInstance().getConnectionManager().connect2(server.tcpAddress(), Collections.singletonList(server.tcpAddress()));
        waitFor(com.owen.im.OIM.getInstance()::isConnected);
        return server;
    }

    /**
     * Points the hosts of the enterprise-code path at the server stand-in: the HTTP DNS, the
     * fallback navigation nodes (their names kept, on the stand-in's navigation port), the public
     * DNS, the region probe and the RPC nodes an unknown code's race asks.
     */
    public static void pointNavigationAt(ImServer server) {
        NavTcpConfigManager nav = NavTcpConfigManager.getInstance();
        NavTcpConfigManager.HttpDnsServer dns = nav.httpDnsServers.get(0);
        nav.httpDnsServers = Collections.singletonList(new NavTcpConfigManager.HttpDnsServer(dns.uid, dns.accessKey, dns.secret, server.baseUrl()));
        nav.domesticFallbackEndpoints = Collections.singletonList("nav-cn.example:" + server.navPort());
        nav.overseasFallbackEndpoints = Collections.singletonList("nav-global.example:" + server.navPort());
        DomainConvertToIpUtil.cloudflareDnsUrl = server.baseUrl() + "/dns-query";
        DomainConvertToIpUtil.publicDnsUrl = server.baseUrl() + "/d?dn=";
        DomainConvertToIpUtil.publicDnsServer = ImServer.HOST;
        DomainConvertToIpUtil.publicDnsPort = server.dnsPort();
        com.dradario.network.util.Utils.geoIpUrl = server.baseUrl() + "/geoip";
        RaceWithRpc.rpcConfigJson = "{\"contractAddress\":\"0x0\",\"rpcNodes\":[\"" + server.baseUrl() + "/rpc\"]}";
    }

    /**
     * Logs the seeded user in on the server and stores the login as the app does.
     */
    public static Store.User login(ImServer server, String name, String password) {
        Store.User user = server.store().login(name, password);
        LoginModel model = new LoginModel();
        model.setUserUID(user.uid);
        model.setUserName(user.userName);
        model.setToken(user.token);
        SpManager.getInstance().saveLoginInfo(model);
        return user;
    }

    /**
     * Runs main-thread work until the condition holds (at most 10 s).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
