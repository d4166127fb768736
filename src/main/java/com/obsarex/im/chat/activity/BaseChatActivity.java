/*
 * Base screen for a one-to-one or group chat, and the top of the class that subclasses extend.
 * initView reads the chat target from the launching intent and registers send, receive, history,
 * connection and read-status listeners with the OIM message manager, keyed by chatId. Messages
 * reach messageList, which ChatListExtAdapter displays, through addMessage/insertMessage, history
 * prepends or a full DiffUtil refresh. onEvent routes bottom-bar, holder and long-press menu
 * actions to send, resend, recall, delete, forward, translate, pin and link handlers, which call
 * the message manager or an HTTP API and then patch the list. Shown incoming messages collect in
 * readMsgIds and readReportHandler reports them every two seconds; onDestroy undoes the
 * registrations made in initView.
 */
package com.obsarex.im.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.activity.NetworkDetectionActivity;
import com.obsarex.base.audio.VoicePlayListener;
import com.obsarex.base.audio.VoicePlayer;
import com.obsarex.base.helper.TextFilter;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.CollectAddApi;
import com.obsarex.base.http.api.GetUserAuthorityApi;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.message.AttachUploadManager;
import com.obsarex.base.message.MessageTranslateManage;
import com.obsarex.base.message.listener.MessageTranslateStatusListener;
import com.obsarex.base.translate.TranslateEntity;
import com.obsarex.base.translate.TranslateManager;
import com.obsarex.base.utils.DimenUtils;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.MessageMediaUtil;
import com.obsarex.base.utils.NotificationManager;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.TipsPopup;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.custom.xdivider.builder.XLinearBuilder;
import com.obsarex.base.view.web.ChatLinkActivity;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ChatLinkRvAdapter;
import com.obsarex.im.chat.adapter.ChatListExtAdapter;
import com.obsarex.im.chat.adapter.ChatSuspensionMsgTopAdapter;
import com.obsarex.im.chat.adapter.MsgTopIndicatorAdapter;
import com.obsarex.im.chat.adapter.TranslateModifyRvAdapter;
import com.obsarex.im.chat.api.ChatLinkDeleteApi;
import com.obsarex.im.chat.api.ChatLinkGetListApi;
import com.obsarex.im.chat.api.GroupMsgTopCheckApi;
import com.obsarex.im.chat.api.GroupMsgTopListApi;
import com.obsarex.im.chat.api.ScheduleGetInfoApi;
import com.obsarex.im.chat.api.ScheduleSetInfoApi;
import com.obsarex.im.chat.api.SingleMsgTopCheckApi;
import com.obsarex.im.chat.api.StickersCollectAddApi;
import com.obsarex.im.chat.bean.DefaultTranslateConfigBean;
import com.obsarex.im.chat.bean.StickersBean;
import com.obsarex.im.chat.databinding.ActivityBaseChatBinding;
import com.obsarex.im.chat.pop.ChatLinkModifyPopup;
import com.obsarex.im.chat.pop.ChatLinksSettingPopup;
import com.obsarex.im.chat.pop.FileReUploadPop;
import com.obsarex.im.chat.pop.ForwardHasNotSupportTipsPopup;
import com.obsarex.im.chat.pop.MessageAtPickerPopup;
import com.obsarex.im.chat.pop.MessageDeleteConfirmPopup;
import com.obsarex.im.chat.pop.MessageMenuPopUp;
import com.obsarex.im.chat.pop.MessageResendConfirmPopup;
import com.obsarex.im.chat.pop.MessageStickersSearchPopup;
import com.obsarex.im.chat.pop.MessageTopPopup;
import com.obsarex.im.chat.pop.MessageWithdrawConfirmPopup;
import com.obsarex.im.chat.utils.ChatListDiffCallBack;
import com.obsarex.im.chat.utils.EmojiManage;
import com.obsarex.im.chat.utils.GameEmojiUtil;
import com.obsarex.im.chat.utils.KeyBoardUtils;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.MessageMenu;
import com.obsarex.im.chat.view.ChatBottomBar;
import com.obsarex.im.chat.view.CustomLinearLayoutManager;
import com.obsarex.im.chat.viewholder.BaseMessageHolder;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.MessageTempEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.builder.MessageModelBuilder;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBaseContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgFileContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgGameStickersContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgRecallContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgStickersContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVoiceContent;
import com.obsarex.jimsdk.jetim.model.content.custom.MsgSystemContent;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.obsarex.mediapick.PicturePreviewUtil;
import com.obsarex.mediapick.PictureSelectorUtil;
import com.obsarex.mediapick.PreviewModel;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.owen.im.OIM;
import com.owen.im.OIMCenter;
import com.owen.im.callback.interfaces.HistoryMessageCallback;
import com.owen.im.internal.MessageManager;
import com.owen.im.internal.cache.file.FileUtil;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.task.GetChatHistoryMessageTask;
import com.owen.im.internal.listener.MessageReceiveListener;
import com.owen.im.internal.listener.PreprocessingCallback;
import com.owen.im.internal.listener.ReadStatusChangedListener;
import com.owen.im.internal.listener.SendMessageListener;
import com.owen.im.internal.listener.SimpleConnectListener;
import com.owen.im.internal.model.message.GameStickersMsgContent;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.tool.TimeUtils;
import com.owen.im.utils.MMKVUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseChatActivity extends BaseActivity<ActivityBaseChatBinding> {
    /**
     * Adapter for the pinned-message pager in rvChatMsgTop. It is created in initTopIndicator, so
     * refreshTopBar, scrollToPreviousTop and jumpToTopMessage must not run before that call.
     */
    public ChatSuspensionMsgTopAdapter msgTopAdapter;
    /**
     * Indicator that follows the pinned-message pager. This class only reads it and sets its
     * selected position, so it must be assigned before the pinned list is scrolled or
     * scrollToPreviousTop is clicked; both dereference it.
     */
    public MsgTopIndicatorAdapter msgTopIndicatorAdapter;
    /**
     * Set by setQuoteMessage and cleared by the bottom bar's onQuoteCleared callback.
     * sendTextMessage copies its sMsgId into the new text as the quote id and hides the quote bar,
     * but does not null this field itself.
     */
    public MessageModel quoteMessage;/*引用的消息*/
    public TipsPopup tipsPopup;
    public ChatLinksSettingPopup linksSettingPopup;
    /**
     * Conversation key, taken in initView from one of three intent layouts. It keys the listener
     * registrations that onDestroy removes, filters incoming, uploaded and translated messages,
     * and is sent with each chat-scoped API request.
     */
    public String chatId;
    public String chatName;
    public String chatAvatar;
    /**
     * Snapshot of the stored user from SpManager, taken once in initView. It may be null; the self
     * avatar, the quote sender name and checkAuthority all substitute null or an empty string in
     * that case.
     */
    public UserInfoApi.UserInfo userInfo;
    /**
     * Empty string when no stored user exists; otherwise the user's uid. It is passed to translate
     * config lookups and to most API requests in this class.
     */
    public String userUid;
    /**
     * While true, a history load ends with scrollToJumpMessage after 800 ms, and the
     * scroll-to-bottom button reloads the first page instead of just scrolling. finishHistoryLoad
     * and onNewIntent reset it to false.
     */
    public boolean isComeInWithPosition; /*判断是否跳到消息所在位置*/
    public MessageModel jumpMessage;/*跳转的消息*/
    /**
     * Created in initView before the adapter is attached. The scroll listener,
     * selectFirstVisibleMessage and refreshMessages read visible positions from it.
     */
    public CustomLinearLayoutManager layoutManager;
    /**
     * Built on messageList itself, so code here that removes from or adds to messageList has to
     * follow up with the matching notifyItem* call or a DiffUtil dispatch to keep the RecyclerView
     * consistent.
     */
    public ChatListExtAdapter chatAdapter;
    public ChatLinkRvAdapter linkAdapter;
    /**
     * Builder created once in initView with no shadow, 20dp corners and a 6dp vertical offset.
     * Each long-press menu reuses it, calling atView and asCustom again for the new popup.
     */
    public XPopup.Builder menuPopupBuilder;
    /**
     * Send-side translation config for this chat. It is reloaded by refreshTranslateButton on each
     * resume and by config-change events; isTranslateEnabled reads it to choose between the
     * preprocess and the direct send path.
     */
    public TranslateEntity sendTranslateEntity;
    public TranslateEntity receiveTranslateEntity;
    /**
     * Follows the server's schedule frequency: true when the last read or written frequency is
     * non-zero. It decides whether showScheduleDeleteOptions adds a fourth, closing entry.
     */
    public boolean scheduleEnabled;//是否开启日程模式
    public boolean isGroup = false; /*群聊标志*/
    /**
     * Recomputed on each scroll from the last visible position. insertMessage, handleRecall and
     * applyMessageTranslate only auto-scroll when it is true, so a user reading older history is
     * not pulled down.
     */
    public boolean isAtBottom = true; /*是否滚动到底部*/
    /**
     * Backing list shared by reference with chatAdapter. The copy-on-write list lets the UI
     * iterate while listener callbacks add to or remove from it; refreshMessages still locks it
     * for its snapshot and replace steps.
     */
    public final List<MessageModel> messageList = new CopyOnWriteArrayList<>(); /*消息列表*/
    /**
     * Total message count passed to loadChatHistory with the current list size. onNewMessages only
     * overwrites it with a positive total, so a zero total keeps the previous value.
     */
    public int historyTotal = 0;//历史消息总数
    /**
     * Gates the link area, the link load in onEvent, the tools flag given to MessageMenu and the
     * pin-state request. initView and onEvent read it, so a change must happen before they run to
     * affect the link area.
     */
    public boolean chatToolsEnabled = true;
    /**
     * Items for the link strip and the settings popup. initLinkAdapter puts linkPlaceholder first;
     * setLinkAddButtonVisible puts linkAddItem at index 1; server links and saved links are
     * appended after them.
     */
    public final List<ChatLinkRvAdapter.ChatLinkVO> linkList = new CopyOnWriteArrayList<>(); /*链接集合*/
    /**
     * Type-1 item: onLinkClick ignores taps on it, so it never opens a link page.
     */
    public ChatLinkRvAdapter.ChatLinkVO linkPlaceholder = new ChatLinkRvAdapter.ChatLinkVO(1);/*占位*/
    public ChatLinkRvAdapter.ChatLinkVO linkAddItem = new ChatLinkRvAdapter.ChatLinkVO(2);
    /**
     * Visible window height recorded on the first global layout pass. Later passes compare against
     * it to derive softKeyboardHeight.
     */
    public int firstWindowHeight = 0;
    /**
     * firstWindowHeight minus the current visible height whenever the two differ; for example 2200
     * − 1400 = 800 px. The long-press menu popup receives it to position itself above the
     * keyboard.
     */
    public int softKeyboardHeight = 0; /*当前键盘高度*/
    public int lastWindowHeight = 0;
    /**
     * Written by connectListener. While false, reportReadMessages still sends the pending read ids
     * but keeps them in readMsgIds so they are sent again on the next tick.
     */
    public boolean isConnected = true;//是否连接成功
    /**
     * Message ids waiting for a read report. onMessageShown adds received unread ones and
     * playVoice adds played voice ids; duplicates are skipped on insert.
     */
    public final List<String> readMsgIds = new ArrayList<>();//已读
    /**
     * Snapshot of readMsgIds taken inside the lock and serialized as JSON for the report, so
     * readMsgIds can be cleared without changing the payload.
     */
    public final List<String> reportingReadMsgIds = new ArrayList<>();
    /**
     * Created on the main looper the first time a game sticker is reported; onDestroy clears its
     * pending callbacks and nulls it.
     */
    public Handler gameStickersHandler = null;
    /**
     * Created on first use of the earpiece menu action to delay playback by two seconds; onDestroy
     * clears and nulls it.
     */
    public Handler earpieceHandler = null;
    public CustomRightPrimaryPopup rightPrimaryPopup = null;
    /**
     * Multi-select picks keyed by clientSeq, maintained by updateSelectedMap from holder action 3.
     * Forward and delete read the adapter's own selection instead.
     */
    public final ArrayMap<String, MessageModel> selectedMessages = new ArrayMap<>();

    // 定时上报已读消息
    public final Handler readReportHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            // Each tick reports pending reads and then posts the next tick 2000 ms later, so the
            // loop keeps itself alive once initView posts the first message. onDestroy removes all
            // pending messages to end it.
            reportReadMessages();
            BaseChatActivity.this.readReportHandler.sendEmptyMessageDelayed(0, 2000L);
        }
    };

    /**
     * Launched by forwardSelectedMessages; onForwardResult exits multi-select and scrolls to the
     * end only when the picker returns RESULT_OK.
     */
    public final ActivityResultLauncher<Intent> forwardLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onForwardResult(result));

    /**
     * Launched by openFileSelector after the UPFILE authority check; onFileSelectResult sends one
     * file message per returned path.
     */
    public final ActivityResultLauncher<Intent> fileSelectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onFileSelectResult(result));

    /**
     * Registered on the decor view's ViewTreeObserver in initView, so onKeyboardLayout runs on
     * each global layout pass and tracks the soft keyboard.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = () -> onKeyboardLayout();

    /**
     * Each stage of an outgoing message is pushed into the list here: preprocessing, success and
     * failure each convert the bean, attach group activity data and call addMessage.
     */
    public SendMessageListener sendMessageListener = new SendMessageListener() {
        @Override
        public void onSendFailed(MsgBean message, Throwable throwable) {
            // A failed send is shown so its holder can offer resend, which goes through onResend
            // and resendMessage.
            MessageModel messageModel = OIMMsgBeanConverterUtils.toMessageModel(message);
            applyGroupActivityInfo(messageModel);
            addMessage(messageModel);
        }

        @Override
        public void onPreprocessing(MsgBean message, PreprocessingCallback callback) {
            MessageModel messageModel = OIMMsgBeanConverterUtils.toMessageModel(message);
            applyGroupActivityInfo(messageModel);
            addMessage(messageModel);
            AttachUploadManager.getInstance().upload(messageModel, callback);
            MessageTranslateManage.getInstance().retranslateMessage(userUid, messageModel, sendTranslateEntity, callback);
        }

        @Override
        public void onSendSucceeded(MsgBean message) {
            // Both null checks return early, so a null bean or an unconvertible bean is neither
            // stored nor shown.
            if (message == null) {
                return;
            }
            MessageModel messageModel = OIMMsgBeanConverterUtils.toMessageModel(message);
            if (messageModel == null) {
                return;
            }
            // The delivered message's chatId and clientSeq are recorded in the temp table before
            // the list is updated.
            DbManager.getInstance().getMessageTempManager()
                    .insertMessageTemp(new MessageTempEntity(messageModel.getChatId(), messageModel.getClientSeq()));
            applyGroupActivityInfo(messageModel);
            addMessage(messageModel);
        }
    };

    public MessageReceiveListener messageReceiveListener = new MessageReceiveListener() {

        // Runs on the UI thread via runOnUiThread in onMessageReceived, so onChatMessageReceived
        // may touch views and the adapter directly.
        private void handleReceived(MsgBean message) {
            MessageModel messageModel = OIMMsgBeanConverterUtils.toMessageModel(message);
            onChatMessageReceived(messageModel);
        }

        @Override
        public void onMessageReceived(MsgBean message, String targetId) {
            // Messages for other conversations are dropped here. onChatMessageReceived also
            // compares fromUid with chatId.
            if (targetId.equals(chatId)) {
                runOnUiThread(() -> handleReceived(message));
            }
        }
    };

    /**
     * Maps connection state to the tip bar. Status 0 and 2 mark the chat disconnected; status 1
     * marks it connected, runs the onChatReady hook and then asks the manager to sync this chat's
     * messages.
     */
    public final SimpleConnectListener connectListener = new SimpleConnectListener() {
        @Override
        public void onConnectError(int code, String msg) {
            isConnected = false;
            mBinding.tvTips.setText(StringUtils.getString(R.string.connect_error));
        }

        @Override
        public void onConnectStateChanged(int status) {
            // The tip bar is made visible for each status change, including ones other than 0, 1
            // and 2, whose text is left as it was.
            mBinding.tvTips.setVisibility(View.VISIBLE);
            if (status == 0) {
                isConnected = false;
                mBinding.tvTips.setText(StringUtils.getString(R.string.connect_connecting));
            } else if (status == 1) {
                isConnected = true;
                mBinding.tvTips.setText(StringUtils.getString(R.string.chat_encrypted));
                onChatReady();
                MessageManager manager = OIM.getInstance().getMessageManager();
                manager.syncMessages(chatId, isGroup);
            } else if (status == 2) {
                isConnected = false;
                mBinding.tvTips.setText(StringUtils.getString(R.string.connect_error));
            }
        }
    };

    public ReadStatusChangedListener readStatusListener = new ReadStatusChangedListener() {

        // Forwards allRead and clientSeq to the adapter, which updates the read counts of rows
        // other than those of exceptUid.
        private void updateReadStatus(String exceptUid, long allRead, long clientSeq) {
            chatAdapter.updateReadCount(exceptUid, allRead, clientSeq);
        }

        @Override
        public void onReadStatusChanged(String exceptUid, String targetId, int conversationType, long allRead, long clientSeq) {
            // Only reports with a non-empty exceptUid are applied, and only after chatId has been
            // set; the adapter update is posted to the UI thread.
            if (!TextUtils.isEmpty(exceptUid) && !TextUtils.isEmpty(chatId)) {
                runOnUiThread(() -> updateReadStatus(exceptUid, allRead, clientSeq));
            }
        }
    };

    /**
     * Receives the pages requested by loadHistoryMessages and the synced sets from the manager.
     * Both kinds of callback hide the loading view and show the refresh layout before touching the
     * list.
     */
    public HistoryMessageCallback historyMessageCallback = new HistoryMessageCallback() {
        @Override
        public void onHistoryLoaded(List<MsgBean> message, boolean firstPage) {
            // The pull-to-refresh spinner is stopped for every page, first or not.
            mBinding.srlMsg.finishRefresh();
            // A page pulled up for ends the load-more; an empty one means no older history is left.
            if (!firstPage && message.isEmpty()) {
                mBinding.srlMsg.finishLoadMoreWithNoMoreData();
            } else if (!firstPage) {
                mBinding.srlMsg.finishLoadMore();
            }
            mBinding.loadingView.setVisibility(View.GONE);
            mBinding.srlMsg.setVisibility(View.VISIBLE);
            List<MessageModel> messages = OIMMsgBeanConverterUtils.toMessageModels(message);
            // An empty first page means the chat has no history, so the adapter is cleared and
            // nothing is scrolled or jumped to.
            if (firstPage && message.isEmpty()) {
                chatAdapter.clear();
                return;
            }
            // 将重复的消息移除
            Iterator<MessageModel> iterator = messages.iterator();
            // contains uses MessageModel equality, so messages already present from live sends or
            // receives are not inserted a second time.
            while (iterator.hasNext()) {
                MessageModel messageModel = iterator.next();
                if (messageList.contains(messageModel)) {
                    iterator.remove();
                }
            }
            // Older pages go to the front. Example: 20 rows shown and 15 new after dedup; the rows
            // are inserted at 0–14, and notifyItemRangeChanged(15, 20) rebinds the 20 existing
            // rows so they draw against their new neighbours.
            messageList.addAll(0, messages);
            chatAdapter.notifyItemRangeInserted(0, messages.size());
            if (firstPage) {
                // The first page anchors the view at the newest message; older pages keep the
                // current scroll position.
                scrollToBottom();
            } else {
                int changedCount = chatAdapter.getItemCount() - messages.size();
                if (changedCount > 0) {
                    chatAdapter.notifyItemRangeChanged(messages.size(), changedCount);
                }
            }
            if (isComeInWithPosition) {
                // The jump to the target message waits 800 ms after the page is inserted;
                // finishHistoryLoad then clears isComeInWithPosition so later pages do not jump
                // again.
                mBinding.rvMsgData.postDelayed(this::finishHistoryLoad, 800L);
            }
        }

        @Override
        public void onNewMessages(List<MsgBean> list, int totals) {
            // Only a positive total replaces historyTotal, so a zero or negative total never
            // resets the stored count.
            if (totals > 0) {
                historyTotal = totals;
            }
            mBinding.loadingView.setVisibility(View.GONE);
            mBinding.srlMsg.setVisibility(View.VISIBLE);
            List<MessageModel> messages = OIMMsgBeanConverterUtils.toMessageModels(list);
            // Unlike onHistoryLoaded, this replaces the whole list through refreshMessages, which
            // diffs old against new and keeps the user at the bottom if they were there.
            refreshMessages(messages);
        }

        @Override
        public void onFinish() {
            // With no rows after loading ends, the loading view is shown again in place of the
            // empty list.
            if (chatAdapter.getItemCount() == 0) {
                mBinding.loadingView.setVisibility(View.VISIBLE);
                mBinding.srlMsg.setVisibility(View.GONE);
            }
        }

        private void finishHistoryLoad() {
            scrollToJumpMessage(true);
            isComeInWithPosition = false;
        }
    };

    /**
     * Fires when a game sticker message is handled by the adapter. The result is finalized 3100 ms
     * later by sendGameStickers, on a lazily created main-thread handler that onDestroy clears.
     */
    public final ChatListExtAdapter.OnGameMsgListener gameMsgListener = (content, messageModel) -> {
        if (gameStickersHandler == null) {
            gameStickersHandler = new Handler(Looper.getMainLooper());
        }
        gameStickersHandler.postDelayed(() -> sendGameStickers(messageModel), 3100L);
    };

    public final MessageTranslateStatusListener translateStatusListener = new MessageTranslateStatusListener() {
        @Override
        public void onTranslateResult(MessageModel msg, int status, int code, String error) {
            updateTranslateStatus(msg, status, 4);
            if (code == 40056) {
                ToastUtil.show(getResources().getString(R.string.chat_translate_no_bind_tips));
            } else if (code == 40422) {
                onTranslateInsufficient(false);
            } else {
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(code, error));
            }
        }

        @Override
        public void onTranslateError(MessageModel msg, int code, String error) {
            // On error the row is redrawn from the model's own statuses, not from passed values.
            // The code handling matches onTranslateResult, but onTranslateInsufficient receives
            // true.
            updateMessageTranslate(msg);
            if (code == 40056) {
                ToastUtil.show(getResources().getString(R.string.chat_translate_no_bind_tips));
            } else if (code == 40422) {
                onTranslateInsufficient(true);
            } else {
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(code));
            }
        }

        @Override
        public void onStatusChange(MessageModel message, int status, int translateProgressStatus) {
            updateTranslateStatus(message, status, translateProgressStatus);
        }

        @Override
        public void onModelChange(MessageModel msg) {
            updateMessageTranslate(msg);
        }
    };

    @Override
    public void onDestroy() {
        try {
            // The adapter is detached and timers are cleared inside a try so that a failure here
            // cannot skip the read flush and listener removals below.
            mBinding.rvMsgData.setAdapter(null);
            chatAdapter.releaseGameListener();
            if (gameStickersHandler != null) {
                gameStickersHandler.removeCallbacksAndMessages(null);
                gameStickersHandler = null;
            }
            if (earpieceHandler != null) {
                earpieceHandler.removeCallbacksAndMessages(null);
                earpieceHandler = null;
            }
        } catch (Exception ex) {
        }
        // Sends any read ids still pending before the activity goes away.
        reportReadMessages();
        super.onDestroy();
        VoicePlayer.getInstance().onDestroy();
        // Each registration made in initView is undone here, keyed by chatId where the
        // registration was. The read-status listener is removed by setting null, so only one such
        // listener exists in the manager at a time.
        OIMCenter.getInstance().removeHistoryCallback(chatId);
        OIM.getInstance().getMessageManager().removeSendMessageListener(chatId);
        OIM.getInstance().getMessageManager().removeMessageReceiveListener(chatId);
        OIM.getInstance().getConnectionManager().removeListener(connectListener);//移除连接监听
        OIM.getInstance().getMessageManager().setReadStatusChangedListener(null);//移除已读监听
        AttachUploadManager.getInstance().removeUploadListener(chatId);
        MessageTranslateManage.getInstance().removeListener(translateStatusListener);
        readReportHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Linear search by clientSeq from the front. The item is removed from messageList at the same
     * index it has in the adapter data, and only the first match is removed. Example: 10 rows and
     * a match at i = 3; row 3 is removed and the 6 rows 3–8 are rebound.
     */
    public final void removeMessageById(String clientSeq) {
        // An empty or null key returns immediately, so there is nothing to match against.
        if (TextUtils.isEmpty(clientSeq)) {
            return;
        }
        List<MessageModel> messages = chatAdapter.getData();
        if (messages.isEmpty()) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getClientSeq().equals(clientSeq)) {
                // Any voice player state for the message is released before it leaves the list.
                VoicePlayer.getInstance().release(clientSeq);
                messageList.remove(i);
                chatAdapter.notifyItemRemoved(i);
                if (chatAdapter.getItemCount() - i > 0) {
                    chatAdapter.notifyItemRangeChanged(i, chatAdapter.getItemCount() - i);
                }
                return;
            }
        }
    }

    public void openCollectList() {
        // Opens the collect list through a class-name intent and passes this chat and its group
        // flag.
        Intent intent = IntentUtil.createIntent("com.obsarex.im.mine.activity.CollectListActivity");
        intent.putExtra("chatId", chatId);
        intent.putExtra("isGroup", isGroup);
        startActivity(intent);
    }

    /**
     * msg != null means resend: the stored model is sent again, through resendFailedMessage when
     * send translation is on and its translate status is not 2, otherwise directly. msg == null
     * builds a new text from content and the @ info.
     */
    public final void sendTextMessage(String content, ArrayList<HashMap<String, Object>> atInfo, MessageModel msg) {
        if (msg != null) {
            // 直接发送本地的消息
            if (isTranslateEnabled() && msg.getTranslateStatus() != 2) {
                msg.setMsgStatus(1);
                msg.setTranslateStatus(1);
                resendFailedMessage(msg);
            } else {
                resendMessageDirectly(msg);
            }
        } else {
            // The filtered text is the first value of the Pair returned by TextFilter.filter; the
            // second is ignored.
            String filterText = TextFilter.filter(content).first;
            MessageModel message = MessageModelBuilder.getInstance().buildText(filterText, atInfo);
            // Fields are filled before the quote and translate flags are set, so the message
            // already has chatId, chat type and a clientSeq.
            fillMessageFields(message);
            if (quoteMessage != null) {
                message.setQuoteID(quoteMessage.getsMsgId());
                mBinding.chatBottomBar.hideQuote();
            }
            if (isTranslateEnabled()) {
                message.setMsgStatus(1);
                message.setTranslateStatus(1);
                // The clientSeq carried by the converted bean is copied back onto the model so the
                // model and the bean sent later share one key.
                message.setClientSeq(OIMMsgBeanConverterUtils.toMsgBean(message).getClientSeq());
                // With translation on, the message goes through the preprocessing send path, in
                // the status set on the two lines above.
                sendMessage(message);
            } else {
                sendMessageDirectly(message);
            }
        }
    }

    public final void openContactsSelect(MessageModel msg) {
        // Action 274 with a single msgFp; forwardSelectedMessages uses 275 with a msgFpList for
        // multi-select.
        Intent intent = new Intent(this, ContactsSelectActivity.class);
        intent.putExtra("action", 274);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFp", msg.getClientSeq());
        intent.putExtra("isGroupMsg", isGroup);
        startActivity(intent);
    }

    public final void previewMedia(int messageType, MessageModel targetModel) {
        // Type 500 rows preview the message they quote: it is looked up by quote id, and the
        // preview is abandoned if it is not found.
        if (messageType == 500) {
            MsgBean msgBean = OIM.getInstance().getMessageManager().findMessageByMsgId(chatId, targetModel.getQuoteID());
            if (msgBean == null) {
                return;
            }
            targetModel = OIMMsgBeanConverterUtils.toMessageModel(msgBean);
        }
        // A final copy is needed because targetModel may be reassigned above, and the lambda below
        // can only capture an effectively final variable.
        MessageModel previewTarget = targetModel;
        // The paged history search runs with zeros and an empty set, and its list is handed to
        // showMediaPreview along with the target.
        OIM.getInstance().getMessageManager().searchHistoryPaged(chatId, 0, 0, new HashSet<>(),
                list -> showMediaPreview(previewTarget, list));
    }

    public final void removeMessageByMsgId(String msgId) {
        // Empty id or empty list returns early; the scan below then needs no bounds checks.
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        if (messageList.isEmpty()) {
            return;
        }
        // 长按菜单对应的消息被移除时关闭弹窗
        MessageModel menuMessage = MessageMenu.getInstance().getMessage();
        // A long-press menu still open on the removed message would act on a missing row, so it is
        // dismissed first.
        if (menuMessage != null && msgId.equals(menuMessage.getsMsgId())) {
            BasePopupView popupView = MessageMenu.getInstance().getPopupView();
            if (popupView != null) {
                popupView.dismiss();
            }
        }
        // Scans from the newest end because removals usually target recent messages. Only the
        // first match is removed, its voice player state is released, and the rows after it are
        // rebound.
        for (int i = messageList.size() - 1; i >= 0; i--) {
            MessageModel msg = messageList.get(i);
            if (msgId.equals(msg.getsMsgId())) {
                messageList.remove(i);
                VoicePlayer.getInstance().release(msg.getClientSeq());
                chatAdapter.notifyItemRemoved(i);
                if (chatAdapter.getItemCount() - i > 0) {
                    chatAdapter.notifyItemRangeChanged(i, chatAdapter.getItemCount() - i);
                }
                return;
            }
        }
    }

    public void showTips(String tips) {
        // The quote bar and input are cleared on every call, whether the popup is new or already
        // shown.
        mBinding.chatBottomBar.hideQuote(); // 清理激活引用消息
        mBinding.chatBottomBar.clearInput(); // 清理聊天输入框
        // An existing tips popup only has its text replaced, so repeated calls never stack popups.
        if (tipsPopup != null) {
            tipsPopup.setContent(tips);
            return;
        }
        tipsPopup = new TipsPopup(this, "", tips);
        // Confirming the popup closes the activity; back and outside taps are disabled, so confirm
        // is the only way to dismiss it.
        tipsPopup.setOnConfirmClickListener(this::finish);
        new XPopup.Builder(this).hasNavigationBar(false).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(tipsPopup).show();
    }

    public final void loadMoreHistory(RefreshLayout refreshLayout) {
        // The oldest loaded message is the anchor for the next older page; with no rows, the
        // request has no anchor.
        if (!chatAdapter.getData().isEmpty()) {
            loadHistoryMessages(false, chatAdapter.getFirstMessage());
        } else {
            loadHistoryMessages(false, null);
        }
    }

    /**
     * Sends picked media one message at a time. Images and videos each become a file message when
     * MessageMediaUtil says to send them as files; otherwise they become an image, or a video with
     * a cover. Other MIME types are skipped.
     */
    public final void sendSelectedMedia(ArrayList<LocalMedia> result) {
        if (!canSend()) {
            return;
        }
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            if (media.getMimeType().contains("image")) {
                File file = PictureSelectorUtil.getFile(getApplicationContext(), media);
                // A file that cannot be resolved returns from the whole method, so the remaining
                // picked items are not sent.
                if (file == null) {
                    return;
                }
                if (MessageMediaUtil.isImageSendAsFile(media, file.length())) {
                    sendMessage(MessageModelBuilder.getInstance().buildFile(file.getName(), file.getPath()));
                } else {
                    sendMessage(MessageModelBuilder.getInstance().buildImage(file, null));
                }
            } else if (media.getMimeType().contains("video")) {
                File file = PictureSelectorUtil.getFile(getApplicationContext(), media);
                if (file == null) {
                    return;
                }
                if (MessageMediaUtil.isVideoSendAsFile(file.length())) {
                    sendMessage(MessageModelBuilder.getInstance().buildFile(file.getName(), file.getPath()));
                } else {
                    File imageCoverFile = PictureSelectorUtil.createVideoCover(getApplicationContext(), file);
                    // Without a cover the video is not sent, and the loop also stops.
                    if (imageCoverFile == null) {
                        return;
                    }
                    sendMessage(MessageModelBuilder.getInstance().buildVideo(file, imageCoverFile));
                }
            }
        }
    }

    /**
     * Returns null only to satisfy the Utils.Func1 shape that checkAuthority calls back through.
     */
    public final Object openFileSelector(Object object) {
        Intent intent = new Intent(this, FileSelectorActivity.class);
        intent.putExtra("chatId", chatId);
        fileSelectLauncher.launch(intent);
        return null;
    }

    public final void confirmRecall(MessageModel message) {
        MessageWithdrawConfirmPopup popup = new MessageWithdrawConfirmPopup(this);
        // The confirm listener is attached after show; recall starts only when the user confirms.
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        popup.setOnConfirmClickListener(() -> recallMessage(message));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the send translation config each time the screen returns to the foreground, so
        // the translate icon and isTranslateEnabled use the stored state.
        refreshTranslateButton();
    }

    public final void onRecallResult(String clientSeq, boolean success) {
        // The loading dialog from recallMessage is hidden whatever the outcome; on success the
        // recalled row is removed by clientSeq.
        hideDialog();
        if (success) {
            removeMessageById(clientSeq);
        } else {
            ToastUtil.showResource(R.string.chat_message_toast_withdraw_fail);
        }
    }

    public final void openForwardDetail(MessageModel msg) {
        ForwardDetailActivity.start(this, chatId, msg.getClientSeq(), isGroup);
    }

    public void refreshTranslate() {
        // Switches send translation off for this chat, keeps the entity the manager returns, then
        // broadcasts the config change.
        sendTranslateEntity = TranslateManager.getInstance().setSendTranslateOpen(userUid, chatId, false);
        notifyTranslateConfigChanged();
    }

    public final void showStickersSearch() {
        // Shifted up by the navigation bar height; selecting a sticker sends it, saving one adds
        // it to the collection, and "more" opens the sticker mall for this chat.
        new XPopup.Builder(this).autoFocusEditText(false).enableDrag(false).hasNavigationBar(false).offsetY(-getNavigationBarHeightApi15())
                .asCustom(new MessageStickersSearchPopup(this, userUid, chatId, new MessageStickersSearchPopup.OnActionListener() {
                    @Override
                    public void onStickerSelected(StickersBean bean) {
                        if (bean == null) {
                            return;
                        }
                        sendSticker(bean);
                    }

                    @Override
                    public void onStickerSaved(StickersBean bean) {
                        addSticker(bean);
                    }

                    @Override
                    public void onMoreClick() {
                        StickersMallActivity.startActivity(BaseChatActivity.this, chatId);
                    }
                })).show();
    }

    public void disableTranslate() {
        // Switches receive translation off, then reloads the manager's entity so later incoming
        // messages use the new state.
        TranslateManager.getInstance().setReceiveTranslateOpen(userUid, chatId, false);
        MessageTranslateManage.getInstance().loadTranslateEntity(userUid, chatId);
        notifyTranslateConfigChanged();
    }

    /*引用消息内容 添加表情*/
    public final void fillQuoteContent(String contentText) {
        // Called through a post from setQuoteMessage so the quote view exists and is laid out
        // before the emoji spans are applied.
        MessageExtUtils.setEmojiText(mBinding.chatBottomBar.getQuoteContent(), contentText, "", 6);
    }

    public final void showChatLinksSetting() {
        // A second call while the popup is open does nothing. The dismiss callback nulls the
        // field, so the next call builds a fresh popup anchored at the link area.
        if (linksSettingPopup == null) {
            linksSettingPopup = new ChatLinksSettingPopup(this, linkList);
            linksSettingPopup.setOnOperateListener(new ChatLinksSettingPopup.OnOperateListener() {
                @Override
                public void onEdit(ChatLinkRvAdapter.ChatLinkVO vo) {
                    showLinkModifyPopup(vo.getLink(), null);
                }

                @Override
                public void onDelete(ChatLinkRvAdapter.ChatLinkVO vo) {
                    confirmDeleteLink(vo);
                }
            });
            new XPopup.Builder(this).hasNavigationBar(false).hasShadowBg(Boolean.FALSE).isDestroyOnDismiss(true).setPopupCallback(new SimpleCallback() {
                @Override
                public void onDismiss(BasePopupView view) {
                    super.onDismiss(view);
                    linksSettingPopup = null;
                }
            }).atView(mBinding.areaLink).asCustom(linksSettingPopup).show();
        }
    }

    public final void notifyItemChanged(MessageModel msgModel) {
        // Safe to call before initView has created the adapter; the call is then skipped.
        if (chatAdapter != null) {
            chatAdapter.refreshMessage(msgModel);
        }
    }

    public void loadHistoryMessages(boolean firstPage, MessageModel lastMessage) {
        // 获取锚点
        GetChatHistoryMessageTask.MsgInfoBean msgAnchor;
        // The anchor carries id, time and a status mapped from the message status: 1 → 1, 2 → 2, 3
        // → −1, anything else → 0. Example: a failed message with msgStatus 3 sends anchor status
        // −1. A null anchor asks for the page from the newest end.
        if (lastMessage != null) {
            msgAnchor = new GetChatHistoryMessageTask.MsgInfoBean();
            msgAnchor.setMsgId(lastMessage.getsMsgId());
            msgAnchor.setMsgTime(lastMessage.getMsgTime());
            int msgStatus = lastMessage.getMsgStatus();
            int anchorStatus = 1;
            if (msgStatus != 1) {
                anchorStatus = 2;
                if (msgStatus != 2) {
                    anchorStatus = msgStatus != 3 ? 0 : -1;
                }
            }
            msgAnchor.setStatus(anchorStatus);
        } else {
            msgAnchor = null;
        }
        // The current list size and historyTotal go with the request; results come back through
        // historyMessageCallback registered under chatId.
        OIM.getInstance().getMessageManager()
                .loadChatHistory(chatId, firstPage, isGroup, msgAnchor, messageList.size(), historyTotal);
    }

    public void checkFileUploadAuthority() {
        // The file picker opens only when the server grants the UPFILE authority; otherwise
        // checkAuthority shows a toast.
        checkAuthority(object -> openFileSelector(object), "UPFILE");
    }

    public final void playVoice(MessageModel message, boolean toggle) {
        // The cast assumes a voice message; it is reached from the message type 4 tap and the
        // earpiece action 308.
        MsgVoiceContent voiceContent = (MsgVoiceContent) message.getMessageTypeBaseModel();
        // toggle is true for a tap: a tap on the playing voice stops it. With toggle false
        // (earpiece path), any playback is stopped first and this voice is always started.
        if (toggle && voiceContent.isPlay()) {
            // 再次点击正在播放的语音则停止
            VoicePlayer.getInstance().stop();
            voiceContent.setPlay(false);
        } else {
            if (!toggle) {
                VoicePlayer.getInstance().stop();
                voiceContent.setPlay(false);
            }
            // The second value of the media info pair is handed to the player as its source, and
            // the player is keyed by clientSeq.
            Pair pair = MessageExtUtils.getMediaInfo(message);
            voiceContent.setPlay(true);
            VoicePlayer.getInstance().play(new VoicePlayListener() {
                @Override
                public void onComplete(String id) {
                    MsgVoiceContent content = (MsgVoiceContent) message.getMessageTypeBaseModel();
                    content.setPlay(false);
                    // Only received voices are marked read on completion: the model is flagged
                    // read, its unplayed marker hidden, and the stored read status set to 1.
                    if (!message.isMeSend()) {
                        message.setRead(true);
                        content.setHidePlayStatus(true);
                        OIM.getInstance().getMessageManager().updateVoiceReadStatus(chatId, message.getClientSeq(), 1);
                    }
                    chatAdapter.refreshMessage(message);
                }

                @Override
                public void onProgress(String id, int progress) {
                }

                @Override
                public void onStart(String id) {
                    ((MsgVoiceContent) message.getMessageTypeBaseModel()).setPlay(true);
                    chatAdapter.refreshMessage(message);
                }
            }, "" + message.getClientSeq(), (String) pair.second, this, toggle);
            // Playing a voice also queues its id for the next read report, once per id.
            String msgId = message.getsMsgId();
            if (!readMsgIds.contains(msgId)) {
                readMsgIds.add(msgId);
            }
        }
        LogUtils.dTag("BaseChatActivity", "\u66f4\u65b0\u8bed\u97f3\u6d88\u606f\u72b6\u6001: ----->" + message);
        // The row is redrawn at the end of every call so the play state set above is shown even
        // before the player calls back.
        chatAdapter.refreshMessage(message);
    }

    public final void setQuoteMessage(MessageModel message) {
        quoteMessage = message;
        String senderNickName;
        // Sender label: in groups the sender's nickname; in single chats the user's own nickname
        // (or empty with no stored user) for own messages, otherwise the chat name.
        if (isGroup) {
            senderNickName = message.getSenderNickName();
        } else if (message.isMeSend()) {
            senderNickName = userInfo == null ? "" : userInfo.getNickname();
        } else {
            senderNickName = chatName;
        }
        String content = message.getMessageTypeBaseModel().getQuoteText();
        // Text messages use the display content, which may differ from the quote text, so @
        // mentions and similar formatting render in the quote bar.
        if (message.getMessageTypeBaseModel() instanceof MsgTextContent) {
            content = MessageExtUtils.getDisplayContent(quoteMessage, true);
        }
        mBinding.chatBottomBar.showQuote(senderNickName, content);
        if (mBinding.chatBottomBar.getQuoteContent() != null) {
            String quoteText = content;
            mBinding.chatBottomBar.getQuoteContent().post(() -> fillQuoteContent(quoteText));
        }
    }

    public final void onDeleteResult(List msgBeans, boolean success) {
        // Deleted messages are removed one by one by clientSeq; on failure the list is left
        // untouched. The dialog is hidden and multi-select exited either way.
        if (success) {
            for (MsgBean bean : (List<MsgBean>) msgBeans) {
                removeMessageById(bean.getClientSeq());
            }
        } else {
            ToastUtil.showResource(R.string.chat_message_toast_delete_fail);
        }
        hideDialog();
        exitMultiSelect();
    }

    public final void resendFailedMessage(MessageModel message) {
        // 先移除失败消息，再插入新消息
        removeMessageById(message.getClientSeq());
        // The failed copy is removed first and given a fresh unique timestamp, so the resent
        // message takes its place at the end of the list.
        message.setMsgTime(TimeUtils.nextUniqueTimestamp());
        message.setMsgStatus(1);
        // Upload status 1 or translate status 2 sends directly; any other state goes through the
        // preprocessing path, which triggers upload and translation again.
        if (message.getUploadFileStatus() != 1 && message.getTranslateStatus() != 2) {
            sendMessage(message);
        } else {
            resendMessageDirectly(message);
        }
    }

    /**
     * A translatable text whose translation was only hidden (status 0, its translated text kept) is
     * only marked status 2 here. Otherwise the receive-side config is resolved before asking the
     * manager to translate.
     */
    public void translateMessage(MessageModel message) {
        // Non-text or already-translated messages, and texts with no cached translation, take the
        // config path below.
        if (isTextTranslatable(message) && !hasTranslation(message)
                && !TextUtils.isEmpty(((MsgTextContent) message.getMessageTypeBaseModel()).getTranslate())) {
            message.setTranslateStatus(2);
        } else {
            // Without a receive config, the stored default config for this user is parsed and
            // saved as this chat's receive channel and language; with no default either, the user
            // is sent to translation settings and nothing is translated.
            TranslateEntity receiveConfig = TranslateManager.getInstance().getReceiveConfig(userUid, chatId);
            if (receiveConfig == null) {
                String defaultConfig = MMKVUtil.getInstance().getString("TranslateDefaultConfig_" + userUid, "");
                if (TextUtils.isEmpty(defaultConfig)) {
                    ToastUtil.show(getString(R.string.chat_translate_setting_tips2));
                    TranslateSettingActivity.start(this, chatId);
                    return;
                }
                DefaultTranslateConfigBean defaultTranslateConfigBean = new Gson().fromJson(defaultConfig, DefaultTranslateConfigBean.class);
                TranslateModifyRvAdapter.ModifyVO channel = new TranslateModifyRvAdapter.ModifyVO();
                channel.setContent(defaultTranslateConfigBean.getReceiveChannelName());
                channel.setId(defaultTranslateConfigBean.getReceiveChannel());
                TranslateModifyRvAdapter.ModifyVO language = new TranslateModifyRvAdapter.ModifyVO();
                language.setContent(defaultTranslateConfigBean.getReceiveTargetLangName());
                language.setId(defaultTranslateConfigBean.getReceiveTargetLang());
                applyTranslateConfig(channel, language);
            }
            // A saved receive config without a language name also sends the user to settings
            // instead of translating.
            if (receiveConfig != null && TextUtils.isEmpty(receiveConfig.getTranslateLanguageName())) {
                ToastUtil.show(getString(R.string.chat_translate_setting_tips1_1));
                TranslateSettingActivity.start(this, chatId);
                return;
            }
            MessageTranslateManage.getInstance().translateMessage(userUid, chatId, message, false, false);
        }
        // The row is redrawn in both branches, so a status-2 switch shows the cached translation
        // at once.
        notifyItemChanged(message);
    }

    // 多选时选中列表中第一条完整可见的消息
    public final void selectFirstVisibleMessage(View view) {
        // Starting from the first visible row, the search moves down to the first row with a
        // checkbox. Selection then starts at that row or the next, depending on where its checkbox
        // sits in the window relative to the list top and vLine2.
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position != -1) {
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView != null) {
                View checkBox = itemView.findViewById(R.id.checkBox);
                if (checkBox == null) {
                    for (int i = position + 1; i < chatAdapter.getItemCount(); i++) {
                        View nextView = layoutManager.findViewByPosition(i);
                        if (nextView != null) {
                            checkBox = nextView.findViewById(R.id.checkBox);
                            if (checkBox != null) {
                                position = i;
                                break;
                            }
                        }
                    }
                }
                if (checkBox != null) {
                    int[] checkBoxLocation = new int[2];
                    checkBox.getLocationInWindow(checkBoxLocation);
                    int[] lineLocation = new int[2];
                    mBinding.vLine2.getLocationInWindow(lineLocation);
                    int[] listLocation = new int[2];
                    mBinding.rvMsgData.getLocationInWindow(listLocation);
                    int checkBoxTop = checkBoxLocation[1];
                    // A zero y for the checkbox or the list is treated as not yet measured, and
                    // nothing is selected.
                    if (checkBoxTop != 0) {
                        int listTop = listLocation[1];
                        if (listTop != 0) {
                            // A checkbox above the list top is partly hidden, so selection starts
                            // at the following row.
                            if (checkBoxTop < listTop) {
                                int next = position + 1;
                                if (next < chatAdapter.getItemCount()) {
                                    chatAdapter.selectMessagesFrom(next);
                                }
                            } else {
                                int height = checkBox.getHeight();
                                if (height > 0) {
                                    // The row counts only when the checkbox top reaches vLine2's y
                                    // minus its height plus 2. Example: line at 300, height 40 →
                                    // threshold 262; a checkbox at 270 selects from this row, one
                                    // at 250 from the next.
                                    if (lineLocation[1] - height + 2 <= checkBoxLocation[1]) {
                                        chatAdapter.selectMessagesFrom(position);
                                    } else {
                                        int next = position + 1;
                                        if (next < chatAdapter.getItemCount()) {
                                            chatAdapter.selectMessagesFrom(next);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void updateLinkPopup(ChatLinkRvAdapter.ChatLinkVO vo) {
        // Only an open settings popup needs the removed link taken out of its own list.
        if (linksSettingPopup != null && linksSettingPopup.isShow()) {
            linksSettingPopup.removeLink(vo);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 初始定位位置
        isComeInWithPosition = intent.getExtras().getBoolean("isComeInWithPosition", false);
        // Extras are read fresh, and the jump message is taken only when the flag is set. The jump
        // runs whatever the flag; the extras are then removed and the flag reset, so the same
        // intent does not jump again.
        if (isComeInWithPosition) {
            jumpMessage = (MessageModel) intent.getExtras().getSerializable("jumpMessageModel");
        }
        scrollToJumpMessage(true);
        intent.removeExtra("isComeInWithPosition");
        intent.removeExtra("jumpMessageModel");
        isComeInWithPosition = false;//重置
    }

    @Override
    public void finish() {
        // The draft is saved after super.finish, while the views still hold the typed text and @
        // info, so reopening the chat restores them in initView.
        super.finish();
        // 草稿存储
        String draftContent = mBinding.chatBottomBar.getInput().getText().toString();
        ArrayList<HashMap<String, Object>> draftAtInfo = mBinding.chatBottomBar.getAtInfo();
        OIM.getInstance().getConversationManager().saveDraft(chatId, draftContent, draftAtInfo);
        // 关闭快捷菜单弹层
        MessageMenu.getInstance().dismiss();
    }

    public final void initRecycledViewPool() {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Per view type pool sizes; view types not listed keep RecyclerView's default of 5
        // recycled views.
        pool.setMaxRecycledViews(0, 20);
        pool.setMaxRecycledViews(10, 20);
        pool.setMaxRecycledViews(1, 10);
        pool.setMaxRecycledViews(2, 5);
        pool.setMaxRecycledViews(3, 10);
        pool.setMaxRecycledViews(4, 15);
        pool.setMaxRecycledViews(5, 10);
        pool.setMaxRecycledViews(6, 8);
        pool.setMaxRecycledViews(8, 8);
        pool.setMaxRecycledViews(9, 8);
        pool.setMaxRecycledViews(15, 8);
        pool.setMaxRecycledViews(12, 8);
        pool.setMaxRecycledViews(16, 8);
        pool.setMaxRecycledViews(18, 8);
        pool.setMaxRecycledViews(19, 20);
        pool.setMaxRecycledViews(20, 8);
        pool.setMaxRecycledViews(21, 8);
        pool.setMaxRecycledViews(500, 8);
        mBinding.rvMsgData.setRecycledViewPool(pool);
    }

    // 翻译状态更新会触发 itemChanged 动画，关闭动画
    public final void disableItemAnimator() {
        // Nothing to do if no animator is set; otherwise removing it stops translation status
        // updates from animating rows.
        if (mBinding.rvMsgData.getItemAnimator() == null) {
            return;
        }
        mBinding.rvMsgData.setItemAnimator(null);
    }

    public final void sendGameStickers(MessageModel message) {
        // Skipped once the activity is finishing or destroyed, since the delayed post from
        // gameMsgListener can outlive the screen.
        if (!isFinishing() && !isDestroyed()) {
            // 更新本地数据库
            MsgGameStickersContent gameStickersContent = (MsgGameStickersContent) message.getMessageTypeBaseModel();
            // Marks the sticker sent with status "1" and makes the displayed type and result equal
            // the real ones, so the row shows the final outcome.
            gameStickersContent.setSendStatus("1");
            gameStickersContent.setDisplayResult(gameStickersContent.getResult());
            gameStickersContent.setDisplayType(gameStickersContent.getType());
            message.setMessageTypeBaseModel(gameStickersContent);
            // The updated content is written to the stored message asynchronously under the same
            // chatId and clientSeq, so the result is kept after reload.
            MsgBean msgBean = OIMMsgBeanConverterUtils.toMsgBean(message);
            msgBean.setmGameStickersMsgContent(GameStickersMsgContent.obtain(gameStickersContent.getType(),
                    gameStickersContent.getResult(), gameStickersContent.getExt()));
            OIM.getInstance().getMessageManager()
                    .updateMessageContentAsync(message.getChatId(), message.getClientSeq(), msgBean.getContent());
            // 更新消息列表
            replaceMessage(message);
        }
    }

    public void refreshLinkHolder() {
        // Users with manage rights see the add and settings buttons; others see the placeholder
        // holder instead. The base hasManagePermission returns true.
        if (hasManagePermission()) {
            mBinding.viewLinkHolder.setVisibility(View.GONE);
            mBinding.btLinkAdd.setVisibility(View.VISIBLE);
            mBinding.btLinkSetting.setVisibility(View.VISIBLE);
        } else {
            mBinding.viewLinkHolder.setVisibility(View.VISIBLE);
            mBinding.btLinkAdd.setVisibility(View.GONE);
            mBinding.btLinkSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    @Override
    public boolean onHandleOnBackPressed() {
        // In multi-select, back only leaves multi-select and is consumed.
        if (chatAdapter != null && chatAdapter.isMultiSelect()) {
            exitMultiSelect();
            return true;
        }
        // Otherwise a read report is sent right away and back proceeds, so pending reads are not
        // lost when leaving.
        readReportHandler.sendEmptyMessage(0);
        return false;
    }

    public final void setMultiSelectMode(boolean enable) {
        // Each view toggles with enable; the schedule and settings icons and the bottom bar are
        // hidden while multi-select is on.
        mBinding.tvCancel.setVisibility(enable ? View.VISIBLE : View.GONE);
        mBinding.ivChatSchedule.setVisibility(enable ? View.GONE : View.VISIBLE);
        mBinding.ivChatSetting.setVisibility(enable ? View.GONE : View.VISIBLE);
        mBinding.flMultiple.setVisibility(enable ? View.VISIBLE : View.GONE);
        mBinding.chatBottomBar.setmEnableKeyboardChange(!enable);
        mBinding.chatBottomBar.setVisibility(enable ? View.GONE : View.VISIBLE);
        // The delete button shows when either delete setting in SpManager is on, independent of
        // enable.
        if (!SpManager.getInstance().isDeleteMessage() && !SpManager.getInstance().isRemoteDeleteMessage()) {
            mBinding.deleteTv.setVisibility(View.GONE);
        } else {
            mBinding.deleteTv.setVisibility(View.VISIBLE);
        }
        mBinding.bottomMultiLl.setVisibility(enable ? View.VISIBLE : View.GONE);
        //进入多选隐藏键盘
        if (enable) {
            KeyboardUtils.hideSoftInputByToggle(this);
        }
        // The three hooks run in this order after the base views are switched.
        onMultiModeChanged(enable);
        updateMultiSelectViews(enable);
        afterMultiModeChanged();
    }

    public final void fillMessageFields(MessageModel message) {
        // Chat type is 1 for groups and 0 otherwise; status is set to 1.
        message.setChatId(chatId);
        message.setFromUid(chatId);
        message.setChatType(isGroup ? 1 : 0);
        message.setMsgStatus(1);
        // A clientSeq is generated only when missing, so resends and the translate path keep the
        // key already assigned.
        if (TextUtils.isEmpty(message.getClientSeq())) {
            message.setClientSeq(MsgBean.getFpMsgId());
        }
    }

    public boolean hasTranslation(MessageModel message) {
        boolean translated = false;
        // Own messages use their translate status, received ones their shown translate status; −1
        // and 0 count as untranslated, any other value as translated. Types other than 0, 10 and
        // 500, and null, are never translated.
        if (message != null && isTranslatableType(message)) {
            int translateStatus;
            if (message.isMeSend()) {
                translateStatus = message.getTranslateStatus();
            } else {
                translateStatus = message.getRealShowTranslateStatus();
            }
            if (translateStatus != -1 && translateStatus != 0) {
                translated = true;
            }
        }
        return translated;
    }

    public boolean isTranslatableType(MessageModel message) {
        // Exactly message types 0, 10 and 500 can carry a translation.
        return message != null
                && (message.getMessageType() == 0 || 10 == message.getMessageType() || 500 == message.getMessageType());
    }

    public final void updateMessageTranslate(MessageModel message) {
        // Posts to the UI thread so translate manager callbacks from any thread can update the
        // adapter.
        runOnUiThread(() -> applyMessageTranslate(message));
    }

    public void onChatMessageReceived(MessageModel messageModel) {
        new StringBuilder().append("onChatMessageReceive=======").append(messageModel);
        // A message whose non-empty fromUid differs from chatId is ignored; an empty fromUid is
        // let through.
        if (messageModel != null && !TextUtils.isEmpty(messageModel.getFromUid())
                && !messageModel.getFromUid().equals(chatId)) {
            return;
        }
        if (messageModel == null) {
            return;
        }
        int messageType = messageModel.getMessageType();
        // Dispatch by type: 9 removes by sMsgId, 100 with display type 4 reloads the first page,
        // 100 with 2321 runs the scheduled delete, subclasses then get handleSpecialMessage, and
        // everything else is inserted. Type 8 goes to the else branch.
        if (messageType != 8) {
            if (messageType == 9) {
                removeMessageByMsgId(messageModel.getsMsgId());
                return;
            }
            if (messageModel.getMessageType() == 100 && messageModel.getDisplayType() == 4) {
                loadHistoryMessages(true, null);
                return;
            }
            // 日程删除
            if (messageModel.getMessageType() == 100 && messageModel.getDisplayType() == 2321) {
                try {
                    MsgBaseContent contentTemp = messageModel.getMessageTypeBaseModel();
                    if (contentTemp instanceof MsgSystemContent) {
                        MsgSystemContent systemContent = (MsgSystemContent) contentTemp;
                        // A deleteDays value of "0" skips deletion. Example: "7" gives 7 ×
                        // 86400000 = 604800000 ms, and messages up to msgTime − 604800000 are
                        // deleted. Parse errors are caught and printed.
                        if (!systemContent.getDeleteDays().equals("0")) {
                            long sendTime = messageModel.getMsgTime();
                            long dayMillisecond = Long.parseLong(systemContent.getDeleteDays()) * 86400000L;
                            deleteScheduledMessages(sendTime - dayMillisecond, dayMillisecond);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (handleSpecialMessage(messageModel)) {
                return;
            }
            addMessage(messageModel);
        } else {
            MsgBaseContent msgBaseContent = messageModel.getMessageTypeBaseModel();
            // Type 8 with recall content removes the recalled message; a visible recall notice is
            // then inserted in its place.
            if (msgBaseContent instanceof MsgRecallContent) {
                MsgRecallContent msgRecallContent = (MsgRecallContent) msgBaseContent;
                removeMessageByMsgId(msgRecallContent.getSMsgId());
                if (!msgRecallContent.isShow()) {
                    return;
                }
                handleRecall(messageModel);
            }
        }
    }

    public final void handleRecall(MessageModel messageModel) {
        if (messageModel == null) {
            return;
        }
        // The notice is added or updated, and the list scrolls only when not in multi-select, at
        // the bottom and non-empty.
        chatAdapter.addOrUpdateMessage(messageModel);
        if (!chatAdapter.isMultiSelect() && isAtBottom && !messageList.isEmpty()) {
            scrollToBottom();
        }
    }

    /*发送消息 限制列表*/
    public boolean canSend() {
        // Hook checked before every user-initiated send in this class; subclasses override it to
        // block sending.
        return true;
    }

    public void onTranslateInsufficient(boolean isFailed) {
        // Switches off send translation, then receive translation, then tells the user; isFailed
        // is not used in this base version.
        refreshTranslate();
        disableTranslate();
        ToastUtil.show(getResources().getString(R.string.chat_translate_insufficient_tips));
    }

    public void scrollToMessage(MessageModel message) {
        if (message == null) {
            return;
        }
        // Locked on the adapter's data so the lookup, and any replaceData, run as one step.
        synchronized (chatAdapter.getData()) {
            int position = chatAdapter.indexOfMessage(message);
            // A loaded message is scrolled to and highlighted in place.
            if (position != -1 && position < chatAdapter.getItemCount()) {
                mBinding.rvMsgData.scrollToPosition(position);
                chatAdapter.setHighlightPosition(position);
                chatAdapter.notifyItemChanged(position);
            } else {
                // Otherwise the fling is stopped and the history window around the message's
                // clientSeq and time is loaded synchronously. It replaces the list, and the
                // message is then located again; an empty result leaves the list as it was.
                mBinding.rvMsgData.stopScroll();
                List<MsgBean> beans = OIM.getInstance().getMessageManager()
                        .getMessageHistory(isGroup, chatId, message.getClientSeq(), message.getMsgTime());
                if (beans.isEmpty()) {
                    return;
                }
                List<MessageModel> messages = OIMMsgBeanConverterUtils.toMessageModels(beans);
                if (messages.isEmpty()) {
                    return;
                }
                chatAdapter.replaceData(messages);
                int newPosition = chatAdapter.indexOfMessage(message);
                if (newPosition != -1 && newPosition < chatAdapter.getItemCount()) {
                    mBinding.rvMsgData.scrollToPosition(newPosition);
                    chatAdapter.setHighlightPosition(newPosition);
                    chatAdapter.notifyItemChanged(newPosition);
                }
            }
        }
    }

    public final boolean isForwardable(MessageModel model) {
        // && binds tighter than ||: forwardable when status is 2, when status is 7, or when status
        // is 0 and the message is read.
        return model.getMsgStatus() == 2 || model.getMsgStatus() == 0 && model.isRead() || model.getMsgStatus() == 7;
    }

    public final void onBottomMenuClick(int menuType) {
        // Bottom menu codes: 1000 media upload, 1001 video call, 1002 voice call, 1003 file
        // upload, 1004 collect list, 1006 translate settings; others are ignored.
        if (menuType == 1000) {
            requestImageVideoUpload();
        } else if (menuType == 1001) {
            startCall(true);
        } else if (menuType == 1002) {
            startCall(false);
        } else if (menuType == 1003) {
            checkFileUploadAuthority();
        } else if (menuType == 1004) {
            openCollectList();
        } else if (menuType == 1006) {
            TranslateSettingActivity.start(this, chatId);
        }
    }

    /**
     * 删除指定时间之前的消息
     */
    public void deleteScheduledMessages(long deleteStartTime, long dayMillisecond) {
        // −1 in either argument skips the delete. The database rows before deleteStartTime are
        // deleted first, then the list is trimmed.
        if (deleteStartTime != -1L && dayMillisecond != -1L) {
            LogUtils.dTag("BaseChatActivity", "doRealScheduleDelete, deleteStartTime= " + deleteStartTime);
            LogUtils.dTag("BaseChatActivity", "doRealScheduleDelete, delete database success= "
                    + OIM.getInstance().getMessageManager().deleteMessagesBefore(chatId, deleteStartTime));
            int startIndex = -1;
            // startIndex ends as the last row with msgTime ≤ deleteStartTime. Example: times 100,
            // 200, 300, 400 and start 250 give startIndex 1, leaving 300 and 400. When every row
            // is older, the list is emptied; when the first row is newer, startIndex is −1 and
            // nothing is refreshed.
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i).getMsgTime() > deleteStartTime) {
                    startIndex = i - 1;
                    break;
                }
                startIndex = i;
            }
            if (startIndex >= 0) {
                List<MessageModel> newList = new CopyOnWriteArrayList<>(messageList.subList(startIndex + 1, messageList.size()));
                LogUtils.dTag("BaseChatActivity", "doRealScheduleDelete, deleteMsgList, newListSize= " + newList.size());
                refreshMessages(newList);
            }
        }
    }

    public final void sendMessageDirectly(MessageModel message) {
        // Differs from sendMessage only in the manager call: prepareAndSendMessage here,
        // sendMessageWithPreprocess there. Stickers and direct resends use this one.
        fillMessageFields(message);
        MsgBean bean = OIMMsgBeanConverterUtils.toMsgBean(message);
        OIM.getInstance().getMessageManager().prepareAndSendMessage(bean);
    }

    public synchronized void replaceMessage(MessageModel messageModel) {
        // Same guards as addMessage: no id at all, or a different chatId, is dropped before
        // posting to the UI thread.
        if (messageModel == null) {
            return;
        }
        if (messageModel.getsMsgId() == null && TextUtils.isEmpty(messageModel.getClientSeq())) {
            return;
        }
        if (!TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(messageModel.getChatId())
                && !chatId.equals(messageModel.getChatId())) {
            return;
        }
        runOnUiThread(() -> chatAdapter.replaceMessage(messageModel));
    }

    public final void onScrollBottomClick(View view) {
        // In jump mode the list was loaded around an old message, so it is cleared and reloaded
        // from the newest page; otherwise it scrolls to the end.
        if (isComeInWithPosition) {
            chatAdapter.getData().clear();
            chatAdapter.notifyDataSetChanged();
            loadHistoryMessages(true, null);
        } else {
            mBinding.rvMsgData.scrollToPosition(messageList.size() - 1);
            mBinding.scrollBottomIv.setVisibility(View.GONE);
            isAtBottom = true;
        }
    }

    public final void initTopIndicator() {
        // The indicator and the pinned list each get their own PagerSnapHelper, so both settle on
        // one item at a time.
        new PagerSnapHelper().attachToRecyclerView(mBinding.rvChatMsgTopIndicator);
        msgTopAdapter = new ChatSuspensionMsgTopAdapter(R.layout.item_chat_suspension_msg_top);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mBinding.rvChatMsgTop);
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        msgTopAdapter.setOnItemClickListener((adapter, view, position) -> jumpToTopMessage(position));
        mBinding.rvChatMsgTop.setLayoutManager(topLayoutManager);
        mBinding.rvChatMsgTop.setAdapter(msgTopAdapter);
        mBinding.rvChatMsgTop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                super.onScrollStateChanged(rv, state);
                // 停止滚动时同步指示器
                if (state == RecyclerView.SCROLL_STATE_IDLE && msgTopAdapter != null) {
                    // When the pinned list settles, the snapped position is mirrored to the
                    // indicator and its selection.
                    View snapView = pagerSnapHelper.findSnapView(topLayoutManager);
                    if (snapView != null) {
                        int currentPosition = topLayoutManager.getPosition(snapView);
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            mBinding.rvChatMsgTopIndicator.smoothScrollToPosition(currentPosition);
                            msgTopIndicatorAdapter.setSelectedPosition(currentPosition);
                        }
                    }
                }
            }
        });
    }

    public void refreshTopBar() {
        // The pinned bar shows only when the bottom bar is collapsed, the group notice is hidden
        // and at least one message is pinned.
        if (mBinding.chatBottomBar.isCollapsed()
                && mBinding.areaGroupNotice.getVisibility() == View.GONE && msgTopAdapter.getItemCount() > 0) {
            mBinding.llChatMsgTop.setVisibility(View.VISIBLE);
            return;
        }
        mBinding.llChatMsgTop.setVisibility(View.GONE);
    }

    public final void collectMessage(MessageModel message) {
        // The chat type is sent as GROUP_CHAT or SINGLE_CHAT; a null or false result shows the
        // generic failure toast.
        HttpEngine.request(this, new CollectAddApi().setUserUid(userUid).setSmsgId(message.getsMsgId())
                        .setChatType(isGroup ? "GROUP_CHAT" : "SINGLE_CHAT"),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        if (data.getData() != null && data.getData().booleanValue()) {
                            ToastUtil.showResource(R.string.chat_toast_collect_success);
                        } else {
                            ToastUtil.showResource(R.string.common_operate_fail);
                        }
                    }
                });
    }

    public final void updateSelectedMap(MessageModel current, boolean selected) {
        // Keyed by clientSeq: a repeated select keeps the first entry, and deselecting an absent
        // key does nothing.
        if (selected && !selectedMessages.containsKey(current.getClientSeq())) {
            selectedMessages.put(current.getClientSeq(), current);
        } else if (!selected) {
            selectedMessages.remove(current.getClientSeq());
        }
    }

    public boolean isTextTranslatable(MessageModel message) {
        // True only for text content of type 0, 10 or 500 with non-empty text; own and received
        // messages are tested with the same condition.
        MsgBaseContent msgBaseContent = message.getMessageTypeBaseModel();
        boolean translatable = false;
        if (msgBaseContent instanceof MsgTextContent) {
            MsgTextContent msgTextContent = (MsgTextContent) msgBaseContent;
            if (message.isMeSend()) {
                return isTranslatableType(message) && msgTextContent != null && !TextUtils.isEmpty(msgTextContent.getContent());
            }
            if (isTranslatableType(message) && msgTextContent != null && !TextUtils.isEmpty(msgTextContent.getContent())) {
                translatable = true;
            }
        }
        return translatable;
    }

    /**
     * Hook called from setMultiSelectMode, between onMultiModeChanged and afterMultiModeChanged.
     */
    public void updateMultiSelectViews(boolean enable) {
    }

    public final void applyMessageTranslate(MessageModel message) {
        if (chatAdapter != null) {
            // After redrawing with the model's statuses, a row at the bottom with translate status
            // 1 is scrolled to 100 ms later, once its new height is known.
            chatAdapter.updateMessageStatus(message, message.getMsgStatus(), message.getTranslateStatus());
            if (isAtBottom && message.getTranslateStatus() == 1) {
                mBinding.rvMsgData.postDelayed(() -> scrollToBottom(), 100L);
            }
        }
    }

    public final void collectSticker(MessageModel message) {
        // The content is cast to sticker content, and its package, id, name, format, images and
        // size are copied into a bean for addSticker. Null message or content shows the failure
        // toast.
        if (message != null && message.getMessageTypeBaseModel() != null) {
            StickersBean bean = new StickersBean();
            MsgStickersContent stickersContent = (MsgStickersContent) message.getMessageTypeBaseModel();
            bean.setPackageId(stickersContent.getPackageId());
            bean.setStickerId(stickersContent.getId());
            bean.setName(stickersContent.getName());
            bean.setFormat(stickersContent.getFormat());
            bean.setThumbnailUrl(stickersContent.getThumbImg());
            bean.setUrl(stickersContent.getImg());
            bean.setSize(stickersContent.getSize());
            addSticker(bean);
            return;
        }
        ToastUtil.showResource(R.string.common_operate_fail);
    }

    public void forwardSelectedMessages(ArrayList<String> messageIds, boolean forwardMerge) {
        Intent intent = new Intent(this, ContactsSelectActivity.class);
        // Action 275 with the full clientSeq list and merge flag; launched for a result so success
        // can exit multi-select.
        intent.putExtra("action", 275);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFpList", messageIds);
        intent.putExtra("isGroupMsg", isGroup);
        intent.putExtra("isMergeMsg", forwardMerge);
        forwardLauncher.launch(intent);
    }

    public final void deleteChatLink(ChatLinkRvAdapter.ChatLinkVO vo) {
        // The dialog is hidden on failure and on success; a null result is routed to onFail.
        showLoadingDialog("");
        HttpEngine.request(new ChatLinkDeleteApi().setUserUid(userUid).setChatId(chatId).setLinkId(vo.getLink().getId())
                        .setChatType(isGroup ? 2 : 1),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        hideDialog();
                        if (result.getData() == null) {
                            onFail(new IllegalArgumentException("result.getData() == null"));
                            return;
                        }
                        // On success the link leaves the strip and any open settings popup; on a
                        // false result the business message is shown.
                        if (result.getData().booleanValue()) {
                            linkList.remove(vo);
                            linkAdapter.notifyDataSetChanged();
                            updateLinkPopup(vo);
                            ToastUtil.showResource(R.string.chat_link_toast_delete_success);
                        } else {
                            ToastUtil.show(BusinessCodeManager.getInstance().getMessage(result.getCode(), result.getMessage()));
                        }
                    }
                });
    }

    public void afterMultiModeChanged() {
    }

    public boolean isTranslateEnabled() {
        // Three conditions: a send config exists, it is switched on, and the global translate
        // switch is on.
        TranslateEntity entity = sendTranslateEntity;
        return entity != null && entity.isOpenTranslate() && SpManager.translateSwitch;
    }

    public void dismissTipsPopup() {
        // Dismisses and clears the popup so showTips builds a new one next time.
        if (tipsPopup != null) {
            tipsPopup.dismiss();
            tipsPopup = null;
        }
    }

    public final void openStickerPackage(MessageModel message) {
        MsgStickersContent stickersContent = (MsgStickersContent) message.getMessageTypeBaseModel();
        StickersPackageActivity.start(this, chatId, stickersContent.getPackageId());
    }

    public void onLinkClick(int position, ChatLinkRvAdapter.ChatLinkVO vo) {
        // The placeholder item does nothing; any other item opens its link page.
        if (vo.getType() == 1) {
            return;
        }
        ChatLinkActivity.start(this, 1, vo.getLink().getTitle(), vo.getLink().getUrl(), vo.getLink().getType(), vo.getLink().getId());
    }

    public final void showMediaPreview(MessageModel targetModel, List list) {
        // Skipped once the screen is finishing, since the search callback may return late.
        if (!isFinishing() && !isDestroyed()) {
            try {
                List<MessageModel> messages = OIMMsgBeanConverterUtils.toMessageModels(list);
                List<PreviewModel> previewModels = new ArrayList<>();
                for (MessageModel item : messages) {
                    Pair pair = MessageExtUtils.getMediaInfo(item);
                    // Message type 2 is previewed as video, everything else as an image.
                    boolean isVideo = item.getMessageType() == 2;
                    previewModels.add(new PreviewModel(MessageExtUtils.getFullUrl(item.getMessageTypeBaseModel().getOriginPath()),
                            (String) pair.second, isVideo));
                }
                // The start index is the target's position, or the list size when it is absent;
                // for example 5 when the target is missing from 5 items. Exceptions are swallowed,
                // so a preview failure does nothing.
                PicturePreviewUtil.preview(this, previewModels,
                        !messages.contains(targetModel) ? previewModels.size() : messages.indexOf(targetModel));
            } catch (Exception e) {
            }
        }
    }

    public boolean canRecallInTime(MessageModel message, BootInfo bootInfo) {
        // Age is the current unique timestamp minus msgTime. A missing config or a zero limit
        // forbids recall. Example: limit 120000 ms and a message 90000 ms old → true; 130000 ms
        // old → false.
        long elapsed = TimeUtils.nextUniqueTimestamp() - message.getMsgTime();
        if (bootInfo == null) {
            bootInfo = SpManager.getInstance().getBootInfo();
        }
        long messageRecallTimeMilli;
        if (bootInfo != null && bootInfo.getConfigInfo() != null) {
            messageRecallTimeMilli = bootInfo.getConfigInfo().getMessageRecallTimeMilli();
        } else {
            messageRecallTimeMilli = 0L;
        }
        if (messageRecallTimeMilli == 0L) {
            return false;
        }
        return elapsed <= messageRecallTimeMilli;
    }

    /**
     * topType is the server's pin state for the message. In groups, types 2 and 3 (the latter only
     * for managers) lead to unpin or unpin-for-all confirmations. In single chats, 1 and 3 unpin
     * for all, 2 unpins for me, and any other value opens the pin dialog. Codes 3 (this message for
     * all) and 4 (for me) passed to setMessageTop are the cancel actions.
     */
    public final void showTopPopup(Integer topType, String msgId) {
        // Group trace: topType 2 → unpin for me (4); 3 for a non-manager → unpin for me; 3 for a
        // manager, or 1 for a manager → unpin for all (3); 1 for a non-manager, or any other value
        // → pin dialog. Single chat: 1 or 3 → 3, 2 → 4, anything else → pin dialog with role 2.
        if (isGroup) {
            if (2 != topType && (3 != topType || hasManagePermission())) {
                if (1 != topType && 3 != topType || !hasManagePermission()) {
                    MessageTopPopup popup = new MessageTopPopup(this, true, getMemberRole());
                    new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
                    popup.setOnConfirmClickListener(notifyAll -> setTopMessageFromPopup(msgId, notifyAll));
                } else {
                    CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this, getString(R.string.cancel),
                            getString(R.string.chat_link_bt_confirm), getString(R.string.group_msg_top_all_cancel),
                            getString(R.string.group_msg_top_all_cancel_content));
                    new XPopup.Builder(this).asCustom(popup).show();
                    popup.setOnConfirmClickListener(() -> setMessageTop(msgId, 3));
                }
            } else {
                CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this, getString(R.string.cancel),
                        getString(R.string.chat_link_bt_confirm), getString(R.string.chat_message_menu_cancel_top),
                        getString(R.string.group_msg_top_cancel_content));
                new XPopup.Builder(this).asCustom(popup).show();
                popup.setOnConfirmClickListener(() -> setMessageTop(msgId, 4));
            }
        } else if (3 != topType && 1 != topType) {
            if (2 == topType) {
                CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this, getString(R.string.cancel),
                        getString(R.string.chat_link_bt_confirm), getString(R.string.chat_message_menu_cancel_top),
                        getString(R.string.group_msg_top_cancel_content));
                new XPopup.Builder(this).asCustom(popup).show();
                popup.setOnConfirmClickListener(() -> setMessageTop(msgId, 4));
            } else {
                MessageTopPopup popup = new MessageTopPopup(this, false, 2);
                new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
                popup.setOnConfirmClickListener(notifyAll -> setTopMessageFromPopup(msgId, notifyAll));
            }
        } else {
            CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this, getString(R.string.cancel),
                    getString(R.string.chat_link_bt_confirm), getString(R.string.group_msg_top_all_cancel),
                    getString(R.string.group_msg_top_all_cancel_content));
            new XPopup.Builder(this).asCustom(popup).show();
            popup.setOnConfirmClickListener(() -> setMessageTop(msgId, 3));
        }
    }

    // 根据可见区域高度变化计算软键盘高度
    public final void onKeyboardLayout() {
        // The first pass records the baseline height. Any pass with a different height stores the
        // difference as softKeyboardHeight. A pass back at the baseline that is taller than the
        // last one means the keyboard closed, and the emoji panel is hidden. Example: 2200, then
        // 1400 (800 keyboard), then 2200 → hide.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        if (firstWindowHeight == 0) {
            firstWindowHeight = height;
        } else if (firstWindowHeight != height) {
            softKeyboardHeight = firstWindowHeight - height;
            System.out.println("SoftKeyboard height = " + softKeyboardHeight);
        } else if (height > lastWindowHeight) {
            System.out.println("\u8f6f\u952e\u76d8\u6d88\u5931");
            if (mBinding != null && mBinding.chatBottomBar != null) {
                mBinding.chatBottomBar.hideEmojiPanel(false);
            }
        }
        lastWindowHeight = height;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground.
        if (VoicePlayer.getInstance().isPlaying()) {
            VoicePlayer.getInstance().pause();
        }
    }

    @Override
    public void onEvent() {
        // Pulling up loads the next older page, anchored at the oldest loaded row.
        mBinding.srlMsg.setOnLoadMoreListener(this::loadMoreHistory);
        mBinding.chatBottomBar.setCallback(new ChatBottomBar.ChatBottomBarCallback() {
            @Override
            public void onMentionTriggered() {
                showAtPicker();
            }

            @Override
            public void onAudioRecorded(String path) {
                if (!canSend()) {
                    return;
                }
                try {
                    if (new File(path).exists()) {
                        MessageModel voiceMessage = MessageModelBuilder.getInstance().buildVoice(path);
                        sendMessage(voiceMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSendMessage(String text, ArrayList<HashMap<String, Object>> atInfo) {
                // Whitespace-only input shows a toast and is not sent.
                if (TextUtils.isEmpty(text.trim())) {
                    ToastUtil.showResource(R.string.chat_message_toast_empty);
                    return;
                }
                if (!canSend()) {
                    return;
                }
                sendTextMessage(text, atInfo, null);
            }

            // The bottom bar reports quote removal here, so the next text goes out without a quote
            // id.
            @Override
            public void onQuoteCleared() {
                quoteMessage = null;
            }

            // The bottom bar's @ press opens sticker search.
            @Override
            public void onAtPressed() {
                showStickersSearch();
            }

            @Override
            public void onStickerSelected(StickersBean bean) {
                if (bean == null) {
                    return;
                }
                sendSticker(bean);
            }
        });
        mBinding.chatBottomBar.setOnChatBottomMenuClickListener(this::onBottomMenuClick);
        chatAdapter.setOnMultiSelectCountChangeListener(this::updateSelectionCount);
        chatAdapter.setMsgActionCallback(new BaseMessageHolder.OnMsgActionCallback() {
            @Override
            public void onAction(int position, int messageType, int action, boolean checked, String link) {
                LogUtils.dTag("BaseChatActivity",
                        "onMsgClick:-------> " + position + "------------------>" + messageType + "------------------>" + action);
                // A missing model, such as a stale position, ends handling here.
                MessageModel model = chatAdapter.getMessageAt(position);
                if (model == null) {
                    return;
                }
                // Action codes: 3 toggles selection, 4 avatar click, 5 reads the member role, 6
                // opens an in-text link, 8 translates or, for an own message with status 3,
                // re-enters with action 1, 9 opens the group activity config. Action 0 is a
                // content tap.
                if (action != 0) {
                    if (action == 3) {
                        updateSelectedMap(model, checked);
                    } else if (action == 4) {
                        onAvatarClick(model);
                    } else if (action == 5) {
                        getMemberRole();
                    } else if (action == 6) {
                        ChatLinkActivity.start(BaseChatActivity.this, 1, link, "" + model.getClientSeq());
                    } else if (action == 8) {
                        if (model.isMeSend() && model.getMsgStatus() == 3) {
                            onAction(position, -1, 1, false, null);
                        } else {
                            translateMessage(model);
                        }
                    } else if (action == 9) {
                        Pair<Boolean, Pair<Long, Long>> pair = getGroupActivityPoint();
                        if (pair.first.booleanValue()) {
                            GroupActiveConfigActivity.start(BaseChatActivity.this, pair.second.first.longValue());
                        }
                    }
                } else {
                    // Content taps: types 1 and 2 and 500 preview media, 4 plays voice, 5 opens
                    // the file, 6 opens a card (not in multi-select), 16 is custom, 18 opens
                    // forward detail; other types are ignored.
                    if (messageType != 1 && messageType != 2) {
                        if (messageType == 4) {
                            playVoice(model, true);
                            return;
                        }
                        if (messageType == 5) {
                            if ((MsgFileContent) model.getMessageTypeBaseModel() != null) {
                                openFileMessage(model);
                            }
                            return;
                        }
                        if (messageType == 6) {
                            if (!chatAdapter.isMultiSelect()) {
                                onCardMessageClick(model);
                            }
                            return;
                        }
                        if (messageType == 16) {
                            onCustomMessageClick(model);
                            return;
                        }
                        if (messageType == 18) {
                            openForwardDetail(model);
                            return;
                        }
                        if (messageType != 500) {
                            return;
                        }
                    }
                    previewMedia(messageType, model);
                }
            }

            @Override
            public void onResend(MessageModel model) {
                MessageResendConfirmPopup popup = new MessageResendConfirmPopup(BaseChatActivity.this);
                new XPopup.Builder(BaseChatActivity.this).hasNavigationBar(false).asCustom(popup).show();
                popup.setOnConfirmClickListener(() -> resendMessage(model));
            }
        });
        chatAdapter.setOnGameMsgListener(gameMsgListener);
        chatAdapter.setLongClickCallback(new BaseMessageHolder.OnLongClickCallback() {
            @Override
            public void onLongClick(View view, int position) {
                LogUtils.dTag("BaseChatActivity", "onAvatarLongClick:-------> " + position);
                MessageModel model = chatAdapter.getMessageAt(position);
                if (model != null) {
                    BaseChatActivity.this.onAvatarLongClick(view, model);
                }
            }

            @Override
            public void onItemLongClick(int messageType, View view, int position, BaseMessageHolder holder) {
                MessageModel target = chatAdapter.getMessageAt(position);
                if (target == null) {
                    return;
                }
                boolean sent;
                // A message with status 3, 1 or 4 counts as not sent, which disables recall and
                // the pin check below.
                if (target.getMsgStatus() != 3 && target.getMsgStatus() != 1 && target.getMsgStatus() != 4) {
                    sent = true;
                } else {
                    sent = false;
                }
                // The menu items are configured first; with no item allowed, no popup is shown.
                MessageMenu.getInstance().setup(messageType, target, chatToolsEnabled)
                        .setRecallEnabled(messageType, canRecall(target, sent))
                        .setCancelTranslateEnabled(hasTranslation(target))
                        .setTranslateEnabled(isTextTranslatable(target), hasTranslation(target));
                if (!MessageMenu.getInstance().hasMenuItems()) {
                    return;
                }
                boolean softInputVisible = KeyBoardUtils.isSoftInputVisible(BaseChatActivity.this);
                MessageMenuPopUp menuPopup = new MessageMenuPopUp(BaseChatActivity.this, messageType, target.isMeSend(), isGroup,
                        getMemberRole(), softInputVisible, softKeyboardHeight, holder);
                menuPopup.setBubbleBgColor(ColorUtils.getColor(com.obsarex.base.R.color.color_2E3033_C2C5CC))
                        .setArrowHeight(XPopupUtils.dp2px(BaseChatActivity.this, 9.0F))
                        .setArrowWidth(XPopupUtils.dp2px(BaseChatActivity.this, 18.0F));
                MessageMenu.getInstance().setPopupView(menuPopup);
                menuPopup.setOnMenuClickListener((menuHolder, menuAction) -> onMenuClick(position, menuHolder, menuAction));
                // Touch on the list is disabled as the menu opens and re-enabled 1000 ms later, so
                // the long press does not also scroll or tap the list.
                mBinding.chatBottomBar.setmEnabledRecyclerViewTouch(false);
                menuPopupBuilder.atView(view).isViewMode(true).isDestroyOnDismiss(true).asCustom(menuPopup).show();
                mBinding.chatBottomBar.postDelayed(this::enableRecyclerViewTouch, 1000L);
                // Pin state is fetched only for sent texts (types 0 and 10) with tools enabled and
                // the matching pinning switch. The pin item is bound only if the popup is still
                // showing when the reply arrives; failures are ignored.
                if (sent && (messageType == 0 || messageType == 10)) {
                    boolean toolsEnabled = chatToolsEnabled;
                    if (toolsEnabled && isGroup && SpManager.groupMsgPinningSwitch) {
                        HttpEngine.request(new GroupMsgTopCheckApi().setUserUid(userUid).setGroupId(chatId)
                                        .setSmsgId(target.getsMsgId()),
                                new SimpleHttpCallback<HttpData<GroupMsgTopCheckApi.Response>>(new HttpListener<>()) {
                                    @Override
                                    public void onFail(Exception e) {
                                    }

                                    @Override
                                    public void onSucceed(HttpData<GroupMsgTopCheckApi.Response> data) {
                                        Integer topType;
                                        if (data != null && data.isSuccess() && data.getData() != null) {
                                            topType = data.getData().getType();
                                        } else {
                                            topType = null;
                                        }
                                        if (topType != null && menuPopup.isShow()) {
                                            menuPopup.bindSetTopMenu(true, isGroup, topType,
                                                    () -> showTopPopup(topType, target.getsMsgId()));
                                        }
                                    }
                                });
                    } else if (toolsEnabled && !isGroup && SpManager.userDialogPinningSwitch) {
                        HttpEngine.request(new SingleMsgTopCheckApi().setUserUid(userUid).setFriendUid(chatId)
                                        .setSmsgId(target.getsMsgId()),
                                new SimpleHttpCallback<HttpData<SingleMsgTopCheckApi.Response>>(new HttpListener<>()) {
                                    @Override
                                    public void onFail(Exception e) {
                                    }

                                    @Override
                                    public void onSucceed(HttpData<SingleMsgTopCheckApi.Response> data) {
                                        Integer topType;
                                        if (data != null && data.isSuccess() && data.getData() != null) {
                                            topType = data.getData().getType();
                                        } else {
                                            topType = null;
                                        }
                                        if (topType != null && menuPopup.isShow()) {
                                            menuPopup.bindSetTopMenu(true, isGroup, topType,
                                                    () -> showTopPopup(topType, target.getsMsgId()));
                                        }
                                    }
                                });
                    }
                }
            }

            private void enableRecyclerViewTouch() {
                mBinding.chatBottomBar.setmEnabledRecyclerViewTouch(true);
            }

            private void playVoiceIfAlive(MessageModel model) {
                if (!isFinishing() && !isDestroyed()) {
                    playVoice(model, false);
                }
            }

            private void onMenuClick(int position, BaseMessageHolder holder, int action) {
                // Action 295 starts multi-select at this row without a model lookup.
                if (action == 295) {
                    chatAdapter.startMultiSelect(position);
                    KeyboardUtils.hideSoftInputByToggle(BaseChatActivity.this);
                    setMultiSelectMode(true);
                    return;
                }
                LogUtils.dTag("BaseChatActivity", "onMenuClick:-------> " + position + "   action:  " + action);
                MessageModel model = chatAdapter.getMessageAt(position);
                if (model == null) {
                    return;
                }
                // Action codes: 296 links from the text, 297 translate, 289 copy text, 290
                // forward, 291 delete, 292 recall, 293 quote, 294 collect, 304 clear translation,
                // 305 copy translation, 306 collect sticker, 307 open package, 308 earpiece
                // playback.
                if (action == 296) {
                    showTextLinks(model);
                } else if (action == 297) {
                    translateMessage(model);
                } else {
                    switch (action) {
                        case 289:
                            copyText(holder.getTextContent());
                            break;
                        case 290:
                            openContactsSelect(model);
                            break;
                        case 291:
                            deleteMessageWithConfirm(false, model, null);
                            break;
                        case 292:
                            confirmRecall(model);
                            break;
                        case 293:
                            setQuoteMessage(model);
                            break;
                        case 294:
                            collectMessage(model);
                            break;
                        case 304:
                            clearTranslate(model);
                            break;
                        case 305:
                            copyText(holder.getTranslateText());
                            break;
                        case 306:
                            collectSticker(model);
                            break;
                        case 307:
                            openStickerPackage(model);
                            break;
                        case 308:
                            // 听筒播放
                            ToastUtil.showLongToast(R.string.chat_message_menu_ear_tips);
                            if (earpieceHandler == null) {
                                earpieceHandler = new Handler(getMainLooper());
                            }
                            // Playback starts 2000 ms after the tip and is skipped if the activity
                            // is finishing by then.
                            earpieceHandler.postDelayed(() -> playVoiceIfAlive(model), 2000L);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Each shown row is offered to onMessageShown, which queues received unread ones for the
        // read report.
        chatAdapter.setUnReadCounter(this::onMessageShown);
        mBinding.srlMsg.setNestedScrollingEnabled(false);
        mBinding.rvMsgData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isAtBottom ends up true only when the last row is the last visible position; the
                // scroll-to-bottom button is shown otherwise.
                isAtBottom = mBinding.rvMsgData.canScrollVertically(1);
                if (layoutManager.findLastVisibleItemPosition() != chatAdapter.getItemCount() - 1) {
                    isAtBottom = false;
                    mBinding.scrollBottomIv.setVisibility(View.VISIBLE);
                } else {
                    isAtBottom = true;
                    mBinding.scrollBottomIv.setVisibility(View.GONE);
                }
            }
        });
        click(mBinding.scrollBottomIv, this::onScrollBottomClick);
        click(mBinding.ivChatSchedule, view -> showScheduleDeleteOptions());
        // Links are loaded only with tools enabled, matching initView, which only creates
        // linkAdapter in that case.
        if (chatToolsEnabled) {
            loadChatLinks();
        }
        click(mBinding.btLinkAdd, view -> showLinkModifyPopup(null, null));
        click(mBinding.btNetworkDetection,
                view -> NetworkDetectionActivity.start(this, SpManager.getInstance().getEnterpriseId(), false));
        click(mBinding.btLinkSetting, view -> showChatLinksSetting());
        click(mBinding.headerLeftBackIv, view -> getOnBackPressedDispatcher().onBackPressed());
        click(mBinding.ivChatSetting, view -> openChatSetting());
        click(mBinding.mergeForwardTv, view -> sendSelectedToForward(true));
        click(mBinding.singleForwardTv, view -> sendSelectedToForward(false));
        click(mBinding.deleteTv, view -> deleteMessageWithConfirm(true, null, chatAdapter.getSelectedMessages()));
        click(mBinding.tvCancel, view -> getOnBackPressedDispatcher().onBackPressed());
        click(mBinding.tvMultiple, this::selectFirstVisibleMessage);
        click(mBinding.tvChatMsgTopUp, this::scrollToPreviousTop);
        // Upload progress for this chat updates rows through onAttachUploadUpdate; onDestroy
        // removes the listener by chatId.
        AttachUploadManager.getInstance().addUploadListener(chatId, this::onAttachUploadUpdate);
        // The translate menu entry follows the global switch now and whenever
        // updateTranslateSwitch is posted.
        mBinding.chatBottomBar.setMenuVisible(1006, SpManager.translateSwitch);
        LiveDataBus.getInstance().with("updateTranslateSwitch")
                .observe(this, object -> mBinding.chatBottomBar.setMenuVisible(1006, SpManager.translateSwitch));
        LiveDataBus.getInstance().with("updateChatSendTranslateConfig", String.class).observe(this, this::onTranslateConfigChanged);
    }

    public void onAtPicked(MessageAtPickerPopup.AtPickerVO vo) {
        // Null picks are ignored; otherwise the chosen user is inserted as an @ mention in the
        // input.
        if (vo == null) {
            return;
        }
        mBinding.chatBottomBar.insertAtUser(vo.userUid, vo.userNickname, false);
    }

    public final void notifyTranslateConfigChanged() {
        TranslateManager.getInstance().notifyConfigChanged(userUid, chatId);
    }

    public final void showTextLinks(MessageModel message) {
        MsgTextContent textContent = (MsgTextContent) message.getMessageTypeBaseModel();
        // Only texts with a URL list, for users with manage rights, of type 0 or 10 show the list;
        // a picked URL opens the link editor with it as the command text.
        if (textContent.getUrls() == null) {
            return;
        }
        if (!hasManagePermission()) {
            return;
        }
        if (message.getMessageType() == 0 || message.getMessageType() == 10) {
            List list = textContent.getUrls();
            String[] links = (String[]) list.toArray(new String[list.size()]);
            new XPopup.Builder(this).autoDismiss(Boolean.TRUE)
                    .asBottomList("", links, null, -1, (position, text) -> showLinkModifyPopup(null, text),
                            com.obsarex.base.R.layout.pop_bottom_list,
                            com.obsarex.base.R.layout.pop_bottom_list_item).show();
        }
    }

    public void refreshLinksSettingPopup() {
        // Refreshes only an open settings popup; a closed one rebuilds from linkList when opened.
        if (linksSettingPopup != null && linksSettingPopup.isShow()) {
            linksSettingPopup.refresh();
        }
    }

    public void refreshMessages(List<MessageModel> newList) {
        // Called from manager callbacks on any thread; off the main thread it re-posts itself,
        // since DiffUtil dispatch must run on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> refreshMessages(newList));
            return;
        }
        // Whether to stick to the bottom is decided before the data changes: true for an empty
        // list, no visible row, or the last row visible.
        boolean shouldScrollToBottom = messageList.isEmpty() || -1 == layoutManager.findLastVisibleItemPosition()
                || layoutManager.findLastVisibleItemPosition() == chatAdapter.getItemCount() - 1;
        ArrayList<MessageModel> oldList;
        synchronized (messageList) {
            oldList = new ArrayList<>(messageList);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The old snapshot is taken under the lock; detectMoves is true, so reordered messages are
        // dispatched as moves.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ChatListDiffCallBack(oldList, newList), true);
        // messageList is swapped in full before the dispatch, so the adapter sees the new data
        // when it applies the diff.
        synchronized (messageList) {
            messageList.clear();
            messageList.addAll(newList);
        }
        result.dispatchUpdatesTo(chatAdapter);
        if (shouldScrollToBottom && !chatAdapter.getData().isEmpty()) {
            scrollToBottom();
        }
        new StringBuilder().append("\u4e3b\u7ebf\u7a0bDiff\u8ba1\u7b97\u8017\u65f6: ")
                .append(System.currentTimeMillis() - currentTimeMillis).append("ms");
    }

    public final void setScheduleDays(int position, String text) {
        // Position maps to days: 0 → 1, 1 → 7, 2 → 30, anything else (the close entry) → 0.
        setScheduleInfo(position != 0 ? position != 1 ? position != 2 ? 0 : 30 : 7 : 1);
    }

    public void setLinkAddButtonVisible(boolean visible) {
        // Index 1 puts the add item right after the placeholder, so linkList must already hold
        // that item; the add item is inserted only once.
        if (!visible) {
            linkList.remove(linkAddItem);
            linkAdapter.notifyDataSetChanged();
            refreshLinksSettingPopup();
        } else if (!linkList.contains(linkAddItem)) {
            linkList.add(1, linkAddItem);
            linkAdapter.notifyDataSetChanged();
            refreshLinksSettingPopup();
        }
    }

    private void onForwardResult(ActivityResult result) {
        // Only a confirmed forward leaves multi-select and scrolls to the end; a cancelled one
        // keeps the selection.
        if (result.getResultCode() == Activity.RESULT_OK) {
            exitMultiSelect();
            if (chatAdapter != null) {
                mBinding.rvMsgData.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

    public final void scrollToPreviousTop(View view) {
        // Steps to the previous pinned item and wraps to the last. Example: 3 items with 0
        // selected → 2. With one item nothing moves.
        if (msgTopAdapter.getItemCount() > 1) {
            int position = msgTopIndicatorAdapter.getSelectedPosition() - 1;
            if (position < 0) {
                position = msgTopAdapter.getItemCount() - 1;
            }
            mBinding.rvChatMsgTop.smoothScrollToPosition(position);
            jumpToTopMessage(position);
        }
    }

    public final void sendSticker(StickersBean bean) {
        if (!canSend()) {
            return;
        }
        // Package ids "-10001" and "-10002" build a game sticker from the bean's type and emoji
        // text; any other package builds a normal sticker.
        sendMessageDirectly(!"-10001".equals(bean.getPackageId()) && !"-10002".equals(bean.getPackageId())
                ? MessageModelBuilder.getInstance().buildStickers(bean.getStickerId(), bean.getName(), bean.getUrl(),
                bean.getThumbnailUrl(), bean.getWidth(), bean.getHeight(), bean.getFormat(), bean.getSize())
                : MessageModelBuilder.getInstance().buildGameStickers(bean.getStickerType(), bean.getEmojiText(), ""));
    }

    public final void copyText(String content) {
        // Copies to the clipboard and confirms with a toast.
        ClipboardUtils.copyText(content);
        ToastUtil.showResource(R.string.copy_success);
    }

    public synchronized void onAttachUploadUpdate(MessageModel messageModel) {
        // Same guards as addMessage; passing updates are applied on the UI thread.
        if (messageModel == null) {
            return;
        }
        if (messageModel.getsMsgId() == null && TextUtils.isEmpty(messageModel.getClientSeq())) {
            return;
        }
        if (!TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(messageModel.getChatId())
                && !chatId.equals(messageModel.getChatId())) {
            return;
        }
        runOnUiThread(() -> chatAdapter.addOrUpdateMessage(messageModel));
    }

    public final void scrollToBottom() {
        // Scrolls to the last row of the adapter's data.
        mBinding.rvMsgData.scrollToPosition(chatAdapter.getData().size() - 1);
    }

    public final void sendSelectedToForward(boolean mergeForward) {
        ArrayList<String> fpMsgIds = new ArrayList<>();
        // Unforwardable picks are left out. If any were dropped, a popup explains this and
        // forwards the rest on confirm; otherwise forwarding starts at once.
        for (MessageModel message : chatAdapter.getSelectedMessages()) {
            if (isForwardable(message)) {
                fpMsgIds.add(message.getClientSeq());
            }
        }
        if (fpMsgIds.size() != chatAdapter.getSelectedMessages().size()) {
            ForwardHasNotSupportTipsPopup popup = new ForwardHasNotSupportTipsPopup(this);
            new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
            popup.setOnConfirmClickListener(() -> forwardSelectedMessages(fpMsgIds, mergeForward));
            return;
        }
        forwardSelectedMessages(fpMsgIds, mergeForward);
    }

    public final void openFileMessage(MessageModel message) {
        // Status 3 offers a re-upload, which resends; status 1 opens nothing; any other status
        // opens the file detail page.
        if (message.getMsgStatus() == 3) {
            FileReUploadPop pop = new FileReUploadPop(this).setOnReUploadListener(() -> resendMessage(message));
            new XPopup.Builder(this).isLightStatusBar(!UiModeUtil.isDarkMode(this)).hasNavigationBar(false).offsetY(-getNavigationBarHeightApi15())
                    .isDarkTheme(UiModeUtil.isDarkMode(this)).asCustom(pop).show();
        } else if (message.getMsgStatus() != 1) {
            Intent intent = new Intent(this, FileDetailActivity.class);
            intent.putExtra("chatId", chatId);
            intent.putExtra("msgFp", message.getClientSeq());
            intent.putExtra("isGroup", isGroup);
            startActivity(intent);
        }
    }

    public final void addSticker(StickersBean bean) {
        // The sticker is added to the local collection only after the server call succeeds.
        HttpEngine.request(this, new StickersCollectAddApi().setUserUid(userUid).setStickersKey(bean.getStickerId())
                        .setThumbUrl(bean.getThumbnailUrl()).setContentUrl(bean.getUrl()).setWidth(bean.getWidth())
                        .setHeight(bean.getHeight()).setSize(bean.getSize()),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        EmojiManage.getInstance().addCollectSticker(bean);
                        ToastUtil.showResource(R.string.chat_link_toast_add_success);
                    }
                });
    }

    @Override
    public void initView() {
        // 获取参数
        if (getIntent().hasExtra("sessionId")) {
            // Three launch layouts: with a sessionId extra the ids come from converId and
            // senderAvatar; with isComeInWithPosition the jump target is read as well; otherwise
            // the plain chatId, chatName and chatAvatar extras are used.
            chatId = getIntent().getExtras().getString("converId");
            chatName = getIntent().getExtras().getString("chatName");
            chatAvatar = getIntent().getExtras().getString("senderAvatar");
        } else if (getIntent().hasExtra("isComeInWithPosition")) {
            chatId = getIntent().getExtras().getString("chatId");
            chatName = getIntent().getExtras().getString("chatName");
            chatAvatar = getIntent().getExtras().getString("chatAvatar");
            isComeInWithPosition = getIntent().getExtras().getBoolean("isComeInWithPosition", false);
            if (isComeInWithPosition) {
                jumpMessage = (MessageModel) getIntent().getExtras().getSerializable("jumpMessageModel");
            }
        } else {
            chatId = getIntent().getStringExtra("chatId");
            chatName = getIntent().getStringExtra("chatName");
            chatAvatar = getIntent().getStringExtra("chatAvatar");
        }
        // The connection listener is registered before any state is loaded, so the tip bar
        // reflects changes from the start.
        OIM.getInstance().getConnectionManager().addListener(connectListener);
        userInfo = SpManager.getInstance().getUserInfo();
        userUid = userInfo == null ? "" : userInfo.getUserUid();
        NotificationManager.getInstance().cancel(chatId);
        loadScheduleInfo();
        // 初始化列表
        chatAdapter = new ChatListExtAdapter(messageList, chatId, isGroup);
        // The adapter gets the self avatar, the chat avatar and the chat name before it is
        // attached.
        chatAdapter.setSelfAvatar(userInfo == null ? null : userInfo.getAvatar());
        chatAdapter.setChatAvatar(chatAvatar);
        chatAdapter.setGroupName(chatName);
        layoutManager = new CustomLinearLayoutManager(this);
        mBinding.rvMsgData.setLayoutManager(layoutManager);
        mBinding.rvMsgData.setAdapter(chatAdapter);
        // Load-more may trigger even when the list does not fill the screen, so short histories
        // can still page.
        mBinding.srlMsg.setEnableLoadMoreWhenContentNotFull(true);
        mBinding.chatBottomBar.setRecyclerView(mBinding.rvMsgData).setContentView(mBinding.rlChatContentListRoot);
        // Starts the two-second read report loop.
        readReportHandler.sendEmptyMessageDelayed(0, 2000L);
        disableItemAnimator();
        MessageTranslateManage.getInstance().addListener(translateStatusListener);
        // 链接
        mBinding.areaLink.setVisibility(chatToolsEnabled ? View.VISIBLE : View.GONE);
        // The link adapter and holder are set up only with tools enabled; the link area is hidden
        // otherwise.
        if (chatToolsEnabled) {
            initLinkAdapter();
            refreshLinkHolder();
        }
        // 清除未读数
        clearUnreadCount();
        // Calls stay enabled unless the boot config exists and its call flag is not 1.
        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
        boolean callEnabled;
        if (bootInfo != null && bootInfo.getConfigInfo() != null && bootInfo.getConfigInfo().getEnableAudioAndVideoCalls() != 1) {
            callEnabled = false;
        } else {
            callEnabled = true;
        }
        mBinding.chatBottomBar.getVideoCallMenuWidget().setVisibility(callEnabled ? View.VISIBLE : View.GONE);
        mBinding.chatBottomBar.getVoiceCallMenuWidget().setVisibility(callEnabled ? View.VISIBLE : View.GONE);
        menuPopupBuilder = new XPopup.Builder(this).hasShadowBg(Boolean.FALSE).borderRadius(DimenUtils.dp2px(20.0F)).offsetY(XPopupUtils.dp2px(this, 6.0F));
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        //恢复草稿
        String draft = OIM.getInstance().getConversationManager().getDraft(chatId);
        if (!TextUtils.isEmpty(draft)) {
            TextMsgContent msgContent = TextMsgContent.from(draft);
            mBinding.chatBottomBar.setTextWithAtUsers(msgContent);
        }
        initRecycledViewPool();
        // Translate configs are read before the listeners start delivering messages.
        sendTranslateEntity = TranslateManager.getInstance().getSendConfig(userUid, chatId);
        receiveTranslateEntity = TranslateManager.getInstance().getReceiveConfig(userUid, chatId);
        OIM.getInstance().getMessageManager().addSendMessageListener(chatId, sendMessageListener);//注册消息发送监听
        OIM.getInstance().getMessageManager().addMessageReceiveListener(chatId, messageReceiveListener);//注册消息接收监听
        OIMCenter.getInstance().registerHistoryCallback(chatId, historyMessageCallback);
        OIM.getInstance().getMessageManager().setReadStatusChangedListener(readStatusListener);
        // 加载历史消息
        loadHistoryMessages(true, null);
        // Listeners are registered before the first history request, so the callback registered
        // under chatId is in place when results return.
        initTopIndicator();
    }

    public final void onFileSelectResult(ActivityResult result) {
        // Each returned path becomes one file message; canSend is checked once for the whole
        // batch.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                List<String> pathList = data.getStringArrayListExtra("pathList");
                if (pathList != null) {
                    if (!canSend()) {
                        return;
                    }
                    for (String filePath : pathList) {
                        File file = FileUtil.getFile(filePath);
                        sendMessage(MessageModelBuilder.getInstance().buildFile(file.getName(), file.getPath()));
                    }
                }
            }
        }
    }

    // 收集展示过的未读消息，定时上报已读
    public final void onMessageShown(MessageModel message) {
        // Only received messages with status 2 or 0 that are not read are queued, by their read
        // id, once each.
        if (!message.isMeSend() && (message.getMsgStatus() == 2 || message.getMsgStatus() == 0) && !message.isRead()
                && !readMsgIds.contains(message.getHaveReadSMsgId())) {
            readMsgIds.add(message.getHaveReadSMsgId());
        }
    }

    public final void clearUnreadCount() {
        // The unread count is cleared only if the conversation exists.
        ConversationEntity conversation = OIM.getInstance().getConversationManager().getConversation(chatId);
        if (conversation != null) {
            OIM.getInstance().getConversationManager().setReadTag(conversation, 0, true);
        }
    }

    public Pair<Boolean, Pair<Long, Long>> getGroupActivityPoint() {
        // Default: no group activity, so applyGroupActivityInfo and action 9 do nothing. An
        // override returning true must also provide the score pair, which they dereference.
        return new Pair<>(Boolean.FALSE, null);
    }

    public final void insertMessage(MessageModel messageModel) {
        // The list scrolls only when the adapter reports an insert, outside multi-select, while at
        // the bottom and with rows present.
        if (chatAdapter.addOrUpdateMessage(messageModel) && !chatAdapter.isMultiSelect() && isAtBottom
                && !messageList.isEmpty()) {
            scrollToBottom();
        }
    }

    public void deleteMessages(List<MessageModel> messages, boolean isDeleteForeign) {
        // The loading dialog stays up until onDeleteResult, which the manager calls with the
        // deleted beans and a success flag.
        showLoadingDialog("");
        List msgBeans = OIMMsgBeanConverterUtils.toMsgBeans(messages);
        OIM.getInstance().getMessageManager().deleteMessages(msgBeans, isDeleteForeign,
                (deleted, success) -> onDeleteResult(deleted, success));
    }

    public void addMessage(MessageModel messageModel) {
        // Messages with neither sMsgId nor clientSeq, or from another chat, are dropped; insertion
        // is posted to the UI thread.
        if (messageModel == null) {
            return;
        }
        if (messageModel.getsMsgId() == null && TextUtils.isEmpty(messageModel.getClientSeq())) {
            return;
        }
        if (!TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(messageModel.getChatId())
                && !chatId.equals(messageModel.getChatId())) {
            return;
        }
        runOnUiThread(() -> insertMessage(messageModel));
    }

    public final void applyTranslateConfig(TranslateModifyRvAdapter.ModifyVO channel, TranslateModifyRvAdapter.ModifyVO targetLanguage) {
        // Missing channel or language values are stored as empty strings; the entity is saved as
        // receive config and the manager reloads it.
        TranslateEntity entity = new TranslateEntity();
        entity.setTranslateChannelCode(channel != null ? channel.getId() : "");
        entity.setTranslateChannelName(channel != null ? channel.getContent() : "");
        entity.setTranslateLanguageCode(targetLanguage != null ? targetLanguage.getId() : "");
        entity.setTranslateLanguageName(targetLanguage != null ? targetLanguage.getContent() : "");
        TranslateManager.getInstance().saveReceiveConfig(userUid, chatId, entity);
        MessageTranslateManage.getInstance().loadTranslateEntity(userUid, chatId);
    }

    public final void applyGroupActivityInfo(MessageModel message) {
        // Scores and role are copied only when the subclass reports group activity.
        Pair<Boolean, Pair<Long, Long>> pair = getGroupActivityPoint();
        if (pair.first.booleanValue()) {
            message.setActivityScore(pair.second.first.longValue());
            message.setDailyScore(pair.second.second.longValue());
            message.setGroupMemberRole(getMemberRole());
        }
    }

    public final void updateSelectionCount(int count) {
        // All three multi-select buttons show the current selection count.
        mBinding.mergeForwardTv.setText(StringUtils.getString(
                R.string.chat_message_multi_operation_merge_forward_template, Integer.valueOf(count)));
        mBinding.singleForwardTv.setText(StringUtils.getString(
                R.string.chat_message_multi_operation_single_forward_template, Integer.valueOf(count)));
        mBinding.deleteTv.setText(StringUtils.getString(
                R.string.chat_message_multi_operation_delete_template, Integer.valueOf(count)));
    }

    public void deleteMessageWithConfirm(boolean isMultiple, MessageModel message, List<MessageModel> messages) {
        MessageDeleteConfirmPopup popup;
        // Multi-select uses one popup form. A single message uses the other, whose first flag is
        // true unless the status is 3 or 1.
        if (isMultiple) {
            popup = new MessageDeleteConfirmPopup(this, true, isGroup, getMemberRole());
        } else {
            popup = new MessageDeleteConfirmPopup(this, message.getMsgStatus() != 3 && message.getMsgStatus() != 1,
                    message.isMeSend(), isGroup, getMemberRole());
        }
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        // Confirming passes the popup's isDeleteForeign choice on to the delete.
        popup.setOnConfirmClickListener(isDeleteForeign -> confirmDeleteMessages(isMultiple, messages, message, isDeleteForeign));
    }

    public void clearTranslate(MessageModel message) {
        // Status 0 hides the translation but leaves its text, so translateMessage can show it
        // again by setting status 2.
        message.setTranslateStatus(0);
        notifyItemChanged(message);
    }

    public boolean hasManagePermission() {
        // Default grants manage rights; subclasses narrow it.
        return true;
    }

    /**
     * Hook run on connect and after a link popup refresh.
     */
    public void onChatReady() {
    }

    public final void sendMessage(MessageModel message) {
        // Fills the fields, converts and sends with preprocessing.
        fillMessageFields(message);
        MsgBean bean = OIMMsgBeanConverterUtils.toMsgBean(message);
        OIM.getInstance().getMessageManager().sendMessageWithPreprocess(bean);
    }

    public final void loadScheduleInfo() {
        HttpEngine.request(new ScheduleGetInfoApi().setUserUid(userUid).setPeerUid(chatId).setDialogType(isGroup ? 1 : 0),
                new SimpleHttpCallback<HttpData<ScheduleGetInfoApi.Response>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<ScheduleGetInfoApi.Response> result) {
                        // Only a successful, positive or zero frequency updates the flag; failures
                        // show the error.
                        if (result != null && result.isSuccess() && result.getData() != null
                                && result.getData().getFreq() >= 0) {
                            int deleteDays = result.getData().getFreq();
                            scheduleEnabled = deleteDays != 0;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.showError(e);
                    }
                });
    }

    public boolean canRecall(MessageModel message, boolean sent) {
        // Recall needs a sent own message still inside the recall window.
        return sent && message.isMeSend() && canRecallInTime(message, null);
    }

    public final void exitMultiSelect() {
        // Does nothing when not in multi-select.
        if (chatAdapter.isMultiSelect()) {
            chatAdapter.exitMultiSelect();
            setMultiSelectMode(false);
        }
    }

    // 跳转到置顶消息所在位置
    public final void jumpToTopMessage(int position) {
        // The stored message is looked up asynchronously by clientSeq; jumpToMessage hides the
        // dialog and relaunches the chat positioned on it.
        GroupMsgTopListApi.MsgTopBean item = msgTopAdapter.getItem(position);
        if (!TextUtils.isEmpty(chatId) && item != null && item.getMessageModel() != null) {
            showLoadingDialog("");
            OIM.getInstance().getMessageManager()
                    .findMessageByClientSeq(chatId, item.getMessageModel().getClientSeq(), this::jumpToMessage);
        }
    }

    public void exitChat() {
        dismissTipsPopup();
        mBinding.chatBottomBar.clearInput();
        //删除会话
        if (!"100002".equals(chatId)) {
            // The conversation is deleted unless chatId is "100002". Then every activity except
            // those named MainActivity is finished, including this one.
            OIM.getInstance().getMessageManager().deleteConversation(chatId, isGroup);
        }
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity.getClass().getSimpleName().equals("MainActivity")) {
                continue;
            }
            activity.finish();
        }
    }

    public final void resendMessageDirectly(MessageModel message) {
        // 先移除失败消息，再插入新消息
        removeMessageById(message.getClientSeq());
        // Game stickers of type 1 or 2 get a new random result with "-1" and their animation id is
        // cleared, so the resend plays again; exceptions are printed.
        if (21 == message.getMessageType() && message.getMessageTypeBaseModel() != null
                && message.getMessageTypeBaseModel() instanceof MsgGameStickersContent) {
            try {
                MsgGameStickersContent gameStickersContent = (MsgGameStickersContent) message.getMessageTypeBaseModel();
                MsgGameStickersContent contentNew;
                if (1 == gameStickersContent.getType()) {
                    contentNew = new MsgGameStickersContent(gameStickersContent.getType(), "" + GameEmojiUtil.randomDice(), "-1");
                } else if (2 == gameStickersContent.getType()) {
                    contentNew = new MsgGameStickersContent(gameStickersContent.getType(), "" + GameEmojiUtil.randomFingerGuess(), "-1");
                } else {
                    contentNew = null;
                }
                if (contentNew != null) {
                    message.setMessageTypeBaseModel(contentNew);
                    if (chatAdapter != null) {
                        chatAdapter.removeAnimationId(message.getClientSeq());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // The server id is cleared and the time renewed, so the resend is treated as a new message
        // with the same clientSeq.
        message.setsMsgId("");
        message.setMsgStatus(1);
        message.setMsgTime(TimeUtils.nextUniqueTimestamp());
        sendMessageDirectly(message);
    }

    public final void checkAuthority(Utils.Func1 callback, String code) {
        GetUserAuthorityApi api = new GetUserAuthorityApi();
        // The callback runs with null only when the server returns true; otherwise a toast says
        // the authority is missing.
        HttpEngine.request(this, api.setUserUid(userInfo == null ? "" : userInfo.getUserUid()).setAuthorityCode(code),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        if (data.getData() != null && data.getData().booleanValue()) {
                            callback.call(null);
                        } else {
                            ToastUtil.showResource(R.string.get_user_authority_fail);
                        }
                    }
                });
    }

    public final void updateTranslateStatus(MessageModel message, int status, int progressStatus) {
        // Null or other-chat messages are ignored; the passed statuses are applied on the UI
        // thread.
        if (message == null) {
            return;
        }
        if (!TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(message.getChatId()) && !chatId.equals(message.getChatId())) {
            return;
        }
        runOnUiThread(() -> {
            if (chatAdapter != null) {
                chatAdapter.updateMessageStatus(message, status, progressStatus);
            }
        });
    }

    public final void showLinkModifyPopup(ChatLinkGetListApi.ChatLinkDTO link, String command) {
        ChatLinkModifyPopup popup = new ChatLinkModifyPopup(this, chatId, isGroup, link, command);
        // A refresh runs onChatReady; a saved link replaces an equal entry or is appended, then
        // the strip and open popup are refreshed.
        popup.setOnSaveListener(new ChatLinkModifyPopup.OnSaveListener() {
            @Override
            public void onRefresh() {
                onChatReady();
            }

            @Override
            public void onSaved(ChatLinkGetListApi.ChatLinkDTO dto) {
                if (dto == null) {
                    return;
                }
                ChatLinkRvAdapter.ChatLinkVO vo = new ChatLinkRvAdapter.ChatLinkVO(dto);
                int indexOf = linkList.indexOf(vo);
                if (indexOf >= 0) {
                    linkList.set(indexOf, vo);
                } else {
                    linkList.add(vo);
                }
                linkAdapter.notifyDataSetChanged();
                refreshLinksSettingPopup();
            }
        });
        new XPopup.Builder(this).autoOpenSoftInput(Boolean.TRUE).hasNavigationBar(false).isDestroyOnDismiss(true).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
    }

    public final void refreshTranslateButton() {
        // The field is updated too, so isTranslateEnabled uses the same config as the icon.
        TranslateEntity entity = TranslateManager.getInstance().getSendConfig(userUid, chatId);
        sendTranslateEntity = entity;
        if (mBinding != null && mBinding.chatBottomBar != null) {
            if (entity != null && entity.isOpenTranslate()) {
                mBinding.chatBottomBar.setTranslateImg(R.drawable.icon_chat_translator_green);
            } else {
                mBinding.chatBottomBar.setTranslateImg(R.drawable.icon_chat_translator);
            }
        }
    }

    public final void loadChatLinks() {
        HttpEngine.request(new ChatLinkGetListApi().setUserUid(userUid).setChatId(chatId).setChatType(isGroup ? 2 : 1),
                new SimpleHttpCallback<HttpData<ChatLinkGetListApi.Response>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<ChatLinkGetListApi.Response> result) {
                        // Server links are appended after existing items; the add button follows
                        // the server's isAddEnabled flag.
                        if (result.getData() != null) {
                            List<ChatLinkGetListApi.ChatLinkDTO> links = result.getData().getLinks();
                            if (links != null) {
                                for (ChatLinkGetListApi.ChatLinkDTO dto : links) {
                                    linkList.add(new ChatLinkRvAdapter.ChatLinkVO(dto));
                                }
                                refreshLinksSettingPopup();
                            }
                            setLinkAddButtonVisible(result.getData().isAddEnabled());
                            linkAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public final void initLinkAdapter() {
        // The placeholder goes in first, at index 0, which setLinkAddButtonVisible relies on.
        linkAdapter = new ChatLinkRvAdapter(linkList);
        linkAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatLinkRvAdapter.ChatLinkVO item = linkAdapter.getItemOrNull(position);
            if (item != null) {
                onLinkClick(position, item);
            }
        });
        mBinding.rvLink.setAdapter(linkAdapter);
        mBinding.rvLink.addItemDecoration(new XLinearBuilder(this).setSpacing(10.0F).setShowLastLine(true).setColor(0).build());
        linkList.add(linkPlaceholder);
        linkAdapter.notifyDataSetChanged();
    }

    public final Object selectMediaForUpload(Object object) {
        String imageVideoUpLimit = SpManager.getInstance().getMaxUpImageVideoFileSize();
        long maxSize;
        try {
            // A size limit that cannot be parsed falls back to 200.
            maxSize = Long.parseLong(imageVideoUpLimit);
        } catch (Exception ex) {
            ex.printStackTrace();
            maxSize = 200L;
        }
        PictureSelectorUtil.openImageVideoSelector(this, maxSize, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && !result.isEmpty()) {
                    sendSelectedMedia(result);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        return null;
    }

    public final void setTopMessageFromPopup(String msgId, boolean notifyAll) {
        // notifyAll chooses code 1, otherwise 2.
        if (notifyAll) {
            setMessageTop(msgId, 1);
        } else {
            setMessageTop(msgId, 2);
        }
    }

    public final void showScheduleDeleteOptions() {
        String[] options;
        // Three day options always; the close option is added only when scheduling is on.
        if (scheduleEnabled) {
            options = new String[4];
            options[0] = getString(R.string.chat_manage_schedule_delete_day, "1");
            options[1] = getString(R.string.chat_manage_schedule_delete_day, "7");
            options[2] = getString(R.string.chat_manage_schedule_delete_day, "30");
            options[3] = getString(R.string.chat_manage_schedule_delete_close);
        } else {
            options = new String[3];
            options[0] = getString(R.string.chat_manage_schedule_delete_day, "1");
            options[1] = getString(R.string.chat_manage_schedule_delete_day, "7");
            options[2] = getString(R.string.chat_manage_schedule_delete_day, "30");
        }
        new XPopup.Builder(this).isDarkTheme(true)
                .hasShadowBg(Boolean.TRUE).moveUpToKeyboard(Boolean.FALSE).autoDismiss(Boolean.TRUE)
                .asBottomList("", options, null, -1, (position, text) -> setScheduleDays(position, text),
                        R.layout.pop_bottom_list, R.layout.pop_bottom_list_item).show();
    }

    public void requestImageVideoUpload() {
        // The media picker opens only with the UPIMAGEVIDEOFILE authority.
        checkAuthority(object -> selectMediaForUpload(object), "UPIMAGEVIDEOFILE");
    }

    public final void jumpToMessage(MsgBean bean) {
        hideDialog();
        // A found message relaunches the group or single chat at its position; none shows a
        // not-found toast.
        if (bean != null) {
            if (isGroup) {
                GroupChatActivity.launchWithPosition(this, chatId, "", "", OIMMsgBeanConverterUtils.toMessageModel(bean));
            } else {
                SingleChatActivity.startChatAtPosition(this, chatId, "", "", OIMMsgBeanConverterUtils.toMessageModel(bean));
            }
        } else {
            ToastUtil.showResource(R.string.group_msg_top_nosearch);
        }
    }

    public final void onTranslateConfigChanged(String targetId) {
        // Only a config change for this chat refreshes the icon.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        if (!targetId.equals(chatId)) {
            return;
        }
        refreshTranslateButton();
    }

    public void onMultiModeChanged(boolean enable) {
    }

    public final void reportReadMessages() {
        // The snapshot and the clear happen inside the lock. The report is sent even when
        // disconnected, but the ids then stay queued.
        if (!readMsgIds.isEmpty()) {
            synchronized (readMsgIds) {
                reportingReadMsgIds.clear();
                reportingReadMsgIds.addAll(readMsgIds);
                // 未连接时保留，待下次重试
                if (isConnected) {
                    readMsgIds.clear();
                }
            }
            OIM.getInstance().getMessageManager().fillSenderAndSend(
                    MsgBean.obtainUnReadMessages(chatId, isGroup, GsonUtils.getGson().toJson(reportingReadMsgIds)));
        }
    }

    public final void recallMessage(MessageModel message) {
        // The dialog is hidden by onRecallResult.
        showLoadingDialog("");
        OIM.getInstance().getMessageManager().recallMessage(OIMMsgBeanConverterUtils.toMsgBean(message),
                (clientSeq, success) -> onRecallResult(clientSeq, success));
    }

    public final void confirmDeleteLink(ChatLinkRvAdapter.ChatLinkVO vo) {
        // Items without a link, such as the placeholder, cannot be deleted.
        if (vo.getLink() == null) {
            return;
        }
        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this,
                StringUtils.getString(R.string.chat_message_menu_delete),
                StringUtils.getString(R.string.chat_link_tv_delete),
                StringUtils.getString(R.string.chat_link_tv_delete_tips));
        popup.setOnConfirmClickListener(() -> deleteChatLink(vo));
        new XPopup.Builder(this).hasNavigationBar(false).isDestroyOnDismiss(true).asCustom(popup).show();
    }

    public final void setScheduleInfo(int deleteDays) {
        // The flag is updated only after the server accepts the change.
        HttpEngine.request(new ScheduleSetInfoApi().setUserUid(userUid).setPeerUid(chatId).setFreq(deleteDays)
                        .setDialogType(isGroup ? 1 : 0),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        ToastUtil.showResource(R.string.set_success);
                        scheduleEnabled = deleteDays != 0;
                    }

                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.showError(e);
                    }
                });
    }

    public final void resendMessage(MessageModel message) {
        // Types 0 and 10 go through sendTextMessage's resend branch; 1, 2, 4 and 5 through
        // resendFailedMessage; 6, 12, 18 and 21 are sent directly; other types are not resent.
        int messageType = message.getMessageType();
        if (messageType != 0) {
            if (messageType == 1 || messageType == 2 || messageType == 4 || messageType == 5) {
                resendFailedMessage(message);
                return;
            }
            if (messageType == 6) {
                resendMessageDirectly(message);
                return;
            }
            if (messageType != 10) {
                if (messageType != 12 && messageType != 18 && messageType != 21) {
                    return;
                }
                resendMessageDirectly(message);
                return;
            }
        }
        sendTextMessage(null, null, message);
    }

    public final void confirmDeleteMessages(boolean isMultiple, List messages, MessageModel message, boolean isDeleteForeign) {
        // A single delete is wrapped in a one-item list.
        if (isMultiple) {
            deleteMessages(messages, isDeleteForeign);
        } else {
            List<MessageModel> models = new ArrayList<>();
            models.add(message);
            deleteMessages(models, isDeleteForeign);
        }
    }

    /**
     * Role passed to menus and popups; showTopPopup's single-chat branch passes 2 instead.
     */
    public abstract int getMemberRole();

    /**
     * Called after history loads in jump mode and from onNewIntent.
     */
    public abstract void scrollToJumpMessage(boolean loadNew);

    /**
     * Receives codes 1 to 4 from the pin popups.
     */
    public abstract void setMessageTop(String msgId, int topType);

    public abstract void showAtPicker();

    public abstract void startCall(boolean video);

    /**
     * Returns true to consume a received message before it is inserted.
     */
    public abstract boolean handleSpecialMessage(MessageModel message);

    public abstract void onCardMessageClick(MessageModel message);

    public abstract void onCustomMessageClick(MessageModel message);

    public abstract void onAvatarClick(MessageModel message);

    public abstract void onAvatarLongClick(View view, MessageModel message);

    public abstract void openChatSetting();
}
