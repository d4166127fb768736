package com.obsarex.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.obsarex.base.ETestSupport;
import com.obsarex.base.R;
import com.obsarex.base.entity.NetworkDetectionEntity;
import com.obsarex.base.utils.SpManager;
import com.obsarex.login.activity.UrlSettingActivity;
import com.obsarex.jimsdk.model.BootInfo;
import com.dradario.network.ConnectConfigTest;
import com.dradario.network.entity.RaceHttpResultEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.ImServer;

/**
 * E7: the logged-in detection checks the network and then the saved IM server; both rows pass
 * and the screen reports no problem. Opened from the server setting screen with an enterprise
 * code, it checks DNS, navigation and the servers navigation gives, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkDetectionActivityTest {
    private ImServer server;

    @Before
    public void setUp() throws Exception {
        server = ETestSupport.startServer();
        com.dradario.network.util.Utils.geoIpUrl = server.baseUrl() + "/geoip";
        RaceHttpResultEntity config = new RaceHttpResultEntity();
        config.setUrl(server.baseUrl());
        BootInfo bootInfo = new BootInfo();
        bootInfo.setConfigInfo(config);
        bootInfo.setIMServerListEntity(ConnectConfigTest.serverList("app1", server.tcpPort()));
        SpManager.getInstance().saveBootInfo(bootInfo);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checksNetworkAndServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkDetectionActivity.class)
                .putExtra("enterpriseId", "").putExtra("unLogin", false);
        NetworkDetectionActivity activity = ETestSupport.start(NetworkDetectionActivity.class, intent);
        assertEquals(2, activity.listAdapter.getItemCount());
        activity.mBinding.btNext.performClick();
        ETestSupport.waitFor(() -> activity.getString(R.string.network_detection_retry).equals(activity.mBinding.btNext.getText().toString()));
        assertEquals(NetworkDetectionEntity.STATE_SUCCESS, activity.listAdapter.getItem(0).getState());
        assertEquals(NetworkDetectionEntity.STATE_SUCCESS, activity.listAdapter.getItem(1).getState());
        assertEquals(activity.getString(R.string.network_detection_result_good), activity.mBinding.tvResult.getText().toString());
    }

    @Test
    public void checksDnsAndNavigationOfAnEnterpriseCode() throws Exception {
        ETestSupport.pointNavigationAt(server);
        UrlSettingActivity setting = ETestSupport.start(UrlSettingActivity.class, null);
        setting.mBinding.et.setText("northwind7");
        setting.mBinding.btNetworkDetection.performClick();
        NetworkDetectionActivity activity = ETestSupport.start(NetworkDetectionActivity.class, Shadows.shadowOf(setting).getNextStartedActivity());
        assertEquals(4, activity.listAdapter.getItemCount());
        activity.mBinding.btNext.performClick();
        ETestSupport.waitFor(() -> activity.getString(R.string.network_detection_retry).equals(activity.mBinding.btNext.getText().toString()));
        for (int row = 0; row < 4; row++) {
            assertEquals(NetworkDetectionEntity.STATE_SUCCESS, activity.listAdapter.getItem(row).getState());
        }
        // DNS: the main and the backup navigation host; navigation: the nodes of both and of the two fallback hosts
        assertTrue(activity.listAdapter.getItem(1).allSuccess());
        assertEquals(2, activity.listAdapter.getItem(1).getContentList().size());
        assertTrue(activity.listAdapter.getItem(2).allSuccess());
        assertEquals(4, activity.listAdapter.getItem(2).getContentList().size());
        assertEquals(activity.getString(R.string.network_detection_result_good), activity.mBinding.tvResult.getText().toString());
    }
}
