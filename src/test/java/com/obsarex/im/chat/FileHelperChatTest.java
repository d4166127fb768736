package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obsarex.im.chat.activity.FileHelperChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** G3: a text typed in the file-assistant chat is sent and shows in the message list. */
@RunWith(RobolectricTestRunner.class)
public class FileHelperChatTest extends ChatTestBase {

    @Test
    public void sendText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileHelperChatActivity.class)
                .putExtra("chatId", "100002").putExtra("chatName", "File assistant").putExtra("chatAvatar", "");
        FileHelperChatActivity activity = open(FileHelperChatActivity.class, intent);
        activity.mBinding.chatBottomBar.getInput().setText("note to self");
        activity.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv).performClick();
        await(() -> activity.chatAdapter.getItemCount() == 1);
        assertEquals(1, activity.chatAdapter.getItemCount());
    }
}
