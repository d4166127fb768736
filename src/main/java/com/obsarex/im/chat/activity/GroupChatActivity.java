/*
 * Runs the group variant of the chat screen on top of BaseChatActivity: it loads the group entity,
 * then fits the title, notice banner, pinned-message bar, send restrictions and the live
 * group-call panel to that entity and to the user's role in it. fetchGroupInfo is the hub:
 * onEvent, onChatReady and many system messages call it, and its success path refreshes the
 * notice, pinned list, forbid state and call state. Incoming messages pass through
 * handleSpecialMessage, which routes call events to the call-panel methods and group system events
 * to refreshes, exits or flag updates. groupEntity is shared state that stays null until the first
 * fetch returns, so most methods check it first and treat the role as 0 without it. Listeners set
 * on the OIM message manager in onEvent are cleared in onDestroy, together with the forbid
 * countdown timer.
 */
package com.obsarex.im.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.ability.CallAbilityManager;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.ShowDialog;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ChatLinkRvAdapter;
import com.obsarex.im.chat.adapter.GroupChatCallPanelAdapter;
import com.obsarex.im.chat.adapter.MsgTopIndicatorAdapter;
import com.obsarex.im.chat.api.GroupDeleteGroupMemberHistoryApi;
import com.obsarex.im.chat.api.GroupMsgTopApi;
import com.obsarex.im.chat.api.GroupMsgTopListApi;
import com.obsarex.im.chat.api.GroupMsgTopListSuspensionApi;
import com.obsarex.im.chat.api.GroupNoticeCheckApi;
import com.obsarex.im.chat.api.GroupNoticeReadApi;
import com.obsarex.im.chat.bean.GroupRemoveUserBean;
import com.obsarex.im.chat.pop.GroupAvatarMenuPopupView;
import com.obsarex.im.chat.pop.MessageAtPickerPopup;
import com.obsarex.im.chat.utils.ChatBusinessTaskUtils;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.TimeFormatUtil;
import com.obsarex.im.chat.utils.TranslateLanguageHelper;
import com.obsarex.im.chat.utils.UserInfoUtil;
import com.obsarex.imsdk.contact.api.GroupSaveMemberForbidApi;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupGetChatCallListener;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupGetForbidListener;
import com.obsarex.jimsdk.jetim.callback.simple.SimpleGroupGetInfoListener;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgBizCallContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgCardContent;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgGroupNoticeContent;
import com.obsarex.jimsdk.jetim.model.content.custom.MsgSystemContent;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.owen.im.OIM;
import com.owen.im.callback.interfaces.GetChatHistoryCallback;
import com.owen.im.callback.interfaces.GroupGetMemberListener;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.mode.FindMessageBean;
import com.owen.im.internal.model.message.call.CallMemberDTO;
import com.owen.im.internal.tool.TimeUtils;


import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天（群聊）
 */
@SuppressLint("SetTextI18n")
public class GroupChatActivity extends BaseChatActivity {
    /**
     * Latest group snapshot from fetchGroupInfo; null until the first fetch returns, and
     * getMemberRole falls back to 0 while it is null.
     */
    public GroupEntity groupEntity;
    /**
     * Repeating countdown for a timed personal forbid; only startForbidCountdown creates it and
     * cancelGroupTimer cancels it and sets it to null.
     */
    public Timer groupTimer;
    /**
     * Created on the first @ picker request and then reused; later requests only replace its
     * items.
     */
    public MessageAtPickerPopup atPickerPopup;
    public BasePopupView memberMenuPopup;
    /**
     * Holds the members of the live call shown in the call panel; an empty list hides the panel
     * and leads updateCallHeader to clear the call state.
     */
    public GroupChatCallPanelAdapter callPanelAdapter;


    /**
     * Whether this user may start or see group calls; updateNetCall recomputes it from the boot
     * config, the group's call flag and the role.
     */
    public boolean callEnabled = true;
    /**
     * Starts true and stays true unless initView reads the video source config as the string "0";
     * while true, call messages clear callContent instead of showing a bar.
     */
    public boolean callDisabledBySource = true;
    /**
     * Call currently advertised in the panel; non-null means a call is running that this user is
     * not in, and startCall refuses to start another.
     */
    public MsgBizCallContent callContent;


    /**
     * Opens the group chat with its id, name and avatar as extras; an empty chat id opens nothing.
     */
    public static void launch(Context context, String chatId, String chatName, String chatAvatar) {
        if (TextUtils.isEmpty(chatId)) return;
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        context.startActivity(intent);
    }

    /**
     * Like launch, but also sets isComeInWithPosition and puts the message to jump to into the
     * extras as a Serializable under jumpMessageModel.
     */
    public static void launchWithPosition(Context context, String chatId, String chatName, String chatAvatar, MessageModel messageModel) {
        if (TextUtils.isEmpty(chatId)) return;
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("chatAvatar", chatAvatar);
        intent.putExtra("isComeInWithPosition", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   // the chat open below (singleTop) takes it: onNewIntent jumps
        Bundle bundle = new Bundle();
        bundle.putSerializable("jumpMessageModel", messageModel);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Set before super.initView so the base setup already runs in group mode.
        isGroup = true;
        super.initView();
        mBinding.tvNickname.setText(chatName + "");
        // No IP line in a group header, and the schedule icon stays hidden until fetchGroupInfo
        // knows the role.
        mBinding.tvIp.setVisibility(View.GONE);
        initCallPanel();
        mBinding.ivChatSchedule.setVisibility(View.GONE);
        // Any missing piece of the boot config throws here and is swallowed, which leaves
        // callDisabledBySource at its default of true.
        try {
            callDisabledBySource = SpManager.getInstance().getBootInfo().getConfigInfo().getVideo_source_config().equals("0");
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onEvent() {
        super.onEvent();
        click(mBinding.btGroupNoticeClose, this::onNoticeReadClick);
        click(mBinding.areaGroupNotice, this::onGroupNoticeClick);
        click(mBinding.ivBaseChatMsgTop, this::onMsgTopClick);
        // Fetches the group with both the forbid check and the call lookup enabled; the three
        // listeners below route manager events back to this screen until onDestroy clears them.
        fetchGroupInfo(true, true);
        OIM.getInstance().getMessageManager().setRefreshLocalMsgListener(this::loadHistory);
        OIM.getInstance().getMessageManager().setDeleteGroupMemberMessageListener(this::removeMessagesFromSenders);
        OIM.getInstance().getMessageManager().setGroupTopMessageUpdateListener(this::onMsgTopUpdated);
    }

    @Override
    public void onChatReady() {
        // Called once the chat is ready, and also for display type 2091, to refetch everything as
        // on first open.
        fetchGroupInfo(true, true);
    }

    @Override
    public void scrollToJumpMessage(boolean isUnComeInWithPosition) {
        // Jumps only when connected and the caller's flag allows it; jumpMessage comes from the
        // base class.
        if (isConnected && isUnComeInWithPosition) {
            scrollToMessage(jumpMessage);
        }
    }

    @Override
    public boolean hasManagePermission() {
        // Roles 1 and 2 are the managing roles; every other role check in this class uses the same
        // pair.
        return getMemberRole() == 1 || getMemberRole() == 2 ;
    }

    @Override
    public void showAtPicker() {
        if (groupEntity == null) {
            return;
        }
        // In a private-chat group, role 0 members get no picker at all.
        if (groupEntity.isPrivateChat() && getMemberRole() == 0) {
            return;
        }
        // Members are fetched fresh on each request and stored on the entity before the picker is
        // built, so it never uses a stale list.
        OIM.getInstance().getGroupMemberManager().fetchMembers(chatId, new GroupGetMemberListener() {
            @Override
            public void onSuccess(List<GroupMember> list) {
                groupEntity.setGroupMemberList(list);
                showAtPicker(list);
            }

            @Override
            public void onFail(int code, String desc) {
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(code, desc));
            }
        });

    }

    @Override
    public void onMultiModeChanged(boolean isMultiMode) {
        // Multi-select hides the notice banner; leaving it shows the banner again only when the
        // entity has a notice with a non-empty id, and otherwise returns before refreshTopBar.
        if (isMultiMode) {
            mBinding.areaGroupNotice.setVisibility(View.GONE);
            mBinding.tvGroupNotice.setText("");
        } else {
            if (groupEntity == null) {
                return;
            }
            GroupEntity.GroupNoticeDTO notice = groupEntity.getGroupNotice();
            if (notice == null || TextUtils.isEmpty(notice.getNoticeId())) {
                return;
            }
            mBinding.areaGroupNotice.setVisibility(View.VISIBLE);
            mBinding.tvGroupNotice
                    .setText(TranslateLanguageHelper.getNoticeContent(notice));
        }
        refreshTopBar();
    }

    @Override
    public void onLinkClick(int position, ChatLinkRvAdapter.ChatLinkVO dto) {
        // Link type 2 opens this group's notice list with the current role; every other type goes
        // to the base handling.
        if (dto.getType() == 2) {
            GroupNoticeListActivity.startNoticeList(this, chatId, getMemberRole());
        } else {
            super.onLinkClick(position, dto);
        }
    }

    @Override
    public void openChatSetting() {
        settingLauncher.launch(GroupChatSettingActivity.newIntent(this, chatId, chatName, chatAvatar));
    }

    /**
     * Used for contact detail screens opened from a card or an avatar; RESULT_OK reloads the rows
     * so that changes made there show up.
     */
    public final ActivityResultLauncher<Intent> contactDetailLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            loadHistory();
                        }
                    });

    public final ActivityResultLauncher<Intent> settingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingResult);

    private void onSettingResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // Only a settings result that sets isClearHistory empties the adapter before loading
            // the newest page again; any other OK result changes nothing here.
            if ((data != null && data.getBooleanExtra("isClearHistory", false))) {
                chatAdapter.getData().clear();
                loadHistoryMessages(true, null);// 刷新最新数据
            }
        }
    }

    @Override
    public void onCardMessageClick(MessageModel messageModel) {
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
        // Assumes the message content is a MsgCardContent; the card's user id is the only extra
        // passed on.
        intent.putExtra("userId", ((MsgCardContent) messageModel.getMessageTypeBaseModel()).getUserId());
        contactDetailLauncher.launch(intent);
    }


    @Override
    public void onAvatarLongClick(View view, MessageModel messageModel) {
        String senderId;
        // For my own messages the uid comes from the local user info instead of the message's
        // sender id.
        if (messageModel.isMeSend()) {
            senderId = UserInfoUtil.getUserUid();
        } else {
            senderId = messageModel.getSenderId();
        }
        GroupMember member = OIM.getInstance().getGroupMemberManager().getMember(chatId, senderId);
        boolean isMenuVisible = isMemberMenuVisible(messageModel, member);
        // The @ item needs a known member, a message not sent by me, and a sender role other than
        // 3; the forbid and clear items follow isMemberMenuVisible.
        showMemberMenu(view, member != null && !messageModel.isMeSend() && messageModel.getGroupMemberRole() != 3, isMenuVisible, messageModel, member);
    }

    @Override
    public boolean canRecall(MessageModel model, boolean isCheckTime) {
        // With isCheckTime false nothing can be recalled, whatever the role.
        if (!isCheckTime) {
            return false;
        }
        boolean groupManagerRecallAll = false;
        BootInfo info = SpManager.getInstance().getBootInfo();
        // A config value of 1 lets managers recall messages from other members, not only their
        // own.
        if (info != null && info.getConfigInfo() != null && info.getConfigInfo().getGroupMangerMessageRecallTime() == 1) {
            groupManagerRecallAll = true;
        }

        int groupRole = getMemberRole();
        // Role 1 may recall its own messages or, with recall-all, those from senders whose role is
        // neither 1 nor 2. Role 2 may recall its own or, with recall-all, any message. Every other
        // role may recall only its own messages, and only within canRecallInTime. Example: role 1,
        // recall-all on, sender role 2 gives false.
        switch (groupRole) {
            case 1: {
                if (model.isMeSend() || (groupManagerRecallAll && model.getGroupMemberRole() != 2 && model.getGroupMemberRole() != 1)) {
                    return true;
                }
                break;
            }
            case 2: {
                return model.isMeSend() || groupManagerRecallAll;
            }
            default: {
                if (model.isMeSend() && canRecallInTime(model, info)) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * 普通成员受发送频率限制；通过后记录本次发送时间
     */
    @Override
    public boolean canSend() {
        // The rate limit applies only to non-managers, and only while SpManager reports the chat's
        // send timeout as not yet passed; managers are never limited here.
        if (getMemberRole() != 2 && getMemberRole() != 1 && !SpManager.getInstance().isSendTimeout(chatId)) {
            ToastUtil.showResource(R.string.chat_send_msg_too_fast);
            return false;
        }
        // The same timestamp is written to preferences, to the cached entity and to the group info
        // manager so that all three agree on the last send.
        long sendTime = TimeUtils.nextUniqueTimestamp();
        SpManager.getInstance().putLocalSendTime(chatId, sendTime);
        if (groupEntity != null) {
            groupEntity.setLocalSendTime(sendTime);
        }
        OIM.getInstance().getGroupInfoManager().setGroupTimestamp(chatId, sendTime);
        return true;
    }


    /**
     * Builds the menu labels in order: the optional @ item, then the two management items;
     * onMemberMenuItem tells them apart by their text, not by position.
     */
    private void showMemberMenu(View view, boolean visibleAt, boolean visibleRemove, MessageModel model, GroupMember member) {
        if (member == null) {
            return;
        }
        List<String> menuNames = new ArrayList<>();
        if (visibleAt) {
            menuNames.add("@" + member.getRealSendName());
        }
        if (visibleRemove) {
            menuNames.add(StringUtils.getString(R.string.contact_forbidden_forever));
            menuNames.add(StringUtils.getString(R.string.contact_clear_user_messages));
        }
        memberMenuPopup = new XPopup.Builder(this)
                .isDarkTheme(UiModeUtil.isDarkMode(this))
                .isLightStatusBar(!UiModeUtil.isDarkMode(this))
                .hasShadowBg(false)
                .autoDismiss(true)
                .atView(view)
                .asCustom(new GroupAvatarMenuPopupView(this)
                        .setItems(menuNames)
                        .setOnSelectListener((position, itemName) -> onMemberMenuItem(model, member, position, itemName)));
        memberMenuPopup.show();
    }

    private boolean isMemberMenuVisible(MessageModel messageModel, GroupMember groupMember) {
        if (messageModel == null) {
            return false;
        }
        if (messageModel.isMeSend()) {
            return false;
        }
        if (messageModel.getGroupMemberRole() == 3) {
            return false;
        }
        if (getMemberRole() != 2 && getMemberRole() != 1) {
            return false;
        }
        if (groupMember != null) {
            if (getMemberRole() == 2 || (getMemberRole() == 1 && groupMember.getRole() == 0)) {
                return true;
            }
        }
        return false;
    }

    private void onMemberMenuItem(MessageModel messageModel, GroupMember groupMember, int position, String itemName) {
        // Matching is by localized label, so anything that is neither management label is taken as
        // the @ item.
        if (itemName.equals(StringUtils.getString(R.string.contact_clear_user_messages))) {
            showClearMessagesDialog(messageModel);
        } else if (itemName.equals(StringUtils.getString(R.string.contact_forbidden_forever))) {
            showForbidForeverDialog(messageModel);
        } else {
            // Inserts an @ mention for this member into the input and brings up the keyboard.
            mBinding.chatBottomBar.insertAtUserWithKeyboard(groupMember.getUserUid(), groupMember.getRealSendName());
        }
    }

    /**
     * Checks the permission rules again before asking, using a fresh member lookup by sender id.
     */
    private void showClearMessagesDialog(MessageModel messageModel) {
        if (messageModel == null) {
            return;
        }
        if (messageModel.isMeSend()) {
            return;
        }
        if (messageModel.getGroupMemberRole() == 3) {
            return;
        }
        if (getMemberRole() != 2 && getMemberRole() != 1) {
            return;
        }
        GroupMember groupMember = OIM.getInstance().getGroupMemberManager().getMember(chatId, messageModel.getSenderId());
        if (groupMember != null) {
            if (getMemberRole() == 2 || (getMemberRole() == 1 && groupMember.getRole() == 0)) {
                Dialog dialog = new ShowDialog.Builder(this)
                        .setTitle(getString(R.string.contact_clear_user_messages))
                        .setMessage(getString(R.string.contact_clear_user_messages_tips, groupMember.getRealShowName()))
                        .setConfirmText(getString(R.string.sure)).setListener(new ShowDialog.OnListener() {
                            @Override
                            public void onConfirm() {
                                removeMemberHistory(groupMember);
                            }

                            @Override
                            public void cancel() {
                            }
                        }).build();
                // Shows the dialog only while the activity is not finishing.
                if (!dialog.isShowing() && !isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * The server call names the current user as the operator and the selected member as the single
     * target.
     */
    private void removeMemberHistory(GroupMember groupMember) {
        String userUid = groupMember.getUserUid();
        HttpEngine.request(this,
                new GroupDeleteGroupMemberHistoryApi().setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setGroupId(chatId).setTargetUidList(CollectionUtils.newArrayList(userUid)),
                new SimpleHttpCallback<HttpData<Object>>(new HttpListener<>()) {

                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // On success the sender's messages are deleted from local storage through
                        // the manager, then removed from the list in memory so that the screen
                        // updates without a reload.
                        String[] uuids = new String[]{userUid};
                        OIM.getInstance().getMessageManager().deleteSenderMessages(chatId, uuids);
                        removeMessagesFromSenders(uuids);
                        ToastUtil.showResource(R.string.business_code_10000);
                    }
                });
    }

    /**
     * Uses the same permission checks as showClearMessagesDialog; this dialog offers only a
     * confirm button.
     */
    private void showForbidForeverDialog(MessageModel messageModel) {
        if (messageModel == null) {
            return;
        }
        if (messageModel.isMeSend()) {
            return;
        }
        if (messageModel.getGroupMemberRole() == 3) {
            return;
        }
        if (getMemberRole() != 2 && getMemberRole() != 1) {
            return;
        }
        GroupMember groupMember = OIM.getInstance().getGroupMemberManager().getMember(chatId, messageModel.getSenderId());
        if (groupMember != null) {
            if (getMemberRole() == 2 || (getMemberRole() == 1 && groupMember.getRole() == 0)) {
                Dialog dialog = new ShowDialog.Builder(this)
                        .setTitle(getString(R.string.contact_forbidden_forever_tips))
                        .setCancelVisible(false)
                        .setConfirmText(getString(R.string.sure)).setListener(new ShowDialog.OnListener() {
                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void onConfirm() {
                                forbidMember(groupMember);
                            }
                        }).build();
                if (!dialog.isShowing() && !isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Type 1 with forbid time -1, matching the dialog's forever wording; only a toast follows
     * success, and the bottom bar updates later through the group's own events.
     */
    private void forbidMember(GroupMember menber) {
        String userUid = menber.getUserUid();
        HttpEngine.request(this, new GroupSaveMemberForbidApi()
                        .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                        .setGroupId(chatId)
                        .setType(1)
                        .setForbidTime(-1)
                        .setMemberUids(CollectionUtils.newArrayList(userUid)),
                new SimpleHttpCallback<HttpData<GroupSaveMemberForbidApi.Response>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<GroupSaveMemberForbidApi.Response> result) {
                        ToastUtil.showResource(R.string.business_code_10000);
                    }
                });
    }

    /**
     * Drops the advertised call and hides and empties the panel; the adapter's data is cleared
     * without notifying the adapter.
     */
    private void clearCallState() {
        callContent = null;
        mBinding.areaCallPanel.hide(true);
        mBinding.areaCallPanel.setVisibility(View.GONE);
        callPanelAdapter.getData().clear();
    }

    /**
     * Without a loaded group this reads as off, which makes handleSpecialMessage return true for
     * the cases that end in break.
     */
    private boolean isInformOn() {
        if (groupEntity != null) {
            return groupEntity.isGroupInformStatus();
        }
        return false;
    }

    /**
     * Always hides the keyboard and stops any running countdown first, so each call starts clean.
     */
    private void updateForbidState(boolean isAllForbid, boolean isForbid, long currentMillisSec, long endMillisSec) {
        KeyboardUtils.hideSoftInput(mBinding.chatBottomBar.getInput());
        cancelGroupTimer();
        if (groupEntity == null) {
            return;
        }
        // Group-wide forbid applies only to role 0. An end time of -1 means a personal forbid with
        // no end. Example of a timed forbid: current 10 000 and end 15 000 leave 5 000 ms, more
        // than 1 000, so the countdown starts. A gap of 1 000 ms or less restores the input. Role
        // 2 is never shown a personal forbid.
        if (isAllForbid && groupEntity.getUserGroupRole() == 0) {
            mBinding.chatBottomBar.showPrivateChat(getString(R.string.chat_group_estoppel));
        } else if (groupEntity.getUserGroupRole() != 2 && isForbid && endMillisSec == -1) {
            mBinding.chatBottomBar.showPrivateChat(getString(R.string.chat_group_estoppel_single_forever));
        } else if (groupEntity.getUserGroupRole() != 2 && isForbid && endMillisSec - currentMillisSec > 1000) {
            mBinding.chatBottomBar.showPrivateChat(getString(R.string.chat_group_estoppel_singling));
            startForbidCountdown(endMillisSec);
        } else {
            mBinding.chatBottomBar.restoreChatArea();
        }
    }

    private void onGroupNoticeClick(View v) {
        if (groupEntity == null || chatId == null) {
            return;
        }
        GroupNoticeListActivity.startNoticeList(this, chatId, getMemberRole());
    }

    /**
     * The banner is hidden at once without waiting for the server; the cached read status changes
     * only when the request succeeds.
     */
    private void onNoticeReadClick(View v) {
        if (groupEntity == null || groupEntity.getGroupNotice() == null) {
            return;
        }
        String groupId = groupEntity.getGroupId();
        String noticeId = groupEntity.getGroupNotice().getNoticeId();

        HttpEngine.request(this, new GroupNoticeReadApi()
                        .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                        .setGroupId(groupId)
                        .setNoticeId(noticeId),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        groupEntity.getGroupNotice().setReadStatus(1);
                    }
                });
        mBinding.areaGroupNotice.setVisibility(View.GONE);
        refreshTopBar();
    }

    private void onMsgTopClick(View view) {
        if (groupEntity == null || chatId == null) {
            return;
        }
        ChatMsgTopActivity.launch(this, chatId, true, getMemberRole());
    }

    /**
     * The listener fires for any group, so only updates for this chat id reload the pinned list.
     */
    private void onMsgTopUpdated(String servicedIds) {
        if (servicedIds.equals(chatId)) {
            loadMsgTopList();
        }
    }

    /**
     * 点击群公告消息，打开公告详情
     */
    @Override
    public void onCustomMessageClick(MessageModel messageModel) {
        // Non-notice content or a null message leaves the id empty, which is reported the same way
        // as a deleted notice.
        String noticeId = "";
        if (messageModel != null && messageModel.getMessageTypeBaseModel() instanceof MsgGroupNoticeContent) {
            MsgGroupNoticeContent content = (MsgGroupNoticeContent) messageModel.getMessageTypeBaseModel();
            noticeId = content.getNoticeId();
        }
        if (TextUtils.isEmpty(noticeId)) {
            ToastUtil.showResource(R.string.group_notice_deleted);
        } else {
            checkNoticeAndOpen(noticeId);
        }
    }

    /**
     * Rebuilds the pinned bar from the server: each row becomes a MsgBean through the message
     * manager and then a MessageModel, and rows where either step yields null are skipped.
     */
    private void loadMsgTopList() {
        HttpEngine.request(new GroupMsgTopListSuspensionApi().setUserUid(userUid).setGroupId(chatId),
                new SimpleHttpCallback<HttpData<List<FindMessageBean.RowsBean>>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<List<FindMessageBean.RowsBean>> model) {
                        List<GroupMsgTopListApi.MsgTopBean> msgTopList = new ArrayList<>();
                        if (model != null && model.getData() != null) {
                            List<FindMessageBean.RowsBean> serviceMsgTopList = model.getData();
                            serviceMsgTopList.forEach(item
                                    -> {
                                MsgBean msgBean = OIM.getInstance().getMessageManager().toMsgBean(chatId, item);
                                if (msgBean != null) {
                                    MessageModel messageModel = OIMMsgBeanConverterUtils.toMessageModel(msgBean);
                                    if (messageModel == null) {
                                        return;
                                    }
                                    msgTopList.add(new GroupMsgTopListApi.MsgTopBean(item.getTopType(), messageModel));
                                }
                            });
                        }
                        // The indicator adapter is recreated with the new item count, and the list
                        // scrolls back to the first pinned item.
                        msgTopAdapter.setList(msgTopList);
                        mBinding.rvChatMsgTop.scrollToPosition(0);
                        msgTopIndicatorAdapter = new MsgTopIndicatorAdapter(msgTopAdapter.getData().size());
                        mBinding.rvChatMsgTopIndicator.setAdapter(msgTopIndicatorAdapter);
                        refreshTopBar();
                    }

                    // A failure leaves the current pinned list on screen unchanged.
                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * Asks the server whether the notice still exists before opening its details; the loading
     * dialog is hidden on both success and failure.
     */
    public void checkNoticeAndOpen(String noticeId) {
        showLoadingDialog("");
        HttpEngine.request(this, new GroupNoticeCheckApi().setNoticeId(noticeId), new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Boolean> model) {
                hideDialog();
                if (model.getData()) {
                    GroupNoticeDetailsActivity.startNoticeDetails(GroupChatActivity.this, chatId, getMemberRole(), noticeId);
                } else {
                    ToastUtil.showResource(R.string.group_notice_deleted);
                }
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                if (e instanceof ResultException) {
                    ResultException resultException = (ResultException) e;
                    // Server code 41034 is reported as a deleted notice; every other error goes to
                    // the generic handler.
                    if (resultException.getHttpData().getCode() == 41034) {
                        ToastUtil.showResource(R.string.group_notice_deleted);
                        return;
                    }
                }
                HttpExceptionHandler.showError(e);
            }
        });
    }

    @Override
    public int getMemberRole() {
        if (groupEntity != null) {
            return groupEntity.getUserGroupRole();
        }
        return 0;
    }

    /**
     * Returns whether the activity feature is on, paired with this user's total and daily activity
     * scores; without a group or a cached member entry for me, the base value is used.
     */
    @Override
    public Pair<Boolean, Pair<Long, Long>> getGroupActivityPoint() {
        if (groupEntity == null) {
            return super.getGroupActivityPoint();
        }
        boolean showActive = groupEntity.isActiveEnabled();
        GroupMember member = OIM.getInstance().getGroupMemberManager().getMember(chatId, userUid);
        if (member == null) {
            return super.getGroupActivityPoint();
        }
        long activity = member.getActivityScore();
        long dailyActivity = member.getDailyScore();
        return new Pair<>(showActive, new Pair<>(activity, dailyActivity));
    }


    /**
     * checkTime enables the forbid check and isOpen the call lookup after a successful fetch;
     * onLoaded and onSuccess each assign groupEntity.
     */
    private void fetchGroupInfo(boolean checkTime, boolean isOpen) {
        OIM.getInstance().getGroupInfoManager().fetchGroupInfo(chatId, new SimpleGroupGetInfoListener() {
            @Override
            public void onLoaded(GroupEntity data, int code) {
                groupEntity = data;
                if (groupEntity != null) {
                    refreshTopBar();
                    updateGroupTitle(groupEntity.getGroupName());
                    updateNetCall(groupEntity.isNetCall());
                }
                mBinding.ivChatSchedule.setVisibility(View.GONE);
                // Codes -2, -1 and -4 broadcast deleteConversation with this chat id and then
                // close the screen; code -3 only shows the interdiction tip.
                if (code == -2 || code == -1 || code == -4) {
                    LiveDataBus.getInstance().with("deleteConversation").setValue(chatId);
                    exitChat();
                    return;
                }
                if (code == -3) {
                    showTips(StringUtils.getString(R.string.chat_group_error_interdiction));
                    return;
                }
            }

            @Override
            public void onFail(int code, String desc) {
                // On failure the title falls back to the name the screen was opened with.
                updateGroupTitle(chatName);
                refreshTopBar();
            }

            @Override
            public void onSuccess(GroupEntity data) {
                groupEntity = data;
                chatAdapter.setEditable(groupEntity.isActiveEnabled());
                chatAdapter.notifyDataSetChanged();
                // A new non-zero canMsgTime that differs from the stored one triggers
                // deleteScheduledMessages and is then stored, so the same value is processed only
                // once.
                long msgTime = groupEntity.getCanMsgTime();
                if (msgTime != 0 && SpManager.getInstance().getCanMsgTime(chatId) != msgTime) {
                    deleteScheduledMessages(msgTime, 0);
                    SpManager.getInstance().setCanMsgTime(chatId, msgTime);
                }
                refreshTopBar();
                updateGroupTitle(data.getGroupName());
                updateGroupAvatar(data.getGroupAvatar());
                updateNetCall(data.isNetCall());
                refreshGroupNotice();
                loadMsgTopList();
                if (checkTime) {
                    checkForbid();
                }
                if (isOpen) {
                    loadGroupCall();
                }
                // The schedule icon shows for every role except 0.
                mBinding.ivChatSchedule.setVisibility(data.getUserGroupRole() ==
                        0 ? View.GONE : View.VISIBLE);
            }
        });
    }


    /**
     * The comment argument is sent as the server message id and topTime as its status; success
     * reloads the pinned bar.
     */
    @Override
    public void setMessageTop(String comment, int topTime) {
        showLoadingDialog("");
        HttpEngine.request(new GroupMsgTopApi().setUserUid(userUid).setGroupId(chatId).setSmsgId(comment).setMsgStatus(topTime),
                new SimpleHttpCallback<HttpData<Object>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        hideDialog();
                        loadMsgTopList();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        HttpExceptionHandler.showError(e);
                    }
                });
    }

    private void updateGroupTitle(String chatName) {
        this.chatName = chatName;
        if (groupEntity != null) {
            groupEntity.setGroupName(chatName);
            String count = "";
            if (SpManager.getInstance().isShowGroupPersonNum()) {
                count = "(" + groupEntity.getMemberCount() + ")";
            } else {
                BootInfo bootInfo = SpManager.getInstance().getBootInfo();
                boolean isShowMemberCount = bootInfo != null && bootInfo.getConfigInfo() != null
                        && bootInfo.getConfigInfo().getOnlyAllowAdminViewGroupPersonCount() != 1;
                if (isShowMemberCount || getMemberRole() == 2 || getMemberRole() == 1) {
                    count = "(" + groupEntity.getMemberCount() + ")";
                }
            }

            mBinding.tvNickname.setText(chatName + count);

            if (TextUtils.isEmpty(count)) {
                return;
            }
            final String finalCount = count;
            // Posted to the view's queue so that ellipsizing runs after the view has laid out; the
            // name is shortened while the count suffix stays visible.
            mBinding.tvNickname.post(new Runnable() {
                @Override
                public void run() {
                    MessageExtUtils.setEllipsizedName(mBinding.tvNickname, chatName, finalCount, 0);
                }
            });
        } else {
            mBinding.tvNickname.setText(chatName);
        }
    }

    private void updateGroupAvatar(String chatAvatar) {
        this.chatAvatar = chatAvatar;
        if (groupEntity != null) {
            groupEntity.setGroupAvatar(chatAvatar);
        }
    }

    private void updatePrivateChat(boolean isPrivateChat) {
        if (groupEntity != null) {
            groupEntity.setPrivateChat(isPrivateChat);
        }
    }

    private void updateInformStatus(boolean informStatus) {
        if (groupEntity != null) {
            groupEntity.setIsGroupInformStatus(informStatus);
        }
    }

    private void updateMessageInform(boolean informStatus) {
        if (groupEntity != null) {
            groupEntity.setMessageInform(informStatus);
        }
    }

    /**
     * A boot config whose call setting is not 1 turns calls off for everyone. Otherwise a group
     * with netCall on limits calls to managers: netCall true with role 0 gives false, and with
     * role 1 gives true. Menu entries 1001 and 1002 follow the result.
     */
    private void updateNetCall(boolean netCall) {
        BootInfo info = SpManager.getInstance().getBootInfo();
        if (info != null && info.getConfigInfo() != null && info.getConfigInfo().getEnableAudioAndVideoCalls() != 1) {
            if (groupEntity != null) {
                groupEntity.setNetCall(false);
            }
            callEnabled = false;
        } else {
            if (groupEntity != null) {
                groupEntity.setNetCall(netCall);
            }
            callEnabled = getMemberRole() == 2 || getMemberRole() == 1 || !netCall;
        }
        mBinding.chatBottomBar.setMenuVisible(1001, callEnabled);
        mBinding.chatBottomBar.setMenuVisible(1002, callEnabled);
        refreshCallPanelVisibility();
    }

    private void updateMessageList(List<MessageModel> data) {
        chatAdapter.replaceData(data);
    }

    /**
     * Refetches without the call lookup; the flag decides only whether the forbid state is checked
     * again.
     */
    private void refreshGroupInfo(boolean isRefreshScheduler) {
        fetchGroupInfo(isRefreshScheduler, false);
    }

    private void showAtPicker(List<GroupMember> members) {
        if (members == null) {
            ToastUtil.showResource(R.string.chat_message_toast_get_group_member_fail);
            return;
        }

        // Id -1 is the @ all entry and always comes first; members with role 3 are left out.
        List<MessageAtPickerPopup.AtPickerVO> items = new CopyOnWriteArrayList<>();
        items.add(new MessageAtPickerPopup.AtPickerVO("-1", null, getString(R.string.chat_group_at_all)));
        for (GroupMember groupMember : members) {
            if (groupMember.getRole() == 3) {
                continue;
            }
            items.add(new MessageAtPickerPopup.AtPickerVO(
                    groupMember.getUserUid(),
                    groupMember.getUserAvatar(),
                    groupMember.getUserNickname(),
                    groupMember.getRealSendName(),
                    groupMember.getNicknameInGroup(),
                    groupMember.getRoleName(),
                    groupMember.getRoleNameEn(),
                    groupMember.getHeadWearUrl()));
        }
        if (atPickerPopup == null) {
            atPickerPopup = new MessageAtPickerPopup(this, items, chatId, getNavigationBarHeightApi15(), this::onAtPicked);
        } else {
            atPickerPopup.updateItems(items);
        }
        KeyboardUtils.hideSoftInput(getWindow());
        new XPopup.Builder(this)
                .autoFocusEditText(false)
                .hasNavigationBar(true)
                .asCustom(atPickerPopup)
                .show();
    }


    /**
     * Removes every loaded message whose sender is in froms from messageList, then redraws the
     * whole adapter.
     */
    private void removeMessagesFromSenders(String[] froms) {
        if (froms == null) {
            return;
        }
        for (MessageModel messageModel : messageList) {
            for (String from : froms) {
                if (messageModel.getSenderId().equals(from)) {
                    messageList.remove(messageModel);
                }
            }
        }
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAvatarClick(MessageModel item) {
        if (groupEntity == null) {
            return;
        }
        String from;
        if (item.isMeSend()) {
            from = UserInfoUtil.getUserUid();
        } else {
            from = item.getSenderId();
        }
        GroupMember groupMember = OIM.getInstance().getGroupMemberManager().getMember(chatId, from);
        // Avatars of role 3 senders, of unknown members and of members with roleId 0 open nothing.
        if (3 == item.getGroupMemberRole()) {
            return;
        }
        if (groupMember == null || groupMember.getRoleId() == 0) {
            return;
        }

        boolean isPrivateChat = SpManager.getInstance().isGroupSecurity()

                ||
                !groupEntity.isPrivateChat()
                ||
                (groupEntity.isPrivateChat() && getMemberRole() != 0);
        if (!isPrivateChat) {
            return;
        }

        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
        intent.putExtra("userId", from);
        intent.putExtra("groupId", chatId);
        contactDetailLauncher.launch(intent);
    }

    @Override
    public void startCall(boolean isVideo) {
        // Checked in order: calls disabled, a call already running in this group, then a call
        // already running anywhere through CallAbilityManager.
        if (!callEnabled) {
            ToastUtil.showResource(R.string.chat_call_close);
            return;
        }
        if (callContent != null) {
            ToastUtil.showResource(R.string.chat_call_group_already_have_call);
            return;
        }
        if (CallAbilityManager.getInstance().isCalling()) {
            ToastUtil.showResource(R.string.chat_call_on_calling);
            return;
        }
        // Opens the contact picker by class name in group-call mode, with my own uid pre-invited,
        // or an empty string when no user info is loaded.
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactRemoveActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("isGroupCall", true);
        intent.putExtra("isGroupCallVideo", isVideo);
        intent.putExtra("invitedContactIds", CollectionUtils.newArrayListNotNull(userInfo == null ? "" : userInfo.getUserUid()));
        startActivity(intent);
    }

    private void updateCallContent(MsgBizCallContent content) {
        // A null content or disabled calls clear the stored call; content for another chat changes
        // nothing.
        if (callDisabledBySource || content == null) {
            callContent = null;
            return;
        }
        if (!chatId.equals(content.getChatId())) {
            return;
        }
        if (hasMe(content.getRoomUsers())) {
            return;
        }
        callContent = content;

        // While multi-select is on, the call is stored but the panel stays hidden.
        if (chatAdapter != null && chatAdapter.isMultiSelect()) {
            mBinding.areaCallPanel.setVisibility(View.GONE);
            return;
        }
        mBinding.areaCallPanel.setVisibility(View.VISIBLE);
        mBinding.areaCallPanel.getHeaderLayout().findViewById(R.id.iv_call_header_mode).setBackgroundResource(content.isVideoCall() ? R.drawable.ic_call_video : R.drawable.ic_call_audio);
        callPanelAdapter.setList(content.getRoomUsers());
        refreshCallPanelVisibility();
        updateCallHeader(content.isVideoCall());
    }

    /** Whether oneself is among the call's members (no call bar then). */
    private boolean hasMe(List<CallMemberDTO> members) {
        CallMemberDTO callMemberDTO = new CallMemberDTO();
        callMemberDTO.setId(userInfo == null ? "" : userInfo.getUserUid());
        return members.contains(callMemberDTO);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateCallMembers(MsgBizCallContent content, boolean update) {
        // Join and leave events apply only as deltas to a panel already showing a call; otherwise
        // the full call state is fetched again through loadGroupCall.
        if (callDisabledBySource) {
            return;
        }
        if (!chatId.equals(content.getChatId())) {
            return;
        }
        if (callContent == null || mBinding.areaCallPanel.getVisibility() != View.VISIBLE) {
            loadGroupCall();
            return;
        }
        if (content.getOperatedUsers() == null) {
            return;
        }
        // update true adds operated users not yet listed; false removes them. For example,
        // removing the last member empties the list, and updateCallHeader then clears the call
        // state.
        for (CallMemberDTO item : content.getOperatedUsers()) {
            if (update) {
                if (!callPanelAdapter.getData().contains(item)) {
                    callPanelAdapter.getData().add(item);
                }
            } else {
                callPanelAdapter.getData().remove(item);
            }
        }
        // As in updateCallContent: no bar for a call one is in (joined from the bar or invited).
        if (hasMe(callPanelAdapter.getData())) {
            clearCallState();
            return;
        }
        callPanelAdapter.notifyDataSetChanged();
        updateCallHeader(content.isVideoCall());
    }

    /**
     * Shown only when calls are enabled and the call has at least one member.
     */
    private void refreshCallPanelVisibility() {
        if (!callEnabled
                || callPanelAdapter.getData().isEmpty()) {
            mBinding.areaCallPanel.setVisibility(View.GONE);
        } else {
            mBinding.areaCallPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results go to updateForbidState; failures are ignored, so the bottom bar keeps its current
     * state.
     */
    private void checkForbid() {
        ChatBusinessTaskUtils.getInstance().getGroupForbid(this.chatId, new GroupGetForbidListener() {
            @Override
            public void onSuccess(boolean isAllForbid, boolean isForbid, long currentMillisSec, long endMillisSec) {
                updateForbidState(isAllForbid, isForbid, currentMillisSec, endMillisSec);
            }

            @Override
            public void onFail(int i, String s) {
            }
        });
    }

    private void loadHistory() {
        // The loaded rows again, from the first one's time on, or the newest page (anchor 0) when
        // none is loaded: they read the members' roles anew.
        MessageModel first = chatAdapter.getMessageAt(0);
        if (first != null) {
            updateMessageList(OIMMsgBeanConverterUtils.toMessageModels(OIM.getInstance().getMessageManager()
                    .getMessageHistory(true, chatId, null, first.getMsgTime())));
            return;
        }
        // The callback's list replaces the adapter data whatever isRemote and success report.
        OIM.getInstance().getMessageManager().getChatHistory(chatId, isGroup, 0L, new GetChatHistoryCallback() {
            @Override
            public void onResult(List<MsgBean> msgBeanList, boolean isRemote, boolean success) {
                List<MessageModel> models = OIMMsgBeanConverterUtils.toMessageModels(msgBeanList);
                updateMessageList(models);
            }
        });
    }

    private void updateCallHeader(boolean isVideoCall) {
        // An empty member list clears the call; the header text is still set afterwards, with a
        // count of 0.
        if (callPanelAdapter.getData().isEmpty()) {
            clearCallState();
        }
        TextView title = mBinding.areaCallPanel.getHeaderLayout().findViewById(R.id.tv_call_header_content);
        String content = StringUtils.getString(isVideoCall ? R.string.chat_call_on_video_call : R.string.chat_call_on_voice_call, callPanelAdapter.getData().size());
        title.setText(content);
    }

    private void onJoinClick(View view) {
        this.joinGroupCall();
    }

    private void joinGroupCall() {
        // Joining needs a visible panel and a stored call unless calls are disabled by source; a
        // call with 20 or more members is refused with a toast.
        if (mBinding.areaCallPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        if (callPanelAdapter == null) {
            return;
        }
        if (!callDisabledBySource && callContent == null) {
            ToastUtil.showResource(R.string.chat_call_get_info_failed);
            return;
        }
        if (callPanelAdapter.getData().size() >= 20) {
            ToastUtil.show(StringUtils.getString(com.obsarex.imsdk.contact.R.string.contact_group_call_num));
            return;
        }
        boolean isVideo = callContent.isVideoCall();
        String chatId = callContent.getChatId();
        String callId = callContent.getCallId();
        CallAbilityManager.getInstance().joinGroupCall(isVideo, chatId, callId);
    }


    /**
     * Re-applies the stored call, which updates the panel after outside changes such as
     * multi-select ending.
     */
    public void onCallInfoRefresh() {
        if (callContent == null) {
            return;
        }
        updateCallContent(callContent);
    }

    private void updateCallPanelBackground(boolean isExpanded) {
        View headerLayout = mBinding.areaCallPanel.getHeaderLayout().findViewById(R.id.area_call_header);
        headerLayout.setBackgroundResource(isExpanded ? R.drawable.bg_chat_call_panel_top : R.drawable.bg_chat_call_panel_normal);
    }


    /**
     * The header background follows the panel's expanded state; members are laid out in a 6-column
     * grid with 5 dp spacing and no outer edge.
     */
    private void initCallPanel() {
        mBinding.areaCallPanel.setStatusChangeListener(this::updateCallPanelBackground);
        click(mBinding.areaCallPanel.getContentLayout().findViewById(R.id.bt_call_content_join), this::onJoinClick);
        callPanelAdapter = new GroupChatCallPanelAdapter(R.layout.item_chat_call_panel);
        RecyclerView contentRecyclerView = mBinding.areaCallPanel.getContentLayout().findViewById(R.id.rv_call_content);
        contentRecyclerView.setLayoutManager((new GridLayoutManager(this, 6)));
        contentRecyclerView.addItemDecoration(new GridSpacingItemDecoration(6, SizeUtils.dp2px(5), false));
        contentRecyclerView.setAdapter(callPanelAdapter);
    }

    /**
     * The banner shows only for a notice with a non-empty id outside multi-select; each branch
     * calls refreshTopBar so the top bar layout follows the banner.
     */
    private void refreshGroupNotice() {
        if (groupEntity == null || groupEntity.getGroupNotice() == null || TextUtils.isEmpty(groupEntity.getGroupNotice().getNoticeId())) {
            mBinding.areaGroupNotice.setVisibility(View.GONE);
            refreshTopBar();
            return;
        }
        GroupEntity.GroupNoticeDTO notice = groupEntity.getGroupNotice();
        if (chatAdapter != null && chatAdapter.isMultiSelect()) {
            mBinding.areaGroupNotice.setVisibility(View.GONE);
            refreshTopBar();
            return;
        }

        mBinding.areaGroupNotice.setVisibility(View.VISIBLE);
        refreshTopBar();
        mBinding.tvGroupNotice
                .setText(TranslateLanguageHelper.getNoticeContent(notice));
    }

    /**
     * The second argument is true only when calls are not disabled by source; failures leave the
     * panel unchanged.
     */
    private void loadGroupCall() {
        ChatBusinessTaskUtils.getInstance().getGroupChatCall(chatId, !callDisabledBySource, new GroupGetChatCallListener() {
            @Override
            public void onSuccess(boolean hasCall, MsgBizCallContent call) {
                updateCallContent(call);
            }

            @Override
            public void onFail(int i, String s) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the three manager listeners set in onEvent so that the manager stops calling this
        // screen, then stops the countdown.
        super.onDestroy();
        OIM.getInstance().getMessageManager().setRefreshLocalMsgListener(null);
        OIM.getInstance().getMessageManager().setDeleteGroupMemberMessageListener(null);
        OIM.getInstance().getMessageManager().setGroupTopMessageUpdateListener(null);
        cancelGroupTimer();
    }

    @Override
    public boolean handleSpecialMessage(MessageModel item) {
        // Type 8 with a backMsgType of 0 or less returns true at once.
        if (item.getMessageType() == 8) {
            if (item.getBackMsgType() <= 0) {
                return true;
            }
        }
        // Call messages (type 20): status 1 shows the call and 11 clears it, both returning false.
        // Statuses 9 and 10 add members, while 3, 4, 5, 7 and 12 remove them. Every other status
        // returns true without changes.
        if (item.getMessageType() == 20) {
            MsgBizCallContent content = (MsgBizCallContent) item.getMessageTypeBaseModel();
            switch (content.getStatus()) {
                case 1:
                    updateCallContent(content);
                    return false;
                case 11:
                    clearCallState();
                    return false;
                case 9:
                case 10:
                    updateCallMembers(content, true);
                    return true;
                case 3:
                case 4:
                case 5:
                case 7:
                case 12:
                    updateCallMembers(content, false);
                    return true;
            }
            return true;
        }
        // Group system events by display type: cases that end in break fall through to the
        // inform-status result below, and the rest return directly; unknown types return false.
        switch (item.getDisplayType()) {
            case 200: {
                return !item.isNeedShow();
            }
            case 219:
            case 208:
            case 213:
            case 2131: {
                refreshGroupInfo(false);
                break;
            }
            case 220:
            case 232:
            case 2201: {
                break;
            }
            // The system content's value carries the new avatar here and, in case 210, the new
            // group name.
            case 231: {
                updateGroupAvatar(((MsgSystemContent) item.getMessageTypeBaseModel()).getValue());
                break;
            }
            case 210: {
                updateGroupTitle(((MsgSystemContent) item.getMessageTypeBaseModel()).getValue());
                break;
            }
            case 203:
            case 204:
            case 215:
            case 2032:
            case 2042:
            case 2151:
            case 2152:
            case 2153:
            case 2154:
            case 2155: {
                refreshGroupInfo(false);
                if (!item.isNeedShow()) {
                    return true;
                }
                break;
            }
            case 205:
            case 216:
            case 217:
            case 2031:
            case 2041: {
                exitChat();
                return true;
            }
            case 207:
            case 2071:
            case 2212:
            case 2213: {
                checkForbid();
                break;
            }
            // These refetch with the forbid check and also reload the visible rows.
            case 206:
            case 211:
            case 2111: {
                refreshGroupInfo(true);
                loadHistory();
                if (!item.isNeedShow()) {
                    return true;
                }
                break;
            }
            case 209: {
                showTips(StringUtils.getString(R.string.chat_group_error_interdiction));
                return true;
            }
            case 212: {
                updatePrivateChat(true);
                return true;
            }
            case 2121: {
                updatePrivateChat(false);
                return true;
            }
            case 234: {
                updateNetCall(true);
                return true;
            }
            case 2341: {
                updateNetCall(false);
                return true;
            }
            case 236: {
                updateMessageInform(true);
                return true;
            }
            case 2361: {
                updateMessageInform(false);
                return true;
            }
            case 238: {
                updateInformStatus(true);
                return true;
            }
            case 2381: {
                updateInformStatus(false);
                return true;
            }
            // The message content lists removed user ids; their messages leave the screen before
            // the group is fetched again.
            case 2044: {
                removeUsersFromMessage(OIMMsgBeanConverterUtils.toMsgBean(item));
                refreshGroupInfo(false);
                return true;
            }
            case 2061: {
                refreshGroupInfo(true);
                loadHistory();
                return true;
            }
            case 2091: {
                onChatReady();
                return true;
            }

            default: {
                return false;
            }
        }
        // Reached only by cases that end in break: returns true when inform status is off or no
        // group is loaded.
        return !isInformOn();
    }

    private void removeUsersFromMessage(MsgBean msgBean) {
        if (msgBean == null) {
            return;
        }
        String content = msgBean.getContent();
        // Content is parsed as JSON into GroupRemoveUserBean; a null id list does nothing.
        List uuids = GsonUtils.getGson().fromJson(content, GroupRemoveUserBean.class).getUserIds();
        if (uuids == null) {
            return;
        }
        // The list is a raw type, so toArray's result needs the cast to String[]; each id goes
        // through String.valueOf.
        String[] froms = (String[]) uuids.stream().map(String::valueOf).toArray(String[]::new);
        removeMessagesFromSenders(froms);
    }

    /**
     * Safe to call when no timer exists; updateForbidState calls it on every update, including
     * from the countdown's own end.
     */
    private void cancelGroupTimer() {
        try {
            if (groupTimer != null) {
                groupTimer.cancel();
                groupTimer = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Ticks at once and then every 1 000 ms on the timer's thread, and each tick posts its UI work
     * to the main thread. Example: 3 500 ms left shows a countdown, while 900 ms left ends it.
     */
    private void startForbidCountdown(long endTime) {
        try {
            groupTimer = new Timer();
            groupTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long currentTime = TimeUtils.nextUniqueTimestamp();
                    long remainingTime = endTime - currentTime;
                    if (remainingTime > 1000) {
                        ThreadUtils.runOnUiThread(() -> showCountdown(remainingTime));
                    } else {
                        ThreadUtils.runOnUiThread(() -> onCountdownEnd());
                    }
                }

                private void showCountdown(long remainingTime) {
                    mBinding.chatBottomBar.setPrivateChatText(getString(R.string.chat_group_estoppel_singling) + " " + TimeFormatUtil.formatDuration(remainingTime));
                }

                // Passing no forbid flags cancels this timer and restores the input area.
                private void onCountdownEnd() {
                    updateForbidState(false, false, 0, 0);
                }
            }, 0, 1000);
        } catch (Exception ignored) {
        }

    }
}
