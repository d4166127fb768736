package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.imsdk.R;
import com.obsarex.imsdk.contact.fragment.FriendFragment;
import com.obsarex.jimsdk.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** F1: the contacts tab lists the synced friends, groups and subsets in its three pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactsTabTest extends ContactTestBase {

    private static int rows(AppCompatActivity activity, ViewPager vp, int page, int listId) throws Exception {
        vp.setCurrentItem(page, false);
        await(() -> false);
        RecyclerView rv = vp.getChildAt(page).findViewById(listId);
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void tabsListFriendsGroupsSubsets() throws Exception {
        ContactInitializer.startFriendSync(alice.uid);
        await(() -> DbManager.getInstance().getContactManager().getContact("10003") != null
                && !DbManager.getInstance().getGroupListManager().getAllGroups().isEmpty()
                && !DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FriendFragment.newInstance()).commitNow();
        await(() -> activity.findViewById(R.id.vp) != null);
        ViewPager vp = activity.findViewById(R.id.vp);

        assertEquals(2, rows(activity, vp, 0, R.id.rv_friend));
        assertEquals(1, rows(activity, vp, 1, R.id.rv_group));
        assertEquals(1, rows(activity, vp, 2, R.id.rv_group));
    }
}
