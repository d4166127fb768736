/*
 * Robolectric tests drive the one-to-one chat's settings screen and check the results on the test
 * server held in `server` and in the app's local database. Each test opens the chat screen for one
 * fixed peer, then reaches the settings by tapping the header icon and launching the intent the
 * chat started. A test acts through taps on views and popups, then polls with the inherited
 * `await` and `settle` helpers until the server store or the UI shows the change. The helpers used
 * here, such as `open`, `tapEntry`, `popup` and `connect`, come from `ChatTestBase`.
 */
package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.base.activity.complain.ComplainActivity;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.activity.SingleChatManageActivity;
import com.obsarex.imsdk.contact.activity.ContactDetailActivity;
import com.obsarex.imsdk.contact.activity.ContactInviteNewActivity;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.owen.im.OIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.routes.GRoutes;

/** G10: one-to-one chat settings: a group made with the contact, pin, do-not-disturb, clear the history, complain about the contact. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatSettingTest extends ChatTestBase {

    /**
     * The peer's uid. It is the `chatId` extra, the contact uid inserted for the pin test, and the
     * suffix of the server's per-chat flag keys, such as "top/" + BOB.
     */
    private static final String BOB = "100000002";

    private SingleChatActivity openChat() {
        // The chat screen reads the peer from these three extras.
        return open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", BOB).putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
    }

    /** The settings of the chat, opened by its header's settings icon. */
    private SingleChatManageActivity openSettings(SingleChatActivity chat) {
        com.obsarex.base.Touch.tap(chat.mBinding.ivChatSetting);
        // Robolectric only records an activity started for a result and does not create it. The
        // recorded intent is passed to `open`, so the settings screen gets the extras the chat put
        // on it.
        return open(SingleChatManageActivity.class, Shadows.shadowOf(chat).getNextStartedActivityForResult().intent);
    }

    /** The settings' create-group and contact-details entries open their screens by a tap on their words. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        SingleChatManageActivity activity = openSettings(openChat());
        // `tapEntry` returns the intent the entry started. Comparing its component class checks
        // which screen would open without launching it.
        assertEquals(ContactInviteNewActivity.class.getName(), tapEntry(activity, R.string.contact_search_add_group).getComponent().getClassName());
        assertEquals(ContactDetailActivity.class.getName(), tapEntry(activity, R.string.contact_detail_title).getComponent().getClassName());
    }

    /** Create group from the settings: the picker opens with Bob ticked and counted on Done; with the subset of my friends picked, Done makes the group of the three. */
    @Test
    public void createGroupWithPartner() throws Exception {
        String carol = server.store().userByName("carol").uid;
        // The sync runs in the background. The picker is opened only after Carol's contact row and
        // at least one subset are stored locally.
        com.obsarex.imsdk.contact.ContactInitializer.startFriendSync(user.uid);   // the contacts the app syncs after its login
        await(() -> DbManager.getInstance().getContactManager().getContact(carol) != null && !DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());
        ContactInviteNewActivity picker = open(ContactInviteNewActivity.class, tapEntry(openSettings(openChat()), R.string.contact_search_add_group));
        androidx.recyclerview.widget.RecyclerView rows = picker.findViewById(com.obsarex.imsdk.R.id.rec_list);
        await(() -> GroupChatTest.friends(rows) != null);
        android.widget.TextView done = picker.findViewById(com.obsarex.imsdk.R.id.header_right_tv);
        // The chat partner counts as picked before any tap, so the label starts at 1.
        assertEquals("Done(1)", done.getText().toString());
        assertFalse("a group needs two picked", done.isEnabled());

        // Ticking the friend's row raises the count to 2, which is enough for a group.
        com.obsarex.base.Touch.tap(GroupChatTest.friends(rows).findViewById(com.obsarex.imsdk.R.id.iv_select));
        assertEquals("Done(2)", done.getText().toString());
        com.obsarex.base.Touch.tap(done);
        await(() -> server.store().groupsOf(carol).size() == 2);   // the seed's group 20001 and the new one
        server.Store.Group made = server.store().groupsOf(carol).stream().filter(g -> !"20001".equals(g.gid)).findFirst().get();
        // The expected member order is the current user, then the chat partner, then the friend
        // picked in the list.
        assertEquals(java.util.Arrays.asList(user.uid, BOB, carol), made.members);
    }

    @Test
    public void pinAndDoNotDisturb() throws Exception {
        // Bob as the contact sync leaves him in the local contacts
        ContactEntity bob = new ContactEntity();
        bob.setFriendUserUID(BOB);
        bob.setNickname("Bob");
        DbManager.getInstance().getContactManager().insertContact(bob);
        SingleChatManageActivity activity = openSettings(openChat());
        // This condition never holds, so `settle` runs for its whole period and the friend detail
        // request gets time to answer.
        settle(() -> false); // the friend detail request
        // Runs the main-thread tasks posted up to 600 ms ahead, so the screen finishes binding
        // before the switches are tapped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        // The awaits below poll this same map, so the later server writes must show in it.
        Map<String, Integer> flags = GRoutes.chatFlags(server.store(), user.uid);
        GroupSettingQuitTest.toggle(activity, R.string.conversation_top_set);
        await(() -> flags.containsKey("top/" + BOB));
        GroupSettingQuitTest.toggle(activity, R.string.conversation_mute_on);
        await(() -> flags.containsKey("noPrompt/" + BOB));
        // A flag value of 1 records the setting as on for this chat.
        assertEquals(Integer.valueOf(1), flags.get("top/" + BOB));
        assertEquals(Integer.valueOf(1), flags.get("noPrompt/" + BOB));
        // the answers handled (the loading dialog closes): both switches stay on
        await(() -> !activity.loadingDialog.isShowing());
        // This is checked only after the loading dialog closes, so the switches show the state
        // after the server's answers were handled.
        assertTrue(activity.mBinding.singleTopSwitch.isChecked());
        assertTrue(activity.mBinding.singleNoPromt.isChecked());

        // tapped again, do-not-disturb goes off on the server too
        GroupSettingQuitTest.toggle(activity, R.string.conversation_mute_on);
        // The test waits for both the server flag turning 0 and the dialog closing, so the switch
        // is read after the answer.
        await(() -> Integer.valueOf(0).equals(flags.get("noPrompt/" + BOB)) && !activity.loadingDialog.isShowing());
        assertEquals(Integer.valueOf(0), flags.get("noPrompt/" + BOB));
        assertFalse(activity.mBinding.singleNoPromt.isChecked());
    }

    @Test
    public void clearHistory() throws Exception {
        // The IM link must be up: the server's acknowledgement gives the sent row the server id
        // that the clear must remove.
        connect();
        SingleChatActivity chat = openChat();
        chat.mBinding.chatBottomBar.getInput().setText("old news");
        com.obsarex.base.Touch.tap(chat.mBinding.chatBottomBar.findViewById(R.id.bottom_send_iv));
        await(() -> !server.store().messages().isEmpty() && chat.chatAdapter.getData().get(0).getsMsgId() != null);
        // The store holds only this one message, so index 0 is the message just sent.
        String sMsgId = server.store().messages().get(0).chat.getSMsgId();

        SingleChatManageActivity activity = openSettings(chat);
        tapEntry(activity, R.string.chat_manage_clear_history);
        com.obsarex.base.Touch.tap(popup(activity, CustomRightPrimaryPopup.class).confirmView);
        await(() -> activity.isHistoryCleared);
        assertTrue(activity.isHistoryCleared);
        assertNull(OIM.getInstance().getMessageManager().findMessageByMsgId(BOB, sMsgId));
        // The server records the message as deleted for this user only.
        assertTrue(GRoutes.deletedFor(server.store(), user.uid).contains(sMsgId));
        close(chat);   // the chat opened again loads the history from the server: the cleared line stays gone
        SingleChatActivity again = openChat();
        // `settle` waits to see whether the reloaded history brings back any row; the count must
        // stay at zero.
        settle(() -> again.chatAdapter.getItemCount() > 0);
        assertEquals(0, again.chatAdapter.getItemCount());
    }

    @Test
    public void complain() throws Exception {
        SingleChatManageActivity activity = openSettings(openChat());
        ComplainActivity complain = open(ComplainActivity.class, tapEntry(activity, R.string.complain_title));
        complain.mBinding.etContent.setText("spam links");
        com.obsarex.base.Touch.tap(complain.mBinding.tvSubmit);
        // A successful submission finishes the complaint screen, which marks that the request was
        // sent.
        await(complain::isFinishing);
        Map<String, Object> sent = GRoutes.complaints(server.store()).get(0);
        // The complaint's target type and user id show that it names the chat partner.
        assertEquals("0", sent.get("ufbToType"));
        assertEquals(BOB, sent.get("ufbToUserId"));
        assertEquals("spam links", sent.get("ufbComment"));
    }
}
