package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.obsarex.im.chat.activity.FileHelperChatActivity;
import com.owen.im.OIM;
import com.owen.im.proto.message.IMChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G3: a text typed in the file-assistant chat reaches the server, its row comes back acked and the chat is kept as a conversation. */
@RunWith(RobolectricTestRunner.class)
public class FileHelperChatTest extends ChatTestBase {

    @Test
    public void sendText() throws Exception {
        connect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileHelperChatActivity.class)
                .putExtra("chatId", "100002").putExtra("chatName", "File assistant").putExtra("chatAvatar", "");
        FileHelperChatActivity activity = open(FileHelperChatActivity.class, intent);
        activity.mBinding.chatBottomBar.getInput().setText("note to self");
        com.obsarex.base.Touch.tap(activity.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv));
        await(() -> server.store().messages().size() == 1);
        assertEquals(1, server.store().messages().size());
        IMChatMessage sent = server.store().messages().get(0).chat;
        assertEquals("100002", sent.getTo());
        assertEquals("note to self", sent.getTextMessage().getContent());
        // the row has the server id and shows as sent
        await(() -> sent.getSMsgId().equals(activity.chatAdapter.getData().get(0).getsMsgId()));
        assertEquals(sent.getSMsgId(), activity.chatAdapter.getData().get(0).getsMsgId());
        assertEquals(2, activity.chatAdapter.getData().get(0).getMsgStatus());
        // and the chat is kept as a one-to-one conversation (the conversation list shows it)
        await(() -> OIM.getInstance().getConversationManager().getConversation("100002") != null);
        assertNotNull(OIM.getInstance().getConversationManager().getConversation("100002"));
        assertEquals(0, OIM.getInstance().getConversationManager().getConversation("100002").getDialogType());
    }
}
