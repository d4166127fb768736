/*
 * Renders chat-link chips, with ChatLinkVO as the row model. Type 1 is the fixed message entry and
 * type 2 is the fixed group-notice entry. Other types, which the link constructor sets to 3, are
 * custom links that show a name and a remote icon. convert picks a background, name and display
 * mode from the type, then resets or overrides the text color and the icon visibility so that
 * recycled rows don't keep another row's styling.
 */
package com.obsarex.im.chat.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.ChatLinkGetListApi;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.imageloader.LoaderOptions;

import java.util.Objects;

import java.util.List;

public class ChatLinkRvAdapter extends BaseQuickAdapter<ChatLinkRvAdapter.ChatLinkVO, BaseViewHolder> {

    public ChatLinkRvAdapter(List<ChatLinkVO> data) {
        super(R.layout.item_chat_link_rv, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChatLinkVO item) {
        ImageView iv = helper.getView(R.id.iv);
        iv.setImageBitmap(null);
        String name = "";
        int bg = R.drawable.selector_round_corner_6_white;
        int showAs = -1; //-1 show image url, other non-negative values show a drawable res id
        // The types are mapped here. For example, a type-2 item gets the group-notice string, the
        // notice background and showAs -3.
        switch (item.getType()) {
            case 1://消息
                showAs = -2;//-2 blue
                bg = R.drawable.bg_chat_link_item_blue;
                name = StringUtils.getString(R.string.chat_history_text_message);
                break;
            case 2://群公告
                name = StringUtils.getString(R.string.chat_group_notice);
                bg = R.drawable.bg_chat_link_item_group_notice;
                showAs = -3; //-3 group notice
                break;
            default://自定义
                // A custom link with no DTO or no name shows an empty label rather than failing.
                name = item.getLink() == null || item.getLink().getName() == null ? "" : item.getLink().getName();
                break;
        }


        helper.setText(R.id.tv_name, name);
        // The default color is set on every bind before the -2 and -3 cases override it, so a
        // recycled custom row never keeps blue or orange text.
        helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.color_2E3033_C2C5CC));
        helper.setBackgroundResource(R.id.area, bg);
        switch (showAs) {
            case -1:
                // A missing link loads an empty URL, which falls through to the ic_pop_quick error
                // image.
                LoaderOptions options = ImageLoader.getInstance().loadUrl(item.getLink() == null ? "" : item.getLink().getIconUrl());
                options.setPlaceholderRes(R.drawable.ic_pop_quick).setErrorRes(R.drawable.ic_pop_quick).into(iv);
                iv.setVisibility(View.VISIBLE);
                break;
            case -2:
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.colorPrimary));
                // The icon is hidden here; the custom-link branch makes it visible again for
                // recycled rows.
                iv.setVisibility(View.GONE);
                break;
            case -3:
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(R.color.color_FF9327));
                iv.setVisibility(View.GONE);
                break;
            default:
                iv.setImageResource(showAs);
        }


    }


    /**
     * Row model shared by the link chips and the link-management popup. type decides whether the
     * row is a fixed entry or a custom link.
     */
    public static class ChatLinkVO {
        public ChatLinkGetListApi.ChatLinkDTO link;
        public int type;

        public ChatLinkVO(ChatLinkGetListApi.ChatLinkDTO link) {
            this.link = link;
            // Every link-backed item is type 3, so it falls into the custom branch of each
            // adapter's switch.
            this.type = 3;
        }

        /**
         * Fixed entries built this way keep a null link.
         */
        public ChatLinkVO(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public ChatLinkGetListApi.ChatLinkDTO getLink() {
            return link;
        }

        @Override
        public String toString() {
            return "ChatLinkVO{" +
                    "link=" + link +
                    ", type=" + type +
                    '}';
        }

        /**
         * Two items are equal when their types match and both links are null, or when their types
         * match and both links have equal ids. For example, two type-3 items wrapping distinct DTO
         * objects with id 7 compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ChatLinkVO chatLinkVO = (ChatLinkVO) o;
            if (type != chatLinkVO.type) return false;
            if (link == null && chatLinkVO.link == null) return true;
            if (link == null || chatLinkVO.link == null) return false;
            return Objects.equals(link.getId(), chatLinkVO.link.getId());
        }

        @Override
        public int hashCode() {
            return Objects.hash(link, type);
        }
    }

}
