package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obsarex.im.chat.activity.GroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** G2: a text typed in the group chat is sent and shows in the message list. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends ChatTestBase {

    @Test
    public void sendText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("chatId", "20001").putExtra("chatName", "Team").putExtra("chatAvatar", "");
        GroupChatActivity activity = open(GroupChatActivity.class, intent);
        activity.mBinding.chatBottomBar.getInput().setText("Hi team");
        activity.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv).performClick();
        await(() -> activity.chatAdapter.getItemCount() == 1);
        assertEquals(1, activity.chatAdapter.getItemCount());
    }
}
