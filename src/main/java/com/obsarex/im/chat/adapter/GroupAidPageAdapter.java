/*
 * Supplies ViewPager2 pages with one GroupApplyListFragment per title for the given group. The
 * first page gets type 1 and the rest type 2. Each fragment is built on first request and then
 * cached in an array.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obsarex.im.chat.fragment.GroupApplyListFragment;

public class GroupAidPageAdapter extends FragmentStateAdapter {

    public String groupId;
    public Fragment[] fragments;

    public GroupAidPageAdapter(@NonNull FragmentActivity fragmentActivity, String[] titleString, String groupId) {
        super(fragmentActivity);
        // Only the number of titles is used; it sets the page count.
        this.fragments = new Fragment[titleString.length];
        this.groupId = groupId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Built lazily and cached, so a repeat request for the same position returns the same
        // fragment instead of a new one.
        if (fragments[position] == null) {
            // Position 0 maps to type 1; position 1 and beyond map to type 2.
            int type = position == 0 ? 1 : 2;
            fragments[position] = GroupApplyListFragment.newInstance(groupId, type);
        }
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        // Equals the number of titles given to the constructor.
        return fragments == null ? 0 : fragments.length;
    }

}
