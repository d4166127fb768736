/*
 * Shows a chat's file messages in a vertical list. newInstance stores the chat ID and two flags in
 * the arguments Bundle. initView reads them back and builds the list with paging turned off.
 * initData then asks the OIM message manager for the chat's history limited to message type "5",
 * converts the returned beans to message models and hands them to the adapter on the UI thread.
 */
package com.obsarex.im.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.FileMsgHistoryAdapter;
import com.obsarex.im.chat.databinding.FragmentFileMsgHistoryBinding;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.owen.im.OIM;

import java.util.Collections;
import java.util.HashSet;

/**
 * File tab of a chat's history: its file messages (type 5).
 */
public class FileMsgHistoryFragment extends BaseFragment<FragmentFileMsgHistoryBinding> {
    /**
     * Set from the arguments in initView; stays null if the fragment has no arguments.
     */
    public String chatId;
    public boolean showAvatar;
    public boolean readOnly;
    public FileMsgHistoryAdapter adapter;

    /**
     * Uses the arguments Bundle rather than constructor parameters, so the values are still there
     * when Android recreates the fragment.
     */
    public static FileMsgHistoryFragment newInstance(String chatId, boolean showAvatar, boolean readOnly) {
        FileMsgHistoryFragment fragment = new FileMsgHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putBoolean("showAvatar", showAvatar);
        bundle.putBoolean("readOnly", readOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_msg_history;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        // Without arguments, chatId stays null and both flags stay false.
        if (arguments != null) {
            chatId = arguments.getString("chatId");
            showAvatar = arguments.getBoolean("showAvatar");
            readOnly = arguments.getBoolean("readOnly");
        }
        adapter = new FileMsgHistoryAdapter(R.layout.item_chat_history_file);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapter);
        // Refresh and load-more are both off, because the whole result arrives in one call and is
        // never paged.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Posting to the RecyclerView runs setList on the main thread whatever thread the callback
        // uses; setList replaces everything shown with this result.
        OIM.getInstance().getMessageManager().searchHistory(chatId, new HashSet<>(Collections.singletonList("5")),
                beans -> binding.rv.post(() -> adapter.setList(OIMMsgBeanConverterUtils.toMessageModels(beans))));
    }
}
