/*
 * Seeds the local message database with messages in the chat with user 100000002, then opens the
 * chat, its settings and its history screen, each from the intent the previous screen started. The
 * history's tab fragments are found by scanning the fragment manager until the wanted type has an
 * adapter. The text test checks the full list, a keyword search and switching tabs by name. The
 * media test checks that one saved image appears on the Media tab.
 */
package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obsarex.base.Touch;
import com.obsarex.im.chat.activity.ChatHistoryActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.activity.SingleChatManageActivity;
import com.obsarex.im.chat.fragment.MediaMsgHistoryFragment;
import com.obsarex.im.chat.fragment.TextMsgHistoryFragment;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.ImageMsgContent;
import com.owen.im.internal.model.message.TextMsgContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G7: the text tab of a chat's history, opened from the chat's settings, finds the messages containing a word; its tabs are picked by a tap. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistorySearchTest extends ChatTestBase {

    @Test
    public void searchText() throws Exception {
        // Three texts, two of which contain "hello", saved straight into the message DAO under
        // Bob's chat id.
        for (String text : new String[]{"hello world", "see you", "hello again"}) {
            MsgBean bean = MsgBean.obtainTextMsg("100000002", 0, TextMsgContent.obtain(text));
            // The server message id is copied from the client sequence, so each saved row has one.
            bean.setsMsgId(bean.getClientSeq());
            bean.setMsgStatus(1);
            OIM.getInstance().imCore.getDbManager().getMessageDao().saveMsg(bean, "100000002");
        }
        server.store().userByName("bob").avatar = "avatar/bob.png";   // a contact with an avatar: the chat takes it from his details
        SingleChatActivity chat = open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", "100000002").putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
        Touch.tap(chat.mBinding.ivChatSetting);
        // The chat settings are started for a result, so their intent is read from
        // getNextStartedActivityForResult.
        SingleChatManageActivity settings = open(SingleChatManageActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent);
        ChatHistoryActivity activity = open(ChatHistoryActivity.class, tapEntry(settings, R.string.chat_history_title));
        // A one-element array lets the polling lambda hand the fragment it finds back out.
        TextMsgHistoryFragment[] text = new TextMsgHistoryFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment is taken only once its adapter exists; if several match, the last one
                // in the manager's list wins.
                if (f instanceof TextMsgHistoryFragment && ((TextMsgHistoryFragment) f).adapter != null) text[0] = (TextMsgHistoryFragment) f;
            }
            return text[0] != null;
        });

        // it opens on every text message of the chat
        await(() -> text[0].adapter.getData().size() == 3);
        assertEquals(3, text[0].adapter.getData().size());
        text[0].search("hello");   // the screen has no search field: the tab's search, as the keyword it opens with starts it
        await(() -> text[0].adapter.getData().size() == 2);
        // "hello world" and "hello again" match; "see you" does not.
        assertEquals(2, text[0].adapter.getData().size());
        // Row 1 holds "hello world", so "hello again" is in row 0.
        assertEquals("hello world", ((android.widget.TextView) row(text[0].binding.rv, 1).findViewById(R.id.item_chat_history_content_tv)).getText().toString());

        // the history's other tabs are picked by their names
        Touch.tap(Touch.word(activity, "Media"));
        // Tapping the tab named "Media" moves the pager to index 1.
        assertEquals(1, activity.mBinding.chatHistoryVp.getCurrentItem());
    }

    /** The Media tab lists the chat's images, whoever sent them. */
    @Test
    public void mediaTabListsImages() throws Exception {
        // One image is saved in the same way as the texts: server id from the client sequence,
        // status 1.
        MsgBean image = MsgBean.obtainImageMsg("100000002", 0, ImageMsgContent.obtain(100, 80, 1024, "img/cat.png", ""));
        image.setsMsgId(image.getClientSeq());
        image.setMsgStatus(1);
        OIM.getInstance().imCore.getDbManager().getMessageDao().saveMsg(image, "100000002");
        SingleChatActivity chat = open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", "100000002").putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
        Touch.tap(chat.mBinding.ivChatSetting);
        SingleChatManageActivity settings = open(SingleChatManageActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent);
        ChatHistoryActivity activity = open(ChatHistoryActivity.class, tapEntry(settings, R.string.chat_history_title));
        Touch.tap(Touch.word(activity, "Media"));
        MediaMsgHistoryFragment[] media = new MediaMsgHistoryFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MediaMsgHistoryFragment && ((MediaMsgHistoryFragment) f).adapter != null) media[0] = (MediaMsgHistoryFragment) f;
            }
            // The wait needs both the fragment and its single listed image.
            return media[0] != null && media[0].adapter.getData().size() == 1;
        });
        org.junit.Assert.assertNotNull("media tab shown", media[0]);
        // One image listed, the one saved above.
        assertEquals("images listed", 1, media[0].adapter.getData().size());
    }
}
