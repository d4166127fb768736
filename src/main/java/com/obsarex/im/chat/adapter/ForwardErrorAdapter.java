/*
 * Lists the conversations a forward was rejected for, showing each one's name, avatar and a reason
 * text looked up by error code in the map given to the constructor.
 */
package com.obsarex.im.chat.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.MessageForwardPreCheckApi;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.List;

public class ForwardErrorAdapter extends BaseQuickAdapter<MessageForwardPreCheckApi.Response, BaseViewHolder> {

    public SparseArray<String> errorMessages;

    public ForwardErrorAdapter(@Nullable List<MessageForwardPreCheckApi.Response> data, SparseArray<String> messages) {
        super(R.layout.item_forward_error, data);
        errorMessages = messages;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MessageForwardPreCheckApi.Response item) {
        MessageForwardPreCheckApi.Response.DialogInfoDTO dto = item.getDialogInfo();
        holder.setText(R.id.tv_name, dto.getGroupName());
        ImageLoader.getInstance().loadUrl(dto.getAvatar())
                .setPlaceholderRes(R.drawable.default_avatar)
                .setErrorRes(R.drawable.default_avatar)
                .into(holder.getView(R.id.riv_avatar));
        holder.setText(R.id.tv_des, getErrorText(item.getExceptionInfo().getCode()));
    }

    /**
     * A code present in the map returns its text. Any other code falls back to the entry stored
     * under 99999, and SparseArray.get returns null if that key is absent as well.
     */
    public String getErrorText(int code) {
        if (errorMessages.indexOfKey(code) >= 0) {
            return errorMessages.get(code);
        } else {
            return errorMessages.get(99999);
        }
    }
}
