/*
 * Logs alice in, starts MainActivity and walks the quick-web header of its first fragment through
 * a full cycle. The "+" tile adds "Docs", the new tile opens WebViewActivity with its URL, edit
 * mode renames it to "Wiki", and its delete button removes it after confirmation. Each step is
 * checked against the adapter's tiles and also against the server store's "E.quickApps" map, keyed
 * by uid, which the test reads again after every step.
 */
package com.obsarex.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.adapter.PopQuickWebManagerRvAdapter;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.web.WebViewActivity;
import com.obsarex.im.ITestBase;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.chat.ChatTestBase;
import com.obsarex.im.fragment.ConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.obsarex.im.R;
import server.Store;
import server.routes.ERoutes;

/**
 * E8: the quick web apps in the header of the conversations tab: one is added (the list reloads
 * from the server), opened, edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickWebTest extends ITestBase {

    @Test
    public void addOpenEditDelete() throws Exception {
        Store.User alice = logInAlice();
        MainActivity main = startMain().get();
        declineNotifications(main);
        // Index 0 is cast to ConversationFragment, so the conversations tab must stay the first
        // fragment.
        PopQuickWebManagerRvAdapter tiles = ((ConversationFragment) main.fragments.get(0)).quickWebAdapter;
        Map<String, List<ERoutes.QuickApp>> kept = server.store().data("E.quickApps", LinkedHashMap::new);
        com.obsarex.base.Touch.tap(main.findViewById(R.id.ll_app_title));
        RecyclerView apps = main.findViewById(R.id.rec_app);
        // With no apps yet, the adapter holds one tile: the "+" add tile at index 0.
        await(() -> tiles.getData().size() == 1);

        clickRow(apps, 0, 0);   // the "+" tile
        QuickWebSetPopup add = ChatTestBase.popup(main, QuickWebSetPopup.class);
        add.nameView.setText("Docs");
        add.urlView.setText("127.0.0.1/docs");
        com.obsarex.base.Touch.tap(add.findViewById(R.id.tv_confirm));
        // Two tiles now: "+" at 0 and the new app at 1. The server's list holds only the app, at
        // index 0, which is why the two checks below use different indices.
        awaitTimed(() -> tiles.getData().size() == 2);
        assertEquals("Docs", kept.get(alice.uid).get(0).name);
        assertEquals("Docs", tiles.getItem(1).getName());

        afterDebounce();
        clickRow(apps, 1, 0);
        Intent opened = awaitStarted();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("127.0.0.1/docs", opened.getStringExtra("url"));

        afterDebounce();
        // In edit mode, a tap on the same row opens the edit popup instead of the web page.
        com.obsarex.base.Touch.tap(main.findViewById(R.id.tv_manager));   // edit mode
        clickRow(apps, 1, 0);
        QuickWebSetPopup edit = ChatTestBase.popup(main, QuickWebSetPopup.class);
        edit.nameView.setText("Wiki");
        com.obsarex.base.Touch.tap(edit.findViewById(R.id.tv_confirm));
        // The last tile is checked because the renamed app should still sit after the "+" tile
        // once the list reloads.
        awaitTimed(() -> "Wiki".equals(tiles.getItem(tiles.getData().size() - 1).getName()));
        assertEquals("Wiki", kept.get(alice.uid).get(0).name);
        assertEquals(2, tiles.getData().size());

        clickRow(apps, 1, R.id.bt_delete);
        com.obsarex.base.Touch.tap(ChatTestBase.popup(main, CustomRightPrimaryPopup.class).findViewById(R.id.tv_confirm));
        awaitTimed(() -> tiles.getData().size() == 1);
        // After the delete, alice's server entry is an empty list rather than a missing key, so
        // get(uid) does not return null here.
        assertTrue(kept.get(alice.uid).isEmpty());
        assertEquals("ICON_ADD", tiles.getItem(0).getKey());
    }
}
