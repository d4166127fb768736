/*
 * Displays and edits the settings of one group chat, identified by the chatId extra that newIntent
 * puts on the launch intent. initView shows the passed name and avatar at once, then loadGroupData
 * fetches the GroupEntity, and each fetch callback stores it in groupEntity and redraws through
 * refreshGroupViews. Click handlers read groupEntity, which stays null until a fetch succeeds, and
 * open other screens or send quit, clear, do-not-disturb and pin requests. The two switches detach
 * their listeners around programmatic changes so that only user toggles reach the server. On
 * finish the caller gets back whether the history was cleared.
 */
package com.obsarex.im.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.activity.QrCodeActivity;
import com.obsarex.base.activity.complain.ComplainActivity;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.custom.button.SwitchButton;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupSettingMemberAdapter;
import com.obsarex.im.chat.api.GroupQuitApi;
import com.obsarex.im.chat.api.RobotCountApi;
import com.obsarex.im.chat.databinding.ActivityGroupChatSettingBinding;
import com.obsarex.im.chat.utils.TranslateLanguageHelper;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.jetim.IMCenter;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.callback.interfaces.UpdateGroupInfoCallback;
import com.obsarex.jimsdk.jetim.callback.simple.SimpleGroupGetInfoListener;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.drasano.Logger;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.callback.interfaces.GroupOperateListener;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.owen.im.internal.connect.http.task.ClearMessageTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class GroupChatSettingActivity extends BaseActivity<ActivityGroupChatSettingBinding> {

    /**
     * Launch-time values read in initView; groupName and avatar are the fallback display values
     * until groupEntity loads, and the QR screen always uses them.
     */
    public String chatId;
    public String groupName;
    public String avatar;

    /* 是否清空过消息 */
    public boolean isClearHistory;

    /**
     * Null until the first fetch returns; handlers substitute defaults such as role 0 or false
     * flags when it is null, and the IMCenter update callback can replace it without a redraw.
     */
    public GroupEntity groupEntity;
    /**
     * Rebuilt from the member list on every refresh, never updated in place.
     */
    public GroupSettingMemberAdapter memberAdapter;

    /**
     * Every exit, including the back arrow, returns RESULT_OK with the isClearHistory flag, so the
     * caller can tell whether the local history was cleared.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isClearHistory", isClearHistory);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initView() {

        setViewNavigationHeight(mBinding.nsvContent);

        showRightTv(false);
        setTitle(getString(R.string.group_chat_manage_setting_title));

        // These extras come from newIntent; a missing key leaves the field null.
        Intent intent = getIntent();
        chatId = intent.getStringExtra("chatId");
        groupName = intent.getStringExtra("groupName");
        avatar = intent.getStringExtra("avatar");

        mBinding.groupSettingUpSwitch.setEnableEffect(false);
        mBinding.groupChatManagerNoPromt.setEnableEffect(false);

        // Shows the launch values at once so the header is filled before the fetch completes;
        // refreshGroupViews later overwrites them with the entity's values.
        mBinding.groupInfoLayout.groupSettingNameTv.setText(groupName);
        ImageLoader.getInstance().loadUrl(avatar)
                .setSkipMemoryCache(true)
                .setPlaceholderRes(R.drawable.default_group_avatar)
                .setErrorRes(R.drawable.default_group_avatar)
                .into(mBinding.groupInfoLayout.groupSettingAvatar);
        // Horizontal row with scrolling turned off, so the member strip shows only the avatars
        // that fit.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mBinding.groupInfoLayout.chatGroupInfoRv.setLayoutManager(linearLayoutManager);
        // Visibility of the delete-history entry follows a stored flag, read again whenever an
        // "updateChatUpFile" event is posted.
        mBinding.groupDeleteHistoryTv.setVisibility(SpManager.getInstance().isDeleteMessage() ? View.VISIBLE : View.GONE);

        LiveDataBus.getInstance().with("updateChatUpFile").observe(this, any -> {
            mBinding.groupDeleteHistoryTv.setVisibility(SpManager.getInstance().isDeleteMessage() ? View.VISIBLE : View.GONE);
        });
        // Any notice update triggers a full reload, not just a notice redraw; the observer is
        // bound to this activity's lifecycle.
        LiveDataBus.getInstance().with("updateGroupNotice", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                loadGroupData();
            }
        });
        // Only stores the new entity; the views change at the next refreshGroupViews call, but
        // handlers read the new values straight away.
        IMCenter.getInstance().setUpdateGroupInfoCallback(new UpdateGroupInfoCallback() {
            @Override
            public void onUpdate(GroupEntity groupEntity) {
                GroupChatSettingActivity.this.groupEntity = groupEntity;
            }
        });
        loadGroupData();
    }

    /**
     * A loaded group (from cache or the server) becomes the screen's group and is shown.
     */
    public final void onResult(GroupEntity entity) {
        groupEntity = entity;
        refreshGroupViews();
    }

    /**
     * Fetches the group and, in parallel, the robot count. onLoaded, onSuccess and onUpdated all
     * store the entity and redraw, so one load can redraw more than once. onFail redraws with
     * whatever groupEntity already holds, which on the first load is null and gives the restricted
     * layout.
     */
    public final void loadGroupData() {
        OIM.getInstance().getGroupInfoManager().fetchGroupInfo(this.chatId, new SimpleGroupGetInfoListener() {
            @Override
            public void onFail(int errorCode, String errMsg) {
                // 失败的时候，展示默认界面
                refreshGroupViews();
                // The error code is mapped to a message, with errMsg passed along to the mapping.
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(errorCode, errMsg));
            }

            @Override
            public void onSuccess(GroupEntity entity) {
                onResult(entity);
            }

            @Override
            public void onUpdated(GroupEntity entity) {
                groupEntity = entity;
                refreshGroupViews();
            }

            @Override
            public void onLoaded(GroupEntity entity, int code) {
                onResult(entity);
            }
        });
        getRobotNum(chatId);
    }

    /**
     * 刷新群组界面，重绘
     */
    public final void refreshGroupViews() {
        if (groupEntity != null) {
            // The notice and QR section is revealed once a group has loaded.
            if (mBinding.qrNoticeLl.getVisibility() == View.GONE) {
                mBinding.qrNoticeLl.setVisibility(View.VISIBLE);
            }
            mBinding.groupInfoLayout.chatGroupCount.setText(getResources().getString(R.string.group_count, groupEntity.getMemberCount() + ""));
            // Listeners are detached before setChecked so the programmatic change does not call
            // setDnd or setTop, and they are reattached after the delay.
            clearNoPromptListener();
            clearUpSwitchListener();
            mBinding.groupSettingUpSwitch.setChecked(groupEntity.getMsgTop());
            mBinding.groupChatManagerNoPromt.setChecked(groupEntity.getMsgNoPromt());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindNoPromptSwitch();
                    bindUpSwitch();
                }
            }, 500);
            mBinding.groupInfoLayout.groupSettingNameTv.setText(groupEntity.getGroupName());
            mBinding.groupNickName.setText(groupEntity.getNicknameInGroup());
            ImageLoader.getInstance().loadUrl(groupEntity.getGroupAvatar())
                    .setSkipMemoryCache(true)
                    .setPlaceholderRes(R.drawable.default_group_avatar)
                    .setErrorRes(R.drawable.default_avatar)
                    .into(mBinding.groupInfoLayout.groupSettingAvatar);
            // A missing notice or one with empty content shows the placeholder string; otherwise
            // the text is chosen for the device language.
            if (groupEntity.getGroupNotice() == null || TextUtils.isEmpty(groupEntity.getGroupNotice().getContent())) {
                mBinding.chatGroupNoticeLayout.groupNotice.setText(getString(R.string.group_notice_null));
            } else {
                mBinding.chatGroupNoticeLayout.groupNotice.setText(getLocalizedNotice(groupEntity.getGroupNotice()));
            }
            // Roles 1 and 2 unlock the name editor, the manage entry and the remove-member button;
            // any other role hides or disables them.
            mBinding.groupInfoLayout.chatManageRightArrow.setVisibility(groupEntity.getUserGroupRole() == 1 || groupEntity.getUserGroupRole() == 2 ? View.VISIBLE : View.GONE);
            mBinding.groupInfoLayout.groupNameLayout.setEnabled(groupEntity.getUserGroupRole() == 1 || groupEntity.getUserGroupRole() == 2);
            mBinding.groupChatManagerLayout.setVisibility(groupEntity.getUserGroupRole() == 1 || groupEntity.getUserGroupRole() == 2 ? View.VISIBLE : View.GONE);
            boolean isShowDeleted = groupEntity.getUserGroupRole() == 1 || groupEntity.getUserGroupRole() == 2;
            mBinding.groupInfoLayout.itemOperateDel.setVisibility(isShowDeleted ? View.VISIBLE : View.GONE);
            // A null or empty member list gives an adapter over a new empty list, so the adapter
            // never receives null.
            if (groupEntity.getGroupMemberList() != null && !groupEntity.getGroupMemberList().isEmpty()) {
                memberAdapter = new GroupSettingMemberAdapter(groupEntity.getGroupMemberList());
            } else {
                memberAdapter = new GroupSettingMemberAdapter(new ArrayList<>());
            }
            mBinding.groupInfoLayout.chatGroupInfoRv.setAdapter(memberAdapter);

            // The limit applies when boot info or its config is missing, or when the config flag
            // equals 1; for example flag 0 with role 0 shows the count, and flag 1 with role 0
            // shows it blank.
            boolean groupPersonCountLimit = false;
            BootInfo bootInfo = SpManager.getInstance().getBootInfo();
            if (bootInfo == null || bootInfo.getConfigInfo() == null || bootInfo.getConfigInfo().getOnlyAllowAdminViewGroupPersonCount() == 1) {
                groupPersonCountLimit = true;
            }
            // When this stored setting is on, every role sees the bare "(N)" form and the limit
            // above is ignored.
            if (SpManager.getInstance().isShowGroupPersonNum()) {
                //如果是后台配置人员不限制，则放开人员数
                mBinding.groupInfoLayout.chatGroupCount.setText("("+groupEntity.getMemberCount() + ")");
            } else {
                if (!groupPersonCountLimit || groupEntity.getUserGroupRole() == 2 || groupEntity.getUserGroupRole() == 1) {
                    //如果群限制，判断群身份，非群主、管理员限制看群成员列表
                    mBinding.groupInfoLayout.chatGroupCount.setText(getResources().getString(R.string.group_count, groupEntity.getMemberCount() + ""));
                } else {
                    mBinding.groupInfoLayout.chatGroupCount.setText("");
                }
            }

            // The QR entry and its divider line are shown only when the group's flag equals 1.
            if (groupEntity.getIsShowQrCode() == 1) {
                visible(mBinding.groupInfoQrCodeLayout);
                visible(mBinding.viewLine);
            } else {
                gone(mBinding.groupInfoQrCodeLayout);
                gone(mBinding.viewLine);
            }
        } else {
            // With no group loaded, name editing and the manage entries stay unavailable.
            mBinding.groupInfoLayout.groupNameLayout.setEnabled(false);
            mBinding.groupChatManagerLayout.setVisibility(View.GONE);
            mBinding.groupInfoLayout.chatManageRightArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent() {
        // Wires every row to its handler; the switches are bound right after, before any group has
        // loaded.
        click(mIvLeftBack, view -> onBackClick(view));
        click(mBinding.chatGroupNoticeLayout.chatGroupNoticeLayout, view -> onNoticeClick(view));
        click(mBinding.groupInfoLayout.groupNameLayout, view -> onGroupInfoClick(view));
        click(mBinding.groupInfoQrCodeLayout, view -> onQrCodeClick(view));
        click(mBinding.groupInfoLayout.groupMemberLayout, view -> onMemberListClick(view));
        click(mBinding.groupSettingSearchHistory, view -> onSearchHistoryClick(view));
        click(mBinding.groupChatManagerNickLayout, view -> onNickClick(view));
        click(mBinding.groupChatManagerLayout, view -> onManageClick(view));
        click(mBinding.groupDeleteHistoryTv, view -> onDeleteHistoryClick(view));
        click(mBinding.groupComplaintTv, view -> onComplainClick(view));
        click(mBinding.groupQuitTv, view -> onQuitClick(view));
        click(mBinding.groupRobotLayout, view -> onRobotClick(view));
        click(mBinding.groupInfoLayout.itemOperateAdd, view -> onInviteClick(view));
        click(mBinding.groupInfoLayout.itemOperateDel, view -> onRemoveMemberClick(view));

        //上移
        bindUpSwitch();
        //绑定免打扰开关
        bindNoPromptSwitch();
    }

    /**
     * 进入退出群聊
     */
    private void onQuitClick(View view) {
        // Role 2 gets the popup whose confirm opens the transfer screen; every other role, or no
        // loaded group, gets the plain quit confirm.
        if (groupEntity != null && groupEntity.getUserGroupRole() == 2) {
            showMasterQuitPopup();
        } else {
            showQuitMemberPopup();
        }
    }

    /**
     * 进入群成员列表
     */
    private void onMemberListClick(View view) {
        // Returns silently with no group, or when group security is off, the group is private and
        // the user's role is 0.
        if (groupEntity == null) return;
        if (!SpManager.getInstance().isGroupSecurity() && groupEntity.isPrivateChat() && groupEntity.getUserGroupRole() == 0) {
            return;
        }
        // The target activity is looked up by class name, so renaming it breaks this link without
        // a compile error.
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.GroupContactActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("isHideContactDetail", false);// 隐藏联系人详情
        intent.putExtra("isOpenActive", groupEntity.isActiveEnabled());
        startActivity(intent);
    }

    /**
     * 显示群主退出弹窗
     */
    public final void showMasterQuitPopup() {
        // Confirming here does not quit; it opens the transfer screen through openTransferMaster.
        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this, getResources().getString(R.string.group_setting_quit_pop_message_master_confirm),
                getResources().getString(R.string.group_setting_quit_pop_message_master_title),
                getResources().getString(R.string.group_setting_quit_pop_message_master_content));
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        popup.setOnConfirmClickListener(() -> openTransferMaster());
    }

    /**
     * 显示群成员退出弹窗
     */
    public final void showQuitMemberPopup() {
        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this, getResources().getString(R.string.group_manager_quit_chat), getResources().getString(R.string.group_setting_quit_pop_message_member));
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        popup.setOnConfirmClickListener(() -> quitGroup());
    }


    /**
     * 删除聊天记录
     */
    public final void onDeleteHistoryClick(View view) {
        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this, getResources().getString(R.string.chat_manage_delete_history), getResources().getString(R.string.chat_manage_delete_history_message));
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        // The local history is cleared only after the user confirms.
        popup.setOnConfirmClickListener(()-> clearMessages());
    }

    /**
     * 清空本地的聊天记录
     */
    public final void clearMessages() {
        // The callback result is passed to onClearHistoryResult, which shows the outcome and sets
        // the returned flag.
        OIM.getInstance().getMessageManager().clearMessages(chatId, 1, new ClearMessageTask.DeleteMessageCallback() {
            @Override
            public void onDeleted(boolean isSuccess) {
                onClearHistoryResult(isSuccess);
            }
        });
    }

    /**
     * 提示清空聊天记录的结果，并记录是否清空过
     */
    public final void onClearHistoryResult(boolean isSuccess) {
        Logger.logMessageTrace("================ClearMessageTask" + Thread.currentThread());
        String message = getString(R.string.chat_manage_clear_success);
        if (!isSuccess) {
            message = getString(R.string.chat_manage_clear_failure);
        }
        // Holds only the outcome of the latest attempt, so a failed later try sets the flag back
        // to false.
        isClearHistory = isSuccess;
        ToastUtil.show(message);
    }


    /**
     * 退出群聊
     */
    public final void quitGroup() {
        // Sends the quit request with the signed-in user's id; only on success is the local
        // conversation deleted and the main screen opened.
        HttpEngine.postWithAppLifecycle(new GroupQuitApi().setUserId(JIMSdk.getInstance().getConfig().getUserUid()).setGroupId(chatId),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {

                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        OIM.getInstance().getMessageManager()
                                .deleteConversation(chatId, true);
                        Intent intent = IntentUtil.createIntent("com.obsarex.im.activity.MainActivity");
                        startActivity(intent);
                    }
                }
        );
    }

    /**
     * 打开转让群主界面，供退出弹窗调用
     */
    public final void openTransferMaster() {
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.GroupContactActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("operateType", 1);// 转让群主
        startActivity(intent);
    }

    /**
     * The robot label changes only when the server returns non-empty data; failures are ignored
     * and the previous text stays.
     */
    private void getRobotNum(String gid) {
        HttpEngine.getWithOwner(this, new RobotCountApi().setGroupId(gid),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    @SuppressLint("StringFormatInvalid")
                    public void onSucceed(HttpData<String> data) {
                        if (!TextUtils.isEmpty(data.getData())) {
                            mBinding.robotNumTv.setText(GroupChatSettingActivity.this.getString(R.string.group_robot_num_template, TextUtils.isEmpty(data.getData())?"0":data.getData()));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }
        );
    }

    /**
     * 免打扰开关
     */
    public final void bindNoPromptSwitch() {
        // Every user toggle sends the new state to the server through setNoPromptRemote.
        mBinding.groupChatManagerNoPromt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                setNoPromptRemote(isChecked);
            }
        });
    }

    /**
     * 设置免打扰远程
     */
    public final void setNoPromptRemote(boolean isChecked) {
        // A loading dialog is shown until the callback. On failure the switch is flipped back with
        // its listener detached, so the revert is not sent; for example turning it on, then a
        // failed setDnd(true), leaves it off.
        showLoadingDialog("");
        OIM.getInstance().getConversationManager().setDnd(chatId, 1, isChecked, new GroupOperateListener() {
            @Override
            public void onSuccess() {
                hideDialog();
            }

            @Override
            public void onFail(int errCode, String desc) {
                hideDialog();
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(errCode, desc));
                clearNoPromptListener();
                mBinding.groupChatManagerNoPromt.setChecked(!isChecked);
                bindNoPromptSwitch();
            }
        });
    }

    /**
     * Used around programmatic setChecked calls so they do not trigger a remote update.
     */
    public final void clearNoPromptListener() {
        mBinding.groupChatManagerNoPromt.setOnCheckedChangeListener(null);
    }

    /**
     * 上移开关
     */
    public final void bindUpSwitch() {
        // Same pattern as the do-not-disturb switch: each user toggle calls setTopStatus.
        mBinding.groupSettingUpSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                setTopStatus(isChecked);
            }
        });
    }

    public final void clearUpSwitchListener() {
        mBinding.groupSettingUpSwitch.setOnCheckedChangeListener(null);
    }

    /**
     * Sends the pin state and, on failure, reverts the switch without firing its listener, as
     * setNoPromptRemote does.
     */
    public final void setTopStatus(boolean topStatus) {
        showLoadingDialog("");
        OIM.getInstance().getConversationManager().setTop(chatId, 1, topStatus, new GroupOperateListener() {
            @Override
            public void onSuccess() {
                hideDialog();
            }

            @Override
            public void onFail(int errCode, String desc) {
                hideDialog();
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(errCode, desc));
                clearUpSwitchListener();
                mBinding.groupSettingUpSwitch.setChecked(!topStatus);
                bindUpSwitch();
            }
        });
    }

    /**
     * 获取群公告
     */
    public final String getLocalizedNotice(GroupEntity.GroupNoticeDTO groupNoticeDTO) {
        // Without translations the original content is returned. Otherwise translateContent is
        // parsed as a JSON object keyed by language code; invalid JSON makes Gson throw, and
        // nothing here catches it.
        if (null == groupNoticeDTO) {
            return "";
        }
        if (TextUtils.isEmpty(groupNoticeDTO.getTranslateContent())) {
            return groupNoticeDTO.getContent();
        }
        String translateContent = groupNoticeDTO.getTranslateContent();
        Type gsonType = new TypeToken<LinkedTreeMap<String, Object>>() {
        }.getType();
        LinkedTreeMap<String, Object> retMap = new Gson().fromJson(translateContent, gsonType);
        String tempCountry = Locale.getDefault().getCountry();
        String tempLanguage = Locale.getDefault().getLanguage();
        // The lookup key comes from the device country and language through the helper.
        String rightLang = TranslateLanguageHelper.getTranslateLanguage(tempCountry, tempLanguage);
        //中文单独处理
        if ("zh".equals(tempLanguage)) {
            // For Chinese the language tag is cut to its first two characters when at least four
            // long, so "zh-CN" becomes "zh"; a shorter tag is passed whole.
            String temp = Locale.getDefault().toLanguageTag();
            if (temp.length() >= 4) {
                temp = temp.substring(0, 2);
            }
            rightLang = TranslateLanguageHelper.getChineseTranslateLanguage(temp);
        }
        String result = "";
        if (!TextUtils.isEmpty(rightLang)) {
            result = (String) retMap.get(rightLang);
            // The "lb" and "no" codes fall back to the "lbb" and "nor" keys when their own entry
            // is empty.
            switch (rightLang) {
                case "lb":
                    if (TextUtils.isEmpty(result)) {
                        result = (String) retMap.get("lbb");
                    }
                    break;
                case "no":
                    if (TextUtils.isEmpty(result)) {
                        result = (String) retMap.get("nor");
                    }
                    break;
                default:
            }
        }
        // Fallback order: the chosen language, then "en", then the untranslated content.
        if (TextUtils.isEmpty(result)) {
            result = (String) retMap.get("en");
        }
        if (TextUtils.isEmpty(result)) {
            result = groupNoticeDTO.getContent();
        }
        return result;
    }

    /**
     * 点击添加成员跳转到邀请人进群
     */
    private void onInviteClick(View view) {
        // Verification is needed only when the group requires it and the user's role is neither 1
        // nor 2; with no loaded group it is false.
        boolean needVerify = groupEntity != null && groupEntity.isNeedVerify()
                && groupEntity.getUserGroupRole() != 2
                && groupEntity.getUserGroupRole() != 1;//是否需要验证
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactInviteNewActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("needVerify", needVerify);
        intent.putExtra("isGroupAdd", true);
        intent.putExtra("isGroupChat", true);
        startActivity(intent);
    }

    /**
     * 点击踢人，打开踢人界面
     */
    private void onRemoveMemberClick(View view) {
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactRemoveActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("isGroupChat", true);
        // Role 0 is passed when the group has not loaded yet.
        intent.putExtra("mGroupRole", groupEntity == null ? 0 : groupEntity.getUserGroupRole());
        startActivity(intent);
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 群公告的点击事件，展示群公告列表
     */
    private void onNoticeClick(View view) {
        // The notice list gets the user's role, or 0 before the group loads.
        GroupNoticeListActivity.startNoticeList(this, chatId, groupEntity == null ? 0 : groupEntity.getUserGroupRole());
    }

    /**
     * 群名称被点击，点开群信息界面
     */
    private void onGroupInfoClick(View view) {
        // The loaded entity's avatar and name take priority over the launch values.
        String icon = avatar;
        String name = groupName;
        if (groupEntity != null) {
            //优先使用群组信息中的头像和群名
            icon = groupEntity.getGroupAvatar();
            name = groupEntity.getGroupName();
        }
        GroupInfoActivity.start(this, chatId, name, icon);
    }

    private void onQrCodeClick(View view) {
        // Always uses the launch-time name and avatar, even after the entity has loaded.
        QrCodeActivity.startGroupQrCode(this, chatId, groupName, avatar);
    }

    /**
     * 查找聊天记录
     */
    public final void onSearchHistoryClick(View view) {
        // The last flag is true when no group is loaded or when closeSearchUser equals 1.
        ChatHistoryActivity.startWithHistoryOptions(this, chatId, true, avatar, true, false, groupEntity == null || groupEntity.getCloseSearchUser() == 1);
    }

    /**
     * 群昵称点击设置昵称
     */
    private void onNickClick(View view) {
        // An empty nickname is passed before the group loads.
        String nick = groupEntity == null ? "" : groupEntity.getNicknameInGroup();
        GroupNickActivity.start(this, chatId, nick, false);
    }

    /**
     * 群管理点击跳转到群管理界面
     */
    public final void onManageClick(View view) {
        // Passes the role and each group flag; with no loaded group every flag is false and the
        // role is 0.
        GroupChatManageActivity.launch(this, chatId, groupEntity == null ? 0 : groupEntity.getUserGroupRole(),
                groupEntity != null && groupEntity.isAllForbid(),
                groupEntity != null && groupEntity.isPrivateChat(),
                groupEntity != null && groupEntity.isNeedVerify(),
                groupEntity != null && groupEntity.isNetCall(),
                groupEntity != null && groupEntity.isMessageInform(),
                groupEntity != null && groupEntity.getIsShowHistory() == 1,
                groupEntity != null && groupEntity.getIsShowQrCode() == 1,
                groupEntity != null && groupEntity.isActiveEnabled());
    }

    /**
     * 打开群机器人列表
     */
    private void onRobotClick(View view) {
        GroupRobotListActivity.start(this, chatId);
    }

    /**
     * 投诉群
     */
    private void onComplainClick(View view) {
        ComplainActivity.start(this, chatId, "1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for an OK result from requests 102 or 107; other results are ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == 102 || requestCode == 107)) {
            loadGroupData();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An incoming intent refreshes the screen only when it carries isNeedRefresh and the same
        // chatId; this.chatId itself is never replaced here.
        boolean isRefresh = intent.getBooleanExtra("isNeedRefresh", false);
        String chatId = intent.getStringExtra("chatId");
        if (isRefresh && TextUtils.equals(chatId, this.chatId)) {
            loadGroupData();
        }
    }

    /**
     * Builds the launch intent with the three extras that initView reads.
     */
    public static Intent newIntent(Context context, String chatId, String groupName, String avatar) {
        Intent intent = new Intent(context, GroupChatSettingActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("avatar", avatar);
        return intent;
    }
}
