package com.obsarex.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.base.Touch;
import com.obsarex.call.activityex.CallGroupVideoActivity;
import com.obsarex.im.chat.activity.GroupChatActivity;
import com.obsarex.imsdk.contact.activity.ContactRemoveActivity;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.routes.JRoutes;

/** J3: a group video call started from the chat of group 20001 (its video button, then the member picker), joined by Bob, ended. */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest extends CallTestBase {

    @Test
    public void j3GroupCallFromGroup() throws Exception {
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
        Touch.tap(chat.mBinding.chatBottomBar.getVideoCallMenuWidget());   // the server offers calls: the group chat shows its call buttons
        Intent pick = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("isGroupCallVideo", false));
        ContactRemoveActivity picker = Robolectric.buildActivity(ContactRemoveActivity.class, pick).setup().get();
        await(() -> picker.adapter.getData().size() >= 2);
        for (ContactEntity c : picker.adapter.getData()) {
            if (!"100000001".equals(c.getFriendUserUID())) picker.adapter.toggleSelected(c);
        }
        picker.rightTv.performClick();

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
    }
}
