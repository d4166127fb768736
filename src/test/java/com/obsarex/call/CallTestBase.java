/*
 * Base class for call tests. Before each test it initialises the app's libraries, starts ImServer
 * on free ports and logs alice in over HTTP and the IM TCP connection. It then fetches and saves
 * the boot config, binds the call ability as MainActivity does, and registers CallKeepLiveService
 * for binding. Subclasses open chat screens through openChat, act as other users through as, and
 * wait with await, which pumps the main looper while it polls. tearDown closes each opened chat,
 * releases CallManager, logs the IM connection out and stops the server.
 */
package com.obsarex.call;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.drasano.RecordHelper;
import com.obsarex.base.Touch;
import com.obsarex.base.ability.CallAbilityManager;
import com.obsarex.base.racing.direct.DirectManager;
import com.obsarex.base.utils.SpManager;
import com.obsarex.call.service.CallKeepLiveService;
import com.obsarex.im.AppLogin;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.model.BootInfo;
import com.owen.im.OIM;
import com.owen.im.internal.ConnectionManager;
import com.owen.im.internal.connect.UserConfig;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.net.listener.manager.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
        // The returned record's uid, tokens, avatar, nickname and userName feed every later login
        // step.
        alice = AppLogin.keep(server, "alice");
        // Takes the server's base URL and alice's uid, so it must follow the server start and the
        // keep call above.
        DbManager.getInstance().init(app, server.baseUrl(), alice.uid);
        OIM.getInstance().init(app, new OIM.OIMConfig.Builder().build(), null);
        OIM.getInstance().setBaseUrl(server.baseUrl());
        // one's own name and avatar, as MainActivity sets them after the login (token = avatar, userName = nickname)
        OIM.getInstance().setUserConfig(new UserConfig.Builder().setToken(alice.avatar).setUserName(alice.nickname).setUserId(alice.userName).build());
        // The token header is added to two clients: TcpHttpClient here and EasyConfig further
        // down. Each sends its own requests.
        TcpHttpClient.addDefaultHeader("token", alice.token);
        ConnectionManager cm = OIM.getInstance().getConnectionManager();
        cm.updateServers(server.tcpAddress(), Collections.singletonList(server.tcpAddress()));
        cm.login(alice.uid, alice.imToken);
        // Waits for both sides, the client's state check and the server marking alice online, so
        // that later pushes and call requests find her connected.
        await(() -> cm.getState() == 1 && server.isOnline(alice.uid));
        HttpEngine.init(app, server.baseUrl());
        com.hjq.http.EasyConfig.getInstance().addHeader("token", alice.token);
        // the boot config the server setting's direct connect keeps: the stand-in's own system config
        BootInfo[] boot = new BootInfo[1];
        // The callback fills a one-slot array because a lambda can only capture effectively final
        // locals. The await below polls until the slot is set.
        DirectManager.getInstance().getBootInfo(app, "127.0.0.1:" + server.httpPort(), info -> boot[0] = info);
        await(() -> boot[0] != null);
        SpManager.getInstance().saveBootInfo(boot[0]);
        // MainActivity.initCallAbility
        CallAbilityManager.OnCallAbilityListener ability = CallAbilityFactory.INSTANCE.getCallAbilityListener("", 0L);
        // One object serves both as the message manager's call listener and as the bound ability,
        // hence the cast to CallAbility.
        OIM.getInstance().getMessageManager().setAudioAndVideoCallListener((CallAbilityFactory.CallAbility) ability);
        CallAbilityManager.getInstance().bindOnCallAbilityListener(ability);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Robolectric hands a bound service's binder only when told which one.
        CallKeepLiveService keepLive = Robolectric.setupService(CallKeepLiveService.class);
        // Any bindService call for this component now receives the binder that
        // keepLive.onBind(null) returns.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CallKeepLiveService.class), keepLive.onBind(null));
    }

    /**
     * Collects every chat opened through openChat, so tearDown can pause, stop and destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A chat screen opened as its conversation opens it (closed after the test). */
    protected <T extends Activity> T openChat(Class<T> type, String chatId, String chatName) {
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent(app, type)
                .putExtra("chatId", chatId).putExtra("chatName", chatName).putExtra("chatAvatar", "")).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void tearDown() {
        // Screens are taken down first, before CallManager is released and the connection and
        // server go away.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        CallManager.INSTANCE.release();
        OIM.getInstance().getConnectionManager().logout();
        server.stop();
    }

    protected static void await(BooleanSupplier done) throws InterruptedException {
        // The limit is 15 seconds. A condition that never turns true throws "timed out" after at
        // most about 750 polls of 20 ms, fewer when the looper work takes time.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round runs due main-looper tasks, so callbacks posted there can make the
            // condition true. The sleep leaves time for background threads.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle after success, so main-thread work queued together with the awaited change
        // has run before the test continues.
        ShadowLooper.idleMainLooper();
    }

    /** The call page the app starts (CallManager.startCallPage), created. */
    protected <T extends Activity> T awaitCallPage(Class<T> page) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns. An earlier started intent that was
        // never taken would therefore come back first and fail the class check below.
        await(() -> (started[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        if (!page.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        // The page is built and set up from the app's intent, because Robolectric does not create
        // started activities by itself.
        return Robolectric.buildActivity(page, started[0]).setup().get();
    }

    /** A call request of another user's app, e.g. as("bob", "/biz/call/accept", "{\"callId\":\"..\"}"). */
    protected void as(String userName, String path, String json) throws Exception {
        AppLogin.as(server, userName, path, json);
    }

    /** Whether the screen shows that text (Touch.word finds it). */
    protected static boolean shown(Activity activity, String text) {
        try {
            // Touch.word reports a missing word by throwing AssertionError. Here that becomes
            // false, so the check can be used inside await conditions.
            return Touch.word(activity, text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    protected JRoutes.Call onlyCall() {
        // Returns the first call in the store. With several calls the result depends on the map's
        // iteration order; with none, next() throws NoSuchElementException.
        return JRoutes.calls(server.store()).values().iterator().next();
    }
}
