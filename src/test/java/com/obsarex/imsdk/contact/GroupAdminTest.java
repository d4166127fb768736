/*
 * Walks the mute flow through three activities. Group settings for chat 20001 start management,
 * and management starts the member picker. Each activity is built from the intent its predecessor
 * queued, so the taps must come in this order. The mute is checked in the server store's map under
 * "F.forbid.20001", from member uid to a time. Handing the picker's result back to management lets
 * its list show the muted member, and unmuting there must drop the key from that map.
 */
package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.base.Touch;
import com.obsarex.im.chat.activity.GroupChatManageActivity;
import com.obsarex.im.chat.activity.GroupChatSettingActivity;
import com.obsarex.im.chat.adapter.SingleForbidAdapter;
import com.obsarex.imsdk.contact.activity.GroupContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** F6: from the group's settings the owner mutes a member for a day in the member picker; group management then lists him as muted and unmutes him there. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminTest extends ContactTestBase {

    @Test
    public void memberMuted() throws Exception {
        // The team's members are stored before the settings screen is built.
        storeTeamMembers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatSettingActivity.class)
                .putExtra("chatId", "20001").putExtra("groupName", "Team");
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class, intent).setup().get();
        // Management is only tapped once the settings have their group entity.
        await(() -> settings.groupEntity != null);
        Touch.tapWord(settings, "Group management");
        GroupChatManageActivity management = Robolectric.buildActivity(GroupChatManageActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        Touch.tapWord(management, "Mute members");
        // The pick intent is kept so the same request can be answered with receiveResult later.
        Intent pick = shadowOf(management).getNextStartedActivity();
        GroupContactActivity picker = Robolectric.buildActivity(GroupContactActivity.class, pick).setup().get();
        await(() -> picker.adapter.getData().size() == 2);   // the owner is not offered
        Touch.tap(Touch.word(picker, "Bob"));
        Touch.tap(picker.mBinding.areaActionBar.headerRightTv);
        // The dialog's list is taken first. Idling the main looper then lets it lay out rows, so a
        // holder exists for adapter position 3.
        RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.forbid_rv);
        ShadowLooper.idleMainLooper();
        Touch.tap(times.findViewHolderForAdapterPosition(3).itemView);   // 1 day
        await(picker::isFinishing);
        // Bob's uid 100000002 must map to a time later than now, which shows the mute has not
        // already run out.
        Map<String, Long> muted = server.store().data("F.forbid.20001", HashMap::new);
        assertTrue(muted.get("100000002") > System.currentTimeMillis());

        // Answers the pick request as if the picker had returned RESULT_OK with no data.
        shadowOf(management).receiveResult(pick, Activity.RESULT_OK, null);
        SingleForbidAdapter list = (SingleForbidAdapter) management.mBinding.singleForbidRv.getAdapter();
        await(() -> list.getData().size() == 1);
        assertEquals("100000002", list.getData().get(0).getForbidUserUid());
        // The returned view is discarded; the call only looks the remaining-time label up on
        // screen.
        Touch.word(management, "Muted, 24 hours left");

        // unmuted from the list
        Touch.tapWord(management, management.getString(R.string.forbid_stop));
        // The map is polled until the unmute removes Bob's key; the assertion after repeats that
        // check.
        await(() -> !muted.containsKey("100000002"));
        assertFalse(muted.containsKey("100000002"));
    }
}
