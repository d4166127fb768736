/*
 * Runs the SDK's OIM singleton against an in-process ImServer on loopback under Robolectric. The
 * tests cover connecting, live and offline delivery, history, recall, group conversations, read
 * receipts, group info, the database schema and parsing server dates on many threads. setUp starts
 * the server on free ports, points OIM's HTTP base URL and TCP servers at it and logs alice in. It
 * then waits until the client state is 1 and the server also lists her online. A test that needs a
 * second party calls loginBob for a separate IMCore stack, and tearDown closes that stack together
 * with alice's connection, the token header and the server. Callback results land in
 * AtomicReferences and are polled through await.
 */
package com.owen.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.drasano.RecordHelper;
import com.owen.im.callback.interfaces.HistoryMessageCallback;
import com.owen.im.internal.ConnectionManager;
import com.owen.im.internal.MessageManager;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.internal.listener.ConversationUpdateListener;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.net.listener.manager.NetworkManager;
import com.owen.im.proto.message.IMServerMessage;
import com.owen.im.proto.message.MsgHaveReadMessage;
import com.owen.im.callback.interfaces.GroupGetInfoListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.ImServer;
import server.Store;

/** C1–C7 through the SDK (OIM and its managers) against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OIMTest {

    private ImServer server;
    private Application app;
    /**
     * Server-side record from Store.login; its uid and imToken log the SDK in, and its token is
     * sent as the HTTP header.
     */
    private Store.User alice;
    /**
     * Bob's IMCore, null unless the test called loginBob; tearDown closes its client only when it
     * is set.
     */
    private IMCore bob;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        NetworkManager.getInstance().init(app);
        RecordHelper.initConfig(app);
        com.obsarex.im.AppLogin.validatedNetwork();
        // The ports are chosen at run time, so every address below is read back from the server
        // rather than fixed.
        server = ImServer.startOnFreePorts(new ImServer.Options().plain());
        OIM.getInstance().init(app, new OIM.OIMConfig.Builder().build(), null);
        OIM.getInstance().setBaseUrl(server.baseUrl());
        alice = server.store().login("alice", "alice123");
        // Registered as a class-wide default header through a static call, which is why tearDown
        // removes it again.
        TcpHttpClient.addDefaultHeader("token", alice.token);
        ConnectionManager cm = OIM.getInstance().getConnectionManager();
        // The same address serves as the node group and as the only node, so the connection
        // manager has a single server to try.
        cm.updateServers(server.tcpAddress(), Collections.singletonList(server.tcpAddress()));
        cm.login(alice.uid, alice.imToken);
        // Waiting for the server side as well as state 1 means the session is registered before
        // any test pushes to alice or delivers to her.
        await(() -> cm.getState() == 1 && server.isOnline(alice.uid));
    }

    @After
    public void tearDown() {
        OIM.getInstance().getConnectionManager().logout();
        // bob is null in tests that never call loginBob.
        if (bob != null) bob.getImClient().close();
        TcpHttpClient.removeDefaultHeader("token");
        server.stop();
    }

    /**
     * Polls every 50 ms for up to 15 s. A condition that already holds returns at once. Otherwise
     * each round idles Robolectric's main looper, so listener calls posted to the main thread run;
     * without that they would stay queued and the wait would end in "timed out".
     */
    private static void await(BooleanSupplier ok) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!ok.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Bob's own SDK stack, logged in. */
    private MessageManager loginBob() throws Exception {
        // Logs bob in against the same server; his core is kept in the field so tests can read his
        // database and tearDown can close it.
        com.obsarex.im.AppLogin.Client client = new com.obsarex.im.AppLogin.Client(server, "bob");
        bob = client.core;
        return client.messages;
    }

    /** Alice sends a text and waits for the server's ACK (send status 2). */
    private MsgBean aliceSends(String to, int chatType, String text) throws Exception {
        // The row is found by client seq in chat `to`, and after the wait it is read again so the
        // caller gets the stored copy with the server message id that later tests compare on, not
        // the local msg object.
        MsgBean msg = MsgBean.obtainTextMsg(to, chatType, TextMsgContent.obtain(text, new ArrayList<>()));
        OIM.getInstance().getMessageManager().prepareAndSendMessage(msg);
        IMCore core = OIM.getInstance().imCore;
        await(() -> {
            MsgBean stored = core.getDbManager().getMessageDao().getMsgByClientSeq(to, msg.getClientSeq());
            return stored != null && stored.getSendStatus() == 2;
        });
        return core.getDbManager().getMessageDao().getMsgByClientSeq(to, msg.getClientSeq());
    }

    private MsgBean aliceSends(String text) throws Exception {
        // Chat type 2 to "100000002"; Bob's side reads the same messages under "100000001", as c2
        // shows.
        return aliceSends("100000002", 2, text);
    }

    @Test
    public void c1ConnectsAndAuthenticates() {
        assertTrue(OIM.getInstance().isConnected());
        assertEquals(alice.uid, OIM.getInstance().getUserId());
    }

    @Test
    public void c2MessageFromAliceReachesBob() throws Exception {
        MessageManager bobMessages = loginBob();
        AtomicReference<MsgBean> received = new AtomicReference<>();
        // Registered before alice sends, so the live push cannot arrive before anyone listens.
        bobMessages.addMessageReceiveListener("100000001", (msg, target) -> received.set(msg));
        MsgBean sent = aliceSends("hello bob");
        await(() -> received.get() != null);
        assertEquals("hello bob", received.get().getTextMsgContent().getContent());
        // An equal server message id on both ends shows bob got the server's copy, not some other
        // message.
        assertEquals(sent.getsMsgId(), received.get().getsMsgId());
        assertNotNull(bob.getDbManager().getMessageDao().getMsgBySmsgId("100000001", sent.getsMsgId()));
    }

    @Test
    public void c2OfflineMessageArrivesAtLogin() throws Exception {
        // Sent before bob exists, so it can only reach him from the server's store when he logs
        // in.
        MsgBean sent = aliceSends("while you were away");
        loginBob();
        await(() -> bob.getDbManager().getMessageDao().getMsgBySmsgId("100000001", sent.getsMsgId()) != null);
        assertEquals("while you were away", bob.getDbManager().getMessageDao()
                .getMsgBySmsgId("100000001", sent.getsMsgId()).getTextMsgContent().getContent());
    }

    @Test
    public void c3HistoryComesFromTheServerWhenNoneIsLocal() throws Exception {
        aliceSends("first");
        aliceSends("second");
        // Empties alice's local table for the chat so loadChatHistory finds nothing locally and
        // must ask the server.
        OIM.getInstance().imCore.getDbManager().getMessageDao().deleteAllMsg("100000002");
        AtomicReference<List<MsgBean>> page = new AtomicReference<>();
        OIMCenter.getInstance().registerHistoryCallback("100000002", new HistoryMessageCallback() {
            public void onHistoryLoaded(List<MsgBean> messages, boolean hasMore) { page.set(messages); }
            public void onNewMessages(List<MsgBean> newMessages, int type) { }
            public void onFinish() { }
        });
        OIM.getInstance().getMessageManager().loadChatHistory("100000002", true, false, null, 0, 0);
        await(() -> page.get() != null);
        assertEquals(2, page.get().size());
        // Both messages come back oldest first: "second" was sent last and sits at index 1.
        assertEquals("second", page.get().get(1).getTextMsgContent().getContent());
    }

    /**
     * A group's page read before the app holds the group's member table (a group chat opened first after the
     * login): the chat's sync (syncMessages, run when its link comes up) brings the server's history.
     */
    @Test
    public void c3GroupHistoryBeforeItsMemberTable() throws Exception {
        Store.User bob = server.store().userByName("bob");
        // Put straight into the server's store as bob's message to group 20001, so the app has
        // never seen the group before syncing.
        server.store().addMessage(com.owen.im.proto.message.IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId())
                .setFrom(bob.uid).setNick(bob.nickname).setTo("20001").setToUid("20001").setSendTime(System.currentTimeMillis())
                .setCType(com.owen.im.proto.message.ChatType.GroupChat).setMType(com.owen.im.proto.message.IMChatMessage.MessageType.TextMessage)
                .setTextMessage(com.owen.im.proto.message.TextMessage.newBuilder().setContent("hello all")).build());
        AtomicReference<List<MsgBean>> page = new AtomicReference<>();
        OIMCenter.getInstance().registerHistoryCallback("20001", new HistoryMessageCallback() {
            public void onHistoryLoaded(List<MsgBean> messages, boolean hasMore) { }
            // Only onNewMessages is captured, because the sync's result arrives there rather than
            // through onHistoryLoaded.
            public void onNewMessages(List<MsgBean> newMessages, int type) { page.set(newMessages); }
            public void onFinish() { }
        });
        OIM.getInstance().getMessageManager().syncMessages("20001", true);
        await(() -> page.get() != null);
        assertEquals(1, page.get().size());
        assertEquals("hello all", page.get().get(0).getTextMsgContent().getContent());
    }

    @Test
    public void c3WithdrawMarksTheMessageOnBothSides() throws Exception {
        // Bob is online first, so the message reaches him live and the recall must change a row he
        // already holds.
        loginBob();
        MsgBean sent = aliceSends("oops");
        await(() -> bob.getDbManager().getMessageDao().getMsgBySmsgId("100000001", sent.getsMsgId()) != null);
        // Starts as null so the await ends on any answer; assertTrue then checks that the answer
        // was success.
        AtomicReference<Boolean> ok = new AtomicReference<>();
        OIM.getInstance().getMessageManager().recallMessage(sent, (id, success) -> ok.set(success));
        await(() -> ok.get() != null);
        assertTrue(ok.get());
        // A withdrawn message (msgStatus 2) is no longer read back, on either side.
        assertNull(OIM.getInstance().imCore.getDbManager().getMessageDao().getMsgBySmsgId("100000002", sent.getsMsgId()));
        // Bob's side learns of the recall asynchronously, hence a wait rather than a plain assert.
        await(() -> bob.getDbManager().getMessageDao().getMsgBySmsgId("100000001", sent.getsMsgId()) == null);
    }

    @Test
    public void c3RecallReachesAReceiverWhoWasOffline() throws Exception {
        MsgBean sent = aliceSends("oops, offline");
        AtomicReference<Boolean> ok = new AtomicReference<>();
        // The recall happens while bob has never logged in, so both the message and its recall
        // must reach him later.
        OIM.getInstance().getMessageManager().recallMessage(sent, (id, success) -> ok.set(success));
        await(() -> ok.get() != null);
        loginBob();
        // Bob gets the message at login, then its recall: the row is kept with msgStatus 2.
        await(() -> {
            android.database.Cursor c;
            try {
                // Reads the msgStatus column directly, because the DAO getter gives null for a
                // withdrawn row and so cannot tell a recalled row from a missing one.
                c = bob.getDbManager().getMessageDao().query(bob.getDbManager().getMessageDao()
                        .getMsgTableName("100000001"), new String[]{"msgStatus"}, "sMsgId=?", new String[]{sent.getsMsgId()}, null, null, null);
            } catch (android.database.sqlite.SQLiteException noTableYet) {   // the chat's table comes with its first message
                return false;
            }
            try {
                // Any status other than 2 means the recall has not landed yet, so polling
                // continues; each cursor is closed every round, which is every 50 ms.
                return c != null && c.moveToFirst() && c.getInt(0) == 2;
            } finally {
                if (c != null) c.close();
            }
        });
    }

    @Test
    public void c4SendingToAGroupCreatesItsConversation() throws Exception {
        // Ids shorter than 9 characters are groups to the SDK.
        aliceSends("20001", 3, "hi team");
        IMCore core = OIM.getInstance().imCore;
        // The conversation row is awaited before listing, so loadConversations has something to
        // return.
        await(() -> core.getDbManager().getConversationDao().getConversation("20001") != null);
        AtomicReference<List<ConversationEntity>> listed = new AtomicReference<>();
        OIM.getInstance().getConversationManager().addListener(new ConversationUpdateListener() {
            public void onFail(int errorCode, String message) { }
            // Only type 3 reports are kept as the listed result; other change types are ignored.
            public void onConversationsChanged(int type, List<ConversationEntity> list) { if (type == 3) listed.set(list); }
            public void onConversationUpdated(String id, String type) { }
        });
        OIM.getInstance().getConversationManager().loadConversations();
        await(() -> listed.get() != null);
        assertEquals(1, listed.get().size());
        // The name "Team" matches the group record that c6 reads from the server for 20001.
        assertEquals("Team", listed.get().get(0).getUserName());
        assertEquals(1, listed.get().get(0).getDialogType());
    }

    @Test
    public void c5ReadReceiptPushMarksTheMessageRead() throws Exception {
        MsgBean sent = aliceSends("read me");
        // Pushes a read receipt to alice, as if from 100000002, carrying both the server id and
        // the client seq of her message, with read 1 of total 1.
        server.push(alice.uid, IMServerMessage.newBuilder()
                .setSMsgType(IMServerMessage.ServerMsgType.MsgHaveReadMessage).setFrom("100000002").setTo(alice.uid)
                .setMsgHaveReadMessage(MsgHaveReadMessage.newBuilder().setMsgId(sent.getsMsgId())
                        .setCMsgId(sent.getClientSeq()).setRead(1).setTotal(1)).build());
        IMCore core = OIM.getInstance().imCore;
        // The send status is expected to move from 2, reached at ACK, to 4 once the receipt is
        // handled.
        await(() -> core.getDbManager().getMessageDao().getMsgBySmsgId("100000002", sent.getsMsgId()).getSendStatus() == 4);
    }

    @Test
    public void c6GroupInfoIsRequestedOverTcpAndKept() throws Exception {
        AtomicReference<GroupEntity> got = new AtomicReference<>();
        OIM.getInstance().getGroupInfoManager().fetchGroupInfo("20001", new GroupGetInfoListener() {
            public void onSuccess(GroupEntity group) { }
            // The fetched group arrives through onUpdated; the other callbacks are ignored.
            public void onUpdated(GroupEntity group) { got.set(group); }
            public void onLoaded(GroupEntity group, int code) { }
            public void onFail(int code, String msg) { }
        });
        await(() -> got.get() != null);
        assertEquals("Team", got.get().getGroupName());
        assertEquals(2, got.get().getUserGroupRole());
        // A synchronous read after the fetch shows that the group was stored, not only passed to
        // the listener.
        assertEquals("Team", OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").getGroupName());
    }

    @Test
    public void c7DatabaseOpensWithItsSchema() {
        IMCore core = OIM.getInstance().imCore;
        assertTrue(core.getDbManager().isOpen());
        ConversationEntity c = new ConversationEntity();
        c.setPeerUid("20001");
        c.setDialogType(1);
        c.setDialogTime(5);
        // A draft is round-tripped through the conversation table and one page is read back.
        // Exactly one row is expected, the one inserted here, since nothing else is sent in this
        // test.
        core.getDbManager().getConversationDao().insertOrUpdate(c);
        core.getDbManager().getConversationDao().updateDraft("20001", "draft");
        assertEquals("draft", core.getDbManager().getConversationDao().getDraft("20001"));
        assertEquals(1, core.getDbManager().getConversationDao().getPage(-1, 300, Long.MAX_VALUE).size());
    }

    /** Reply dates (HTTP and TCP replies, each on its own thread) parse right when they come in at once; a wrong one moves the server clock. */
    @Test
    public void serverDatesParsedOnManyThreadsAtOnce() throws Exception {
        String date = "Mon, 14 Dec 2026 15:33:52 GMT";
        // The expected value comes from java.time's RFC 1123 parser, independent of TimeUtils.
        long expected = java.time.ZonedDateTime.parse(date, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
        // Synchronized because eight threads add to it at once.
        List<Long> wrong = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = new ArrayList<>();
        // 8 threads × 300 parses gives 2400 calls; each wrong result, or each exception recorded
        // as -1, is kept.
        for (int t = 0; t < 8; t++) {
            threads.add(new Thread(() -> {
                for (int i = 0; i < 300; i++) {
                    try {
                        long parsed = com.owen.im.internal.tool.TimeUtils.parseServerTime(date);
                        if (parsed != expected) wrong.add(parsed);
                    } catch (Exception e) {
                        wrong.add(-1L);
                    }
                }
            }));
        }
        for (Thread thread : threads) thread.start();
        for (Thread thread : threads) thread.join();
        // Comparing with an empty list prints the bad values when the test fails.
        assertEquals(Collections.emptyList(), wrong);
    }
}
