package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.chat.activity.GroupApplyListActivity;
import com.obsarex.im.chat.adapter.GroupApplyAdapter;
import com.obsarex.im.chat.fragment.GroupApplyListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import server.routes.GRoutes;

/** H7: the owner approves a pending request to join the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupApplyTest extends ChatTestBase {

    @Test
    public void approveJoinRequest() throws Exception {
        Map<String, Object> apply = new LinkedHashMap<>();
        apply.put("memreqUuid", "req-1");
        apply.put("groupId", "20001");
        apply.put("userUid", "100000009");
        apply.put("userNickName", "Dave");
        apply.put("beStatus", 1);
        GRoutes.applies(server.store()).add(apply);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupApplyListActivity.class).putExtra("groupId", "20001");
        GroupApplyListActivity activity = open(GroupApplyListActivity.class, intent);
        RecyclerView[] rv = new RecyclerView[1];
        await(() -> {
            GroupApplyListFragment pending = (GroupApplyListFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
            rv[0] = pending == null || pending.getView() == null ? null : pending.getView().findViewById(com.obsarex.im.chat.R.id.rv);
            return rv[0] != null && ((GroupApplyAdapter) rv[0].getAdapter()).getData().size() == 1;
        });
        com.obsarex.base.Touch.tap(row(rv[0], 0).findViewById(com.obsarex.im.chat.R.id.agree_btn));
        popup(activity, CustomRightPrimaryPopup.class).confirmView.performClick();

        await(() -> server.store().group("20001").members.contains("100000009"));
        assertTrue(server.store().group("20001").members.contains("100000009"));
        assertEquals(2, apply.get("beStatus"));
    }
}
