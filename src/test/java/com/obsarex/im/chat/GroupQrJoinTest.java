package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.Gson;
import com.obsarex.base.Touch;
import com.obsarex.base.activity.QrCodeActivity;
import com.obsarex.base.activity.ScanActivity;
import com.obsarex.base.http.api.QrCodeResolverApi;
import com.obsarex.base.view.custom.CustomInputPopup;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.ConversationListTest;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.fragment.ConversationFragment;
import com.obsarex.im.chat.activity.GroupProfileActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.pop.FriendApplyConfirmPopup;
import com.obsarex.im.chat.viewholder.MessageSystemHolder;
import com.obsarex.imsdk.contact.activity.ContactDetailActivity;
import com.obsarex.imsdk.contact.activity.NewFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.qrcode.core.CameraStandIn;
import server.routes.FRoutes;
import server.routes.GRoutes;

/** H9: alice shows the group's QR code; carol, outside the group, scans it, sees the group profile and joins (her open app lists the group at once). E4: a scanned user's code opens his details. */
@RunWith(RobolectricTestRunner.class)
public class GroupQrJoinTest extends ChatTestBase {

    static final Class<?> APP = com.obsarex.im.TestApp.class;   // devtest compiles the app Robolectric creates

    @Test
    public void joinFromQrCode() throws Exception {
        server.store().group("20001").members.remove("100000003");
        GRoutes.flags(server.store(), "20001").put("showQrCode", 1);
        QrCodeActivity code = open(QrCodeActivity.class, tapEntry(openGroupSettings(), R.string.group_info_qr_code));
        await(() -> code.qrBitmap != null);

        logInAs("carol");
        // the app's own listener of group changes, as its start registers it (logInAs made the SDK's managers anew)
        com.owen.im.OIM.getInstance().getMessageManager().setGroupStatusChangedListener(
                (com.owen.im.internal.listener.GroupStatusChangedListener) RuntimeEnvironment.getApplication());
        com.obsarex.im.AppLogin.bootInfo(server);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Touch.tap(popup(main, CustomRightPrimaryPopup.class).findViewById(com.obsarex.base.R.id.tv_cancel));   // not now, to notifications
        ConversationFragment list = (ConversationFragment) main.fragments.get(0);
        settle(() -> false);   // past the tab bar's debounce
        Touch.tap(main.findViewById(cn.obsarex.im.R.id.rb_contact));
        await(() -> main.findViewById(com.obsarex.imsdk.R.id.vp) != null);
        Touch.tap(Touch.word(main, "Groups"));   // her Groups page, open before she joins
        await(() -> shown(main, "No groups yet"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraStandIn.setPicture(code.qrBitmap);   // carol's camera sees the code on alice's screen
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        await(() -> shadowOf(scan).peekNextStartedActivity() != null);   // peek: await asks once more after it holds (a get there drops the intent)
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(GroupProfileActivity.class.getName(), next.getComponent().getClassName());

        GroupProfileActivity profile = Robolectric.buildActivity(GroupProfileActivity.class, next).setup().get();
        tapEntry(profile, R.string.group_profile_join);
        await(() -> server.store().group("20001").members.contains("100000003"));
        assertTrue(server.store().group("20001").members.contains("100000003"));
        CameraStandIn.setPicture(null);
        await(() -> shown(main, "Team"));   // on her Groups page
        assertTrue(shown(main, "Team"));
        settle(() -> false);
        Touch.tap(main.findViewById(cn.obsarex.im.R.id.rb_msg));
        await(() -> ConversationListTest.rowView(list, list.binding.fragmentConversationRv, "20001") != null);   // and in her conversations
        assertNotNull(ConversationListTest.rowView(list, list.binding.fragmentConversationRv, "20001"));
    }

    /** Whether a view of the activity shows that text. */
    private static boolean shown(android.app.Activity activity, String text) {
        try {
            return Touch.word(activity, text) != null;
        } catch (AssertionError none) {
            return false;
        }
    }

    /** A group that needs approval: joining asks for a reason and files a request; carol is no member yet. */
    @Test
    public void joinNeedingApprovalFilesRequest() throws Exception {
        logInAs("carol");
        server.store().group("20001").members.remove("100000003");
        GRoutes.flags(server.store(), "20001").put("needVerify", 1);
        QrCodeResolverApi.GroupData data = new Gson().fromJson("{\"groupInfo\":{\"gid\":\"20001\",\"gName\":\"Team\","
                + "\"groupStatus\":1,\"isNeedVerify\":1},\"shareUserUid\":\"100000001\"}", QrCodeResolverApi.GroupData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupProfileActivity.class).putExtra("groupInfo", data);
        GroupProfileActivity profile = Robolectric.buildActivity(GroupProfileActivity.class, intent).setup().get();

        tapEntry(profile, R.string.group_profile_join);
        CustomInputPopup ask = popup(profile, CustomInputPopup.class);
        ask.inputView.setText("via Alice");
        Touch.tap(Touch.word(profile, profile.getString(R.string.send)));
        await(profile::isFinishing);
        assertTrue(profile.isFinishing());
        assertNull(shadowOf(profile).getNextStartedActivity());   // no chat: the owner has to approve first
        assertEquals("via Alice", GRoutes.applies(server.store()).get(0).get("beDesc"));
        assertFalse(server.store().group("20001").members.contains("100000003"));
    }

    /**
     * E4: Bob scans the code of Carol, no friend of his, then his own: each shows by name as a non-friend's details
     * (no Remark, Subset, Share contact); Carol's keep Send message, and from that chat's notice his friend request
     * reaches her New friends.
     */
    @Test
    public void scannedNonFriendShowsAsNonFriend() throws Exception {
        QrCodeActivity[] codes = new QrCodeActivity[2];
        String[] names = {"carol", "bob"};
        for (int i = 0; i < 2; i++) {
            logInAs(names[i]);
            codes[i] = open(QrCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)
                    .putExtra("chatId", user.uid).putExtra("name", user.nickname).putExtra("account", user.userName).putExtra("type", 2));
            QrCodeActivity code = codes[i];
            await(() -> code.qrBitmap != null);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ContactDetailActivity[] details = new ContactDetailActivity[2];
        for (int i = 0; i < 2; i++) {
            CameraStandIn.setPicture(codes[i].qrBitmap);
            ScanActivity scan = open(ScanActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
            await(() -> shadowOf(scan).peekNextStartedActivity() != null);
            ContactDetailActivity shown = details[i] = open(ContactDetailActivity.class, shadowOf(scan).getNextStartedActivity());
            String name = server.store().userByName(names[i]).nickname;
            await(() -> name.contentEquals(shown.mBinding.tvName.getText()));
            assertEquals(name, shown.mBinding.tvName.getText().toString());
            assertFalse(shown.mBinding.llRemark.isShown() || shown.mBinding.llSubset.isShown() || shown.mBinding.btRecommend.isShown());
            assertEquals("Send message for Carol, not for himself", i == 0, shown.mBinding.btSendMessage.isShown());
        }
        CameraStandIn.setPicture(null);

        Touch.tap(details[0].mBinding.btSendMessage);
        SingleChatActivity chat = open(SingleChatActivity.class, shadowOf(details[0]).getNextStartedActivity());
        chat.mBinding.chatBottomBar.getInput().setText("hi");
        Touch.tap(chat.mBinding.chatBottomBar.findViewById(R.id.bottom_send_iv));
        await(() -> chat.chatAdapter.getItemCount() == 2);   // refused: the not-a-friend notice, whose link sends the request
        tapWords(((MessageSystemHolder) chat.mBinding.rvMsgData.getChildViewHolder(row(chat, 1))).textView, chat.getString(R.string.chat_system_send_friend_apply));
        Touch.tap(popup(chat, FriendApplyConfirmPopup.class).findViewById(R.id.bt_ok));
        await(() -> FRoutes.requests(server.store()).size() == 1);
        String bob = user.uid;
        logInAs("carol");
        NewFriendActivity requests = open(NewFriendActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class));
        await(() -> requests.adapter.getData().size() == 1);
        assertEquals(bob, requests.adapter.getData().get(0).getFromUserUid());
    }
}
