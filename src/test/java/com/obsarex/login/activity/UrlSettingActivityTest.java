package com.obsarex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obsarex.base.ETestSupport;
import com.obsarex.base.Touch;
import com.obsarex.base.activity.NetworkDetectionActivity;
import com.obsarex.base.entity.NetworkDetectionEntity;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.AppLogin;
import com.obsarex.login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.ImServer;
import server.routes.BRoutes;

/**
 * E2: the server setting screen. Domain tab: the typed domain and port are checked, the config is
 * read from that server, the server is stored as the direct connection and the login screen
 * opens; a malformed domain is refused. Enterprise tab: the code goes through DNS and navigation
 * of the server stand-in to its IM servers, or to the error code of an unknown code; its network
 * detection (E7) runs DNS and navigation against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlSettingActivityTest {
    private ImServer server;

    @Before
    public void setUp() throws Exception {
        server = ETestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A tap as a user makes it, after a look at the screen: the scroll to the top that each layout of this screen starts (250 ms) has ended. */
    private static void tapAfterLook(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Touch.tap(view);
    }

    @Test
    public void domainAndPortSetTheServer() throws Exception {
        UrlSettingActivity activity = ETestSupport.start(UrlSettingActivity.class, null);
        tapAfterLook(activity.mBinding.tab.getTabAt(1).view);
        activity.mBinding.ipEt.setText("127.0.0.1");
        activity.mBinding.portEt.setText(String.valueOf(server.httpPort()));
        tapAfterLook(activity.mBinding.sure);
        ETestSupport.waitFor(activity::isFinishing);

        String server = "127.0.0.1:" + this.server.httpPort();
        assertEquals(server, SpManager.getInstance().getEnterpriseId());
        assertTrue(SpManager.getInstance().isDirectConnect());
        assertNotNull(SpManager.getInstance().getBootInfo().getConfigInfo());
        assertEquals(server, SpManager.getInstance().getBootInfo().getTcpAddress());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void enterpriseCodeSetsTheServer() throws Exception {
        ETestSupport.pointNavigationAt(server);
        AppLogin.validatedNetwork();
        UrlSettingActivity activity = ETestSupport.start(UrlSettingActivity.class, null);
        activity.mBinding.et.setText("northwind7");
        tapAfterLook(activity.mBinding.sure);
        ETestSupport.waitFor(activity::isFinishing);

        assertEquals("northwind7", SpManager.getInstance().getEnterpriseId());
        assertFalse(SpManager.getInstance().isDirectConnect());
        assertEquals(server.tcpAddress(), SpManager.getInstance().getBootInfo().getTcpAddress());
        assertEquals("https://127.0.0.1:" + server.httpPort(), SpManager.getInstance().getBootInfo().getConfigInfo().getUrl());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** I1: a warm start with the server set by enterprise code and Alice's login kept enters the main screen with a token the server refreshed. */
    @Test
    public void enterpriseCodeWarmStartRefreshesToken() throws Exception {
        ETestSupport.pointNavigationAt(server);
        String token = ETestSupport.login(server, "alice", "alice123").token;
        SpManager.getInstance().setFirstAgree(true);
        SpManager.getInstance().setEnterpriseId("northwind7");
        SpManager.getInstance().setDirectConnect(false);
        try {
            com.obsarex.im.SplashActivity splash = ETestSupport.start(com.obsarex.im.SplashActivity.class, null);
            ETestSupport.waitFor(splash::isFinishing);
            Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
            assertEquals(com.obsarex.im.activity.MainActivity.class.getName(), next.getComponent().getClassName());
            String kept = SpManager.getInstance().getLoginInfo().getToken();
            assertFalse("refreshed", token.equals(kept));
            assertEquals(server.store().userByName("alice").token, kept);
        } finally {
            com.obsarex.base.racing.enterprise.EnterpriseManagerEX.getInstance().reset();   // its network checks of this server stop, as when the app leaves it
        }
    }

    @Test
    public void unknownEnterpriseCodeShowsTheErrorCode() throws Exception {
        ETestSupport.pointNavigationAt(server);
        String enterpriseId = SpManager.getInstance().getEnterpriseId();
        UrlSettingActivity activity = ETestSupport.start(UrlSettingActivity.class, null);
        activity.mBinding.et.setText("nosuch1");
        tapAfterLook(activity.mBinding.sure);
        ETestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.boot_server_id_not_exist) + ", 014001", toast.getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals(enterpriseId, SpManager.getInstance().getEnterpriseId());
        assertEquals(Collections.singletonList("rpc.gateway.example"), BRoutes.rpcKeys(server.store()));   // its RPC race asked this machine
    }

    @Test
    public void checksDnsAndNavigationOfAnEnterpriseCode() throws Exception {
        ETestSupport.pointNavigationAt(server);
        UrlSettingActivity setting = ETestSupport.start(UrlSettingActivity.class, null);
        setting.mBinding.et.setText("northwind7");
        Touch.scrollTo(setting.mBinding.btNetworkDetection);
        tapAfterLook(setting.mBinding.btNetworkDetection);
        NetworkDetectionActivity activity = ETestSupport.start(NetworkDetectionActivity.class, Shadows.shadowOf(setting).getNextStartedActivity());
        assertEquals(4, activity.listAdapter.getItemCount());
        Touch.tap(activity.mBinding.btNext);
        ETestSupport.waitFor(() -> activity.getString(com.obsarex.base.R.string.network_detection_retry).equals(activity.mBinding.btNext.getText().toString()));
        for (int row = 0; row < 4; row++) {
            assertEquals(NetworkDetectionEntity.STATE_SUCCESS, activity.listAdapter.getItem(row).getState());
        }
        // DNS: the main and the backup navigation host; navigation: the nodes of both and of the two fallback hosts
        assertTrue(activity.listAdapter.getItem(1).allSuccess());
        assertEquals(2, activity.listAdapter.getItem(1).getContentList().size());
        assertTrue(activity.listAdapter.getItem(2).allSuccess());
        assertEquals(4, activity.listAdapter.getItem(2).getContentList().size());
        assertEquals(activity.getString(com.obsarex.base.R.string.network_detection_result_good), activity.mBinding.tvResult.getText().toString());
    }

    /** The address check the server setting screen's dialog opens on confirm (no screen shows that dialog yet): one line per address, the stand-in reachable, a closed port not. */
    @Test
    public void addressCheckShowsEachAddress() throws Exception {
        UrlSettingActivity setting = ETestSupport.start(UrlSettingActivity.class, null);
        UrlSettingActivityDialogListener confirm = new UrlSettingActivityDialogListener();
        confirm.activity = setting;
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        String closed = "127.0.0.1:" + socket.getLocalPort();   // a port no one listens on
        socket.close();
        confirm.urlList = java.util.Arrays.asList(server.baseUrl(), closed);
        confirm.onConfirm();
        UrlCheckActivity check = ETestSupport.start(UrlCheckActivity.class, Shadows.shadowOf(setting).getNextStartedActivity());
        String reachable = check.getString(R.string.url_check_ok, server.baseUrl());
        String unreachable = check.getString(R.string.url_check_fail, closed);
        ETestSupport.waitFor(() -> shown(check, reachable) && shown(check, unreachable));
        assertTrue(shown(check, reachable));
        assertTrue(shown(check, unreachable));
    }

    private static boolean shown(android.app.Activity activity, String text) {
        try {
            return Touch.word(activity, text).getGlobalVisibleRect(new android.graphics.Rect());
        } catch (AssertionError none) {
            return false;
        }
    }

    /** A domain typed on the domain tab leaves the enterprise code typed on the first tab as it was. */
    @Test
    public void domainKeepsTheEnterpriseCode() {
        UrlSettingActivity activity = ETestSupport.start(UrlSettingActivity.class, null);
        activity.mBinding.et.setText("northwind7");
        tapAfterLook(activity.mBinding.tab.getTabAt(1).view);
        activity.mBinding.ipEt.setText("127.0.0.1");
        tapAfterLook(activity.mBinding.tab.getTabAt(0).view);
        assertEquals("northwind7", activity.mBinding.et.getText().toString());
        assertTrue(activity.mBinding.sure.isEnabled());
    }

    @Test
    public void malformedDomainIsRefused() {
        UrlSettingActivity activity = ETestSupport.start(UrlSettingActivity.class, null);
        tapAfterLook(activity.mBinding.tab.getTabAt(1).view);
        activity.mBinding.ipEt.setText("not a domain!");
        tapAfterLook(activity.mBinding.sure);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.server_setting_input_domain), toast.getText().toString());
        assertEquals(false, activity.isFinishing());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
