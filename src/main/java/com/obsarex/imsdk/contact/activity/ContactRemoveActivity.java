/*
 * Shows a group's members for one of two jobs, chosen by the intent: choosing who joins a group
 * call, or choosing whom to remove from the group. initView reads the intent and sets the header,
 * and onEvent wires the search box, the item clicks and the confirm button, then loads members.
 * The member list is built on an IO thread into allContacts and handed to the adapter on the UI
 * thread. Search results go into searchedContacts and replace the shown list only while the search
 * text is unchanged. Confirming either starts or extends a call through CallAbilityManager, or
 * sends a kick-out request and then returns to the group settings page.
 */
package com.obsarex.imsdk.contact.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obsarex.base.ability.CallAbilityManager;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.adapter.ContactInviteAdapter;
import com.obsarex.imsdk.contact.api.GroupKickOutPersonApi;
import com.obsarex.imsdk.contact.databinding.ActivityContactInviteBinding;
import com.obsarex.imsdk.contact.pop.RemoveGroupContactPop;
import com.obsarex.imsdk.contact.util.SortComparator;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.drasano.Logger;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.callback.interfaces.GroupGetMemberListener;
import com.owen.im.callback.interfaces.SearchMemberCallback;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.model.message.call.CallMemberDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 群成员移除 / 群通话成员选择页面.
 */
public class ContactRemoveActivity extends BaseActivity<ActivityContactInviteBinding> {

    /**
     * 页面所在聊天id.
     */
    public String chatId;

    /**
     * Read only when members are added to a call that is already running.
     */
    public String callId;
    /**
     * 页面所在聊天身份.
     */
    public int groupRole;

    /**
     * These stay empty when no user info is stored; userUid keeps the current user out of the
     * removal list and becomes the caller's own entry when a new call starts.
     */
    public String userUid = "";
    public String userNickname = "";
    public String userAvatar = "";

    /**
     * 通讯录列表.
     */
    public List<ContactEntity> allContacts = new CopyOnWriteArrayList<>();

    /**
     * 搜索通讯录列表.
     */
    public List<ContactEntity> searchedContacts = new CopyOnWriteArrayList<>();

    public ContactInviteAdapter adapter;

    public ImageView backIv;

    public TextView titleTv;

    public TextView rightTv;

    public LinearLayoutManager layoutManager;

    public boolean isGroupCall = false;

    public boolean isGroupCallVideo = false;

    public boolean isGroupCallAddMember = false;
    /**
     * Used in group-call mode for the initial count in the header, for the rule that enables the
     * button and for preselecting members; in removal mode it is never read.
     */
    public ArrayList<String> invitedContactIds;

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("mChatId");
        callId = getIntent().getStringExtra("mCallId");
        groupRole = getIntent().getIntExtra("mGroupRole", 0);
        isGroupCall = getIntent().getBooleanExtra("isGroupCall", false);
        isGroupCallVideo = getIntent().getBooleanExtra("isGroupCallVideo", false);
        isGroupCallAddMember = getIntent().getBooleanExtra("isGroupCallAddMember", false);
        invitedContactIds = getIntent().getStringArrayListExtra("invitedContactIds");

        backIv = mBinding.getRoot().findViewById(R.id.header_left_back_iv);
        titleTv = mBinding.getRoot().findViewById(R.id.header_title_tv);
        rightTv = mBinding.getRoot().findViewById(R.id.header_right_tv);

        if (isGroupCall) {
            titleTv.setText(getString(R.string.contact_select_title));
            // In group-call mode the counter starts at the number of already-invited ids, before
            // any member has loaded.
            rightTv.setText(StringUtils.getString(R.string.complete) + "(" + invitedContactIds.size() + ")");
        } else {
            titleTv.setText(getString(R.string.contact_remove_title));
            // The remove label is formatted with an empty count until something is selected.
            rightTv.setText(getResources().getString(R.string.contact_remove, ""));
        }

        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        userUid = userInfo == null ? "" : userInfo.getUserUid();
        userNickname = userInfo == null ? "" : userInfo.getNickname();
        userAvatar = userInfo == null ? "" : userInfo.getAvatar();

        // The sidebar is hidden on this page, and the list is shown without it.
        mBinding.sidebarView.setVisibility(View.GONE);
        initAdapter();
    }

    @Override
    public void onEvent() {

        click(backIv, this::onBackClick);
        click(rightTv, this::onRightClick);


        mBinding.contactSearchEdt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Emptying the box restores the full list at once without a search; any other text
            // starts a new search.
            public void afterTextChanged(Editable s) {
                mBinding.clearIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (s.length() == 0) {
                    adapter.setList(allContacts);
                } else {
                    triggerSearch(s.toString());
                }
            }
        });
        click(mBinding.clearIv, this::onClearSearchClick);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data, which is either allContacts or
                // the latest search results, so a selection works the same in both views.
                ContactEntity orNull = ContactRemoveActivity.this.adapter.getData().get(position);
                if (orNull == null) {
                    return;
                }
                ContactRemoveActivity.this.adapter.toggleSelected(orNull);
                updateConfirmButton();
            }
        });
        // Loading starts only after the adapter from initView and the listeners above exist,
        // because the results are written into that adapter.
        initData();
    }

    /**
     * 搜索联系人
     */
    private void triggerSearch(String keyword) {
        // The group-call search uses the plain overload. The removal search uses the overload with
        // three flags, whose middle flag is true unless groupRole is 1, so the query follows the
        // page's role.
        if (isGroupCall) {
            OIM.getInstance().getGroupMemberManager().searchMembers(chatId, keyword, new SearchMemberCallback() {
                @Override
                public void onResult(List<GroupMember> b) {
                    loadSearchResults(keyword, b);
                }
            });
        } else {
            OIM.getInstance().getGroupMemberManager().searchMembers(chatId, keyword, false, groupRole != 1, false, new SearchMemberCallback() {
                @Override
                public void onResult(List<GroupMember> b) {
                    loadSearchResults(keyword, b);
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateConfirmButton() {
        // Recounted after every toggle and after every member load, so the button always reflects
        // the adapter's selection.
        int removedSize = adapter.getSelectedContacts().size();
        if (isGroupCall) {
            // In call mode the button turns on only when the count is greater than the number of
            // invited ids; for example, with 2 invited ids, a count of 2 leaves it off and a count
            // of 3 turns it on.
            rightTv.setEnabled(removedSize > invitedContactIds.size());
            rightTv.setText(StringUtils.getString(R.string.complete) + "(" + removedSize + ")");
        } else {
            // In removal mode any single selection turns the button on, and the count is shown in
            // brackets, for example "(3)".
            rightTv.setEnabled(removedSize >= 1);
            if (removedSize >= 1) {
                rightTv.setText(StringUtils.getString(R.string.contact_remove, "(" + removedSize + ")"));
            } else {
                rightTv.setText(StringUtils.getString(R.string.contact_remove, ""));
            }
        }
    }

    /**
     * 刷新搜索结果列表.
     */
    private void loadSearchResults(String keyword, List<GroupMember> b) {
        // The list is converted and sorted off the UI thread; onSuccess then runs on the UI
        // thread, where the adapter can be touched.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<ContactEntity>>() {
            @Override
            public List<ContactEntity> doInBackground() {
                List<ContactEntity> contacts = new ArrayList<>();
                // A null result becomes an empty list, so a search with no matches clears the
                // shown list.
                if (b == null) {
                    return contacts;
                }

                for (GroupMember groupMember : b) {
                    ContactEntity contact = new ContactEntity();
                    contact.setAvatar(groupMember.getUserAvatar());
                    contact.setNickname(groupMember.getRealShowName());
                    contact.setFriendUserUID(groupMember.getUserUid());
                    contact.setRoleName(groupMember.getRoleName());
                    contact.setRoleNameEn(groupMember.getRoleNameEn());
                    contact.setHeadWearUrl(groupMember.getHeadWearUrl());
                    // The pinyin is generated before sorting, since SortComparator orders the
                    // entries that result.
                    contact.generatePy();
                    contacts.add(contact);
                }
                Collections.sort(contacts, new SortComparator());
                return contacts;
            }

            @Override
            public void onSuccess(List<ContactEntity> contacts) {
                // Only the search for the text now typed is shown, in place of the one before; an
                // overlapped or cleared search's results are dropped.
                if (!TextUtils.equals(keyword, mBinding.contactSearchEdt.getText())) {
                    return;
                }
                // The same list instance is refilled and passed to setList again, replacing the
                // previous results.
                searchedContacts.clear();
                searchedContacts.addAll(contacts);
                adapter.setList(searchedContacts);
            }
        });

    }

    /**
     * 加载群成员
     */
    private void loadGroupMembers() {
        // With no chatId no fetch is made.
        if (!TextUtils.isEmpty(chatId)) {
            // A failure closes the loading dialog shown in initData and shows the error.
            OIM.getInstance().getGroupMemberManager().fetchMembers(chatId, new GroupGetMemberListener() {
                @Override
                public void onSuccess(List<GroupMember> b) {
                    // The member list is handed to an IO task because both apply methods build and
                    // sort the list off the UI thread.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                        @Override
                        public Void doInBackground() {
                            if (isGroupCall) {
                                applyGroupCallMembers(b);
                            } else {
                                applyRemovableMembers(b);
                            }
                            return null;
                        }

                        @Override
                        public void onSuccess(Void result) {
                            // The dialog is hidden only after the apply method has run, although
                            // the adapter update it posted may land afterwards.
                            hideDialog();
                        }
                    });
                }

                @Override
                public void onFail(int code, String s) {
                    hideDialog();
                    ToastUtil.show(BusinessCodeManager.getInstance().getMessage(code, s));
                }
            });
        }
    }

    /**
     * 转换为联系人列表.
     */
    private void applyRemovableMembers(List<GroupMember> memberList) {
        if (memberList == null) {
            return;
        }
        List<ContactEntity> contacts = new ArrayList<>();
        for (GroupMember item : memberList) {
            // The current user and members with role 3 or 2 are always skipped, and role 1 is
            // skipped too when this page's groupRole is 1. With groupRole 1, for example, only
            // members with other roles remain; with groupRole 0, role 1 members stay selectable.
            if (TextUtils.equals(item.getUserUid(), userUid) || item.getRole() == 3 || item.getRole() == 2 || (groupRole == 1 && item.getRole() == 1)) {
                continue;
            }
            ContactEntity contact = new ContactEntity();
            contact.setAvatar(item.getUserAvatar());
            contact.setNickname(item.getRealShowName());
            contact.setFriendUserUID(item.getUserUid());
            contact.setRoleName(item.getRoleName());
            contact.setRoleNameEn(item.getRoleNameEn());
            contact.setHeadWearUrl(item.getHeadWearUrl());
            contact.generatePy();
            contacts.add(contact);
        }
        Collections.sort(contacts, new SortComparator());
        // Cleared and refilled in place so the list the adapter holds keeps the same instance.
        allContacts.clear();
        allContacts.addAll(contacts);
        // The adapter and button are updated through the UI thread, since this method runs on the
        // IO thread.
        ThreadUtils.runOnUiThread(() -> {
            adapter.setList(allContacts);
            updateConfirmButton();
        });
    }

    private void initData() {
        // The loading dialog is shown only when no members are loaded yet.
        if (allContacts.size() == 0) {
            showLoadingDialog("");
        }
        loadGroupMembers();
    }

    private void initAdapter() {
        // The adapter is told about group-call mode before any data is set.
        adapter = new ContactInviteAdapter(R.layout.item_contact_invite, false, this);
        adapter.setGroupCall(isGroupCall);
        layoutManager = new LinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        // Leaving goes through the back dispatcher rather than finish, so the add-member cancel in
        // onHandleOnBackPressed is reached.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * 确认：群通话时提交所选成员，否则弹窗确认移除.
     */
    private void onRightClick(View view) {
        if (isGroupCall) {
            confirmCallMembers();
            return;
        }
        RemoveGroupContactPop popupView = new RemoveGroupContactPop(this);
        // The confirm listener is attached after show; it receives the popup's delete-all choice
        // and passes it on to removeMembers.
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popupView).show();
        popupView.setOnConfirmClickListener((isDeleteAll) -> {
            removeMembers(isDeleteAll);
        });
    }

    /**
     * 群通话：发起或追加所选成员.
     */
    public final void confirmCallMembers() {
        // Everything below runs only if checkAndRun runs the lambda; the null return simply
        // satisfies the lambda's result type.
        CallAbilityManager.getInstance().checkAndRun(() -> {
            ArrayList<CallMemberDTO> callMembers = new ArrayList<>();
            // Only newly selected contacts are sent, so members invited earlier are not invited
            // again.
            for (ContactEntity e : adapter.getNewlySelectedContacts()) {
                CallMemberDTO callMemberDTO = new CallMemberDTO();
                callMemberDTO.setId(e.getFriendUserUID());
                callMemberDTO.setAvatar(e.getAvatar());
                callMemberDTO.setName(e.getNickname());
                callMembers.add(callMemberDTO);
            }
            // Adding to a running call sends just the new members with callId. Starting a call
            // appends the current user as one more member and uses chatId and the video flag.
            if (isGroupCallAddMember) {
                CallAbilityManager.getInstance().inviteCallMembers(callId, callMembers);
            } else {
                CallMemberDTO myCallMember = new CallMemberDTO();
                myCallMember.setId(userUid);
                myCallMember.setAvatar(userAvatar);
                myCallMember.setName(userNickname);
                callMembers.add(myCallMember);
                CallAbilityManager.getInstance().startGroupCall(chatId, callMembers, isGroupCallVideo);
            }
            // Closed without going back, which would report the members just invited as cancelled.
            finish();
            return null;
        });
    }

    /**
     * 清除搜索内容.
     */
    private void onClearSearchClick(View view) {
        mBinding.contactSearchEdt.setText("");
    }

    /**
     * 群通话选择：已邀请的成员预先选中.
     */
    public final void applyGroupCallMembers(List<GroupMember> memberList) {
        if (memberList == null) {
            return;
        }
        List<ContactEntity> contacts = new ArrayList<>();
        List<ContactEntity> selectedContacts = new ArrayList<>();
        for (GroupMember item : memberList) {
            // Only role 3 is excluded here; unlike removal, the current user and other roles stay
            // listed.
            if (item.getRole() == 3) {
                continue;
            }
            ContactEntity contact = new ContactEntity();
            contact.setAvatar(item.getUserAvatar());
            contact.setNickname(item.getRealShowName());
            contact.setRoleName(item.getRoleName());
            contact.setRoleNameEn(item.getRoleNameEn());
            contact.setHeadWearUrl(item.getHeadWearUrl());
            contact.setFriendUserUID(item.getUserUid());
            contact.generatePy();
            contacts.add(contact);
            // A member whose id is in invitedContactIds is collected to be shown preselected.
            if (invitedContactIds.contains(item.getUserUid())) {
                selectedContacts.add(contact);
            }
        }
        Collections.sort(contacts, new SortComparator());
        allContacts.clear();
        allContacts.addAll(contacts);
        ThreadUtils.runOnUiThread(() -> {
            adapter.setList(allContacts);
            // The preselection is applied after setList, within the same UI-thread step.
            adapter.setPreselectedContacts(selectedContacts);
            updateConfirmButton();
        });
    }

    public final void removeMembers(boolean isDeleteAll) {
        // The selection is read once; the same list drives both the request and the local removal
        // on success.
        List<ContactEntity> removedContacts = adapter.getSelectedContacts();
        if (removedContacts.size() > 0) {
            showLoadingDialog("");
            // The field is copied to a local so the callback below captures the value it had when
            // the request was sent.
            String chatId = this.chatId;
            if (chatId == null || TextUtils.isEmpty(chatId)) {
                Logger.error("获取群聊信息异常");
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(1401, StringUtils.getString(com.obsarex.imsdk.R.string.error_group_no_group_id)));
                return;
            }
            // The ids keep the order of the selected contacts.
            ArrayList<String> memIdList = extractUids(removedContacts);
            if (memIdList.isEmpty()) {
                Logger.error("成员列表异常");
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(1401, StringUtils.getString(com.obsarex.imsdk.R.string.error_group_no_group_member)));
                return;
            }

            HttpEngine.request(this,
                    new GroupKickOutPersonApi()
                            .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                            .setGroupId(chatId)
                            .setMemberUids(memIdList)
                            .setDeleteAll(isDeleteAll), new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                        @Override
                        public void onSucceed(HttpData<Boolean> data) {
                            // Only after the server succeeds are the same members removed from the
                            // local group-member store, one call per contact.
                            for (ContactEntity contact : removedContacts) {
                                OIM.getInstance().getGroupMemberManager().removeMember(chatId, contact.getFriendUserUID());
                            }
                            ContactRemoveActivity.this.hideDialog();
                            ToastUtil.show(ContactRemoveActivity.this.getString(R.string.contact_remove_success));
                            // Back to the group's settings open below (singleTop: its onNewIntent
                            // reloads on the refresh flag), closing this page.
                            Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupChatSettingActivity");
                            intent.putExtra("chatId", chatId);
                            intent.putExtra("isNeedRefresh", true);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ContactRemoveActivity.this.startActivity(intent);
                            // This page is then closed through the back dispatcher; in removal
                            // mode no call cancel is reported.
                            ContactRemoveActivity.this.getOnBackPressedDispatcher().onBackPressed();
                        }

                        @Override
                        public void onFail(Exception e) {
                            // The base callback's failure handling runs first, and then the
                            // loading dialog is hidden.
                            super.onFail(e);
                            ContactRemoveActivity.this.hideDialog();
                        }

                    });
        }
    }

    private ArrayList<String> extractUids(List<ContactEntity> removedContacts) {
        ArrayList<String> memIdList = new ArrayList<>();
        // An empty input gives an empty list, which removeMembers stops on.
        if (removedContacts.size() > 0) {
            for (ContactEntity contactList : removedContacts) {
                memIdList.add(contactList.getFriendUserUID());
            }
        }
        return memIdList;
    }

    @Override
    public boolean onHandleOnBackPressed() {
        // Backing out while adding members to a running call tells CallAbilityManager that the add
        // was cancelled; every other mode leaves without a report, and the method returns false in
        // all cases.
        if (isGroupCall && isGroupCallAddMember) {
            CallAbilityManager.getInstance().onAddMemberCanceled();
        }
        return false;
    }
}
