/*
 * Shows a seven-column grid of emojis headed by a recent row, for picking emojis during chat
 * input. initView creates the backing list and adapter and fills them through loadEmojis. The list
 * starts with a recent title, then the recent emojis (or the first seven built-in ones when none
 * are stored), then an all-emoticons title and one cell per entry of EmojiInputFilter.emojiIds.
 * Tapping a cell passes it to the listener, records it through EmojiManage and rebuilds the recent
 * row with refreshRecent; the delete icon only forwards to the listener.
 */
package com.obsarex.im.chat.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.EmojiAdapter;
import com.obsarex.im.chat.adapter.EmojiFragmentAdapter;
import com.obsarex.im.chat.bean.EmojiBean;
import com.obsarex.im.chat.databinding.FragmentEmojiBinding;
import com.obsarex.im.chat.utils.EmojiManage;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment<FragmentEmojiBinding> {
    public int tag;
    public EmojiFragmentAdapter.EmojiFragmentAdapterListener listener;
    /**
     * The adapter holds this same list, so it is edited in place and not reassigned after
     * initView.
     */
    public List<EmojiBean> emojiList;
    public EmojiAdapter emojiAdapter;

    public static EmojiFragment newInstance(int tag, EmojiFragmentAdapter.EmojiFragmentAdapterListener listener) {
        EmojiFragment newFragment = new EmojiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        newFragment.setArguments(bundle);
        newFragment.setListener(listener);
        return newFragment;
    }


    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("tag");
        }
        emojiList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Emoji cells take one column, section titles the full row
                return emojiList.get(position).itemType == 1 ? 1 : 7;
            }
        });
        binding.rvContent.setLayoutManager(layoutManager);
        emojiAdapter = new EmojiAdapter(emojiList);
        binding.rvContent.setAdapter(emojiAdapter);
        loadEmojis();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emoji;
    }

    @Override
    public void initData() {
        // emojiAdapter is created in initView, so this must run after it.
        emojiAdapter.setOnItemClickListener(this::onEmojiClick);
        binding.ivDelete.setOnClickListener(this::onDeleteClick);
    }

    private void onDeleteClick(View v) {
        if (listener != null) listener.onDeleteClick();
    }

    /**
     * Replaces the recent row, the items between the title at 0 and the all-emoticons title, with
     * the current recent emojis; the all-emoticons title and its cells follow the new row. An
     * empty recent list leaves the row as it is.
     */
    public void refreshRecent() {
        if (emojiAdapter != null) {
            emojiAdapter.notifyItemRangeChanged(1, 7);
            EmojiManage.getInstance().refreshRecentEmojis();
            List<EmojiBean> list = EmojiManage.getInstance().getRecentEmojis();
            if (!list.isEmpty()) {
                int index = 1;
                while (emojiList.get(index).getItemType() != 2) index++;
                emojiList.subList(1, index).clear();
                emojiList.addAll(1, list);
            }
            emojiAdapter.notifyDataSetChanged();
        }
    }

    private void setListener(EmojiFragmentAdapter.EmojiFragmentAdapterListener listener) {
        this.listener = listener;
    }

    public final void onEmojiClick(BaseQuickAdapter adapter, View view, int position) {
        EmojiBean emoji = emojiList.get(position);
        // Title rows, including the recent title at 0, ignore taps.
        if (emoji.getItemType() == 2) return;
        if (listener != null) {
            listener.onEmojiClick(view, emoji);
            // The emoji is recorded as recent only when a listener is present.
            EmojiManage.getInstance().addRecentEmoji(emoji);
            refreshRecent();
        }
    }

    private void loadEmojis() {
        ArrayList<EmojiBean> list = new ArrayList<>();
        addRecentEmojis(list);
        // Titles are built with type 2 and emoji cells with type 1, the values that the span
        // lookup, the click handler and the refresh loop test.
        EmojiBean allTitle = new EmojiBean(0, 2);
        allTitle.title = getStringById(R.string.chat_all_emoticons);
        list.add(allTitle);
        for (int i = 0; i < EmojiInputFilter.emojiIds.length; i++) {
            list.add(new EmojiBean(EmojiInputFilter.emojiIds[i], 1, i));
        }
        // Cleared and refilled rather than replaced, so the adapter keeps working on the same
        // list.
        emojiList.clear();
        emojiList.addAll(list);
        emojiAdapter.notifyDataSetChanged();
    }

    public final void addRecentEmojis(ArrayList<EmojiBean> list) {
        EmojiBean recentTitle = new EmojiBean(0, 2);
        recentTitle.title = getString(R.string.chat_recent_emoticons);
        list.add(recentTitle);
        List<EmojiBean> recentEmojis = EmojiManage.getInstance().getRecentEmojis();
        if (recentEmojis.isEmpty()) {
            // Seven cells fill one grid row at seven columns; refreshRecent later replaces them
            // with the stored recent emojis.
            for (int i = 0; i < 7; i++) {
                list.add(new EmojiBean(EmojiInputFilter.emojiIds[i], 1, i));
            }
        } else {
            list.addAll(recentEmojis);
        }
    }
}
