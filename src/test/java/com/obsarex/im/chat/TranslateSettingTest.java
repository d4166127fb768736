package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obsarex.im.chat.activity.TranslateSettingActivity;
import com.obsarex.im.chat.adapter.TranslateModifyRvAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.routes.GRoutes;

/** G8: a chat's own translation setting (receive channel + language) is kept and uploaded for that chat. */
@RunWith(RobolectricTestRunner.class)
public class TranslateSettingTest extends ChatTestBase {

    @Test
    public void receiveLanguageForOneChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateSettingActivity.class)
                .putExtra("mChatId", "100000002");
        TranslateSettingActivity activity = open(TranslateSettingActivity.class, intent);
        settle(() -> false);

        activity.saveEntity(new TranslateModifyRvAdapter.ModifyVO("google", "Google"),
                new TranslateModifyRvAdapter.ModifyVO("de", "German"), true);
        Map<String, Map<String, Object>> configs = GRoutes.translateConfigs(server.store(), user.uid);
        await(() -> configs.containsKey("100000002"));
        assertEquals("google", configs.get("100000002").get("receiveChannel"));
        assertEquals("de", configs.get("100000002").get("receiveTargetLang"));
    }
}
