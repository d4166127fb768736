package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.lxj.xpopup.impl.BottomListPopupView;
import com.obsarex.base.Touch;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.pop.ChatLinkModifyPopup;
import com.obsarex.im.chat.pop.ChatLinksSettingPopup;
import com.obsarex.im.chat.pop.MessageDeleteConfirmPopup;
import com.obsarex.im.chat.pop.MessageWithdrawConfirmPopup;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.owen.im.OIM;
import com.owen.im.internal.ConnectionManager;
import com.owen.im.net.listener.manager.NetworkManager;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;

import server.Store;
import server.routes.CRoutes;
import server.routes.FRoutes;
import server.routes.GRoutes;

/** G1: one-to-one chat: a text is sent and shows in the list; a sent message is quoted, deleted for me, recalled; the chat's links and scheduled deletion. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatTest extends ChatTestBase {

    private SingleChatActivity openBob() {
        String bob = server.store().userByName("bob").uid;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", bob).putExtra("chatName", "Bob").putExtra("chatAvatar", "");
        return open(SingleChatActivity.class, intent);
    }

    private void type(SingleChatActivity activity, String text) {
        activity.mBinding.chatBottomBar.getInput().setText(text);
        Touch.tap(activity.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv));
    }

    @Test
    public void sendText() throws Exception {
        SingleChatActivity activity = openBob();
        type(activity, "Hi Bob");
        await(() -> activity.chatAdapter.getItemCount() == 1);
        assertEquals(1, activity.chatAdapter.getItemCount());
    }

    /** A text to a user who is no friend is refused: it reaches nobody, the row shows failed and the chat the not-a-friend notice (105). */
    @Test
    public void nonFriendRefused() throws Exception {
        String carol = server.store().userByName("carol").uid;
        server.store().removeFriends(user.uid, carol);
        connect();
        SingleChatActivity activity = open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", carol).putExtra("chatName", "Carol").putExtra("chatAvatar", ""));
        type(activity, "hi");
        await(() -> activity.chatAdapter.getItemCount() == 2 && activity.chatAdapter.getData().get(0).getMsgStatus() == 3);
        assertEquals(3, activity.chatAdapter.getData().get(0).getMsgStatus());   // failed
        assertEquals(105, activity.chatAdapter.getData().get(1).getDisplayType());
        assertTrue(server.store().messages().isEmpty());
        assertTrue(server.store().undelivered(carol).isEmpty());

        // the notice's link sends the request; Carol accepts it and Alice's app keeps her as a friend at once
        android.widget.TextView tip = ((com.obsarex.im.chat.viewholder.MessageSystemHolder) activity.mBinding.rvMsgData.getChildViewHolder(row(activity, 1))).textView;
        assertTrue(tip.isShown());
        assertEquals("You are not friends yet. Send a friend request", tip.getText().toString());   // two sentences, a space before the link
        tapWords(tip, activity.getString(com.obsarex.im.chat.R.string.chat_system_send_friend_apply));
        Touch.tap(popup(activity, com.obsarex.im.chat.pop.FriendApplyConfirmPopup.class).findViewById(com.obsarex.im.chat.R.id.bt_ok));
        await(() -> FRoutes.requests(server.store()).size() == 1);
        assertEquals(carol, FRoutes.requests(server.store()).get(0).get("beUserUid"));
        com.obsarex.im.AppLogin.as(server, "carol", "/biz/friend/addFriend", "{\"friendUserUid\":\"" + user.uid + "\",\"friendAddType\":1}");
        await(() -> com.obsarex.jimsdk.db.DbManager.getInstance().getContactManager().getContact(carol) != null);
    }

    /** C3: 45 older lines on the server: the chat opens on the newest page, one pull-up brings the rest (after a pull-down at the top too), and a pull-up past them finds no more. */
    @Test
    public void historyPagesOnPullUp() throws Exception {
        String bob = server.store().userByName("bob").uid;
        long t = System.currentTimeMillis() - 3_600_000;
        for (int i = 0; i < 45; i++) {
            server.store().addMessage(IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId())
                    .setFrom(bob).setTo(user.uid).setCType(com.owen.im.proto.message.ChatType.SingleChat).setSendTime(t + i * 1000L)
                    .setMType(IMChatMessage.MessageType.TextMessage).setTextMessage(com.owen.im.proto.message.TextMessage.newBuilder().setContent("line " + i)).build());
        }
        SingleChatActivity activity = openBob();
        await(() -> activity.chatAdapter.getItemCount() == 16);   // the first page
        assertEquals(16, activity.chatAdapter.getItemCount());
        for (int i = 0; i < 30 && activity.mBinding.rvMsgData.canScrollVertically(-1); i++) pullDown(activity);   // up to the first line
        pullDown(activity);   // pulled down at the top, a refresh the chat takes no listener for
        Touch.tap(activity.mBinding.scrollBottomIv);   // back to the newest line
        pullUp(activity);
        await(() -> activity.chatAdapter.getItemCount() == 45 && activity.mBinding.srlMsg.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        assertEquals(45, activity.chatAdapter.getItemCount());
        assertEquals("line 0", ((com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent) activity.chatAdapter.getData().get(0).getMessageTypeBaseModel()).getContent());
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, activity.mBinding.srlMsg.getState());   // the footer done loading
        pullUp(activity);   // nothing older on the server: an empty page
        await(() -> activity.mBinding.srlMsg.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        pullUp(activity);   // no more data: the pull-up starts no load
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, activity.mBinding.srlMsg.getState());
        assertEquals(45, activity.chatAdapter.getItemCount());
        row(activity, 0);
        assertTrue(Touch.word(activity, "line 0").isShown());   // the oldest line, on the screen
    }

    /** The server's sensitive words, which the app loads as its IM link comes up, are masked in a text the user sends: in the chat and on the server. */
    @Test
    public void sensitiveWordMasked() throws Exception {
        connect();
        await(() -> !com.obsarex.base.utils.SpManager.getInstance().getSensitive().isEmpty());
        SingleChatActivity activity = openBob();
        MessageModel sent = sendAcked(activity, "no scam here");
        assertEquals("no **** here", ((com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent) sent.getMessageTypeBaseModel()).getContent());
        assertEquals("no **** here", server.store().messageBySMsgId(sent.getsMsgId()).chat.getTextMessage().getContent());
    }

    /** The server has more sensitive words changed since the app's last update than one page (500) holds: a word of the last page is masked too. */
    @Test
    public void sensitiveWordOfLaterPageMasked() throws Exception {
        com.google.gson.JsonArray words = server.store().<com.google.gson.JsonElement>data("seed.sensitiveWords", com.google.gson.JsonArray::new).getAsJsonArray();
        for (int i = 0; i < 600; i++) {
            com.google.gson.JsonObject word = new com.google.gson.JsonObject();
            word.addProperty("id", 1000 + i);
            word.addProperty("wordText", String.format("spam%03d", i));
            word.addProperty("status", 0);
            word.addProperty("filterType", 0);
            word.addProperty("sceneType", 0);
            word.addProperty("updateTime", String.format("2026-02-01 10:%02d:%02d", i / 60, i % 60));
            words.add(word);
        }
        com.obsarex.base.utils.SpManager.getInstance().setSensitive("");   // no words kept from an earlier start
        SingleChatActivity activity = openBob();   // the app comes to the front: it brings its words up to date
        await(() -> com.obsarex.base.utils.SpManager.getInstance().getSensitive().contains("spam599"));
        MessageModel sent = sendAcked(activity, "no spam599 here");
        assertEquals("no ******* here", ((com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent) sent.getMessageTypeBaseModel()).getContent());
    }

    /** Sends a text with the socket up and returns its row once the server's ACK gave it its server id. */
    private MessageModel sendAcked(SingleChatActivity activity, String text) throws Exception {
        int before = server.store().messages().size();
        type(activity, text);
        await(() -> server.store().messages().size() > before);
        String sMsgId = server.store().messages().get(before).chat.getSMsgId();
        await(() -> activity.chatAdapter.getData().size() > before && sMsgId.equals(activity.chatAdapter.getData().get(before).getsMsgId()));   // the list may be reloading
        MessageModel sent = activity.chatAdapter.getData().get(before);
        assertEquals(sMsgId, sent.getsMsgId());
        return sent;
    }

    /** The drawable resource the row's send-status icon shows. */
    private static int statusIcon(SingleChatActivity activity, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.mBinding.rvMsgData;
        android.widget.ImageView icon = ((com.obsarex.im.chat.viewholder.BaseMessageHolder) list.getChildViewHolder(row(list, position))).statusImage;
        return Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** C3: my message shows unread until Bob reads it; his read receipt turns the open chat's row read, and so it opens again. */
    @Test
    public void readReceiptShowsRead() throws Exception {
        connect();
        SingleChatActivity activity = openBob();
        MessageModel sent = sendAcked(activity, "seen?");
        assertEquals(com.obsarex.im.chat.R.drawable.ic_check_box_uncheck, statusIcon(activity, 0));
        String bob = server.store().userByName("bob").uid;
        // Bob's app reports it read: the server tells Alice as it does (ImSession.readReceipts)
        server.push(user.uid, com.owen.im.proto.message.IMServerMessage.newBuilder()
                .setSMsgType(com.owen.im.proto.message.IMServerMessage.ServerMsgType.MsgHaveReadMessage).setFrom(bob).setTo(user.uid)
                .setMsgHaveReadMessage(com.owen.im.proto.message.MsgHaveReadMessage.newBuilder().setMsgId(sent.getsMsgId())
                        .setCMsgId(sent.getClientSeq()).setRead(1).setTotal(1)).build());
        await(() -> statusIcon(activity, 0) == com.obsarex.im.chat.R.drawable.ic_check_box_checked_read);
        assertEquals(com.obsarex.im.chat.R.drawable.ic_check_box_checked_read, statusIcon(activity, 0));
        close(activity);
        SingleChatActivity again = openBob();
        await(() -> again.chatAdapter.getItemCount() == 1);
        assertEquals(com.obsarex.im.chat.R.drawable.ic_check_box_checked_read, statusIcon(again, 0));
    }

    private com.owen.im.internal.connect.IMCore bob;

    @After
    public void closeBob() {
        if (bob != null) bob.getImClient().close();
    }

    /** C3: Bob's text (from his own SDK client, AppLogin.Client) shows unread on his side until Alice opens the chat; then read, and no message comes back to him. */
    @Test
    public void openingChatReportsRead() throws Exception {
        connect();
        Store.User b = server.store().userByName("bob");
        com.obsarex.im.AppLogin.Client client = new com.obsarex.im.AppLogin.Client(server, "bob");
        bob = client.core;
        com.owen.im.internal.MessageManager messages = client.messages;
        com.owen.im.internal.connect.db.model.MsgBean hi = com.owen.im.internal.connect.db.model.MsgBean.obtainTextMsg(user.uid, 0,
                com.owen.im.internal.model.message.TextMsgContent.obtain("hi", new java.util.ArrayList<>()));
        messages.prepareAndSendMessage(hi);
        java.util.function.Supplier<com.owen.im.internal.connect.db.model.MsgBean> row = () -> bob.getDbManager().getMessageDao().getMsgByClientSeq(user.uid, hi.getClientSeq());
        await(() -> row.get() != null && row.get().getsMsgId() != null
                && OIM.getInstance().getMessageManager().findMessageByMsgId(b.uid, row.get().getsMsgId()) != null);   // Alice's app has it
        assertEquals(2, row.get().getSendStatus());   // not read before she opens the chat
        SingleChatActivity activity = openBob();
        await(() -> activity.chatAdapter.getItemCount() == 1);
        android.view.View shown = row(activity, 0);   // on the screen, in the chat's own layout: the row binds
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        assertTrue(shown.isShown() && shown.getHeight() > 0 && at[1] >= 0 && at[1] < shown.getRootView().getHeight());
        await(() -> row.get().getSendStatus() == 4);
        assertEquals(4, row.get().getSendStatus());
        settle(() -> bob.getDbManager().getMessageDao().getMsgList(user.uid, 10).size() > 1);
        assertEquals(1, bob.getDbManager().getMessageDao().getMsgList(user.uid, 10).size());
    }

    @Test
    public void replyQuotes() throws Exception {
        connect();
        SingleChatActivity activity = openBob();
        MessageModel question = sendAcked(activity, "when?");
        tap(longPress(activity, 0), 293);   // the message menu's reply
        MessageModel answer = sendAcked(activity, "tomorrow");
        assertEquals(question.getsMsgId(), answer.getQuoteID());
        assertEquals(question.getsMsgId(), server.store().messageBySMsgId(answer.getsMsgId()).chat.getReferenceMsgId());
        // the reply's row shows the quoted sender and text
        com.obsarex.im.chat.viewholder.MessageQuoteHolder row = (com.obsarex.im.chat.viewholder.MessageQuoteHolder) activity.mBinding.rvMsgData.getChildViewHolder(row(activity, 1));
        assertEquals(user.nickname + ": ", row.quoteNameView.getText().toString());
        assertEquals("when?", row.quoteTextView.getText().toString());
    }

    @Test
    public void deleteForMe() throws Exception {
        connect();
        SingleChatActivity activity = openBob();
        MessageModel sent = sendAcked(activity, "drop me");
        tap(longPress(activity, 0), 291);
        Touch.tap(popup(activity, MessageDeleteConfirmPopup.class).findViewById(com.obsarex.im.chat.R.id.pop_message_delete_content_sure_tv));
        await(() -> activity.chatAdapter.getItemCount() == 0);
        assertEquals(0, activity.chatAdapter.getItemCount());
        assertNull(OIM.getInstance().getMessageManager().getMessage(sent.getChatId(), sent.getClientSeq()));
        // gone for Alice only: Bob keeps it
        assertTrue(GRoutes.deletedFor(server.store(), user.uid).contains(sent.getsMsgId()));
        assertTrue(server.store().messageBySMsgId(sent.getsMsgId()) != null);
    }

    @Test
    public void recallSent() throws Exception {
        connect();
        SingleChatActivity activity = openBob();
        MessageModel sent = sendAcked(activity, "oops");
        // the recall window of the boot config the app keeps from its start (the stand-in's: 120 minutes)
        useFileServer();
        com.obsarex.jimsdk.model.BootInfo boot = com.obsarex.base.utils.SpManager.getInstance().getBootInfo();
        boot.getConfigInfo().setMessageRecallTime(120);
        com.obsarex.base.utils.SpManager.getInstance().saveBootInfo(boot);
        String sMsgId = sent.getsMsgId();
        tap(longPress(activity, 0), 292);
        Touch.tap(popup(activity, MessageWithdrawConfirmPopup.class).findViewById(com.obsarex.im.chat.R.id.pop_message_withdraw_content_sure_tv));
        await(() -> activity.chatAdapter.getItemCount() == 0);
        assertNull(server.store().messageBySMsgId(sMsgId));
        assertEquals(0, activity.chatAdapter.getItemCount());
        // the peer is told (kept for Bob until he confirms it)
        String bob = server.store().userByName("bob").uid;
        IMMessage back = server.store().undelivered(bob).get(server.store().undelivered(bob).size() - 1);
        assertEquals(IMChatMessage.MessageType.BackMessage, back.getChatMessage().getMType());
        assertEquals(sMsgId, back.getChatMessage().getBackDelMessage().getSMsgId());
    }

    /** The texts a list shows on the screen (the chat's links bar, a popup's rows). */
    private static java.util.List<String> rows(androidx.recyclerview.widget.RecyclerView list, int textId) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((android.widget.TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The chat's links the server keeps show in the bar after the fixed "messages" entry; one is deleted from the links menu. */
    @Test
    public void chatLinksShowAndDelete() throws Exception {
        String bob = server.store().userByName("bob").uid;
        java.util.List<java.util.Map<String, Object>> links = CRoutes.chatLinks(server.store(), GRoutes.pairKey(user.uid, bob));
        links.add(new java.util.HashMap<>(java.util.Map.of("id", "l1", "name", "Docs", "title", "Docs", "url", "https://docs.example", "iconUrl", "")));
        SingleChatActivity activity = openBob();
        String messages = activity.getString(com.obsarex.im.chat.R.string.chat_history_text_message);
        await(() -> activity.linkList.size() == 2);
        assertEquals(java.util.Arrays.asList(messages, "Docs"), rows(activity.mBinding.rvLink, com.obsarex.im.chat.R.id.tv_name));
        Touch.tap(activity.mBinding.btLinkSetting);
        androidx.recyclerview.widget.RecyclerView menu = popup(activity, ChatLinksSettingPopup.class).findViewById(com.obsarex.im.chat.R.id.rv);
        assertEquals(java.util.Collections.singletonList("Docs"), rows(menu, com.obsarex.im.chat.R.id.tv_name));
        Touch.tap(row(menu, 0).findViewById(com.obsarex.im.chat.R.id.iv_delete));
        Touch.tap(popup(activity, CustomRightPrimaryPopup.class).confirmView);
        await(() -> activity.linkList.size() == 1);
        assertTrue(links.isEmpty());
        assertEquals(java.util.Collections.singletonList(messages), rows(activity.mBinding.rvLink, com.obsarex.im.chat.R.id.tv_name));
    }

    /** A link added from the bar's add button is kept by the server and shown in the bar. */
    @Test
    public void chatLinkAdd() throws Exception {
        String bob = server.store().userByName("bob").uid;
        SingleChatActivity activity = openBob();
        Touch.tap(activity.mBinding.btLinkAdd);
        ChatLinkModifyPopup add = popup(activity, ChatLinkModifyPopup.class);
        add.nameEdt.setText("Wiki");
        add.urlEdt.setText("https://wiki.example");
        Touch.tap(add.findViewById(com.obsarex.im.chat.R.id.bt_ok));
        await(() -> activity.linkList.size() == 2);
        java.util.Map<String, Object> kept = CRoutes.chatLinks(server.store(), GRoutes.pairKey(user.uid, bob)).get(0);
        assertEquals("https://wiki.example", kept.get("url"));
        assertEquals(kept.get("id"), activity.linkList.get(1).getLink().getId());
        assertEquals("Wiki", rows(activity.mBinding.rvLink, com.obsarex.im.chat.R.id.tv_name).get(1));
    }

    /** Alice pins her message for both and sets the chat's scheduled deletion: Bob's open chat with her shows the pin and the tip. */
    @Test
    public void peerChangesReachOpenChat() throws Exception {
        Store.User alice = user;
        logInAs("bob");
        String sMsgId = Store.newId();
        server.store().addMessage(IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(sMsgId).setFrom(alice.uid).setNick(alice.nickname)
                .setTo(user.uid).setToUid(user.uid).setSendTime(System.currentTimeMillis()).setCType(com.owen.im.proto.message.ChatType.SingleChat)
                .setMType(IMChatMessage.MessageType.TextMessage).setTextMessage(com.owen.im.proto.message.TextMessage.newBuilder().setContent("pin me")).build());
        SingleChatActivity activity = open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", alice.uid).putExtra("chatName", "Alice").putExtra("chatAvatar", ""));
        await(() -> activity.chatAdapter.getItemCount() == 1);
        com.obsarex.im.AppLogin.as(server, "alice", "/biz/dialogs/setMsgTop", "{\"friendUid\":\"" + user.uid + "\",\"smsgId\":\"" + sMsgId + "\",\"msgStatus\":1}");
        await(() -> activity.msgTopAdapter.getData().size() == 1);
        assertEquals(sMsgId, activity.msgTopAdapter.getData().get(0).getMessageModel().getsMsgId());
        com.obsarex.im.AppLogin.as(server, "alice", "/biz/schedule/setDeletion", "{\"peerUid\":\"" + user.uid + "\",\"dialogType\":0,\"freq\":7}");
        await(() -> activity.chatAdapter.getItemCount() == 2);
        assertEquals("Alice set messages to be deleted after 7 days",
                com.obsarex.im.chat.utils.MessageExtUtils.getSystemText(activity.chatAdapter.getData().get(1), false, false));
    }

    /** The chat's scheduled deletion the server keeps (7 days): the schedule menu offers to close it, and closing it clears it on the server. */
    @Test
    public void scheduleDeletionClosed() throws Exception {
        String bob = server.store().userByName("bob").uid;
        CRoutes.schedules(server.store()).put(GRoutes.pairKey(user.uid, bob), 7);
        SingleChatActivity activity = openBob();
        await(() -> activity.scheduleEnabled);
        Touch.tap(activity.mBinding.ivChatSchedule);
        androidx.recyclerview.widget.RecyclerView menu = popup(activity, BottomListPopupView.class).findViewById(com.obsarex.im.chat.R.id.recyclerView);
        String close = activity.getString(com.obsarex.im.chat.R.string.chat_manage_schedule_delete_close);
        assertEquals(close, rows(menu, com.obsarex.im.chat.R.id.tv_text).get(3));
        Touch.tap(row(menu, 3));
        await(() -> CRoutes.schedules(server.store()).get(GRoutes.pairKey(user.uid, bob)) == 0);
        assertEquals(0, (int) CRoutes.schedules(server.store()).get(GRoutes.pairKey(user.uid, bob)));
        await(() -> !activity.scheduleEnabled);
        assertFalse(activity.scheduleEnabled);
    }
}
