package com.obsarex.call;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.drasano.RecordHelper;
import com.obsarex.base.ability.CallAbilityManager;
import com.obsarex.call.service.CallKeepLiveService;
import com.obsarex.im.AppLogin;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.owen.im.OIM;
import com.owen.im.internal.ConnectionManager;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.net.listener.manager.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.ImServer;
import server.Store;
import server.routes.JRoutes;

/**
 * Alice logged in (HTTP and the IM connection) with the call ability bound as MainActivity binds
 * it; Bob and Carol act through the server's HTTP API as their own apps would.
 */
public abstract class CallTestBase {
    protected ImServer server;
    protected Application app;
    protected Store.User alice;
    protected Activity host;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        NetworkManager.getInstance().init(app);
        RecordHelper.initConfig(app);
        AppLogin.validatedNetwork();
        server = ImServer.startOnFreePorts();
        alice = AppLogin.keep(server, "alice");
        DbManager.getInstance().init(app, server.baseUrl(), alice.uid);
        OIM.getInstance().init(app, new OIM.OIMConfig.Builder().build(), null);
        OIM.getInstance().setBaseUrl(server.baseUrl());
        TcpHttpClient.addDefaultHeader("token", alice.token);
        ConnectionManager cm = OIM.getInstance().getConnectionManager();
        cm.updateServers(server.tcpAddress(), Collections.singletonList(server.tcpAddress()));
        cm.login(alice.uid, alice.imToken);
        await(() -> cm.getState() == 1 && server.isOnline(alice.uid));
        HttpEngine.init(app, server.baseUrl());
        com.hjq.http.EasyConfig.getInstance().addHeader("token", alice.token);
        // MainActivity.initCallAbility
        CallAbilityManager.OnCallAbilityListener ability = CallAbilityFactory.INSTANCE.getCallAbilityListener("", 0L);
        OIM.getInstance().getMessageManager().setAudioAndVideoCallListener((CallAbilityFactory.CallAbility) ability);
        CallAbilityManager.getInstance().bindOnCallAbilityListener(ability);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Robolectric hands a bound service's binder only when told which one.
        CallKeepLiveService keepLive = Robolectric.setupService(CallKeepLiveService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CallKeepLiveService.class), keepLive.onBind(null));
    }

    @After
    public void tearDown() {
        CallManager.INSTANCE.release();
        OIM.getInstance().getConnectionManager().logout();
        server.stop();
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The call page the app starts (CallManager.startCallPage), created. */
    protected <T extends Activity> T awaitCallPage(Class<T> page) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        if (!page.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(page, started[0]).setup().get();
    }

    /** A call request of another user's app, e.g. as("bob", "/biz/call/accept", "{\"callId\":\"..\"}"). */
    protected void as(String userName, String path, String json) throws Exception {
        AppLogin.as(server, userName, path, json);
    }

    protected JRoutes.Call onlyCall() {
        return JRoutes.calls(server.store()).values().iterator().next();
    }
}
