/*
 * Drives the chat screen's sticker flows under Robolectric against the test server's store. Each
 * test opens a one-to-one chat with the fixed id 100000002, then taps the bottom bar's emoji
 * button and its sticker search icon to open the search popup. addPackage follows the popup's mall
 * link into StickersMallActivity, waits for the package list to load the seeded set, taps its add
 * button and checks both the server's used sets and the row's status. The two search tests seed
 * stickers and type a word, or open the popup with no text and read its hint.
 */
package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.activity.StickersMallActivity;
import com.obsarex.im.chat.adapter.FrgStickersMallPackageRvAdapter;
import com.obsarex.im.chat.fragment.StickersMallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import server.routes.GRoutes;

/** G9: the sticker mall lists the packages and one is added to the emoji panel. */
@RunWith(RobolectricTestRunner.class)
public class StickersMallTest extends ChatTestBase {

    /**
     * Seeds one sticker set "s1" with no stickers, adds it from the mall, and expects the user's
     * used sets to be exactly ["s1"] and the row's status to be 2.
     */
    @Test
    public void addPackage() throws Exception {
        // The set is a plain map of the fields the server routes keep. An empty stickers list is
        // enough because only the package row is checked.
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("id", "s1");
        set.put("name", "Cats");
        set.put("title", "Cats");
        set.put("stickers", new ArrayList<>());
        // Written straight into the store's set list before any screen opens, so the mall's first
        // load already sees it.
        GRoutes.stickerSets(server.store()).add(set);

        // the store, reached from the chat's emoji panel: its sticker search, then the search's way to the store
        SingleChatActivity chat = open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", "100000002").putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
        com.obsarex.im.chat.view.ChatBottomBar bar = chat.mBinding.chatBottomBar;
        com.obsarex.base.Touch.tap(bar.findViewById(R.id.bottom_emoji_iv));
        com.obsarex.base.Touch.tap(bar.emojiSearchIv);
        com.obsarex.base.Touch.tap(com.obsarex.base.Touch.word(chat, chat.getString(R.string.chat_stickers_mall)));
        // Robolectric only records the intent the mall tap starts, and open builds the mall
        // activity from that intent.
        StickersMallActivity activity = open(StickersMallActivity.class, org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity());
        // A one-element array, so the lambda below can store the fragment it finds; a captured
        // local must be effectively final.
        StickersMallFragment[] packages = new StickersMallFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only the fragment whose "mode" argument is 0 is kept; its packageAdapter is the
                // list the test taps.
                if (f instanceof StickersMallFragment && f.getArguments().getInt("mode") == 0) packages[0] = (StickersMallFragment) f;
            }
            // The null checks come first, so polling does not fail while the fragment or its
            // adapter is still being set up. It waits until the list holds exactly the one seeded
            // set.
            return packages[0] != null && packages[0].packageAdapter != null && packages[0].packageAdapter.getData().size() == 1;
        });
        androidx.recyclerview.widget.RecyclerView rv = packages[0].getView().findViewById(com.obsarex.im.chat.R.id.rv);
        // The first row is the seeded set, and its add button is tapped.
        com.obsarex.base.Touch.tap(row(rv, 0).findViewById(com.obsarex.im.chat.R.id.bt_add));

        // the server keeps it first; the row shows "added" once the reply is read
        await(() -> GRoutes.usedSets(server.store(), user.uid).contains("s1")
                && packages[0].packageAdapter.getData().get(0).status == 2);
        // Compared as a whole list, so any second entry fails the test.
        assertEquals(Collections.singletonList("s1"), GRoutes.usedSets(server.store(), user.uid));
        FrgStickersMallPackageRvAdapter.MallPackageVO vo = packages[0].packageAdapter.getData().get(0);
        assertEquals(2, vo.status);
    }
    /** The chat's sticker search lists the stickers whose name has the word typed ("kayak": not the yak). */
    @Test
    public void searchMatchesWord() throws Exception {
        java.util.List<Map<String, Object>> stickers = new ArrayList<>();
        // Only "kayak" contains the typed word. "yak" is contained in it, so a match made the
        // other way round would list both stickers.
        for (String name : new String[]{"yak", "kayak"}) {
            // Each sticker's image url points at the test server's base url.
            stickers.add(new LinkedHashMap<>(Map.of("packageId", "s1", "stickerId", name, "name", name, "url", server.baseUrl() + "/" + name + ".png")));
        }
        GRoutes.stickerSets(server.store()).add(new LinkedHashMap<>(Map.of("id", "s1", "name", "Animals", "title", "Animals", "stickers", stickers)));
        SingleChatActivity chat = open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", "100000002").putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
        com.obsarex.im.chat.view.ChatBottomBar bar = chat.mBinding.chatBottomBar;
        com.obsarex.base.Touch.tap(bar.findViewById(R.id.bottom_emoji_iv));
        com.obsarex.base.Touch.tap(bar.emojiSearchIv);
        com.obsarex.im.chat.pop.MessageStickersSearchPopup search = popup(chat, com.obsarex.im.chat.pop.MessageStickersSearchPopup.class);
        com.obsarex.base.Touch.tap(search.searchEdit);
        search.searchEdit.setText("kayak");
        // The typed text is submitted with an Enter key-down dispatched through the window's decor
        // view.
        chat.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        // Waits for any result, then asserts exactly one, so an extra match fails rather than
        // going unnoticed.
        await(() -> !search.adapter.getData().isEmpty());
        assertEquals(1, search.adapter.getData().size());
        // The single row must be "kayak", read from its tv_name view.
        assertEquals("kayak", ((android.widget.TextView) row(search.recyclerView, 0).findViewById(com.obsarex.im.chat.R.id.tv_name)).getText().toString());
    }

    /** The chat's sticker search, opened with no keyword, says under its placeholder what to do. */
    @Test
    public void searchPlaceholderSaysWhatToDo() throws Exception {
        SingleChatActivity chat = open(SingleChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra("chatId", "100000002").putExtra("chatName", "Bob").putExtra("chatAvatar", ""));
        com.obsarex.base.Touch.tap(chat.mBinding.chatBottomBar.findViewById(R.id.bottom_emoji_iv));
        com.obsarex.base.Touch.tap(chat.mBinding.chatBottomBar.emojiSearchIv);
        // No keyword was typed, so the popup's tv_no_search hint must be on screen with this exact
        // text.
        android.widget.TextView hint = popup(chat, com.obsarex.im.chat.pop.MessageStickersSearchPopup.class).findViewById(com.obsarex.im.chat.R.id.tv_no_search);
        assertTrue(hint.isShown());
        assertEquals("Enter a keyword to search stickers", hint.getText().toString());
    }
}
