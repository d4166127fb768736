/*
 * Shows the signed-in user's conversation list under a header row of quick web links, and keeps
 * both in step with the IM SDK and the server. SDK change callbacks are debounced in
 * pendingUpdates and then turned into ConversationExecutorTask entries on conversationUpdateQueue.
 * One consumer thread running queueTaskPoll takes those tasks in arrival order and hands list work
 * to the UI thread, where calculateDiff edits mDatas and a DiffUtil result updates the adapter.
 * Translation results, the clear-unread event and file-helper events feed the same queue. initView
 * must run first, because it creates the adapter, the executors and the listeners that onDestroy
 * later removes and shuts down.
 */
package com.obsarex.im.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarex.im.R;
import cn.obsarex.im.databinding.FragmentConversationBinding;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obsarex.base.activity.ScanActivity;
import com.obsarex.base.adapter.PopQuickWebManagerRvAdapter;
import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.QuickWebDeleteApi;
import com.obsarex.base.http.api.QuickWebGetListApi;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.message.MessageTranslateManage;
import com.obsarex.base.message.listener.MessageTranslateStatusListener;
import com.obsarex.base.message.listener.SimpleMessageTranslateStatusListener;
import com.obsarex.base.quickweb.QuickWebEntity;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.OnlineStatusHelper;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.QuickWebSetPopup;
import com.obsarex.base.view.QuickWebVerifyPswPopup;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.web.WebViewActivity;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.adapter.ConversationAdapter;
import com.obsarex.im.chat.activity.FileHelperChatActivity;
import com.obsarex.im.chat.activity.GroupApplyListActivity;
import com.obsarex.im.chat.activity.GroupChatActivity;
import com.obsarex.im.chat.activity.GroupSendListActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.mine.activity.SignInHelperActivity;
import com.obsarex.im.utils.ConversationComparator;
import com.obsarex.im.utils.ConversationDiffCallback;
import com.obsarex.im.utils.MyAdapterListUpdateCallback;
import com.obsarex.im.view.layoutmanager.OffsetLinearLayoutManager;
import com.obsarex.imsdk.contact.ContactInitializer;
import com.obsarex.imsdk.contact.activity.ContactInviteNewActivity;
import com.obsarex.imsdk.contact.activity.SearchActivity;
import com.obsarex.imsdk.contact.activity.SearchFriendActivity;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgTextContent;
import com.obsarex.jimsdk.jetim.model.conversation.Conversation;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfo;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.obsarex.jimsdk.jetim.utils.OIMSdkConversationUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.exception.ServerException;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.listener.ConversationUpdateListener;
import com.owen.im.internal.listener.SimpleConnectListener;
import com.owen.im.internal.model.message.at.AtUser;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ConversationFragment extends BaseFragment<FragmentConversationBinding> {

    /**
     * Task type codes. ADD_DATA leads to a merge-and-sort reload, REPLACE_DATA to a diff that only
     * removes the given rows, UPDATE_DATA to clearing every unread count, and TRANSLATE_DATA to
     * refreshing one row's last message. All four are positive, so the type > 0 check in
     * queueTaskPoll accepts each of them.
     */
    public final int CONVERSATION_ADD_DATA = 1;
    public final int CONVERSATION_UPDATE_DATA = 4;
    public final int CONVERSATION_REPLACE_DATA = 7;
    public final int CONVERSATION_TRANSLATE_DATA = 8;
    /**
     * Debounce window in milliseconds for pendingUpdates; each call to scheduleConversationUpdates
     * restarts it.
     */
    private final static int DELAY_TIME_MILLIS = 500;

    /**
     * Page size for quick web requests; only a page that returns exactly this many items moves
     * quickWebPage forward.
     */
    public final int PAGE_NUM = 20;

    public ConversationAdapter mAdapter;
    /**
     * This is the adapter's backing list. Copy-on-write lets the queue thread read it while the UI
     * thread edits it, and lets removeConversation remove an element inside a for-each loop,
     * because iterators work on a snapshot.
     */
    public List<ConversationInfoEx> mDatas = new CopyOnWriteArrayList<>();

    public View mLoadingView;
    public View mNotDataView;

    public RecyclerView.SmoothScroller smoothScroller = null;
    /**
     * Despite the name, this holds the layout direction from XPopupUtils.isLayoutRtl, not the UI
     * mode. It picks the add menu's x offset and is passed to the adapter.
     */
    public boolean isDarkTheme = false;
    /**
     * Empty when no login info or no UID is stored.
     */
    public String mLoginUserUID = "";

    public ExecutorService executor = null;
    public ScheduledExecutorService scheduler = null;
    /**
     * Holds the last file-helper conversation seen by calculateDiff; onShowFileHelperEvent
     * resubmits it.
     */
    public ConversationInfoEx mFileHelperEx;
    public ConversationInfoEx systemConversation;
    /**
     * Stop flag for queueTaskPoll: the consumer loops while this is false, and onDestroy sets it
     * to true.
     */
    public volatile boolean isAlive = false;

    /**
     * FIFO of pending list tasks. Producers put into it through runOnExecutor, and only
     * queueTaskPoll takes from it.
     */
    public final LinkedBlockingQueue<ConversationExecutorTask> conversationUpdateQueue = new LinkedBlockingQueue<>();
    public ExecutorService singleExecutor = null;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; it only runs the debounced processRunnable.
     */
    public final Handler mHandler = new Handler();
    /**
     * Latest pending item per conversation id, so a newer item for the same id replaces the older
     * one. scheduleConversationUpdates, addConversations and processPendingUpdates touch it while
     * holding the fragment's monitor.
     */
    public final Map<String, ConversationInfoEx> pendingUpdates = new HashMap<>();
    public final Runnable processRunnable = this::processPendingUpdates;
    // Consumes queued list tasks one at a time on a background thread
    public final Runnable queueTaskPoll = new Runnable() {
        @Override
        public void run() {
            // take() blocks until a task arrives. When singleExecutor.shutdownNow interrupts it,
            // the catch below sets the flag again, and Thread.interrupted() in this condition
            // reads and clears it, which ends the loop.
            while (!isAlive && !Thread.interrupted()) {
                try {
                    ConversationExecutorTask task = conversationUpdateQueue.take();
                    // Each type reads a different payload field: conversations for ADD and
                    // REPLACE, message for TRANSLATE, and nothing for UPDATE.
                    if (task != null && task.type > 0) {
                        switch (task.type) {
                            case CONVERSATION_ADD_DATA:
                                dispatchReloadTask(task);
                                break;
                            case CONVERSATION_REPLACE_DATA:
                                dispatchUpdateTask(task);
                                break;
                            case CONVERSATION_UPDATE_DATA:
                                resetAllUnread();
                                break;
                            case CONVERSATION_TRANSLATE_DATA:
                                updateMessageList(task);
                                break;
                        }

                        // Runs after every dispatched task, even when its handler returned early,
                        // so the main tab badge is recounted after each list change.
                        ThreadUtils.runOnUiThread(() -> refreshMainTabBadge());
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt status so the loop condition sees it and exits.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    // Any other failure is printed and the loop keeps going, so one bad task does
                    // not stop the ones queued after it.
                    e.printStackTrace();
                }
            }
        }
    };
    public final View.OnClickListener mRetryClickListener = this::onRetryClick;

    public static ConversationFragment newInstance() {
        return new ConversationFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    /**
     * Teardown order matters here. The translate, connection and conversation listeners are
     * removed before the queue is cleared, so the SDK stops delivering new changes. isAlive then
     * ends the consumer loop, and shutdownNow wakes the consumer from its blocking take().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isAlive = false;
        // Drops the pending 3 s jump-to-top fallback and the debounced processRunnable, so neither
        // runs after destruction.
        mScrollHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        pendingUpdates.clear();
        MessageTranslateManage.getInstance().removeListener(messageTranslateStatusListener);
        OIM.getInstance().getConnectionManager().removeListener(connectListener);
        OIM.getInstance().getConversationManager().removeListener(conversationListener);
        // Setting this to true makes queueTaskPoll leave its loop at its next check.
        isAlive = true;
        conversationUpdateQueue.clear();
        if(executor!=null){
            // shutdown lets already submitted producer runnables finish. Later submissions are
            // rejected, and runOnExecutor swallows that rejection.
            executor.shutdown();
        }
        if(scheduler!=null){
            scheduler.shutdown();
        }
        if(singleExecutor!=null){
            // shutdownNow interrupts the consumer thread blocked in take().
            singleExecutor.shutdownNow();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored profile each time the tab resumes, so the title bar shows the
        // current nickname and avatar.
        refreshUserInfo();
        // The listener is added on every resume but removed only in onDestroy.
        MessageTranslateManage.getInstance().addListener(messageTranslateStatusListener);
    }

    @Override
    public void initView() {
        // Set from the layout direction; it later selects the add menu's horizontal offset.
        isDarkTheme = XPopupUtils.isLayoutRtl(getActivity());
        applyStatusBarPadding(binding.conversationRoot);
        LoginModel loginInfo = SpManager.getInstance().getLoginInfo();
        mLoginUserUID = loginInfo != null && loginInfo.getUserUID() != null ? loginInfo.getUserUID() : "";
        // Pull-to-refresh and load-more both start disabled; rows arrive through SDK callbacks
        // instead.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
        mAdapter = new ConversationAdapter(R.layout.item_conversation, mDatas, mLoginUserUID, isDarkTheme);
        // Lets the quick web header stay visible while the empty or loading view is shown.
        mAdapter.setHeaderWithEmptyEnable(true);
        layoutManager = new OffsetLinearLayoutManager(getContext());
        binding.fragmentConversationRv.setLayoutManager(layoutManager);
        View headerView = View.inflate(getContext(), R.layout.header_conversation_app, null);
        mAdapter.addHeaderView(headerView);

        binding.fragmentConversationRv.setAdapter(mAdapter);
        // With no item animator, the moves and changes dispatched from DiffUtil redraw at once.
        binding.fragmentConversationRv.setItemAnimator(null);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 30 recycled views of view type 0 for reuse.
        recycledViewPool.setMaxRecycledViews(0, 30);
        binding.fragmentConversationRv.setRecycledViewPool(recycledViewPool);


        binding.fragmentConversationRv.setHasFixedSize(true);

        binding.fragmentConversationRv.setDrawingCacheEnabled(true);
        binding.fragmentConversationRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        mNotDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chat_list_no_data, null);
        TextView noDataTv = ((TextView) mNotDataView.findViewById(R.id.no_data_tv));
        noDataTv.setText(StringUtils.getString(R.string.http_load_data_fail));
        // The failure text is hidden, so the no-data view shows only its other content.
        mNotDataView.findViewById(R.id.no_data_tv).setVisibility(View.GONE);
        mLoadingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_frg_conversation_list_rv_loading, null);
        // The loading view stays until updateEmptyView, or an empty callback in
        // conversationListener, swaps in mNotDataView.
        mAdapter.setEmptyView(mLoadingView);
        // Three single threads: executor runs the producers that put tasks on the queue, scheduler
        // staggers translation requests, and singleExecutor hosts the consumer loop.
        executor = Executors.newSingleThreadExecutor();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        singleExecutor = Executors.newSingleThreadExecutor();
        OIM.getInstance().getConnectionManager().addListener(connectListener);
        OIM.getInstance().getConversationManager().addListener(conversationListener);
        // Observed with the activity as lifecycle owner, unlike the later observers that use the
        // view lifecycle.
        LiveDataBus.getInstance().with("clear_unread_count").observe(getActivity(), event -> onClearUnreadEvent(event));

        initHeaderViews(headerView);
        // syncConversations returns no data here; results come back through conversationListener.
        // The consumer is started right after.
        loadConversations();
        singleExecutor.execute(queueTaskPoll);

        LiveDataBus.getInstance().with("showFileHelper").observe(getViewLifecycleOwner(), event -> onShowFileHelperEvent(event));
    }

    @Override
    public void initData() {

        binding.srl.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                // Half a second after the refresh header finishes, refresh is switched off again.
                binding.srl.postDelayed(() -> resetRefreshState(), 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadConversations();
            }

            private void resetRefreshState() {
                binding.srl.setEnableRefresh(false);
            }
        });

        binding.fragmentConversationRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast assumes the host is MainActivity. The early return avoids touching a
                // gone or destroyed activity.
                Activity activity = (MainActivity) getActivity();
                if(activity==null || !isAdded() || activity.isDestroyed()){
                    return;
                }

                // Image loading is paused while the list moves and resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume(activity);
                } else {
                    ImageLoader.getInstance().pause(activity);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A scroll that the smooth scroller did not start cancels the 3 s jump-to-top
                // fallback armed by scrollTo.
                if (!layoutManager.isSmoothScrolling()) {
                    mScrollHandler.removeCallbacks(mScrollToUnreadRunnable);
                }

                OffsetLinearLayoutManager layoutManager = (OffsetLinearLayoutManager) binding.fragmentConversationRv.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                // The scroll-top button appears once the first visible adapter position passes 5
                // and hides otherwise. The header counts as position 0. The visibility checks
                // avoid repeated setVisibility calls.
                if (layoutManager.findFirstVisibleItemPosition() > 5) {
                    if (binding.fragmentConversationScrollTopIv.getVisibility() == View.GONE) {
                        binding.fragmentConversationScrollTopIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.fragmentConversationScrollTopIv.getVisibility() == View.VISIBLE) {
                        binding.fragmentConversationScrollTopIv.setVisibility(View.GONE);
                    }
                }
            }
        });
        setDebouncedClickListener(binding.fragmentConversationSearchIv, this::onSearchClick);
        setDebouncedClickListener(binding.fragmentConversationAddIv, this::onAddClick);

        binding.fragmentConversationScrollTopIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position 0 with add false is the header row, so this scrolls to the very top.
                scrollTo(0, false);
            }
        });

        // Registers the row body and each swipe-menu action; all of them go to the listener below.
        mAdapter.addChildClickViewIds(R.id.area_content, R.id.view_clear_unread, R.id.view_marked_unread,
                R.id.view_mute_on, R.id.view_mute_off, R.id.view_top_set, R.id.view_top_cancel, R.id.view_delete);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The position is used directly as an index into mDatas.
                ConversationInfoEx conversationInfoEx = mDatas.get(i);
                if (conversationInfoEx==null){
                    return;
                }
                if (view.getId() == R.id.area_content) {
                    // While any swipe menu is open, a tap only closes that menu instead of opening
                    // a chat.
                    SwipeMenuLayout swipeMenuLayout = SwipeMenuLayout.getViewCache();
                    if (swipeMenuLayout != null) {
                        swipeMenuLayout.quickClose();
                    } else {
                        // Routing by dialog type. Type 0 opens a single chat unless the row is the
                        // user's file helper; 1 opens a group chat; 3 and 5 open list screens; 50
                        // or a file helper opens the file helper chat; 99 opens the sign-in
                        // helper; anything else opens a single chat.
                        if (conversationInfoEx.getDialogType() == 0 && !conversationInfoEx.isUserFileHelper()) {
                            SingleChatActivity.startChatActivity(getActivity(), conversationInfoEx.getConversationInfo().getConversation().getConversationId(), conversationInfoEx.getUserName(), conversationInfoEx.getAvatar());
                        } else if (conversationInfoEx.getDialogType() == 1) {
                            GroupChatActivity.launch(getActivity(), conversationInfoEx.getConversationInfo().getConversation().getConversationId(), conversationInfoEx.getUserName(), conversationInfoEx.getAvatar());
                        } else if (conversationInfoEx.getDialogType() == 3) {
                            GroupSendListActivity.start(getActivity());
                        } else if (conversationInfoEx.getDialogType() == 5) {
                            GroupApplyListActivity.start(getActivity());
                        } else if (conversationInfoEx.getDialogType() == 50 || conversationInfoEx.isUserFileHelper()) {
                            FileHelperChatActivity.startWithoutPosition(getActivity(), conversationInfoEx.getConversationInfo().getConversation().getConversationId(), conversationInfoEx.getUserName(), conversationInfoEx.getAvatar());
                        } else if (conversationInfoEx.getDialogType() == 99) {
                            SignInHelperActivity.start(getActivity(), conversationInfoEx.getConversationInfo().getConversation().getConversationId());
                        } else {
                            SingleChatActivity.startChatActivity(getActivity(), conversationInfoEx.getConversationInfo().getConversation().getConversationId(), conversationInfoEx.getUserName(), conversationInfoEx.getAvatar());
                        }
                    }
                } else if (view.getId() == R.id.view_clear_unread) {
                    // Read tag 0 clears the unread state, and 388 sets it with 1. The list updates
                    // later through SDK callbacks.
                    OIM.getInstance().getConversationManager().setReadTag(OIMSdkConversationUtils.toConversationEntity(conversationInfoEx), 0, true);
                } else if (view.getId() == R.id.view_marked_unread) {
                    OIM.getInstance().getConversationManager().setReadTag(OIMSdkConversationUtils.toConversationEntity(conversationInfoEx), 1, true);
                } else if (view.getId() == R.id.view_mute_off || view.getId() == R.id.view_mute_on) {
                    // One handler serves both mute buttons: it passes true when isDnd is not 1 and
                    // false when it is 1, which flips the current state.
                    OIM.getInstance().getConversationManager().setDnd(conversationInfoEx.getConversationInfo().getConversation().getConversationId(), conversationInfoEx.getDialogType(), conversationInfoEx.getConversationInfo().getIsDnd() != 1);
                } else if (view.getId() == R.id.view_top_set || view.getId() == R.id.view_top_cancel) {
                    // Flips the pinned state from the row's current value.
                    OIM.getInstance().getConversationManager().setTop(conversationInfoEx.getConversationInfo().getConversation().getConversationId(), conversationInfoEx.getDialogType(), !conversationInfoEx.getConversationInfo().isTop());
                } else if (view.getId() == R.id.view_delete) {
                    // Deletes through the SDK; any list change comes back through
                    // conversationListener.
                    OIM.getInstance().getConversationManager().deleteConversation(conversationInfoEx.getConversationInfo().getConversation().getConversationId(), conversationInfoEx.getDialogType());
                }
            }
        });

        // Removes the row named by the event from the local list without going through the queue.
        LiveDataBus.getInstance().with("deleteConversation", String.class).observe(getViewLifecycleOwner(), uid -> {
            removeConversation(uid);
        });
    }

    /**
     * Removes the first row whose conversation id matches, and also its pending update, so the
     * debounced reload does not add it back. The adapter is fully refreshed and the empty view is
     * checked even when nothing matched, as long as the list was not empty.
     */
    public final void removeConversation(String conversationUid) {
        if (mDatas != null && !mDatas.isEmpty() && !TextUtils.isEmpty(conversationUid)) {
            for (ConversationInfoEx conversationInfoEx : mDatas) {
                if (conversationInfoEx.getConversationInfo().getConversation().getConversationId().equals(conversationUid)) {
                    String uid = getConversationUid(conversationInfoEx);
                    if (!TextUtils.isEmpty(uid)) {
                        pendingUpdates.remove(uid);
                    }
                    mDatas.remove(conversationInfoEx);
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    private void onSearchClick(View v) {
        // Search opens only while the icon's image alpha is above 50 on the 0–255 scale.
        int alpha = binding.fragmentConversationSearchIv.getImageAlpha();
        if (alpha > 50) {
            SearchActivity.start(getActivity());
        }
    }

    private void onAddClick(View v) {
        showAddMenu();
    }

    public final void onRetryClick(View v) {
        // Shows the loading view again before asking the SDK to sync.
        mAdapter.setEmptyView(mLoadingView);
        loadConversations();
    }

    /**
     * Data index that findUnreadPosition last returned, or -1. Repeated calls use it to step to
     * the next unread row.
     */
    public int lastUnreadIndex = -1;

    /**
     * Each call scrolls to the next unread conversation after the visible one, turning its data
     * index into an adapter position. When none is found it scrolls to the top. Any exception is
     * printed and ignored.
     */
    public void rollTo() {
        if (binding.fragmentConversationRv != null && layoutManager != null && mAdapter != null && !mDatas.isEmpty()) {
            try {
                mScrollHandler.removeCallbacks(mScrollToUnreadRunnable);
                int unreadMessagePosition = findUnreadPosition();
                if (unreadMessagePosition < 0) {
                    scrollTo(0, false);
                } else {
                    scrollTo(unreadMessagePosition, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The stored profile is read before the binding check; after the view is destroyed, the method
     * returns without touching any views.
     */
    public void refreshUserInfo() {
        SpManager manager = SpManager.getInstance();
        UserInfoApi.UserInfo userInfo = manager.getUserInfo();
        if(binding == null){
            return;
        }
        if (userInfo != null) {
            binding.fragmentConversationNameTv.setText(userInfo.getNickname());
            ImageLoader.getInstance().loadUrl(userInfo.getAvatar())
                    .setPlaceholderRes(R.drawable.default_avatar)
                    .into(binding.fragmentConversationAvatar);
        }
    }

    /**
     * Sets up the horizontal quick web row. The "ICON_ADD" entry is added first, so it sits at
     * index 0 before the first page arrives. Loading page 1 later clears the row and adds that
     * entry back in front.
     */
    public final void setupQuickWebList(RecyclerView recApk) {
        quickWebAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            onQuickWebItemClick(adapter, itemView, position);
        });

        quickWebAdapter.addChildClickViewIds(R.id.bt_delete);
        quickWebAdapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            onQuickWebChildClick(adapter, itemView, position);
        });
        LinearLayoutManager layoutApk = new LinearLayoutManager(this.getContext());
        layoutApk.setOrientation(LinearLayoutManager.HORIZONTAL);
        recApk.setLayoutManager(layoutApk);
        recApk.setAdapter(quickWebAdapter);
        addQuickWebEntity = new QuickWebEntity();
        addQuickWebEntity.setKey("ICON_ADD");
        quickWebAdapter.addData(addQuickWebEntity);
        loadQuickWebList();
    }

    /**
     * The "ICON_ADD" entry opens the create popup. In edit mode only entries of type 1 open the
     * editor, after any password check; outside edit mode the entry opens after any password
     * check.
     */
    public final void onQuickWebItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuickWebEntity item = quickWebAdapter.getItem(position);
        if (item==null){
            return;
        }
        if (item.getKey().equals("ICON_ADD")) {
            showAddQuickWebPopup();
            return;
        }

        if (quickWebAdapter.isEditMode()) {
            if (item.getType() == 1) {
                editQuickWeb(item, true);
            }
        } else {
            verifyQuickWeb(item, true);
        }
    }

    public final void onQuickWebChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.bt_delete) {
            QuickWebEntity quickWebEntity = quickWebAdapter.getItem(position);
            if (quickWebEntity==null){
                return;
            }
            showDeleteQuickWebPopup(quickWebEntity);
        }
    }

    /**
     * Wires the header: its title toggles the row's visibility, and the manage label toggles edit
     * mode. setupQuickWebList runs first so the adapter is ready.
     */
    public final void initHeaderViews(View contentView) {
        View llTitle = contentView.findViewById(R.id.ll_app_title);
        TextView tvManager = contentView.findViewById(R.id.tv_manager);
        ImageView imgAction = contentView.findViewById(R.id.img_app_arrow);
        RecyclerView recApk = contentView.findViewById(R.id.rec_app);
        setupQuickWebList(recApk);
        setDebouncedClickListener(llTitle, view -> {
            toggleQuickWebList(recApk, imgAction, tvManager, view);
        });
        setDebouncedClickListener(tvManager, view -> {
            toggleManageMode(tvManager, view);
        });
    }

    /**
     * Hides or shows the row and its manage label together and swaps the arrow icon to match.
     */
    public static void toggleQuickWebList(RecyclerView recApk, ImageView imgAction, TextView tvManager, View view) {
        if (recApk.getVisibility() == View.VISIBLE) {
            imgAction.setImageResource(R.drawable.icon_select_down);
            recApk.setVisibility(View.GONE);
            tvManager.setVisibility(View.GONE);
        } else {
            imgAction.setImageResource(R.drawable.icon_select_up);
            recApk.setVisibility(View.VISIBLE);
            tvManager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the adapter's edit mode and switches the label text and color between the two
     * states.
     */
    public final void toggleManageMode(TextView tvManager, View view) {
        if (quickWebAdapter.isEditMode()) {
            quickWebAdapter.setEditMode(false);
            tvManager.setText(getStringById(R.string.pop_quick_web_manager_bt_manager));
            tvManager.setTextColor(getResources().getColor(R.color.color_text_level1));
        } else {
            quickWebAdapter.setEditMode(true);
            tvManager.setText(getStringById(R.string.complete));
            tvManager.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Adapter for the header row, created along with the fragment; mDatas and the conversation
     * adapter are separate from it.
     */
    public PopQuickWebManagerRvAdapter quickWebAdapter = new PopQuickWebManagerRvAdapter();
    public QuickWebEntity addQuickWebEntity;
    /**
     * Next page to request, counted from 1. A save sets it back to 1.
     */
    public int quickWebPage = 1;

    /**
     * Passes a null entity to open a blank form; saving reloads the row from page 1.
     */
    private void showAddQuickWebPopup() {
        QuickWebSetPopup popup = new QuickWebSetPopup(getActivity(), null);
        popup.setOnSaveListener(entity -> onQuickWebSaved(entity));
        new XPopup.Builder(getActivity()).autoOpenSoftInput(Boolean.TRUE).autoFocusEditText(false).hasNavigationBar(false).isDestroyOnDismiss(true).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
    }

    private void showDeleteQuickWebPopup(QuickWebEntity entity) {
        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(getActivity(),
                StringUtils.getString(R.string.pop_quick_web_manager_delete_bt_confirm),
                StringUtils.getString(R.string.pop_quick_web_manager_delete_title),
                StringUtils.getString(R.string.pop_quick_web_manager_delete_tips));
        popup.setOnConfirmClickListener(() -> onDeleteQuickWebConfirmed(entity));
        new XPopup.Builder(getActivity()).hasNavigationBar(false).isDestroyOnDismiss(true).asCustom(popup).show();
    }

    /**
     * With needVerify true, this goes through verifyQuickWeb with open set to false, which calls
     * back here with false. The editor therefore opens only after any password check passes.
     */
    private void editQuickWeb(QuickWebEntity entity, boolean needVerify) {
        if (needVerify) {
            verifyQuickWeb(entity, false);
            return;
        }
        QuickWebSetPopup popup = new QuickWebSetPopup(getActivity(), entity);
        popup.setOnSaveListener(savedEntity -> onQuickWebSaved(savedEntity));
        new XPopup.Builder(getActivity()).autoOpenSoftInput(Boolean.TRUE).autoFocusEditText(false).hasNavigationBar(false).isDestroyOnDismiss(true).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
    }

    /**
     * A save of any entry reloads from page 1, which replaces the whole row.
     */
    private void onQuickWebSaved(QuickWebEntity entity) {
        quickWebPage = 1;
        loadQuickWebList();
    }

    /**
     * The loading indicator stays until a response arrives. A null or false result goes to onFail
     * with a generic message, so the indicator is dismissed and an error is shown. The entry is
     * removed locally only after the server confirms.
     */
    private void deleteQuickWeb(QuickWebEntity entity) {
        showLoading("");
        HttpEngine.request(this, new QuickWebDeleteApi().setKey(entity.getKey()).setType(String.valueOf(entity.getType())),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                ConversationFragment.this.dismissLoading();
                HttpExceptionHandler.showError(e);
            }

            @Override
            public void onSucceed(HttpData<Boolean> data) {
                if (data.getData() != null && data.getData().booleanValue()) {
                    ConversationFragment.this.dismissLoading();
                    ToastUtil.show(R.string.pop_quick_web_manager_delete_toast_success);
                    quickWebAdapter.remove(entity);
                    quickWebAdapter.notifyDataSetChanged();
                } else {
                    onFail(new ServerException(StringUtils.getString(R.string.common_operate_fail)));
                }
            }
        });
    }

    // Asks for the password of a locked entry before opening or editing it
    private void verifyQuickWeb(QuickWebEntity entity, boolean open) {
        // Locked entries wait for the popup's verify callback, which continues in
        // onQuickWebVerified. Unlocked ones go on at once with the same open-or-edit choice.
        if (entity.hasPassword()) {
            QuickWebVerifyPswPopup popup = new QuickWebVerifyPswPopup(getActivity(), entity);
            popup.setOnVerifyListener(verifiedEntity -> onQuickWebVerified(open, verifiedEntity));
            new XPopup.Builder(getActivity()).autoOpenSoftInput(Boolean.TRUE).hasNavigationBar(false).isDestroyOnDismiss(true).asCustom(popup).show();
            return;
        }
        if (open) {
            openQuickWeb(entity);
        } else {
            editQuickWeb(entity, false);
        }
    }

    public final void onDeleteQuickWebConfirmed(QuickWebEntity entity) {
        deleteQuickWeb(entity);
    }

    /**
     * Continues after a password is verified: true opens the web view, and false opens the editor
     * without asking for the password again.
     */
    public final void onQuickWebVerified(boolean open, QuickWebEntity entity) {
        if (open) {
            openQuickWeb(entity);
        } else {
            editQuickWeb(entity, false);
        }
    }

    private void openQuickWeb(QuickWebEntity entity) {
        WebViewActivity.start(getActivity(), entity);
    }

    /**
     * Example: page 2 requests offset (2 - 1) * 20 = 20. A page 1 response clears the adapter and
     * puts the "ICON_ADD" entry back first. The page number moves forward only after a full page
     * of 20, so after a shorter page the next call asks for the same page again.
     */
    public final void loadQuickWebList() {
        HttpEngine.request(this, new QuickWebGetListApi().setPage(quickWebPage).setPageSize(PAGE_NUM).setOffset((quickWebPage - 1) * PAGE_NUM),
                new SimpleHttpCallback<HttpData<QuickWebGetListApi.Response>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.showError(e);
            }

            @Override
            public void onSucceed(HttpData<QuickWebGetListApi.Response> data) {
                if (quickWebPage == 1) {
                    quickWebAdapter.getData().clear();
                    quickWebAdapter.addData(addQuickWebEntity);
                }
                if (data.getData() != null && data.getData().getList() != null) {
                    quickWebAdapter.addData(data.getData().getList());
                    if (data.getData().getList().size() == PAGE_NUM) {
                        quickWebPage = quickWebPage + 1;
                    }
                }
            }
        });
    }

    /**
     * Rotates the add icon to 45 degrees while the menu is open. Entries depend on permission
     * flags, with scan always present, so positions shift. For example, without add-friend but
     * with group creation, scan is at index 1. That is why onSelect matches by title text and not
     * by position.
     */
    public final void showAddMenu() {
        animateAddIcon(false);
        List<String> titles = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        if (SpManager.getInstance().isAllowAddFriend()) {
            titles.add(getStringById(R.string.contact_search_add_friend));
            icons.add(R.drawable.ic_conversation_add_new_friend);
        }
        if (SpManager.getInstance().isCreateGroup()) {
            titles.add(getStringById(R.string.contact_search_add_group));
            icons.add(R.drawable.ic_conversation_add_new_group);
        }
        titles.add(getStringById(R.string.menu_scan));
        icons.add(R.drawable.ic_conversation_scan);
        if (SpManager.getInstance().isGroupHairAssistant()) {
            titles.add(getStringById(R.string.menu_group_send));
            icons.add(R.drawable.ic_conversation_group_send);
        }
        // asAttachList takes a primitive array, so the boxed icon ids are copied into one.
        int[] iconIds = new int[icons.size()];
        for (int i = 0; i < icons.size(); i++) {
            iconIds[i] = icons.get(i);
        }
        // The icon turns back on dismiss. Popup colors follow the system dark mode, while the x
        // offset follows the layout direction: -10 dp or 16 dp.
        new XPopup.Builder(getContext()).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                animateAddIcon(true);
            }
        }).isDarkTheme(UiModeUtil.isDarkMode(getContext())).isLightStatusBar(!UiModeUtil.isDarkMode(getContext())).offsetY(ConvertUtils.dp2px(14.0F))
                .offsetX(isDarkTheme ? -ConvertUtils.dp2px(10.0F) : ConvertUtils.dp2px(16.0F)).hasShadowBg(Boolean.FALSE).autoDismiss(Boolean.TRUE)
                .atView(binding.fragmentConversationAddIv)
                .asAttachList(titles.toArray(new String[0]), iconIds, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (text.equals(getStringById(R.string.contact_search_add_friend))) {
                    SearchFriendActivity.start(getActivity());
                } else if (text.equals(getStringById(R.string.contact_search_add_group))) {
                    ContactInviteNewActivity.startGroupSend(getActivity());
                } else if (text.equals(getStringById(R.string.menu_scan))) {
                    ScanActivity.launch(getActivity());
                } else if (text.equals(getStringById(R.string.menu_group_send))) {
                    GroupSendListActivity.start(getActivity());
                }
            }
        }, 0, R.layout.item_custom_attach_list).show();
    }

    /**
     * Rotates around the icon's center: from 0 to 45 degrees when the menu opens and back when it
     * closes, in 200 ms.
     */
    public final void animateAddIcon(boolean reverse) {
        binding.fragmentConversationAddIv.setPivotX(binding.fragmentConversationAddIv.getWidth() / 2.0F);
        binding.fragmentConversationAddIv.setPivotY(binding.fragmentConversationAddIv.getHeight() / 2.0F);
        if (reverse) {
            ObjectAnimator.ofFloat(binding.fragmentConversationAddIv, "rotation", 45.0F, 0.0F).setDuration(200L).start();
        } else {
            ObjectAnimator.ofFloat(binding.fragmentConversationAddIv, "rotation", 0.0F, 45.0F).setDuration(200L).start();
        }
    }

    /**
     * Connection banner. The banner is shown first for every status and hidden only for status 1.
     * Status 0 shows the connecting text, and status 2 shows the error style. Any other code
     * leaves the banner visible with its previous text.
     */
    public final SimpleConnectListener connectListener = new SimpleConnectListener() {
        @Override
        public void onConnectStateChanged(int status) {
            binding.llLoading.setVisibility(View.VISIBLE);
            switch (status) {
                case 0:
                    binding.tvLoadingFirst.setTextColor(ColorUtils.getColor(R.color.color_text_level2));
                    binding.vPointLoading.setBackgroundResource(R.drawable.shape_0abf83_circle);
                    binding.tvLoadingFirst.setText(getStringById(R.string.connect_connecting));
                    break;
                case 1:
                    binding.llLoading.setVisibility(View.GONE);
                    break;
                case 2:
                    binding.tvLoadingFirst.setTextColor(ColorUtils.getColor(R.color.color_FF4C4C));
                    binding.vPointLoading.setBackgroundResource(R.drawable.shape_ff4c4c_circle);
                    binding.tvLoadingFirst.setText(getStringById(R.string.connect_error));
                    break;
            }

        }

        @Override
        public void onConnectError(int code, String msg) {
            // A connect error shows the same red error banner as status 2.
            binding.llLoading.setVisibility(View.VISIBLE);
            binding.tvLoadingFirst.setTextColor(ColorUtils.getColor(R.color.color_FF4C4C));
            binding.vPointLoading.setBackgroundResource(R.drawable.shape_ff4c4c_circle);
            binding.tvLoadingFirst.setText(getStringById(R.string.connect_error));
        }
    };

    /**
     * Change types 1, 3 and 4 go to the debounced merge path, type 2 goes to the removal path, and
     * other types are ignored. A null or empty list shows the no-data view only when the adapter
     * has no rows.
     */
    public final ConversationUpdateListener conversationListener = new ConversationUpdateListener() {
        @Override
        public void onConversationsChanged(int type, List<ConversationEntity> list) {
            if (list != null && !list.isEmpty()) {
                // Closes any open swipe menu before the rows it belongs to move.
                closeSwipeMenu();
                List<ConversationInfoEx> loadServiceData = OIMSdkConversationUtils.toConversationInfoList(list);
                switch (type) {
                    case 1:
                    case 3:
                    case 4:
                        scheduleConversationUpdates(loadServiceData);
                        break;
                    case 2:
                        addConversations(loadServiceData);
                        break;
                }
            } else {
                if (mAdapter.getData().isEmpty()) {
                    mAdapter.setEmptyView(mNotDataView);
                }
            }
        }

        @Override
        public void onConversationUpdated(String nodeID, String jsonData) {
            if (TextUtils.isEmpty(nodeID) || TextUtils.isEmpty(jsonData))
                return;
            // Existing friends are skipped entirely.
            if (DbManager.getInstance().getContactManager().isFriend(nodeID)) return;

            ContactEntity contactEntity = GsonUtils.fromJson(jsonData, ContactEntity.class);
            if (null == contactEntity) return;
            // generatePy runs before the insert so the stored row includes its output.
            contactEntity.generatePy();
            OnlineStatusHelper.getInstance().updateStatus(contactEntity.isOnline(), contactEntity.getFriendUserUID());
            DbManager.getInstance().getContactManager().insertContact(contactEntity);
            if (!DbManager.getInstance().getSubsetManager().existsSubset(contactEntity.getUgUuid())) {
                // The sync is started for the logged-in user's UID.
                ContactInitializer.startFriendSync(SpManager.getInstance().getLoginInfo().getUserUID());
            }
        }

        @Override
        public void onFail(int code, String msg) {

        }
    };

    /**
     * Uses smoothClose, unlike the tap handler's quickClose, so the menu animates shut before list
     * edits.
     */
    public final void closeSwipeMenu() {
        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
        if (viewCache != null) {
            viewCache.smoothClose();
        }
    }

    /**
     * Runs on the consumer thread. The probe carries only the chat type and id, so finding the row
     * depends on how ConversationInfoEx.equals compares conversations.
     */
    public final void updateMessageList(ConversationExecutorTask task) {
        if (task.message == null) return;

        Conversation targetConversation = new Conversation(task.message.getChatType(), task.message.getChatId());

        ConversationInfoEx conversation = new ConversationInfoEx();
        conversation.setConversationInfo(new ConversationInfo());
        conversation.getConversationInfo().setConversation(targetConversation);

        int insertIndex = mDatas.indexOf(conversation);
        if (insertIndex < 0) {
            return;
        }
        // The row is updated only when its stored last message has the same clientSeq as the
        // translated one, so results for older messages are dropped.
        if (mDatas.get(insertIndex).getConversationInfo().getLastMsg() == null
                || !mDatas.get(insertIndex).getConversationInfo().getLastMsg().getClientSeq().equals(task.message.getClientSeq())) {
            return;
        }

        // The model is stored in place. The adapter index then adds the header count: for example,
        // data index 3 with one header refreshes adapter position 4.
        mDatas.get(insertIndex).setMsgBean(task.message);
        if(mAdapter.getHeaderLayoutCount()>0){
            insertIndex+=mAdapter.getHeaderLayoutCount();
        }
        int finalInsertIndex = insertIndex;
        runOnUi(() -> refreshItemAt(finalInsertIndex));

    }

    /**
     * Closes any swipe menu, then redraws every row.
     */
    public final void refreshAdapter() {
        closeSwipeMenu();
        mAdapter.notifyDataSetChanged();
    }

    public final void refreshItemAt(int index) {
        closeSwipeMenu();
        mAdapter.notifyItemChanged(index);
    }


    /**
     * Swaps the loading view for the no-data view once. It does nothing when there is no empty
     * layout or when the no-data view is already shown.
     */
    public final void updateEmptyView() {
        if (mAdapter.getEmptyLayout() != null && mAdapter.getEmptyLayout().getChildAt(0) != null
                && !mAdapter.getEmptyLayout().getChildAt(0).equals(mNotDataView)) {
            mAdapter.setEmptyView(mNotDataView);
        }
    }

    /**
     * Built lazily from an entity that has only a peer uid set, then cached. calculateDiff uses it
     * as an equality probe to find that conversation in incoming lists.
     */
    public final ConversationInfoEx getSystemConversation() {
        if (systemConversation == null) {
            ConversationEntity entity = new ConversationEntity();
            entity.setPeerUid("100002");
            systemConversation = OIMSdkConversationUtils.toConversationInfo(entity);
        }
        return systemConversation;
    }

    /**
     * Removal-only path, run from a post on the RecyclerView. If anything throws, the adapter
     * falls back to a full refresh.
     */
    public final void applyDiffOnView(ConversationExecutorTask task) {
        try {

            if (binding == null || binding.fragmentConversationRv == null || mAdapter == null) {
                return;
            }
            // With addDataToList true, calculateDiff only removes the incoming rows.
            DiffUtil.DiffResult diff = calculateDiff(task.conversations, true);
            ListUpdateCallback listUpdateCallback = new MyAdapterListUpdateCallback(mAdapter, layoutManager);
            diff.dispatchUpdatesTo(listUpdateCallback);
            updateEmptyView();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Merge path: incoming rows replace their old copies and the list is sorted. After dispatch
     * mDatas is sorted once more.
     */
    public final void applyFullReloadOnView(ConversationExecutorTask task) {
        try {
            if (binding == null || binding.fragmentConversationRv == null || mAdapter == null) {
                return;
            }
            DiffUtil.DiffResult diff = calculateDiff(task.conversations, false);
            ListUpdateCallback listUpdateCallback = new MyAdapterListUpdateCallback(mAdapter, layoutManager);
            diff.dispatchUpdatesTo(listUpdateCallback);
            sortConversations(mDatas);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    }

    // Drops the given items (and a hidden file helper) from the list; unless only removing, re-adds and sorts them
    public final DiffUtil.DiffResult calculateDiff(List<ConversationInfoEx> updateList, boolean addDataToList) {
        // Snapshot taken before any edit, so DiffUtil compares the list before and after the
        // change.
        List<ConversationInfoEx> oldList = new ArrayList<>(mDatas);
        // Matching existing rows to incoming ones relies on ConversationInfoEx's equals and
        // hashCode.
        Set<ConversationInfoEx> updateSet = new HashSet<>(updateList);
        List<ConversationInfoEx> removeList = new ArrayList<>();
        for (ConversationInfoEx item : mDatas) {
            if (updateSet.contains(item)) {
                removeList.add(item);
            }

            // A file-helper row is always remembered in mFileHelperEx, and it is removed while
            // showFileAssistant is off.
            if (item.isUserFileHelper()) {
                mFileHelperEx = item;
                if (!SpManager.showFileAssistant) {
                    removeList.add(item);
                }
            }
        }
        // While the file assistant is hidden, the incoming item equal to getSystemConversation is
        // removed from the caller's list in place and kept as mFileHelperEx, so it is not added
        // back.
        if (!SpManager.showFileAssistant) {
            ConversationInfoEx systemConversation = getSystemConversation();
            if (updateList.contains(systemConversation)) {
                ConversationInfoEx ex = updateList.get(updateList.indexOf(systemConversation));
                updateList.remove(ex);
                mFileHelperEx = ex;
            }
        }
        mDatas.removeAll(removeList);
        // false means merge: every incoming row is appended and the list is re-sorted. Example:
        // old [A, B, C] with update [B'] removes B, adds B', then sorts, so B' may end up first
        // and the diff reports a move.
        if (!addDataToList) {
            mDatas.addAll(updateList);
            sortConversations(mDatas);
        }

        ConversationDiffCallback callback = new ConversationDiffCallback(oldList, mDatas);
        return DiffUtil.calculateDiff(callback);
    }

    /**
     * A null payload is dropped. runOnUi does nothing once the fragment is detached.
     */
    public final void dispatchUpdateTask(ConversationExecutorTask task) {
        if (task.conversations == null) return;
        runOnUi(() -> applyDiff(task));
    }

    public final void dispatchReloadTask(ConversationExecutorTask task) {
        if (task.conversations == null) return;
        runOnUi(() -> applyFullReload(task));
    }

    /**
     * stopScroll keeps the diff from landing mid-fling. The work is posted to the RecyclerView so
     * it runs after pending layout. Without a view, the diff is computed and dispatched at once.
     */
    public final void applyDiff(ConversationExecutorTask task) {
        try {
            if (binding!=null && binding.fragmentConversationRv!=null){
                binding.fragmentConversationRv.stopScroll();
            }
            closeSwipeMenu();
            if (binding==null || binding.fragmentConversationRv==null){
                calculateDiff(task.conversations, true).dispatchUpdatesTo(new MyAdapterListUpdateCallback(mAdapter, layoutManager));
                updateEmptyView();
                return;
            }
            binding.fragmentConversationRv.post(() -> applyDiffOnView(task));
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as applyDiff, but for the merge-and-sort path.
     */
    public final void applyFullReload(ConversationExecutorTask task) {
        try {
            if (binding!=null && binding.fragmentConversationRv!=null){
                binding.fragmentConversationRv.stopScroll();
            }
            closeSwipeMenu();
            if (binding==null || binding.fragmentConversationRv==null){
                calculateDiff(task.conversations, false).dispatchUpdatesTo(new MyAdapterListUpdateCallback(mAdapter, layoutManager));
                sortConversations(mDatas);
                return;
            }
            binding.fragmentConversationRv.post(() -> applyFullReloadOnView(task));
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * The parameter hides the field of the same name; the given list is sorted in place with
     * ConversationComparator.
     */
    public final void sortConversations(List<ConversationInfoEx> mDatas) {
        Collections.sort(mDatas, new ConversationComparator());
    }

    /**
     * Only models whose translate status is 2 are queued for a row refresh.
     */
    public final MessageTranslateStatusListener messageTranslateStatusListener = new SimpleMessageTranslateStatusListener() {
        @Override
        public void onModelChange(MessageModel messageModel) {
            if (messageModel.getTranslateStatus() == 2) {
                queueTranslatedMessage(messageModel);
            }
        }
    };

    /**
     * Hands the enqueue to executor, so the thread that delivered the callback does not put to the
     * queue itself.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void queueTranslatedMessage(MessageModel messageModel) {
        if (messageModel == null) return;
        runOnExecutor(() -> enqueueTranslateTask(messageModel));
    }

    public final void enqueueTranslateTask(MessageModel messageModel) {
        try {
            // A translate task carries only the message; its conversations stay null.
            ConversationExecutorTask task = new ConversationExecutorTask(CONVERSATION_TRANSLATE_DATA);
            task.message = messageModel;
            conversationUpdateQueue.put(task);
        } catch (Exception e) {
        }
    }

    /**
     * Creates the executor when it is missing. Any exception, including rejection after
     * onDestroy's shutdown, is swallowed and the task is dropped.
     */
    public final void runOnExecutor(Runnable task) {
        try {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.submit(task);
        } catch (Exception e) {
        }
    }

    /**
     * Asks MainActivity to observe the unread count again. It is skipped when detached and assumes
     * the host is MainActivity.
     */
    private void refreshMainTabBadge() {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).observeUnreadCount();
    }

    /**
     * A refresh task has no payload. The queue is created without a capacity, so put does not
     * wait.
     */
    public final void enqueueRefreshTask() {
        try {
            ConversationExecutorTask task = new ConversationExecutorTask(CONVERSATION_UPDATE_DATA);
            conversationUpdateQueue.put(task);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps the list for the removal-only diff path.
     */
    public final void enqueueReplaceTask(List<ConversationInfoEx> dataList) {
        try {
            ConversationExecutorTask task = new ConversationExecutorTask(CONVERSATION_REPLACE_DATA);
            task.conversations = dataList;
            conversationUpdateQueue.put(task);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps the list for the merge-and-sort path.
     */
    public final void enqueueAddTask(List<ConversationInfoEx> dataList) {
        try {
            ConversationExecutorTask task = new ConversationExecutorTask(CONVERSATION_ADD_DATA);
            task.conversations = dataList;
            conversationUpdateQueue.put(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without an activity, so tasks that arrive after detach are dropped.
     */
    public final void runOnUi(Runnable task) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(task);
    }

    // Translates each item with a 50 ms stagger and batches the list update behind a short delay
    public final synchronized void scheduleConversationUpdates(List<ConversationInfoEx> conversationInfoExes) {
        if (conversationInfoExes == null || conversationInfoExes.isEmpty()) {
            return;
        }

        // Creates the scheduler again if onDestroy or anything else shut it down.
        if (scheduler == null || scheduler.isShutdown() || scheduler.isTerminated()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        try {
            int i = 0;
            for (ConversationInfoEx item : conversationInfoExes) {
                // Translation checks are staggered 50 ms apart: three items run at 0, 50 and 100
                // ms.
                scheduler.schedule(() -> translateConversationMessage(item), i, TimeUnit.MILLISECONDS);
                i += 50;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Items with an empty conversation id are not queued for the list update.
        for (ConversationInfoEx item : conversationInfoExes) {
            String uid = getConversationUid(item);
            if (!uid.isEmpty()) {
                pendingUpdates.put(uid, item);
            }
        }
        // Restarts the debounce each time. Calls spaced 300 ms apart keep pushing it back, so the
        // batch is processed 500 ms after the last call.
        mHandler.removeCallbacks(processRunnable);
        mHandler.postDelayed(processRunnable, DELAY_TIME_MILLIS);
    }

    public final void translateConversationMessage(ConversationInfoEx conversationInfoEx) {
        translateIfNeeded(conversationInfoEx);
    }

    /**
     * Removal path. Pending merges for the same ids are dropped first, so a later debounced reload
     * cannot add these rows back. The timer is cancelled when nothing else is pending.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void addConversations(List<ConversationInfoEx> conversationInfoExes) {
        if (conversationInfoExes == null || conversationInfoExes.isEmpty()) {
            return;
        }
        synchronized (this) {
            for (ConversationInfoEx item : conversationInfoExes) {
                String uid = getConversationUid(item);
                if (!TextUtils.isEmpty(uid)) {
                    pendingUpdates.remove(uid);
                }
            }
            if (pendingUpdates.isEmpty()) {
                mHandler.removeCallbacks(processRunnable);
            }
        }

        // The removal diff is queued behind any tasks already waiting.
        runOnExecutor(() -> enqueueReplaceTask(conversationInfoExes));
    }

    /**
     * Returns an empty string if the item, its info or its conversation is null.
     */
    public final String getConversationUid(ConversationInfoEx ex) {
        if (ex != null && ex.getConversationInfo() != null && ex.getConversationInfo().getConversation() != null) {
            return ex.getConversationInfo().getConversation().getConversationId();
        }
        return "";
    }

    /**
     * Only starts an SDK sync; the rows arrive later through conversationListener. The badge is
     * refreshed straight away.
     */
    public final void loadConversations() {
        OIM.getInstance().getConversationManager().syncConversations();
        refreshMainTabBadge();
    }

    /**
     * Runs on the consumer thread and zeroes each entry in place, then redraws the whole adapter
     * on the UI thread.
     */
    public final void resetAllUnread() {
        mDatas.forEach(ConversationFragment::resetUnread);
        runOnUi(this::refreshAdapter);
    }

    /**
     * Clears both the unread count and the mention flag.
     */
    public static void resetUnread(ConversationInfoEx conversationInfoEx) {
        conversationInfoEx.getConversationInfo().setUnreadCount(0);
        conversationInfoEx.getConversationInfo().setAt(false);
    }

    public OffsetLinearLayoutManager layoutManager;

    /**
     * Arms the 3 s jump-to-top fallback, which onScrolled cancels on a scroll the smooth scroller
     * did not start. The scroller is created once and reused, and it snaps the target to the top
     * edge. With add true, a data index becomes an adapter position: data index 4 with one header
     * targets position 5.
     */
    public final void scrollTo(int position, boolean add) {
        mScrollHandler.removeCallbacks(mScrollToUnreadRunnable);
        mScrollHandler.postDelayed(mScrollToUnreadRunnable, 3000);
        if (smoothScroller == null) {
            smoothScroller = new LinearSmoothScroller(getContext()) {

                @Override
                public int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
        }

        if (add) {
            if (mAdapter.getHeaderLayoutCount() > 0) {
                position = position + mAdapter.getHeaderLayoutCount();
            }
        }

        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    public final Handler mScrollHandler = new Handler();

    /**
     * Fallback: jumps at once to adapter position 0.
     */
    public final Runnable mScrollToUnreadRunnable = () -> {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    };

    // Finds the next unread conversation after the first visible one, wrapping around to the top
    public final int findUnreadPosition() {
        // An empty list resets the cursor and reports no unread row.
        int listSize = mDatas.size();
        if (listSize == 0) {
            lastUnreadIndex = -1;
            return -1;
        }

        // Adapter position of the first visible row; -1 means nothing is laid out yet.
        int firstDisplayPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstDisplayPosition < 0) {
            lastUnreadIndex = -1;
            return -1;
        }

        // Turns the adapter position into a data index by removing the header. Position 0, the
        // header itself, stays 0.
        if (firstDisplayPosition >= 1) {
            if(mAdapter.getHeaderLayoutCount()>0) {
                firstDisplayPosition--;
            }
        }

        // With one header, adapter positions run from 0 to listSize, so this holds when the last
        // data row is fully visible; the search then starts over from the top.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == listSize) {
            lastUnreadIndex = -1;
            firstDisplayPosition = 0;
        }

        // If the top row is the one returned last time, the search starts one row later so
        // repeated calls move forward.
        if (lastUnreadIndex == firstDisplayPosition) {
            firstDisplayPosition += 1;
        }

        int unreadIndex = -1;

        // Searches forward through data indexes via getItemOrNull for the first row with unread
        // messages.
        for (int i = firstDisplayPosition; i < listSize; i++) {
            ConversationInfoEx itemData = mAdapter.getItemOrNull(i);
            if (itemData != null && itemData.getConversationInfo().getUnreadCount() > 0) {
                unreadIndex = i;
                break;
            }
        }

        // Wraps around only after an earlier hit: it scans from 0 up to and including the start
        // row. Example: 10 rows with unread rows at 1 and 5, and the last result 5 at the top. The
        // forward scan from 6 finds nothing, so the wrap returns 1.
        if (unreadIndex == -1 && lastUnreadIndex != -1) {
            for (int i = 0; i < firstDisplayPosition + 1; i++) {
                ConversationInfoEx itemData = mAdapter.getItemOrNull(i);
                if (itemData != null && itemData.getConversationInfo().getUnreadCount() > 0) {
                    unreadIndex = i;
                    break;
                }
            }
        }

        lastUnreadIndex = unreadIndex;

        return unreadIndex;
    }

    /**
     * Runs on the scheduler thread for each item. Only a received last message of type 0, 10 or
     * 500 is considered, and status 1 is skipped. For text content, mentions are parsed first, and
     * a translation is requested only when the text has none. Results return through
     * messageTranslateStatusListener.
     */
    public final void translateIfNeeded(ConversationInfoEx item) {
        MsgBean msgBean = item.getConversationInfo().getLastMsg();
        if (msgBean == null) return;

        if (msgBean.isMeSend()) return;

        int messageType = msgBean.getMessageType();
        if (messageType != 0 && messageType != 10 && messageType != 500) {
            return;
        }

        MessageModel messageModel = OIMMsgBeanConverterUtils.toMessageModel(msgBean);
        if (messageModel == null) return;

        if (messageModel.getTranslateStatus() == 1) return;
        if (messageModel.getMessageTypeBaseModel() instanceof MsgTextContent) {
            MsgTextContent msgTextContent = (MsgTextContent) messageModel.getMessageTypeBaseModel();
            parseAtUsers(msgTextContent);
            messageModel.setMessageTypeBaseModel(msgTextContent);
            if(TextUtils.isEmpty(msgTextContent.getTranslate())){
                MessageTranslateManage.getInstance().translateMessage(mLoginUserUID, messageModel.getChatId(), messageModel, true, true);
            }
        }
    }

    // Builds the mentioned-user list from its JSON map when it has not been filled yet
    public final void parseAtUsers(MsgTextContent msgTextContent) {
        // A length over 2 skips an empty object such as "{}", and a list that is already filled is
        // kept. Each JSON key and its string value become one AtUser. A parse failure still stores
        // the empty or partial list.
        if (msgTextContent.getAtInfo().length() > 2 && (msgTextContent.getAtUsers() == null || msgTextContent.getAtUsers().isEmpty())) {
            List<AtUser> atUsers = new ArrayList<>();
            Gson gson = new Gson();
            try {
                JsonObject jsonObject = gson.fromJson(msgTextContent.getAtInfo(), JsonObject.class);
                for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue().getAsString();
                    AtUser atUser = new AtUser(key, value);
                    atUsers.add(atUser);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            msgTextContent.setAtUsers(atUsers);
        }
    }

    /**
     * Runs on mHandler once the debounce ends. It copies and clears the map under the monitor and
     * then queues the batch for the merge path, so updates that arrive later start a new batch.
     */
    public final synchronized void processPendingUpdates() {
        if (pendingUpdates.isEmpty()) return;

        List<ConversationInfoEx> mCurrentTaskConversationInfoExes = new ArrayList<>(pendingUpdates.values());
        pendingUpdates.clear();
        runOnExecutor(() -> enqueueAddTask(mCurrentTaskConversationInfoExes));
    }

    /**
     * Queues a task that zeroes every unread count and mention flag.
     */
    public final void onClearUnreadEvent(Object event) {
        runOnExecutor(this::enqueueRefreshTask);
    }

    /**
     * Resubmits the remembered file-helper row. When the assistant is shown it goes through the
     * merge path and reappears; otherwise it goes through the removal path. The badge is refreshed
     * only while the fragment is added to a MainActivity.
     */
    public final void onShowFileHelperEvent(Object event) {
        if (mFileHelperEx == null) return;
        ArrayList<ConversationInfoEx> items = new ArrayList<>();
        items.add(mFileHelperEx);
        if (SpManager.showFileAssistant) {
            scheduleConversationUpdates(items);
        } else {
            addConversations(items);
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity && isAdded()) {
            ((MainActivity) activity).observeUnreadCount();
        }
    }

    /**
     * One unit of work for queueTaskPoll. type selects the handler, and only the payload field
     * that handler reads is set.
     */
    public static class ConversationExecutorTask {
        public int type;
        public List<ConversationInfoEx> conversations;
        public MessageModel message;

        public ConversationExecutorTask(int type) {
            this.type = type;
        }
    }

}
