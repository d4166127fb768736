package com.dradario.network.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dradario.network.ConnectConfigTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;

import server.ImServer;

/** B6: background detection probes the servers and names the reachable one as best. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkQualityTest {

    @Test
    public void detectsReachableServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ImServer server = ImServer.startOnFreePorts();
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        NetworkQualityDetectorImpl detector = new NetworkQualityDetectorImpl(app);
        try {
            detector.startDetection(ConnectConfigTest.serverList("app1", closedPort, server.tcpPort()));
            // At most 300 rounds of 50 ms, about 15 s in all; idling the main looper each round
            // lets results posted to the main thread land before the check.
            for (int i = 0; i < 300 && !detector.hasAvailableResults(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(detector.hasAvailableResults());
            assertEquals("s1", detector.getBestAvailableServer().getServerId());
        } finally {
            detector.stopDetection();
            server.stop();
        }
    }
}
