package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.utils.SpManager;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.chat.activity.GroupChatManageActivity;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;
import com.obsarex.imsdk.contact.activity.GroupContactActivity;
import com.obsarex.jimsdk.model.BootInfo;
import com.owen.im.OIM;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import server.routes.GRoutes;

/** H11: the owner turns the group's activity level on; the member list shows each member's level, from the scores members' messages earned. */
@RunWith(RobolectricTestRunner.class)
public class GroupActiveLevelTest extends ChatTestBase {

    /** The member list opened from the settings, and the level shown on that member's row. */
    private GroupContactActivity openMembers() throws InterruptedException {
        GroupChatSettingActivity settings = openGroupSettings();
        await(() -> settings.groupEntity.isActiveEnabled());
        GroupContactActivity members = open(GroupContactActivity.class, tapEntry(settings, R.string.contact_group_title));
        await(() -> members.adapter.getData().size() == 3);
        return members;
    }

    private static String level(GroupContactActivity members, String uid) {
        RecyclerView rv = members.mBinding.recyclerView;
        for (int i = 0; i < members.adapter.getData().size(); i++) {
            if (uid.equals(members.adapter.getData().get(i).getUserUid())) {
                return ((TextView) row(rv, i).findViewById(com.obsarex.imsdk.R.id.tv_contact_role)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void levelsFromMembersScores() throws Exception {
        useFileServer();
        BootInfo boot = SpManager.getInstance().getBootInfo();
        boot.getConfigInfo().setMember_active_points_interval(300);   // as the stand-in's system config has it
        SpManager.getInstance().saveBootInfo(boot);
        Robolectric.buildActivity(MainActivity.class).get().syncGroupActiveConfig();   // the levels MainActivity fetches at its start
        await(() -> SpManager.getInstance().getGroupActiveConfig() != null);

        GroupChatSettingActivity settings = openGroupSettings();
        GroupChatManageActivity management = open(GroupChatManageActivity.class, tapEntry(settings, R.string.group_manager_title));
        GroupSettingQuitTest.toggle(management, R.string.group_manager_activity_levels);
        await(() -> GRoutes.flags(server.store(), "20001").containsKey("activeLevel"));
        assertEquals(Integer.valueOf(1), GRoutes.flags(server.store(), "20001").get("activeLevel"));

        // Bob wrote six messages in the group today (2 points each), Carol none
        for (int i = 0; i < 6; i++) {
            server.store().addMessage(IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom("100000002")
                    .setTo("20001").setSendTime(System.currentTimeMillis()).setCType(ChatType.GroupChat)
                    .setMType(IMChatMessage.MessageType.TextMessage).setTextMessage(TextMessage.newBuilder().setContent("hi " + i)).build());
        }
        // the member list brings the scores along, and shows them when opened again
        close(openMembers());
        await(() -> OIM.getInstance().getGroupMemberManager().getMember("20001", "100000002").getActivityScore() == 12);
        GroupContactActivity members = openMembers();
        assertEquals("Active", level(members, "100000002"));
        assertEquals("Newcomer", level(members, "100000003"));
    }
}
