/*
 * Shows file messages in a searchable history list. Each row gets a type icon and label derived
 * from the file name, the name with the current keyword highlighted, and a detail line with size,
 * sender nickname and formatted time. The keyword is set from outside and only read while binding,
 * so a change reaches a row only when that row is next bound.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.utils.SearchTextLightHelper;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.MessageFileIcons;
import com.obsarex.im.chat.utils.TimeFormatUtil;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgFileContent;

public class FileMsgHistoryAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    public String keyword;

    public FileMsgHistoryAdapter(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MessageModel item) {
        // The pair gives a fallback file name and the size in bytes. The content's own name wins
        // whenever it is non-empty.
        Pair<String, Long> nameLengthPair = MessageExtUtils.getFileInfo(item);
        String filename = "";
        // Assumes every item carries MsgFileContent; any other content type fails this cast.
        MsgFileContent messageTypeBaseModel = (MsgFileContent) item.getMessageTypeBaseModel();
        if (TextUtils.isEmpty(messageTypeBaseModel.getName())) {
            filename = nameLengthPair.first;
        } else {
            filename = messageTypeBaseModel.getName();
        }
        holder.setImageResource(R.id.item_file_history_type_icon, MessageFileIcons.getIconRes(filename));
        holder.setText(R.id.item_file_type_text, MessageFileIcons.getTypeText(filename));
        CharSequence highLightKeywordName = SearchTextLightHelper.highlight(getContext(), filename, keyword);
        holder.setText(R.id.item_file_name_tv, highLightKeywordName);
        // Size is shown with two decimals in a fitting unit; for example, 1536 bytes becomes
        // 1.50KB.
        String length = ConvertUtils.byte2FitMemorySize(nameLengthPair.second, 2);
        String senderNickName = item.getSenderNickName();
        // Size, sender nickname and time are separated by two spaces.
        holder.setText(R.id.file_content_tv, String.format("%s  %s  %s", length, senderNickName, TimeFormatUtil.formatTime(item.getMsgTime())));

    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
