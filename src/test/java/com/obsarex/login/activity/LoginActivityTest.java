package com.obsarex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.obsarex.base.ETestSupport;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ImServer;

/**
 * E3: log in with an account the server holds (the login is stored and handed to the listener);
 * a wrong password is refused, told to the user, and goes to the listener's failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ImServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ETestSupport.startServer();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        SpManager.getInstance().clearLoginInfo();
        LoginUtils.getInstance().setLoginListener(new LoginUtils.LoginListening() {
            @Override
            public void onLoginSuccess(Activity currentActivity, String password) {
                events.add("success:" + password);
            }

            @Override
            public void onLoginFailed(Activity activity) {
                events.add("failed");
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(LoginActivity activity, String account, String password) throws Exception {
        activity.mBinding.etAccount.setText(account);
        activity.mBinding.etPassword.setText(password);
        activity.mBinding.btLogin.performClick();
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
        assertEquals(server.store().user("100000001").token, SpManager.getInstance().getLoginInfo().getToken());
    }

    @Test
    public void wrongPasswordIsShown() throws Exception {
        LoginActivity activity = ETestSupport.start(LoginActivity.class, null);
        login(activity, "alice", "wrong");
        assertEquals("failed", events.get(0));
        assertNull(SpManager.getInstance().getLoginInfo());
        android.view.View toast = ShadowToast.getLatestToast().getView();
        assertEquals("account or password wrong", ((android.widget.TextView) toast.findViewById(android.R.id.message)).getText().toString());
    }
}
