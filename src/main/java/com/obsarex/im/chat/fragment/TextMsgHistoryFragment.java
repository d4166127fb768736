/*
 * Lists a chat's text history that matches a keyword. newInstance stores the chat ID, the keyword
 * and several display flags in the arguments. initView reads them back, gives the chat ID and
 * keyword to the adapter and turns off paging. initData runs search with the starting keyword.
 * search can be called again later with a new keyword; each call updates the field and the
 * adapter, queries the OIM message manager again and replaces the list on the UI thread.
 */
package com.obsarex.im.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.TextMsgHistoryAdapter;
import com.obsarex.im.chat.databinding.FragmentTextMsgHistoryBinding;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.owen.im.OIM;

import java.util.HashSet;

/**
 * Text tab of a chat's history: the text messages (types 0 and 10) matching the search keyword
 * (first page; no sender filter).
 */
public class TextMsgHistoryFragment extends BaseFragment<FragmentTextMsgHistoryBinding> {
    public String chatId;
    public boolean showAvatar;
    /**
     * The current search term, first taken from the arguments and then updated by each search
     * call.
     */
    public String keyword;
    public boolean showTime;
    public boolean showStatus;
    public boolean showRole;
    public boolean readOnly;
    public TextMsgHistoryAdapter adapter;

    /**
     * Every value goes into the arguments Bundle so it is still there when the fragment is
     * recreated.
     */
    public static TextMsgHistoryFragment newInstance(String chatId, boolean showAvatar, String keyword, boolean showTime,
                                                     boolean showStatus, boolean showRole, boolean readOnly) {
        TextMsgHistoryFragment fragment = new TextMsgHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putBoolean("showAvatar", showAvatar);
        bundle.putString("keyword", keyword);
        bundle.putBoolean("showTime", showTime);
        bundle.putBoolean("showStatus", showStatus);
        bundle.putBoolean("showRole", showRole);
        bundle.putBoolean("readOnly", readOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text_msg_history;
    }

    @Override
    public void initView() {
        // Without arguments, the strings stay null and every flag stays false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            chatId = arguments.getString("chatId");
            showAvatar = arguments.getBoolean("showAvatar");
            keyword = arguments.getString("keyword");
            showTime = arguments.getBoolean("showTime");
            showStatus = arguments.getBoolean("showStatus");
            showRole = arguments.getBoolean("showRole");
            readOnly = arguments.getBoolean("readOnly");
        }
        adapter = new TextMsgHistoryAdapter(R.layout.item_chat_history_text, false);
        // The adapter is given the chat ID and keyword before any results arrive.
        adapter.setChatId(chatId);
        adapter.setKeyword(keyword);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapter);
        // One query fills the list, so pull-to-refresh and load-more are both off.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // The first search uses the keyword passed to newInstance, which may be null.
        search(keyword);
    }

    /** Lists the chat's text messages containing the keyword (all of them for an empty one). */
    public void search(String keyword) {
        // Updates both the field and the adapter, so they match the latest search, not the first
        // one.
        this.keyword = keyword;
        adapter.setKeyword(keyword);
        // A null keyword is sent as an empty string. The post runs setList on the main thread, and
        // each reply replaces the whole list.
        OIM.getInstance().getMessageManager().searchHistoryByKeywordFirstPage(chatId, keyword == null ? "" : keyword, 1,
                new HashSet<>(),
                beans -> binding.rv.post(() -> adapter.setList(OIMMsgBeanConverterUtils.toMessageModels(beans))));
    }
}
