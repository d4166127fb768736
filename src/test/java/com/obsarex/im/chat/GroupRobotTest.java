/*
 * Adds one robot to group 20001 in the test server's store, then opens the group settings and
 * checks that they count it using the robot-number template, and that tapping the robot row opens
 * the robot list showing that robot by name.
 */
package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.obsarex.base.Touch;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;
import com.obsarex.im.chat.activity.GroupRobotListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.routes.GRoutes;

/** H8: the group settings count the group's robots; their row opens the robot list. */
@RunWith(RobolectricTestRunner.class)
public class GroupRobotTest extends ChatTestBase {

    static final Class<?> APP = com.obsarex.im.TestApp.class;   // devtest compiles the app Robolectric creates

    @Test
    public void listRobots() throws Exception {
        Map<String, Object> robot = new LinkedHashMap<>();
        robot.put("groupId", "20001");
        robot.put("robotName", "Builds");
        robot.put("robotDesc", "CI reports");
        // Seeded before the settings open, so the count and the list both load a single robot.
        GRoutes.robots(server.store(), "20001").add(robot);

        GroupChatSettingActivity settings = openGroupSettings();
        // Expected text is the template filled with "1", matching the one robot added.
        String count = settings.getString(R.string.group_robot_num_template, "1");
        // Waits, since the count can arrive only after the screen opens.
        await(() -> count.contentEquals(settings.mBinding.robotNumTv.getText()));
        assertEquals(count, settings.mBinding.robotNumTv.getText().toString());

        // Scrolls first so the tap lands where the row is drawn.
        Touch.scrollTo(settings.mBinding.groupRobotLayout);
        Touch.tap(settings.mBinding.groupRobotLayout);
        GroupRobotListActivity list = open(GroupRobotListActivity.class, shadowOf(settings).getNextStartedActivity());
        await(() -> list.robotAdapter.getData().size() == 1);
        assertEquals("Builds", list.robotAdapter.getData().get(0).getRobotName());
    }
}
