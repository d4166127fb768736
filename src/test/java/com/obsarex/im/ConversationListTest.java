package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.obsarex.im.R;
import server.Store;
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

    /** Bob wrote while Alice was offline: the server hands it over at her login. */
    private void bobWroteOffline(Store.User alice, Store.User bob, String text) {
        IMChatMessage chat = storedText(bob, alice, text);
        server.store().addUndelivered(alice.uid, chat.getSMsgId(), IMMessage.newBuilder()
                .setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(chat).build());
    }

    /** Alice opens the chat from its row with two unread: the row and the stored conversation (the list at the next start) show none. */
    @Test
    public void openingChatClearsUnread() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        bobWroteOffline(alice, bob, "lunch?");
        bobWroteOffline(alice, bob, "today?");
        MainActivity main = startMain().get();
        declineNotifications(main);
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        awaitTimed(() -> row(list, bob.uid) != null && row(list, bob.uid).getConversationInfo().getUnreadCount() >= 2);
        assertTrue(row(list, bob.uid).getConversationInfo().getUnreadCount() >= 2);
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

    /** Issue 39: the file assistant's row, as the server lists Alice's chats at a new login, opens the file assistant's own chat screen. */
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

    /** Bob calls Alice (no chat with him yet), she declines on the call page: her list shows the chat with the call as its preview. */
    @Test
    public void incomingCallRowPreviews() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        MainActivity main = startMain().get();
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
        awaitTimed(() -> app.getString(R.string.chat_quote_content_audio_call).equals(preview(list, rv, bob.uid)));
        assertEquals(app.getString(R.string.chat_quote_content_audio_call), preview(list, rv, bob.uid));
    }

    /** Issue 43: Carol, invited to the team and removed again while her app was off, does not find it in her chat list at her next start. */
    @Test
    public void groupLeftWhileOffNotListed() throws Exception {
        Store.User carol = server.store().userByName("carol");
        Store.User bob = server.store().userByName("bob");
        server.store().group("20001").members.remove(carol.uid);   // not in the team before
        AppLogin.as(server, "alice", "/biz/group/invitePerson", "{\"groupId\":\"20001\",\"members\":[{\"userUid\":\"" + carol.uid + "\"}]}");
        AppLogin.as(server, "alice", "/biz/group/kickOutPerson", "{\"groupId\":\"20001\",\"memberUids\":[\"" + carol.uid + "\"]}");
        bobWroteOffline(carol, bob, "hi Carol");
        keptLogin("carol");
        org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup();   // her app's next start
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, awaitStarted()).setup().get();
        // its login gets both notices: her app deletes the team's chat on the server too, once it has made it for the invite
        await(() -> Boolean.TRUE.equals(IRoutes.dialog(server.store(), carol.uid, "20001").get("deleted")));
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
}
