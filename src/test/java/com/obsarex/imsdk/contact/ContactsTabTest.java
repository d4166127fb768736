package com.obsarex.imsdk.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.im.ITestBase;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.imsdk.R;
import com.obsarex.imsdk.contact.fragment.ContactTabFriendFragment;
import com.obsarex.imsdk.contact.fragment.ContactTabGroupFragment;
import com.obsarex.imsdk.contact.fragment.ContactTabSubsetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** F1: the main screen's contacts tab shows the synced friends, groups and subsets on its three pages (shown again on resume). */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest extends ITestBase {

    /** The rows the page's list shows on screen, once the synced data is in. */
    private static int rowsShown(MainActivity main, ViewPager pages, int page, Class<? extends Fragment> type, int listId) throws Exception {
        pages.setCurrentItem(page, false);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView rv = f.requireView().findViewById(listId);
                BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) rv.getAdapter();
                await(() -> !rows.getData().isEmpty() && rv.getChildCount() == rows.getItemCount());
                return rv.getChildCount();
            }
        }
        return -1;
    }

    @Test
    public void tabsListFriendsGroupsSubsets() throws Exception {
        logInAlice();
        ActivityController<MainActivity> host = startMain();
        MainActivity main = host.get();
        afterDebounce();
        main.findViewById(cn.obsarex.im.R.id.rb_contact).performClick();
        await(() -> main.findViewById(R.id.vp) != null);
        assertNotNull("the tab's content laid out", main.findViewById(R.id.vp));
        host.pause().resume();
        ViewPager pages = main.findViewById(R.id.vp);

        assertEquals(2, rowsShown(main, pages, 0, ContactTabFriendFragment.class, R.id.rv_friend));
        assertEquals(1, rowsShown(main, pages, 1, ContactTabGroupFragment.class, R.id.rv_group));
        assertEquals(1, rowsShown(main, pages, 2, ContactTabSubsetFragment.class, R.id.rv_group));
    }
}
