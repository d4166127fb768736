/*
 * Displays the messages inside a forwarded-message bundle. The message type doubles as the view
 * type, so MessageTypeExtUtils builds a matching holder. MessageHandlerUtils, called with true,
 * supplies a handler that binds each message together with the one before it and marks it as a
 * nested forward. release drops the action callback and clears the handlers obtained with true.
 */
package com.obsarex.im.chat.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.MessageTypeExtUtils;
import com.obsarex.im.chat.viewholder.BaseMessageHolder;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.language.MultiLanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class ForwardDetailAdapter extends RecyclerView.Adapter<BaseMessageHolder> {
    public List<MessageModel> messages = new ArrayList<>();
    public boolean showSender;
    public boolean showTime;
    public BaseMessageHolder.OnMsgActionCallback actionCallback;

    public void setActionCallback(BaseMessageHolder.OnMsgActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public int language;

    /**
     * Copies into the adapter's own list, so later edits to the caller's list stay hidden until
     * setMessages runs again.
     */
    public void setMessages(List<MessageModel> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public ForwardDetailAdapter(boolean showSender, boolean showTime) {
        super();
        this.showSender = showSender;
        this.showTime = showTime;
        // The language type is read once here and passed to every handler.
        language = MultiLanguageUtil.getInstance().getLanguageType();
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getMessageType();
    }

    @NonNull
    @Override
    public BaseMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Callbacks are attached only when a holder is created, so they must be set before holders
        // exist to reach them.
        BaseMessageHolder holder = MessageTypeExtUtils.createHolder(parent, viewType, showTime);
        holder.setMsgActionCallback(actionCallback);
        holder.setLongClickCallback(longClickCallback);
        return holder;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public List<MessageModel> getData() {
        return messages;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseMessageHolder holder, int position) {
        int messageType = getItemViewType(position);
        MessageModel currentMsg = messages.get(position);
        // The first message has no predecessor, so null is passed.
        MessageModel previousMsg = position - 1 >= 0 ? messages.get(position - 1) : null;

        MessageHandlerUtils.getHandler(messageType, true)
                .setHolder(holder)
                .setMessage(currentMsg)
                .setPreviousMessage(previousMsg)
                .setNestedForward(true)
                .setLanguageMode(language)
                .setUrlClickListener(urlSpanListener)
                .setShowSender(showSender)
                .bindHolder();
    }

    public void release() {
        actionCallback = null;
        MessageHandlerUtils.clearHandlers(true);
    }

    /**
     * Reads actionCallback at click time, so URL clicks stop being forwarded once release has
     * cleared it.
     */
    public final MessageExtUtils.OnUrlMsgSpanClickListener urlSpanListener = new MessageExtUtils.OnUrlMsgSpanClickListener() {
        @Override
        public void onUrlClick(String content) {
            if (actionCallback != null) {
                actionCallback.onAction(0, -1, 6, false, content);
            }
        }
    };

    /**
     * Handed to each holder on creation; it stays null unless assigned from outside.
     */
    public BaseMessageHolder.OnLongClickCallback longClickCallback;
}
