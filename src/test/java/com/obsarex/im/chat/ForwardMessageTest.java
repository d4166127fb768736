package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obsarex.base.Touch;
import com.obsarex.base.oss.UploadManager;
import com.obsarex.im.chat.activity.BaseChatActivity;
import com.obsarex.im.chat.activity.ContactsSelectActivity;
import com.obsarex.im.chat.activity.FileHelperChatActivity;
import com.obsarex.im.chat.activity.ForwardDetailActivity;
import com.obsarex.im.chat.activity.ForwardErrorActivity;
import com.obsarex.im.chat.activity.GroupChatActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.pop.MessageForwardConfirmPopup;
import com.obsarex.im.chat.pop.MessageForwardErrorPopup;
import com.obsarex.im.chat.pop.QrShareConfirmPopup;
import com.obsarex.im.chat.pop.RecommendFriendConfirmPopup;
import com.obsarex.imsdk.contact.ContactInitializer;
import com.obsarex.imsdk.contact.activity.ContactDetailActivity;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgCardContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.ForwardMessage;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import server.Store;

/** G5: forward one message, a merged forward and its detail, recommend a contact, share a QR code, forward errors. */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageTest extends ChatTestBase {

    private String bob;
    private String carol;

    /** Friends and groups synced into the local database, as after the app's login (the picker lists them). */
    private void syncContacts() throws InterruptedException {
        bob = server.store().userByName("bob").uid;
        carol = server.store().userByName("carol").uid;
        ContactInitializer.setSyncingGroups(false);
        ContactInitializer.startFriendSync(user.uid);
        // the picker lists friends by their subsets: it waits on both
        await(() -> DbManager.getInstance().getContactManager().getContact(carol) != null
                && !DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());
    }

    /** A text of the chat with Bob, as both sides keep it: the server's copy and the local one (same sMsgId). */
    private MsgBean bobsMessage(String text) {
        MsgBean bean = MsgBean.obtainTextMsg(bob, 0, TextMsgContent.obtain(text));
        bean.setsMsgId(Store.newId());
        bean.setMsgStatus(1);
        bean.setSendStatus(2);   // sent
        OIM.getInstance().imCore.getDbManager().getMessageDao().saveMsg(bean, bob);
        server.store().addMessage(IMChatMessage.newBuilder().setMsgId(bean.getClientSeq()).setSMsgId(bean.getsMsgId())
                .setFrom(user.uid).setNick(user.nickname).setTo(bob).setToUid(bob).setSendTime(System.currentTimeMillis())
                .setCType(ChatType.SingleChat).setMType(IMChatMessage.MessageType.TextMessage)
                .setTextMessage(TextMessage.newBuilder().setContent(text)).build());
        return bean;
    }

    private ContactsSelectActivity openPicker(Intent intent) throws InterruptedException {
        ContactsSelectActivity picker = open(ContactsSelectActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), ContactsSelectActivity.class));
        await(() -> picker.mBinding.recList.getAdapter().getItemCount() > 0);
        return picker;
    }

    /** A receiver picked as a user does: the name typed in the search box, the row tapped. */
    private static void pick(ContactsSelectActivity picker, String name) throws InterruptedException {
        picker.mBinding.contactSearchEdt.setText(name);
        await(() -> picker.mBinding.recListSearch.getAdapter().getItemCount() > 0);
        Touch.tap(row(picker.mBinding.recListSearch, 0));
        picker.mBinding.contactSearchEdt.setText("");
    }

    /** The picker's "done" in its header. */
    private static void done(ContactsSelectActivity picker) throws InterruptedException {
        Touch.tap(picker.findViewById(R.id.header_right_tv));
        settle(() -> false);
    }

    /** The forward question's Forward, by its word. */
    private static void send(ContactsSelectActivity picker) {
        popup(picker, MessageForwardConfirmPopup.class);
        Touch.tap(Touch.word(picker, picker.getString(R.string.chat_message_menu_forward)));
    }

    private Intent started(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** One message of the chat with Bob forwarded to Bob and Carol from its long-press menu: pre-check, then the server's copies, kept for Carol and shown in the open chat. */
    @Test
    public void forwardOneMessage() throws Exception {
        syncContacts();
        connect();
        SingleChatActivity chat = openChat(bob, "Bob");
        send(chat, "forward me");
        tap(longPress(chat, 0), 290);
        ContactsSelectActivity picker = openPicker(started(chat));
        pick(picker, "Bob");
        pick(picker, "Carol");
        done(picker);
        send(picker);

        await(() -> server.store().messages().size() == 3);
        IMChatMessage copy = server.store().messages().get(2).chat;
        assertEquals(carol, copy.getTo());
        assertEquals("forward me", copy.getTextMessage().getContent());
        await(picker::isFinishing);
        assertTrue(picker.isFinishing());
        assertEquals(copy.getSMsgId(), keptForCarol());
        // the server's copy to Bob reaches Alice's app too: the open chat shows it as her own message
        IMChatMessage toBob = server.store().messages().get(1).chat;
        await(() -> chat.chatAdapter.getItemCount() == 2);
        assertEquals(2, chat.chatAdapter.getItemCount());
        assertEquals(toBob.getSMsgId(), chat.chatAdapter.getData().get(1).getsMsgId());
        assertTrue(chat.chatAdapter.getData().get(1).isMeSend());
    }

    /** The server id of the first message kept for Carol (the server stores it after its ack to the sender). */
    private String keptForCarol() throws InterruptedException {
        await(() -> !server.store().undelivered(carol).isEmpty());
        return server.store().undelivered(carol).get(0).getChatMessage().getSMsgId();
    }

    private SingleChatActivity openChat(String peer, String name) {
        return open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", peer).putExtra("chatName", name).putExtra("chatAvatar", ""));
    }

    /** A text typed and sent in the chat, acked by the server (its row has the server id). */
    private void send(SingleChatActivity chat, String text) throws InterruptedException {
        int before = server.store().messages().size();
        int rows = chat.chatAdapter.getItemCount();
        chat.mBinding.chatBottomBar.getInput().setText(text);
        Touch.tap(chat.mBinding.chatBottomBar.findViewById(R.id.bottom_send_iv));
        await(() -> server.store().messages().size() > before);
        String sMsgId = server.store().messages().get(before).chat.getSMsgId();
        await(() -> chat.chatAdapter.getItemCount() > rows && sMsgId.equals(chat.chatAdapter.getData().get(rows).getsMsgId()));
    }

    /** The chat's first two rows selected and forwarded (merged or one by one) to the receiver; returns the server's first new message. */
    private IMChatMessage forwardFirstTwo(SingleChatActivity chat, String receiver, boolean merged) throws InterruptedException {
        int before = server.store().messages().size();
        tap(longPress(chat, 0), 295);   // the message menu's multi-select: the first row selected
        android.view.View second = row(chat, 1);
        assertEquals(android.view.View.VISIBLE, second.findViewById(R.id.checkBox).getVisibility());
        Touch.tap(second);   // the second row tapped: selected
        Touch.tap(merged ? chat.mBinding.mergeForwardTv : chat.mBinding.singleForwardTv);   // in the multi-select bar, at the bottom
        ContactsSelectActivity picker = openPicker(started(chat));
        pick(picker, receiver);
        done(picker);
        send(picker);
        await(() -> server.store().messages().size() > before && picker.isFinishing());
        assertTrue(picker.isFinishing());
        return server.store().messages().get(before).chat;
    }

    /** A merge row tapped (ForwardDetailActivity of the chat or of an outer detail), the detail it starts opened. */
    private ForwardDetailActivity tapMerge(Activity from, android.view.View row) throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // past the double-tap guard
        Touch.tap(row.findViewById(R.id.area_long_click));
        ForwardDetailActivity detail = open(ForwardDetailActivity.class, started(from));
        await(() -> detail.adapter.getItemCount() == 2);
        assertEquals(2, detail.adapter.getItemCount());
        return detail;
    }

    private static String text(ForwardDetailActivity detail, int position) {
        return ((MsgTextContent) detail.adapter.getData().get(position).getMessageTypeBaseModel()).getContent();
    }

    /** Two messages of the chat with Bob forwarded merged to Carol: one merge message; its row and detail show both. */
    @Test
    public void mergedForwardAndDetail() throws Exception {
        syncContacts();
        connect();
        SingleChatActivity chat = openChat(bob, "Bob");
        send(chat, "one");
        send(chat, "two");
        IMChatMessage merged = forwardFirstTwo(chat, "Carol", true);
        assertEquals(carol, merged.getTo());
        assertEquals(IMChatMessage.MessageType.ForwardMessage, merged.getMType());
        assertEquals(2, merged.getForwardMessage().getMessageListCount());
        assertEquals("two", merged.getForwardMessage().getMessageList(1).getTextMessage().getContent());
        assertEquals(merged.getSMsgId(), keptForCarol());

        // the chat with Carol: the merge row shows the title and the first lines; tapped, it opens the detail
        SingleChatActivity withCarol = openChat(carol, "Carol");
        android.view.View row = row(withCarol, 0);
        assertEquals("Chat history of Alice and Bob", ((TextView) row.findViewById(R.id.tv_forward_title)).getText().toString());
        assertEquals("Alice: one", ((TextView) row.findViewById(R.id.tv_forward_content_1)).getText().toString());
        ForwardDetailActivity detail = tapMerge(withCarol, row);
        assertEquals("two", text(detail, 1));
    }

    /** Two messages forwarded one by one: two copies for Carol, shown in her chat in the order sent. */
    @Test
    public void forwardOneByOne() throws Exception {
        syncContacts();
        connect();
        SingleChatActivity chat = openChat(bob, "Bob");
        send(chat, "one");
        send(chat, "two");
        forwardFirstTwo(chat, "Carol", false);
        await(() -> server.store().messages().size() == 4);
        assertEquals(carol, server.store().messages().get(3).chat.getTo());
        assertEquals("two", server.store().messages().get(3).chat.getTextMessage().getContent());
        close(chat);
        SingleChatActivity withCarol = openChat(carol, "Carol");   // the copies in the order sent, though of one send time
        await(() -> withCarol.chatAdapter.getItemCount() == 2);
        assertEquals("one", ((MsgTextContent) withCarol.chatAdapter.getData().get(0).getMessageTypeBaseModel()).getContent());
    }

    /** A merge message from Bob reaches Alice over the IM socket: her chat's row opens the detail of what Bob merged. */
    @Test
    public void receivedMergedForwardDetail() throws Exception {
        IMChatMessage merge = storeBobsMerge();
        server.store().addUndelivered(user.uid, merge.getSMsgId(),
                IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(merge).build());
        connect();
        SingleChatActivity chat = openChat(bob, "Bob");
        ForwardDetailActivity detail = tapMerge(chat, row(chat, 0));
        assertEquals("bye", text(detail, 1));
    }

    /** A merge message the app only sees in the chat's history page (HistoryMessageUtil rebuilds its lines). */
    @Test
    public void historyMergedForwardDetail() throws Exception {
        storeBobsMerge();
        SingleChatActivity chat = openChat(bob, "Bob");
        ForwardDetailActivity detail = tapMerge(chat, row(chat, 0));
        assertEquals("bye", text(detail, 1));
    }

    /** Bob's merge of two lines ("hi", "bye") to Alice, in the server's store. */
    private IMChatMessage storeBobsMerge() throws InterruptedException {
        syncContacts();
        IMChatMessage.Builder inner = IMChatMessage.newBuilder().setFrom(bob).setNick("Bob").setTo(carol).setToUid(carol)
                .setCType(ChatType.SingleChat).setMType(IMChatMessage.MessageType.TextMessage).setSendTime(System.currentTimeMillis());
        IMChatMessage merge = IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(bob).setNick("Bob")
                .setTo(user.uid).setToUid(user.uid).setSendTime(System.currentTimeMillis()).setCType(ChatType.SingleChat)
                .setMType(IMChatMessage.MessageType.ForwardMessage).setForwardMessage(ForwardMessage.newBuilder().setTitle("Bob and Carol")
                        .addMessageList(inner.setMsgId("m1").setTextMessage(TextMessage.newBuilder().setContent("hi")).build())
                        .addMessageList(inner.setMsgId("m2").setTextMessage(TextMessage.newBuilder().setContent("bye")).build())).build();
        server.store().addMessage(merge);
        return merge;
    }

    /** A merge message merged again: the outer detail lists it, and tapping it opens the inner one (layer 2). */
    @Test
    public void nestedMergedForwardDetail() throws Exception {
        syncContacts();
        connect();
        SingleChatActivity chat = openChat(bob, "Bob");
        send(chat, "one");
        send(chat, "two");
        forwardFirstTwo(chat, "Carol", true);
        SingleChatActivity withCarol = openChat(carol, "Carol");
        send(withCarol, "three");
        IMChatMessage outer = forwardFirstTwo(withCarol, "Bob", true);
        assertEquals(IMChatMessage.MessageType.ForwardMessage, outer.getForwardMessage().getMessageList(0).getMType());

        SingleChatActivity again = openChat(bob, "Bob");
        ForwardDetailActivity detail = tapMerge(again, row(again, 2));
        assertEquals("three", text(detail, 1));
        ForwardDetailActivity inner = tapMerge(detail, row(detail.mBinding.rv, 0));
        assertEquals(2, inner.layers);
        assertEquals("one", text(inner, 0));
    }

    /** Bob's card shared to three chats (Carol, Bob, the group) from Bob's contact details: the question shows its Send, the server sends each a card from Alice, and Alice's chat with Carol shows hers. */
    @Test
    public void recommendContact() throws Exception {
        syncContacts();
        ContactInitializer.startGroupSync(user.uid);
        await(() -> DbManager.getInstance().getGroupListManager().getGroup("20001") != null);
        ContactDetailActivity details = open(ContactDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class)
                .putExtra("userId", bob));
        ContactsSelectActivity picker = openPicker(tapEntry(details, R.string.contact_recommend));
        pick(picker, "Carol");
        pick(picker, "Bob");
        pick(picker, "Team");
        done(picker);
        Touch.tap(popup(picker, RecommendFriendConfirmPopup.class).confirmButton);

        await(() -> server.store().messages().size() == 3);
        java.util.Map<String, String> to = new java.util.HashMap<>();   // receiver: the card's server id
        for (Store.Message m : server.store().messages()) {
            assertEquals(user.uid, m.chat.getFrom());
            assertEquals(bob, m.chat.getCardMessage().getUserId());
            to.put(m.chat.getTo(), m.chat.getSMsgId());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(carol, bob, "20001")), to.keySet());
        await(picker::isFinishing);
        assertTrue(picker.isFinishing());
        SingleChatActivity withCarol = openChat(carol, "Carol");
        row(withCarol, 0);
        assertEquals(to.get(carol), withCarol.chatAdapter.getData().get(0).getsMsgId());
    }

    /** A QR code image shared to Carol (QrCodeActivity's share): uploaded, then sent to her as an image. */
    @Test
    public void shareQrCode() throws Exception {
        syncContacts();
        connect();
        useFileServer();
        File qr = File.createTempFile("qrcode", ".jpg");
        Files.write(qr.toPath(), new byte[]{1, 2, 3});
        ContactsSelectActivity picker = openPicker(new Intent().putExtra("action", 277).putExtra("qrPath", qr.getAbsolutePath()));
        pick(picker, "Carol");
        done(picker);
        Touch.tap(popup(picker, QrShareConfirmPopup.class).confirmButton);

        await(() -> server.store().messages().size() == 1);
        IMChatMessage image = server.store().messages().get(0).chat;
        assertEquals(carol, image.getTo());
        assertEquals(IMChatMessage.MessageType.ImageMessage, image.getMType());
        assertTrue(image.getImageMessage().getName().startsWith("http"));   // the uploaded URL
        await(picker::isFinishing);
        assertTrue(picker.isFinishing());
        close(picker);   // lets go of UploadManager
    }

    /** Carol is no longer Alice's friend on the server: the pre-check refuses her, the details list her, the rest still go. */
    @Test
    public void forwardErrorsShownAndRestSent() throws Exception {
        syncContacts();
        server.store().removeFriends(user.uid, carol);
        bobsMessage("to both");
        SingleChatActivity chat = openChat(bob, "Bob");
        tap(longPress(chat, 0), 290);   // the message menu's forward
        ContactsSelectActivity picker = openPicker(started(chat));
        pick(picker, "Bob");
        pick(picker, "Carol");
        done(picker);
        send(picker);
        settle(() -> false);

        MessageForwardErrorPopup error = popup(picker, MessageForwardErrorPopup.class);
        Touch.tap(Touch.word(picker, picker.getString(R.string.chat_forward_error_bt_details)));
        ForwardErrorActivity details = open(ForwardErrorActivity.class, started(picker));
        await(() -> details.mBinding.rvData.getChildCount() == 1);
        assertEquals(1, details.mBinding.rvData.getAdapter().getItemCount());
        TextView reason = details.mBinding.rvData.getChildAt(0).findViewById(R.id.tv_des);
        assertEquals(details.getString(R.string.chat_forward_error_code_41003), reason.getText().toString());

        Touch.tap(Touch.word(picker, picker.getString(R.string.chat_forward_error_bt_skip)));
        await(() -> server.store().messages().size() == 2);
        assertEquals(2, server.store().messages().size());
        assertEquals(bob, server.store().messages().get(1).chat.getTo());
        await(picker::isFinishing);
        assertTrue(picker.isFinishing());
    }

    /** Every receiver refused: "send to the others" is off; closing the popup clears the selection and nothing is sent. */
    @Test
    public void allRefusedClosesToEmptySelection() throws Exception {
        syncContacts();
        server.store().removeFriends(user.uid, carol);
        bobsMessage("to nobody");
        SingleChatActivity chat = openChat(bob, "Bob");
        tap(longPress(chat, 0), 290);   // the message menu's forward
        ContactsSelectActivity picker = openPicker(started(chat));
        pick(picker, "Carol");
        done(picker);
        send(picker);
        settle(() -> false);

        MessageForwardErrorPopup error = popup(picker, MessageForwardErrorPopup.class);
        assertFalse(error.sureTv.isEnabled());
        Touch.tap(error.findViewById(R.id.iv_close));
        settle(() -> false);
        assertFalse(picker.findViewById(R.id.header_right_tv).isEnabled());
        assertEquals(1, server.store().messages().size());
        assertFalse(picker.isFinishing());
    }

    /** A message forwarded to the group picked from the picker's Groups list: the forward question names the group. */
    @Test
    public void forwardQuestionNamesPickedGroup() throws Exception {
        syncContacts();
        ContactInitializer.startGroupSync(user.uid);
        await(() -> DbManager.getInstance().getGroupListManager().getGroup("20001") != null);
        bobsMessage("to the team");
        SingleChatActivity chat = openChat(bob, "Bob");
        tap(longPress(chat, 0), 290);   // the message menu's forward
        ContactsSelectActivity picker = openPicker(started(chat));
        Touch.tapWord(picker, picker.getString(R.string.chat_contacts_select_subset, picker.getString(R.string.chat_contacts_select_group), "1"));
        Touch.tapWord(picker, "Team");
        done(picker);
        MessageForwardConfirmPopup question = popup(picker, MessageForwardConfirmPopup.class);
        assertEquals("Team", ((TextView) row(question.recyclerView, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** Carol's card, shared by Alice to Bob, to the group and to the file assistant, tapped in each chat: it opens Carol's details, not its sender's. */
    @Test
    public void cardOpensItsPerson() throws Exception {
        syncContacts();
        connect();
        String[][] chats = {{bob, "SINGLE_CHAT"}, {"20001", "GROUP_CHAT"}, {"100002", "SINGLE_CHAT"}};
        java.util.List<Class<? extends BaseChatActivity>> screens = java.util.List.of(SingleChatActivity.class, GroupChatActivity.class, FileHelperChatActivity.class);
        for (int i = 0; i < chats.length; i++) {
            BaseChatActivity chat = open(screens.get(i), new Intent(RuntimeEnvironment.getApplication(), screens.get(i)).putExtra("chatId", chats[i][0]).putExtra("chatName", "Chat").putExtra("chatAvatar", ""));
            com.obsarex.im.AppLogin.as(server, "alice", "/biz/friend/recommentFriend", "{\"friendUserId\":\"" + carol
                    + "\",\"receiveUsers\":[{\"chatType\":\"" + chats[i][1] + "\",\"friendIdOrGroupId\":\"" + chats[i][0] + "\"}]}");
            await(() -> chat.chatAdapter.getData().stream().anyMatch(m -> m.getMessageTypeBaseModel() instanceof MsgCardContent));
            int card = chat.chatAdapter.getData().indexOf(chat.chatAdapter.getData().stream().filter(m -> m.getMessageTypeBaseModel() instanceof MsgCardContent).findFirst().get());
            Touch.tap(row(chat, card).findViewById(R.id.area_long_click));
            assertEquals(chats[i][0], carol, started(chat).getStringExtra("userId"));
            close(chat);
        }
    }
}
