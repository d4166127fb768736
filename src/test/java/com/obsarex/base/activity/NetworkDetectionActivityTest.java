package com.obsarex.base.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obsarex.base.R;
import com.obsarex.base.entity.NetworkDetectionEntity;
import com.obsarex.base.racing.direct.DirectManager;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.ChatTestBase;
import com.obsarex.im.chat.activity.GroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * E7: the logged-in detection, opened from a group chat's network bar while the app is connected
 * by direct connect, checks the network and then the IM server; both rows pass and the screen
 * reports no problem.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkDetectionActivityTest extends ChatTestBase {

    @Test
    public void fromGroupChatOnDirectConnect() throws Exception {
        com.dradario.network.util.Utils.geoIpUrl = server.baseUrl() + "/geoip";
        // the boot config the server setting screen keeps for a direct connect to domain and port
        DirectManager.getInstance().getBootInfo(RuntimeEnvironment.getApplication(), "127.0.0.1:" + server.httpPort(),
                info -> SpManager.getInstance().saveBootInfo(info));
        await(() -> SpManager.getInstance().getBootInfo() != null);
        GroupChatActivity chat = open(GroupChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("chatId", "20001").putExtra("chatName", "Team").putExtra("chatAvatar", ""));

        com.obsarex.base.Touch.tap(chat.findViewById(com.obsarex.im.chat.R.id.bt_network_detection));
        NetworkDetectionActivity activity = open(NetworkDetectionActivity.class, Shadows.shadowOf(chat).getNextStartedActivity());
        assertEquals(2, activity.listAdapter.getItemCount());
        com.obsarex.base.Touch.tap(activity.mBinding.btNext);
        await(() -> activity.getString(R.string.network_detection_retry).equals(activity.mBinding.btNext.getText().toString()));
        assertEquals(NetworkDetectionEntity.STATE_SUCCESS, activity.listAdapter.getItem(0).getState());
        assertEquals(NetworkDetectionEntity.STATE_SUCCESS, activity.listAdapter.getItem(1).getState());
        assertEquals(activity.getString(R.string.network_detection_result_good), activity.mBinding.tvResult.getText().toString());
    }
}
