package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obsarex.base.Touch;
import com.obsarex.im.mine.activity.CollectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.obsarex.im.R;
import server.Store;
import server.routes.IRoutes;

/** I4: a collected message is listed with its date and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends ITestBase {

    @Test
    public void listAndDelete() throws Exception {
        Store.User alice = logInAlice();
        IRoutes.Collect c = new IRoutes.Collect();
        c.collectId = "c1";
        c.fromUid = server.store().userByName("bob").uid;
        c.nick = "Bob";
        c.createTime = System.currentTimeMillis();
        c.ctype = 2;
        c.mtype = 0;
        c.body = "{\"content\":\"see you at noon\"}";
        IRoutes.collects(server.store(), alice.uid).add(c);

        CollectListActivity list = Robolectric.buildActivity(CollectListActivity.class, fromMine(R.id.mine_collect_tv)).setup().get();
        await(() -> list.adapter.getData().size() == 1);
        assertEquals("see you at noon", list.adapter.getData().get(0).getText());
        // the row shows the day it was collected
        Touch.word(list, new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date(c.createTime)));

        openRowMenu(list.findViewById(R.id.rv), 0);
        clickRow(list.findViewById(R.id.rv), 0, R.id.bt_remove);
        await(() -> list.findViewById(R.id.tv_confirm) != null);
        com.obsarex.base.Touch.tap(list.findViewById(R.id.tv_confirm));
        await(() -> list.adapter.getData().isEmpty());
        assertTrue(IRoutes.collects(server.store(), alice.uid).isEmpty());
    }
}
