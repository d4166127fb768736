/*
 * Shows and edits one group chat's admin settings. The current value of each switch arrives
 * through intent extras, and each toggle sends one HttpEngine request. On success the setting is
 * written to OIM's group info manager; on failure the switch is flipped back. Listeners are
 * detached before any code-driven setChecked and reattached afterwards, so a revert or server sync
 * does not send a second request. The muted-member list comes from the server, takes newer names
 * and avatars from the local member cache, and is reloaded after any mute change. On back, the
 * switches are compared with their launch values to decide whether to return RESULT_OK.
 */
package com.obsarex.im.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.SingleForbidAdapter;
import com.obsarex.im.chat.api.GroupActiveLevelApi;
import com.obsarex.im.chat.api.GroupCloseCallSetApi;
import com.obsarex.im.chat.api.GroupCloseServerMsgNotifySetApi;
import com.obsarex.im.chat.api.GroupDelApi;
import com.obsarex.im.chat.api.GroupFindAllForbidApi;
import com.obsarex.im.chat.api.GroupNewMemberDisplayHistorySetApi;
import com.obsarex.im.chat.api.GroupPrivateChatSetApi;
import com.obsarex.im.chat.api.GroupSaveGroupForbidApi;
import com.obsarex.im.chat.api.GroupSaveShowQrCodeApi;
import com.obsarex.im.chat.api.JoinGroupVerifyApi;
import com.obsarex.im.chat.databinding.ActivityGroupChatManagerBinding;
import com.obsarex.im.chat.utils.ChatBusinessTaskUtils;
import com.obsarex.imsdk.contact.api.GroupSaveMemberForbidApi;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.GroupGetForbidListener;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.tool.TimeUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class GroupChatManageActivity extends BaseActivity<ActivityGroupChatManagerBinding> {
    private String chatId;
    /**
     * Launch-time snapshot of each setting. Only initView assigns these, so onHandleOnBackPressed
     * can compare the live switch states against them to tell whether anything changed.
     */
    private boolean allForbid, privateChat, needVerify, netCall, showHistory, serverMsgNotify, showQrCode, activeEnabled;
    /**
     * Value 2 shows the dissolve and set-manager entries. The role is also passed on to the member
     * picker and the manager screen.
     */
    private int groupRole;
    /**
     * Holds the muted members now shown. Its data also supplies the uids that getForbidUserUids
     * sends to the picker as already selected.
     */
    private SingleForbidAdapter forbidAdapter;
    /**
     * Login uid from SpManager. Only setInviteVerify uses it; every other request reads the uid
     * from the JIMSdk config.
     */
    private String userUid;

    /**
     * The extra keys must match the ones initView reads. The result comes back under request code
     * 107, and the caller gets RESULT_OK only when a switch differs from its launch value on back.
     */
    public static void launch(Activity context, String chatId, int groupRole, boolean allForbid, boolean privateChat,
                              boolean needVerify, boolean netCall, boolean serverMsgNotify, boolean showHistory,
                              boolean showQrCode, boolean activeEnabled) {
        Intent intent = new Intent(context, GroupChatManageActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupRole", groupRole);
        intent.putExtra("isAllForbid", allForbid);
        intent.putExtra("isPrivateChat", privateChat);
        intent.putExtra("isNeedVerify", needVerify);
        intent.putExtra("isNetCall", netCall);
        intent.putExtra("isServerMsgNotify", serverMsgNotify);
        intent.putExtra("isShowHistory", showHistory);
        intent.putExtra("isShowQrCode", showQrCode);
        intent.putExtra("isActiveEnabled", activeEnabled);
        context.startActivityForResult(intent, 107);
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.nsvContent);
        setTitle(getString(R.string.group_manager_title));
        chatId = getIntent().getStringExtra("chatId");
        // The role defaults to 0 when absent, which hides the owner-only rows.
        groupRole = getIntent().getIntExtra("groupRole", 0);
        allForbid = getIntent().getBooleanExtra("isAllForbid", false);
        privateChat = getIntent().getBooleanExtra("isPrivateChat", false);
        needVerify = getIntent().getBooleanExtra("isNeedVerify", false);
        netCall = getIntent().getBooleanExtra("isNetCall", false);
        showHistory = getIntent().getBooleanExtra("isShowHistory", false);
        // Server message notify and group activity default to true when the extra is missing;
        // every other flag defaults to false.
        serverMsgNotify = getIntent().getBooleanExtra("isServerMsgNotify", true);
        showQrCode = getIntent().getBooleanExtra("isShowQrCode", false);
        activeEnabled = getIntent().getBooleanExtra("isActiveEnabled", true);
        // 群角色为 2 时显示解散群聊和管理员设置
        if (groupRole == 2) {
            mBinding.groupQuitTv.setVisibility(View.VISIBLE);
            mBinding.groupChatManagerLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupQuitTv.setVisibility(View.GONE);
            mBinding.groupChatManagerLayout.setVisibility(View.GONE);
        }

        // 加群验证
        mBinding.btInviteApplyList.setVisibility(needVerify ? View.VISIBLE : View.GONE);
        mBinding.sbInviteConfirm.setChecked(needVerify);

        // 成员禁言
        userUid = SpManager.getInstance().getLoginInfo().getUserUID();
        forbidAdapter = new SingleForbidAdapter(this, R.layout.item_single_forbid, this::onForbidItemClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.singleForbidRv.setLayoutManager(layoutManager);
        mBinding.singleForbidRv.setAdapter(forbidAdapter);
        mBinding.groupForbidRv.setVisibility(View.GONE);
        mBinding.groupChatManagerAllShut.setChecked(allForbid);

        mBinding.sbPrivateChat.setChecked(privateChat);
        mBinding.sbNetCall.setChecked(netCall);
        mBinding.sbNewMemberSeeHis.setChecked(showHistory);
        mBinding.sbServerMsgNotify.setChecked(serverMsgNotify);
        // This switch is inverted: checked means the QR code is hidden. With showQrCode false the
        // switch starts checked. setShowQrCode and the back comparison both follow the same
        // inversion.
        mBinding.sbShowQrCode.setChecked(!showQrCode);
        mBinding.sbServerGroupActive.setChecked(activeEnabled);

        // Both calls are asynchronous. loadGroupForbid may overwrite the all-mute switch with the
        // server value, and refreshForbidList fills the muted-member list below the single-mute
        // row.
        loadGroupForbid();
        refreshForbidList();
        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
        // The calls row is shown when there is no boot info, when it has no config, or when the
        // flag equals 1. Any other flag value hides it.
        boolean enableAudioAndVideoCalls = bootInfo == null
                || bootInfo.getConfigInfo() == null
                || bootInfo.getConfigInfo().getEnableAudioAndVideoCalls() == 1;
        mBinding.groupChatManagerNetCall.setVisibility(enableAudioAndVideoCalls ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the server's mute state for this group. Only isMemberForbid is used; the text-forbid
     * flag and both end times are ignored.
     */
    private void loadGroupForbid() {
        ChatBusinessTaskUtils.getInstance().getGroupForbid(chatId, new GroupGetForbidListener() {
            @Override
            public void onSuccess(boolean isMemberForbid, boolean isTextForbid, long memberForbidEnd, long textForbidEnd) {
                // The listener is detached first, so syncing the switch to the server value does
                // not fire bindAllShutListener's request and echo the same value back.
                clearAllShutListener();
                mBinding.groupChatManagerAllShut.setChecked(isMemberForbid);
                // 先解绑监听再设置状态，延迟重新绑定，避免触发OnCheckedChange
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is reattached 500 ms after the programmatic setChecked, not
                        // immediately.
                        bindAllShutListener();
                    }
                }, 500);
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtil.showText(BusinessCodeManager.getInstance().getMessage(code, error));
            }
        });
    }

    /**
     * Fetches every muted member and maps each response into a GroupMemberForbidDTO. It then
     * switches list visibility and the row background, and replaces the adapter's list. A null
     * body or null data returns early and leaves the previous list in place.
     */
    private void refreshForbidList() {
        HttpEngine.request(new GroupFindAllForbidApi().setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setGroupId(chatId),
                new SimpleHttpCallback<HttpData<ArrayList<GroupFindAllForbidApi.Response>>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<GroupFindAllForbidApi.Response>> data) {
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        ArrayList<GroupEntity.GroupMemberForbidDTO> forbidList = new ArrayList<>();
                        for (GroupFindAllForbidApi.Response forbidInfo : data.getData()) {
                            GroupEntity.GroupMemberForbidDTO dto = new GroupEntity.GroupMemberForbidDTO();
                            dto.setForbidUserUid(forbidInfo.getForbidUserUid());
                            dto.setForbidUserNickName(forbidInfo.getForbidUserNickName());
                            dto.setForbidUserIcon(forbidInfo.getForbidUserIcon());
                            dto.setRoleName(forbidInfo.getRoleName());
                            dto.setRoleNameEn(forbidInfo.getRoleNameEn());
                            dto.setHeadWearUrl(forbidInfo.getHeadWearUrl());
                            dto.setRoleId(forbidInfo.getRoleId());
                            // 较新的头像和昵称
                            GroupMember member = OIM.getInstance().getGroupMemberManager().getMember(chatId, dto.getForbidUserUid());
                            if (member != null) {
                                dto.setForbidUserNickName(member.getRealShowName());
                                dto.setForbidUserIcon(member.getUserAvatar());
                            }
                            // 禁言时间段
                            long startTimeMilli = 0, endTimeMilli = 0;
                            try {
                                startTimeMilli = TimeUtils.parseServerTime(forbidInfo.getUpdateTime());
                                endTimeMilli = TimeUtils.parseServerTime(forbidInfo.getExpireTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dto.setStartTimeMilli(startTimeMilli);
                            dto.setEndTimeMilli(endTimeMilli);
                            // The threshold is 30 days = 2,592,000,000 ms. The 30L keeps the
                            // product in long, since the int result would pass 2,147,483,647. For
                            // example, a 31-day window is marked forever and a 7-day window is
                            // not.
                            dto.setForbidForever(endTimeMilli - startTimeMilli > 30L * 24 * 60 * 60 * 1000);
                            forbidList.add(dto);
                        }
                        // With entries present, the single-mute row takes a plain rectangle
                        // because the list follows it. With none, the row is the last item and
                        // gets rounded bottom corners.
                        if (forbidList.size() > 0) {
                            mBinding.groupForbidRv.setVisibility(View.VISIBLE);
                            mBinding.groupChatManagerSingleShut.setBackgroundResource(R.drawable.selector_rectangle_white);
                        } else {
                            mBinding.groupForbidRv.setVisibility(View.GONE);
                            mBinding.groupChatManagerSingleShut.setBackgroundResource(R.drawable.selector_bottom_round_corner_8_white);
                        }
                        forbidAdapter.setList(forbidList);
                        forbidAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.showError(e);
                    }
                });
    }

    /**
     * A tap on a list item goes straight to forbidMember for that entry.
     */
    private void onForbidItemClick(GroupEntity.GroupMemberForbidDTO dto) {
        forbidMember(dto);
    }

    /**
     * Sends a member-forbid request with type 0 and forbid time 0 for this one uid, then reloads
     * the list on success.
     */
    private void forbidMember(GroupEntity.GroupMemberForbidDTO dto) {
        // A null entry or one with an empty uid does nothing, and no loading dialog is shown.
        if (dto != null && !TextUtils.isEmpty(dto.getForbidUserUid())) {
            ArrayList<String> uids = new ArrayList<>();
            uids.add(dto.getForbidUserUid());
            showLoadingDialog("");
            HttpEngine.request(this, new GroupSaveMemberForbidApi()
                            .setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setGroupId(chatId)
                            .setType(0).setForbidTime(0).setMemberUids(uids),
                    new SimpleHttpCallback<HttpData<GroupSaveMemberForbidApi.Response>>(new HttpListener<>()) {
                        @Override
                        public void onSucceed(HttpData<GroupSaveMemberForbidApi.Response> data) {
                            // refreshForbidList is asynchronous, so the dialog hides before the
                            // new list arrives.
                            refreshForbidList();
                            hideDialog();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            hideDialog();
                        }
                    });
        }
    }

    @Override
    public void onEvent() {
        // Wires the click targets and attaches all eight switch listeners. Each bind method
        // replaces any listener the switch already has.
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.btInviteApplyList, this::onApplyListClick);
        click(mBinding.groupChatManagerSingleShut, this::onSingleShutClick);
        click(mBinding.groupChatManagerLayout, this::onSetManagerClick);
        click(mBinding.groupRobotLayout, this::onRobotClick);
        click(mBinding.groupQuitTv, this::onQuitClick);
        bindAllShutListener();
        bindPrivateChatListener();
        bindInviteConfirmListener();
        bindNetCallListener();
        bindServerMsgNotifyListener();
        bindNewMemberSeeHisListener();
        bindShowQrCodeListener();
        bindServerGroupActiveListener();
    }

    private void onBackClick(View v) {
        // Goes through the back dispatcher, the same path as a system back press, instead of
        // calling finish directly.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onApplyListClick(View v) {
        // 进群申请
        GroupApplyListActivity.startWithGroup(this, chatId);
    }

    private void onSingleShutClick(View v) {
        // 成员禁言
        Intent forbidMemberIntent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.GroupContactActivity");
        forbidMemberIntent.putExtra("mChatId", chatId);
        forbidMemberIntent.putExtra("operateType", 3);
        forbidMemberIntent.putExtra("groupRole", groupRole);
        forbidMemberIntent.putExtra("alreadySelectIds", getForbidUserUids());
        startActivityForResult(forbidMemberIntent, 103);
    }

    private void onSetManagerClick(View v) {
        // 设置管理员
        GroupSetManagerActivity.start(this, chatId, groupRole);
    }

    private void onRobotClick(View v) {
        // 群机器人
        GroupRobotListActivity.start(this, chatId);
    }

    private void onQuitClick(View v) {
        // 删除群聊
        CustomRightPrimaryPopup pop = new CustomRightPrimaryPopup(this,
                getResources().getString(R.string.group_manager_quit_pop_title),
                getResources().getString(R.string.group_manager_quit_pop_message));
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(pop)
                .show();
        // The confirm listener is set after the popup is shown; confirming runs quitGroup.
        pop.setOnConfirmClickListener(this::quitGroup);
    }

    private void bindInviteConfirmListener() {
        mBinding.sbInviteConfirm.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 修改设置
                setInviteVerify(isChecked);
            }
        });
    }

    private void clearInviteConfirmListener() {
        mBinding.sbInviteConfirm.setOnCheckedChangeListener(null);
    }

    /**
     * Unlike the other switches, this one shows no loading dialog and uses the SpManager uid. It
     * counts as success only when the response data is exactly true. The apply-list button's
     * visibility follows the switch only after that success.
     */
    private void setInviteVerify(boolean isChecked) {
        // 需要验证
        HttpEngine.request(this, new JoinGroupVerifyApi()
                        .setChatId(chatId).setUserUid(userUid).setNeedVerify(isChecked),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        if (data.getData() != null && data.getData()) {
                            mBinding.btInviteApplyList.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                            ToastUtil.showResource(R.string.set_success);
                        } else {
                            // Calls this callback's own onFail, so a false or null result goes
                            // through the same toast-and-revert path as a network error.
                            onFail(new IllegalArgumentException(getString(R.string.set_fail)));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.showResource(R.string.set_fail);
                        // Without detaching first, reverting with setChecked would fire the
                        // listener and send a new request for the reverted value.
                        clearInviteConfirmListener();
                        mBinding.sbInviteConfirm.setChecked(!isChecked);
                        bindInviteConfirmListener();
                    }
                });
    }

    private void bindNetCallListener() {
        mBinding.sbNetCall.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 禁止视频通话
                showLoadingDialog("");
                // The status sent is 1 when checked and 0 when not. Success is taken from the
                // callback alone; the Boolean body is not inspected.
                HttpEngine.request(GroupChatManageActivity.this, new GroupCloseCallSetApi()
                                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setChatId(chatId).setStatus(isChecked ? 1 : 0),
                        new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                            @Override
                            public void onSucceed(HttpData<Boolean> data) {
                                // Writes the new value into the local group info so other screens
                                // see it without reloading.
                                OIM.getInstance().getGroupInfoManager().setNetCall(chatId, isChecked);
                                ToastUtil.showResource(R.string.set_success);
                                hideDialog();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                hideDialog();
                                // Same detach, revert and reattach order as the other switches, so
                                // undoing a failed toggle sends no request.
                                clearNetCallListener();
                                mBinding.sbNetCall.setChecked(!isChecked);
                                bindNetCallListener();
                            }
                        });
            }
        });

    }

    private void clearNetCallListener() {
        mBinding.sbNetCall.setOnCheckedChangeListener(null);
    }

    private void bindServerMsgNotifyListener() {
        mBinding.sbServerMsgNotify.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 禁止服务消息通知
                showLoadingDialog("");
                HttpEngine.request(GroupChatManageActivity.this, new GroupCloseServerMsgNotifySetApi()
                                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setChatId(chatId).setStatus(isChecked ? 1 : 0),
                        new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                            @Override
                            public void onSucceed(HttpData<Boolean> data) {
                                // On success the local group info stores the notify flag under
                                // setGroupInformStatus.
                                OIM.getInstance().getGroupInfoManager().setGroupInformStatus(chatId, isChecked);
                                ToastUtil.showResource(R.string.set_success);
                                hideDialog();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                hideDialog();
                                // On failure the switch reverts to its prior state with the
                                // listener detached.
                                clearServerMsgNotifyListener();
                                mBinding.sbServerMsgNotify.setChecked(!isChecked);
                                bindServerMsgNotifyListener();
                            }
                        });
            }
        });

    }

    private void clearServerMsgNotifyListener() {
        mBinding.sbServerMsgNotify.setOnCheckedChangeListener(null);
    }

    private void bindNewMemberSeeHisListener() {
        // Uses a method reference, so the listener can be detached and rebuilt by name after a
        // revert.
        mBinding.sbNewMemberSeeHis.setOnCheckedChangeListener(this::setNewMemberSeeHistory);
    }

    private void setNewMemberSeeHistory(SwitchButton button, boolean isChecked) {
        // 新成员可见历史消息
        showLoadingDialog("");
        HttpEngine.request(this, new GroupNewMemberDisplayHistorySetApi()
                        .setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setGroupId(chatId).setStatus(isChecked ? 1 : 0),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // Stores the history-visibility flag locally only after the server accepts
                        // it.
                        OIM.getInstance().getGroupInfoManager().setShowHistory(chatId, isChecked);
                        ToastUtil.showResource(R.string.set_success);
                        hideDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        hideDialog();
                        // Undoes the toggle without sending a request; the switch returns to its
                        // value before the tap.
                        clearNewMemberSeeHisListener();
                        mBinding.sbNewMemberSeeHis.setChecked(!isChecked);
                        bindNewMemberSeeHisListener();
                    }
                });
    }

    private void clearNewMemberSeeHisListener() {
        mBinding.sbNewMemberSeeHis.setOnCheckedChangeListener(null);
    }

    private void bindShowQrCodeListener() {
        mBinding.sbShowQrCode.setOnCheckedChangeListener(this::setShowQrCode);
    }

    private void setShowQrCode(SwitchButton button, boolean isChecked) {
        // 显示群二维码
        showLoadingDialog("");
        HttpEngine.request(this, new GroupSaveShowQrCodeApi()
                        .setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setChatId(chatId).setStatus(isChecked ? 0 : 1),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // Stores !isChecked, so a checked (hidden) switch saves showQrCode as
                        // false.
                        OIM.getInstance().getGroupInfoManager().setShowQrCode(chatId, !isChecked);
                        ToastUtil.showResource(R.string.set_success);
                        hideDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        hideDialog();
                        // The revert restores the inverted switch state; the back check still
                        // compares it with ==.
                        clearShowQrCodeListener();
                        mBinding.sbShowQrCode.setChecked(!isChecked);
                        bindShowQrCodeListener();
                    }
                });
    }

    private void clearShowQrCodeListener() {
        mBinding.sbShowQrCode.setOnCheckedChangeListener(null);
    }

    private void bindServerGroupActiveListener() {
        mBinding.sbServerGroupActive.setOnCheckedChangeListener(this::setServerGroupActive);
    }

    private void setServerGroupActive(SwitchButton button, boolean isChecked) {
        // 群聊活跃度
        showLoadingDialog("");
        HttpEngine.request(this, new GroupActiveLevelApi()
                        .setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setChatId(chatId).setStatus(isChecked ? 1 : 0),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        // Saves the activity-level flag to local group info on success.
                        OIM.getInstance().getGroupInfoManager().setActiveEnabled(chatId, isChecked);
                        ToastUtil.showResource(R.string.set_success);
                        hideDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        hideDialog();
                        // The listener is detached during the revert so the old value is not sent
                        // again.
                        clearServerGroupActiveListener();
                        mBinding.sbServerGroupActive.setChecked(!isChecked);
                        bindServerGroupActiveListener();
                    }
                });
    }

    private void clearServerGroupActiveListener() {
        mBinding.sbServerGroupActive.setOnCheckedChangeListener(null);
    }

    private void clearPrivateChatListener() {
        mBinding.sbPrivateChat.setOnCheckedChangeListener(null);
    }

    private void bindPrivateChatListener() {
        mBinding.sbPrivateChat.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 私密群
                showLoadingDialog("");
                HttpEngine.request(GroupChatManageActivity.this, new GroupPrivateChatSetApi()
                                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setChatId(chatId).setStatus(isChecked ? 1 : 0),
                        new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                            @Override
                            public void onSucceed(HttpData<Boolean> data) {
                                OIM.getInstance().getGroupInfoManager().setPrivateChat(chatId, isChecked);
                                ToastUtil.showResource(R.string.set_success);
                                hideDialog();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                hideDialog();
                                clearPrivateChatListener();
                                mBinding.sbPrivateChat.setChecked(!isChecked);
                                bindPrivateChatListener();
                            }
                        });
            }
        });
    }

    private void bindAllShutListener() {
        mBinding.groupChatManagerAllShut.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 全体禁言
                showLoadingDialog("");
                HttpEngine.request(GroupChatManageActivity.this, new GroupSaveGroupForbidApi()
                                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setChatId(chatId).setStatus(isChecked ? 1 : 0),
                        new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                            @Override
                            public void onSucceed(HttpData<Boolean> data) {
                                // Saves the mute flag locally with setMuted once the request
                                // succeeds.
                                OIM.getInstance().getGroupInfoManager().setMuted(chatId, isChecked);
                                ToastUtil.showResource(R.string.set_success);
                                hideDialog();
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                hideDialog();
                                // Reverts the all-mute switch without a request, then reattaches
                                // the listener.
                                clearAllShutListener();
                                mBinding.groupChatManagerAllShut.setChecked(!isChecked);
                                bindAllShutListener();
                            }
                        });
            }
        });
    }

    private void clearAllShutListener() {
        mBinding.groupChatManagerAllShut.setOnCheckedChangeListener(null);
    }

    @Override
    public boolean onHandleOnBackPressed() {
        // Compares each switch with its launch value; the QR switch uses == because it is
        // inverted. For example, showQrCode false with the switch still checked gives true ==
        // false, which is not a change. Failed toggles are reverted, so only settings the server
        // accepted count. On any difference it sets RESULT_OK, finishes and returns true;
        // otherwise it returns false and does not finish here.
        if (mBinding.groupChatManagerAllShut.isChecked() != allForbid ||
                mBinding.sbPrivateChat.isChecked() != privateChat ||
                mBinding.sbInviteConfirm.isChecked() != needVerify ||
                mBinding.sbNetCall.isChecked() != netCall ||
                mBinding.sbNewMemberSeeHis.isChecked() != showHistory ||
                mBinding.sbServerMsgNotify.isChecked() != serverMsgNotify ||
                mBinding.sbShowQrCode.isChecked() == showQrCode ||
                mBinding.sbServerGroupActive.isChecked() != activeEnabled) {
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 103, the member picker, is handled, and only a RESULT_OK reloads the list.
        // Code 107 belongs to the screen that opened this one.
        switch (requestCode) {
            case 103:
                if (resultCode == RESULT_OK) {
                    // 选人
                    refreshForbidList();
                }
                break;
        }
    }

    /**
     * Returns an empty list when the adapter or its data is null. The uids are collected in
     * adapter order, and an entry with a null uid adds a null.
     */
    private ArrayList<String> getForbidUserUids() {
        ArrayList<String> uids = new ArrayList<>();
        if (forbidAdapter != null && forbidAdapter.getData() != null) {
            for (GroupEntity.GroupMemberForbidDTO dto : forbidAdapter.getData()) {
                uids.add(dto.getForbidUserUid());
            }
        }
        return uids;
    }

    /**
     * 解散群聊
     */
    private void quitGroup() {
        // Sent without an activity argument and with no loading dialog; failures are left to
        // SimpleHttpCallback's default handling. On success it deletes the local conversation with
        // type 1 and opens the main activity by class name. This activity is not finished here.
        HttpEngine.request(new GroupDelApi()
                        .setUserUid(JIMSdk.getInstance().getConfig().getUserUid()).setGroupId(chatId),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<Boolean> data) {
                        ToastUtil.showText(getString(R.string.group_manager_quit_pop_success));
                        OIM.getInstance().getConversationManager().deleteConversation(chatId, 1);
                        Intent mainIntent = IntentUtil.createIntent("com.obsarex.im.activity.MainActivity");
                        startActivity(mainIntent);
                    }
                });
    }
}
