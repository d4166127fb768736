/*
 * Checks that two settings screens opened from the Mine page write to the test server's per-user
 * prefs map (IRoutes.prefs) and to the locally cached user info. The online-status switch is found
 * through its label: the row is the label's parent and the switch is its second child. The
 * translation test opens the channel popup, waits for its only channel, picks it, confirms, and
 * reads back the saved map and the label on the screen.
 */
package com.obsarex.im;

import static org.junit.Assert.assertEquals;

import com.obsarex.base.utils.SpManager;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.chat.pop.TranslatSelectPopup;
import com.obsarex.im.mine.activity.PrivacySettingActivity;
import com.obsarex.im.mine.activity.TranslateDefaultSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cn.obsarex.im.R;
import server.Store;
import server.routes.IRoutes;

/** I4: the privacy switch and the default translation are saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTranslateTest extends ITestBase {

    @Test
    public void hideOnlineStatus() throws Exception {
        Store.User alice = logInAlice();
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class, fromMine(R.id.mine_privacy_tv)).setup().get();
        settle();
        // Depends on the layout: the label and its switch share a parent row, with the switch at
        // child index 1.
        android.view.ViewGroup row = (android.view.ViewGroup) com.obsarex.base.Touch.word(privacy, privacy.getString(R.string.mine_show_online_status)).getParent();
        SwitchButton online = (SwitchButton) row.getChildAt(1);
        com.obsarex.base.Touch.tap(online);
        await(() -> IRoutes.prefs(server.store(), alice.uid).get("showOfflineStatus") != null);
        // A single tap stores 0 on the server, from the 1 a fresh login starts with (see the other
        // test).
        assertEquals(0, IRoutes.prefs(server.store(), alice.uid).get("showOfflineStatus"));
        // The local value is compared with the switch's state after the tap, checked mapping to 1,
        // rather than with a constant.
        int shown = online.isChecked() ? 1 : 0;
        await(() -> SpManager.getInstance().getUserInfo().getShowOfflineStatus() == shown);
        assertEquals(shown, SpManager.getInstance().getUserInfo().getShowOfflineStatus());
    }

    /** The status changed on another device: the page shows the server's value and leaves it so. */
    @Test
    public void onlineStatusChangedElsewhere() throws Exception {
        Store.User alice = logInAlice();
        // The intent is taken from the Mine page before the server value changes, so the page
        // opens only after the other device's change.
        android.content.Intent page = fromMine(R.id.mine_privacy_tv);
        settle();
        assertEquals(1, SpManager.getInstance().getUserInfo().getShowOfflineStatus());
        // Setting the server's map directly stands for the change made on another device.
        IRoutes.prefs(server.store(), alice.uid).put("showOfflineStatus", 0);
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class, page).setup().get();
        // The page brings the server's 0 into the local cache.
        await(() -> SpManager.getInstance().getUserInfo().getShowOfflineStatus() == 0);
        settle();
        android.view.ViewGroup row = (android.view.ViewGroup) com.obsarex.base.Touch.word(privacy, privacy.getString(R.string.mine_show_online_status)).getParent();
        assertEquals(false, ((SwitchButton) row.getChildAt(1)).isChecked());
        // Still 0 on the server: opening the page wrote nothing back.
        assertEquals(0, IRoutes.prefs(server.store(), alice.uid).get("showOfflineStatus"));
    }

    @Test
    public void saveDefaultSendChannel() throws Exception {
        Store.User alice = logInAlice();
        TranslateDefaultSettingActivity translate = Robolectric.buildActivity(TranslateDefaultSettingActivity.class, fromMine(R.id.mine_translate_tv)).setup().get();
        settle();
        com.obsarex.base.Touch.tap(translate.findViewById(R.id.ll_translate_setting_channel_send));
        // bt_confirm comes from the chat module's resources; once it is in the window, the popup
        // has been inflated.
        await(() -> translate.findViewById(com.obsarex.im.chat.R.id.bt_confirm) != null);
        TranslatSelectPopup popup = findPopup(translate.getWindow().getDecorView());
        // Exactly one channel is expected; clickRow then taps row 0, that channel.
        await(() -> popup.channelAdapter.getData().size() == 1);
        clickRow(popup.recyclerView, 0, 0);
        com.obsarex.base.Touch.tap(popup.confirmButton);
        await(() -> IRoutes.prefs(server.store(), alice.uid).get("defaultTranslate") != null);
        Map<?, ?> saved = (Map<?, ?>) IRoutes.prefs(server.store(), alice.uid).get("defaultTranslate");
        // The server stores the channel key "local"; the screen shows its label "Local".
        assertEquals("local", saved.get("sendChannel"));
        assertEquals("Local", ((android.widget.TextView) translate.findViewById(R.id.tv_translate_setting_channel_send)).getText().toString());
    }

    /**
     * Depth-first search of the view tree; it returns the first TranslatSelectPopup in child
     * order, or null when none is attached.
     */
    private static TranslatSelectPopup findPopup(android.view.View v) {
        if (v instanceof TranslatSelectPopup) return (TranslatSelectPopup) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TranslatSelectPopup p = findPopup(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
