/*
 * Tells RecyclerView's DiffUtil how an old and a new message list differ, so that only changed
 * rows are redrawn. A message keeps its identity through its client sequence. Its row is redrawn
 * when the server message id or the status changes, for example once a sent message gets its
 * server id.
 */
package com.obsarex.im.chat.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.obsarex.jimsdk.jetim.model.MessageModel;

import java.util.Objects;

import java.util.List;

/**
 * @Description: 消息列表刷新
 */
public class ChatListDiffCallBack extends DiffUtil.Callback {
    public final List<MessageModel> oldList;
    public final List<MessageModel> newList;

    public ChatListDiffCallBack(List<MessageModel> oldList, List<MessageModel> newList) {
        this.oldList=oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil then treats every row of the other list as
        // inserted or removed.
        return oldList!=null?oldList.size():0;
    }

    @Override
    public int getNewListSize() {
        return newList!=null?newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        MessageModel oldModel = oldList!=null?oldList.get(oldItemPosition):null;
        MessageModel newModel = newList!=null?newList.get(newItemPosition):null;
        // Objects.equals makes two null client sequences count as the same item.
        return Objects.equals(oldModel.getClientSeq(),newModel.getClientSeq());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        MessageModel oldModel = oldList!=null?oldList.get(oldItemPosition):null;
        MessageModel newModel = newList!=null?newList.get(newItemPosition):null;
        return Objects.equals(oldModel.getClientSeq(),newModel.getClientSeq())&&
                Objects.equals(oldModel.getsMsgId(),newModel.getsMsgId())&&
                oldModel.getMsgStatus()==newModel.getMsgStatus();
    }
}
