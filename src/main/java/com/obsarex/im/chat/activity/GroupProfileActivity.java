/*
 * Shows a group's profile from the GroupData passed as the serializable groupInfo extra, and lets
 * the user request to join it. initView reuses the group settings layout: it hides the notice,
 * management, history, quit and member add or remove rows and shows a join button. It also fills
 * in the name, avatar, an optional member count and a non-scrolling horizontal row of members.
 * Tapping join sends the request at once or, when the group needs verification, first asks for a
 * reason in an input popup. On success the screen closes, and the app either opens the group chat
 * or tells the user to wait for approval.
 */
package com.obsarex.im.chat.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.JoinGroupApi;
import com.obsarex.base.http.api.QrCodeResolverApi;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomInputPopup;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupSettingMemberAdapter;
import com.obsarex.im.chat.databinding.ActivityGroupChatSettingBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.lxj.xpopup.XPopup;
import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.ArrayList;
import java.util.List;

public class GroupProfileActivity extends BaseActivity<ActivityGroupChatSettingBinding> {
    private GroupSettingMemberAdapter memberAdapter;
    /**
     * Read from the group data and sent unchanged with the join request.
     */
    private String shareUserUid;
    private QrCodeResolverApi.GroupData groupData;
    private String groupName;
    private String avatar;

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.nsvContent);
        setTitle(getString(R.string.group_chat_manage_setting_title));
        // The groupInfo extra must be present, since its group info is read on the very next
        // lines.
        groupData = (QrCodeResolverApi.GroupData) getIntent().getSerializableExtra("groupInfo");
        groupName = groupData.getGroupInfo().getgName();
        avatar = groupData.getGroupInfo().getAvatar();
        mBinding.groupInfoLayout.groupSettingNameTv.setText(groupName);
        ImageLoader.getInstance().loadUrl(avatar)
                .setCircle(true)
                .setPlaceholderRes(R.drawable.default_avatar)
                .into(mBinding.groupInfoLayout.groupSettingAvatar);
        // Horizontal scrolling is turned off, so the member row shows only the members that fit on
        // screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mBinding.groupInfoLayout.chatGroupInfoRv.setLayoutManager(layoutManager);
        mBinding.chatGroupNoticeLayout.chatGroupNoticeLayout.setVisibility(View.GONE);
        mBinding.qrNoticeLl.setVisibility(View.GONE);
        mBinding.groupChatManagerLayout.setVisibility(View.GONE);
        mBinding.groupSettingSearchHistory.setVisibility(View.GONE);
        mBinding.groupChatManagerNickLayout.setVisibility(View.GONE);
        mBinding.groupDeleteHistoryTv.setVisibility(View.GONE);
        mBinding.groupQuitTv.setVisibility(View.GONE);
        mBinding.noPromtBottomDivider.setVisibility(View.GONE);
        mBinding.searchBottomDivider.setVisibility(View.GONE);
        mBinding.groupChatManagerUpTop.setBackgroundResource(R.drawable.selector_top_round_corner_8_white);
        mBinding.groupChatManagerNoPromtLayout.setBackgroundResource(R.drawable.selector_bottom_round_corner_8_white);
        mBinding.joinGroupTv.setVisibility(View.VISIBLE);
        mBinding.groupInfoLayout.chatManageInfoQrCode.setVisibility(View.GONE);
        mBinding.groupInfoLayout.chatManageRightArrow.setVisibility(View.GONE);
        mBinding.groupInfoLayout.groupNameLayout.setBackgroundResource(R.drawable.shape_top_round_corner_8_white_normal);
        mBinding.groupRobotLayout.setVisibility(View.GONE);

        // The pin and mute rows styled above are hidden, yet joinGroup still reads their switches,
        // so it sends whatever checked state they have and the user cannot change it here.
        mBinding.groupChatManagerUpTop.setVisibility(View.GONE);
        mBinding.groupChatManagerNoPromtLayout.setVisibility(View.GONE);

        // The count is shown when the stored setting is the string true. Otherwise it is shown
        // unless the group's showGroupCountOfAdm is 1; for example, setting false with flag 1
        // leaves the count text as the layout has it.
        if ("true".equals(SpManager.getInstance().isShowGroupPersonNum())) {
            mBinding.groupInfoLayout.chatGroupCount.setText(getResources().getString(R.string.group_count, groupData.getGroupInfo().getGroupMemberCount()+""));
        }else {
            if (groupData == null || !"1".equals(groupData.getShowGroupCountOfAdm())) {
                mBinding.groupInfoLayout.chatGroupCount.setText(getResources().getString(R.string.group_count, groupData.getGroupInfo().getGroupMemberCount()+""));
            }
        }
        shareUserUid = groupData.getShareUserUid();

        // Each member bean becomes a GroupMember with only uid, avatar file name and nickname
        // copied, because the adapter takes GroupMember. A missing member list gives an empty row.
        List<GroupMember> list = new ArrayList<>();
        if(groupData.getGroupMemberList() != null){
            for(QrCodeResolverApi.GroupData.GroupMemberListBean bean : groupData.getGroupMemberList()){
                GroupMember groupMember = new GroupMember();
                groupMember.setUserUid(bean.getUserUid());
                groupMember.setUserAvatar(bean.getUserAvatarFileName());
                groupMember.setUserNickname(bean.getNickName());
                list.add(groupMember);
            }
        }
        mBinding.groupInfoLayout.itemOperateAdd.setVisibility(View.GONE);
        mBinding.groupInfoLayout.itemOperateDel.setVisibility(View.GONE);
        memberAdapter = new GroupSettingMemberAdapter(list);
        mBinding.groupInfoLayout.chatGroupInfoRv.setAdapter(memberAdapter);

}

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.joinGroupTv, this::onJoinClick);
    }

    private void onJoinClick(View view) {
        joinOrInvite();
    }

    private void joinOrInvite(){
        // isNeedVerify 1 asks for a reason first; any other value joins at once with an empty
        // reason.
        if (groupData.getGroupInfo().getIsNeedVerify() == 1) {
            showInvitePopup();
        } else {
            joinGroup("");
        }
    }

    private void showInvitePopup() {
        CustomInputPopup fullScreenPop = new CustomInputPopup(this,
                getString(R.string.invite_to_group_tip),
                getString(R.string.cancel),
                getString(R.string.send),
                getString(R.string.invite_to_group_reason_tip));
        new XPopup.Builder(this)
                .asCustom(fullScreenPop)
                .show();
        fullScreenPop.setOnConfirmClickListener(new CustomInputPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String content) {
                joinGroup(content);
            }
        });
    }

    /**
     * Sends the group id, the current user's uid (empty when no user info is stored), the sharer's
     * uid, mute and pin as 1 or 0, and the reason.
     */
    private void joinGroup(String content){
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        JoinGroupApi api = new JoinGroupApi();
        api.setGroupId(groupData.getGroupInfo().getGid());
        api.setUserUid(userInfo == null?"":userInfo.getUserUid());
        api.setShareUserUid(shareUserUid);
        api.setNoPrompt(mBinding.groupChatManagerNoPromt.isChecked()?1:0);
        api.setTop(mBinding.groupSettingUpSwitch.isChecked()?1:0);
        api.setReason(content);
        HttpEngine.request(this, api, new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // The screen finishes before either follow-up. Groups that need verification only
                // show a waiting toast, while others open the group chat with the name and avatar
                // read in initView.
                GroupProfileActivity.this.finish();
                if(groupData.getGroupInfo().getIsNeedVerify() == 1){
                    ToastUtil.showResource(R.string.group_join_waiting_agree_tip);
                }else {
                    GroupChatActivity.launch(GroupProfileActivity.this, groupData.getGroupInfo().getGid(), groupName, avatar);
                }
            }
            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.showError(e);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
