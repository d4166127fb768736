/*
 * Shows a list of MessageModel entries, one row per message, using item_ac_sign_in_helper_rv. Each
 * row shows the message time and a fixed localized sentence with the app name filled in.
 */
package com.obsarex.im.mine.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.utils.TimeFormatUtil;
import com.obsarex.im.mine.R;
import com.obsarex.jimsdk.jetim.model.MessageModel;

import java.util.List;

public class AcSignInHelperRvAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {

    public AcSignInHelperRvAdapter(List<MessageModel> signInHelperMessages) {
        super(R.layout.item_ac_sign_in_helper_rv, signInHelperMessages);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MessageModel item) {
        holder.setText(R.id.item_message_text_time_tv, TimeFormatUtil.formatMsgTime(item.getMsgTime()));
        // The text does not depend on the item: every row gets the same format resource, filled
        // with the app_name string.
        holder.setText(R.id.tv_content, StringUtils.getString(R.string.mine_ac_sign_in_helper_tv_content, StringUtils.getString(R.string.app_name)));

    }

    /**
     * Returns null rather than throwing when the list is empty, so callers must check for null.
     */
    public MessageModel getFirstMessage() {
        return getData().isEmpty() ? null : getData().get(0);
    }
}
