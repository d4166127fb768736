package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obsarex.im.chat.activity.SingleChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** G1: a text typed in a one-to-one chat is sent and shows in the message list. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatTest extends ChatTestBase {

    @Test
    public void sendText() throws Exception {
        String bob = server.store().userByName("bob").uid;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", bob).putExtra("chatName", "Bob").putExtra("chatAvatar", "");
        SingleChatActivity activity = open(SingleChatActivity.class, intent);
        activity.mBinding.chatBottomBar.getInput().setText("Hi Bob");
        activity.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv).performClick();
        await(() -> activity.chatAdapter.getItemCount() == 1);
        assertEquals(1, activity.chatAdapter.getItemCount());
    }
}
