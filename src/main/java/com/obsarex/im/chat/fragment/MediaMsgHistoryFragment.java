/*
 * Shows a chat's image and video history as a four-column grid. newInstance packs the chat ID and
 * two flags into the arguments, and initView reads them back, sets up the grid and turns off both
 * refresh and load-more. initData makes one paged history query for message types "1" and "2". It
 * converts the beans to message models and replaces the adapter's list on the UI thread.
 */
package com.obsarex.im.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.MediaMsgHistoryAdapter;
import com.obsarex.im.chat.databinding.FragmentMediaMsgHistoryBinding;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.owen.im.OIM;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Media tab of a chat's history: its image and video messages (types 1 and 2) in a grid.
 */
public class MediaMsgHistoryFragment extends BaseFragment<FragmentMediaMsgHistoryBinding> {
    /**
     * Read from the arguments in initView; null when there are none.
     */
    public String chatId;
    public boolean showAvatar;
    public boolean readOnly;
    public MediaMsgHistoryAdapter adapter;

    /**
     * The values go into the arguments Bundle so they are still there when the fragment is
     * recreated.
     */
    public static MediaMsgHistoryFragment newInstance(String chatId, boolean showAvatar, boolean readOnly) {
        MediaMsgHistoryFragment fragment = new MediaMsgHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putBoolean("showAvatar", showAvatar);
        bundle.putBoolean("readOnly", readOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_msg_history;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            chatId = arguments.getString("chatId");
            showAvatar = arguments.getBoolean("showAvatar");
            readOnly = arguments.getBoolean("readOnly");
        }
        adapter = new MediaMsgHistoryAdapter(R.layout.item_chat_history_media);
        // Four items per row.
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rv.setAdapter(adapter);
        // Paging is off, so the one query in initData is all this tab ever loads.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Looks up only the two type codes in the set; the post moves setList onto the main
        // thread, and each call replaces the whole list.
        OIM.getInstance().getMessageManager().searchHistoryPaged(chatId, 0, 0, new HashSet<>(Arrays.asList("1", "2")),
                beans -> binding.rv.post(() -> adapter.setList(OIMMsgBeanConverterUtils.toMessageModels(beans))));
    }
}
