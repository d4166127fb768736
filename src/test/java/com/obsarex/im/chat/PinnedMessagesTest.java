package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.Touch;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.AppLogin;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.chat.activity.ChatMsgTopActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.pop.MessageMenuPopUp;
import com.obsarex.im.chat.pop.MessageTopPopup;
import com.obsarex.im.chat.viewholder.ChatMsgTopHolder;
import com.obsarex.jimsdk.jetim.model.MessageModel;

import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.Store;
import server.routes.GRoutes;

/** G4: a sent message is pinned from its long-press menu, listed on the pinned-messages screen and unpinned there; tapped there, it opens in its chat. */
@RunWith(RobolectricTestRunner.class)
public class PinnedMessagesTest extends ChatTestBase {

    /** The app's start: MainActivity keeps the rights the server gives Alice (pinning in one-to-one chats among them); Bob's uid. */
    private String startWithPinning() throws InterruptedException {
        AppLogin.bootInfo(server);
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        await(() -> SpManager.userDialogPinningSwitch);
        return server.store().userByName("bob").uid;
    }

    /** Alice's text to Bob as the server keeps it (sending itself is G1's job; the chat shows it from its history); its server id. */
    private String aliceWrote(String bob, String text, long sendTime) {
        String sMsgId = Store.newId();
        server.store().addMessage(IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(sMsgId).setFrom(user.uid)
                .setNick(user.nickname).setTo(bob).setToUid(bob).setSendTime(sendTime)
                .setCType(ChatType.SingleChat).setMType(IMChatMessage.MessageType.TextMessage)
                .setTextMessage(TextMessage.newBuilder().setContent(text)).build());
        return sMsgId;
    }

    private SingleChatActivity chatWithBob(String bob) {
        return open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", bob).putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
    }

    @Test
    public void pinListUnpin() throws Exception {
        String bob = startWithPinning();
        String sMsgId = aliceWrote(bob, "pin me", System.currentTimeMillis());
        SingleChatActivity chat = chatWithBob(bob);

        MessageMenuPopUp menu = longPress(chat, 0);
        await(() -> offers(menu, 309));   // after the server's answer to the pin check
        tap(menu, 309);
        Touch.tap(popup(chat, MessageTopPopup.class).sureView);   // for me (the "for both" box left unticked)
        Map<String, Integer> pins = GRoutes.pinned(server.store(), GRoutes.pairKey(user.uid, bob) + "/" + user.uid);   // Alice's own
        await(() -> pins.containsKey(sMsgId));
        assertEquals(Integer.valueOf(2), pins.get(sMsgId));

        await(() -> chat.mBinding.ivBaseChatMsgTop.isShown());
        Touch.tap(chat.mBinding.ivBaseChatMsgTop);   // the chat's pinned-messages entry
        ChatMsgTopActivity top = open(ChatMsgTopActivity.class, shadowOf(chat).getNextStartedActivity());
        await(() -> top.mBinding.rv.getAdapter().getItemCount() == 1);
        assertEquals(1, top.mBinding.rv.getAdapter().getItemCount());

        // unpinned there: the row's message long-pressed, the question confirmed
        Touch.longPress(((ChatMsgTopHolder) top.mBinding.rv.findViewHolderForAdapterPosition(0)).longClickArea);
        Touch.tap(popup(top, CustomRightPrimaryPopup.class).confirmView);
        await(pins::isEmpty);
        assertTrue(pins.isEmpty());
    }

    /** Of Alice's two messages pinned for both, one unpinned for all from its menu: the other stays in the chat's pin bar. */
    @Test
    public void unpinOneForAllKeepsOther() throws Exception {
        String bob = startWithPinning();
        for (int i = 0; i < 2; i++) {
            GRoutes.pinned(server.store(), GRoutes.pairKey(user.uid, bob)).put(aliceWrote(bob, "pin " + i, System.currentTimeMillis() + i), 1);
        }
        SingleChatActivity chat = chatWithBob(bob);
        await(() -> chat.msgTopAdapter.getData().size() == 2);
        MessageMenuPopUp menu = longPress(chat, 0);
        String unpinned = chat.chatAdapter.getMessageAt(0).getsMsgId();
        await(() -> offers(menu, 309));
        tap(menu, 309);
        Touch.tap(popup(chat, CustomRightPrimaryPopup.class).confirmView);   // "Unpin this message for all members?"
        await(() -> chat.msgTopAdapter.getData().stream().noneMatch(t -> unpinned.equals(t.getMessageModel().getsMsgId())));
        assertEquals(1, chat.msgTopAdapter.getData().size());
        assertTrue(chat.mBinding.rvChatMsgTop.isShown());
    }

    /**
     * G4: a pinned message tapped on the chat's pinned-messages screen opens the chat at it, far above its newest messages: the
     * chat open below takes it (no second chat screen, whose close took the first one's listeners away).
     */
    @Test
    public void pinnedOpensChatAtIt() throws Exception {
        String bob = server.store().userByName("bob").uid;
        // a long chat as the server keeps it, its first message pinned for me
        String pinned = Store.newId();
        long start = System.currentTimeMillis() - 60_000;
        for (int i = 0; i < 30; i++) {
            server.store().addMessage(IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(i == 0 ? pinned : Store.newId())
                    .setFrom(bob).setNick("Bob").setTo(user.uid).setToUid(user.uid).setSendTime(start + i * 1000L)
                    .setCType(ChatType.SingleChat).setMType(IMChatMessage.MessageType.TextMessage)
                    .setTextMessage(TextMessage.newBuilder().setContent("line " + i)).build());
        }
        GRoutes.pinned(server.store(), GRoutes.pairKey(user.uid, bob) + "/" + user.uid).put(pinned, 2);
        SingleChatActivity chat = chatWithBob(bob);
        await(() -> chat.chatAdapter.getItemCount() > 0);

        await(() -> chat.mBinding.ivBaseChatMsgTop.isShown());
        Touch.tap(chat.mBinding.ivBaseChatMsgTop);   // the chat's pinned-messages entry, in its pinned bar
        ChatMsgTopActivity top = open(ChatMsgTopActivity.class, shadowOf(chat).getNextStartedActivity());
        await(() -> top.mBinding.rv.getAdapter().getItemCount() == 1);
        // the row names its sender as the server knows him
        assertEquals("Bob", ((android.widget.TextView) row(top.mBinding.rv, 0).findViewById(R.id.item_top_message_text_nickname_tv)).getText().toString());
        Touch.tap(row(top.mBinding.rv, 0).findViewById(R.id.item_top_message_positioning_iv));
        await(() -> shadowOf(top).peekNextStartedActivity() != null);
        assertTrue("the open chat takes the locate", handedToOpen(controller(chat), shadowOf(top).getNextStartedActivity()));
        close(top);   // the screen over it closes
        await(() -> shows(chat, pinned));
        assertTrue("the chat shows the pinned message", shows(chat, pinned));
    }

    /** Whether the chat's list shows the message's row on the screen. */
    private static boolean shows(SingleChatActivity chat, String sMsgId) {
        RecyclerView list = chat.mBinding.rvMsgData;
        for (int i = 0; i < list.getChildCount(); i++) {
            MessageModel row = chat.chatAdapter.getMessageAt(list.getChildAdapterPosition(list.getChildAt(i)));
            if (row != null && sMsgId.equals(row.getsMsgId())) return true;
        }
        return false;
    }
    /** Bob pins a message for himself and one for all, in the group and in his chat with Alice: her open chats' pin bars show only the one for all. */
    @Test
    public void pinForMeSeenOnlyByMe() throws Exception {
        String bob = server.store().userByName("bob").uid;
        com.obsarex.im.chat.activity.GroupChatActivity team = open(com.obsarex.im.chat.activity.GroupChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.obsarex.im.chat.activity.GroupChatActivity.class)
                        .putExtra("chatId", "20001").putExtra("chatName", "Team").putExtra("chatAvatar", ""));
        await(() -> team.groupEntity != null);
        assertEquals(1, pinsForMeAndAll(team, bob, "20001", ChatType.GroupChat, "/biz/group/setMsgTop", "\"groupId\":\"20001\""));
        SingleChatActivity chat = chatWithBob(bob);
        assertEquals(1, pinsForMeAndAll(chat, bob, user.uid, ChatType.SingleChat, "/biz/dialogs/setMsgTop", "\"friendUid\":\"" + user.uid + "\""));
    }

    /** Bob's two messages to the chat, the first pinned for himself, the second for all (from his app): the count of the open chat's pin bar once it shows the second. */
    private int pinsForMeAndAll(com.obsarex.im.chat.activity.BaseChatActivity chat, String bob, String to, ChatType type, String path, String chatField)
            throws Exception {
        String[] ids = {Store.newId(), Store.newId()};
        for (int i = 0; i < 2; i++) {
            server.store().addMessage(IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(ids[i]).setFrom(bob).setNick("Bob").setTo(to)
                    .setToUid(to).setSendTime(System.currentTimeMillis()).setCType(type).setMType(IMChatMessage.MessageType.TextMessage)
                    .setTextMessage(TextMessage.newBuilder().setContent("pin " + i)).build());
            AppLogin.as(server, "bob", path, "{" + chatField + ",\"smsgId\":\"" + ids[i] + "\",\"msgStatus\":" + (2 - i) + "}");
        }
        await(() -> chat.msgTopAdapter.getData().stream().anyMatch(t -> ids[1].equals(t.getMessageModel().getsMsgId())));
        assertTrue(chat.mBinding.rvChatMsgTop.isShown());
        return chat.msgTopAdapter.getData().size();
    }
}
