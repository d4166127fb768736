package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.Touch;
import com.obsarex.im.ITestBase;
import com.obsarex.im.chat.activity.GroupSendActivity;
import com.obsarex.im.chat.activity.GroupSendListActivity;
import com.obsarex.im.chat.activity.GroupSendMemberActivity;
import com.obsarex.imsdk.contact.ContactInitializer;
import com.obsarex.imsdk.contact.activity.ContactInviteNewActivity;
import com.obsarex.jimsdk.db.DbManager;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.Store;
import server.routes.GRoutes;

/** H10: one text sent at once to the contacts of a subset and to a group, picked in the contact picker; each gets it, and the send is listed with its recipients. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendTest extends ChatTestBase {

    /** The picker's section row (a subset, the groups) whose title starts so. */
    private static View section(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(com.obsarex.imsdk.R.id.tv_title);
            if (t != null && t.getText().toString().startsWith(title)) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether the server has handed that user my text, in a chat of that type (kept for him until his app confirms it). */
    private boolean received(String uid, ChatType type) {
        for (IMMessage m : server.store().undelivered(uid)) {
            IMChatMessage c = m.getChatMessage();
            if (c.getFrom().equals(user.uid) && c.getCType() == type && "Hello all".equals(c.getTextMessage().getContent())) return true;
        }
        return false;
    }

    /** A finger drawn up the list where it is drawn, as a user scrolls towards its end. */
    private static void swipeUp(View list) {
        ShadowLooper.idleMainLooper();
        Rect shown = new Rect();
        assertTrue(list.getGlobalVisibleRect(shown));
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * step, action, shown.exactCenterX(), shown.bottom - 1 - (shown.height() - 2) * step / 10f, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sendToManyAndList() throws Exception {
        for (int i = 0; i < 15; i++) {   // more groups of mine than a page of recipients holds (15)
            Store.Group group = new Store.Group();
            group.gid = String.valueOf(21000 + i);
            group.name = "Team " + i;
            group.owner = user.uid;
            group.members.add(user.uid);
            server.store().putGroup(group);
        }
        ContactInitializer.startFriendSync(user.uid);   // the contacts and groups the app syncs after its login
        await(() -> DbManager.getInstance().getContactManager().getContact("100000003") != null
                && DbManager.getInstance().getGroupListManager().getGroup("20001") != null
                && DbManager.getInstance().getGroupListManager().getGroup("21014") != null
                && !DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());
        GroupSendListActivity sends = open(GroupSendListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupSendListActivity.class));
        Touch.tap(sends.mTvRightSubTitle);
        GroupSendActivity send = open(GroupSendActivity.class, shadowOf(sends).getNextStartedActivity());
        ContactInviteNewActivity picker = open(ContactInviteNewActivity.class, tapEntry(send, R.string.chat_group_send_select_title));
        RecyclerView rows = picker.findViewById(com.obsarex.imsdk.R.id.rec_list);
        await(() -> section(rows, "My friends") != null && section(rows, "Groups") != null);
        Touch.tap(section(rows, "My friends").findViewById(com.obsarex.imsdk.R.id.iv_select));
        Touch.tap(section(rows, "Groups").findViewById(com.obsarex.imsdk.R.id.iv_select));
        Touch.tap(picker.findViewById(com.obsarex.imsdk.R.id.header_right_tv));
        await(() -> send.memberAdapter.getData().size() == 18);

        send.mBinding.textEdt.setText("Hello all");
        Touch.tap(send.mBinding.sendTv);
        // Bob and Carol get it from me, and again in the group
        await(() -> received("100000002", ChatType.SingleChat) && received("100000003", ChatType.SingleChat)
                && received("100000002", ChatType.GroupChat) && received("100000003", ChatType.GroupChat));
        assertTrue(received("100000002", ChatType.SingleChat) && received("100000003", ChatType.SingleChat));
        assertTrue(received("100000002", ChatType.GroupChat) && received("100000003", ChatType.GroupChat));
        close(send);   // leaves UploadManager's listeners, as leaving the screen does
        close(sends);

        GroupSendListActivity list = open(GroupSendListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupSendListActivity.class));
        await(() -> list.adapter.getData().size() == 1);
        assertEquals(18, list.adapter.getData().get(0).getTotalCount());
        assertEquals(0, list.adapter.getData().get(0).getErrorCount());
        Touch.tap(row(list.mBinding.rv, 0).findViewById(R.id.recipients_all_tv));
        GroupSendMemberActivity recipients = open(GroupSendMemberActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> recipients.adapter.getData().size() == 15);
        for (int i = 0; i < 5 && recipients.adapter.getData().size() == 15; i++) swipeUp(recipients.mBinding.rv);   // at its end, the next page loads
        await(() -> recipients.adapter.getData().size() == 18);
        assertEquals(18, recipients.adapter.getData().size());

        // the row's Send again opens the editor; swiped open, the row's Delete removes the send
        Touch.tap(Touch.word(list, list.getString(R.string.chat_group_send_again)));
        assertEquals(GroupSendActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        ITestBase.openRowMenu(list.mBinding.rv, 0);
        Touch.tap(Touch.word(list, list.getString(R.string.chat_message_menu_delete)));
        await(() -> list.adapter.getData().isEmpty());
        assertTrue(GRoutes.groupSends(server.store()).isEmpty());
    }
}
