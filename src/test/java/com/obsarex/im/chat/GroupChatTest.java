package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obsarex.base.Touch;
import com.obsarex.im.AppLogin;
import com.obsarex.im.chat.activity.GroupChatActivity;
import com.obsarex.im.chat.activity.GroupNoticeListActivity;
import com.obsarex.im.chat.fragment.EmojiFragment;
import com.obsarex.im.chat.pop.GroupAvatarMenuPopupView;
import com.obsarex.im.chat.pop.MessageAtPickerPopup;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.view.ChatBottomBar;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.owen.im.OIM;
import com.owen.im.proto.message.AtInfo;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import server.Store;
import server.routes.FRoutes;
import server.routes.GRoutes;

/** G2: group chat: a text is sent; an @mention picked from the at-picker reaches the server; mute state; receiving. G9: emoji panel. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends ChatTestBase {

    private GroupChatActivity openTeam() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("chatId", "20001").putExtra("chatName", "Team").putExtra("chatAvatar", "");
        GroupChatActivity activity = open(GroupChatActivity.class, intent);
        await(() -> activity.groupEntity != null);
        return activity;
    }

    private static void send(GroupChatActivity activity) {
        Touch.tap(activity.mBinding.chatBottomBar.findViewById(R.id.bottom_send_iv));
    }

    /** The group opened from the conversation list (MainActivity's first tab), as after the app's start; a text sent there reaches the server. */
    @Test
    public void sendText() throws Exception {
        // Bob wrote in the group while Alice was away: the server hands it over at her login, and the group shows in her list
        Store.User bob = server.store().userByName("bob");
        IMChatMessage hello = IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(bob.uid)
                .setNick(bob.nickname).setTo("20001").setToUid(user.uid).setSendTime(System.currentTimeMillis())
                .setCType(ChatType.GroupChat).setMType(IMChatMessage.MessageType.TextMessage)
                .setTextMessage(TextMessage.newBuilder().setContent("hello all")).build();
        server.store().addMessage(hello);
        server.store().addUndelivered(user.uid, hello.getSMsgId(), IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(hello).build());
        com.obsarex.im.AppLogin.bootInfo(server);   // the boot info SplashActivity leaves: the stand-in's URL and IM node
        connect();

        com.obsarex.im.activity.MainActivity main = open(com.obsarex.im.activity.MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.obsarex.im.activity.MainActivity.class));
        com.obsarex.im.fragment.ConversationFragment list = (com.obsarex.im.fragment.ConversationFragment) main.fragments.get(0);
        await(() -> position(list, "20001") >= 0);
        androidx.recyclerview.widget.RecyclerView rv = list.binding.fragmentConversationRv;
        // a new install asks to allow notifications over the main screen: the user answers it first
        com.obsarex.base.Touch.tap(popup(main, com.obsarex.base.view.custom.CustomRightPrimaryPopup.class).findViewById(com.obsarex.base.R.id.tv_cancel));
        com.obsarex.base.Touch.tap(row(rv, position(list, "20001") + list.mAdapter.getHeaderLayoutCount()).findViewById(R.id.area_content));
        GroupChatActivity activity = open(GroupChatActivity.class, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        await(() -> activity.groupEntity != null && activity.chatAdapter.getItemCount() == 1);
        assertEquals(user.uid, activity.userUid);   // the id it looks its own member record up by (getGroupActivityPoint)

        activity.mBinding.chatBottomBar.getInput().setText("Hi team");
        send(activity);
        await(() -> server.store().messages().size() == 2);
        IMChatMessage sent = server.store().messages().get(1).chat;
        assertEquals("20001", sent.getTo());
        assertEquals("Hi team", sent.getTextMessage().getContent());
        await(() -> activity.chatAdapter.getItemCount() == 2 && sent.getSMsgId().equals(activity.chatAdapter.getData().get(1).getsMsgId()));
        assertEquals(sent.getSMsgId(), activity.chatAdapter.getData().get(1).getsMsgId());
    }

    /** The list position of the conversation with that id, or -1. */
    private static int position(com.obsarex.im.fragment.ConversationFragment list, String id) {
        for (int i = 0; i < list.mDatas.size(); i++) {
            if (id.equals(list.mDatas.get(i).getConversationInfo().getConversation().getConversationId())) return i;
        }
        return -1;
    }

    @Test
    public void mentionFromAtPicker() throws Exception {
        connect();
        GroupChatActivity activity = openTeam();
        activity.mBinding.chatBottomBar.getInput().getText().append("@");
        await(() -> activity.atPickerPopup != null && activity.atPickerPopup.adapter != null && activity.atPickerPopup.adapter.getItemCount() > 1);
        MessageAtPickerPopup picker = activity.atPickerPopup;
        Store.User bob = server.store().userByName("bob");
        for (int i = 0; i < picker.adapter.getItemCount(); i++) {
            if (bob.uid.equals(picker.adapter.getData().get(i).userUid)) {
                Touch.tap(row(picker.recyclerView, i));
            }
        }
        activity.mBinding.chatBottomBar.getInput().getText().append("lunch?");
        int before = server.store().messages().size();
        send(activity);
        await(() -> server.store().messages().size() > before);
        IMChatMessage sent = server.store().messages().get(before).chat;
        assertEquals(IMChatMessage.MessageType.AtMessage, sent.getMType());
        AtInfo at = sent.getAtMessage().getAtInfo(0);
        assertEquals(bob.uid, at.getUId());
        assertEquals("@Bob lunch?", sent.getAtMessage().getContent());
    }

    /** In a private group a plain member gets no at-picker. */
    @Test
    public void noAtPickerInPrivateGroup() throws Exception {
        logInAs("bob");
        GRoutes.flags(server.store(), "20001").put("privateChat", 1);   // the owner's switch (setPrivateChat)
        GroupChatActivity activity = openTeam();
        activity.mBinding.chatBottomBar.getInput().getText().append("@");
        await(() -> activity.atPickerPopup != null);
        assertNull(activity.atPickerPopup);
    }

    /** What the server does with a text Bob sends into the group: keeps it and relays it to Alice (online). */
    private MessageModel receiveFromBob(GroupChatActivity activity, String text) throws Exception {
        return receive(activity, "bob", text);
    }

    /** A member's text into the group, kept and relayed to the user logged in (online); its row in the chat. */
    private MessageModel receive(GroupChatActivity activity, String from, String text) throws Exception {
        Store.User sender = server.store().userByName(from);
        IMChatMessage chat = IMChatMessage.newBuilder().setMType(IMChatMessage.MessageType.TextMessage)
                .setTextMessage(TextMessage.newBuilder().setContent(text)).setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(sender.uid)
                .setNick(sender.nickname).setTo("20001").setToUid(user.uid).setSendTime(System.currentTimeMillis())
                .setCType(ChatType.GroupChat).build();
        server.store().addMessage(chat);
        server.sendTo(user.uid, IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(chat).build());
        java.util.function.Supplier<MessageModel> row = () -> activity.chatAdapter.getData().stream().filter(m -> chat.getSMsgId().equals(m.getsMsgId())).findFirst().orElse(null);
        await(() -> row.get() != null);
        assertEquals(chat.getSMsgId(), row.get().getsMsgId());
        return row.get();
    }

    /** Bob's message reaches Alice's open group chat, and is there again when she opens the chat later. */
    @Test
    public void receivesMemberMessage() throws Exception {
        connect();
        GroupChatActivity activity = openTeam();
        MessageModel hello = receiveFromBob(activity, "hello all");
        assertEquals("hello all", ((MsgTextContent) hello.getMessageTypeBaseModel()).getContent());
        close(activity);
        GroupChatActivity again = openTeam();
        await(() -> again.chatAdapter.getItemCount() == 1);
        assertEquals(hello.getsMsgId(), again.chatAdapter.getData().get(0).getsMsgId());
    }

    /** The owner invites Carol from the group's settings (Done off until she is picked): the chat open below takes her back (no second chat screen) and goes on showing new messages. */
    @Test
    public void inviteReturnsToOpenChat() throws Exception {
        String carol = server.store().userByName("carol").uid;
        server.store().group("20001").members.remove(carol);
        com.obsarex.imsdk.contact.ContactInitializer.startFriendSync(user.uid);   // the contacts the app syncs after its login
        await(() -> com.obsarex.jimsdk.db.DbManager.getInstance().getContactManager().getContact(carol) != null
                && !com.obsarex.jimsdk.db.DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());
        GroupChatActivity chat = openTeam();
        Touch.tap(chat.mBinding.ivChatSetting);   // the chat's settings, from its header
        com.obsarex.im.chat.activity.GroupChatSettingActivity settings = open(com.obsarex.im.chat.activity.GroupChatSettingActivity.class,
                org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity());
        await(() -> settings.groupEntity != null);
        com.obsarex.base.Touch.scrollTo(settings.mBinding.groupInfoLayout.itemOperateAdd);
        com.obsarex.base.Touch.tap(settings.mBinding.groupInfoLayout.itemOperateAdd);
        com.obsarex.imsdk.contact.activity.ContactInviteNewActivity picker = open(com.obsarex.imsdk.contact.activity.ContactInviteNewActivity.class,
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView rows = picker.findViewById(com.obsarex.imsdk.R.id.rec_list);
        await(() -> friends(rows) != null);
        TextView done = picker.findViewById(com.obsarex.imsdk.R.id.header_right_tv);
        assertFalse("the members are not picked: Done is off", done.isEnabled());
        com.obsarex.base.Touch.tap(friends(rows).findViewById(com.obsarex.imsdk.R.id.iv_select));
        assertEquals("Done(1)", done.getText().toString());   // Carol
        com.obsarex.base.Touch.tap(done);
        await(() -> org.robolectric.Shadows.shadowOf(picker).peekNextStartedActivity() != null);
        assertTrue("the open chat takes it", handedToOpen(controller(chat), org.robolectric.Shadows.shadowOf(picker).getNextStartedActivity()));
        close(picker);   // the screens over the chat close
        close(settings);
        receiveFromBob(chat, "welcome Carol");   // and goes on showing what comes in
    }

    /** The contacts picker's row of the subset of my friends. */
    static View friends(androidx.recyclerview.widget.RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(com.obsarex.imsdk.R.id.tv_title);
            if (title != null && title.getText().toString().startsWith("My friends")) return rows.getChildAt(i);
        }
        return null;
    }

    /** Bob recalls his message: the server's recall notice takes it out of Alice's open chat, and the notice's row names him. */
    @Test
    public void memberRecallLeavesOpenChat() throws Exception {
        connect();
        GroupChatActivity activity = openTeam();
        String sMsgId = receiveFromBob(activity, "oops").getsMsgId();
        AppLogin.as(server, "bob", "/biz/message/messageRecall", "{\"sMsgId\":\"" + sMsgId + "\"}");
        await(() -> activity.chatAdapter.getData().stream().noneMatch(m -> sMsgId.equals(m.getsMsgId())));
        assertTrue(activity.chatAdapter.getData().stream().noneMatch(m -> sMsgId.equals(m.getsMsgId())));
        await(() -> activity.chatAdapter.getItemCount() == 1);   // the recall notice's row
        assertEquals("Bob recalled a message", ((TextView) row(activity, 0).findViewById(R.id.textView)).getText().toString());
    }

    /** Bob publishes a pinned notice: the notice message the server sends into the group shows its text in Alice's open chat. */
    @Test
    public void noticeMessageShowsText() throws Exception {
        connect();
        GroupChatActivity activity = openTeam();
        AppLogin.as(server, "bob", "/biz/group/createGroupNotice",
                "{\"groupId\":\"20001\",\"noticeContent\":\"Meeting at 9\",\"isTop\":1,\"isSendMsg\":1}");   // Bob pins a new notice
        assertEquals("Meeting at 9", ((com.obsarex.im.chat.viewholder.MessageGroupNoticeHolder) activity.mBinding.rvMsgData
                .getChildViewHolder(row(activity, 0))).contentView.getText().toString());
    }

    /** The group has a notice: its chat shows it in the notice area, which opens the group's notices by a tap on its text. */
    @Test
    public void noticeAreaOpensNotices() throws Exception {
        AppLogin.as(server, "bob", "/biz/group/createGroupNotice",
                "{\"groupId\":\"20001\",\"noticeContent\":\"Meeting at 9\",\"isTop\":1,\"isSendMsg\":0}");
        GroupChatActivity activity = openTeam();
        await(() -> activity.mBinding.areaGroupNotice.getVisibility() == View.VISIBLE);
        com.obsarex.base.Touch.tap(com.obsarex.base.Touch.word(activity, "Meeting at 9"));
        assertEquals(GroupNoticeListActivity.class.getName(), org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The owner long-presses the sender's avatar on the chat's first row, picks an entry of the member menu and confirms its dialog. */
    private static void memberMenu(GroupChatActivity activity, int entry) throws InterruptedException {
        Touch.longPress(row(activity, 0).findViewById(R.id.item_message_text_avatar));
        GroupAvatarMenuPopupView menu = popup(activity, GroupAvatarMenuPopupView.class);   // "@Bob", "forbidden forever", "clear"
        Touch.tap(row(menu.recyclerView, entry));
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(com.obsarex.base.R.id.tv_confirm));
    }

    /** The owner mutes Bob for good from his avatar's menu; Bob then finds the chat muted for him. */
    @Test
    public void ownerMutesMemberFromMenu() throws Exception {
        connect();
        GroupChatActivity activity = openTeam();
        MessageModel hello = receiveFromBob(activity, "hello all");
        memberMenu(activity, 1);
        Map<String, Long> muted = server.store().data("F.forbid.20001", HashMap::new);
        await(() -> muted.containsKey(hello.getSenderId()));
        assertEquals(Long.valueOf(-1), muted.get(hello.getSenderId()));
        logInAs("bob");
        assertMutedAs(activity.getString(R.string.chat_group_estoppel_single_forever));
    }

    @Test
    public void ownerClearsMemberMessagesFromMenu() throws Exception {
        connect();
        GroupChatActivity activity = openTeam();
        MessageModel spam = receiveFromBob(activity, "spam");
        memberMenu(activity, 2);
        await(() -> activity.chatAdapter.getItemCount() == 0);
        assertEquals(0, activity.chatAdapter.getItemCount());
        assertNull(server.store().messageBySMsgId(spam.getsMsgId()));
    }

    /** Bob logged in, the group chat open; its switch for server notices never set (on, as in a new group). */
    private GroupChatActivity bobOpensTeamWithNotices() throws Exception {
        logInAs("bob");
        return openTeam();
    }

    /** Bob has the group open when the owner mutes him for good: the server's notice makes his bar show it at once. */
    @Test
    public void memberMutedWhileChatOpen() throws Exception {
        GroupChatActivity activity = bobOpensTeamWithNotices();
        ChatBottomBar bar = activity.mBinding.chatBottomBar;
        await(() -> activity.chatAdapter != null);
        AppLogin.as(server, "alice", "/biz/group/saveMemberForbid",
                "{\"groupId\":\"20001\",\"type\":1,\"forbidTime\":-1,\"memberUids\":[\"" + user.uid + "\"]}");
        await(() -> bar.privateChatTv.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.chat_group_estoppel_single_forever), bar.privateChatTv.getText().toString());
    }

    /** The at-picker of the open chat: the uids it lists, from the group's members as the app keeps them. */
    private static java.util.List<String> atPicker(GroupChatActivity activity) throws Exception {
        activity.atPickerPopup = null;
        activity.mBinding.chatBottomBar.getInput().getText().append("@");
        await(() -> activity.atPickerPopup != null && activity.atPickerPopup.adapter != null);
        java.util.List<String> uids = new java.util.ArrayList<>();
        for (MessageAtPickerPopup.AtPickerVO vo : activity.atPickerPopup.adapter.getData()) uids.add(vo.userUid);
        Touch.tap(activity.atPickerPopup.closeButton);
        activity.mBinding.chatBottomBar.getInput().setText("");
        return uids;
    }

    /** C5: what other members do reaches Alice's open chat through the server's pushes: Bob renames the group, Carol leaves, Bob brings her back. */
    @Test
    public void memberChangesReachOpenChat() throws Exception {
        connect();
        GroupChatActivity activity = openTeam();
        TextView title = activity.mBinding.tvNickname;
        String carol = server.store().userByName("carol").uid;
        AppLogin.as(server, "bob", "/biz/group/groupName", "{\"groupId\":\"20001\",\"groupName\":\"Lunch club\"}");
        await(() -> title.getText().toString().equals("Lunch club(3)"));
        assertEquals("Lunch club(3)", title.getText().toString());
        AppLogin.as(server, "carol", "/biz/group/quitGroup", "{\"groupId\":\"20001\"}");
        await(() -> title.getText().toString().equals("Lunch club(2)"));
        assertFalse(atPicker(activity).contains(carol));
        assertNull("gone from the local member table", OIM.getInstance().getGroupMemberManager().getMember("20001", carol).getUserUid());
        AppLogin.as(server, "bob", "/biz/group/invitePerson", "{\"groupId\":\"20001\",\"members\":[{\"userUid\":\"" + carol + "\"}]}");
        await(() -> title.getText().toString().equals("Lunch club(3)"));
        assertTrue(atPicker(activity).contains(carol));
    }

    /**
     * The owner's rename, invite and mute show as tip rows with their text in Bob's open group chat (a member's quit shows
     * none); so does her removal of a member.
     */
    @Test
    public void systemTipsShowText() throws Exception {
        GroupChatActivity activity = bobOpensTeamWithNotices();
        AppLogin.as(server, "alice", "/biz/group/groupName", "{\"groupId\":\"20001\",\"groupName\":\"Lunch club\"}");
        String carol = server.store().userByName("carol").uid;
        AppLogin.as(server, "carol", "/biz/group/quitGroup", "{\"groupId\":\"20001\"}");
        AppLogin.as(server, "alice", "/biz/group/invitePerson", "{\"groupId\":\"20001\",\"members\":[{\"userUid\":\"" + carol + "\"}]}");
        AppLogin.as(server, "alice", "/biz/group/saveMemberForbid",
                "{\"groupId\":\"20001\",\"type\":1,\"forbidTime\":-1,\"memberUids\":[\"" + user.uid + "\"]}");
        AppLogin.as(server, "alice", "/biz/group/kickOutPerson", "{\"groupId\":\"20001\",\"memberUids\":[\"" + carol + "\"]}");
        await(() -> activity.chatAdapter.getItemCount() == 4);
        java.util.List<String> tips = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tips.add(((TextView) row(activity, i).findViewById(R.id.textView)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("Alice renamed the group to \"Lunch club\"", "Alice invited Carol to the group", "Alice muted you",
                "Alice removed Carol from the group"), tips);
    }

    /** The open chat's rows as text (a tip row's text, as MessageSystemHandler shows it). */
    private static java.util.List<String> rows(GroupChatActivity activity) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (MessageModel m : activity.chatAdapter.getData()) rows.add(com.obsarex.im.chat.utils.MessageExtUtils.getSystemText(m, true, false));
        return rows;
    }

    /** A request of the owner's app (Alice's) to the server. */
    private void owner(String path, String json) throws Exception {
        AppLogin.as(server, "alice", path, json);
    }

    /**
     * What the owner changes in group management reaches Bob's open chat through the server's pushes: the group as
     * his app keeps it (which his screens read), the members' roles, the mute bar and the tips.
     */
    @Test
    public void managementChangesReachMemberChat() throws Exception {
        logInAs("bob");
        GroupChatActivity activity = openTeam();
        String carol = server.store().userByName("carol").uid;
        java.util.function.Supplier<com.owen.im.internal.connect.db.model.GroupEntity> kept = () -> OIM.getInstance().getGroupInfoManager().getGroupInfo("20001");
        owner("/biz/group/setCloseServerMsgNotify", "{\"chatId\":\"20001\",\"status\":1}");   // server notices on: the tips below are kept
        await(() -> kept.get().isMessageInform() && kept.get().isGroupInformStatus());
        assertTrue(kept.get().isMessageInform());
        owner("/biz/groupMember/setOrRemoveManager", "{\"groupId\":\"20001\",\"type\":1,\"memberUids\":[\"" + carol + "\"]}");
        owner("/biz/group/setJoinVerify", "{\"chatId\":\"20001\",\"needVerify\":true}");
        await(() -> kept.get().isNeedVerify() && rows(activity).size() == 2);   // the group read again at these two
        owner("/biz/group/saveGroupForbid", "{\"chatId\":\"20001\",\"status\":1}");
        owner("/biz/group/modifyGroupAvatar", "{\"groupId\":\"20001\",\"groupAvatar\":\"" + server.baseUrl() + "/team.png\"}");
        owner("/biz/group/isShowHistory", "{\"groupId\":\"20001\",\"status\":1}");
        owner("/biz/group/setPrivateChat", "{\"chatId\":\"20001\",\"status\":1}");
        owner("/biz/group/setCloseCall", "{\"chatId\":\"20001\",\"status\":1}");
        TextView bar = activity.mBinding.chatBottomBar.privateChatTv;
        await(() -> rows(activity).size() == 5 && kept.get().isNetCall() && bar.getText().length() > 0);
        assertEquals(java.util.Arrays.asList("Alice made Carol admin", "Alice turned join verification on", "Alice muted all members",
                "Alice changed the group avatar", "Alice let new members see the chat history"), rows(activity));
        assertEquals(activity.getString(R.string.chat_group_estoppel), bar.getText().toString());
        assertEquals(server.baseUrl() + "/team.png", kept.get().getGroupAvatar());
        assertTrue(kept.get().isAllForbid());
        assertEquals(1, kept.get().getIsShowHistory());
        assertTrue(kept.get().isPrivateChat());
        assertTrue(kept.get().isNetCall());
        assertEquals(1, OIM.getInstance().getGroupMemberManager().getMember("20001", carol).getRole());

        owner("/biz/group/transferGroupKing", "{\"groupId\":\"20001\",\"newOwnerUid\":\"" + carol + "\"}");
        await(() -> rows(activity).size() == 6);
        assertEquals(6, rows(activity).size());   // the rows before stay
        assertEquals("Alice made Carol the group owner", rows(activity).get(5));
        assertEquals(2, OIM.getInstance().getGroupMemberManager().getMember("20001", carol).getRole());
        assertEquals(0, OIM.getInstance().getGroupMemberManager().getMember("20001", server.store().userByName("alice").uid).getRole());
    }

    /** Bob pulled up older history of the open group chat; the owner's making Carol admin keeps every row loaded, with her new role. */
    @Test
    public void rolePushKeepsLoadedHistory() throws Exception {
        logInAs("bob");
        String carol = server.store().userByName("carol").uid;
        long t = System.currentTimeMillis() - 3_600_000;
        for (int i = 0; i < 25; i++) {
            server.store().addMessage(IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(carol).setTo("20001")
                    .setCType(ChatType.GroupChat).setSendTime(t + i * 1000L).setMType(IMChatMessage.MessageType.TextMessage)
                    .setTextMessage(TextMessage.newBuilder().setContent("line " + i)).build());
        }
        GroupChatActivity activity = openTeam();
        await(() -> activity.chatAdapter.getItemCount() == 16);   // the newest page
        pullUp(activity);
        await(() -> activity.chatAdapter.getItemCount() == 25 && activity.mBinding.srlMsg.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        owner("/biz/groupMember/setOrRemoveManager", "{\"groupId\":\"20001\",\"type\":1,\"memberUids\":[\"" + carol + "\"]}");
        await(() -> activity.chatAdapter.getItemCount() == 26 && activity.chatAdapter.getData().get(0).getGroupMemberRole() == 1);
        assertEquals(26, activity.chatAdapter.getItemCount());   // the 25 lines and the tip
        assertEquals(1, activity.chatAdapter.getData().get(0).getGroupMemberRole());   // the oldest line read again: Carol is admin
    }

    /** Bob's app keeps the group but has not read its members yet when Alice makes him admin: it keeps his role, and the chat opened then shows the tip. */
    @Test
    public void madeAdminBeforeMembersRead() throws Exception {
        logInAs("bob");
        GRoutes.flags(server.store(), "20001").put("closeServerMsgNotify", 1);   // server notices on
        OIM.getInstance().getGroupInfoManager().fetchGroupInfo("20001", null);   // the group as the app keeps it when it shows it
        await(() -> OIM.getInstance().getGroupInfoManager().getGroupInfo("20001") != null);
        owner("/biz/groupMember/setOrRemoveManager", "{\"groupId\":\"20001\",\"type\":1,\"memberUids\":[\"" + user.uid + "\"]}");
        await(() -> OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").getUserGroupRole() == 1);
        assertEquals(1, OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").getUserGroupRole());
        GroupChatActivity activity = openTeam();
        await(() -> rows(activity).size() == 1);
        assertEquals(java.util.Collections.singletonList("Alice made Bob admin"), rows(activity));
    }

    /** The owner edits and deletes the notice, pins Carol's message, sets the scheduled deletion and clears Carol's messages: Bob's open chat follows. */
    @Test
    public void ownerEditsReachMemberChat() throws Exception {
        GroupChatActivity activity = bobOpensTeamWithNotices();
        MessageModel hello = receive(activity, "carol", "hello all");
        owner("/biz/group/createGroupNotice", "{\"groupId\":\"20001\",\"noticeContent\":\"Meeting at 9\",\"isTop\":0}");
        String noticeId = (String) GRoutes.notices(server.store(), "20001").get(0).get("noticeId");
        owner("/biz/group/updateGroupNotice", "{\"groupId\":\"20001\",\"noticeId\":\"" + noticeId + "\",\"noticeContent\":\"Meeting at 10\"}");
        await(() -> activity.groupEntity.getGroupNotice() != null);
        assertEquals("Meeting at 10", OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").getGroupNotice().getContent());
        owner("/biz/group/delGroupNotice", "{\"groupId\":\"20001\",\"noticeId\":\"" + noticeId + "\"}");
        await(() -> activity.groupEntity.getGroupNotice() == null);
        assertNull(OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").getGroupNotice());
        owner("/biz/group/setMsgTop", "{\"groupId\":\"20001\",\"smsgId\":\"" + hello.getsMsgId() + "\",\"msgStatus\":1}");   // for all
        await(() -> activity.msgTopAdapter.getData().size() == 1);
        assertEquals(hello.getsMsgId(), activity.msgTopAdapter.getData().get(0).getMessageModel().getsMsgId());
        owner("/biz/schedule/setDeletion", "{\"peerUid\":\"20001\",\"dialogType\":1,\"freq\":7}");
        owner("/biz/group/deleteGroupMemberHistory", "{\"groupId\":\"20001\",\"targetUidList\":[\"" + hello.getSenderId() + "\"]}");
        java.util.List<String> tips = java.util.Arrays.asList("Alice updated the group notice", "Alice deleted the group notice",
                "Alice set messages to be deleted after 7 days");   // and Carol's message gone
        await(() -> rows(activity).equals(tips));
        assertEquals(tips, rows(activity));
    }

    /** C5: the owner removes Bob while he has the group open: his chat closes; she takes him back and dissolves the group: his app drops it. */
    @Test
    public void removedChatClosesDissolvedGroupDropped() throws Exception {
        logInAs("bob");
        GroupChatActivity activity = openTeam();
        AppLogin.as(server, "alice", "/biz/group/kickOutPerson", "{\"groupId\":\"20001\",\"memberUids\":[\"" + user.uid + "\"]}");
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        close(activity);   // finished: the system destroys it
        AppLogin.as(server, "alice", "/biz/group/invitePerson", "{\"groupId\":\"20001\",\"members\":[{\"userUid\":\"" + user.uid + "\"}]}");
        // back in: his app has made the chat again (from the group's details it asks the server for)
        await(() -> OIM.getInstance().getConversationManager().getConversation("20001") != null);
        AppLogin.as(server, "alice", "/biz/group/dissolutionGroup", "{\"groupId\":\"20001\"}");
        await(() -> OIM.getInstance().getGroupInfoManager().getGroupInfo("20001") == null);
        assertNull(OIM.getInstance().getGroupInfoManager().getGroupInfo("20001"));
        await(() -> OIM.getInstance().getConversationManager().getConversation("20001") == null);
        assertNull("not stored: the list at the next start loads none", OIM.getInstance().getConversationManager().getConversation("20001"));
    }

    /** C5: the owner removes Carol: Bob's app drops her from its member table, which its member lists read. */
    @Test
    public void kickedMemberLeavesMemberTable() throws Exception {
        logInAs("bob");
        openTeam();
        String carol = server.store().userByName("carol").uid;
        await(() -> OIM.getInstance().getGroupMemberManager().getMember("20001", carol).getUserUid() != null);
        AppLogin.as(server, "alice", "/biz/group/kickOutPerson", "{\"groupId\":\"20001\",\"memberUids\":[\"" + carol + "\"]}");
        await(() -> OIM.getInstance().getGroupMemberManager().getMember("20001", carol).getUserUid() == null);
        assertNull(OIM.getInstance().getGroupMemberManager().getMember("20001", carol).getUserUid());
    }

    /** The group Bob made last with these members. */
    private String bobMakes(String members) throws Exception {
        int before = server.store().groupsOf(server.store().userByName("bob").uid).size();
        AppLogin.as(server, "bob", "/biz/group/createGroup", "{\"nickname\":\"Bob\",\"members\":[" + members + "]}");
        java.util.List<Store.Group> groups = server.store().groupsOf(server.store().userByName("bob").uid);
        assertEquals(before + 1, groups.size());
        return groups.get(groups.size() - 1).gid;
    }

    /** C5: a group Bob makes with Alice, and one he later invites her to: her app keeps each with its conversation, as the server's pushes tell. */
    @Test
    public void groupsOfOthersAreKept() throws Exception {
        connect();
        String made = bobMakes("{\"userUid\":\"" + user.uid + "\",\"nickname\":\"Alice\"}");
        await(() -> OIM.getInstance().getConversationManager().getConversation(made) != null);
        assertEquals("Bob,Alice", OIM.getInstance().getGroupInfoManager().getGroupInfo(made).getGroupName());
        assertEquals("Bob,Alice", OIM.getInstance().getConversationManager().getConversation(made).getUserName());
        String carol = server.store().userByName("carol").uid;
        String joined = bobMakes("{\"userUid\":\"" + carol + "\",\"nickname\":\"Carol\"}");
        AppLogin.as(server, "bob", "/biz/group/invitePerson", "{\"groupId\":\"" + joined + "\",\"members\":[{\"userUid\":\"" + user.uid + "\"}]}");
        await(() -> OIM.getInstance().getConversationManager().getConversation(joined) != null);
        assertEquals("Bob,Carol", OIM.getInstance().getConversationManager().getConversation(joined).getUserName());
    }

    /** Opens the group as Bob (a plain member) and checks that the bar shows the mute text and no input or send button. */
    private void assertMutedAs(String text) throws Exception {
        GroupChatActivity activity = openTeam();
        ChatBottomBar bar = activity.mBinding.chatBottomBar;
        await(() -> bar.privateChatTv.getVisibility() == View.VISIBLE);
        assertEquals(text, bar.privateChatTv.getText().toString());
        assertFalse(bar.findViewById(R.id.bottom_send_iv).isShown());
        assertFalse(bar.getInput().isShown());
    }

    @Test
    public void groupMutedForAll() throws Exception {
        logInAs("bob");
        GRoutes.flags(server.store(), "20001").put("groupForbid", 1);   // the owner's switch (saveGroupForbid)
        assertMutedAs(RuntimeEnvironment.getApplication().getString(R.string.chat_group_estoppel));
    }

    /** A group-wide mute holds plain members only: the owner keeps the input. */
    @Test
    public void ownerNotMutedByAll() throws Exception {
        GRoutes.flags(server.store(), "20001").put("groupForbid", 1);
        GroupChatActivity activity = openTeam();
        await(() -> OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").isAllForbid());
        assertTrue(activity.mBinding.chatBottomBar.getInput().isShown());
    }

    /** The text sent as the user sends it in the chat opened anew, after the change (his app not told); the status its row comes to (2 sent, 3 failed). */
    private int sent(Runnable change, String text, int status) throws Exception {
        GroupChatActivity activity = openTeam();
        settle(() -> false);   // the chat's reads of the group and its mutes done (and 2 s on: the app lets a group message follow one after that)
        change.run();
        activity.mBinding.chatBottomBar.getInput().setText(text);
        send(activity);
        java.util.function.Supplier<MessageModel> row = () -> activity.chatAdapter.getData().stream()
                .filter(m -> text.equals(MessageExtUtils.getSystemText(m, true, false))).findFirst().orElse(null);
        await(() -> row.get() != null && row.get().getMsgStatus() == status);
        int shown = row.get().getMsgStatus();
        if (status == 3) {   // and the chat says why
            await(() -> rows(activity).contains(activity.getString(R.string.chat_system_group_muted_already)));
            assertTrue(rows(activity).contains(activity.getString(R.string.chat_system_group_muted_already)));
        }
        close(activity);
        return shown;
    }

    /** The server refuses Bob's text while he is muted, by his own mute or all muted, though his open chat was not told yet; an admin posts while all are muted. */
    @Test
    public void mutedMemberRefused() throws Exception {
        logInAs("bob");
        Map<String, Long> muted = server.store().data("F.forbid.20001", HashMap::new);
        assertEquals(3, sent(() -> muted.put(user.uid, -1L), "Can I still post?", 3));
        muted.clear();
        assertEquals(3, sent(() -> GRoutes.flags(server.store(), "20001").put("groupForbid", 1), "And now?", 3));
        assertTrue(server.store().messages().isEmpty());
        FRoutes.managers(server.store(), "20001").add(user.uid);   // made admin
        assertEquals(2, sent(() -> { }, "Admins may", 2));
        assertEquals("Admins may", server.store().messages().get(0).chat.getTextMessage().getContent());
    }

    @Test
    public void memberMutedTwoMinutes() throws Exception {
        logInAs("bob");
        server.store().<Map<String, Long>>data("F.forbid.20001", HashMap::new).put(user.uid, System.currentTimeMillis() + 120_000);
        GroupChatActivity activity = openTeam();
        TextView bar = activity.mBinding.chatBottomBar.privateChatTv;
        String muted = activity.getString(R.string.chat_group_estoppel_singling);
        // the countdown ticks in (a later forbid check may show the bare text for a moment)
        String[] seen = {""};
        await(() -> (seen[0] = bar.getText().toString()).matches(muted + " 0[12]:[0-5][0-9]"));
        assertTrue(seen[0], seen[0].matches(muted + " 0[12]:[0-5][0-9]"));
        close(activity);   // stops the countdown
    }

    /** G9: the emoji panel opens from the bar and a picked emoji goes into the input. */
    @Test
    public void emojiPanelFillsInput() throws Exception {
        GroupChatActivity activity = openTeam();
        ChatBottomBar bar = activity.mBinding.chatBottomBar;
        Touch.tap(bar.findViewById(R.id.bottom_emoji_iv));
        await(() -> bar.emojiFragmentAdapter.emojiFragment != null && bar.emojiFragmentAdapter.emojiFragment.emojiAdapter != null);
        EmojiFragment page = bar.emojiFragmentAdapter.emojiFragment;
        int first = 9;   // after the recent title, the 7 recent cells and the all-emoticons title
        // dragged up until it tops the list (the panel's lower part lies below the screen's end)
        ((androidx.recyclerview.widget.LinearLayoutManager) page.binding.rvContent.getLayoutManager()).scrollToPositionWithOffset(first, 0);
        Touch.tap(row(page.binding.rvContent, first));
        assertEquals(EmojiInputFilter.emojiTexts[0], bar.getInput().getText().toString());
    }

    /**
     * G9: a package added in the sticker mall is a page of the emoji panel; a sticker tapped there is sent. Its message's
     * "add to stickers" menu entry collects it: the server keeps it and the panel's collection page shows it.
     */
    @Test
    public void stickerFromPanelPackage() throws Exception {
        Map<String, Object> sticker = new java.util.LinkedHashMap<>();
        sticker.put("stickerId", "k1");
        sticker.put("packageId", "s1");
        sticker.put("name", "cat");
        sticker.put("url", server.baseUrl() + "/cat.png");
        Map<String, Object> set = new java.util.LinkedHashMap<>();
        set.put("id", "s1");
        set.put("name", "Cats");
        set.put("stickers", java.util.Collections.singletonList(sticker));
        GRoutes.stickerSets(server.store()).add(set);
        GRoutes.usedSets(server.store(), user.uid).add("s1");   // added in the mall (StickersMallTest)
        connect();
        GroupChatActivity activity = openTeam();
        ChatBottomBar bar = activity.mBinding.chatBottomBar;
        Touch.tap(bar.findViewById(R.id.bottom_emoji_iv));
        await(() -> bar.emojiPackages.size() == 3);   // emojis, liked stickers, Cats
        Touch.tap(row(bar.emojiNavRv, 2));
        await(() -> bar.emojiFragmentAdapter.bigEmojiFragments != null && bar.emojiFragmentAdapter.bigEmojiFragments.get(2) != null
                && bar.emojiFragmentAdapter.bigEmojiFragments.get(2).stickersAdapter.getData().size() == 1);
        com.obsarex.im.chat.fragment.BigEmojiFragment page = bar.emojiFragmentAdapter.bigEmojiFragments.get(2);
        Touch.tap(row(page.binding.rv, 0));
        await(() -> server.store().messages().size() == 1);
        IMChatMessage sent = server.store().messages().get(0).chat;
        assertEquals(IMChatMessage.MessageType.StickersMessage, sent.getMType());
        assertEquals("cat", sent.getStickersMessage().getName());

        com.obsarex.base.Touch.tap(bar.findViewById(R.id.bottom_emoji_iv));   // the panel closed: the list has the screen again
        await(() -> activity.mBinding.rvMsgData.getHeight() > 0);
        com.obsarex.base.Touch.longPress(row(activity, 0).findViewById(R.id.item_message_image_iv));   // a sticker row's long-press area
        tap(popup(activity, com.obsarex.im.chat.pop.MessageMenuPopUp.class), 306);
        await(() -> GRoutes.collected(server.store(), user.uid).size() == 1);
        assertEquals("k1", GRoutes.collected(server.store(), user.uid).get(0).get("stickersKey"));
        Object id = GRoutes.collected(server.store(), user.uid).get(0).get("id");
        Touch.tap(bar.findViewById(R.id.bottom_emoji_iv));   // the panel again
        Touch.tap(row(bar.emojiNavRv, 1));
        // the page as the server lists it: the add tile, the sticker, the two game tiles
        await(() -> bar.emojiFragmentAdapter.likeEmojiFragment != null && bar.emojiFragmentAdapter.likeEmojiFragment.adapter.getData().size() == 4
                && id.equals(bar.emojiFragmentAdapter.likeEmojiFragment.adapter.getData().get(1).getId()));
        com.obsarex.im.chat.bean.StickersBean liked = bar.emojiFragmentAdapter.likeEmojiFragment.adapter.getData().get(1);
        assertEquals(id, liked.getId());
        assertEquals(server.baseUrl() + "/cat.png", liked.getUrl());
    }
}
