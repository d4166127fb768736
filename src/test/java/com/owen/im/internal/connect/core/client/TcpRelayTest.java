package com.owen.im.internal.connect.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.drasano.RecordHelper;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.InternalConfig;
import com.owen.im.net.listener.manager.NetworkManager;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.TextMessage;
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
import server.Store;

/**
 * Two real IM clients (TcpImClientImpl) connect to the server stand-in over loopback (key
 * exchange, AES frames, auth) and one sends a text message that the other receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TcpRelayTest {

    private ImServer server;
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
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() {
        for (TcpImClientImpl c : clients) c.close();
        server.stop();
    }

    /** A client logged in as {@code user}; every message it reads goes to {@code received}. */
    private TcpImClientImpl connect(String user, String password, BlockingQueue<IMMessage> received) {
        Store.User u = server.store().login(user, password);
        IMCore core = new IMCore().setContext(RuntimeEnvironment.getApplication())
                .setAccessToken(u.uid)
                .setAppKey(u.imToken)
                .setNodeGroupAndNodes(server.tcpAddress(),
                        Collections.singletonList(new NodeInfo(server.tcpAddress(), 0)));
        TcpImClientImpl client = new TcpImClientImpl(new InternalConfig.Builder().build(), core);
        core.setImClient(client);
        client.setDispatcher(received::add);
        clients.add(client);
        client.connect();
        return client;
    }

    /** Waits until the server has accepted the user's auth message. */
    private void awaitAuthenticated(String uid) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!server.isOnline(uid)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(uid + " not authenticated");
            Thread.sleep(100);
        }
    }

    private static IMMessage next(BlockingQueue<IMMessage> queue, IMMessage.DataType type) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            IMMessage m = queue.poll(500, TimeUnit.MILLISECONDS);
            if (m != null && m.getDataType() == type) return m;
        }
        return null;
    }

    @Test
    public void textFromAliceReachesBob() throws Exception {
        BlockingQueue<IMMessage> aliceIn = new LinkedBlockingQueue<>();
        BlockingQueue<IMMessage> bobIn = new LinkedBlockingQueue<>();
        TcpImClientImpl alice = connect("alice", "alice123", aliceIn);
        connect("bob", "bob123", bobIn);
        awaitAuthenticated("10001");
        awaitAuthenticated("10002");

        IMChatMessage chat = IMChatMessage.newBuilder()
                .setMsgId("c-1").setFrom("10001").setTo("10002")
                .setCType(ChatType.SingleChat).setMType(IMChatMessage.MessageType.TextMessage)
                .setTextMessage(TextMessage.newBuilder().setContent("hello bob"))
                .build();
        alice.sendMessage(IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage)
                .setChatMessage(chat).build(), true);

        IMMessage got = next(bobIn, IMMessage.DataType.IMChatMessage);
        assertNotNull("bob received nothing", got);
        assertEquals("hello bob", got.getChatMessage().getTextMessage().getContent());
        assertEquals("10001", got.getChatMessage().getFrom());
        IMMessage ack = next(aliceIn, IMMessage.DataType.IMChatMessageACK);
        assertNotNull("alice got no ACK", ack);
        assertEquals("c-1", ack.getChatMessageAck().getAckMsgId());
        assertEquals(got.getChatMessage().getSMsgId(), ack.getChatMessageAck().getSMsgId());
        assertFalse(got.getChatMessage().getSMsgId().isEmpty());
    }
}
