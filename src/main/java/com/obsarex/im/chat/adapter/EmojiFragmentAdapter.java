/*
 * Supplies the pages of a ViewPager2 emoji panel, one per entry of emojiPackages. Page 0 is the
 * standard emoji grid, page 1 the liked-emoji page, and every later page shows the sticker package
 * at that index. Created fragments are kept in fields so the owner can later push new package data
 * or reload the liked page. All pages send clicks to the one listener given to the constructor.
 */
package com.obsarex.im.chat.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obsarex.im.chat.bean.BigEmojiPackage;
import com.obsarex.im.chat.bean.EmojiBean;
import com.obsarex.im.chat.bean.EmojiPackage;
import com.obsarex.im.chat.bean.StickersBean;
import com.obsarex.im.chat.fragment.BigEmojiFragment;
import com.obsarex.im.chat.fragment.EmojiFragment;
import com.obsarex.im.chat.fragment.LikeEmojiFragment;

import java.util.List;

/**
 * 表情
 */

public class EmojiFragmentAdapter extends FragmentStateAdapter {

    /**
     * These stay null until createFragment has built position 0 or 1, and they always point at the
     * last fragment created for that position.
     */
    public EmojiFragment emojiFragment;
    public LikeEmojiFragment likeEmojiFragment;
    /**
     * Sticker fragments keyed by page position. A recreated page replaces its entry through put.
     */
    public SparseArray<BigEmojiFragment> bigEmojiFragments;
    public EmojiFragmentAdapterListener listener;
    public List<EmojiPackage> emojiPackages;

    public void updateBigEmojiPackages() {
        // Runs only when sticker pages can exist, meaning more than the two fixed packages. Each
        // stored fragment whose position still holds a BigEmojiPackage receives that package.
        // Positions past the end of the list are skipped.
        if (bigEmojiFragments != null
                && emojiPackages != null
                && emojiPackages.size() > 2) {
            for (int i = 0; i < bigEmojiFragments.size(); i++) {
                // fragments are keyed by page position and may not be contiguous
                int position = bigEmojiFragments.keyAt(i);
                if (position < emojiPackages.size() && emojiPackages.get(position) instanceof BigEmojiPackage) {
                    bigEmojiFragments.valueAt(i).updatePackage((BigEmojiPackage) emojiPackages.get(position));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return emojiPackages.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0){
            emojiFragment = EmojiFragment.newInstance(position, listener);
            return emojiFragment;
        }else if (position == 1){
            likeEmojiFragment = LikeEmojiFragment.newInstance(position, listener);
            return likeEmojiFragment;
        }

        if (bigEmojiFragments == null){
            bigEmojiFragments = new SparseArray<>();
        }

        // Precondition: every entry from index 2 on must be a BigEmojiPackage, or this cast fails.
        BigEmojiFragment fragment = BigEmojiFragment.newInstance(position,
                ((BigEmojiPackage) emojiPackages.get(position)).getPackageInfo(),
                listener);
        bigEmojiFragments.put(position, fragment);
        return fragment;
    }

    public EmojiFragmentAdapter(@NonNull FragmentActivity fragmentActivity, EmojiFragmentAdapterListener listener, List<EmojiPackage> emojiPackages) {
        super(fragmentActivity);
        this.listener = listener;
        this.emojiPackages = emojiPackages;
    }

    public void refreshLikeEmojiFragment(int position) {
        // Does nothing until page 1 has been created.
        if (likeEmojiFragment != null){
            likeEmojiFragment.reloadFirstPage();
        }
    }

    /**
     * Callbacks shared by every page, for emoji taps, the delete key and sticker taps.
     */
    public interface EmojiFragmentAdapterListener {
        void onEmojiClick(View v, EmojiBean nextBean);

        void onDeleteClick();

        void onStickerClick(StickersBean stickersBean);
    }
}
