package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.routes.GRoutes;

/** H1: a member pins the group chat in its settings, then quits the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingQuitTest extends ChatTestBase {

    @Override
    protected String userName() {
        return "bob";
    }

    @Test
    public void pinThenQuit() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingActivity.class)
                .putExtra("chatId", "20001").putExtra("groupName", "Team");
        GroupChatSettingActivity activity = open(GroupChatSettingActivity.class, intent);
        await(() -> activity.groupEntity != null);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        activity.mBinding.groupSettingUpSwitch.setChecked(true);
        await(() -> GRoutes.flags(server.store(), "20001").containsKey("top/100000002"));
        assertEquals(Integer.valueOf(1), GRoutes.flags(server.store(), "20001").get("top/100000002"));

        activity.mBinding.groupQuitTv.performClick();
        popup(activity, CustomRightPrimaryPopup.class).confirmView.performClick();
        await(() -> !server.store().group("20001").members.contains("100000002"));
        assertFalse(server.store().group("20001").members.contains("100000002"));
    }
}
