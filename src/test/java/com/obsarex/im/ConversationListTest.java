package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.Touch;
import com.obsarex.call.activityex.CallSingleAudioActivity;
import com.obsarex.call.service.CallKeepLiveService;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.fragment.ConversationFragment;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;
import com.owen.im.OIM;
import com.owen.im.manager.ThreadManager;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.obsarex.im.R;
import server.Store;
import server.routes.GRoutes;
import server.routes.IRoutes;

/** I2: the header's "+" menu; a conversation from the server shows in the list with its last message, and is pinned, muted, marked unread and deleted; the marks come back at a new login. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest extends ITestBase {

    @Test
    public void pinMuteMarkUnreadDelete() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        bobWroteOffline(alice, bob, "lunch?");

        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        awaitTimed(() -> row(list, bob.uid) != null);
        assertNotNull("conversation from the server", row(list, bob.uid));
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        // the row on screen previews Bob's last message
        awaitTimed(() -> "lunch?".equals(preview(list, rv, bob.uid)));
        assertEquals("lunch?", preview(list, rv, bob.uid));
        // at the screen's (a phone's) width the row shows the name and the preview beside the time
        android.view.View item = rv.findViewHolderForAdapterPosition(list.mDatas.indexOf(row(list, bob.uid)) + list.mAdapter.getHeaderLayoutCount()).itemView;
        assertTrue("name shown", item.findViewById(R.id.tv_name).getWidth() > 0);
        assertTrue("preview shown", item.findViewById(R.id.tv_content).getWidth() > 0);

        clickMenu(list, rv, bob.uid, R.id.view_top_set);
        awaitTimed(() -> row(list, bob.uid).getConversationInfo().isTop());
        assertTrue("pinned", row(list, bob.uid).getConversationInfo().isTop());
        clickMenu(list, rv, bob.uid, R.id.view_mute_on);
        awaitTimed(() -> row(list, bob.uid).getConversationInfo().getIsDnd() == 1);
        assertEquals("muted", 1, row(list, bob.uid).getConversationInfo().getIsDnd());
        clickMenu(list, rv, bob.uid, R.id.view_clear_unread);
        awaitTimed(() -> row(list, bob.uid).getConversationInfo().getUnreadCount() == 0);
        assertEquals("read", 0, row(list, bob.uid).getConversationInfo().getUnreadCount());
        assertTrue("still pinned", row(list, bob.uid).getConversationInfo().isTop());
        clickMenu(list, rv, bob.uid, R.id.view_marked_unread);
        // the mark is the SDK conversation's read tag
        awaitTimed(() -> OIM.getInstance().getConversationManager().getConversation(bob.uid).getReadTag() == 1);
        assertEquals("marked unread", 1, OIM.getInstance().getConversationManager().getConversation(bob.uid).getReadTag());
        assertEquals(1, IRoutes.dialog(server.store(), alice.uid, bob.uid).get("readTag"));
        clickMenu(list, rv, bob.uid, R.id.view_delete);
        awaitTimed(() -> row(list, bob.uid) == null);
        assertEquals(null, row(list, bob.uid));
        assertEquals(true, IRoutes.dialog(server.store(), alice.uid, bob.uid).get("deleted"));
        assertNull("not stored: the list at the next start loads none", OIM.getInstance().getConversationManager().getConversation(bob.uid));
    }

    /** Alice drags her chat list and lets it come to rest: Carol's chat, which comes in after, shows Carol's avatar. */
    @Test
    public void avatarLoadsAfterListRests() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        Store.User carol = server.store().userByName("carol");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        carol.avatar = AppLogin.upload(server, "carol.png", png.toByteArray());
        bobWroteOffline(alice, bob, "lunch?");
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "lunch?".equals(preview(list, rv, bob.uid)));
        int[] at = new int[2];
        rv.getLocationInWindow(at);
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 5; step++) {   // a finger drags the list up and lifts
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 5 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            rv.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 100 * step, action, at[0] + rv.getWidth() / 2f, at[1] + rv.getHeight() / 2f - 30 * step, 0));
        }
        awaitTimed(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        server.sendTo(alice.uid, IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(storedText(carol, alice, "hi")).build());
        java.util.function.BooleanSupplier avatarShown = () -> rowView(list, rv, carol.uid) != null
                && ((android.widget.ImageView) rowView(list, rv, carol.uid).findViewById(R.id.iv_avatar)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        awaitTimed(avatarShown);
        assertTrue(avatarShown.getAsBoolean());
    }

    /** Bob wrote while Alice was offline: the server hands it over at her login. */
    private IMChatMessage bobWroteOffline(Store.User alice, Store.User bob, String text) {
        IMChatMessage chat = storedText(bob, alice, text);
        server.store().addUndelivered(alice.uid, chat.getSMsgId(), IMMessage.newBuilder()
                .setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(chat).build());
        return chat;
    }

    /** Bob wrote Alice two texts while she was offline; her app started, once his row counts them. */
    private org.robolectric.android.controller.ActivityController<MainActivity> startWithTwoFromBob(Store.User bob) throws Exception {
        Store.User alice = logInAlice();
        bobWroteOffline(alice, bob, "lunch?");
        bobWroteOffline(alice, bob, "today?");
        org.robolectric.android.controller.ActivityController<MainActivity> started = startMain();
        declineNotifications(started.get());
        ConversationFragment list = (ConversationFragment) started.get().fragments.get(0);
        awaitTimed(() -> row(list, bob.uid) != null && row(list, bob.uid).getConversationInfo().getUnreadCount() >= 2);
        return started;
    }

    /** Alice opens the chat from its row with two unread (a small badge on the Messages tab): the row and the stored conversation (the list at the next start) show none. */
    @Test
    public void openingChatClearsUnread() throws Exception {
        Store.User bob = server.store().userByName("bob");
        MainActivity main = startWithTwoFromBob(bob).get();
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        assertTrue(row(list, bob.uid).getConversationInfo().getUnreadCount() >= 2);
        android.view.View badge = main.findViewById(R.id.tv_msg_unread);
        awaitTimed(badge::isShown);
        android.graphics.Rect at = new android.graphics.Rect(), tab = new android.graphics.Rect();
        assertTrue(badge.getGlobalVisibleRect(at) && main.findViewById(R.id.rb_msg).getGlobalVisibleRect(tab));
        assertTrue(at + " a small badge in " + tab, at.height() <= 24 * main.getResources().getDisplayMetrics().density && tab.contains(at));
        clickRow(main.findViewById(R.id.fragment_conversation_rv), list.mDatas.indexOf(row(list, bob.uid)) + list.mAdapter.getHeaderLayoutCount(), R.id.area_content);
        org.robolectric.Robolectric.buildActivity(com.obsarex.im.chat.activity.SingleChatActivity.class, awaitStarted()).setup();
        awaitTimed(() -> row(list, bob.uid).getConversationInfo().getUnreadCount() == 0
                && OIM.getInstance().getConversationManager().getConversation(bob.uid).getUnReadCount() == 0);
        assertEquals(0, row(list, bob.uid).getConversationInfo().getUnreadCount());
        assertEquals(0, OIM.getInstance().getConversationManager().getConversation(bob.uid).getUnReadCount());
    }

    @Test
    public void marksComeBackAtANewLogin() throws Exception {
        Store.User bob = server.store().userByName("bob");
        // a chat Alice had on another device, and the marks she set there
        storedText(bob, server.store().userByName("alice"), "lunch?");
        String peer = "{\"friendUserUid\":\"" + bob.uid + "\",\"status\":1}";
        AppLogin.as(server, "alice", "/biz/message/singleMessageTop", peer);
        AppLogin.as(server, "alice", "/biz/message/singleMessagePromt", peer);
        AppLogin.as(server, "alice", "/biz/dialogs/setReadTag", "{\"peerUid\":\"" + bob.uid + "\",\"dialogType\":0,\"readTag\":1}");

        // a new login on this device: nothing kept locally, the list comes from the server
        logInAlice();
        MainActivity main = startMain().get();
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        awaitTimed(() -> row(list, bob.uid) != null);
        assertNotNull("conversation from the server", row(list, bob.uid));
        assertTrue("pinned", row(list, bob.uid).getConversationInfo().isTop());
        assertEquals("muted", 1, row(list, bob.uid).getConversationInfo().getIsDnd());
        assertEquals("unread", 1, row(list, bob.uid).getConversationInfo().getUnreadCount());
        assertEquals("marked unread", 1, OIM.getInstance().getConversationManager().getConversation(bob.uid).getReadTag());
    }

    /** Alice leaves a typed text in Bob's chat: his row shows the text. */
    @Test
    public void draftShowsAsText() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        bobWroteOffline(alice, bob, "lunch?");
        MainActivity main = startMain().get();
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "lunch?".equals(preview(list, rv, bob.uid)));
        declineNotifications(main);
        clickRow(rv, list.mDatas.indexOf(row(list, bob.uid)) + list.mAdapter.getHeaderLayoutCount(), R.id.area_content);
        SingleChatActivity chat = org.robolectric.Robolectric.buildActivity(SingleChatActivity.class, awaitStarted()).setup().get();
        chat.mBinding.chatBottomBar.getInput().setText("at noon");
        Touch.tap(chat.mBinding.headerLeftBackIv);
        awaitTimed(() -> "at noon".equals(preview(list, rv, bob.uid)));
        assertEquals("at noon", preview(list, rv, bob.uid));
    }

    /** Alice marks her read chat with Bob unread from its swipe menu: the row shows a badge, and its menu offers to clear it. */
    @Test
    public void markedUnreadRowShowsBadge() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        storedText(alice, bob, "lunch?");   // her own: nothing unread
        MainActivity main = startMain().get();
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "lunch?".equals(preview(list, rv, bob.uid)));
        declineNotifications(main);
        clickMenu(list, rv, bob.uid, R.id.view_marked_unread);
        awaitTimed(() -> rowView(list, rv, bob.uid).findViewById(R.id.tv_unread).isShown());
        View row = rowView(list, rv, bob.uid);
        assertTrue("badge shown", row.findViewById(R.id.tv_unread).isShown());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread)).getText().toString());
        assertEquals("offers clear", View.VISIBLE, row.findViewById(R.id.view_clear_unread).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.view_marked_unread).getVisibility());
    }

    /** Alice marks Bob's two texts read from his row's swipe menu (as opening his chat does): at the app's next start the row counts none. */
    @Test
    public void readMarkKeptForNextStart() throws Exception {
        Store.User bob = server.store().userByName("bob");
        org.robolectric.android.controller.ActivityController<MainActivity> started = startWithTwoFromBob(bob);
        ConversationFragment list = (ConversationFragment) started.get().fragments.get(0);
        Store.User alice = server.store().userByName("alice");
        clickMenu(list, started.get().findViewById(R.id.fragment_conversation_rv), bob.uid, R.id.view_clear_unread);
        await(() -> IRoutes.dialog(server.store(), alice.uid, bob.uid).containsKey("readTag"));
        started.pause().stop().destroy();
        // meanwhile she pins the chat on another device: the row drawn pinned at the next start is the server's list
        GRoutes.chatFlags(server.store(), alice.uid).put("top/" + bob.uid, 1);
        MainActivity again = startMain().get();
        ConversationFragment relisted = (ConversationFragment) again.fragments.get(0);
        RecyclerView rv = again.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> rowView(relisted, rv, bob.uid) != null && rowView(relisted, rv, bob.uid).findViewById(R.id.view_top_cancel).getVisibility() == View.VISIBLE);
        assertEquals("pinned", View.VISIBLE, rowView(relisted, rv, bob.uid).findViewById(R.id.view_top_cancel).getVisibility());
        assertEquals("no unread count", View.GONE, rowView(relisted, rv, bob.uid).findViewById(R.id.tv_unread).getVisibility());
    }

    /** Bob sent Alice Carol's card: his row previews it in English. */
    @Test
    public void cardPreviewReadsEnglish() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        Store.User carol = server.store().userByName("carol");
        IMChatMessage card = IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(bob.uid)
                .setNick(bob.nickname).setTo(alice.uid).setToUid(alice.uid).setSendTime(System.currentTimeMillis())
                .setCType(com.owen.im.proto.message.ChatType.SingleChat).setMType(IMChatMessage.MessageType.CardMessage)
                .setCardMessage(com.owen.im.proto.message.CardMessage.newBuilder().setUserId(carol.uid).setNickName(carol.nickname)).build();
        server.store().addMessage(card);
        server.store().addUndelivered(alice.uid, card.getSMsgId(), IMMessage.newBuilder()
                .setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(card).build());
        MainActivity main = startMain().get();
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> preview(list, rv, bob.uid) != null && !preview(list, rv, bob.uid).isEmpty());
        assertEquals("[Contact card]", preview(list, rv, bob.uid));
    }

    /** The file assistant's row, as the server lists Alice's chats at a new login, opens the file assistant's own chat screen. */
    @Test
    public void fileAssistantRowOpensItsChat() throws Exception {
        Store.User alice = logInAlice();
        storedText(alice, server.store().user("100002"), "note to self");   // written before, on another device
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "note to self".equals(preview(list, rv, "100002")));
        clickRow(rv, list.mDatas.indexOf(row(list, "100002")) + list.mAdapter.getHeaderLayoutCount(), R.id.area_content);
        assertEquals(com.obsarex.im.chat.activity.FileHelperChatActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** The file assistant's chat begun on this device from its entry on the contacts page, named as the list names it: its row opens the file assistant's screen. */
    @Test
    public void fileAssistantBegunHereOpensItsChat() throws Exception {
        logInAlice();
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        afterDebounce();
        Touch.tap(main.findViewById(R.id.rb_contact));
        await(() -> main.findViewById(R.id.ll_file_helper) != null);
        Touch.tap(Touch.word(main, "File assistant"));
        com.obsarex.im.chat.activity.FileHelperChatActivity chat = org.robolectric.Robolectric.buildActivity(
                com.obsarex.im.chat.activity.FileHelperChatActivity.class, awaitStarted()).setup().get();
        chat.mBinding.chatBottomBar.getInput().setText("note to self");
        Touch.tap(chat.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv));
        Touch.tap(chat.mBinding.headerLeftBackIv);
        afterDebounce();
        Touch.tap(main.findViewById(R.id.rb_msg));
        awaitTimed(() -> "note to self".equals(preview(list, rv, "100002")));
        clickRow(rv, list.mDatas.indexOf(row(list, "100002")) + list.mAdapter.getHeaderLayoutCount(), R.id.area_content);
        assertEquals(com.obsarex.im.chat.activity.FileHelperChatActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** The "+" of the chats header opens its menu inside the window (the header's right end): Create group, drawn whole, opens the member picker. */
    @Test
    public void addMenuCreatesGroup() throws Exception {
        logInAlice();
        MainActivity main = startMain().get();
        declineNotifications(main);
        afterDebounce();
        Touch.tap(main.findViewById(R.id.fragment_conversation_add_iv));
        View create = Touch.word(main, main.getString(R.string.contact_search_add_group));
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("drawn in the window", create.getGlobalVisibleRect(shown));
        assertEquals("drawn whole", create.getWidth(), shown.width());
        Touch.tap(create);
        assertEquals(com.obsarex.imsdk.contact.activity.ContactInviteNewActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** Bob calls Alice (no chat with him yet), she declines on the call page: her list shows the chat with the call as its preview, also after the app starts again. */
    @Test
    public void incomingCallRowPreviews() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        org.robolectric.android.controller.ActivityController<MainActivity> started = startMain();
        MainActivity main = started.get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        while (org.robolectric.Shadows.shadowOf(app).getNextStartedActivity() != null) ;   // the main screen's own
        AppLogin.as(server, "bob", "/biz/call/create", "{\"friendId\":\"" + alice.uid + "\",\"callType\":\"Voice\",\"chatType\":\"SINGLE_CHAT\"}");
        // Robolectric hands a bound service's binder only when told which one (the call page binds it)
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, CallKeepLiveService.class),
                org.robolectric.Robolectric.setupService(CallKeepLiveService.class).onBind(null));
        CallSingleAudioActivity page = org.robolectric.Robolectric.buildActivity(CallSingleAudioActivity.class, awaitStarted()).setup().get();
        Touch.tap(page.findViewById(com.obsarex.call.R.id.ll_hangup_white));
        String call = app.getString(R.string.chat_quote_content_audio_call);
        awaitTimed(() -> call.equals(preview(list, rv, bob.uid)));
        assertEquals(call, preview(list, rv, bob.uid));
        // the app started again: the list, read from the stored chats, still previews the call
        started.pause().stop().destroy();
        assertEquals(call, previewOnceShown(startMain().get(), bob.uid, call));
    }

    /** A tip as a chat's last message previews as the chat shows it: the server's tips of Bob's calls, in the group and to Alice alone. */
    @Test
    public void tipRowsPreviewTheirText() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        IMChatMessage hi = teamText(bob, alice, "hi team");
        server.store().addUndelivered(alice.uid, hi.getSMsgId(), IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(hi).build());
        bobWroteOffline(alice, bob, "lunch?");
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "hi team".equals(preview(list, rv, "20001")) && "lunch?".equals(preview(list, rv, bob.uid)));
        // Alice reads the group (its chat fetches the members) and comes back to the list
        clickRow(rv, list.mDatas.indexOf(row(list, "20001")) + list.mAdapter.getHeaderLayoutCount(), R.id.area_content);
        com.obsarex.im.chat.activity.GroupChatActivity chat = org.robolectric.Robolectric.buildActivity(com.obsarex.im.chat.activity.GroupChatActivity.class, awaitStarted()).setup().get();
        await(() -> OIM.getInstance().getGroupMemberManager().getMember("20001", bob.uid).getUserUid() != null);
        Touch.tap(chat.mBinding.headerLeftBackIv);
        callTip(alice, 103, "{\"action\":\"new\",\"chat_id\":\"20001\",\"user_id\":\"" + bob.uid + "\",\"participants\":[\"" + bob.uid + "\",\"" + alice.uid + "\"]}");
        awaitTimed(() -> "Bob started a call".equals(preview(list, rv, "20001")));
        assertEquals("Bob started a call", preview(list, rv, "20001"));
        callTip(alice, 101, "{\"from_id\":\"" + bob.uid + "\",\"to_id\":\"" + alice.uid + "\",\"state\":\"request\",\"call_type\":\"audio\"}");
        awaitTimed(() -> "Bob started a call".equals(preview(list, rv, bob.uid)));
        assertEquals("Bob started a call", preview(list, rv, bob.uid));
    }

    /** Bob's call tip (custom event 101) while Alice has no chat with him: the row made for it previews the call, also after the app starts again. */
    @Test
    public void firstCallTipRowPreviews() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        org.robolectric.android.controller.ActivityController<MainActivity> started = startMain();
        declineNotifications(started.get());
        ConversationFragment list = (ConversationFragment) started.get().fragments.get(0);
        RecyclerView rv = started.get().findViewById(R.id.fragment_conversation_rv);
        callTip(alice, 101, "{\"from_id\":\"" + bob.uid + "\",\"to_id\":\"" + alice.uid + "\",\"state\":\"request\",\"call_type\":\"audio\"}");
        awaitTimed(() -> "Bob started a call".equals(preview(list, rv, bob.uid)));
        assertEquals("Bob started a call", preview(list, rv, bob.uid));
        started.pause().stop().destroy();
        assertEquals("Bob started a call", previewOnceShown(startMain().get(), bob.uid, "Bob started a call"));
    }

    /**
     * A group call's tips (custom event 103) on the group's row, its chat never opened: a call Alice is not
     * invited to shows its start (naming its caller), then its end; one she is invited to while she reads the chat counts no unread.
     */
    @Test
    public void groupCallTipsReachRow() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        IMChatMessage hi = teamText(bob, alice, "hi team");
        server.store().addUndelivered(alice.uid, hi.getSMsgId(), IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(hi).build());
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "hi team".equals(preview(list, rv, "20001")));
        String call = "{\"chat_id\":\"20001\",\"user_id\":\"" + bob.uid + "\",\"participants\":[\"" + bob.uid + "\",\"100000003\"";
        callTip(alice, 103, call + "],\"action\":\"new\"}");
        // the caller is named as the chat names him, though no member of the group is stored yet
        awaitTimed(() -> String.valueOf(preview(list, rv, "20001")).endsWith(" started a call"));
        assertEquals("Bob started a call", preview(list, rv, "20001"));
        callTip(alice, 103, call + "],\"action\":\"discard\"}");
        awaitTimed(() -> "The call ended".equals(preview(list, rv, "20001")));
        assertEquals("The call ended", preview(list, rv, "20001"));
        afterDebounce();
        clickRow(rv, list.mDatas.indexOf(row(list, "20001")) + list.mAdapter.getHeaderLayoutCount(), R.id.area_content);
        org.robolectric.Robolectric.buildActivity(com.obsarex.im.chat.activity.GroupChatActivity.class, awaitStarted()).setup();
        awaitTimed(() -> Integer.valueOf(0).equals(IRoutes.dialog(server.store(), alice.uid, "20001").get("readTag")) && row(list, "20001").getConversationInfo().getUnreadCount() == 0);
        callTip(alice, 103, call + ",\"" + alice.uid + "\"],\"action\":\"new\"}");
        awaitTimed(() -> "Bob started a call".equals(preview(list, rv, "20001")));
        assertEquals(0, row(list, "20001").getConversationInfo().getUnreadCount());
        assertEquals(0, OIM.getInstance().getConversationManager().getConversation("20001").getUnReadCount());
    }

    /** A text from a member in the seed's group (20001), stored by the server as it relays it to that member (the caller hands it on). */
    private IMChatMessage teamText(Store.User from, Store.User to, String text) {
        IMChatMessage chat = IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(from.uid).setNick(from.nickname)
                .setTo("20001").setToUid(to.uid).setSendTime(System.currentTimeMillis()).setCType(com.owen.im.proto.message.ChatType.GroupChat)
                .setMType(IMChatMessage.MessageType.TextMessage).setTextMessage(com.owen.im.proto.message.TextMessage.newBuilder().setContent(text)).build();
        server.store().addMessage(chat);
        return chat;
    }

    /** The server's tip of a call (custom event 101 one-to-one, 103 a group's, as CustomEventHandler reads them). */
    private void callTip(Store.User to, int type, String event) {
        server.push(to.uid, com.owen.im.proto.message.IMServerMessage.newBuilder().setSMsgType(com.owen.im.proto.message.IMServerMessage.ServerMsgType.CustomEvent)
                .setCustomEvent(com.owen.im.proto.message.CustomEvent.newBuilder().setType(type).setContent(event)).build());
    }

    /** Bob's text with an emoji tag: the row draws the tag as its picture, as the chat's rows do. */
    @Test
    public void emojiPreviewDrawsPicture() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        bobWroteOffline(alice, bob, "[大笑] see you up there");
        MainActivity main = startMain().get();
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "[大笑] see you up there".equals(preview(list, rv, bob.uid)));
        CharSequence shown = ((TextView) rowView(list, rv, bob.uid).findViewById(R.id.tv_content)).getText();
        assertTrue("drawn with pictures", shown instanceof android.text.Spanned);
        com.obsarex.im.chat.view.span.EmojiSpan[] pictures = ((android.text.Spanned) shown).getSpans(0, shown.length(), com.obsarex.im.chat.view.span.EmojiSpan.class);
        assertEquals(1, pictures.length);
        assertEquals(0, ((android.text.Spanned) shown).getSpanStart(pictures[0]));
    }

    /** A fresh login: the chats the server lists, whose messages this device never stored (Bob's, the group's, the file assistant's), preview their last message. */
    @Test
    public void syncedRowsPreviewLastMessage() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        storedText(bob, alice, "see you at five");
        teamText(bob, alice, "hi team");
        storedText(alice, server.store().user("100002"), "note to self");
        MainActivity main = startMain().get();
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "see you at five".equals(preview(list, rv, bob.uid)) && "hi team".equals(preview(list, rv, "20001"))
                && "note to self".equals(preview(list, rv, "100002")));
        assertEquals("see you at five", preview(list, rv, bob.uid));
        assertEquals("hi team", preview(list, rv, "20001"));
        assertEquals("note to self", preview(list, rv, "100002"));
    }

    /** The file assistant's row synced at a fresh login keeps its last message as Bob's row does: at the next start, the server out of reach, both preview theirs. */
    @Test
    public void syncedPreviewKeptForNextStart() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        bobWroteOffline(alice, bob, "see you at five");
        storedText(alice, server.store().user("100002"), "note to self");
        org.robolectric.android.controller.ActivityController<MainActivity> started = startMain();
        ConversationFragment list = (ConversationFragment) started.get().fragments.get(0);
        RecyclerView rv = started.get().findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "see you at five".equals(preview(list, rv, bob.uid)) && "note to self".equals(preview(list, rv, "100002")));
        started.pause().stop().destroy();
        server.stop();
        MainActivity again = startMain().get();
        assertEquals("see you at five", previewOnceShown(again, bob.uid, "see you at five"));
        assertEquals("note to self", previewOnceShown(again, "100002", "note to self"));
    }

    /** Carol, invited to the team and removed again while her app was off, does not find it in her chat list at her next start. */
    @Test
    public void groupLeftWhileOffNotListed() throws Exception {
        groupLeftWhileOff("carol");
    }

    /** Carol invited, then Bob and Carol removed, all while her app was off: Bob's removal notice makes no chat that outlives her own removal. */
    @Test
    public void groupLeftAfterOtherRemovalWhileOffNotListed() throws Exception {
        groupLeftWhileOff("bob", "carol");
    }

    /** Carol invited to the team, then those users removed in turn, all while her app is off: her next start neither lists nor stores the team. */
    private void groupLeftWhileOff(String... removed) throws Exception {
        Store.User carol = server.store().userByName("carol");
        Store.User bob = server.store().userByName("bob");
        server.store().group("20001").members.remove(carol.uid);   // not in the team before
        AppLogin.as(server, "alice", "/biz/group/invitePerson", "{\"groupId\":\"20001\",\"members\":[{\"userUid\":\"" + carol.uid + "\"}]}");
        for (String name : removed) {
            AppLogin.as(server, "alice", "/biz/group/kickOutPerson", "{\"groupId\":\"20001\",\"memberUids\":[\"" + server.store().userByName(name).uid + "\"]}");
        }
        bobWroteOffline(carol, bob, "hi Carol");
        keptLogin("carol");
        // her phone busy: the SDK's common pool takes no task until her app has deleted the team's chat on the server
        ThreadManager.ThreadPool common = ThreadManager.getCommonThreadPool();
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        for (int i = 0; i < common.corePoolSize; i++) common.execute(() -> { try { busy.await(); } catch (InterruptedException e) { } });
        org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup();   // her app's next start
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, awaitStarted()).setup().get();
        // its login gets the notices: her app deletes the team's chat on the server too, once it has made it for the invite
        await(() -> Boolean.TRUE.equals(IRoutes.dialog(server.store(), carol.uid, "20001").get("deleted")));
        busy.countDown();
        await(() -> common.executor.getCompletedTaskCount() == common.executor.getTaskCount());   // what waited has run
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        awaitTimed(() -> row(list, bob.uid) != null);
        assertNotNull("the list shows her chats", row(list, bob.uid));
        assertNull("the team is not among them", row(list, "20001"));
        assertNull("nor stored", OIM.getInstance().getConversationManager().getConversation("20001"));
    }

    /** The row's view on screen, or null. */
    public static View rowView(ConversationFragment list, RecyclerView rv, String id) {
        int at = list.mDatas.indexOf(row(list, id));
        RecyclerView.ViewHolder holder = at < 0 ? null : rv.findViewHolderForAdapterPosition(at + list.mAdapter.getHeaderLayoutCount());
        return holder == null ? null : holder.itemView;
    }

    static ConversationInfoEx row(ConversationFragment list, String id) {
        for (ConversationInfoEx ex : list.mDatas) {
            if (id.equals(ex.getConversationInfo().getConversation().getConversationId())) return ex;
        }
        return null;
    }

    /** The row's preview on the main screen's chats tab, once it reads that text (else what it reads when the wait ends). */
    private static String previewOnceShown(MainActivity main, String id, String text) throws InterruptedException {
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> text.equals(preview(list, rv, id)));
        return preview(list, rv, id);
    }

    private static String preview(ConversationFragment list, RecyclerView rv, String id) {
        View row = rowView(list, rv, id);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    /** The row's menu opened as a user swipes it, and its button tapped; the app then closes the menu. */
    static void clickMenu(ConversationFragment list, RecyclerView rv, String id, int button) throws InterruptedException {
        afterDebounce();
        int position = list.mDatas.indexOf(row(list, id)) + list.mAdapter.getHeaderLayoutCount();
        openRowMenu(rv, position);
        clickRow(rv, position, button);
        awaitTimed(() -> com.mcxtzhang.swipemenulib.SwipeMenuLayout.getViewCache() == null);
    }

    /** Alice answers Bob from his chat, then writes in the file assistant's chat: each row previews her text, as its stored conversation holds it. */
    @Test
    public void sentMessageIsRowPreview() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        bobWroteOffline(alice, bob, "Is the ferry running today?");
        storedText(alice, server.store().user("100002"), "note to self");
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        String[][] chats = {{bob.uid, "Is the ferry running today?", "Yes, the 9:40 one"}, {"100002", "note to self", "Meet at pier 3"}};
        for (String[] c : chats) {
            awaitTimed(() -> c[1].equals(preview(list, rv, c[0])));
            afterDebounce();
            clickRow(rv, list.mDatas.indexOf(row(list, c[0])) + list.mAdapter.getHeaderLayoutCount(), R.id.area_content);
            Intent open = awaitStarted();
            com.obsarex.im.chat.activity.BaseChatActivity chat = org.robolectric.Robolectric.buildActivity(Class.forName(open.getComponent()
                    .getClassName()).asSubclass(com.obsarex.im.chat.activity.BaseChatActivity.class), open).setup().get();
            chat.mBinding.chatBottomBar.getInput().setText(c[2]);
            Touch.tap(chat.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv));
            Touch.tap(chat.mBinding.headerLeftBackIv);
            awaitTimed(() -> c[2].equals(preview(list, rv, c[0])));
            assertEquals(c[2], preview(list, rv, c[0]));
            com.owen.im.internal.connect.db.model.MsgBean last = OIM.getInstance().getConversationManager().getConversation(c[0]).getLastMessage();
            assertEquals(c[2], com.owen.im.internal.model.message.TextMsgContent.from(last.getContent()).getContent());
        }
    }

    /** Bob recalls the text his row previews: the row shows the recall notice, as the chat does. */
    @Test
    public void recallShowsInRow() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        IMChatMessage wrong = bobWroteOffline(alice, bob, "Wrong photo, ignore that");
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "Wrong photo, ignore that".equals(preview(list, rv, bob.uid)));
        AppLogin.as(server, "bob", "/biz/message/messageRecall", "{\"sMsgId\":\"" + wrong.getSMsgId() + "\"}");
        String notice = app.getString(R.string.chat_system_recall, bob.nickname);
        awaitTimed(() -> notice.equals(preview(list, rv, bob.uid)));
        assertEquals(notice, preview(list, rv, bob.uid));
        // opening the chat (its read mark rereads the stored row) keeps it
        afterDebounce();
        clickRow(rv, list.mDatas.indexOf(row(list, bob.uid)) + list.mAdapter.getHeaderLayoutCount(), R.id.area_content);
        Touch.tap(org.robolectric.Robolectric.buildActivity(SingleChatActivity.class, awaitStarted()).setup().get().mBinding.headerLeftBackIv);
        awaitTimed(() -> row(list, bob.uid).getConversationInfo().getUnreadCount() == 0);
        assertEquals(0, row(list, bob.uid).getConversationInfo().getUnreadCount());
        assertEquals(notice, preview(list, rv, bob.uid));
    }

    /** Alice gives Bob a new remark from his details (the contacts tab): his row on the chats tab shows it, his chat not opened. */
    @Test
    public void remarkReachesRow() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        bobWroteOffline(alice, bob, "lunch?");
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "lunch?".equals(preview(list, rv, bob.uid)));
        afterDebounce();
        Touch.tap(main.findViewById(R.id.rb_contact));
        awaitTimed(() -> main.findViewById(R.id.rv_friend) != null && ((RecyclerView) main.findViewById(R.id.rv_friend)).getChildCount() == 2);
        RecyclerView friends = main.findViewById(R.id.rv_friend);
        for (int i = 0; i < friends.getChildCount(); i++) {
            if ("Bob".contentEquals(((TextView) friends.getChildAt(i).findViewById(R.id.item_contact_name_tv)).getText())) Touch.tap(friends.getChildAt(i));
        }
        com.obsarex.imsdk.contact.activity.ContactDetailActivity details = org.robolectric.Robolectric
                .buildActivity(com.obsarex.imsdk.contact.activity.ContactDetailActivity.class, awaitStarted()).setup().get();
        Touch.tapWord(details, "Remark");
        ((android.widget.EditText) details.findViewById(R.id.contact_set_remarks_edt)).setText("kiln");
        Touch.tap(details.findViewById(R.id.contact_set_remarks_finish_tv));
        awaitTimed(() -> "kiln".equals(details.mBinding.tvName.getText().toString()));
        Touch.tap(details.mBinding.areaActionBar.headerLeftBackIv);
        afterDebounce();
        Touch.tap(main.findViewById(R.id.rb_msg));
        awaitTimed(() -> "kiln".contentEquals(((TextView) rowView(list, rv, bob.uid).findViewById(R.id.tv_name)).getText()));
        assertEquals("kiln", ((TextView) rowView(list, rv, bob.uid).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The owner removes Carol while Bob's list shows the group (its notices on): the removal tip becomes the group's last message. */
    @Test
    public void removalTipIsGroupsLastMessage() throws Exception {
        Store.User bob = logInAs("bob");
        Store.User carol = server.store().userByName("carol");
        GRoutes.flags(server.store(), "20001").put("closeServerMsgNotify", 1);   // server notices on
        IMChatMessage pots = IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(carol.uid).setNick(carol.nickname)
                .setTo("20001").setToUid(bob.uid).setSendTime(System.currentTimeMillis()).setCType(com.owen.im.proto.message.ChatType.GroupChat)
                .setMType(IMChatMessage.MessageType.TextMessage).setTextMessage(com.owen.im.proto.message.TextMessage.newBuilder().setContent("pots at 6")).build();
        server.store().addMessage(pots);
        server.store().addUndelivered(bob.uid, pots.getSMsgId(), IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(pots).build());
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = main.findViewById(R.id.fragment_conversation_rv);
        awaitTimed(() -> "pots at 6".equals(preview(list, rv, "20001")));
        OIM.getInstance().getGroupInfoManager().fetchGroupInfo("20001", null);   // the group as the app keeps it once shown
        awaitTimed(() -> OIM.getInstance().getGroupInfoManager().getGroupInfo("20001") != null);
        AppLogin.as(server, "alice", "/biz/group/kickOutPerson", "{\"groupId\":\"20001\",\"memberUids\":[\"" + carol.uid + "\"]}");
        awaitTimed(() -> row(list, "20001").getConversationInfo().getLastMsg().getDisplayType() == 204);
        assertEquals(204, row(list, "20001").getConversationInfo().getLastMsg().getDisplayType());
        assertEquals(204, OIM.getInstance().getConversationManager().getConversation("20001").getLastMessage().getDisplayType());
    }
}
