package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.imsdk.R;
import com.obsarex.imsdk.contact.fragment.ContactTabFriendFragment;
import com.obsarex.imsdk.contact.fragment.ContactTabGroupFragment;
import com.obsarex.imsdk.contact.fragment.ContactTabSubsetFragment;
import com.obsarex.imsdk.contact.fragment.FriendFragment;
import com.obsarex.jimsdk.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** F1: the contacts tab's three pages list the synced friends, groups and subsets (shown again on resume). */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest extends ContactTestBase {

    private static int rows(AppCompatActivity activity, Class<? extends Fragment> type, int listId) throws Exception {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView rv = f.requireView().findViewById(listId);
                await(() -> !((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
                return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
            }
        }
        return -1;
    }

    @Test
    public void tabsListFriendsGroupsSubsets() throws Exception {
        ContactInitializer.startFriendSync(alice.uid);
        await(() -> DbManager.getInstance().getContactManager().getContact("100000003") != null
                && !DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FriendFragment.newInstance()).commitNow();
        await(() -> activity.findViewById(R.id.vp) != null);
        ViewPager pages = activity.findViewById(R.id.vp);
        for (int i = 2; i >= 0; i--) {
            pages.setCurrentItem(i, false);
            await(() -> true);
        }
        host.pause().resume();

        assertEquals(2, rows(activity, ContactTabFriendFragment.class, R.id.rv_friend));
        assertEquals(1, rows(activity, ContactTabGroupFragment.class, R.id.rv_group));
        assertEquals(1, rows(activity, ContactTabSubsetFragment.class, R.id.rv_group));
    }
}
