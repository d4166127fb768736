/*
 * Runs the one-to-one chat screen on top of BaseChatActivity. The header is filled from the cached
 * contact; name, avatar, disabled flag and scheduled-message time are then refreshed from the
 * server, and the result is stored back into the contact database. OnlineStatusHelper keeps the
 * online dot current, and the pinned-message strip is loaded through MsgTopListCallback and
 * reloaded when the message manager reports a pin change. Two result launchers bring back changes
 * made on the contact detail page and the chat settings page. The disabled flag is shared state:
 * it blocks calls, gates status updates and is pushed into chatAdapter whenever it changes.
 */
package com.obsarex.im.chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.ability.CallAbilityManager;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.SendApplyApi;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.OnlineStatusHelper;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.SingleMsgTopApi;
import com.obsarex.im.chat.api.SingleMsgTopListSuspensionApi;
import com.obsarex.im.chat.pop.FriendApplyConfirmPopup;
import com.obsarex.im.chat.pop.MessageAtPickerPopup;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgCardContent;
import com.obsarex.im.chat.utils.UserInfoUtil;
import com.obsarex.im.chat.viewholder.BaseMessageHolder;
import com.obsarex.imsdk.contact.api.FriendDetailApi;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.OnlineStatusCallback;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

/*
 * 单聊
 */
public class SingleChatActivity extends BaseChatActivity {

    //是否禁用
    public boolean disabled;
    /**
     * Session status of the peer from the contact record; stays 0 when neither a cached nor a
     * remote contact is found.
     */
    public int userSessionStatus = 0;

    // The chat screen whose listener is currently set as the single top-change listener.
    private static SingleChatActivity topListenerOwner;

    @Override
    public void initView() {
        // Set before super.initView() so the shared setup runs in one-to-one mode.
        isGroup = false;
        super.initView();
        mBinding.tvNickname.setText(chatName);
        if (!SpManager.getInstance().isScheduleEnabled()) {
            mBinding.ivChatSchedule.setVisibility(View.GONE);//隐藏定时配置
        } else {
            mBinding.ivChatSchedule.setVisibility(View.VISIBLE);//显示定时配置
        }
        mBinding.tvIp.setVisibility(View.VISIBLE);
        mBinding.tvIp.setText("");
        // Only the starting state of the dot; later changes arrive through onlineStatusCallback,
        // registered in onEvent.
        boolean isOnline = OnlineStatusHelper.getInstance().isOnline(chatId);
        mBinding.ivOnline.setVisibility(isOnline ? View.VISIBLE : View.GONE);

        //监听定时设置
        LiveDataBus.getInstance().with("updateChatUpFile").observe(this, this::updateChatSchedule);
    }

    @Override
    public void onEvent() {
        super.onEvent();
        click(mBinding.ivBaseChatMsgTop, v -> openMsgTopPage(v));
        chatAdapter.setSendFriendApplyCallback(new BaseMessageHolder.OnSendFriendApplyCallback() {
            @Override
            public void onApply() {
                showFriendApplyPopup();//发送好友申请确认弹窗
            }
        });
        // Runs before the status callback is registered, so disabled already holds the cached
        // value when the first status change is checked.
        loadFriendDetail();
        // Paired with removeCallback in onDestroy.
        OnlineStatusHelper.getInstance().addCallback(onlineStatusCallback);
        // Only one top-change listener is held at a time, so onDestroy clears it with null only
        // while this screen is the one that set it.
        topListenerOwner = this;
        // Replaces any listener set by another chat screen; pushed ids are filtered by
        // refreshMsgTopIfMatch before anything reloads.
        OIM.getInstance().getMessageManager().setSingleTopMessageUpdateListener(userId -> {
            refreshMsgTopIfMatch(userId);
        });
        loadMsgTopList();
    }

    public final void showAtPickerPopup() {
        // Gets exactly two entries, the signed-in user first and the peer second.
        List<MessageAtPickerPopup.AtPickerVO> atList = new CopyOnWriteArrayList<>();
        // add me
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        atList.add(new MessageAtPickerPopup.AtPickerVO(
                JIMSdk.getInstance().getConfig().getUserUid(),
                JIMSdk.getInstance().getConfig().getAvatar(),
                JIMSdk.getInstance().getConfig().getNickname(),
                loginModel.getRoleName(),
                loginModel.getRoleNameEn(),
                loginModel.getHeadWearUrl()
        ));
        // add other
        ContactEntity other = DbManager.getInstance().getContactManager().getContact(chatId);
        // A peer missing from the contact database still appears, with empty role and head-wear
        // values.
        String roleName = other == null ? "" : other.getRoleName();
        String roleNameEn = other == null ? "" : other.getRoleNameEn();
        String headWearUrl = other == null ? "" : other.getHeadWearUrl();
        atList.add(new MessageAtPickerPopup.AtPickerVO(chatId, chatAvatar, chatName, roleName, roleNameEn, headWearUrl));

        KeyboardUtils.hideSoftInput(getWindow());
        new XPopup.Builder(this).autoFocusEditText(false).hasNavigationBar(true).asCustom(new MessageAtPickerPopup(this, atList, "", getNavigationBarHeightApi15(), new MessageAtPickerPopup.OnPickerListener() {
            @Override
            public void onPick(MessageAtPickerPopup.AtPickerVO vo) {
                onAtPicked(vo);
            }
        })).show();
    }

    @Override
    public void showAtPicker() {
        showAtPickerPopup();
    }

    /**
     * 点击头像
     */
    @Override
    public void onAvatarClick(MessageModel messageModel) {
        //打开个人信息页面
        String uid = messageModel.isMeSend() ? UserInfoUtil.getUserUid() : messageModel.getSenderId();
        //联系人详情
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
        // Tapping your own avatar opens your own details; any other avatar opens the sender's. The
        // result comes back through contactDetailLauncher.
        intent.putExtra("userId", uid);
        contactDetailLauncher.launch(intent);
    }

    /**
     * Kept as a field so onDestroy can remove the same instance that onEvent added.
     */
    public final OnlineStatusCallback onlineStatusCallback = new OnlineStatusCallback() {
        @Override
        public void onStatusChanged(boolean isOnline, String userId) {
            // Updates for other users are ignored, and so is every update while the peer is
            // disabled, so a disabled peer's dot keeps its last state.
            if (chatId.equals(userId) && !disabled) {
                mBinding.ivOnline.setVisibility(isOnline ? View.VISIBLE : View.GONE);
                ContactEntity contactEntity = DbManager.getInstance().getContactManager().getContact(chatId);
                refreshContactUi(contactEntity);
            }
        }
    };

    @SuppressLint("SetTextI18n")
    public final synchronized void hideIpOnUiThread(ContactEntity contactEntity) {
        // Posted to the UI thread so the method can be called from any thread.
        this.runOnUiThread(() -> {
            hideIpText();
        });
    }

    public final void hideIpText() {
        mBinding.tvIp.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops status updates from reaching this screen once it is destroyed.
        OnlineStatusHelper.getInstance().removeCallback(onlineStatusCallback);
        // If a newer chat screen has since set its own listener, topListenerOwner points to that
        // screen, and its listener is left in place.
        if (topListenerOwner == this) {
            topListenerOwner = null;
            OIM.getInstance().getMessageManager().setSingleTopMessageUpdateListener(null);
        }
    }

    /**
     * 打开消息置顶页
     */
    private void openMsgTopPage(View v) {
        // Without a chat id there is nothing to look up pins for, so the tap is ignored.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        ChatMsgTopActivity.launch(this, chatId, isGroup, 2);
    }

    @Override
    public int getMemberRole() {
        // Returns 0 for every peer in a one-to-one chat.
        return 0;
    }

    @Override
    public boolean canSend() {
        // This check never blocks sending here; a disabled peer is handled through chatAdapter
        // instead.
        return true;
    }

    /**
     * 回复消息
     *
     * @param reply 被回复的消息
     */
    @Override
    public void onCustomMessageClick(MessageModel reply) {

    }

    /**
     * 外部消息处理
     */
    @Override
    public boolean handleSpecialMessage(MessageModel msg) {
        // Returning false leaves every message to the default handling.
        return false;
    }

    /**
     * 打开名片上联系人的详情
     */
    @Override
    public void onCardMessageClick(MessageModel messageModel) {
        //联系人详情
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
        // The body is cast to MsgCardContent, and the card's user id, not the sender's, opens the
        // details.
        intent.putExtra("userId", ((MsgCardContent) messageModel.getMessageTypeBaseModel()).getUserId());
        contactDetailLauncher.launch(intent);
    }

    /**
     * 对指定消息执行 点击 操作
     */
    @Override
    public void onAvatarLongClick(View view, MessageModel messageModel) {
    }

    @Override
    public void scrollToJumpMessage(boolean isScrollEnd) {
        // Jumps only when the screen was opened through startChatAtPosition and the caller passes
        // isScrollEnd as true; any other call does nothing.
        if (isComeInWithPosition) {
            if (isScrollEnd) {
                scrollToMessage(jumpMessage);
            }
        }
    }

    //更新定时配置
    private void updateChatSchedule(Object obj) {
        // Applies the same visibility rule as initView whenever updateChatUpFile is posted; the
        // posted value is not read.
        if (!SpManager.getInstance().isScheduleEnabled()) {
            mBinding.ivChatSchedule.setVisibility(View.GONE);//隐藏定时配置
        } else {
            mBinding.ivChatSchedule.setVisibility(View.VISIBLE);//显示定时配置
        }
    }

    /**
     * 键盘状态改变
     */
    public void onKeyboardStateChange(boolean show) {
        // The top bar is redrawn for both showing and hiding.
        refreshTopBar();
    }

    /**
     * 发起音视频通话
     */
    @Override
    public void startCall(boolean isVideoCall) {
        // A disabled peer gets a toast instead of a call.
        if (disabled) {
            ToastUtil.showText(StringUtils.getString(R.string.member_user_disabled));
            return;
        }
        CallAbilityManager.getInstance().startCall(chatId, chatName, chatAvatar, isVideoCall);
    }

    /**
     * 打开发送好友申请的居中弹窗
     */
    public final void showFriendApplyPopup() {
        //普通弹窗
        new XPopup.Builder(this).
                hasNavigationBar(false).
                asCustom(new FriendApplyConfirmPopup(this)
                        .setOnConfirmListener(this::sendFriendApply)).
                show();
    }

    /**
     * 发送好友申请
     */
    public final void sendFriendApply() {
        SendApplyApi sendApplyApi = new SendApplyApi();
        sendApplyApi.setUserUid(UserInfoUtil.getUserUid());
        sendApplyApi.setFriendUserUid(chatId);
        HttpEngine.request(this, sendApplyApi, new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Boolean> result) {
                // Only an explicit true counts as sent; null or false data show the generic
                // failure toast.
                if (result.getData() != null && result.getData()) {
                    ToastUtil.showResource(R.string.contact_apply_sent);
                } else {
                    ToastUtil.showText(getString(R.string.common_operate_fail));
                }
            }
        });
    }

    //刷新消息置顶信息
    public final void refreshMsgTopIfMatch(String userId) {
        // Matches when userId contains chatId anywhere, so an id such as "a_b" also matches chat
        // "b". A match reloads the whole list.
        if (userId.contains(chatId)) {
            loadMsgTopList();
        }
    }

    /**
     * 获取好友详情信息
     */
    public final void loadFriendDetail() {
        // The cached contact fills the header at once; the request below overwrites it when the
        // server answers.
        ContactEntity cachedContact = DbManager.getInstance().getContactManager().getContact(chatId);
        if (null != cachedContact) {
            chatName = cachedContact.getNickNameOrUserName();
            chatAdapter.setGroupName(chatName);
            mBinding.tvNickname.setText(chatName);
        }
        // With no cached contact, disabled is false and session status is 0 until the server
        // replies.
        disabled = cachedContact != null && cachedContact.isStatusDisabled();
        userSessionStatus = cachedContact != null ? cachedContact.getUserSessionStatus() : 0;
        hideIpOnUiThread(cachedContact);
        chatAdapter.setDisabled(disabled);

        //远程获取好友详情
        FriendDetailApi friendDetailApi = new FriendDetailApi();
        friendDetailApi.setFriendId(chatId);
        friendDetailApi.setUserId(userUid);
        HttpEngine.request(this, friendDetailApi, new SimpleHttpCallback<HttpData<ContactEntity>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<ContactEntity> result) {
                ContactEntity contactEntity = result.getData();
                if (contactEntity != null) {
                    //聊天用户头像
                    chatAvatar = contactEntity.getAvatar();
                    chatAdapter.setChatAvatar(chatAvatar);
                    //通讯录备注或昵称
                    chatName = contactEntity.getNickNameOrRemark();
                    chatAdapter.setGroupName(chatName);
                    //联系人
                    mBinding.tvNickname.setText(chatName);
                    disabled = contactEntity.isStatusDisabled();
                    userSessionStatus = contactEntity.getUserSessionStatus();
                    //对方是否禁用
                    chatAdapter.setDisabled(disabled);
                    //对方的定时时间
                    long canMsgTime = result.getData().getCanMsgTime();
                    // A zero from the server is ignored. A new non-zero value clears pending
                    // scheduled messages and is stored: stored 0 with server 600 clears and saves
                    // 600, and a later reply of 600 does nothing.
                    if (canMsgTime != 0 && SpManager.getInstance().getCanMsgTime(chatId) != canMsgTime) {
                        //定时时间有变化时清除当前的定时任务
                        deleteScheduledMessages(canMsgTime, 0);
                        SpManager.getInstance().setCanMsgTime(chatId, canMsgTime);//缓存最新的定时时间，和用户id
                    }
                    // User type is reset to 0, and the file-helper contact gets its localized
                    // name, before the record is written back.
                    contactEntity.setUserType(0);
                    if (contactEntity.isUserFileHelper()) {
                        contactEntity.setNickname(StringUtils.getString(R.string.contact_file_helper));
                    }
                    //更新联系人
                    DbManager.getInstance().getContactManager().insertContact(contactEntity);
                    // Passed the contact read before the request; the call only hides the IP text.
                    refreshContactUi(cachedContact);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    //刷新聊天页相关界面
    private void refreshContactUi(ContactEntity contactEntity) {
        hideIpOnUiThread(contactEntity);
    }

    /**
     * 打开单聊管理页
     */
    @Override
    public void openChatSetting() {
        // The result comes back through clearHistoryLauncher; disabled is passed so the settings
        // page opens with the current state.
        clearHistoryLauncher.launch(SingleChatManageActivity.createIntent(this, chatId,
                chatName, chatAvatar, disabled));
    }

    private void onCameraResult(ActivityResult result) {
        // Only an OK result with isClearHistory true empties the loaded messages and reloads
        // history.
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                //是否是清除聊天记录
                boolean isClearHistory = intent.getBooleanExtra("isClearHistory", false);
                if (isClearHistory) {
                    chatAdapter.getData().clear();
                    loadHistoryMessages(true, null);
                }
            }
        }
    }

    //打开单聊页
    public static void startChatActivity(Context context, String chatId, String chatName, String chatAvatar) {
        // An empty chat id makes this a no-op, so no chat screen opens without a peer.
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        context.startActivity(intent);
    }

    //打开单聊页至指定消息位置
    public static void startChatAtPosition(Context context, String chatId, String chatName, String chatAvatar,
                                           MessageModel messageModel) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        intent.putExtra("isComeInWithPosition", true);//是否打开到指定位置
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   // the chat open below (singleTop) takes it: onNewIntent jumps
        Bundle bundle = new Bundle();
        // The message must be Serializable; the base activity reads it back as jumpMessage
        // when isComeInWithPosition is true.
        bundle.putSerializable("jumpMessageModel", messageModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Receives the result of the settings page opened by openChatSetting.
     */
    public ActivityResultLauncher<Intent> clearHistoryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);

    public ActivityResultLauncher contactDetailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                if (intent != null) {
                    String userId = intent.getStringExtra("userId");
                    // Results for any user other than the current peer are dropped.
                    if (TextUtils.isEmpty(userId) || !chatId.equals(userId)) {
                        //不是当前会话用户
                        return;
                    }
                    //聊天用户头像
                    String avatar = intent.getStringExtra("avatar");
                    // If an extra is absent, the avatar or name is null and is applied as it is;
                    // isDisabled falls back to false.
                    chatAvatar = avatar;
                    chatAdapter.setChatAvatar(avatar);
                    //通讯录备注或昵称
                    String nickOrRemark = intent.getStringExtra("nickOrRemark");
                    chatName = nickOrRemark;
                    chatAdapter.setGroupName(nickOrRemark);
                    //联系人
                    mBinding.tvNickname.setText(nickOrRemark);
                    //对方是否禁用，默认不禁用
                    boolean isDisabled = intent.getBooleanExtra("isDisabled", false);
                    disabled = isDisabled;
                    chatAdapter.setDisabled(disabled);
                    // A full redraw so avatar, name and disabled changes reach messages already
                    // shown.
                    chatAdapter.notifyDataSetChanged();
                }
            }
        }
    });

    public void onStart(Call call) {

    }
    //----------消息置顶逻辑---------

    /**
     * 获取消息置顶
     */
    private void loadMsgTopList() {
        SingleMsgTopListSuspensionApi api = new SingleMsgTopListSuspensionApi();
        api.setUserUid(userUid);
        api.setFriendUid(chatId);
        api.setType(0);
        // MsgTopListCallback handles the reply, replacing the strip's contents and rebuilding its
        // indicator.
        HttpEngine.request(api, new MsgTopListCallback(this, new HttpListener<>()));
    }

    /**
     * 申请置顶
     */
    @Override
    public void setMessageTop(String msgId, int action) {
        // The loading dialog is closed on both success and failure.
        showLoadingDialog("");
        SingleMsgTopApi api = new SingleMsgTopApi();
        api.setUserUid(userUid);
        api.setFriendUid(chatId);
        api.setSmsgId(msgId);
        api.setMsgStatus(action);
        HttpEngine.request(api, new SimpleHttpCallback<HttpData<Object>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Object> objectHttpData) {
                hideDialog();
                // Reloads the whole pinned list from the server after each change instead of
                // editing the strip locally.
                refreshMsgTop(SingleChatActivity.this);
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                HttpExceptionHandler.showError(e);
            }
        });
    }

    private static void refreshMsgTop(SingleChatActivity activity) {
        activity.loadMsgTopList();
    }

}
