package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.obsarex.im.chat.activity.SingleChatActivity;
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

import server.routes.GRoutes;

/** G1: one-to-one chat: a text is sent and shows in the list; a sent message is quoted, deleted for me, recalled. */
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
        activity.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv).performClick();
    }

    @Test
    public void sendText() throws Exception {
        SingleChatActivity activity = openBob();
        type(activity, "Hi Bob");
        await(() -> activity.chatAdapter.getItemCount() == 1);
        assertEquals(1, activity.chatAdapter.getItemCount());
    }

    /** Sends a text with the socket up and returns its row once the server's ACK gave it its server id. */
    private MessageModel sendAcked(SingleChatActivity activity, String text) throws Exception {
        int before = server.store().messages().size();
        type(activity, text);
        await(() -> server.store().messages().size() > before);
        String sMsgId = server.store().messages().get(before).chat.getSMsgId();
        await(() -> sMsgId.equals(activity.chatAdapter.getData().get(before).getsMsgId()));
        MessageModel sent = activity.chatAdapter.getData().get(before);
        assertEquals(sMsgId, sent.getsMsgId());
        return sent;
    }

    @Test
    public void replyQuotes() throws Exception {
        connect();
        SingleChatActivity activity = openBob();
        MessageModel question = sendAcked(activity, "when?");
        activity.setQuoteMessage(question);   // the message menu's reply
        MessageModel answer = sendAcked(activity, "tomorrow");
        assertEquals(question.getsMsgId(), answer.getQuoteID());
        assertEquals(question.getsMsgId(), server.store().messageBySMsgId(answer.getsMsgId()).chat.getReferenceMsgId());
    }

    @Test
    public void deleteForMe() throws Exception {
        connect();
        SingleChatActivity activity = openBob();
        MessageModel sent = sendAcked(activity, "drop me");
        activity.deleteMessageWithConfirm(false, sent, null);
        popup(activity, MessageDeleteConfirmPopup.class).findViewById(com.obsarex.im.chat.R.id.pop_message_delete_content_sure_tv).performClick();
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
        String sMsgId = sent.getsMsgId();
        activity.confirmRecall(sent);
        popup(activity, MessageWithdrawConfirmPopup.class).findViewById(com.obsarex.im.chat.R.id.pop_message_withdraw_content_sure_tv).performClick();
        await(() -> activity.chatAdapter.getItemCount() == 0);
        assertNull(server.store().messageBySMsgId(sMsgId));
        assertEquals(0, activity.chatAdapter.getItemCount());
        // the peer is told (kept for Bob until he confirms it)
        String bob = server.store().userByName("bob").uid;
        IMMessage back = server.store().undelivered(bob).get(server.store().undelivered(bob).size() - 1);
        assertEquals(IMChatMessage.MessageType.BackMessage, back.getChatMessage().getMType());
        assertEquals(sMsgId, back.getChatMessage().getBackDelMessage().getSMsgId());
    }
}
