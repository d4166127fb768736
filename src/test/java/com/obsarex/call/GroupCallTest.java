package com.obsarex.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.base.Touch;
import com.obsarex.call.activityex.CallGroupAudioActivity;
import com.obsarex.call.activityex.CallGroupVideoActivity;
import com.obsarex.im.chat.activity.GroupChatActivity;
import com.obsarex.im.chat.viewholder.MessageCallHolder;
import com.obsarex.imsdk.contact.activity.ContactRemoveActivity;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBizCallContent;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.routes.JRoutes;

/** J3: a group video call started from the chat of group 20001 (its video button, then the member picker), joined by Bob, ended. */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest extends CallTestBase {

    /** The group's members as the app keeps them after its sync, then the group's chat opened. */
    private GroupChatActivity openTeam() throws InterruptedException {
        String[][] rows = {{"100000001", "Alice", "2"}, {"100000002", "Bob", "0"}, {"100000003", "Carol", "0"}};
        for (String[] r : rows) {
            GroupMember m = new GroupMember();
            m.setUserUid(r[0]);
            m.setUserNickname(r[1]);
            m.setRole(Integer.parseInt(r[2]));
            OIM.getInstance().imCore.getDbManager().getGroupMemberDao().addMember("20001", m, true);
        }
        GroupChatActivity chat = openChat(GroupChatActivity.class, "20001", "Team");
        await(() -> chat.groupEntity != null);
        return chat;
    }

    @Test
    public void j3GroupCallFromGroup() throws Exception {
        GroupChatActivity chat = openTeam();
        Touch.tap(chat.mBinding.chatBottomBar.getVideoCallMenuWidget());   // the server offers calls: the group chat shows its call buttons
        Intent pick = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("isGroupCallVideo", false));
        ContactRemoveActivity picker = Robolectric.buildActivity(ContactRemoveActivity.class, pick).setup().get();
        await(() -> picker.adapter.getData().size() >= 2);
        Touch.tap(Touch.word(picker, "Bob"));
        Touch.tap(Touch.word(picker, "Carol"));
        Touch.tap(picker.rightTv);

        CallGroupVideoActivity page = awaitCallPage(CallGroupVideoActivity.class);
        await(() -> !JRoutes.calls(server.store()).isEmpty() && CallManager.INSTANCE.isOnCall());
        JRoutes.Call call = onlyCall();
        assertTrue(call.group && call.video);
        assertEquals("20001", call.chatId);
        assertEquals("invited", call.members.get("100000002"));
        assertEquals("invited", call.members.get("100000003"));
        await(() -> CallManager.INSTANCE.getCallMembers().size() == 3 && CallManager.INSTANCE.getSelfMember().getStatus() == 2);

        as("bob", "/biz/call/accept", "{\"callId\":\"" + call.callId + "\"}");
        as("carol", "/biz/call/reject", "{\"callId\":\"" + call.callId + "\"}");
        await(() -> CallManager.INSTANCE.getCallMembers().size() == 2);
        assertEquals("in", call.members.get("100000002"));

        as("bob", "/biz/call/hangUp", "{\"callId\":\"" + call.callId + "\"}");
        await(() -> call.ended && page.isFinishing());
        // the group's chat, opened again, keeps one row for the call (beside the server's tips): it ended
        GroupChatActivity again = openChat(GroupChatActivity.class, "20001", "Team");
        await(() -> again.chatAdapter.getItemCount() > 0);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        int callRow = -1, callRows = 0;
        for (int i = 0; i < again.messageList.size(); i++) {
            if (again.messageList.get(i).getMessageTypeBaseModel() instanceof MsgBizCallContent) {
                callRow = i;
                callRows++;
            }
        }
        assertEquals(1, callRows);
        again.mBinding.rvMsgData.scrollToPosition(callRow);
        ShadowLooper.idleMainLooper();
        assertEquals(again.getString(R.string.chat_system_call_ended),
                ((MessageCallHolder) again.mBinding.rvMsgData.findViewHolderForAdapterPosition(callRow)).contentText.getText().toString());
    }

    /**
     * Bob's group voice call (Carol invited) as the open chat of the group follows it: the bar shows it at once and
     * keeps its count as Carol joins, the server's tips (custom event 103) tell of its start, the join, Bob's leave
     * and its end, and the bar goes when it has ended.
     */
    @Test
    public void openChatFollowsCall() throws Exception {
        GroupChatActivity chat = openTeam();
        as("bob", "/biz/call/create", "{\"chatType\":\"GROUP_CHAT\",\"callType\":\"Voice\",\"groupId\":\"20001\",\"friendIds\":[\"100000003\"]}");
        JRoutes.Call call = onlyCall();
        await(() -> shown(chat, "In the voice call: 2") && shown(chat, "Bob started a call"));
        as("carol", "/biz/call/accept", "{\"callId\":\"" + call.callId + "\"}");
        await(() -> shown(chat, "Carol joined the call"));
        assertTrue(shown(chat, "In the voice call: 2"));
        as("bob", "/biz/call/hangUp", "{\"callId\":\"" + call.callId + "\"}");   // Carol is left alone: the call ends
        await(() -> shown(chat, "The call ended") && !chat.mBinding.areaCallPanel.isShown());
        for (int row = chat.chatAdapter.getItemCount() - 1; row >= 0 && !shown(chat, "Bob left the call"); row--) {
            chat.mBinding.rvMsgData.scrollToPosition(row);   // the list scrolled back a row at a time
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shown(chat, "Bob left the call"));
    }

    /** Bob's group voice call inviting Alice: while her app rings, her open chat of the group shows the call's row. */
    @Test
    public void invitedMembersOpenChatShowsCallRow() throws Exception {
        GroupChatActivity chat = openTeam();
        as("bob", "/biz/call/create", "{\"chatType\":\"GROUP_CHAT\",\"callType\":\"Voice\",\"groupId\":\"20001\",\"friendIds\":[\"100000001\"]}");
        awaitCallPage(CallGroupAudioActivity.class);
        await(() -> chat.messageList.stream().filter(m -> m.getMessageTypeBaseModel() instanceof MsgBizCallContent).count() == 1);
    }

    /** Bob's group voice call (Carol invited) shows as the bar of the group's chat; Alice opens the bar from its header and joins: the bar goes. */
    @Test
    public void joinFromCallBar() throws Exception {
        as("bob", "/biz/call/create", "{\"chatType\":\"GROUP_CHAT\",\"callType\":\"Voice\",\"groupId\":\"20001\",\"friendIds\":[\"100000003\"]}");
        JRoutes.Call call = onlyCall();
        // her app has stored the call's row and its tip before she opens the chat: its bar is the server's answer
        await(() -> OIM.getInstance().imCore.getDbManager().getMessageDao().getMsgList("20001", 10).size() == 2);
        GroupChatActivity chat = openTeam();
        await(() -> chat.mBinding.areaCallPanel.isShown());
        Touch.tap(Touch.word(chat, "In the voice call: 2"));   // Bob in it, Carol invited
        Touch.tap(Touch.word(chat, "Join"));
        awaitCallPage(CallGroupAudioActivity.class);
        await(() -> "in".equals(call.members.get("100000001")));
        // in the call herself, she has no bar, as for a call she started
        await(() -> shown(chat, "In the voice call: 3") || !chat.mBinding.areaCallPanel.isShown());
        assertFalse(chat.mBinding.areaCallPanel.isShown());
    }
}
