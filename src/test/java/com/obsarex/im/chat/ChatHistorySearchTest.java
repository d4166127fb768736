package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obsarex.base.Touch;
import com.obsarex.im.chat.activity.ChatHistoryActivity;
import com.obsarex.im.chat.fragment.TextMsgHistoryFragment;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.TextMsgContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** G7: the text tab of a chat's history finds the messages containing a word; its tabs are picked by a tap. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistorySearchTest extends ChatTestBase {

    @Test
    public void searchText() throws Exception {
        for (String text : new String[]{"hello world", "see you", "hello again"}) {
            MsgBean bean = MsgBean.obtainTextMsg("100000002", 0, TextMsgContent.obtain(text));
            bean.setsMsgId(bean.getClientSeq());
            bean.setMsgStatus(1);
            OIM.getInstance().imCore.getDbManager().getMessageDao().saveMsg(bean, "100000002");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatHistoryActivity.class)
                .putExtra("chatId", "100000002").putExtra("isGroup", false);
        ChatHistoryActivity activity = open(ChatHistoryActivity.class, intent);
        TextMsgHistoryFragment[] text = new TextMsgHistoryFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TextMsgHistoryFragment && ((TextMsgHistoryFragment) f).adapter != null) text[0] = (TextMsgHistoryFragment) f;
            }
            return text[0] != null;
        });

        text[0].search("hello");
        await(() -> text[0].adapter.getData().size() == 2);
        assertEquals(2, text[0].adapter.getData().size());

        // the history's other tabs are picked by their names
        Touch.tap(Touch.word(activity, "Media"));
        assertEquals(1, activity.mBinding.chatHistoryVp.getCurrentItem());
    }
}
