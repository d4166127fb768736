package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
import org.robolectric.annotation.Config;

/** F1: the contacts tab lists the synced friends, groups and subsets in its three pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactsTabTest extends ContactTestBase {

    private static int rows(AppCompatActivity activity, int page, Class<? extends Fragment> type, int listId) throws Exception {
        ((ViewPager) activity.findViewById(R.id.vp)).setCurrentItem(page, false);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView rv = f.requireView().findViewById(listId);
                System.out.println("DBG " + f + " hint=" + f.getUserVisibleHint() + " adapter=" + rv.getAdapter() + " groups=" + DbManager.getInstance().getGroupListManager().getAllGroups().size());
                await(() -> rv.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty());
                try { java.lang.reflect.Field g = f.getClass().getDeclaredField("groups"); g.setAccessible(true); System.out.println("DBG2 groups=" + g.get(f)); java.lang.reflect.Field a = f.getClass().getDeclaredField("groupAdapter"); a.setAccessible(true); System.out.println("DBG3 same=" + (a.get(f) == rv.getAdapter()) + " data=" + ((BaseQuickAdapter<?, ?>) a.get(f)).getData()); } catch (Exception e) { System.out.println("DBG2 " + e); }
                return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
            }
        }
        return -1;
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

        assertEquals(2, rows(activity, 0, ContactTabFriendFragment.class, R.id.rv_friend));
        assertEquals(1, rows(activity, 1, ContactTabGroupFragment.class, R.id.rv_group));
        assertEquals(1, rows(activity, 2, ContactTabSubsetFragment.class, R.id.rv_group));
    }
}
