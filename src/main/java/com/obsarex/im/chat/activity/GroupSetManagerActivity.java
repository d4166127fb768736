/*
 * Lists a group's managers and offers entry points to pick a new admin and, when groupRole is 2,
 * to transfer ownership. loadManagers fetches the managers from the server and maps each one into
 * a GroupMember with its local contact display name. applyManagerList then pushes them into the
 * adapter and sets the admin block's visibility. Removing a row calls the server with type 2 and
 * then clears that member's role in the local OIM store. An OK result from the admin picker
 * (request code 104) reloads the list, while the ownership picker is started without a result.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.AdminAdapter;
import com.obsarex.im.chat.api.GroupGetManagerListApi;
import com.obsarex.im.chat.databinding.ActivityGroupSetManagerBinding;
import com.obsarex.imsdk.contact.api.GroupSetOrRemoveManagerApi;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.drasano.Logger;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>群组管理员设置和群主转让</p>
 */
public class GroupSetManagerActivity extends BaseActivity<ActivityGroupSetManagerBinding> {

    public String chatId;
    /**
     * Only 2 shows the ownership-transfer row; the default 0 and any other value hide it.
     */
    public int groupRole;
    public AdminAdapter adminAdapter;
    /**
     * Replaced as a whole by each successful load; empty results are not pushed into the adapter.
     */
    public List<GroupMember> managerList = new ArrayList<>();

    public static void start(Context context, String chatId, int groupRole) {
        Intent intent = new Intent(context, GroupSetManagerActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupRole", groupRole);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());
        setTitle(getString(R.string.group_manager_set_manager));
        chatId = getIntent().getStringExtra("chatId");
        groupRole = getIntent().getIntExtra("groupRole", 0);

        if (groupRole == 2) {
            mBinding.groupChangeMasterLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.groupChangeMasterLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.adminRv.setLayoutManager(linearLayoutManager);
        // The adapter reports the removed user's id. Visibility is recomputed from the adapter's
        // current rows before the removal request is sent, and the request's result does not touch
        // the adapter.
        adminAdapter = new AdminAdapter(this, R.layout.item_admin, userUid -> {
            updateAdminVisibility();
            removeManager(userUid);
        });
        mBinding.adminRv.setAdapter(adminAdapter);
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.groupChangeMasterLayout, this::openMasterPicker);
        click(mBinding.groupChangeAdminLayout, this::openAdminPicker);
        // The list is first loaded here, after the click handlers are attached, and again from
        // onActivityResult.
        loadManagers();
    }

    public final void loadManagers() {
        GroupGetManagerListApi groupGetManagerListApi = new GroupGetManagerListApi();
        groupGetManagerListApi
                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                .setGroupId(chatId);
        HttpEngine.request(groupGetManagerListApi, new SimpleHttpCallback<HttpData<ArrayList<GroupGetManagerListApi.Response>>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                // Failure only shows the error; the current rows and managerList stay as they
                // were.
                HttpExceptionHandler.showError(e);
            }

            @Override
            public void onSucceed(HttpData<ArrayList<GroupGetManagerListApi.Response>> bigDataHttpData) {
                // A missing body returns early, so the admin block keeps its previous rows and
                // visibility.
                if ((bigDataHttpData == null) || (bigDataHttpData.getData() == null)) {
                    return;
                }
                Logger.logMessage("获取群聊管理员列表成功");
                ArrayList<GroupMember> list = new ArrayList<>();
                for (GroupGetManagerListApi.Response response : bigDataHttpData.getData()) {
                    GroupMember groupMember = new GroupMember();
                    groupMember.setUserUid(response.getUserUid());
                    groupMember.setUserAvatar(response.getUserAvatar());
                    groupMember.setUserNickname(response.getUserNickname());
                    groupMember.setNicknameInGroup(response.getNicknameInGroup());
                    groupMember.setRole(response.getRole());
                    // Remarks come from the local contact store, not from the response.
                    groupMember.setRemarks(DbManager.getInstance().getContactManager().getDisplayName(response.getUserUid()));
                    list.add(groupMember);
                }
                managerList = list;
                applyManagerList();
            }
        });
    }

    public final void applyManagerList() {
        // An empty list is not applied, so a reload that returns no managers leaves the old rows
        // in place. Visibility is still recomputed from whatever the adapter holds.
        if (managerList.size() > 0) {
            adminAdapter.setList(managerList);
        }
        updateAdminVisibility();
    }

    public final void updateAdminVisibility() {
        // With rows present the admin row gets the top-rounded background; with none it gets the
        // fully rounded one.
        if (adminAdapter.getData().size() > 0) {
            mBinding.groupAdminList.setVisibility(View.VISIBLE);
            mBinding.groupChangeAdminLayout.setBackgroundResource(R.drawable.selector_top_round_corner_8_white);
        } else {
            mBinding.groupAdminList.setVisibility(View.GONE);
            mBinding.groupChangeAdminLayout.setBackgroundResource(R.drawable.selector_round_corner_8_white);
        }
    }

    /**
     * Sends a one-item member list with type 2. On success each listed member's role is set to 0
     * in the local OIM store and saved; a failure gets only the default callback handling.
     */
    public final void removeManager(String userUid) {
        ArrayList<String> list = new ArrayList<>();
        list.add(userUid);
        HttpEngine.request(this, new GroupSetOrRemoveManagerApi()
                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                .setGroupId(chatId)
                .setMemberUids(list)
                .setType(2), new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Boolean> bigDataHttpData) {
                for (String uid : list) {
                    GroupMember groupMember = OIM.getInstance().getGroupMemberManager().getMember(chatId, uid);
                    groupMember.setRole(0);
                    OIM.getInstance().getGroupMemberManager().saveMember(chatId, groupMember);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // 104 matches the request code used by openAdminPicker; any other code, or a result
            // that is not OK, leaves the list alone.
            if (requestCode == 104) {
                loadManagers();
            }
        }
    }

    /**
     * Opens the picker with operateType 1 and the same group id. It is started without a result,
     * so this screen does not reload when the picker closes.
     */
    private void openMasterPicker(View v) {
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.GroupContactActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("operateType", 1);
        startActivity(intent);
    }

    /**
     * Opens the picker with operateType 2. The 104 request code lets onActivityResult reload the
     * managers after a successful pick.
     */
    private void openAdminPicker(View v) {
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.GroupContactActivity");
        intent.putExtra("mChatId", chatId);
        intent.putExtra("operateType", 2);
        startActivityForResult(intent,104);
    }

    private void onBackClick(View v) {
        finish();
    }
}
