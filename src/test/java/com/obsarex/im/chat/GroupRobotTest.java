package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obsarex.im.chat.activity.GroupRobotListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import server.routes.GRoutes;

/** H8: the group's robots are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupRobotTest extends ChatTestBase {

    @Test
    public void listRobots() throws Exception {
        Map<String, Object> robot = new LinkedHashMap<>();
        robot.put("groupId", "20001");
        robot.put("robotName", "Builds");
        robot.put("robotDesc", "CI reports");
        GRoutes.robots(server.store(), "20001").add(robot);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupRobotListActivity.class).putExtra("id", "20001");
        GroupRobotListActivity activity = Robolectric.buildActivity(GroupRobotListActivity.class, intent).setup().get();
        await(() -> activity.robotAdapter.getData().size() == 1);
        assertEquals("Builds", activity.robotAdapter.getData().get(0).getRobotName());
    }
}
