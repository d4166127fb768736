package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.Touch;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.activity.GroupApplyListActivity;
import com.obsarex.im.chat.activity.GroupChatManageActivity;
import com.obsarex.im.chat.adapter.GroupApplyAdapter;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.chat.fragment.GroupApplyListFragment;
import com.obsarex.im.ConversationListTest;
import com.obsarex.im.fragment.ConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import server.routes.GRoutes;

/** H7: the owner approves a pending request to join the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupApplyTest extends ChatTestBase {

    /** Dave's request to join the group on the server (its beStatus: 1 pending, 4 approved), then the group's join requests, opened from its management (the group asks to join), from its settings. */
    private GroupApplyListActivity openRequests(int status) throws InterruptedException {
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("memreqUuid", "req-1");
        apply.put("groupId", "20001");
        apply.put("userUid", "100000009");
        apply.put("userNickName", "Dave");
        apply.put("beStatus", status);
        GRoutes.applies(server.store()).add(apply);
        GRoutes.flags(server.store(), "20001").put("needVerify", 1);
        GroupChatManageActivity management = open(GroupChatManageActivity.class, tapEntry(openGroupSettings(), R.string.group_manager_title));
        return open(GroupApplyListActivity.class, tapEntry(management, R.string.group_apply_list_title));
    }

    /** The owner's app approves Carol's request: her open app gets the group at once, its chat in her conversation list. */
    @Test
    public void approvedApplicantGetsGroup() throws Exception {
        logInAs("carol");
        server.store().group("20001").members.remove(user.uid);
        Map<String, Object> apply = new LinkedHashMap<>();   // her request, pending on the server
        apply.put("memreqUuid", "req-2");
        apply.put("groupId", "20001");
        apply.put("userUid", user.uid);
        apply.put("userNickName", "Carol");
        apply.put("beStatus", 1);
        GRoutes.applies(server.store()).add(apply);
        com.obsarex.im.AppLogin.bootInfo(server);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        Touch.tap(popup(main, CustomRightPrimaryPopup.class).findViewById(com.obsarex.base.R.id.tv_cancel));   // not now, to notifications

        com.obsarex.im.AppLogin.as(server, "alice", "/biz/group/verifyApply", "{\"agree\":true,\"memReqList\":[{\"memreqUuid\":\"req-2\"}]}");
        java.util.function.Supplier<android.view.View> teamRow = () -> ConversationListTest.rowView(list, list.binding.fragmentConversationRv, "20001");   // the group's row as Carol's list shows it, or null
        await(() -> teamRow.get() != null && teamRow.get().isShown());
        assertNotNull("the group listed", teamRow.get());
        assertEquals("Team", ((android.widget.TextView) teamRow.get().findViewById(R.id.tv_name)).getText().toString());
    }

    /** The processed page's bulk bar: its select-all entry marks every request there by a tap on its word. */
    @Test
    public void selectAllProcessed() throws Exception {
        GroupApplyListActivity activity = openRequests(4);   // Dave's request, approved
        Touch.tap(activity.mBinding.groupAidTab.getTabAt(1).view);
        GroupApplyAdapter[] processed = new GroupApplyAdapter[1];
        await(() -> {
            GroupApplyListFragment page = (GroupApplyListFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
            RecyclerView rv = page == null || page.getView() == null ? null : page.getView().findViewById(com.obsarex.im.chat.R.id.rv);
            processed[0] = rv == null ? null : (GroupApplyAdapter) rv.getAdapter();
            return processed[0] != null && processed[0].getData().size() == 1;
        });
        Touch.tap(Touch.word(activity, activity.getString(R.string.selectAll)));
        assertEquals(1, processed[0].getSelectedItems().size());
    }

    /** The pending page's list, once it holds that many requests. */
    private static RecyclerView pending(GroupApplyListActivity activity, int count) throws InterruptedException {
        RecyclerView[] rv = new RecyclerView[1];
        await(() -> {
            GroupApplyListFragment pending = (GroupApplyListFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
            rv[0] = pending == null || pending.getView() == null ? null : pending.getView().findViewById(com.obsarex.im.chat.R.id.rv);
            return rv[0] != null && ((GroupApplyAdapter) rv[0].getAdapter()).getData().size() == count;
        });
        return rv[0];
    }

    /** Each request's row says who asked: Carol invited Erin; Dave asked himself (QR code, search), with no inviter. */
    @Test
    public void requestRowsSayWhoAsked() throws Exception {
        Map<String, Object> invited = new LinkedHashMap<>();
        invited.put("memreqUuid", "req-0");
        invited.put("groupId", "20001");
        invited.put("userUid", "100000010");
        invited.put("userNickName", "Erin");
        invited.put("beInviteUserId", "100000003");
        invited.put("beInviteNickname", "Carol");
        invited.put("beStatus", 1);
        GRoutes.applies(server.store()).add(invited);
        RecyclerView rv = pending(openRequests(1), 2);   // and Dave's request
        assertEquals("Carol invited Erin", text(row(rv, 0)));
        assertEquals("Dave asked to join", text(row(rv, 1)));
    }

    private static String text(android.view.View row) {
        android.widget.TextView apply = row.findViewById(com.obsarex.im.chat.R.id.apply_tv);
        assertTrue(apply.isShown());
        return apply.getText().toString();
    }

    @Test
    public void approveJoinRequest() throws Exception {
        GroupApplyListActivity activity = openRequests(1);   // Dave's request, pending
        RecyclerView rv = pending(activity, 1);
        Touch.tap(row(rv, 0).findViewById(com.obsarex.im.chat.R.id.agree_btn));
        Touch.tap(popup(activity, CustomRightPrimaryPopup.class).confirmView);

        await(() -> server.store().group("20001").members.contains("100000009"));
        assertTrue(server.store().group("20001").members.contains("100000009"));
        // its row shows the request approved
        android.widget.TextView status = row(rv, 0).findViewById(com.obsarex.im.chat.R.id.status_tv);
        await(() -> status.isShown());
        assertEquals(activity.getString(R.string.group_apply_agreed), status.getText().toString());
    }
    /** With approval on, Bob (a member) invites his friend Carol from the group's settings with a reason: she is not let in; the owner's join requests read "Bob invited Carol", with the reason. */
    @Test
    public void memberInviteBecomesRequest() throws Exception {
        String carol = server.store().userByName("carol").uid;
        server.store().group("20001").members.remove(carol);
        GRoutes.flags(server.store(), "20001").put("needVerify", 1);
        logInAs("bob");
        server.store().addFriends(user.uid, carol);
        com.obsarex.imsdk.contact.ContactInitializer.startFriendSync(user.uid);   // the contacts the app syncs after its login
        await(() -> com.obsarex.jimsdk.db.DbManager.getInstance().getContactManager().getContact(carol) != null
                && !com.obsarex.jimsdk.db.DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());
        com.obsarex.im.chat.activity.GroupChatSettingActivity settings = openGroupSettings();
        Touch.scrollTo(settings.mBinding.groupInfoLayout.itemOperateAdd);
        Touch.tap(settings.mBinding.groupInfoLayout.itemOperateAdd);
        com.obsarex.imsdk.contact.activity.ContactInviteNewActivity picker = open(com.obsarex.imsdk.contact.activity.ContactInviteNewActivity.class,
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity());
        RecyclerView rows = picker.findViewById(com.obsarex.imsdk.R.id.rec_list);
        await(() -> GroupChatTest.friends(rows) != null);
        Touch.tap(GroupChatTest.friends(rows).findViewById(com.obsarex.imsdk.R.id.iv_select));   // Carol (Alice is in already)
        Touch.tap(picker.findViewById(com.obsarex.imsdk.R.id.header_right_tv));
        popup(picker, com.obsarex.base.view.custom.CustomInputPopup.class).inputView.setText("my neighbour");
        Touch.tap(Touch.word(picker, picker.getString(R.string.send)));
        await(() -> !GRoutes.applies(server.store()).isEmpty());
        assertFalse(server.store().group("20001").members.contains(carol));

        logInAs("alice");
        GroupChatManageActivity management = open(GroupChatManageActivity.class, tapEntry(openGroupSettings(), R.string.group_manager_title));
        RecyclerView rv = pending(open(GroupApplyListActivity.class, tapEntry(management, R.string.group_apply_list_title)), 1);
        assertEquals("Bob invited Carol", text(row(rv, 0)));
        android.widget.TextView reason = row(rv, 0).findViewById(com.obsarex.im.chat.R.id.postscript_tv);
        assertTrue(reason.isShown() && reason.getText().toString().contains("my neighbour"));
    }
}
