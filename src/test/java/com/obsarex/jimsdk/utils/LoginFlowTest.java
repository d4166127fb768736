/*
 * Tests what HttpEngine does when a request's header token is rejected. Each test uses an ImServer
 * started in setUp and a LoginUtils listener that counts success and failure calls. userInfo sets
 * the header token, sends a user-info request and idles the main looper until a result arrives,
 * mapping a failure to an empty HttpData. In one test SpManager holds a token the server issued
 * and the request succeeds. In the other it holds an expired one, so the request fails and the
 * failure callback runs once.
 */
package com.obsarex.jimsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.hjq.http.EasyConfig;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;

import com.owen.im.internal.connect.http.request.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import server.ImServer;
import server.Store;

/** D5: the login listener hears the failure when an expired session cannot be refreshed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFlowTest {

    private ImServer server;
    /**
     * Instance fields, so the counts start at zero for each test, since JUnit creates a new
     * instance per test method.
     */
    private final AtomicInteger failed = new AtomicInteger();
    private final AtomicInteger succeeded = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        server = ImServer.startOnFreePorts();
        HttpEngine.init(app, server.baseUrl());
        HttpClient.setUseTcp(false); // the HTTP route, as SplashActivity sets it when not connecting directly
        LoginUtils.getInstance().setLoginListener(new LoginUtils.LoginListening() {
            @Override
            public void onLoginSuccess(Activity currentActivity, String password) {
                succeeded.incrementAndGet();
            }

            @Override
            public void onLoginFailed(Activity activity) {
                failed.incrementAndGet();
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * onFail stores an empty HttpData, so a failed request also ends the polling loop. Its code is
     * whatever a new HttpData holds, which the refusal test requires to differ from 10000.
     */
    private HttpData<?> userInfo(String headerToken) throws Exception {
        // The header is added to the global EasyConfig, so every request made afterwards sends
        // this token, not only this one.
        EasyConfig.getInstance().addHeader("token", headerToken);
        AtomicReference<HttpData<?>> result = new AtomicReference<>();
        HttpEngine.request(ApplicationLifecycle.getInstance(), new UserInfoApi().setUserUid("100000001"),
                new SimpleHttpCallback<HttpData<Object>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        result.set(data);
                    }

                    @Override
                    public void onFail(Exception e) {
                        result.set(new HttpData<>());
                    }
                });
        // Up to 500 rounds of a 10 ms sleep and a main-looper idle, about five seconds. It returns
        // null if nothing arrived.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    @Test
    public void staleHeaderIsRetriedWithStoredToken() throws Exception {
        // The header carries "old" while SpManager holds the token the server just issued. The
        // request ends with 10000 and the failure listener is never called.
        Store.User alice = server.store().login("alice", "alice123");
        LoginModel model = new LoginModel();
        model.setUserUID(alice.uid);
        model.setToken(alice.token);
        SpManager.getInstance().saveLoginInfo(model);

        assertEquals(10000, userInfo("old").getCode());
        assertEquals(0, failed.get());
    }

    @Test
    public void refusedRefreshLogsOut() throws Exception {
        // No login happens on the server, so the stored uid and "expired" token are not ones it
        // issued. The header token is the same expired value.
        LoginModel model = new LoginModel();
        model.setUserUID("100000001");
        model.setToken("expired");
        SpManager.getInstance().saveLoginInfo(model);

        // The request ends without success, onLoginFailed runs exactly once and onLoginSuccess
        // never runs.
        assertTrue(userInfo("expired").getCode() != 10000);
        assertEquals(1, failed.get());
        assertEquals(0, succeeded.get());
    }
}
