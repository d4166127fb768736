package com.obsarex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.base.ETestSupport;
import com.obsarex.base.utils.SpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.ImServer;

/**
 * E2: the server setting screen, domain tab: the typed domain and port are checked, the config is
 * read from that server, the server is stored as the direct connection and the login screen
 * opens. A malformed domain is refused.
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

    @Test
    public void domainAndPortSetTheServer() throws Exception {
        UrlSettingActivity activity = ETestSupport.start(UrlSettingActivity.class, null);
        activity.mBinding.tab.getTabAt(1).select();
        activity.mBinding.ipEt.setText("127.0.0.1");
        activity.mBinding.portEt.setText(String.valueOf(server.httpPort()));
        activity.mBinding.sure.performClick();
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
    public void malformedDomainIsRefused() {
        UrlSettingActivity activity = ETestSupport.start(UrlSettingActivity.class, null);
        activity.mBinding.tab.getTabAt(1).select();
        activity.mBinding.ipEt.setText("not a domain!");
        activity.connectDomain("not a domain!");
        assertEquals(false, activity.isFinishing());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
