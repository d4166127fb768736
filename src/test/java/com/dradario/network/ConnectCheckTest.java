/*
 * Robolectric test of ConnectCheckManager.checkServer with one live and one unreachable endpoint.
 * It starts an ImServer, finds a closed port, collects listener callbacks and polls until
 * completion. It expects overall success with two per-endpoint results, exactly one of which
 * succeeded.
 */
package com.dradario.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dradario.network.entity.CheckBaseEntity;
import com.dradario.network.interfaces.ConnectCheckListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import server.ImServer;

/** B5: the server check step probes every endpoint with the ECDH key exchange. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectCheckTest {

    @Test
    public void serverCheckReportsEachEndpoint() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        ImServer server = ImServer.startOnFreePorts();
        int closedPort;
        // Binding port 0 and closing it at once leaves a port with nothing listening, for the
        // failing endpoint.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // Thread-safe holders, because callbacks may arrive off the test thread.
        List<CheckBaseEntity.ConnectCheckResultEntity> results = new CopyOnWriteArrayList<>();
        AtomicReference<CheckBaseEntity> complete = new AtomicReference<>();
        try {
            ConnectCheckManager.getInstance().setListener(new ConnectCheckListener() {
                @Override
                public void onCheckResult(CheckBaseEntity.ConnectCheckResultEntity result) {
                    results.add(result);
                }

                @Override
                public void onCheckComplete(CheckBaseEntity entity) {
                    complete.set(entity);
                }
            });
            ConnectCheckManager.getInstance().checkServer(ConnectConfigTest.serverList("app1", server.tcpPort(), closedPort));
            // Up to 300 rounds of 50 ms, about 15 s; idling the main looper runs callbacks posted
            // to it.
            for (int i = 0; i < 300 && complete.get() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // If completion never arrived, complete.get() is null and this throws
            // NullPointerException instead of an assertion error.
            assertTrue(complete.get().isSuccess());
            // One result per endpoint.
            assertEquals(2, results.size());
            long ok = results.stream().filter(CheckBaseEntity.ConnectCheckResultEntity::isSuccess).count();
            assertEquals(1, ok);
        } finally {
            server.stop();
        }
    }
}
