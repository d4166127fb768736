package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obsarex.im.chat.activity.GroupChatManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.routes.GRoutes;

/** H11: the owner turns the group's activity level on. */
@RunWith(RobolectricTestRunner.class)
public class GroupActiveLevelTest extends ChatTestBase {

    @Test
    public void activityLevelOn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatManageActivity.class)
                .putExtra("chatId", "20001").putExtra("groupRole", 2).putExtra("isActiveEnabled", false);
        GroupChatManageActivity activity = open(GroupChatManageActivity.class, intent);

        activity.mBinding.sbServerGroupActive.setChecked(true);
        await(() -> GRoutes.flags(server.store(), "20001").containsKey("activeLevel"));
        assertEquals(Integer.valueOf(1), GRoutes.flags(server.store(), "20001").get("activeLevel"));
    }
}
