/*
 * Builds a tab bar and a pager inside a contacts row, holding the friend, group and subset list
 * fragments. The string item only triggers the binding; its text is never shown. On the first bind
 * of a view, three titles and three fragments are created in matching order and wired through a
 * FragmentPagerAdapter. The tabs then take their labels from that adapter.
 */
package com.obsarex.imsdk.contact.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.databinding.ViewTabLinearLayoutBinding;
import com.obsarex.imsdk.contact.fragment.ContactTabFriendFragment;
import com.obsarex.imsdk.contact.fragment.ContactTabGroupFragment;
import com.obsarex.imsdk.contact.fragment.ContactTabSubsetFragment;

import java.util.List;

/**
 * The body row of the contacts tab: tabs with a pager of the friend, group and subset lists.
 */
public class FrgFriendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FrgFriendAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        ViewTabLinearLayoutBinding tabs = ViewTabLinearLayoutBinding.bind(holder.itemView);
        // A view that is bound again already has its pager wired. Rebuilding it would create new
        // fragments and a new pager adapter on every bind.
        if (tabs.vp.getAdapter() != null) {
            return;
        }
        String[] titles = {
                getContext().getString(R.string.contact_tab_friend),
                getContext().getString(R.string.contact_tab_group),
                getContext().getString(R.string.contact_tab_subset)};
        // pages[i] pairs with titles[i]. The number passed to newInstance is that same index:
        // friend 0, group 1, subset 2.
        Fragment[] pages = {
                ContactTabFriendFragment.newInstance(0),
                ContactTabGroupFragment.newInstance(1),
                ContactTabSubsetFragment.newInstance(2)};
        // The cast requires the adapter's context to be a FragmentActivity, whose fragment manager
        // then owns the three pages.
        FragmentActivity activity = (FragmentActivity) getContext();
        // With the limit equal to the page count, all three fragments stay alive while the user
        // swipes between tabs.
        tabs.vp.setOffscreenPageLimit(pages.length);
        tabs.vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setupWithViewPager creates one tab per page, labelled by getPageTitle, and keeps the tab
        // selection and the pager in step.
        tabs.tabLayout.setupWithViewPager(tabs.vp);
    }
}
