package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obsarex.imsdk.contact.activity.SearchActivity;
import com.obsarex.imsdk.contact.bean.SearchDataBean;
import com.obsarex.jimsdk.db.DbManager;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** F2: one search finds a friend and a chat message holding the keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest extends ContactTestBase {

    @Test
    public void findsFriendAndMessage() throws Exception {
        ContactInitializer.startFriendSync(alice.uid);
        await(() -> DbManager.getInstance().getContactManager().getContact("10002") != null);
        MsgBean msg = new MsgBean();
        msg.setClientSeq("c1");
        msg.setsMsgId("s1");
        msg.setTargetId("10002");
        msg.setMessageType(0);
        msg.setMsgStatus(1);
        msg.setLocalSendTime(System.currentTimeMillis());
        msg.setContent("{\"mContent\":\"lunch with Bob?\"}");
        OIM.getInstance().imCore.getDbManager().getMessageDao().saveMsg(msg, "10002");

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.mBinding.search.setText("Bob");
        activity.mBinding.searchIv.performClick();
        await(() -> !activity.adapter.getData().isEmpty());

        List<Integer> types = new ArrayList<>();
        for (SearchDataBean d : activity.adapter.getData()) types.add(d.getItemType());
        assertEquals(List.of(0, 3, 2, 5), types);
        assertEquals("10002", activity.adapter.getData().get(1).getContact().getFriendUserUID());
    }
}
