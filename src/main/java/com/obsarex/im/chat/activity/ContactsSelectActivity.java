/*
 * Lets the user pick target chats from recent conversations, contacts grouped by subset, and
 * groups. It then forwards one message, forwards several messages individually or as one merged
 * message, recommends a friend, or uploads and shares a QR image, depending on the "action" intent
 * extra. initView reads the extras and starts three loaders; once onLoadPartFinished has counted
 * three completions, it joins the recent, group and subset sections into the tree shown by
 * nodeAdapter. Selection changes come back through the adapter's onResult into selectedNodes, a
 * list that the selected-strip adapter and the confirm popups also hold. Confirming runs
 * preCheckSelectedNodes, which screens groups locally, asks the server to pre-check the rest, and
 * then either shows an error popup or calls dispatchForwardAndFinish to carry out the chosen
 * action.
 */
package com.obsarex.im.chat.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.message.MessageTranslateManage;
import com.obsarex.base.message.listener.MessageTranslateStatusListener;
import com.obsarex.base.oss.SimpleUploadListener;
import com.obsarex.base.oss.UploadListener;
import com.obsarex.base.oss.UploadManager;
import com.obsarex.base.oss.core.UploadResult;
import com.obsarex.base.utils.OnlineStatusHelper;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.RecycleViewDivider;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ForwardGroupPeasonAdapter;
import com.obsarex.im.chat.adapter.ForwardGroupSelectedAdapter;
import com.obsarex.im.chat.adapter.ForwardNodeAdapter;
import com.obsarex.im.chat.api.MessageForwardPreCheckApi;
import com.obsarex.im.chat.api.RecommendFriendApi;
import com.obsarex.im.chat.databinding.ActivityContactSelectBinding;
import com.obsarex.im.chat.pop.MessageForwardConfirmPopup;
import com.obsarex.im.chat.pop.MessageForwardErrorPopup;
import com.obsarex.im.chat.pop.QrShareConfirmPopup;
import com.obsarex.im.chat.pop.RecommendFriendConfirmPopup;
import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.imsdk.contact.util.SortComparator;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.obsarex.jimsdk.jetim.utils.OIMSdkConversationUtils;
import com.obsarex.jimsdk.model.BootInfo;
import com.drasano.Logger;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.callback.interfaces.ConversationGetListener;
import com.owen.im.callback.interfaces.SendForwardResultListener;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.task.SendForwardTask;
import com.owen.im.internal.model.message.ImageMsgContent;
import com.owen.im.internal.model.message.MergeForwardMessage;
import com.owen.im.internal.tool.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * 选择通讯录
 */
@SuppressLint("NotifyDataSetChanged")
public class ContactsSelectActivity extends BaseActivity<ActivityContactSelectBinding> {

    /**
     * Header views from the shared title bar. They are looked up in initView and are null before
     * that; onEvent binds their clicks and updateConfirmButton rewrites the right-hand label.
     */
    private ImageView backButton;
    private TextView titleView;
    private TextView confirmView;
    /**
     * Built over selectedNodes and set on rvSelected in initView. initAdapter later sets
     * selectedGroupAdapter on the same RecyclerView, and the divider decoration added alongside
     * this adapter stays in place.
     */
    private MessageForwardConfirmPopup.ForwardRvAdapter forwardAdapter; // 已选列表 adapter

    /**
     * OSS configuration type taken from the stored boot info, or "0" when no boot info is stored.
     */
    String ossConfigType;

    // 当前单个转发的消息
    private MsgBean forwardMsg;

    /**
     * Source conversation of the forwarded messages. In merge mode, mergeForwardMessages also uses
     * it to look up the peer's nickname for the merged-message title.
     */
    String chatId;
    private String userUid;
    String recommendId;
    String recommendName;
    /**
     * Local path of the QR image in share mode. It is passed to the upload and then compared with
     * localPath in uploadListener to recognise this screen's upload.
     */
    private String qrPath;

    /**
     * True when the source conversation is a group. It is passed to forwardMessages, picks the
     * group title for merged messages, and sets the source-type flag given to
     * MergeForwardMessage.obtain.
     */
    boolean isGroupMsg;

    /**
     * Starts as single-message forwarding; initView overwrites it from the "action" extra, using
     * the same value as the default.
     */
    private int action = ACTION_FORWARD_SINGLE_MESSAGE;

    // 当前合并转发的消息列表
    ArrayList<MsgBean> msgList = new ArrayList<>();

    // 最近会话数据源
    List<FirstNode> recentNodes = new ArrayList<>();
    // 分组数据源
    List<FirstNode> subsetNodes = new ArrayList<>();
    // 群聊数据源
    List<FirstNode> groupNodes = new ArrayList<>();
    // 主界面联系人数据源
    List<FirstNode> displayNodes = new ArrayList<>();
    // 搜索联系人数据源
    List<SecondNode> searchResults = new ArrayList<>();

    // 选择项数据源
    List<SecondNode> selectedNodes = new ArrayList<>();
    // 选择项的去重集合
    Set<SecondNode> selectedSet = new HashSet<>();

    private ForwardNodeAdapter nodeAdapter;

    private ForwardGroupSelectedAdapter selectedGroupAdapter;
    private ForwardGroupPeasonAdapter personAdapter;

    /**
     * Passed unchanged to ForwardGroupPeasonAdapter when the search list is built.
     */
    private int initialIndex = -1;

    /**
     * Codes compared with the "action" extra. Any value other than these three is treated as QR
     * sharing by initView, onHeaderRightClick and dispatchForwardAndFinish alike.
     */
    public static final int ACTION_FORWARD_SINGLE_MESSAGE = 274;
    public static final int ACTION_FORWARD_MULTI_MESSAGE = 275;
    private static final int ACTION_RECOMMEND_FRIEND = 276;

    /**
     * When true, a multi-message forward sends one merged message per target instead of forwarding
     * each message, and the pre-check forwardType becomes 1.
     */
    boolean isMergeMsg;
    private boolean isFileHelper;


    /**
     * Counts calls to onLoadPartFinished. The display tree is assembled only when the count
     * reaches exactly 3, so any call after that does nothing.
     */
    private int loadCounter = 0;

    /**
     * Added to MessageTranslateManage in onEvent and removed in onDestroy; all four callbacks have
     * empty bodies.
     */
    private final MessageTranslateStatusListener translateListener = new MessageTranslateStatusListener() {
        @Override
        public void onModelChange(MessageModel model) {

        }

        @Override
        public void onStatusChange(MessageModel model, int oldStatus, int status) {

        }

        @Override
        public void onTranslateResult(MessageModel model, int requestId, int languageId, String translatedContent) {

        }

        @Override
        public void onTranslateError(MessageModel model, int languageId, String errorText) {

        }
    };

    /**
     * Pre-check errors built locally for groups removed from the selection. They are appended to
     * the server's error list, and both popup buttons that drop the failed targets clear them.
     */
    private List<MessageForwardPreCheckApi.Response> errorResponses = new ArrayList<>();

    /**
     * Binds the header buttons and the search box. The header views used here are assigned in
     * initView.
     */
    @Override
    public void onEvent() {
        MessageTranslateManage.getInstance().addListener(translateListener);

        click(backButton, this::onBackClick);
        click(confirmView, this::onHeaderRightClick);

        mBinding.contactSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any text hides the main tree, shows the search list and re-filters on every edit;
            // clearing the box brings the tree back. The visibility checks skip the swap when the
            // views are already in the wanted state.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (mBinding.recListSearch.getVisibility() == View.GONE) {
                        mBinding.recList.setVisibility(View.GONE);
                        mBinding.recListSearch.setVisibility(View.VISIBLE);
                    }
                    filterContacts(editable.toString());
                } else {
                    if (mBinding.recListSearch.getVisibility() == View.VISIBLE || mBinding.recList.getVisibility() == View.GONE) {
                        mBinding.recList.setVisibility(View.VISIBLE);
                        mBinding.recListSearch.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Reads the mode-specific extras, finds the header views, builds the adapters and starts the
     * background loads, all under a loading dialog.
     */
    @Override
    public void initView() {
        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
        ossConfigType = bootInfo == null ? "0" : bootInfo.getConfigInfo().getOss_config_type();

        userUid = SpManager.getInstance().getLoginInfo().getUserUID();
        // The action decides which extras are read below and which popup and send path the confirm
        // button uses later.
        action = getIntent().getIntExtra("action", ACTION_FORWARD_SINGLE_MESSAGE);
        if (action == ACTION_FORWARD_SINGLE_MESSAGE) {
            chatId = getIntent().getStringExtra("chatId");
            isGroupMsg = getIntent().getBooleanExtra("isGroupMsg", false);

            String msgFp = getIntent().getStringExtra("msgFp");
            // An empty message fingerprint or a blank chatId shows the load-error toast and
            // finishes the screen.
            if (TextUtils.isEmpty(msgFp) || chatId == null || TextUtils.isEmpty(chatId.trim())) {
                ToastUtil.showResource(R.string.chat_message_toast_forward_load_error);
                finish();
            }
            // Loads the single message to forward from the local message store by chat id and
            // fingerprint.
            forwardMsg = OIM.getInstance().getMessageManager().getMessage(chatId, msgFp);
            if (forwardMsg == null) {
                ToastUtil.showResource(R.string.chat_message_toast_forward_load_error);
                finish();
            }

            // For single chats, the sender's display name and disable status are refreshed from
            // the local contact. The MessageModel converted from forwardMsg for the confirm popup
            // then carries the current remark name.
            if (!isGroupMsg && forwardMsg != null) {
                ContactEntity contact = DbManager.getInstance().getContactManager().getContact(forwardMsg.getFromRealUid());
                if (contact != null) {
                    forwardMsg.setFromNickName(contact.getNickNameOrRemark());
                    forwardMsg.setFromDisableStatus(contact.getDisableStatus());
                }
            }

        } else if (action == ACTION_FORWARD_MULTI_MESSAGE) {
            chatId = getIntent().getStringExtra("chatId");
            // Fingerprints of all messages chosen for multi-forwarding; getMessages resolves them
            // against chatId into msgList.
            ArrayList<String> msgFps = getIntent().getStringArrayListExtra("msgFpList");
            if (msgFps == null || msgFps.isEmpty() || chatId == null || TextUtils.isEmpty(chatId.trim())) {
                ToastUtil.showResource(R.string.chat_message_toast_forward_load_error);
                finish();
            }
            msgList.addAll(OIM.getInstance().getMessageManager().getMessages(chatId, msgFps));
            if (msgList == null || msgList.isEmpty()) {
                ToastUtil.showResource(R.string.chat_message_toast_forward_load_error);
                finish();
            }
            isGroupMsg = getIntent().getBooleanExtra("isGroupMsg", false);
            isMergeMsg = getIntent().getBooleanExtra("isMergeMsg", false);
            isFileHelper = getIntent().getBooleanExtra("isFileHelper", false);
        } else if (action == ACTION_RECOMMEND_FRIEND) {
            // Id and name of the friend being recommended. The name is shown in the recommend
            // popup, and the id is sent as friendUserId.
            recommendId = getIntent().getStringExtra("recommendId");
            recommendName = getIntent().getStringExtra("recommendName");
        } else {
            // QR share mode: this listener receives the upload result that later sends the image
            // to the targets. onDestroy removes it.
            qrPath = getIntent().getStringExtra("qrPath");
            UploadManager.getInstance().addUploadListener(uploadListener);
        }

        backButton = mBinding.getRoot().findViewById(R.id.header_left_back_iv);
        titleView = mBinding.getRoot().findViewById(R.id.header_title_tv);
        confirmView = mBinding.getRoot().findViewById(R.id.header_right_tv);

        // Only single-message forwarding gets the forward title; every other action, multi-message
        // forwarding included, shows the recommend title.
        titleView.setText(getString(action == ACTION_FORWARD_SINGLE_MESSAGE ? R.string.chat_contacts_select_forward : R.string.chat_contacts_select_recommend));

        forwardAdapter = new MessageForwardConfirmPopup.ForwardRvAdapter(R.layout.item_contacts_select_seleted_rv, selectedNodes);
        mBinding.rvSelected.setAdapter(forwardAdapter);
        mBinding.rvSelected.addItemDecoration(new RecycleViewDivider(getApplicationContext(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_forward_popup, false));

        // Stays up until onLoadPartFinished reaches its third call and hides it.
        showLoadingDialog("");

        // Returns at once, since the loading happens on IO threads. Every call to
        // onLoadPartFinished is posted to the main thread, so it can only run after initView
        // returns and initAdapter has created nodeAdapter.
        loadSelectionData();

        initAdapter();

        // Reads nodeAdapter.getSecondNodes(), so it has to come after initAdapter. With nothing
        // selected yet, the button starts disabled with the plain label.
        updateConfirmButton();
    }

    /**
     * 加载会话/好友/群聊
     */
    private void loadSelectionData() {
        // 最近会话 --> 好友 --> 群聊
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public void onSuccess(Void result) {

            }

            // A failure here only shows the throwable's message; the loading dialog is left to the
            // load counter.
            @Override
            public void onFail(Throwable t) {
                ToastUtil.showText(t.getMessage());
            }

            // Calls the three loaders in order. loadSubsetNodes and loadGroupNodes each start
            // their own IO task, so their results reach the screen through onLoadPartFinished, not
            // through this method's return.
            @Override
            public Void doInBackground() throws Throwable {

                // 查询最近会话
                loadRecentConversations();

                // 查询分组列表，分组子集
                loadSubsetNodes();

                // 群组
                loadGroupNodes();

                return null;
            }
        });
    }

    /**
     * Returns the user's role in the group, or 0 for a null entity. preCheckSelectedNodes skips
     * the send-frequency check only for roles 1 and 2.
     */
    public int getGroupRole(GroupEntity groupEntity) {
        if (groupEntity != null) {
            return groupEntity.getUserGroupRole();
        }
        return 0;
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {

        // nodeAdapter holds the real selection state. Row taps, section-header taps and the
        // resulting selection list are all routed through this listener.
        nodeAdapter = new ForwardNodeAdapter();
        nodeAdapter.setListener(new ForwardNodeAdapter.onClickListener() {

            @Override
            public void onNodeClick(BaseNode node) {
                toggleContactSelection((SecondNode) node);
            }

            @Override
            public void onFirstNodeClick(FirstNode parent) {
                toggleParentNodeSelection(parent);
            }


            // clear plus addAll keeps the same list instance that selectedGroupAdapter,
            // forwardAdapter and the confirm popups were built on, so they all see the new
            // selection. The strip area is hidden whenever the selection is empty.
            @Override
            public void onResult(List<SecondNode> newSelectedNodes) {

                selectedNodes.clear();
                selectedNodes.addAll(newSelectedNodes);
                selectedGroupAdapter.notifyDataSetChanged();
                mBinding.areaSelectRv.setVisibility(newSelectedNodes.isEmpty() ? View.GONE : View.VISIBLE);
                updateConfirmButton();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recList.setLayoutManager(layoutManager);
        mBinding.recList.setAdapter(nodeAdapter);

        // Replaces forwardAdapter on rvSelected. Its delete buttons are handled by
        // onSelectedItemChildClick.
        selectedGroupAdapter = new ForwardGroupSelectedAdapter(selectedNodes);
        selectedGroupAdapter.setOnItemChildClickListener((adapter, view, position) -> onSelectedItemChildClick(adapter, view, position));

        LinearLayoutManager layoutManagerSelected = new LinearLayoutManager(this);
        layoutManagerSelected.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.rvSelected.setLayoutManager(layoutManagerSelected);
        mBinding.rvSelected.setAdapter(selectedGroupAdapter);

        LinearLayoutManager layoutManagerSearch = new LinearLayoutManager(this);
        mBinding.recListSearch.setLayoutManager(layoutManagerSearch);
        // Built over searchResults, which filterContacts refills in place before calling
        // notifyDataSetChanged.
        personAdapter = new ForwardGroupPeasonAdapter(searchResults, initialIndex);
        personAdapter.setOnItemClickListener((adapter, view, position) -> toggleSearchItemSelection(adapter, view, position));
        mBinding.recListSearch.setAdapter(personAdapter);
    }

    /**
     * Only the delete button reacts. The position indexes selectedNodes because this adapter was
     * built on that list. The node is deselected through nodeAdapter, and the search list is
     * redrawn so the removed item no longer shows as checked.
     */
    private void onSelectedItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        if (view.getId() == com.obsarex.imsdk.contact.R.id.bt_delete) {
            SecondNode node = selectedNodes.get(position);
            nodeAdapter.changeSelection(node, false, true);
            personAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Opens the confirm popup that matches the action. Each popup's confirm callback shows the
     * loading dialog and ends in preCheckSelectedNodes.
     */
    private void onHeaderRightClick(View view) {
        if (action == ACTION_FORWARD_SINGLE_MESSAGE) {
            showSingleForwardConfirmPopup();
        } else if (action == ACTION_FORWARD_MULTI_MESSAGE) {
            showForwardConfirmPopup();
        } else if (action == ACTION_RECOMMEND_FRIEND) {
            showRecommendConfirmPopup();
        } else {
            showQrShareConfirmPopup();
        }
    }

    /**
     * Does nothing while the selection is empty. The confirm listener is attached right after show
     * and leads to the shared pre-check.
     */
    private void showRecommendConfirmPopup() {
        if (selectedNodes == null || selectedNodes.isEmpty()) return;
        RecommendFriendConfirmPopup popup = new RecommendFriendConfirmPopup(this, recommendName, selectedNodes);
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        popup.setOnConfirmClickListener(this::runRecommendPreCheck);
    }

    /**
     * 显示单个转发确认弹窗
     */
    private void showSingleForwardConfirmPopup() {
        // forwardMsg is converted to a MessageModel so the popup can preview the single message
        // being forwarded.
        if (selectedNodes == null || selectedNodes.isEmpty()) return;
        MessageModel msgModel = OIMMsgBeanConverterUtils.toMessageModel(forwardMsg);
        MessageForwardConfirmPopup popup = new MessageForwardConfirmPopup(this, msgModel, selectedNodes);
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        popup.setOnConfirmClickListener(this::runForwardPreCheck);
    }

    /**
     * 显示合并转发确认弹窗
     */
    private void showForwardConfirmPopup() {
        if (selectedNodes == null || selectedNodes.isEmpty()) return;
        // The merge popup is given only the message count and the merge flag, not the messages
        // themselves.
        MessageForwardConfirmPopup popup = new MessageForwardConfirmPopup(this, msgList.size(), isMergeMsg, selectedNodes);
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        popup.setOnConfirmClickListener(this::runMergeForwardPreCheck);
    }

    /**
     * 显示二维码分享确认弹窗
     */
    private void showQrShareConfirmPopup() {
        // Like the other popups, it does nothing with an empty selection; confirming leads to the
        // shared pre-check.
        if (selectedNodes == null || selectedNodes.isEmpty()) return;
        QrShareConfirmPopup popup = new QrShareConfirmPopup(this, selectedNodes);
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        popup.setOnConfirmClickListener(this::runQrSharePreCheck);
    }

    /**
     * Back and outside taps cannot close the popup, so the user has to pick one of its three
     * actions. hasPartialFailure decides whether the popup treats the failure as partial.
     */
    private void showPreCheckErrorPopup(List<MessageForwardPreCheckApi.Response> errorList) {
        MessageForwardErrorPopup popup = new MessageForwardErrorPopup(this, hasPartialFailure(errorList));
        new XPopup.Builder(this).hasNavigationBar(false).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(popup).show();
        popup.setOnConfirmClickListener(new MessageForwardErrorPopup.OnConfirmClickListener() {
            // Drops every failed target, refreshes the tree and clears the local errors. It then
            // re-runs the pre-check on what remains, which can go straight to dispatch or, if
            // nothing is left, hide the dialog and return.
            @Override
            public void onConfirmClick() {
                showLoadingDialog("");
                // The deselection runs sequentially on the calling thread. refreshSelection only
                // runs after forEach has returned.
                IntStream.range(0, errorList.size()).forEach(i -> {
                    deselectResponse(errorList, i);
                });
                nodeAdapter.refreshList();
                errorResponses.clear();
                preCheckSelectedNodes();
            }

            // Drops the failed targets in the same way as onConfirmClick but sends nothing. The
            // confirm button is refreshed to match the smaller selection, and no loading dialog is
            // shown.
            @Override
            public void onClose() {
                for (MessageForwardPreCheckApi.Response response : errorList) {
                    // A probe node holding only the failed dialog's peer uid is used both to look
                    // up the selection and to ask nodeAdapter to deselect it.
                    SecondNode tempNode = new SecondNode("");
                    tempNode.setPeerUid(response.getDialogInfo().getPeerUid());

                    // 在 selectedNodes 中移除
                    if (selectedNodes.contains(tempNode)) {
                        nodeAdapter.changeSelection(tempNode, false, false);
                    }
                    // 在 errorResponses 中移除
                    if (errorResponses.contains(response)) {
                        nodeAdapter.changeSelection(tempNode, false, false);
                    }
                }
                nodeAdapter.refreshList();
                errorResponses.clear();
                // 重置按钮状态
                updateConfirmButton();
            }

            // Opens ForwardErrorActivity with the error list serialised to JSON by Gson; the
            // selection and errorResponses are left as they are.
            @Override
            public void onCancelClick() {
                ForwardErrorActivity.start(ContactsSelectActivity.this, GsonUtils.toJson(errorList));
            }

            // Deselects the target of one error entry; onConfirmClick calls it for each index in
            // turn before refreshing the list.
            private void deselectResponse(List<MessageForwardPreCheckApi.Response> errorList, int index) {
                MessageForwardPreCheckApi.Response response = errorList.get(index);
                SecondNode tempNode = new SecondNode("");
                tempNode.setPeerUid(response.getDialogInfo().getPeerUid());

                // 在 selectedNodes 中移除
                if (selectedNodes.contains(tempNode)) {
                    nodeAdapter.changeSelection(tempNode, false, false);
                }
                // 在 errorResponses 中移除
                if (errorResponses.contains(response)) {
                    nodeAdapter.changeSelection(tempNode, false, false);
                }
            }
        });

    }

    /**
     * Returns false when nothing is left selected. Otherwise it compares local errors plus
     * remaining targets with the list shown. For example, 3 targets still selected, 1 server error
     * and 1 local error give a list of 2; 1 + 3 = 4, which is not 2, so the result is true.
     */
    private boolean hasPartialFailure(List<MessageForwardPreCheckApi.Response> errorList) {
        if (selectedNodes.isEmpty()) return false;
        return errorResponses.size() + selectedNodes.size() != errorList.size();
    }

    /**
     * 更新完成按钮
     */
    private void updateConfirmButton() {
        // 以适配器真实选择为准
        int selectedCount = nodeAdapter.getSecondNodes().size();
        // The count comes from nodeAdapter rather than selectedNodes. For example, 3 selected
        // gives the "complete" text followed by "(3)" and an enabled button, while 0 gives the
        // bare text and a disabled button.
        String text = "";
        if (selectedCount > 0) {
            text = ("(" + selectedCount + ")");
        }

        confirmView.setEnabled(selectedCount > 0);

        if (selectedCount == 0) text = "";
        confirmView.setText(StringUtils.getString(com.obsarex.imsdk.contact.R.string.complete) + text);
    }

    /**
     * 切换搜索结果的选中状态
     */
    private void toggleSearchItemSelection(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Flips the flag on the same SecondNode object that lives in subsetNodes or groupNodes,
        // without going through changeSelection. refreshList then redraws the tree so the change
        // shows there too.
        SecondNode node = searchResults.get(position);
        node.setSelected(!node.isSelected());
        personAdapter.notifyDataSetChanged();
        nodeAdapter.refreshList();
    }

    /**
     * 切换联系人选择状态
     */
    private void toggleContactSelection(SecondNode node) {
        // Rows that are not enabled ignore taps silently. Rows whose user is disabled show a toast
        // and stay unselected; every other row toggles through nodeAdapter.
        if (!node.isEnabled()) return;
        if (node.isStatusDisabled()) {
            ToastUtil.showText(getString(com.obsarex.imsdk.contact.R.string.member_user_disabled));
            return;
        }
        nodeAdapter.changeSelection(node, !node.isSelected(), true);
    }


    /**
     * 父节点全选或取消全选
     */
    private void toggleParentNodeSelection(FirstNode node) {
        // A section with no children is ignored.
        List<BaseNode> nodeList = node.getChildNode();
        if (nodeList == null || nodeList.isEmpty()) {
            return;
        }
        long start = System.currentTimeMillis();
        // A selected section is cleared in full and an unselected one is selected in full; the
        // elapsed milliseconds are logged either way.
        if (node.isSelected()) {
            nodeAdapter.selectGroup(node, false, -1);
            Logger.logMessage("onParentSelect 选择耗时: " + (System.currentTimeMillis() - start));
        } else {
            nodeAdapter.selectGroup(node, true, -1);
            Logger.logMessage("onParentSelect 选择耗时: " + (System.currentTimeMillis() - start));
        }

    }

    /**
     * 主动加载最近会话列表
     */
    private void loadRecentConversations() {
        // Requests at most 50 recent conversations. Both onStart and onResult post a call to
        // onLoadPartFinished to the main thread.
        OIM.getInstance().getConversationManager().getRecentConversations(false, 50, new ConversationGetListener() {

            @Override
            public void onStart() {
                runOnUiThread(this::onEmptyResult);
            }

            private void onEmptyResult() {
                onLoadPartFinished();
            }

            @Override
            public void onResult(int count, List<ConversationEntity> list) {
                // A single expanded "recent" section of type 0 is built only when conversations
                // come back; otherwise no recent section exists at all.
                if (list != null && !list.isEmpty()) {
                    FirstNode firstNode = new FirstNode();
                    firstNode.setShowChiled(true);
                    firstNode.setType(0);
                    firstNode.setExpanded(true);
                    List<BaseNode> childNode = new ArrayList<>();
                    List<ConversationInfoEx> listEx = OIMSdkConversationUtils.toConversationInfoList(list);
                    for (int i = 0; i < listEx.size(); i++) {
                        ConversationInfoEx infoEx = listEx.get(i);
                        // Single chats are kept only when a local contact exists and is not
                        // disabled, groups only when the local group list has them; any other
                        // dialog type is skipped.
                        switch (infoEx.getDialogType()) {
                            case 0:
                                infoEx.setContact(DbManager.getInstance().getContactManager().getContact(infoEx.getConversationInfo().getConversation().getConversationId()));
                                if (infoEx.getContact() == null || infoEx.getContact().isStatusDisabled()) {
                                    continue;
                                }
                                break;
                            case 1:
                                infoEx.setGroup(DbManager.getInstance().getGroupListManager().getGroup(infoEx.getConversationInfo().getConversation().getConversationId()));
                                if (infoEx.getGroup() == null) {
                                    continue;
                                }
                                break;
                            default:
                                continue;
                        }
                        // Each row is built inside its own try, so an exception drops that row
                        // only and the loop goes on.
                        try {

                            SecondNode node = new SecondNode("");
                            node.setEnabled(true);
                            node.setType(0);
                            node.setPeerUid(infoEx.getConversationInfo().getConversation().getConversationId());
                            node.setDialogTime(infoEx.getConversationInfo().getDialogTime());
                            node.setDialogType(infoEx.getDialogType());
                            node.setDnd(infoEx.getConversationInfo().getIsDnd());
                            // Single-chat rows copy their fields from the contact. Group rows put
                            // the group name into the remarks, userName and nickname fields as
                            // well as groupName, and use the group avatar as the avatar.
                            if (infoEx.getDialogType() == 0) {
                                node.setFriendUserUID(infoEx.getConversationInfo().getConversation().getConversationId());
                                node.setDisableStatus(infoEx.getContact().getDisableStatus());
                                node.setAvatar(infoEx.getContact().getAvatar());
                                node.setRemarks(infoEx.getContact().getRemarks());
                                node.setUserType(infoEx.getContact().getUserType());
                                node.setUserName(infoEx.getContact().getUserName());
                                node.setNickname(infoEx.getContact().getNickname());
                                node.setRoleName(infoEx.getContact().getRoleName());
                                node.setRoleNameEn(infoEx.getContact().getRoleNameEn());
                            } else if (1 == infoEx.getDialogType()) {
                                node.setGroupId(infoEx.getConversationInfo().getConversation().getConversationId());
                                node.setGroupName(infoEx.getGroup().getGroupName());
                                node.setGroupAvatar(infoEx.getGroup().getGroupAvatar());
                                node.setAvatar(infoEx.getGroup().getGroupAvatar());
                                node.setRemarks(infoEx.getGroup().getGroupName());
                                node.setUserName(infoEx.getGroup().getGroupName());
                                node.setNickname(infoEx.getGroup().getGroupName());
                            }
                            childNode.add(node);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    firstNode.setChildNode(childNode);
                    // The title count covers only the rows kept. For example, 50 conversations
                    // with 3 skipped give a count of 47.
                    firstNode.setTitle(getString(com.obsarex.imsdk.contact.R.string.contact_contacts_select_recent_conversation, childNode.size() + ""));
                    recentNodes.add(firstNode);
                }
                runOnUiThread(this::onLoadComplete);
            }

            private void onLoadComplete() {
                onLoadPartFinished();
            }

        });
    }

    /**
     * 加载分组列表，分组子集
     */
    private void loadSubsetNodes() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {

            @Override
            public void onSuccess(Void result) {
                onLoadPartFinished();
            }

            @Override
            public Void doInBackground() throws Throwable {
                // One type-1 section per subset, built from the contacts in that subset; the IO
                // task's onSuccess reports completion on the main thread.
                List<SubsetEntity> subsetList = DbManager.getInstance().getSubsetManager().getAllSubsets();
                for (SubsetEntity entity : subsetList) {
                    FirstNode titleNode = new FirstNode();
                    titleNode.setType(1);
                    List<BaseNode> childNode = buildSubsetChildren(entity);
                    // An empty subset name is replaced by the default subset name, and the count
                    // falls back to "0" when no children are built.
                    titleNode.setTitle(getString(com.obsarex.imsdk.contact.R.string.chat_contacts_select_subset, TextUtils.isEmpty(entity.getUgName()) ? StringUtils.getString(com.obsarex.imsdk.contact.R.string.contact_subset_default_name) : entity.getUgName(),
                            childNode != null && childNode.size() > 0 ? childNode.size() + "" : "0"));
                    titleNode.setChildNode(childNode);
                    subsetNodes.add(titleNode);
                }

                return null;
            }
        });

    }

    /**
     * 加载群聊列表
     */
    private void loadGroupNodes() {
        // The group section is added even when there are no groups, in which case its title count
        // is "0"; completion is posted to the main thread.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {

            @Override
            public void onSuccess(Void result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadPartFinished();
                    }
                });
            }

            @Override
            public Void doInBackground() throws Throwable {
                FirstNode node = new FirstNode();
                node.setType(2);
                List<BaseNode> nodeList = listGroupNodes();
                node.setTitle(getString(com.obsarex.imsdk.contact.R.string.chat_contacts_select_subset, getString(com.obsarex.imsdk.contact.R.string.chat_contacts_select_group),
                        nodeList != null && nodeList.size() > 0 ? nodeList.size() + "" : "0"));
                node.setChildNode(nodeList);
                groupNodes.add(node);
                return null;
            }
        });


    }

    /**
     * 联系人列表按照分组对好友进行分类，分类数据
     *
     * @param subsetEntity 分组
     */
    private List<BaseNode> buildSubsetChildren(SubsetEntity subsetEntity) {
        // Builds a subset's rows: contacts are sorted, disabled ones are skipped, and online
        // contacts are placed ahead of offline ones.
        List<BaseNode> offline = new ArrayList<>();
        List<BaseNode> online = new ArrayList<>();
        List<BaseNode> disabLed = new ArrayList<>();
        List<ContactEntity> contacts = DbManager.getInstance()
                .getContactManager()
                .getContactsByGroupId(subsetEntity.getUgUuid(), subsetEntity.isDefaultSubset());
        // The sorted list is stored back on the subset entity, and the loop below reads it from
        // there.
        Collections.sort(contacts, new SortComparator());
        subsetEntity.setContactList(contacts);

        // 分类逻辑
        for (ContactEntity contact : subsetEntity.getContactList()) {
            if (contact.isStatusDisabled()) {
                continue;
            } else if (OnlineStatusHelper.getInstance().isOnline(contact.getFriendUserUID())) {
                online.add(toContactNode(contact));
            } else {
                offline.add(toContactNode(contact));
            }
        }
        // Records the online count on the entity, then puts the online rows in front. For example,
        // sorted A (offline), B (online), C (offline) become B, A, C.
        subsetEntity.setOnlineCount(online.size());
        offline.addAll(0, online);
        offline.addAll(disabLed);
        return offline;

    }

    /**
     * 构建联系人节点
     */
    private SecondNode toContactNode(ContactEntity contact) {
        // Contact rows are type 1 with dialog type 0 and are always enabled. The disable status is
        // copied across, and taps check it in toggleContactSelection.
        SecondNode node = new SecondNode("");
        node.setFriendUserUID(contact.getFriendUserUID());
        node.setNickname(contact.getNickname());
        node.setRemarks(contact.getRemarks());
        node.setDescRemark(contact.getDescRemark());
        node.setUserName(contact.getUserName());
        node.setAvatar(contact.getAvatar());
        node.setMsgTop(contact.getMsgTop());
        node.setMsgNoPromt(contact.getMsgNoPromt());
        node.setPinyin(contact.getPinyin());
        node.setJianpin(contact.getJianpin());
        node.setWord(contact.getWord());
        node.setDisableStatus(contact.getDisableStatus());
        node.setUserType(contact.getUserType());
        node.setOnlineStatus(contact.getOnlineStatus());
        node.setUgUuid(contact.getUgUuid());
        node.setRoleName(contact.getRoleName());
        node.setRoleNameEn(contact.getRoleNameEn());
        node.setHeadWearUrl(contact.getHeadWearUrl());
        node.setDialogType(0);
        node.setType(1);
        node.setEnabled(true);
        return node;
    }

    /**
     * 加载群聊数据
     */
    private List<BaseNode> listGroupNodes() {
        // Group rows follow the order returned by getAllGroups, with no sorting here.
        List<BaseNode> nodeList = new ArrayList<>();
        List<GroupListEntity> allGroups = DbManager.getInstance()
                .getGroupListManager()
                .getAllGroups();
        for (GroupListEntity group : allGroups) {
            nodeList.add(toGroupNode(group));
        }
        return nodeList;
    }

    /**
     * 构建群聊节点
     */
    private SecondNode toGroupNode(GroupListEntity group) {
        // Group rows are type 2 with dialog type 1 and are always enabled.
        SecondNode node = new SecondNode("");
        node.setGroupId(group.getGroupId());
        node.setGroupName(group.getGroupName());
        node.setGroupAvatar(group.getGroupAvatar());
        node.setPinyin(group.getPinyin());
        node.setJianpin(group.getJianpin());
        node.setWord(group.getWord());
        node.setDialogType(1); // 群聊
        node.setType(2);
        node.setEnabled(true);
        return node;
    }

    /**
     * synchronized guards the counter. The display order is fixed as recent, then groups, then
     * subsets, whichever loader finished first.
     */
    public synchronized void onLoadPartFinished() {
        loadCounter++;
        if (loadCounter == 3) {
            hideDialog();
            displayNodes.addAll(recentNodes);
            displayNodes.addAll(groupNodes);
            displayNodes.addAll(subsetNodes);
            // The data is added, the disabled set is applied from selectedSet, and then the
            // first-level nodes are registered, in that order.
            nodeAdapter.addData(displayNodes);

            // 恢复选中状态
            nodeAdapter.setDisabledNodes(selectedSet);
            // 设置列表数据
            nodeAdapter.addFirstNodes(displayNodes);
        }
    }

    /**
     * 过滤联系人
     */
    private void filterContacts(String query) {
        // Rebuilds the search results from the subset and group sections only; the recent section
        // is not searched.
        searchResults.clear();

        // 过滤好友列表
        subsetNodes.forEach(node -> {
            filterChildrenByNames(query, node);
        });

        // 过滤群聊
        groupNodes.forEach(node -> {
            filterChildrenByGroupName(query, node);
        });

        personAdapter.notifyDataSetChanged();
    }

    /**
     * 过滤指定节点的子项
     *
     * @param query 搜索关键词
     * @param node  要过滤的节点
     */
    public void filterChildrenByNames(String query, FirstNode node) {
        // A case-sensitive substring match on userName, then nickname, then remarks. The else-if
        // chain adds a row at most once per section, so "an" matches "Dan" but not "DAN".
        for (BaseNode baseNode : node.getChildNode()) {
            SecondNode secondNode = (SecondNode) baseNode;
            if (secondNode.getUserName() != null && secondNode.getUserName().contains(query)) {
                searchResults.add(secondNode);
            } else if (secondNode.getNickname() != null && secondNode.getNickname().contains(query)) {
                searchResults.add(secondNode);
            } else if (secondNode.getRemarks() != null && secondNode.getRemarks().contains(query)) {
                searchResults.add(secondNode);
            }
        }
    }

    /**
     * 过滤指定节点的子项（群聊专用）
     *
     * @param query 搜索关键词
     * @param node  要过滤的节点
     */
    public void filterChildrenByGroupName(String query, FirstNode node) {
        // Groups are matched only on their group name, with a case-sensitive substring test.
        for (BaseNode baseNode : node.getChildNode()) {
            SecondNode secondNode = (SecondNode) baseNode;
            if (secondNode.getGroupName() != null && secondNode.getGroupName().contains(query)) {
                searchResults.add(secondNode);
            }
        }
    }

    /**
     * 确认后开始预校验
     */
    private void runForwardPreCheck() {
        // Like the other three run methods below, it shows the loading dialog and hands off to the
        // shared pre-check.
        showLoadingDialog("");
        preCheckSelectedNodes();
    }

    private void runRecommendPreCheck() {
        showLoadingDialog("");
        preCheckSelectedNodes();
    }


    private void runMergeForwardPreCheck() {
        showLoadingDialog("");
        preCheckSelectedNodes();
    }

    private void runQrSharePreCheck() {
        showLoadingDialog("");
        preCheckSelectedNodes();
    }


    /**
     * An empty selection just hides the dialog. Otherwise groups are screened locally first and
     * the rest are sent to the pre-check API with the forward type.
     */
    private void preCheckSelectedNodes() {
        if (selectedNodes == null || selectedNodes.isEmpty()) {
            hideDialog();
            return;
        }

        // 群聊：已存在的群校验角色和发送频率，不通过的移出选择并记录错误；不存在的先在本地落库
        Iterator<SecondNode> iterator = selectedNodes.iterator();
        while (iterator.hasNext()) {
            SecondNode node = iterator.next();
            // Only group targets are screened locally; single chats go straight to the server
            // check.
            if (node.getDialogType() == 1) {
                GroupEntity groupEntity = OIM.getInstance().getGroupInfoManager().getGroupInfo(node.getPeerUid());
                if (groupEntity != null) {
                    // Users with role 1 or 2 in a known group skip the frequency check.
                    if (getGroupRole(groupEntity) != 2 && getGroupRole(groupEntity) != 1) {
                        // When isSendTimeout returns false for this group, a local error entry is
                        // built and the target is removed from the selection.
                        if (!SpManager.getInstance().isSendTimeout(node.getPeerUid())) {
                            MessageForwardPreCheckApi.Response response = new MessageForwardPreCheckApi.Response();
                            MessageForwardPreCheckApi.Response.DialogInfoDTO dialogInfo = new MessageForwardPreCheckApi.Response.DialogInfoDTO();
                            dialogInfo.setAvatar(node.getAvatar());
                            dialogInfo.setPeerUid(node.getPeerUid());
                            dialogInfo.setDialogType(node.getDialogType());
                            String nickname = TextUtils.isEmpty(node.getGroupName()) ? node.getUserName() : node.getGroupName();
                            dialogInfo.setGroupName(nickname);
                            response.setDialogInfo(dialogInfo);

                            MessageForwardPreCheckApi.Response.ExceptionInfoDTO exceptionInfo = new MessageForwardPreCheckApi.Response.ExceptionInfoDTO();
                            // The fixed code -9999 and the frequency text give this entry the same
                            // shape as a server error, so one popup can show both kinds.
                            exceptionInfo.setCode(-9999);
                            exceptionInfo.setMessage(StringUtils.getString(R.string.chat_forward_error_sending_frequency_too_fast));
                            exceptionInfo.setDescription(StringUtils.getString(R.string.chat_forward_error_sending_frequency_too_fast));
                            response.setExceptionInfo(exceptionInfo);

                            errorResponses.add(response);
                            // Removing through the iterator changes selectedNodes during the loop
                            // without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                } else {
                    // A group unknown to the group info manager is saved locally, built from the
                    // node with status -1 and the current user's uid.
                    GroupEntity entity = new GroupEntity();
                    entity.setMyId(userUid);
                    entity.setGroupId(node.getPeerUid());
                    String name = TextUtils.isEmpty(node.getGroupName()) ? node.getUserName() : node.getGroupName();
                    entity.setGroupName(name);
                    entity.setGroupAvatar(node.getAvatar());
                    entity.setGroupStatus(-1);
                    OIM.getInstance().getGroupInfoManager().saveGroupInfo(entity);
                }
            }
        }

        // If screening removed every target, the local errors are shown without calling the
        // server.
        if (selectedNodes.isEmpty()) {
            hideDialog();
            showPreCheckErrorPopup(errorResponses);
            return;
        }

        // Individually forwarding 4 messages gives 4; merged or single forwards, recommendations
        // and QR shares give 1.
        int forwardType = (action == ACTION_FORWARD_MULTI_MESSAGE && !isMergeMsg) ? msgList.size() : 1;


        List<MessageForwardPreCheckApi.Body> requestList = selectedNodes.stream()
                .map(ContactsSelectActivity::buildPreCheckBody)
                .collect(Collectors.toList());

        // 调用预校验接口
        MessageForwardPreCheckApi api = new MessageForwardPreCheckApi();
        api.setUserUid(userUid);
        api.setForwardList(requestList);
        api.setForwardType(forwardType);

        HttpEngine.request(api, new SimpleHttpCallback<HttpData<List<MessageForwardPreCheckApi.Response>>>(new HttpListener<>()) {

            @Override
            public void onSucceed(HttpData<List<MessageForwardPreCheckApi.Response>> response) {
                List<MessageForwardPreCheckApi.Response> body = response.getData();
                // With no server errors, the action is dispatched only if the local screening also
                // found none.
                if (body == null || body.isEmpty()) {
                    // 即使没有需要添加的错误响应，也要检查之前是否已经有错误响应
                    if (errorResponses.isEmpty()) {
                        dispatchForwardAndFinish();
                    } else {
                        // 有之前的错误响应，显示错误弹窗
                        hideDialog();
                        showPreCheckErrorPopup(errorResponses);
                    }
                } else {
                    hideDialog();
                    // 将服务器返回的错误信息也添加到现有错误列表中
                    body.addAll(errorResponses);
                    showPreCheckErrorPopup(body);
                }
            }

            @Override
            public void onFail(Exception e) {
                // On failure the dialog is hidden and the selection is left unchanged, so the user
                // can confirm again.
                super.onFail(e);
                hideDialog();
            }
        });

    }

    /**
     * Multi-message forwarding either sends one merged message per target or forwards each message
     * as it is.
     */
    private void sendForwardByMode() {
        if (isMergeMsg) mergeForwardMessages();
        else forwardToSessions();
    }

    /**
     * 调用实际的SDK转发接口执行转发
     */
    private void forwardToSessions() {
        // All of msgList goes in one forwardMessages call, with one ForwardInfo per target
        // carrying its group flag.
        ArrayList<SendForwardTask.ForwardInfo> mlists = new ArrayList<>();
        for (SecondNode dialogInfo : selectedNodes) {
            mlists.add(new SendForwardTask.ForwardInfo(dialogInfo.getPeerUid(), dialogInfo.getDialogType() == 1));
        }
        OIM.getInstance().getMessageManager().forwardMessages(msgList, mlists, isGroupMsg, "", new SendForwardResultListener() {
            @Override
            public void onResult(boolean success, int errorCode, String errorMsg) {
                hideDialog();
                if (success) {
                    ToastUtil.showResource(R.string.chat_message_toast_forward_success);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A zero error code and unknown codes give the generic failure toast; the four
                    // known codes add errorMsg to their own text. The screen stays open either
                    // way.
                    if (errorCode == 0) {
                        ToastUtil.showResource(R.string.chat_message_toast_forward_fail);
                        return;
                    }

                    switch (errorCode) {
                        case 41002:
                            // The "" + errorMsg concatenation turns a null message into the text
                            // "null".
                            ToastUtil.showText(StringUtils.getString(R.string.business_code_41002_ext, "" + errorMsg));
                            break;
                        case 41003:
                            ToastUtil.showText(getString(R.string.business_code_41003_ext, "" + errorMsg));
                            break;
                        case 41045:
                            ToastUtil.showText(getString(R.string.business_code_41045_ext, "" + errorMsg));
                            break;
                        case 41046:
                            ToastUtil.showText(getString(R.string.business_code_41046_ext, "" + errorMsg));
                            break;
                        default:
                            ToastUtil.showResource(R.string.chat_message_toast_forward_fail);
                            break;
                    }

                }
            }
        });
    }

    /**
     * 合并转发，逐个会话发送合并消息
     */
    private void mergeForwardMessages() {
        // Sends on a cached thread. Success, failure and cancellation all show the success toast,
        // set RESULT_OK and close the screen.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public void onSuccess(Void result) {
                hideDialog();
                ToastUtil.showResource(R.string.chat_message_toast_forward_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(Throwable t) {
                hideDialog();
                ToastUtil.showResource(R.string.chat_message_toast_forward_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                hideDialog();
                ToastUtil.showResource(R.string.chat_message_toast_forward_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public Void doInBackground() throws Throwable {
                ArrayList<SendForwardTask.ForwardInfo> mlists = new ArrayList<>();
                for (SecondNode dialogInfo : selectedNodes) {
                    mlists.add(new SendForwardTask.ForwardInfo(dialogInfo.getPeerUid(), dialogInfo.getDialogType() == 1));
                }

                // The title depends on the source: the group title, the file-helper title with the
                // user's nickname, or the single-chat title with both nicknames; the peer's name
                // is empty when no local contact exists.
                String title = "";
                if (isGroupMsg) {
                    title = StringUtils.getString(R.string.chat_contacts_select_merge_forward_title_group);
                } else {
                    if (isFileHelper) {
                        String nickname = SpManager.getInstance().getLoginInfo().getNickname();
                        title = StringUtils.getString(R.string.chat_contacts_select_merge_forward_title_file_helper, nickname);
                    } else {
                        String nickname = SpManager.getInstance().getLoginInfo().getNickname();
                        ContactEntity contactEntity = DbManager.getInstance().getContactManager().getContact(chatId);
                        String withUserNickname = "";
                        if (contactEntity != null) {
                            withUserNickname = contactEntity.getNickname();
                        }
                        title = StringUtils.getString(R.string.chat_contacts_select_merge_forward_title_single, nickname, withUserNickname);
                    }
                }

                // The local chatId here is the target's peer uid and hides the field of the same
                // name.
                for (SendForwardTask.ForwardInfo forwardInfo : mlists) {
                    String chatId = forwardInfo.getPeerUid();
                    boolean isGroup = forwardInfo.isGroup();
                    // A failure for one target is printed and skipped, so the remaining targets
                    // are still sent.
                    try {
                        MergeForwardMessage compositeMsg = MergeForwardMessage.obtain(
                                isGroupMsg ? 1 : 0,
                                title,
                                msgList
                        );
                        MsgBean msgBean = MsgBean.obtainForwardMessage(chatId, isGroup ? 1 : 0, compositeMsg);
                        OIM.getInstance().getMessageManager().prepareAndSendMessage(msgBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                return null;
            }
        });
    }

    /**
     * 推荐好友
     */
    private void recommendFriends() {

        // One receiver entry per target, flagged as a group when the dialog type is 1.
        ArrayList<RecommendFriendApi.Request> list = new ArrayList<>();
        for (SecondNode selectedNode : selectedNodes) {
            list.add(new RecommendFriendApi.Request(selectedNode.getPeerUid(), selectedNode.getDialogType() == 1));
        }
        // The sender uid comes from the SDK config, not from the userUid field read in initView.
        HttpEngine.request(this, new RecommendFriendApi()
                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                .setFriendUserId(recommendId)
                .setReceiveUsers(list), new SimpleHttpCallback<HttpData<RecommendFriendApi.Response>>(new HttpListener<>()) {

            @Override
            public void onSucceed(HttpData<RecommendFriendApi.Response> response) {
                hideDialog();
                ToastUtil.showResource(R.string.chat_message_toast_recommend_friend_success);
                finish();
            }

            @Override
            public void onFail(Exception e) {
                // On failure the toast is shown and the screen stays open with the selection kept.
                hideDialog();
                ToastUtil.showResource(R.string.chat_message_toast_recommend_friend_error);
            }
        });
    }

    /**
     * Runs only after a clean pre-check. Each target gets a timestamp before the action runs.
     */
    private void dispatchForwardAndFinish() {
        // 缓存会话 + 更新局部send  + 执行转发
        if (selectedNodes != null && !selectedNodes.isEmpty()) {
            for (SecondNode node : selectedNodes) {
                // One unique timestamp per target is stored both as the group timestamp and as the
                // local send time under the target's peer uid.
                long time = TimeUtils.nextUniqueTimestamp();
                OIM.getInstance().getGroupInfoManager().setGroupTimestamp(node.getPeerUid(), time);
                SpManager.getInstance().putLocalSendTime(node.getPeerUid(), time);
            }
            // Unknown action values fall through to the QR upload, matching the popup choice in
            // onHeaderRightClick.
            if (action == ACTION_FORWARD_SINGLE_MESSAGE) forwardSingleMessage();
            else if (action == ACTION_FORWARD_MULTI_MESSAGE) sendForwardByMode();
            else if (action == ACTION_RECOMMEND_FRIEND) recommendFriends();
            else uploadQrCode();
        }
    }

    /**
     * 调用实际的SDK转发接口执行转发
     */
    private void forwardSingleMessage() {
        // The single message is wrapped in a one-element list so it uses the same forwardMessages
        // call and error-code handling as multi-forwarding.
        ArrayList<SendForwardTask.ForwardInfo> mlists = new ArrayList<>();
        for (SecondNode dialogInfo : selectedNodes) {
            mlists.add(new SendForwardTask.ForwardInfo(dialogInfo.getPeerUid(), dialogInfo.getDialogType() == 1));
        }
        ArrayList<MsgBean> forwardMsgList = new ArrayList<>();
        forwardMsgList.add(forwardMsg);
        OIM.getInstance().getMessageManager().forwardMessages(forwardMsgList, mlists, isGroupMsg, "", new SendForwardResultListener() {
            @Override
            public void onResult(boolean success, int errorCode, String errorMsg) {
                hideDialog();
                if (success) {
                    ToastUtil.showResource(R.string.chat_message_toast_forward_success);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    if (errorCode == 0) {
                        ToastUtil.showResource(R.string.chat_message_toast_forward_fail);
                        return;
                    }

                    switch (errorCode) {
                        case 41002:
                            ToastUtil.showText(StringUtils.getString(R.string.business_code_41002_ext, "" + errorMsg));
                            break;
                        case 41003:
                            ToastUtil.showText(getString(R.string.business_code_41003_ext, "" + errorMsg));
                            break;
                        case 41045:
                            ToastUtil.showText(getString(R.string.business_code_41045_ext, "" + errorMsg));
                            break;
                        case 41046:
                            ToastUtil.showText(getString(R.string.business_code_41046_ext, "" + errorMsg));
                            break;
                        default:
                            ToastUtil.showResource(R.string.chat_message_toast_forward_fail);
                            break;
                    }
                }
            }
        });
    }

    /**
     * qrPath is passed as the path and again as the last argument; uploadListener recognises the
     * result by comparing localPath with qrPath.
     */
    private void uploadQrCode() {
        UploadManager.getInstance().upload(qrPath, 4, qrPath);
    }

    /**
     * Removes the upload and translate listeners and cancels this activity's pending HTTP
     * requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UploadManager.getInstance().removeUploadListener(uploadListener);
        // Cancels the pending requests this activity owns when the screen closes.
        TcpHttpClient.cancelByOwner(this);
        MessageTranslateManage.getInstance().removeListener(translateListener);
    }

    /**
     * Only registered in QR share mode. On a matching upload it sends the image to every selected
     * target and closes the screen.
     */
    private final UploadListener uploadListener = new SimpleUploadListener() {
        @Override
        public void onSuccess(String localPath, UploadResult uploadResult) {

            // A null upload result shows a generic failure toast and keeps the screen open.
            if (uploadResult == null) {
                hideDialog();
                ToastUtil.showResource(R.string.common_operate_fail);
                return;
            }

            if (qrPath.equals(localPath)) {
                for (SecondNode selectedNode : selectedNodes) {
                    String peerUid = selectedNode.getPeerUid();
                    // Any dialog type other than 1 is sent as a single chat.
                    int dialogType = selectedNode.getDialogType() == 1 ? 1 : 0;
                    ImageMsgContent imageMsgContent = ImageMsgContent.obtain(qrPath, null);
                    // The uploaded URL is set as both network paths of the image content.
                    imageMsgContent.setNetPath(uploadResult.getUrl(), uploadResult.getUrl());
                    MsgBean msgBean = MsgBean.obtainImageMsg(peerUid, dialogType, imageMsgContent);
                    OIM.getInstance().getMessageManager().prepareAndSendMessage(msgBean);
                }
            }
            // The screen is closed even when localPath did not match qrPath.
            hideDialog();
            finish();
        }

        @Override
        public void onFail(String localPath, Exception exception) {
            // A failed upload only hides the dialog, so the user can confirm again.
            hideDialog();
        }
    };

    /**
     * Maps a selected node to a pre-check request body, using the node's nickname-or-remark as the
     * nickname.
     */
    private static MessageForwardPreCheckApi.Body buildPreCheckBody(SecondNode node) {
        MessageForwardPreCheckApi.Body body = new MessageForwardPreCheckApi.Body();
        body.setPeerUid(node.getPeerUid());
        body.setDialogType(node.getDialogType());
        body.setNickname(node.getNickNameOrRemark());
        body.setAvatar(node.getAvatar());
        return body;
    }
}
