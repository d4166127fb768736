package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.im.chat.activity.GroupSendActivity;
import com.obsarex.im.chat.activity.GroupSendListActivity;
import com.obsarex.imsdk.contact.util.GroupSendTransfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.routes.GRoutes;

/** H10: one text sent to two contacts at once, then shown in the group-send list. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendTest extends ChatTestBase {

    @Test
    public void sendToManyAndList() throws Exception {
        GroupSendActivity send = open(GroupSendActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupSendActivity.class));
        // what the contact picker hands back
        GroupSendTransfer.getInstance().setResult(Arrays.asList(
                new GroupSendTransfer.ResultModel("100000002", "Bob", "", "", ""),
                new GroupSendTransfer.ResultModel("100000003", "Carol", "", "", "")));
        LiveDataBus.getInstance().with("groupSend").setValue("");
        await(() -> send.memberAdapter.getData().size() == 2);
        send.mBinding.textEdt.setText("Hello all");
        send.mBinding.sendTv.performClick();

        List<Map<String, Object>> sends = GRoutes.groupSends(server.store());
        await(() -> !sends.isEmpty() && sends.get(0).get("body") != null);
        assertEquals(Arrays.asList("100000002", "100000003"), sends.get(0).get("userUidList"));
        assertEquals(0, sends.get(0).get("mtype"));
        close(send);   // leaves UploadManager's listeners, as leaving the screen does

        GroupSendListActivity list = open(GroupSendListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GroupSendListActivity.class));
        await(() -> list.adapter.getData().size() == 1);
        assertEquals(2, list.adapter.getData().get(0).getTotalCount());
    }
}
