package com.owen.im.internal.connect.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.drasano.RecordHelper;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.InternalConfig;
import com.owen.im.net.listener.manager.NetworkManager;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.racing.model.NodeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.ImServer;

/**
 * A real IM client (TcpImClientImpl) connects to the server stand-in over loopback (key exchange,
 * AES frames, auth) with a token the server never gave out and reports the refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TcpRelayTest {

    private ImServer server;
    /**
     * Every client made by connect; tearDown closes them before stopping the server.
     */
    private final List<TcpImClientImpl> clients = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ImServer.startOnFreePorts(new ImServer.Options().plain());
        // What the application does at start, before any connection.
        NetworkManager.getInstance().init(RuntimeEnvironment.getApplication());
        RecordHelper.initConfig(RuntimeEnvironment.getApplication());
        // The device's network is up and validated (TcpImClientImpl.checkNetworkConnected).
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Attaches the capability to the network that the shadow ConnectivityManager reports as
        // active.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        for (TcpImClientImpl c : clients) c.close();
        server.stop();
    }

    private TcpImClientImpl connect(String uid, String imToken, BlockingQueue<IMMessage> received, ImClient.IConnectListener listener) {
        IMCore core = new IMCore().setContext(RuntimeEnvironment.getApplication())
                .setAccessToken(uid)
                .setAppKey(imToken)
                .setNodeGroupAndNodes(server.tcpAddress(),
                        Collections.singletonList(new NodeInfo(server.tcpAddress(), 0)));
        TcpImClientImpl client = new TcpImClientImpl(new InternalConfig.Builder().build(), core);
        // The core and the client refer to each other, so both links are set before connect.
        core.setImClient(client);
        client.setDispatcher(received::add);
        client.setConnectListener(listener);
        clients.add(client);
        // The connection runs in the background and reports through the listener, which is why
        // results are collected in queues.
        client.connect();
        return client;
    }

    /** An IM token the server did not give out is refused with 40035 (the client reports 401). */
    @Test
    public void unknownTokenIsRefused() throws Exception {
        BlockingQueue<Integer> failures = new LinkedBlockingQueue<>();
        connect("100000001", "not-a-token", new LinkedBlockingQueue<>(), new ImClient.IConnectListener() {
            @Override
            public void onConnectStatusChanged(int status) {
            }

            @Override
            public void onConnectFailed(int code, String message) {
                failures.add(code);
            }
        });
        // poll gives null after 15 s without a report, and that fails against 401 just as a wrong
        // code would.
        assertEquals(Integer.valueOf(401), failures.poll(15, TimeUnit.SECONDS));
        // The refused session must leave no online entry on the server.
        assertFalse(server.isOnline("100000001"));
    }
}
