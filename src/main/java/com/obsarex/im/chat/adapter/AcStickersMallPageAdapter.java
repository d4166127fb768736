/*
 * Supplies the pages of a sticker-mall pager: the titles list sets the page count and the tab
 * labels, and each page is a StickersMallFragment built from a type chosen by position and the
 * shared category.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obsarex.im.chat.fragment.StickersMallFragment;

import java.util.List;

public class AcStickersMallPageAdapter extends FragmentPagerAdapter {

    public final List<String> titles;
    /**
     * Read each time getItem builds a fragment, so a change reaches only the fragments created
     * after it.
     */
    public String category;

    @Override
    public int getCount() {
        return titles.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Only position 0 gets type 0. Every other position gets type 1, including any position
        // past 1 if titles holds more than two entries.
        if (position == 0) {
            return StickersMallFragment.newInstance(0, category);
        } else {
            return StickersMallFragment.newInstance(1, category);
        }
    }

    public AcStickersMallPageAdapter(@NonNull FragmentManager fm, List<String> titles, String category) {
        super(fm);
        this.titles = titles;
        this.category = category;
    }
}
