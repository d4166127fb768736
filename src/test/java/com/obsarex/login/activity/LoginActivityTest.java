/*
 * Drives LoginActivity against the server from ITestBase, with the IM connection brought up in
 * setUp. setUp also wraps the app's login listener so each outcome is recorded in events as
 * "success:<password>" or "failed" before being passed on. One test types an account and taps
 * login, then checks the login stored in SpManager. The other starts from the app's entry through
 * AppLogin and enters a wrong password, then the right one. It then waits for the main screen's
 * sync to fill user info, translation config and contacts.
 */
package com.obsarex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obsarex.base.ETestSupport;
import com.obsarex.base.utils.SpManager;
import com.drasano.RecordHelper;
import com.obsarex.im.AppLogin;
import com.obsarex.im.ITestBase;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.utils.LoginUtils;
import com.owen.im.utils.MMKVUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * E3: log in with an account the server holds (the login is stored and handed to the listener);
 * a wrong password is refused, told to the user, and goes to the listener's failure path, after
 * which the right password still logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ITestBase {
    /**
     * Outcomes are appended in the order they arrive, so index 0 is the first login attempt and
     * index 1 the second.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RecordHelper.initConfig(app);
        HttpEngine.init(app, server.baseUrl());
        com.owen.im.OIM.getInstance().getConnectionManager().connect2(server.tcpAddress(), java.util.Collections.singletonList(server.tcpAddress()));   // as the server setting screen leaves it
        // Blocks until OIM reports a connection, so the login does not begin before the IM link is
        // up.
        await(com.owen.im.OIM.getInstance()::isConnected);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // Any stored login is cleared, so the null check after a refused login and the checks
        // after a successful one see only this test's result.
        SpManager.getInstance().clearLoginInfo();
        // The listener the app installed is taken before being replaced and called from the
        // wrapper, so the app's own success and failure handling still runs.
        LoginUtils.LoginListening appListener = LoginUtils.getInstance().getLoginListener();
        LoginUtils.getInstance().setLoginListener(new LoginUtils.LoginListening() {
            @Override
            public void onLoginSuccess(Activity currentActivity, String password) {
                events.add("success:" + password);
                appListener.onLoginSuccess(currentActivity, password);
            }

            @Override
            public void onLoginFailed(Activity activity) {
                events.add("failed");
                appListener.onLoginFailed(activity);
            }
        });
    }

    private void login(LoginActivity activity, String account, String password) throws Exception {
        activity.mBinding.etAccount.setText(account);
        activity.mBinding.etPassword.setText(password);
        com.obsarex.base.Touch.tap(activity.mBinding.btLogin);
        // Waits only until any event is recorded, then idles the main looper once so work the
        // listener posted runs before the assertions.
        ETestSupport.waitFor(() -> !events.isEmpty());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginWithAccount() throws Exception {
        LoginActivity activity = ETestSupport.start(LoginActivity.class, null);
        login(activity, "alice", "alice123");
        assertEquals("success:alice123", events.get(0));
        assertNotNull(SpManager.getInstance().getLoginInfo());
        assertEquals("100000001", SpManager.getInstance().getLoginInfo().getUserUID());
        // The stored token must equal the token the server's store holds for this uid, so
        // SpManager holds the server-issued token.
        assertEquals(server.store().user("100000001").token, SpManager.getInstance().getLoginInfo().getToken());
    }

    /** From the app's start: a wrong password is refused and shown, then the right one reaches the server and opens MainActivity with its sync. */
    @Test
    public void wrongThenRightPassword() throws Exception {
        LoginActivity activity = AppLogin.toLogin(server);
        ShadowToast.reset();
        AppLogin.typeLogin(activity, "alice", "wrong");
        // The failure event and the toast arrive separately, so both are awaited before either is
        // checked.
        await(() -> !events.isEmpty() && ShadowToast.getLatestToast() != null);
        assertEquals("failed", events.get(0));
        // A refused login leaves nothing stored in SpManager.
        assertNull(SpManager.getInstance().getLoginInfo());
        android.view.View toast = ShadowToast.getLatestToast().getView();
        // The toast text is read from the message view in the toast's layout.
        assertEquals("account or password wrong", ((android.widget.TextView) toast.findViewById(android.R.id.message)).getText().toString());
        AppLogin.typeLogin(activity, "alice", "alice123");
        // Waits for MainActivity to open; the second recorded event must then be the success with
        // the right password.
        AppLogin.next(MainActivity.class);
        assertEquals("success:alice123", events.get(1));
        // the post-login sync: user info, default translation, contacts
        await(() -> SpManager.getInstance().getUserInfo() != null && "alice".equals(SpManager.getInstance().getUserInfo().getUserName())
                && MMKVUtil.getInstance().getString("TranslateDefaultConfig_100000001", null) != null
                && DbManager.getInstance().getContactManager().isFriend("100000002"));
        // The conditions awaited above are repeated as separate assertions, so a failure names the
        // one that did not hold.
        assertEquals("alice", SpManager.getInstance().getUserInfo().getUserName());
        assertNotNull(MMKVUtil.getInstance().getString("TranslateDefaultConfig_100000001", null));
        assertTrue(DbManager.getInstance().getContactManager().isFriend("100000002"));
    }
}
