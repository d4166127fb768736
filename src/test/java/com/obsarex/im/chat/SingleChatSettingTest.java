package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obsarex.im.chat.activity.SingleChatManageActivity;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.routes.GRoutes;

/** G10: one-to-one chat settings: pin the chat and turn do-not-disturb on. */
@RunWith(RobolectricTestRunner.class)
public class SingleChatSettingTest extends ChatTestBase {

    @Test
    public void pinAndDoNotDisturb() throws Exception {
        // Bob as the contact sync leaves him in the local contacts
        ContactEntity bob = new ContactEntity();
        bob.setFriendUserUID("100000002");
        bob.setNickname("Bob");
        DbManager.getInstance().getContactManager().insertContact(bob);
        SingleChatManageActivity activity = open(SingleChatManageActivity.class, SingleChatManageActivity.createIntent(RuntimeEnvironment.getApplication(), "100000002", "Bob", "", false));
        await(() -> false); // the friend detail request
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        Map<String, Integer> flags = GRoutes.chatFlags(server.store(), user.uid);
        activity.mBinding.singleTopSwitch.setChecked(true);
        await(() -> flags.containsKey("top/100000002"));
        activity.mBinding.singleNoPromt.setChecked(true);
        await(() -> flags.containsKey("noPrompt/100000002"));
        assertEquals(Integer.valueOf(1), flags.get("top/100000002"));
        assertEquals(Integer.valueOf(1), flags.get("noPrompt/100000002"));
    }
}
