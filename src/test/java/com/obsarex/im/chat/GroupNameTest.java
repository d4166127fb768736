package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obsarex.im.chat.activity.GroupNickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.routes.GRoutes;

/** H5: rename the group and set my nickname in it. */
@RunWith(RobolectricTestRunner.class)
public class GroupNameTest extends ChatTestBase {

    private GroupNickActivity open(boolean groupName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupNickActivity.class)
                .putExtra("chatId", "20001").putExtra("content", "Team").putExtra("isChangeGroupName", groupName);
        return open(GroupNickActivity.class, intent);
    }

    @Test
    public void renameGroupAndNickname() throws Exception {
        GroupNickActivity rename = open(true);
        rename.mBinding.nicknameInput.setText("Team A");
        rename.mTvRightSubTitle.performClick();
        await(() -> "Team A".equals(server.store().group("20001").name));
        assertEquals("Team A", server.store().group("20001").name);

        GroupNickActivity nick = open(false);
        nick.mBinding.nicknameInput.setText("Ally");
        nick.mTvRightSubTitle.performClick();
        await(() -> "Ally".equals(GRoutes.nicknames(server.store()).get("20001/100000001")));
        assertEquals("Ally", GRoutes.nicknames(server.store()).get("20001/100000001"));
    }
}
