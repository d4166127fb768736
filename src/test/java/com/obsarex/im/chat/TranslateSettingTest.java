package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.im.AppLogin;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.activity.TranslateSettingActivity;
import com.obsarex.im.chat.adapter.TranslateModifyRvAdapter;
import com.obsarex.im.chat.pop.TranslatSelectPopup;
import com.obsarex.im.chat.viewholder.MessageTextHolder;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.Store;
import server.routes.GRoutes;

/** G8: a chat's own translation setting (receive channel + language) is kept and uploaded for that chat; with it on, what comes in shows translated. */
@RunWith(RobolectricTestRunner.class)
public class TranslateSettingTest extends ChatTestBase {

    /** Bob's chat, opened over the main screen (its conversation list has what comes in translated). */
    private SingleChatActivity openBobsChat(Store.User bob) throws Exception {
        connect();
        AppLogin.bootInfo(server);
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", bob.uid).putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
    }

    /** The chat's translation settings, opened from its bar, with the receive channel and language picked. */
    private TranslateSettingActivity pickReceiveChannelAndLanguage(SingleChatActivity chat) throws Exception {
        com.obsarex.base.Touch.tap(chat.mBinding.chatBottomBar.menuTranslateIv);
        TranslateSettingActivity settings = open(TranslateSettingActivity.class, shadowOf(chat).getNextStartedActivity());
        pickOnlyItem(settings, R.string.chat_translate_setting_channel);
        pickOnlyItem(settings, R.string.chat_translate_setting_language);
        return settings;
    }

    /** Bob writes "Guten Tag" to the user, kept by the server and pushed over the IM link. */
    private void bobWritesGutenTag(Store.User bob) {
        IMChatMessage text = IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(bob.uid).setNick(bob.nickname)
                .setTo(user.uid).setToUid(user.uid).setCType(ChatType.SingleChat).setSendTime(System.currentTimeMillis())
                .setMType(IMChatMessage.MessageType.TextMessage).setTextMessage(TextMessage.newBuilder().setContent("Guten Tag")).build();
        server.store().addMessage(text);
        server.sendTo(user.uid, IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(text).build());
    }

    /** Receive translation turned on in a one-to-one chat's translation settings (its channel and language kept for that chat on the server): a text Bob sends shows its translation in its row. */
    @Test
    public void receivedTextShowsTranslation() throws Exception {
        Store.User bob = server.store().userByName("bob");
        SingleChatActivity chat = openBobsChat(bob);
        TranslateSettingActivity settings = pickReceiveChannelAndLanguage(chat);
        GroupSettingQuitTest.toggle(settings, R.string.chat_translate_setting_auto);
        assertTrue(settings.mBinding.sbAutoTranslate.isChecked());
        Map<String, Map<String, Object>> configs = GRoutes.translateConfigs(server.store(), user.uid);   // kept for this chat
        await(() -> configs.containsKey(bob.uid) && "en".equals(configs.get(bob.uid).get("receiveTargetLang")));
        assertEquals("local", configs.get(bob.uid).get("receiveChannel"));
        assertEquals("en", configs.get(bob.uid).get("receiveTargetLang"));
        close(settings);

        bobWritesGutenTag(bob);
        await(() -> "[en] Guten Tag".equals(translation(chat)));
        assertEquals("[en] Guten Tag", translation(chat));
    }

    /** With the chat's receive channel and language picked but auto-translation off, "show translation" in the menu of a text Bob sends translates it. */
    @Test
    public void menuTranslatesReceivedText() throws Exception {
        Store.User bob = server.store().userByName("bob");
        SingleChatActivity chat = openBobsChat(bob);
        TranslateSettingActivity settings = pickReceiveChannelAndLanguage(chat);
        close(settings);

        bobWritesGutenTag(bob);
        tap(longPress(chat, 0), 297);   // the message menu's show translation
        await(() -> "[en] Guten Tag".equals(translation(chat)));
        assertEquals("[en] Guten Tag", translation(chat));
    }

    /** Translation of what the user sends in a chat: its channel and language picked by their entries, then real-time translation turned on by its entry, is kept for that chat on the server. */
    @Test
    public void sendTranslationOnForOneChat() throws Exception {
        TranslateSettingActivity settings = open(TranslateSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), TranslateSettingActivity.class)
                .putExtra("mChatId", "100000002"));
        pickOnlyItem(settings, R.string.chat_translate_setting_channel_send);
        pickOnlyItem(settings, R.string.chat_translate_setting_language_send);
        GroupSettingQuitTest.toggle(settings, R.string.chat_translate_setting_realtime);
        assertTrue(settings.mBinding.sbAutoTranslateRealtime.isChecked());
        Map<String, Map<String, Object>> configs = GRoutes.translateConfigs(server.store(), user.uid);
        await(() -> configs.containsKey("100000002") && "1".equals(configs.get("100000002").get("translateSwitch")));
        assertEquals("1", configs.get("100000002").get("translateSwitch"));
        assertEquals("local", configs.get("100000002").get("channel"));   // the one channel the stand-in lists
    }

    /** The settings entry's picker (channel or language) opened by a tap on its word, and the one item the stand-in lists picked and confirmed. */
    private static void pickOnlyItem(TranslateSettingActivity settings, int entry) throws InterruptedException {
        tapEntry(settings, entry);
        TranslatSelectPopup popup = popup(settings, TranslatSelectPopup.class);
        TranslateModifyRvAdapter items = popup.isChannelMode ? popup.channelAdapter : popup.languageAdapter;
        await(() -> items.getData().size() == 1);
        com.obsarex.base.Touch.tap(row(popup.recyclerView, 0));
        com.obsarex.base.Touch.tap(com.obsarex.base.Touch.word(settings, settings.getString(R.string.sure)));   // its confirm, by its word
    }

    /** The translation the chat's first row shows (null while none is shown). */
    private static String translation(SingleChatActivity chat) {
        if (chat.chatAdapter.getItemCount() == 0) return null;
        RecyclerView.ViewHolder row = chat.mBinding.rvMsgData.getChildViewHolder(row(chat.mBinding.rvMsgData, 0));
        if (!(row instanceof MessageTextHolder) || ((MessageTextHolder) row).translationView.getVisibility() != View.VISIBLE) return null;
        return ((MessageTextHolder) row).translationView.getText().toString();
    }
}
