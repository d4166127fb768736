/*
 * Drives the main screen's Contacts tab and the screens it opens under Robolectric, against the
 * server that ITestBase provides. The tests cover what the friends, groups and subsets pages list,
 * how friend requests show and are accepted, and how a friend's subset is shown and changed. They
 * also check that messages in chats opened from contacts count no unread. Tests log a seed user
 * in, start MainActivity, dismiss the notification prompt and wait out a debounce before tapping.
 * Other users act through AppLogin.as calls on server routes or through pushes made with
 * server.sendTo. Screens started by a tap are built from the recorded intent with
 * Robolectric.buildActivity, and private helpers find pages, read row texts and open a friend's
 * details.
 */
package com.obsarex.imsdk.contact;

import static com.obsarex.im.ConversationListTest.rowView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.Touch;
import com.obsarex.im.AppLogin;
import com.obsarex.im.ITestBase;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.chat.activity.BaseChatActivity;
import com.obsarex.im.chat.activity.GroupApplyListActivity;
import com.obsarex.im.chat.activity.GroupChatActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.fragment.ConversationFragment;
import com.obsarex.imsdk.R;
import com.obsarex.imsdk.contact.activity.ContactDetailActivity;
import com.obsarex.imsdk.contact.activity.NewFriendActivity;
import com.obsarex.imsdk.contact.activity.SubsetManagerActivity;
import com.obsarex.imsdk.contact.fragment.ContactTabFriendFragment;
import com.obsarex.imsdk.contact.fragment.ContactTabGroupFragment;
import com.obsarex.imsdk.contact.fragment.ContactTabSubsetFragment;
import com.obsarex.jimsdk.db.DbManager;
import com.owen.im.OIM;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.Store;
import server.routes.FRoutes;

/** F1: the contacts tab's three pages list the synced friends, groups and subsets (shown again on resume); a friend request is accepted; F3: a friend is moved to a subset from his details. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest extends ITestBase {

    /** The rows the page's list shows on screen once the synced data is in, its tab tapped. */
    private static int rowsShown(MainActivity main, String tab, Class<? extends Fragment> type, int listId) throws Exception {
        // Tapping the page's word selects it. The fragment is then found by type among all of the
        // activity's fragments.
        Touch.tap(Touch.word(main, tab));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView rv = f.requireView().findViewById(listId);
                BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rv.getAdapter();
                // Waits for data in the adapter and for one laid-out child per item, so the count
                // returned is the rows actually on screen, not a partial layout.
                await(() -> !rows.getData().isEmpty() && rv.getChildCount() == rows.getItemCount());
                return rv.getChildCount();
            }
        }
        // Returns -1 when no fragment of that type exists, which fails any row-count assertion.
        return -1;
    }

    /**
     * Alice's seeded contacts are expected to show two friends, one group and one subset on the
     * three pages.
     */
    @Test
    public void tabsListFriendsGroupsSubsets() throws Exception {
        logInAlice();
        ActivityController<MainActivity> host = startMain();
        MainActivity main = host.get();
        declineNotifications(main);
        afterDebounce();
        Touch.tap(main.findViewById(cn.obsarex.im.R.id.rb_contact));
        await(() -> main.findViewById(R.id.vp) != null);
        assertNotNull("the tab's content laid out", main.findViewById(R.id.vp));
        // Pausing and resuming the main screen before counting checks that the pages are shown
        // again on resume.
        host.pause().resume();

        assertEquals(2, rowsShown(main, "Friends", ContactTabFriendFragment.class, R.id.rv_friend));
        assertEquals(1, rowsShown(main, "Groups", ContactTabGroupFragment.class, R.id.rv_group));
        assertEquals(1, rowsShown(main, "Subsets", ContactTabSubsetFragment.class, R.id.rv_group));
    }

    /** The friends page's rows once it holds that many. */
    private static int friendsShown(MainActivity main, int count) throws Exception {
        // The pager must exist before fragments are searched; otherwise the friends fragment may
        // not be there yet.
        await(() -> main.findViewById(R.id.vp) != null);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactTabFriendFragment) {
                RecyclerView rv = f.requireView().findViewById(R.id.rv_friend);
                // Both the adapter's item count and the laid-out children must equal count. The
                // result is then that child count, or -1 if no friends fragment is found.
                await(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
                return rv.getChildCount();
            }
        }
        return -1;
    }

    /** With Bob's app open, Carol's request shows on his New Friends badges at once, his Accept puts her in his friends tab at once, and back from New Friends the badges are gone (seen). */
    @Test
    public void requestAndAcceptReachTheAppAtOnce() throws Exception {
        Store.User bob = logInAs("bob");
        MainActivity main = startMain().get();
        declineNotifications(main);
        // The request is sent only once Bob is online on the server, so it reaches his open app as
        // a push rather than through a later sync.
        awaitTimed(() -> server.isOnline(bob.uid));
        afterDebounce();
        Touch.tap(main.findViewById(R.id.rb_contact));
        await(() -> main.findViewById(R.id.tv_contact_top_item_new_friend_num) != null);
        TextView badge = main.findViewById(R.id.tv_contact_top_item_new_friend_num);
        TextView tabBadge = main.findViewById(cn.obsarex.im.R.id.tv_contact_unread);
        // Carol's add-friend request is made through the server route in her name.
        AppLogin.as(server, "carol", "/biz/friend/addFriend", "{\"friendUserUid\":\"" + bob.uid + "\",\"friendAddType\":1}");
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertTrue(tabBadge.isShown());

        Touch.tap(main.findViewById(R.id.rl_new_friend));
        // Robolectric only records the intent the tap starts; the New Friends screen is built and
        // set up from it.
        NewFriendActivity list = org.robolectric.Robolectric.buildActivity(NewFriendActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> list.adapter.getData().size() == 1);
        // Clicking the row's status view accepts Carol's request.
        clickRow(list.findViewById(R.id.rv_new_friend), 0, R.id.tv_item_new_friend_status);
        // Two friends after accepting: Alice and Carol.
        assertEquals(2, friendsShown(main, 2));   // Alice and Carol
        Touch.tap(list.mBinding.areaActionBar.headerLeftBackIv);
        // Going back from New Friends marks the request seen, so both badges must hide.
        await(() -> !badge.isShown());
        assertFalse("seen: no New Friends badge", badge.isShown());
        assertFalse("nor on the tab", tabBadge.isShown());
    }

    /** Carol's request, pushed to Bob's open app and seen on New Friends, is not counted again at his app's next start, when the request sync first pulls it. */
    @Test
    public void seenRequestStaysSeenAtNextStart() throws Exception {
        Store.User bob = logInAs("bob");
        ActivityController<MainActivity> first = startMain();
        declineNotifications(first.get());
        awaitTimed(() -> server.isOnline(bob.uid));
        afterDebounce();
        AppLogin.as(server, "carol", "/biz/friend/addFriend", "{\"friendUserUid\":\"" + bob.uid + "\",\"friendAddType\":1}");
        // Waits until the pushed request is stored locally as one unread, then opens New Friends
        // so it is marked seen.
        await(() -> DbManager.getInstance().getFriendApplyManager().getUnreadCount() == 1);
        Touch.tap(first.get().findViewById(R.id.rb_contact));
        await(() -> first.get().findViewById(R.id.rl_new_friend) != null);
        Touch.tap(first.get().findViewById(R.id.rl_new_friend));
        NewFriendActivity list = Robolectric.buildActivity(NewFriendActivity.class, Shadows.shadowOf(first.get()).getNextStartedActivity()).setup().get();
        await(() -> list.adapter.getData().size() == 1);
        Touch.tap(list.mBinding.areaActionBar.headerLeftBackIv);
        // The first main screen is paused, stopped and destroyed, so the next startMain is a fresh
        // start that runs the request sync.
        first.pause().stop().destroy();

        MainActivity main = startMain().get();
        declineNotifications(main);
        // The sync keeps its result in SPUtils under the route path followed by Bob's uid. A
        // non-empty value shows the request was pulled in again.
        await(() -> !com.blankj.utilcode.util.SPUtils.getInstance().getString("/biz/friend/syncReqList" + bob.uid, "").isEmpty());   // the sync pulled it
        afterDebounce();
        Touch.tap(main.findViewById(R.id.rb_contact));
        await(() -> main.findViewById(R.id.tv_contact_top_item_new_friend_num) != null);
        // The badge is checked only after settle, so a count raised late by the sync would still
        // show.
        settle();
        assertFalse("seen before: no New Friends badge", main.findViewById(R.id.tv_contact_top_item_new_friend_num).isShown());
    }

    /** The texts of that view in the rows the list shows (null: a row without it). */
    private static java.util.List<String> shown(RecyclerView rv, int textId) {
        // One entry per child row, in screen order.
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            // A row without the view adds null, so list indexes still line up with getChildAt.
            texts.add(t == null ? null : t.getText().toString());
        }
        return texts;
    }

    /** Bob opens his chat with Carol, who is no friend of his: his friends tab still shows Alice alone. */
    @Test
    public void chattedNonFriendNotInFriendsTab() throws Exception {
        Store.User bob = logInAs("bob");
        Store.User carol = server.store().userByName("carol");
        // Carol's message is stored on the server before the app starts, so it reaches Bob's
        // conversation list by sync.
        storedText(carol, bob, "hello");   // from before, on the server
        MainActivity main = startMain().get();
        RecyclerView chats = main.findViewById(cn.obsarex.im.R.id.fragment_conversation_rv);
        awaitTimed(() -> shown(chats, cn.obsarex.im.R.id.tv_name).contains("Carol"));
        declineNotifications(main);
        afterDebounce();
        // The conversation row is found by the index of "Carol" among the shown names, and its
        // content area is tapped to open the chat.
        Touch.tap(chats.getChildAt(shown(chats, cn.obsarex.im.R.id.tv_name).indexOf("Carol")).findViewById(cn.obsarex.im.R.id.area_content));
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, awaitStarted()).setup().get();
        // Opening the chat stores Carol's details as a local contact. The test waits for that, so
        // the friends check below runs with her contact present.
        await(() -> DbManager.getInstance().getContactManager().getContact(carol.uid) != null);   // her details kept
        chat.finish();

        afterDebounce();
        Touch.tap(main.findViewById(R.id.rb_contact));
        await(() -> main.findViewById(R.id.rv_friend) != null);
        RecyclerView friends = main.findViewById(R.id.rv_friend);
        awaitTimed(() -> friends.getChildCount() > 0);
        settle();
        // Only Alice is listed: a contact stored from a chat must not appear among friends.
        assertEquals(java.util.List.of("Alice"), shown(friends, R.id.item_contact_name_tv));
    }

    /** Bob's details (his row on the friends page), Subset, then the row of Alice's subset Work: he is moved there, on the server and locally. */
    @Test
    public void friendMovedToSubset() throws Exception {
        // Alice's Work subset is created on the server before she logs in, so it is there when her
        // contacts load.
        AppLogin.as(server, "alice", "/biz/userGroup/add", "{\"ugName\":\"Work\"}");
        Store.User alice = logInAlice();
        String bob = server.store().userByName("bob").uid;
        // The new subset's uuid is looked up on the server by its name.
        String work = FRoutes.subsets(server.store(), alice.uid).values().stream().filter(s -> "Work".equals(s.ugName)).findFirst().get().ugUuid;
        MainActivity main = startMain().get();
        RecyclerView friends = friendsPage(main);
        ContactDetailActivity details = detailsOf(friends, "Bob");
        Touch.tap(details.findViewById(R.id.ll_subset));
        SubsetManagerActivity subsets = Robolectric.buildActivity(SubsetManagerActivity.class, awaitStarted()).setup().get();
        // Two subsets are expected on the move screen; Work is then tapped by its word.
        await(() -> subsets.adapter.getData().size() == 2);
        Touch.tapWord(subsets, "Work");
        // The move is checked first on the server's map of subsets per friend. Once the screen
        // finishes, it is checked in Bob's local contact.
        await(() -> work.equals(FRoutes.subsetOf(server.store(), alice.uid).get(bob)));
        assertEquals(work, FRoutes.subsetOf(server.store(), alice.uid).get(bob));
        await(subsets::isFinishing);
        assertEquals(work, DbManager.getInstance().getContactManager().getContact(bob).getUgUuid());
    }

    /**
     * Carol's request is sent before Bob's app starts, so the badge's count of 1 comes from the
     * request sync. Accepting turns the button from "Accept" to "Added" and makes them friends on
     * the server.
     */
    @Test
    public void newFriendRequestAccepted() throws Exception {
        Store.User bob = logInAs("bob");
        String carol = server.store().userByName("carol").uid;
        AppLogin.as(server, "carol", "/biz/friend/addFriend", "{\"friendUserUid\":\"" + bob.uid + "\",\"friendAddType\":1}");   // Carol's app adds Bob
        MainActivity main = startMain().get();
        declineNotifications(main);
        afterDebounce();
        Touch.tap(main.findViewById(R.id.rb_contact));
        await(() -> main.findViewById(R.id.tv_contact_top_item_new_friend_num) != null);
        TextView badge = main.findViewById(R.id.tv_contact_top_item_new_friend_num);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        Touch.tap(main.findViewById(R.id.rl_new_friend));
        NewFriendActivity list = org.robolectric.Robolectric.buildActivity(NewFriendActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> list.adapter.getData().size() == 1);
        assertEquals(carol, list.adapter.getData().get(0).getFromUserUid());
        RecyclerView rv = list.findViewById(R.id.rv_new_friend);
        await(() -> rv.findViewHolderForAdapterPosition(0) != null);
        TextView accept = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_new_friend_status);
        assertEquals("Accept", accept.getText().toString());
        clickRow(rv, 0, R.id.tv_item_new_friend_status);
        // The row's beStatus reaching 1 is awaited before the server is checked for the
        // friendship.
        await(() -> list.adapter.getData().get(0).getBeStatus() == 1);
        assertTrue(server.store().areFriends(bob.uid, carol));
        // One more looper pass lets the row be bound again, so its status text is read after the
        // change.
        ShadowLooper.idleMainLooper();
        TextView status = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_new_friend_status);
        assertEquals("Added", status.getText().toString());
    }

    /** Bob's details (Bob in Alice's subset Work) name Work; Carol's (in the default subset) Subset opens the move screen with "My friends" ticked. */
    @Test
    public void detailsNameTheSubset() throws Exception {
        // Work is created, and Bob is put into it directly on the server's map, before Alice logs
        // in, so her first sync reads him there.
        AppLogin.as(server, "alice", "/biz/userGroup/add", "{\"ugName\":\"Work\"}");
        Store.User alice = logInAlice();
        String work = FRoutes.subsets(server.store(), alice.uid).values().stream().filter(s -> "Work".equals(s.ugName)).findFirst().get().ugUuid;
        FRoutes.subsetOf(server.store(), alice.uid).put(server.store().userByName("bob").uid, work);
        MainActivity main = startMain().get();
        RecyclerView friends = friendsPage(main);
        // A one-element flag set by an adapter observer; onChanged fires when the friends list's
        // data is reloaded.
        boolean[] reloaded = {false};
        friends.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        ContactDetailActivity bob = detailsOf(friends, "Bob");
        await(() -> "Work".contentEquals(bob.mBinding.tvSubset.getText()));
        assertEquals("Work", bob.mBinding.tvSubset.getText().toString());

        Touch.tap(bob.mBinding.areaActionBar.headerLeftBackIv);
        await(() -> reloaded[0]);   // Bob's details, in from the server, reload the friends page's rows: a row touched meanwhile loses the touch
        afterDebounce();
        ContactDetailActivity carol = detailsOf(friends, "Carol");
        await(() -> carol.findViewById(R.id.ll_subset).isShown() && carol.findViewById(R.id.ll_subset).getWidth() > 0);   // drawn once she is read as a friend
        Touch.tap(carol.findViewById(R.id.ll_subset));
        SubsetManagerActivity subsets = Robolectric.buildActivity(SubsetManagerActivity.class, awaitStarted()).setup().get();
        // Waits until both subset rows are laid out before reading them.
        await(() -> subsets.mBinding.rv.getChildCount() == 2);
        java.util.List<String> ticked = new java.util.ArrayList<>();
        for (int i = 0; i < subsets.mBinding.rv.getChildCount(); i++) {
            View row = subsets.mBinding.rv.getChildAt(i);
            // Collects the names of rows whose tick is shown. For Carol, only the default "My
            // friends" may be ticked.
            if (row.findViewById(R.id.iv_selected).isShown()) ticked.add(((TextView) row.findViewById(R.id.et_name)).getText().toString());
        }
        assertEquals(java.util.List.of("My friends"), ticked);
    }

    /** Carol's request puts a small badge on Bob's Contacts tab, inside the tab beside its word (with no unread chat, the chats badge hidden). */
    @Test
    public void contactsBadgeBesideItsWord() throws Exception {
        Store.User bob = logInAs("bob");
        MainActivity main = startMain().get();
        declineNotifications(main);
        awaitTimed(() -> server.isOnline(bob.uid));
        AppLogin.as(server, "carol", "/biz/friend/addFriend", "{\"friendUserUid\":\"" + bob.uid + "\",\"friendAddType\":1}");
        // The tab badge is tv_contact_unread in the main layout, not the New Friends badge.
        TextView badge = main.findViewById(cn.obsarex.im.R.id.tv_contact_unread);
        await(badge::isShown);
        TextView tab = main.findViewById(R.id.rb_contact);
        android.graphics.Rect at = new android.graphics.Rect();
        android.graphics.Rect tabAt = new android.graphics.Rect();
        assertTrue(badge.getGlobalVisibleRect(at) && tab.getGlobalVisibleRect(tabAt));
        // The x where the tab's word ends is the tab's left edge on screen plus its left padding
        // (drawables included) plus the right of its first text line. For example, a left edge of
        // 0, padding of 20 and a line right of 60 put it at 80.
        float wordEnd = tabAt.left + tab.getTotalPaddingLeft() + tab.getLayout().getLineRight(0);
        float dp = main.getResources().getDisplayMetrics().density;
        // 24 dp converted with the display density; at density 2 the badge may be at most 48 px
        // wide and 48 px tall.
        assertTrue(at + " small", at.width() <= 24 * dp && at.height() <= 24 * dp);
        // The badge must start at or after the word's end and stay inside the tab's right edge.
        assertTrue(at + " in " + tabAt + " after the word's end " + wordEnd, at.left >= wordEnd && at.right <= tabAt.right);
    }

    /** The friends page's entry for group join requests is named as the screen it opens. */
    @Test
    public void joinRequestsEntryNamesItsScreen() throws Exception {
        logInAlice();
        MainActivity main = startMain().get();
        friendsPage(main);
        String requests = main.getString(R.string.group_notice_title);
        // The entry is found by the group_notice_title string, and the screen it opens must show
        // that same string.
        Touch.tapWord(main, requests);
        GroupApplyListActivity screen = Robolectric.buildActivity(GroupApplyListActivity.class, awaitStarted()).setup().get();
        assertTrue(Touch.word(screen, requests).isShown());
    }

    /** Bob's card shared from his details to the file assistant (its chat begun from this page): the server's pre-check lets it through and keeps the card for the file assistant. */
    @Test
    public void cardSharedToFileAssistant() throws Exception {
        logInAlice();
        MainActivity main = startMain().get();
        RecyclerView friends = friendsPage(main);
        Touch.tap(Touch.word(main, "File assistant"));
        com.obsarex.im.chat.activity.FileHelperChatActivity chat = Robolectric.buildActivity(com.obsarex.im.chat.activity.FileHelperChatActivity.class, awaitStarted()).setup().get();
        // A text is sent first, so the file assistant (contact 100002) is stored locally and
        // listed among recent chats, where the picker can offer it.
        chat.mBinding.chatBottomBar.getInput().setText("note to self");
        Touch.tap(chat.mBinding.chatBottomBar.findViewById(com.obsarex.im.chat.R.id.bottom_send_iv));
        await(() -> DbManager.getInstance().getContactManager().getContact("100002") != null);   // its chat listed among the recent ones
        Touch.tap(chat.mBinding.headerLeftBackIv);
        ContactDetailActivity details = detailsOf(friends, "Bob");
        Touch.tapWord(details, details.getString(R.string.contact_recommend));
        com.obsarex.im.chat.activity.ContactsSelectActivity picker = Robolectric.buildActivity(com.obsarex.im.chat.activity.ContactsSelectActivity.class, awaitStarted()).setup().get();
        // Waits for more than one row in the picker before tapping the file assistant by its word.
        await(() -> picker.mBinding.recList.getChildCount() > 1);
        Touch.tapWord(picker, "File assistant");
        Touch.tap(picker.findViewById(cn.obsarex.im.R.id.header_right_tv));
        Touch.tap(com.obsarex.im.chat.ChatTestBase.popup(picker, com.obsarex.im.chat.pop.RecommendFriendConfirmPopup.class).confirmButton);
        // The card is found among all messages the server stored. It must be addressed to 100002
        // and carry Bob's uid.
        await(() -> server.store().messages().stream().anyMatch(m -> m.chat.hasCardMessage()));
        server.Store.Message card = server.store().messages().stream().filter(m -> m.chat.hasCardMessage()).findFirst().orElse(null);
        assertNotNull("the card sent", card);
        assertEquals("100002", card.chat.getTo());
        assertEquals(server.store().userByName("bob").uid, card.chat.getCardMessage().getUserId());
    }

    /** Alice opens Bob's chat from his details, then the team's from the Groups page, neither with a message yet; Bob writes in each while it is open: back on the Messages tab, neither row nor the tab counts it unread. */
    @Test
    public void messageInChatOpenBeforeItsFirstCountsNoUnread() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        MainActivity main = startMain().get();
        ContactDetailActivity details = detailsOf(friendsPage(main), "Bob");
        Touch.tap(details.mBinding.btSendMessage);
        // A one-element array, so the loop can swap the open chat from Bob's one-to-one chat to
        // the group's.
        BaseChatActivity[] chat = {Robolectric.buildActivity(SingleChatActivity.class, awaitStarted()).setup().get()};
        // Two passes: first to Alice's uid as a single chat, then to group 20001 as a group chat.
        // Each message is stored and pushed while the matching chat is open.
        for (String to : new String[]{alice.uid, "20001"}) {
            IMChatMessage hi = IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(bob.uid).setNick(bob.nickname)
                    .setTo(to).setToUid(alice.uid).setSendTime(System.currentTimeMillis()).setCType(to.equals(alice.uid) ? ChatType.SingleChat : ChatType.GroupChat)
                    .setMType(IMChatMessage.MessageType.TextMessage).setTextMessage(com.owen.im.proto.message.TextMessage.newBuilder().setContent("hi")).build();
            server.store().addMessage(hi);
            server.sendTo(alice.uid, IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(hi).build());
            // The conversation key is Bob's uid for the single chat and the group id for the
            // group.
            String row = to.equals(alice.uid) ? bob.uid : to;
            // Waits until the open chat shows the one message and its conversation exists, then
            // leaves the chat.
            awaitTimed(() -> chat[0].chatAdapter.getData().size() == 1 && OIM.getInstance().getConversationManager().getConversation(row) != null);
            Touch.tap(chat[0].mBinding.headerLeftBackIv);
            // After the single chat only, the test backs out of Bob's details, opens Groups and
            // taps Team, so the second message arrives in an open group chat.
            if (row.equals(bob.uid)) {
                Touch.tap(details.mBinding.areaActionBar.headerLeftBackIv);
                afterDebounce();
                assertEquals(1, rowsShown(main, "Groups", ContactTabGroupFragment.class, R.id.rv_group));
                // the pager slides to the page as the screen draws its frames (a test's window draws none of itself)
                for (int frame = 0; frame < 2; frame++, afterDebounce()) {
                    View screen = main.getWindow().getDecorView();
                    // The decor view is drawn into an off-screen bitmap of the window's size.
                    screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
                }
                Touch.tapWord(main, "Team");
                chat[0] = Robolectric.buildActivity(GroupChatActivity.class, awaitStarted()).setup().get();
            }
        }
        afterDebounce();
        Touch.tap(main.findViewById(cn.obsarex.im.R.id.rb_msg));
        // The first fragment in main.fragments is the Messages tab's conversation list.
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        RecyclerView rv = list.binding.fragmentConversationRv;
        awaitTimed(() -> rowView(list, rv, bob.uid) != null && rowView(list, rv, "20001") != null);
        // Neither row nor the Messages tab may show an unread count, because each message arrived
        // while its chat was open.
        assertFalse("Bob's row counts none", rowView(list, rv, bob.uid).findViewById(cn.obsarex.im.R.id.tv_unread).isShown());
        assertFalse("nor the team's", rowView(list, rv, "20001").findViewById(cn.obsarex.im.R.id.tv_unread).isShown());
        assertFalse("nor the Messages tab", main.findViewById(cn.obsarex.im.R.id.tv_msg_unread).isShown());
    }

    /** Alice's friends page (the Contacts tab), both friends listed. */
    private RecyclerView friendsPage(MainActivity main) throws Exception {
        declineNotifications(main);
        afterDebounce();
        Touch.tap(main.findViewById(R.id.rb_contact));
        // Assumes the logged-in user has exactly two friends; any other count fails here.
        assertEquals(2, friendsShown(main, 2));
        return main.findViewById(R.id.rv_friend);
    }

    /** A friend's details, opened from his row on the friends page. */
    private ContactDetailActivity detailsOf(RecyclerView friends, String name) throws Exception {
        // The name must be among the rows on screen, since the row is picked by its index in the
        // shown names.
        Touch.tap(friends.getChildAt(shown(friends, R.id.item_contact_name_tv).indexOf(name)));
        return Robolectric.buildActivity(ContactDetailActivity.class, awaitStarted()).setup().get();
    }
}
