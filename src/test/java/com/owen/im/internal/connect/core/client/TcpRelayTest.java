package com.owen.im.internal.connect.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
        return connect(u.uid, u.imToken, received, null);
    }

    private TcpImClientImpl connect(String uid, String imToken, BlockingQueue<IMMessage> received, ImClient.IConnectListener listener) {
        IMCore core = new IMCore().setContext(RuntimeEnvironment.getApplication())
                .setAccessToken(uid)
                .setAppKey(imToken)
                .setNodeGroupAndNodes(server.tcpAddress(),
                        Collections.singletonList(new NodeInfo(server.tcpAddress(), 0)));
        TcpImClientImpl client = new TcpImClientImpl(new InternalConfig.Builder().build(), core);
        core.setImClient(client);
        client.setDispatcher(received::add);
        client.setConnectListener(listener);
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

    private static void sendText(TcpImClientImpl from, String msgId, String to, String text) {
        sendText(from, msgId, to, ChatType.SingleChat, text);
    }

    private static void sendText(TcpImClientImpl from, String msgId, String to, ChatType type, String text) {
        IMChatMessage chat = IMChatMessage.newBuilder()
                .setMsgId(msgId).setTo(to)
                .setCType(type).setMType(IMChatMessage.MessageType.TextMessage)
                .setTextMessage(TextMessage.newBuilder().setContent(text))
                .build();
        from.sendMessage(IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage)
                .setChatMessage(chat).build(), true);
    }

    @Test
    public void textFromAliceReachesBob() throws Exception {
        BlockingQueue<IMMessage> aliceIn = new LinkedBlockingQueue<>();
        BlockingQueue<IMMessage> bobIn = new LinkedBlockingQueue<>();
        TcpImClientImpl alice = connect("alice", "alice123", aliceIn);
        connect("bob", "bob123", bobIn);
        awaitAuthenticated("100000001");
        awaitAuthenticated("100000002");

        sendText(alice, "c-1", "100000002", "hello bob");

        IMMessage got = next(bobIn, IMMessage.DataType.IMChatMessage);
        assertNotNull("bob received nothing", got);
        assertEquals("hello bob", got.getChatMessage().getTextMessage().getContent());
        assertEquals("100000001", got.getChatMessage().getFrom());
        IMMessage ack = next(aliceIn, IMMessage.DataType.IMChatMessageACK);
        assertNotNull("alice got no ACK", ack);
        assertEquals("c-1", ack.getChatMessageAck().getAckMsgId());
        assertEquals(got.getChatMessage().getSMsgId(), ack.getChatMessageAck().getSMsgId());
        assertFalse(got.getChatMessage().getSMsgId().isEmpty());
    }

    /** A message to an offline user waits on the server, comes at its login and goes once confirmed. */
    @Test
    public void offlineMessageComesAtLogin() throws Exception {
        BlockingQueue<IMMessage> aliceIn = new LinkedBlockingQueue<>();
        BlockingQueue<IMMessage> bobIn = new LinkedBlockingQueue<>();
        TcpImClientImpl alice = connect("alice", "alice123", aliceIn);
        awaitAuthenticated("100000001");
        sendText(alice, "c-2", "100000002", "while you were away");
        assertNotNull("alice got no ACK", next(aliceIn, IMMessage.DataType.IMChatMessageACK));

        connect("bob", "bob123", bobIn);
        IMMessage got = next(bobIn, IMMessage.DataType.IMChatMessage);
        assertNotNull("bob received nothing at login", got);
        assertEquals("while you were away", got.getChatMessage().getTextMessage().getContent());
        long end = System.currentTimeMillis() + 15000;
        while (!server.store().undelivered("100000002").isEmpty() && System.currentTimeMillis() < end) Thread.sleep(100);
        assertTrue("kept after bob confirmed it", server.store().undelivered("100000002").isEmpty());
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
        assertEquals(Integer.valueOf(401), failures.poll(15, TimeUnit.SECONDS));
        assertFalse(server.isOnline("100000001"));
    }

    /** A group message from someone not in the group is refused (ChatMessageError), not relayed. */
    @Test
    public void groupMessageOfNonMemberIsRefused() throws Exception {
        server.store().group("20001").members.remove("100000003");
        BlockingQueue<IMMessage> carolIn = new LinkedBlockingQueue<>();
        TcpImClientImpl carol = connect("carol", "carol123", carolIn);
        awaitAuthenticated("100000003");
        sendText(carol, "c-3", "20001", ChatType.GroupChat, "let me in");
        IMMessage error = next(carolIn, IMMessage.DataType.IMServerMessage);
        assertNotNull("carol got no error", error);
        assertEquals("c-3", error.getServerMessage().getChatMessageError().getMsgId());
        assertTrue("relayed anyway", server.store().messages().isEmpty() && server.store().undelivered("100000001").isEmpty());
    }
}
