package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.Touch;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import server.routes.GRoutes;
import server.routes.IRoutes;

/** H1: the settings show the members in their strip; a member pins the group chat and turns do-not-disturb on in its settings, finds both on when he opens them again, then quits the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingQuitTest extends ChatTestBase {

    @Override
    protected String userName() {
        return "bob";
    }

    private GroupChatSettingActivity openSettings() throws InterruptedException {
        GroupChatSettingActivity activity = openGroupSettings();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);   // the switches answer taps again
        return activity;
    }

    /** The switch of the settings' row that shows that word, scrolled into the window and tapped where it is drawn. */
    static void toggle(Activity settings, int word) {
        ViewGroup row = (ViewGroup) Touch.word(settings, settings.getString(word)).getParent();
        SwitchButton button = (SwitchButton) row.getChildAt(row.getChildCount() - 1);
        Touch.scrollTo(button);
        Touch.tap(button);
    }

    /** The settings' member strip shows the group's three members; no Join group row (that is the group profile's). */
    @Test
    public void memberStripListsMembers() throws Exception {
        GroupChatSettingActivity settings = openSettings();
        RecyclerView strip = settings.mBinding.groupInfoLayout.chatGroupInfoRv;
        await(() -> strip.getChildCount() == 3);
        assertEquals(3, strip.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue("member " + i + " drawn", strip.getChildAt(i).isShown() && strip.getChildAt(i).getWidth() > 0);
        }
        ArrayList<View> join = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(join, settings.getString(R.string.group_profile_join), View.FIND_VIEWS_WITH_TEXT);
        for (View v : join) assertFalse("Join group shown", v.isShown());
    }

    @Test
    public void pinThenQuit() throws Exception {
        GroupChatSettingActivity first = openSettings();
        toggle(first, R.string.group_setting_pin_chat);
        await(() -> GRoutes.flags(server.store(), "20001").containsKey("top/100000002"));
        assertEquals(Integer.valueOf(1), GRoutes.flags(server.store(), "20001").get("top/100000002"));
        toggle(first, R.string.group_setting_no_disturb);
        await(() -> IRoutes.dialog(server.store(), "100000002", "20001").containsKey("dnd"));
        close(first);

        // opened again: the switches as the server has them
        GroupChatSettingActivity activity = openSettings();
        await(() -> activity.mBinding.groupChatManagerNoPromt.isChecked() && activity.mBinding.groupSettingUpSwitch.isChecked());
        assertTrue(activity.mBinding.groupChatManagerNoPromt.isChecked());
        assertTrue(activity.mBinding.groupSettingUpSwitch.isChecked());

        tapEntry(activity, R.string.group_manager_quit_chat);
        Touch.tap(popup(activity, CustomRightPrimaryPopup.class).confirmView);
        await(() -> !server.store().group("20001").members.contains("100000002"));
        assertFalse(server.store().group("20001").members.contains("100000002"));
    }
}
