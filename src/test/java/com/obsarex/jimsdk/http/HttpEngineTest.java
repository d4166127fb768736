/*
 * Sends requests through HttpEngine to an in-process ImServer that each test starts on free ports
 * and stops afterwards. setUp logs a user in on the server's store for a valid uid and token,
 * points HttpEngine at the server's base URL and selects the HTTP route. The tests cover three
 * cases. An asynchronous request delivers its result through the main looper. A synchronous
 * request whose reply carries an error code throws ResultException. A user-info request sent over
 * HTTP and then over the IM TCP connection returns equal data.
 */
package com.obsarex.jimsdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.model.ResponseClass;
import com.obsarex.jimsdk.api.RefreshTokenApi;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.drasano.RecordHelper;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.base.http.api.UserInfoApi;
import com.owen.im.OIM;
import com.owen.im.internal.ConnectionManager;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.net.listener.manager.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;
import java.util.Map;

import java.util.concurrent.atomic.AtomicReference;

import server.ImServer;
import server.Store;

/** D1: requests through HttpEngine over HTTP, signed by SignInterceptor, decrypted by ResponseInterceptor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpEngineTest {

    /**
     * A new server for every test, started in setUp and stopped in tearDown.
     */
    private ImServer server;
    /**
     * The user the server's store logged in; its token and uid sign the requests.
     */
    private Store.User alice;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        server = ImServer.startOnFreePorts();
        alice = server.store().login("alice", "alice123");
        HttpEngine.init(app, server.baseUrl());
        HttpClient.setUseTcp(false); // the HTTP route, as SplashActivity sets it when not connecting directly
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void requestDeliversEnvelopeOnMainThread() throws Exception {
        // Written by the callback on the main thread and polled by the test thread, hence the
        // atomic holder.
        AtomicReference<HttpData<String>> result = new AtomicReference<>();
        HttpEngine.request(ApplicationLifecycle.getInstance(), new RefreshTokenApi().setToken(alice.token).setUserUid(alice.uid),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        result.set(data);
                    }
                });
        // The callback is posted to the Robolectric main looper, which only runs when idled. The
        // loop sleeps 10 ms and idles it up to 500 times, about five seconds, until a result is
        // set.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result.get());
        // 10000 is the success code. The data is the same token that was sent.
        assertEquals(10000, result.get().getCode());
        assertEquals(alice.token, result.get().getData());
    }

    @Test
    public void errorCodeBecomesResultException() throws Exception {
        try {
            // The token "stale" is not one the server issued, so the synchronous call throws
            // ResultException carrying the decoded reply instead of returning it. Either of two
            // codes is accepted, and the message must not be empty.
            HttpEngine.postSyncWithAppLifecycle(new RefreshTokenApi().setToken("stale").setUserUid(alice.uid),
                    new ResponseClass<HttpData<String>>() {
                    });
            fail("expected ResultException");
        } catch (ResultException e) {
            int code = e.getHttpData().getCode();
            assertTrue(code == 40035 || code == 40061);
            assertTrue(e.getMessage().length() > 0);
        }
    }

    @Test
    public void tcpAndHttpGiveTheSameReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The IM layer is prepared by initialising the network manager and recording config and by
        // marking the shadow active network as validated before OIM is initialised.
        NetworkManager.getInstance().init(app);
        RecordHelper.initConfig(app);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);
        OIM.getInstance().init(app, new OIM.OIMConfig.Builder().build(), null);
        ConnectionManager cm = OIM.getInstance().getConnectionManager();
        // The server's TCP address serves as both the main server and the only fallback, then the
        // connection logs in with the user's IM token.
        cm.updateServers(server.tcpAddress(), Collections.singletonList(server.tcpAddress()));
        cm.login(alice.uid, alice.imToken);
        // Polls up to 300 times at 50 ms, about 15 seconds, for state 1. The loop does not fail on
        // timeout; the later assertions do.
        for (int i = 0; i < 300 && cm.getState() != 1; i++) Thread.sleep(50);
        LoginModel login = new LoginModel(); // the login as the app keeps it (HeaderInterceptor reads its token)
        login.setUserUID(alice.uid);
        login.setToken(alice.token);
        SpManager.getInstance().saveLoginInfo(login);
        // The TCP client keeps its own default headers, so the token is set there as well as in
        // the stored login info.
        TcpHttpClient.addDefaultHeader("token", alice.token);
        try {
            ResponseClass<HttpData<Map<String, Object>>> type = new ResponseClass<HttpData<Map<String, Object>>>() {
            };
            // The same request and response type are sent first over HTTP and then, after the
            // switch below, over TCP, so any difference in the data maps comes from the route
            // alone.
            HttpData<Map<String, Object>> http = HttpEngine.postSyncWithAppLifecycle(new UserInfoApi(), type);
            HttpClient.setUseTcp(true); // requests over the IM connection, as with a direct connection
            HttpData<Map<String, Object>> tcp = HttpEngine.postSyncWithAppLifecycle(new UserInfoApi(), type);
            assertEquals(10000, tcp.getCode());
            assertEquals(alice.uid, tcp.getData().get("userUID"));
            assertEquals(http.getData(), tcp.getData());
        } finally {
            // Put back in finally so the route, header, stored login and IM session are restored
            // even when an assertion fails.
            HttpClient.setUseTcp(false);
            TcpHttpClient.removeDefaultHeader("token");
            SpManager.getInstance().clearLoginInfo();
            cm.logout();
        }
    }
}
