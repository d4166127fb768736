/*
 * Drives the message list of one chat session. It holds the caller's list of MessageModel and
 * looks up rows by client sequence number, scanning from the newest end. Each bind picks a handler
 * from MessageHandlerUtils by the message type packed into the view type, and feeds it the row,
 * its predecessor and adapter-wide state such as keyword, avatars, selection and game listeners.
 * Multi-select keeps a live list of chosen messages, capped at 100, and reports its size through
 * OnMultiSelectCountChangeListener. Holders report checkbox changes back through onSelectChanged.
 * Callbacks and display settings should be set before rows are created and bound, because holders
 * and handlers read them at that moment.
 */
package com.obsarex.im.chat.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.http.api.GroupActiveConfigurationApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.factory.MessageHandlerUtils;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.MessageTypeExtUtils;
import com.obsarex.im.chat.viewholder.BaseMessageHolder;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.ViewTypeConvert;
import com.obsarex.jimsdk.language.MultiLanguageUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChatListExtAdapter extends RecyclerView.Adapter<BaseMessageHolder> implements BaseMessageHolder.OnItemSelectChangeListener {
    private String groupName;
    private String userId;
    private final int languageType;
    /**
     * The caller's list, held by reference, so the caller and this adapter share the same data and
     * every change must be followed by a notify call.
     */
    private final List<MessageModel> data;
    private final String sessionKey;
    private final boolean group;
    /**
     * Same list object that is handed to every handler through setMessageList, so handlers see the
     * current selection without copying.
     */
    private final List<MessageModel> selectedMessages = new ArrayList<>();
    private boolean multiSelect;
    private String keyword;
    private int highlightPosition = -1; // 需要闪烁高亮的位置
    /**
     * Null until a handler first reports through animationNumListener; afterwards it is whatever
     * set that handler passed in.
     */
    private HashSet<String> animationIds;
    private GroupActiveConfigurationApi.Result activeConfig;

    private final onGameStickersHasAnimationNumChangeListener animationNumListener = new onGameStickersHasAnimationNumChangeListener() {
        @Override
        public void onAnimationNumChanged(HashSet<String> ids) {
            // Replaces the reference instead of merging, so the adapter and the reporting handler
            // share one set object.
            animationIds = ids;
        }
    };

    private boolean compactMode = false;

    private boolean editable;
    private boolean readOnly;
    private String sessionId;


    public List<MessageModel> getData() {
        return data;
    }

    /**
     * Copies into the existing list under the adapter lock instead of swapping the reference, so
     * outside holders of the list stay in sync; the notify happens after the lock is released.
     */
    public void replaceData(List<MessageModel> dataList) {
        synchronized (this) {
            data.clear();
            data.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 多选
    ///////////////////////////////////////////////////////////////////////////
    private OnMultiSelectCountChangeListener multiSelectCountListener;


    public void setOnMultiSelectCountChangeListener(OnMultiSelectCountChangeListener multiSelectCountListener) {
        this.multiSelectCountListener = multiSelectCountListener;
    }


    public interface OnMultiSelectCountChangeListener {
        void onCountChanged(int count);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 回调
    ///////////////////////////////////////////////////////////////////////////
    private BaseMessageHolder.OnMsgActionCallback msgActionCallback;
    private BaseMessageHolder.OnLongClickCallback longClickCallback;
    private BaseMessageHolder.OnSendFriendApplyCallback sendFriendApplyCallback;
    private BaseMessageHolder.OnMsgUnReadCounter unReadCounter;
    private OnGameMsgListener gameMsgListener;


    public ChatListExtAdapter(List<MessageModel> data, String sessionKey, boolean group) {
        this.data = data;
        this.sessionKey = sessionKey;
        this.group = group;
        // Read once here, so a later language change is not picked up by this adapter instance.
        this.languageType = MultiLanguageUtil.getInstance().getLanguageType();
        // Compact mode turns on only when the stored preference is exactly the string "false"; the
        // active configuration is also read once and not refreshed.
        if (SpManager.getInstance().getRoleShowRead().equals("false")){
            this.compactMode = true;
        }
        this.activeConfig = SpManager.getInstance().getGroupActiveConfig();
    }

    public void setOnGameMsgListener(OnGameMsgListener gameMsgListener) {
        this.gameMsgListener = gameMsgListener;
    }

    public void setUnReadCounter(BaseMessageHolder.OnMsgUnReadCounter unReadCounter) {
        this.unReadCounter = unReadCounter;
    }

    /**
     * Updates the newest row whose clientSeq matches and stops there. Group messages take the
     * given counts, while one-to-one messages always get 1 of 1; for example, a private message
     * updated with (3, 5) stores read 1, total 1.
     */
    public void updateReadCount(String clientSeq, long sendReadCount, long sendTotalCount) {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (data.get(i).getClientSeq().equals(clientSeq)) {
                MessageModel messageModel = data.get(i);
                if (messageModel.isGroup()) {
                    messageModel.setSendTotalCount(sendTotalCount);
                    messageModel.setSendReadCount(sendReadCount);
                } else {
                    messageModel.setSendTotalCount(1L);
                    messageModel.setSendReadCount(1L);
                }
                messageModel.setRead(true);
                data.set(i, messageModel);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Skips messages missing either the client sequence or the server id. Called from every bind,
     * so setUnReadCounter must be called before binding rows that carry both ids.
     */
    public void notifyUnReadCounter(MessageModel messageModel){
        if (TextUtils.isEmpty(messageModel.getClientSeq()) || TextUtils.isEmpty(messageModel.getsMsgId())){
            return;
        }
        unReadCounter.countUnRead(messageModel);
    }

    public void setMsgActionCallback(BaseMessageHolder.OnMsgActionCallback msgActionCallback) {
        this.msgActionCallback = msgActionCallback;
    }

    public void setLongClickCallback(BaseMessageHolder.OnLongClickCallback longClickCallback) {
        this.longClickCallback = longClickCallback;
    }

    public void setSendFriendApplyCallback(BaseMessageHolder.OnSendFriendApplyCallback sendFriendApplyCallback) {
        this.sendFriendApplyCallback = sendFriendApplyCallback;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 消息
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 替换消息
     */
    public void replaceMessage(MessageModel message) {
        // Only the last matching row is replaced; if no row matches, nothing is inserted or
        // notified.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (data.get(i).getClientSeq().equals(message.getClientSeq())) {
                data.set(i, message);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 添加或更新消息
     */
    public boolean addOrUpdateMessage(MessageModel message) {
        // Returns false when an existing row with the same clientSeq was replaced in place, and
        // true when the message was appended as a new last row.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (data.get(i).getClientSeq().equals(message.getClientSeq())) {
                data.set(i, message);
                notifyItemChanged(i);
                return false;
            }
        }

        // Size taken before the add equals the position of the new row, e.g. 10 rows give index
        // 10.
        int index = data.size();
        data.add(message);
        notifyItemInserted(index);
        return true;
    }

    public void appendMessage(MessageModel message) {
        if (message == null) {
            return;
        }
        int index = data.size();
        data.add(message);
        notifyItemInserted(index);
    }

    /**
     * 更新消息
     */
    public void refreshMessage(MessageModel message) {
        // Looks up by List.indexOf, so the match depends on MessageModel equality rather than
        // clientSeq, and nothing happens when no row is equal.
        if (!data.isEmpty()) {
            int index = data.indexOf(message);
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * 获取消息在数据集合里的index
     */
    public int indexOfMessage(MessageModel message) {
        if (data != null && !data.isEmpty()) {
            return data.indexOf(message);
        }
        return -1;
    }

    /**
     * 更新消息类型
     */
    public void updateMessageType(MessageModel message) {
        // Mutates the stored object, keeping its status and ids and taking only the type model
        // from the argument; the set call puts back the same instance.
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (data.get(i).getClientSeq().equals(message.getClientSeq())) {
                MessageModel updateMessage = data.get(i);
                updateMessage.setMessageTypeBaseModel(message.getMessageTypeBaseModel());
                data.set(i, updateMessage);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 通过ClientSeq更新消息发送状态、翻译状态及服务端id
     */
    public void updateMessageStatus(MessageModel message, int msgStatus, int translateStatus) {
        for (int i = getItemCount() - 1; i >= 0; i--) {
            if (data.get(i).getClientSeq().equals(message.getClientSeq())) {
                MessageModel updateMessage = data.get(i);
                updateMessage.setMsgStatus(msgStatus);
                updateMessage.setTranslateStatus(translateStatus);
                // An empty incoming server id never overwrites a stored one, while status,
                // translate status and type model are always overwritten.
                if (!TextUtils.isEmpty(message.getsMsgId())) {
                    updateMessage.setsMsgId(message.getsMsgId());
                }
                updateMessage.setMessageTypeBaseModel(message.getMessageTypeBaseModel());
                data.set(i, updateMessage);
                notifyItemChanged(i);
                break;
            }
        }
    }

    // 获取消息
    public MessageModel getMessageAt(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    // 获取消息
    public MessageModel getMessageAtChecked(int position) {
        // Locks on the adapter like replaceData, so a read never sees the list halfway through a
        // replace.
        synchronized (this) {
            if (data == null || data.isEmpty()) {
                return null;
            }
            if (position < 0 || position > data.size() - 1) {
                return null;
            }
            return data.get(position);
        }
    }

    /**
     * Does not trigger a redraw by itself; the row blinks on its next bind and the value is then
     * reset to -1.
     */
    public void setHighlightPosition(int position) {
        highlightPosition = position;
    }


    /**
     * 获取首条消息
     */
    public MessageModel getFirstMessage() {
        return data.isEmpty() ? null : data.get(0);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 多选
    ///////////////////////////////////////////////////////////////////////////
    public void clearSelection() {
        // Empties the shared list in place and reports 0, but does not notify the adapter, so rows
        // keep their drawn checkboxes until rebound.
        getSelectedMessages().clear();
        if (multiSelectCountListener != null) {
            multiSelectCountListener.onCountChanged(0);
        }
    }

    public List<MessageModel> getSelectedMessages() {
        return selectedMessages;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * Seeds the selection with the row at position and rebinds every row so handlers receive the
     * multi-select flag.
     */
    public void startMultiSelect(int position) {
        multiSelect = true;
        selectedMessages.clear();
        selectedMessages.add(getMessageAtChecked(position));
        notifyDataSetChanged();
        if (multiSelectCountListener != null) {
            multiSelectCountListener.onCountChanged(1);
        }
    }

    /**
     * Leaves selectedMessages untouched; callers that want an empty selection call clearSelection.
     */
    public void exitMultiSelect() {
        multiSelect = false;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * 找到position之后的所有消息进行多选
     */
    public void selectMessagesFrom(int position) {
        // Selects from position inclusive to the end. The cap check runs before each add, so with
        // 150 eligible rows it adds 100 and shows the limit toast on the next row; with exactly
        // 100 eligible rows and nothing after, no toast appears.
        clearSelection();
        for (int i = position; i < getItemCount(); i++) {
            MessageModel message = getMessageAtChecked(i);
            if (selectedMessages.size() >= 100) {
                ToastUtil.show(StringUtils.getString(R.string.chat_select_max_msg));
                break;
            }
            // Rows with these type codes are never bulk-selected; onSelectChanged applies no such
            // filter to single taps.
            if (message.getMessageType() == 19
                    || message.getMessageType() == -1
                    || message.getMessageType() == 6
                    || message.getMessageType() == 8
                    || message.getMessageType() == 9
                    || message.getMessageType() == 15
                    || message.getMessageType() == 20
                    || message.getMessageType() == 16
                    || message.getMessageType() == 21
                    || message.getMessageType() == 100
                    || message.getMessageType() == 18) {
                continue;
            }
            selectedMessages.add(message);

        }
        notifyDataSetChanged();
        if (multiSelectCountListener != null) {
            multiSelectCountListener.onCountChanged(selectedMessages.size());
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    ///////////////////////////////////////////////////////////////////////////
    // RecycleView
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for an out-of-range position or a null entry.
        if (data == null || data.isEmpty() || position >= data.size() || position < 0) {
            return -1;
        }
        MessageModel msg = data.get(position);
        if (msg == null) {
            return -1;
        }

        int messageType = msg.getMessageType();
        // A quote id of "null" in any letter case counts as no quote.
        if (!TextUtils.isEmpty(msg.getQuoteID()) && !"null".equals(msg.getQuoteID().toLowerCase())) {
            // 有引用时使用引用消息类型
            messageType = 500;
        }
        // The direction flag (1 for own messages) and type are packed together; onBindViewHolder
        // unpacks the type again, so quoted rows are bound by the handler for type 500.
        return ViewTypeConvert.toViewType(msg.isMeSend() ? 1 : 0, messageType);
    }

    @NonNull
    @Override
    public BaseMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Callbacks are attached once, at creation, so setters called later reach only holders
        // created afterwards; the friend-apply callback instead goes through the handler on each
        // bind.
        BaseMessageHolder holder = MessageTypeExtUtils.createViewHolder(parent, viewType);
        holder.setMsgActionCallback(msgActionCallback);
        holder.setLongClickCallback(longClickCallback);
        holder.setUnReadCounter(unReadCounter);
        return holder;
    }

    public void releaseGameListener() {
        this.gameMsgListener = null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageHolder holder, int position) {
        if (data == null || position >= data.size() || position < 0) {
            return;
        }
        // Registered on every bind so checkbox changes on recycled holders still reach
        // onSelectChanged.
        holder.setOnItemSelectChangeListener(this);
        int messageType = ViewTypeConvert.getMessageType(getItemViewType(position));

        // Null for the first row; otherwise the row above, given to the handler to compare
        // against.
        MessageModel previousMessage = position - 1 >= 0 ? data.get(position - 1) : null;
        MessageModel message = data.get(position);

        if (message == null) {
            return;
        }
        // Runs on every bind, including rebinds after notify calls, so the counter can receive the
        // same message several times.
        notifyUnReadCounter(message);
        // Handler state is filled from adapter fields at bind time; multiSelect is passed as the
        // forwardable flag and the shared selection list as the message list.
        MessageHandlerUtils.getHandler(messageType, false).
                setHolder(holder).
                setMessage(message).
                setPreviousMessage(previousMessage).
                setChatName(groupName).
                setSelfAvatar(selfAvatar).
                setDefaultAvatar(chatAvatar).
                setDisabledContact(disabled).
                setKeyword(keyword).
                setGroup(group).
                setLanguageMode(languageType).
                setUrlClickListener(urlClickListener).
                setFriendApplyCallback(sendFriendApplyCallback).
                setForwardable(multiSelect).
                setMessageList(selectedMessages).
                setGameMsgListener(gameMsgListener).
                setGameStickersListener(animationNumListener).
                setAnimatedSeqs(animationIds).
                setGroupActiveConfig(activeConfig).
                bindHolder();

        // Blinks only the first bind of the highlighted row; resetting to -1 keeps later rebinds
        // from blinking again.
        if (highlightPosition != -1 && highlightPosition == position) {
            // 闪烁高亮
            blinkView(holder.getBackgroundView());
            highlightPosition = -1;
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean onSelectChanged(boolean isChecked, int position) {
        // Returns false when the 100-message cap is reached so the caller can refuse the check.
        // Unchecking removes by equality, and the count listener hears the new size after either
        // change.
        MessageModel selected = getMessageAtChecked(position);
        if (isChecked) {
            if (selectedMessages.size() < 100) {
                selectedMessages.add(selected);
            } else {
                ToastUtil.show(StringUtils.getString(R.string.chat_select_max_msg));
                return false;
            }
        } else {
            selectedMessages.remove(selected);
        }

        if (multiSelectCountListener != null) {
            multiSelectCountListener.onCountChanged(selectedMessages.size());
        }

        return true;
    }

    private final MessageExtUtils.OnUrlMsgSpanClickListener urlClickListener = new MessageExtUtils.OnUrlMsgSpanClickListener() {
        @Override
        public void onUrlClick(String url) {
            // URL taps are ignored while multi-select is active, so tapping a link only toggles
            // selection.
            if (isMultiSelect()) {
                return;
            }
            if (msgActionCallback != null) {
                msgActionCallback.onAction(0, -1, 6, false, url);
            }
        }
    };

    /**
     * RecyclerView 闪烁
     */
    private void blinkView(final View view) {
        if (view == null) {
            return;
        }

        ObjectAnimator blink = ObjectAnimator.ofFloat(view, "alpha", 0.f, 1.f);
        blink.setDuration(300);
        blink.setRepeatCount(5);
        blink.setRepeatMode(ObjectAnimator.REVERSE);
        blink.start();

        blink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                view.setAlpha(0.f);
            }
        });
    }

    public interface OnGameMsgListener {
        void onGameMsg(String gameInfo, MessageModel msg);
    }

    /** Avatars and the disabled flag the message rows show (own avatar, the partner's default). */
    private String selfAvatar;
    private String chatAvatar;
    private boolean disabled;

    public void setSelfAvatar(String selfAvatar) {
        this.selfAvatar = selfAvatar;
    }

    public void setChatAvatar(String chatAvatar) {
        this.chatAvatar = chatAvatar;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    public interface onGameStickersHasAnimationNumChangeListener {
        void onAnimationNumChanged(HashSet<String> longTimes);
    }

    /**
     * Removes from the same set object the handlers were given, so they see the removal too; does
     * nothing before the first report.
     */
    public void removeAnimationId(String id){
        if (animationIds != null){
            animationIds.remove(id);
        }
    }

    public String getUserId() {
        return userId;
    }

}
