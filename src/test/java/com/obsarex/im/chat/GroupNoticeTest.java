package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.obsarex.im.chat.activity.GroupNoticeActivity;
import com.obsarex.im.chat.activity.GroupNoticeListActivity;
import com.obsarex.im.chat.pop.GroupNoticeActionPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import server.routes.GRoutes;

/** H6: the owner publishes a pinned notice, edits it, and sees it in the notice list. */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeTest extends ChatTestBase {

    private void publish(String groupNotice, String noticeId, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity.class)
                .putExtra("chatId", "20001").putExtra("groupRole", 2)
                .putExtra("groupNotice", groupNotice).putExtra("noticeId", noticeId);
        GroupNoticeActivity activity = open(GroupNoticeActivity.class, intent);
        activity.mBinding.noticeInput.setText(text);
        activity.mBinding.tvPublishOriginal.performClick();
        popup(activity, GroupNoticeActionPop.class).setTopButton.performClick();
    }

    @Test
    public void createEditList() throws Exception {
        List<Map<String, Object>> notices = GRoutes.notices(server.store(), "20001");
        publish(null, null, "Meeting at 9");
        await(() -> !notices.isEmpty());
        assertEquals("Meeting at 9", notices.get(0).get("content"));
        assertEquals(1, notices.get(0).get("isTop"));

        String id = (String) notices.get(0).get("noticeId");
        publish("{\"noticeId\":\"" + id + "\",\"content\":\"Meeting at 9\"}", id, "Meeting at 10");
        await(() -> "Meeting at 10".equals(notices.get(0).get("content")));
        assertEquals("Meeting at 10", notices.get(0).get("content"));

        Intent list = new Intent(RuntimeEnvironment.getApplication(), GroupNoticeListActivity.class)
                .putExtra("chatId", "20001").putExtra("groupRole", 2);
        GroupNoticeListActivity listActivity = open(GroupNoticeListActivity.class, list);
        await(() -> listActivity.adapter.getData().size() == 1);
        assertEquals(id, listActivity.adapter.getData().get(0).getNoticeId());
    }
}
