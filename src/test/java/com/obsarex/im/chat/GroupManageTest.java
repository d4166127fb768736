package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obsarex.base.Touch;
import com.obsarex.base.activity.QrCodeActivity;
import com.obsarex.base.activity.complain.ComplainActivity;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.activity.ChatHistoryActivity;
import com.obsarex.im.chat.activity.GroupApplyListActivity;
import com.obsarex.im.chat.activity.GroupChatManageActivity;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;
import com.obsarex.im.chat.activity.GroupInfoActivity;
import com.obsarex.im.chat.activity.GroupNickActivity;
import com.obsarex.im.chat.activity.GroupRobotListActivity;
import com.obsarex.imsdk.contact.activity.GroupContactActivity;
import com.owen.im.OIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.routes.GRoutes;
import server.routes.IRoutes;

/** H2: the owner makes the group private and lets new members see the history in group management, finds both on there again, then dissolves the group; mute-all is not do-not-disturb there. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest extends ChatTestBase {

    /** The group's settings, as the server answers them (the app keeps no copy of the group yet, as on another phone). */
    private GroupChatSettingActivity openSettings() throws InterruptedException {
        OIM.getInstance().imCore.getDbManager().getGroupDao().deleteByGroupId("20001");
        return openGroupSettings();
    }

    /** Group management, opened from the settings' entry. */
    private GroupChatManageActivity openManagement() throws InterruptedException {
        GroupChatSettingActivity settings = openSettings();
        return open(GroupChatManageActivity.class, tapEntry(settings, R.string.group_manager_title));
    }

    /** The settings' other entries, each found by its word and tapped where it is drawn, open their screens (the QR code's when the group shows it). */
    @Test
    public void settingsEntriesOpenTheirScreens() throws Exception {
        GRoutes.flags(server.store(), "20001").put("showQrCode", 1);
        GroupChatSettingActivity settings = openSettings();
        assertEquals(GroupInfoActivity.class.getName(), tapEntry(settings, R.string.group_info).getComponent().getClassName());
        assertEquals(GroupContactActivity.class.getName(), tapEntry(settings, R.string.contact_group_title).getComponent().getClassName());
        assertEquals(GroupNickActivity.class.getName(), tapEntry(settings, R.string.group_nick_title).getComponent().getClassName());
        assertEquals(QrCodeActivity.class.getName(), tapEntry(settings, R.string.group_info_qr_code).getComponent().getClassName());
        assertEquals(GroupRobotListActivity.class.getName(), tapEntry(settings, R.string.group_robot).getComponent().getClassName());
        assertEquals(ChatHistoryActivity.class.getName(), tapEntry(settings, R.string.chat_history_title).getComponent().getClassName());
        assertEquals(ComplainActivity.class.getName(), tapEntry(settings, R.string.complain_title).getComponent().getClassName());
    }

    /** In a group that asks to join, management's join-requests and robots entries open their screens by a tap on their words. */
    @Test
    public void managementEntriesOpenTheirScreens() throws Exception {
        GRoutes.flags(server.store(), "20001").put("needVerify", 1);
        GroupChatManageActivity management = openManagement();
        assertEquals(GroupApplyListActivity.class.getName(), tapEntry(management, R.string.group_apply_list_title).getComponent().getClassName());
        assertEquals(GroupRobotListActivity.class.getName(), tapEntry(management, R.string.group_robot).getComponent().getClassName());
    }

    @Test
    public void privateChatThenDissolve() throws Exception {
        GroupChatManageActivity first = openManagement();
        GroupSettingQuitTest.toggle(first, R.string.group_manager_private_chat);
        await(() -> GRoutes.flags(server.store(), "20001").containsKey("privateChat"));
        GroupSettingQuitTest.toggle(first, R.string.group_manager_new_member_history);
        await(() -> GRoutes.flags(server.store(), "20001").containsKey("showHistory"));
        assertEquals(Integer.valueOf(1), GRoutes.flags(server.store(), "20001").get("privateChat"));
        assertEquals(Integer.valueOf(1), GRoutes.flags(server.store(), "20001").get("showHistory"));

        GroupChatManageActivity activity = openManagement();
        assertTrue(activity.mBinding.sbPrivateChat.isChecked());
        assertTrue(activity.mBinding.sbNewMemberSeeHis.isChecked());

        tapEntry(activity, R.string.group_manager_quit_pop_title);
        Touch.tap(popup(activity, CustomRightPrimaryPopup.class).confirmView);
        await(() -> server.store().group("20001") == null);
        assertNull(server.store().group("20001"));
    }

    /** The group's service notices, never set, are on as its chats keep them: management shows them on; switched off, they read back off. */
    @Test
    public void serverNoticesReadBack() throws Exception {
        GroupChatManageActivity management = openManagement();
        assertTrue(management.mBinding.sbServerMsgNotify.isChecked());
        GroupSettingQuitTest.toggle(management, R.string.group_manager_service_notices);
        await(() -> GRoutes.flags(server.store(), "20001").containsKey("closeServerMsgNotify"));
        assertFalse(openManagement().mBinding.sbServerMsgNotify.isChecked());
    }

    /** Mute all, join verification, group calls and the QR code switched by the rows so named reach the server; join verification on shows the join requests' entry. */
    @Test
    public void switchesByTheirWords() throws Exception {
        GroupChatManageActivity management = openManagement();
        settle(() -> false);   // the group's ban read: mute-all answers taps again 500 ms after it
        Map<String, Integer> flags = GRoutes.flags(server.store(), "20001");
        GroupSettingQuitTest.toggle(management, R.string.group_manager_mute_all);
        await(() -> flags.containsKey("groupForbid"));
        GroupSettingQuitTest.toggle(management, R.string.group_manager_join_verify);
        await(() -> flags.containsKey("needVerify"));
        GroupSettingQuitTest.toggle(management, R.string.group_manager_close_call);
        await(() -> flags.containsKey("closeCall"));
        GroupSettingQuitTest.toggle(management, R.string.group_manager_hide_qr_code);
        await(() -> flags.containsKey("showQrCode"));
        assertEquals(Integer.valueOf(1), flags.get("groupForbid"));
        assertEquals(Integer.valueOf(1), flags.get("needVerify"));
        assertEquals(Integer.valueOf(1), flags.get("closeCall"));
        assertEquals(Integer.valueOf(1), flags.get("showQrCode"));   // hidden at first (the switch on), shown now
        assertTrue(Touch.word(management, management.getString(R.string.group_apply_list_title)).isShown());
    }

    /** The owner turned do-not-disturb on in the settings, not mute-all: group management shows mute-all off. */
    @Test
    public void muteAllOffWithDoNotDisturbOn() throws Exception {
        GroupChatSettingActivity settings = openSettings();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);   // the switches answer taps again
        GroupSettingQuitTest.toggle(settings, R.string.group_setting_no_disturb);
        await(() -> IRoutes.dialog(server.store(), user.uid, "20001").containsKey("dnd"));
        close(settings);

        GroupChatManageActivity activity = openManagement();
        assertFalse(activity.getIntent().getBooleanExtra("isAllForbid", true));
        assertFalse(activity.mBinding.groupChatManagerAllShut.isChecked());
    }
}
