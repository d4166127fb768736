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

import com.owen.im.internal.connect.http.request.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import server.ImServer;
import server.Store;

/** D1: requests through HttpEngine over HTTP, signed by SignInterceptor, decrypted by ResponseInterceptor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpEngineTest {

    private ImServer server;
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
        AtomicReference<HttpData<String>> result = new AtomicReference<>();
        HttpEngine.request(ApplicationLifecycle.getInstance(), new RefreshTokenApi().setToken(alice.token).setUserUid(alice.uid),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        result.set(data);
                    }
                });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(result.get());
        assertEquals(10000, result.get().getCode());
        assertEquals(alice.token, result.get().getData());
    }

    @Test
    public void errorCodeBecomesResultException() throws Exception {
        try {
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
}
