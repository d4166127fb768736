/*
 * Lists chat links in a management popup. The message (type 1) and group-notice (type 2) entries
 * count as fixed. Every other type is a custom link named from its DTO. Fixed rows get a disabled
 * delete icon and no edit button. The sort button stays hidden on every row.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;

import java.util.List;

public class ChatLinksSettingPopRvAdapter extends BaseQuickAdapter<ChatLinkRvAdapter.ChatLinkVO, BaseViewHolder> {


    public ChatLinksSettingPopRvAdapter(List<ChatLinkRvAdapter.ChatLinkVO> data) {
        super(R.layout.item_pop_chat_link_manager_rv, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChatLinkRvAdapter.ChatLinkVO item) {
        String name = "";
        // Stays true only for types 1 and 2. The default branch clears it for custom links.
        boolean isFixed = true;
        switch (item.getType()) {
            case 1://消息
                name = StringUtils.getString(R.string.chat_history_text_message);
                break;
            case 2://群公告
                name = StringUtils.getString(R.string.chat_group_notice);
                break;
            default://自定义
                name = item.getLink() == null || item.getLink().getName() == null ? "" : item.getLink().getName();
                isFixed = false;
                break;
        }


        helper.setText(R.id.tv_name, name);
        // A fixed entry gets the disabled icon, and a custom link gets the active one.
        helper.setBackgroundResource(R.id.iv_delete, isFixed ? R.drawable.icon_chat_link_delete_disabled : R.drawable.icon_chat_link_delete);
        // Hidden for every row, whatever its type.
        helper.setGone(R.id.bt_sort, true);
        // Edit shows only for custom links, since a fixed entry has no DTO to edit.
        helper.setGone(R.id.bt_edit, isFixed);
    }
}
