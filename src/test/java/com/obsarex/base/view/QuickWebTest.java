package com.obsarex.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.obsarex.base.ETestSupport;
import com.obsarex.base.activity.ScanTextActivity;
import com.obsarex.base.quickweb.QuickWebEntity;
import com.obsarex.base.view.web.WebViewActivity;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import server.ImServer;

/**
 * E8: the quick web apps list (from the server), adding one, opening it and deleting it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickWebTest {
    private ImServer server;

    @Before
    public void setUp() throws Exception {
        server = ETestSupport.startServer();
        ETestSupport.login(server, "alice", "alice123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listAddOpenDelete() throws Exception {
        ScanTextActivity host = ETestSupport.start(ScanTextActivity.class, null);
        QuickWebManagerPopup manager = new QuickWebManagerPopup(host);
        new XPopup.Builder(host).asCustom(manager).show();
        ETestSupport.waitFor(() -> manager.adapter.getData().size() == 1);
        assertEquals("ICON_ADD", manager.adapter.getItem(0).getKey());

        manager.showAddPopup();
        QuickWebSetPopup add = (QuickWebSetPopup) host.findViewById(android.R.id.content).getRootView()
                .findViewById(com.obsarex.base.R.id.et_name).getParent().getParent().getParent();
        add.nameView.setText("Docs");
        add.urlView.setText("127.0.0.1/docs");
        add.save();
        ETestSupport.waitFor(() -> manager.adapter.getData().size() == 2);
        QuickWebEntity saved = manager.adapter.getItem(0);
        assertEquals("Docs", saved.getName());
        assertEquals("ICON_ADD", manager.adapter.getItem(1).getKey());

        QuickWebManagerPopup reopened = new QuickWebManagerPopup(host);
        manager.dismiss();
        new XPopup.Builder(host).asCustom(reopened).show();
        ETestSupport.waitFor(() -> reopened.adapter.getData().size() == 2);
        assertEquals("Docs", reopened.adapter.getItem(0).getName());

        reopened.openEntity(reopened.adapter.getItem(0));
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("127.0.0.1/docs", opened.getStringExtra("url"));

        QuickWebManagerPopup third = new QuickWebManagerPopup(host);
        new XPopup.Builder(host).asCustom(third).show();
        ETestSupport.waitFor(() -> third.adapter.getData().size() == 2);
        third.deleteEntity(third.adapter.getItem(0));
        ETestSupport.waitFor(() -> third.adapter.getData().size() == 1);
        assertTrue(third.adapter.getData().size() == 1);
    }
}
