/*
 * Seeds friend sync and one saved text message in the conversation with 100000002 that contains
 * "Bob". It then runs a search for "Bob" and checks the result rows' item types in order. It also
 * checks that the second row carries the friend's contact.
 */
package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;

import com.obsarex.base.Touch;
import com.obsarex.imsdk.contact.activity.SearchActivity;
import com.obsarex.imsdk.contact.bean.SearchDataBean;
import com.obsarex.jimsdk.db.DbManager;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.TextMsgContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** F2: one search finds a friend and a chat message holding the keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ContactTestBase {

    @Test
    public void findsFriendAndMessage() throws Exception {
        ContactInitializer.startFriendSync(alice.uid);
        await(() -> DbManager.getInstance().getContactManager().getContact("100000002") != null);
        TextMsgContent text = new TextMsgContent();
        text.setContent("lunch with Bob?");
        // The message body holds the keyword, so the same search must match both the contact and
        // this message.
        MsgBean msg = MsgBean.obtainTextMsg("100000002", 0, text);
        msg.setsMsgId("s1");
        msg.setMsgStatus(1);
        // The message is written straight through the message DAO under conversation 100000002,
        // without sending.
        OIM.getInstance().imCore.getDbManager().getMessageDao().saveMsg(msg, "100000002");

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.mBinding.search.setText("Bob");
        // Search runs on the icon tap after the text is set, not on typing.
        Touch.tap(activity.mBinding.searchIv);
        await(() -> !activity.adapter.getData().isEmpty());

        List<Integer> types = new ArrayList<>();
        for (SearchDataBean d : activity.adapter.getData()) types.add(d.getItemType());
        // List.of equality is ordered, so any change in how result rows are grouped or ordered
        // fails here.
        assertEquals(List.of(0, 3, 2, 5), types);
        // The row at index 1 is the one with type 3.
        assertEquals("100000002", activity.adapter.getData().get(1).getContact().getFriendUserUID());
    }
}
