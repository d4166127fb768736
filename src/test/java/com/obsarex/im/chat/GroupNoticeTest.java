/*
 * Drives group notices end to end against the test server: publishing one pinned, listing and
 * opening it, editing and deleting it, sending it to the chat, deletion by another user, and
 * publishing with a translation. Each step opens the next screen from the intent the previous one
 * started, then waits on the server's notice list or on the screen before asserting. The publish
 * helper opens the notice editor by hand and confirms through the action popup's pin button, which
 * is why notices it creates carry an isTop of 1.
 */
package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obsarex.base.Touch;
import com.obsarex.base.http.api.UserRoleAuthorityApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.AppLogin;
import com.obsarex.im.ITestBase;
import com.obsarex.im.chat.activity.GroupChatActivity;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;
import com.obsarex.im.chat.activity.GroupNoticeActivity;
import com.obsarex.im.chat.activity.GroupNoticeDetailsActivity;
import com.obsarex.im.chat.activity.GroupNoticeListActivity;
import com.obsarex.im.chat.activity.GroupNoticeTranslateActivity;
import com.obsarex.im.chat.pop.GroupNoticeActionPop;
import com.obsarex.im.chat.pop.GroupNoticeTranslateEditPop;
import com.obsarex.im.chat.pop.NoticeTranslatePopup;
import com.obsarex.im.chat.viewholder.MessageGroupNoticeHolder;
import com.owen.im.OIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.routes.GRoutes;

/** H6: the owner publishes a pinned notice, finds it in the notice list (a tap opens its details), edits it from there and deletes it from its details; a notice translated when published shows in the group's settings. */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeTest extends ChatTestBase {

    /**
     * A null notice and id open the editor for a new notice. The role extra is 2, as in the chat
     * test that also opens the editor directly.
     */
    private void publish(String groupNotice, String noticeId, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity.class)
                .putExtra("chatId", "20001").putExtra("groupRole", 2)
                .putExtra("groupNotice", groupNotice).putExtra("noticeId", noticeId);
        GroupNoticeActivity activity = open(GroupNoticeActivity.class, intent);
        activity.mBinding.noticeInput.setText(text);
        // Publishing the original text does not send anything yet; it raises the action popup,
        // which the next line answers.
        Touch.tap(activity.mBinding.tvPublishOriginal);
        popup(activity, GroupNoticeActionPop.class).setTopButton.performClick();
    }

    @Test
    public void createEditList() throws Exception {
        // The list is taken before publishing and only polled afterwards, so it is the live list
        // that the server fills and changes in place.
        List<Map<String, Object>> notices = GRoutes.notices(server.store(), "20001");
        publish(null, null, "Meeting at 9");
        await(() -> !notices.isEmpty());
        assertEquals("Meeting at 9", notices.get(0).get("content"));
        assertEquals(1, notices.get(0).get("isTop"));

        // The id is kept so the details intent can be checked against the notice the server
        // created.
        String id = (String) notices.get(0).get("noticeId");

        // settings -> notices: the row shows the notice; tapped there, its details open
        GroupChatSettingActivity settings = openGroupSettings();
        Touch.tap(settings.mBinding.chatGroupNoticeLayout.groupNotice);
        // getNextStartedActivity consumes the recorded intent, so each screen is opened from the
        // one intent its tap produced.
        GroupNoticeListActivity list = open(GroupNoticeListActivity.class, shadowOf(settings).getNextStartedActivity());
        // The list loads from the server after it opens, so the test waits for exactly the one
        // published notice before tapping it.
        await(() -> list.adapter.getData().size() == 1);
        Touch.tap(Touch.word(list, "Meeting at 9"));
        // This details intent is kept and reused later to open the details screen for the delete.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupNoticeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra("noticeId"));

        // the row swiped open: its edit button opens the notice's editor
        ITestBase.openRowMenu(list.mBinding.rv, 0);
        // The edit button exists only in the row's swiped-open menu, so it is looked up in row 0
        // after that swipe.
        Touch.tap(row(list.mBinding.rv, 0).findViewById(R.id.item_group_notice_edit_iv));
        // Peeking does not consume the intent, so the wait can see the editor's start before
        // getNextStartedActivity takes it.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        GroupNoticeActivity editor = open(GroupNoticeActivity.class, shadowOf(list).getNextStartedActivity());
        editor.mBinding.noticeInput.setText("Meeting at 10");
        Touch.tap(editor.mBinding.tvPublishOriginal);
        popup(editor, GroupNoticeActionPop.class).setTopButton.performClick();
        // The edit replaces the content of the existing entry at index 0 rather than adding a
        // second notice.
        await(() -> "Meeting at 10".equals(notices.get(0).get("content")));
        assertEquals("Meeting at 10", notices.get(0).get("content"));

        // its details (as the row's tap opened them) delete it
        GroupNoticeDetailsActivity shown = open(GroupNoticeDetailsActivity.class, details);
        // The delete needs the loaded notice, so the test waits until the details screen holds its
        // JSON.
        await(() -> shown.noticeJson != null);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);   // a second after the last tap (the app debounces its taps)
        Touch.tap(shown.mBinding.tvGroupNoticeDetailsDelete);
        // The delete empties the server's list, which the method reference polls.
        await(notices::isEmpty);
        assertTrue(notices.isEmpty());
    }

    /** The owner's notice sent to the chat goes into the group as its notice message: her own open group chat shows it too. */
    @Test
    public void noticeSentToChatShowsInOwnChat() throws Exception {
        // The chat is opened first so that it is already showing when the notice arrives as a
        // message.
        GroupChatActivity chat = open(GroupChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("chatId", "20001").putExtra("chatName", "Team").putExtra("chatAvatar", ""));
        GroupNoticeActivity notice = open(GroupNoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity.class)
                .putExtra("chatId", "20001").putExtra("groupRole", 2));
        notice.mBinding.noticeInput.setText("Meeting at 9");
        Touch.tap(notice.mBinding.tvPublishOriginal);
        // The send-to-chat button is used here instead of the pin button, which turns the notice
        // into a chat message.
        Touch.tap(popup(notice, GroupNoticeActionPop.class).sendChatButton);
        // An item count of one means the notice message is the chat's only item.
        await(() -> chat.chatAdapter.getItemCount() == 1);
        assertEquals(1, chat.chatAdapter.getItemCount());
        // The cast expects the first holder to be the notice message holder; any other message
        // type would fail here.
        assertEquals("Meeting at 9", ((MessageGroupNoticeHolder) chat.mBinding.rvMsgData.findViewHolderForAdapterPosition(0)).contentView.getText().toString());
    }

    /** Bob deletes the notice that Alice's group chat showed: the group her app keeps (the chat shows its notice first) has none left. */
    @Test
    public void noticeDeletedByOtherLeavesNoneStored() throws Exception {
        List<Map<String, Object>> notices = GRoutes.notices(server.store(), "20001");
        publish(null, null, "Meeting at 9");
        await(() -> !notices.isEmpty());
        GroupChatActivity chat = open(GroupChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("chatId", "20001").putExtra("chatName", "Team").putExtra("chatAvatar", ""));
        // Waiting for the notice bar makes sure the app has stored the group with its notice
        // before the chat is closed.
        await(() -> chat.mBinding.areaGroupNotice.isShown());
        assertEquals("Meeting at 9", chat.mBinding.tvGroupNotice.getText().toString());
        close(chat);

        // The delete request is posted as another user, with the body built from the id the server
        // gave the notice.
        AppLogin.as(server, "bob", "/biz/group/delGroupNotice", "{\"groupId\":\"20001\",\"noticeId\":\"" + notices.get(0).get("noticeId") + "\"}");
        // The check reads the app's own group record, not the screen, so the deletion has to reach
        // the app's store while no chat is open.
        await(() -> OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").getGroupNotice() == null);
        assertNull(OIM.getInstance().getGroupInfoManager().getGroupInfo("20001").getGroupNotice());
    }

    @Test
    public void translatedNoticeInSettings() throws Exception {
        SpManager.getInstance().saveUserRoleAuthority(new UserRoleAuthorityApi.UserRoleAuthorityBean());   // the rights MainActivity keeps at its start (translation on)
        GroupChatSettingActivity settings = openGroupSettings();
        // With no notice yet, the settings row shows the app's empty-notice text.
        assertEquals(settings.getString(R.string.group_notice_null), settings.mBinding.chatGroupNoticeLayout.groupNotice.getText().toString());

        // settings -> notices -> new notice, translated into the language the channel offers
        settings.mBinding.chatGroupNoticeLayout.chatGroupNoticeLayout.performClick();
        GroupNoticeListActivity list = open(GroupNoticeListActivity.class, shadowOf(settings).getNextStartedActivity());
        // The list's right-hand menu starts the editor for a new notice.
        Touch.tap(list.getRightTvMenu());
        GroupNoticeActivity notice = open(GroupNoticeActivity.class, shadowOf(list).getNextStartedActivity());
        notice.mBinding.noticeInput.setText("Meeting at 9");
        tapEntry(notice, R.string.group_notice_translate_channel);
        NoticeTranslatePopup channels = popup(notice, NoticeTranslatePopup.class);
        // The channel popup fills its adapter after opening, so the test waits for exactly one
        // channel.
        await(() -> channels.channelAdapter != null && channels.channelAdapter.getData().size() == 1);
        // The item listener is called directly for position 0, which picks the one channel as a
        // tap on it would.
        channels.channelAdapter.getOnItemClickListener().onItemClick(channels.channelAdapter, channels.recyclerView, 0);
        // Choosing the channel fills in English as the target language.
        await(() -> "English".equals(notice.mBinding.tvLanguage.getText().toString()));
        tapEntry(notice, R.string.group_notice_translate_language);
        NoticeTranslatePopup languages = popup(notice, NoticeTranslatePopup.class);
        // The same popup class opened from the language entry runs in language mode.
        assertFalse(languages.channelMode);
        await(() -> languages.languageAdapter != null && !languages.languageAdapter.getData().isEmpty());
        languages.dismiss();   // closed as a tap beside it closes it: the languages marked stay
        assertEquals("English", notice.mBinding.tvLanguage.getText().toString());
        // Submitting for translation starts the translation screen for the chosen languages.
        Touch.tap(notice.mBinding.tvSubmitTranslate);
        GroupNoticeTranslateActivity translate = open(GroupNoticeTranslateActivity.class, shadowOf(notice).getNextStartedActivity());
        // The translation screen enables publishing only after it has loaded, so rows are not
        // touched before then.
        await(() -> translate.mBinding.noticePublish.isEnabled());
        // the English row's title opens its translation's editor; the translation is saved as written
        Touch.tap(Touch.word(translate, "English"));
        // The translation is typed into the edit popup that the English row's title opened.
        popup(translate, GroupNoticeTranslateEditPop.class).contentEdit.setText("Meeting at nine");
        Touch.tap(Touch.word(translate, translate.getString(R.string.menu_save)));
        Touch.tap(translate.mBinding.noticePublish);
        popup(translate, GroupNoticeActionPop.class).setTopButton.performClick();

        List<Map<String, Object>> notices = GRoutes.notices(server.store(), "20001");
        await(() -> !notices.isEmpty());
        assertEquals("Meeting at 9", notices.get(0).get("content"));
        // The translations are stored as a string that holds a JSON object keyed by language code,
        // so the English text is matched as its key and value pair.
        assertTrue(String.valueOf(notices.get(0).get("translateContent")).contains("\"en\":\"Meeting at nine\""));
        // the settings row: the notice in the device's language (English)
        await(() -> "Meeting at nine".equals(settings.mBinding.chatGroupNoticeLayout.groupNotice.getText().toString()));
        // The settings row updates without being reopened and shows the translation rather than
        // the original.
        assertEquals("Meeting at nine", settings.mBinding.chatGroupNoticeLayout.groupNotice.getText().toString());
    }
}
