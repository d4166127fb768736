/*
 * Drives ConnectConfigManager.freshConnectConfig through a navigation bucket served on a local
 * socket, then the ImServer's HTTP and TCP ports, and checks that both races pick those ports.
 * encrypt builds the bucket's reply. The bucket thread accepts one connection, reads one line as
 * the id and answers with the encrypted endpoint list only for corp1, with an empty reply for any
 * other id. Before the call, NavTcpConfigManager's lists are replaced so the bucket is the only
 * main entry, and NavHttpConfigManager is switched off, so the config can only come from that
 * bucket.
 */
package com.welnetia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dradario.network.entity.ConnectConfigEntity;
import com.dradario.network.entity.NavConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import server.ImServer;

/** B7: the older race: TCP navigation bucket -> OSS config -> HTTP race -> TCP ping race. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldRaceTest {

    static String encrypt(String json, String id) throws Exception {
        // SHA-1 gives 20 bytes; copyOf keeps the first 16, an AES-128 key.
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(id.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void freshConnectConfigRacesOssHttpAndTcp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        ImServer server = ImServer.startOnFreePorts();
        String oss = "{\"endpoints\":{\"http\":{\"ipList\":[{\"ip\":\"127.0.0.1:" + server.httpPort() + "\",\"sort\":1}]},"
                + "\"tcp\":{\"ipList\":[{\"ip\":\"127.0.0.1:" + server.tcpPort() + "\",\"sort\":1}]}}}";
        String content = encrypt(oss, "corp1");
        // Port 0 lets the system pick a free port, read back through getLocalPort.
        ServerSocket bucket = new ServerSocket(0);
        Thread bucketThread = new Thread(() -> {
            try (Socket s = bucket.accept()) {
                String id = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)).readLine();
                // The socket closes when the try-with-resources block ends, which ends the reply.
                s.getOutputStream().write(("corp1".equals(id) ? content : "").getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        });
        bucketThread.start();
        try {
            NavTcpConfigManager.getInstance().mainList = new ArrayList<>(Arrays.asList(
                    new NavConfigEntity.NavBucket("127.0.0.1:" + bucket.getLocalPort(), "1")));
            NavTcpConfigManager.getInstance().backList = new ArrayList<>();
            NavTcpConfigManager.getInstance().innerList = new ArrayList<>();
            NavHttpConfigManager.getInstance().enabled = false;

            ConnectConfigEntity config = ConnectConfigManager.getInstance().freshConnectConfig("corp1", null, true);
            assertEquals("127.0.0.1:" + server.tcpPort(), config.getRacTcpResult().getUrl());
            // Checked with startsWith, since the raced URL may carry more after the host and port.
            assertTrue(config.getRacHttpResult().getUrl().startsWith("http://127.0.0.1:" + server.httpPort()));
        } finally {
            // Closing the socket also releases accept if the bucket was never contacted.
            bucket.close();
            server.stop();
        }
    }
}
