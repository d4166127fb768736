/*
 * Drop-down list for managing a chat's quick links. It keeps the caller's list in linkList and
 * shows a filtered copy, shownList, in which every link of type 1 is left out. Taps on a row's
 * edit or delete button go to the listener, but only for links of type 3. Rows of type 2 are shown
 * but do nothing. refresh rebuilds the copy from linkList, and removeLink removes one entry from
 * the copy only.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ChatLinkRvAdapter;
import com.obsarex.im.chat.adapter.ChatLinksSettingPopRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down under a chat's quick links to edit or delete them. Built-in entries (types 1 and 2)
 * can be neither.
 */
public class ChatLinksSettingPopup extends PartShadowPopupView {
    /**
     * The caller's list, kept by reference; refresh reads whatever it holds at that moment.
     */
    public final List<ChatLinkRvAdapter.ChatLinkVO> linkList;
    /**
     * What the adapter displays; it is changed only by refresh and removeLink, each followed by a
     * redraw.
     */
    public final List<ChatLinkRvAdapter.ChatLinkVO> shownList = new ArrayList<>();
    public ChatLinksSettingPopRvAdapter adapter;
    public OnOperateListener operateListener;

    public ChatLinksSettingPopup(@NonNull Context context, List<ChatLinkRvAdapter.ChatLinkVO> linkList) {
        super(context);
        this.linkList = linkList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_chat_links_setting;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built on shownList itself, so refilling it and calling
        // notifyDataSetChanged updates the rows.
        adapter = new ChatLinksSettingPopRvAdapter(shownList);
        adapter.addChildClickViewIds(R.id.bt_edit, R.id.iv_delete);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ChatLinkRvAdapter.ChatLinkVO vo = adapter.getItemOrNull(position);
            // Out-of-range positions, links of any type other than 3, and a missing listener are
            // all ignored.
            if (vo == null || vo.getType() != 3 || operateListener == null) {
                return;
            }
            if (view.getId() == R.id.bt_edit) {
                operateListener.onEdit(vo);
            } else {
                operateListener.onDelete(vo);
            }
        });
        rv.setAdapter(adapter);
        refresh();
    }

    /** Shows the chat's links again (the placeholder row of the bar is not listed). */
    public void refresh() {
        // Cleared and rebuilt on every call, so calling it again after linkList changes does not
        // create duplicates.
        shownList.clear();
        for (ChatLinkRvAdapter.ChatLinkVO vo : linkList) {
            if (vo.getType() != 1) {
                shownList.add(vo);
            }
        }
        // Before onCreate the adapter does not exist yet, so refresh only fills shownList and
        // onCreate's own call displays it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Drops a deleted link from the list shown. */
    public void removeLink(ChatLinkRvAdapter.ChatLinkVO vo) {
        // Removes the link only from the shown copy, using equals; a later refresh shows it again
        // unless the caller has removed it from linkList too.
        shownList.remove(vo);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.operateListener = listener;
    }

    public interface OnOperateListener {
        void onEdit(ChatLinkRvAdapter.ChatLinkVO vo);

        void onDelete(ChatLinkRvAdapter.ChatLinkVO vo);
    }
}
