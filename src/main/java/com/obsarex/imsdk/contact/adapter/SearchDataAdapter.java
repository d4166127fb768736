/*
 * Shows search results as a flat list of typed rows. Types 0–2 are section titles, types 3–5 are a
 * contact, group or message result, and types 6–8 are the "more" rows of those same three
 * sections. convert branches on the type, fills the matching string or entity, and passes names or
 * message text through highlight. setKeyword does not refresh anything, so only rows bound after
 * it use the new keyword.
 */
package com.obsarex.imsdk.contact.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.bean.SearchDataBean;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.model.conversation.SearchMessageBean;

import java.util.List;

/**
 * Search result rows (types of SearchDataBean): section titles, contacts, groups, messages and
 * the "more" rows. The keyword is shown in the primary colour in names and messages.
 */
public class SearchDataAdapter extends BaseMultiItemQuickAdapter<SearchDataBean, BaseViewHolder> {

    /**
     * An empty keyword means nothing is highlighted. setKeyword turns null into empty, so this
     * field is never null.
     */
    private String keyword = "";

    public SearchDataAdapter(List<SearchDataBean> data) {
        super(data);
        // These type numbers must match the arithmetic in convert. Title types index the title
        // array directly, and "more" types index their array after subtracting 6.
        for (int type = 0; type <= 2; type++) {
            addItemType(type, R.layout.item_search_title);
        }
        for (int type = 3; type <= 5; type++) {
            addItemType(type, R.layout.item_search_data);
        }
        for (int type = 6; type <= 8; type++) {
            addItemType(type, R.layout.item_search_more);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    /**
     * Colours only the first occurrence, and the match is case-sensitive. For example, the keyword
     * "an" in "Joanna" colours characters 2 to 4 (end exclusive), while in "Anna" nothing is
     * coloured. A null text becomes an empty string.
     */
    private CharSequence highlight(String text) {
        if (text == null) {
            return "";
        }
        // An empty keyword is treated as no match, so no zero-length span is ever made.
        int start = keyword.isEmpty() ? -1 : text.indexOf(keyword);
        if (start < 0) {
            return text;
        }
        android.text.SpannableString span = new android.text.SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto text inserted at either
        // edge of the match.
        span.setSpan(new android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorPrimary)),
                start, start + keyword.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchDataBean item) {
        int type = item.getItemType();
        // Type 1, for example, shows search_title_group.
        if (type <= 2) {
            int[] titles = {R.string.search_title_contact, R.string.search_title_group, R.string.search_title_message};
            holder.setText(R.id.tv_title, titles[type]);
            return;
        }
        // Type 7 maps to index 1, search_more_group.
        if (type >= 6) {
            int[] more = {R.string.search_more_contact, R.string.search_more_group, R.string.search_more_message};
            holder.setText(R.id.tv_more, more[type - 6]);
            return;
        }
        ImageView avatar = holder.getView(R.id.iv_avatar);
        String url;
        // Every data row starts with the personal placeholder; only the group branch switches it.
        int placeholder = R.drawable.default_avatar;
        if (type == 3) {
            ContactEntity contact = item.getContact();
            holder.setText(R.id.tv_name, highlight(contact.getNickNameOrRemark()));
            // Recycled rows may come from a message row, so contact and group rows hide the
            // content line explicitly.
            holder.setGone(R.id.tv_content, true);
            url = contact.getAvatar();
        } else if (type == 4) {
            GroupListEntity group = item.getGroup();
            holder.setText(R.id.tv_name, highlight(group.getGroupName()));
            holder.setGone(R.id.tv_content, true);
            url = group.getGroupAvatar();
            placeholder = R.drawable.default_group_avatar;
        } else {
            SearchMessageBean message = item.getMessage();
            holder.setText(R.id.tv_name, message.getGroupName());
            holder.setGone(R.id.tv_content, false);
            holder.setText(R.id.tv_content, highlight(message.getmMsgBean().getMessageTypeBaseModel().getQuoteText()));
            url = message.getGroupAvatar();
        }
        ImageLoader.getInstance()
                .loadUrl(url)
                .setPlaceholderRes(placeholder)
                .setErrorRes(placeholder)
                .into(avatar);
    }
}
