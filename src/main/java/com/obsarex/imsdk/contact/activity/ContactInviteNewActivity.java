/*
 * Drives a contact picker that serves three flows, chosen in initView from intent extras: inviting
 * members into an existing group, picking friends and groups for a broadcast, and creating a new
 * group. GroupMemberLoadTask first stores the group's member ids when inviting, then starts the
 * section loaders for recent conversations, contact subsets and, for broadcasts, all groups. These
 * loaders fill their own FirstNode lists off the main thread and report to onSectionLoaded, which
 * merges the lists into NodeAdapter once the expected number of reports has arrived. From then on,
 * NodeAdapter's onSelectionChanged callback keeps selectedList, the selected strip and the Done
 * button in step. Search results reuse the tree's SecondNode objects, so toggling one there also
 * changes the tree. The header button sends the selection to the server or to GroupSendTransfer,
 * depending on the flow.
 */
package com.obsarex.imsdk.contact.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.OnlineStatusHelper;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomInputPopup;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.adapter.CreateGroupPeasonAdapter;
import com.obsarex.imsdk.contact.adapter.CreateGroupSelectedAdapter;
import com.obsarex.imsdk.contact.adapter.NodeAdapter;
import com.obsarex.imsdk.contact.api.GroupCreateApi;
import com.obsarex.imsdk.contact.api.GroupInvitePersonApi;
import com.obsarex.imsdk.contact.bean.FirstNode;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.obsarex.imsdk.contact.databinding.ActivityContactInviteNewBinding;
import com.obsarex.imsdk.contact.util.GroupSendTransfer;
import com.obsarex.imsdk.contact.util.SortComparator;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;
import com.obsarex.jimsdk.jetim.utils.OIMSdkConversationUtils;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.drasano.Logger;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.callback.interfaces.ConversationGetListener;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.GroupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactInviteNewActivity extends BaseActivity<ActivityContactInviteNewBinding>{
    /**
     * Login identity read from SpManager in initView; createGroup refuses to send while this or
     * nickname is still empty.
     */
    private String userUid = "";
    /**
     * Section lists filled off the main thread by the loaders; filterAll searches subsetNodes and
     * groupNodes directly, so they must hold the same SecondNode objects the tree shows.
     */
    private List<FirstNode> recentNodes = new ArrayList<>();
    private List<FirstNode> subsetNodes = new ArrayList<>();
    private List<FirstNode> groupNodes = new ArrayList<>();
    /**
     * Merged display order: recent conversations, then groups (broadcast flow only), then subsets.
     */
    private List<FirstNode> allNodes = new ArrayList<>();

    /**
     * Current search hits; CreateGroupPeasonAdapter is built over this exact list, so filterAll
     * clears and refills it in place instead of replacing it.
     */
    private List<SecondNode> searchNodes = new ArrayList<>();

    /**
     * Mirror of NodeAdapter's selection, rewritten on every onSelectionChanged; the limit in
     * onParentSelect, the selected strip and all three submit paths read it.
     */
    private List<SecondNode> selectedList = new ArrayList<>();
    private CreateGroupSelectedAdapter selectedAdapter;

    /**
     * Preselected nodes that are also locked (set not enabled) when isGroupChat is true; handed to
     * NodeAdapter as its excluded set once all sections are loaded.
     */
    private Set<SecondNode> selectedNodes = new HashSet<>();

    private ImageView backIv;
    private TextView titleTv;
    private TextView rightTv;

    private NodeAdapter nodeAdapter;
    private CreateGroupPeasonAdapter personAdapter;

    /**
     * Flow flags from intent extras; initView checks isGroupAdd before isGroupSend, while
     * onRightClick checks isGroupSend first, so setting both mixes the two flows.
     */
    private boolean isGroupChat;
    private boolean isGroupAdd;
    private boolean needVerify;
    private boolean isGroupSend = false;
    /**
     * Target group from the "mChatId" extra, used for the member fetch and the invite request.
     */
    private String chatId;
    private String nickname = "";
    /**
     * Ids to preselect: existing member ids stored by GroupMemberLoadCallback in the invite flow,
     * otherwise the ids held by GroupSendTransfer; null means nothing is preselected. Node
     * builders match it against peer, friend or group ids.
     */
    private Set<String> selectedUids;

    /**
     * Passed as the first argument of getRecentConversations; initView sets it false only in the
     * broadcast flow.
     */
    private boolean enableSelection = true;
    private int pageSize = 50;
    /**
     * Reports counted by onSectionLoaded and compared there with 2 or 3.
     */
    private int loadedCount = 0;

    /**
     * Wires the header buttons and switches between the section tree and the search list. Any
     * non-empty text shows recListSearch and reruns filterAll on every change, and clearing the
     * box brings the tree back without clearing the old hits.
     */
    @Override
    public void onEvent() {

        click(backIv, v -> onBackClick(v));
        click(rightTv, v -> onRightClick(v));
        mBinding.contactSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (mBinding.recListSearch.getVisibility() == View.GONE) {
                        mBinding.recList.setVisibility(View.GONE);
                        mBinding.recListSearch.setVisibility(View.VISIBLE);
                    }
                    filterAll(s.toString());
                } else {
                    if (mBinding.recListSearch.getVisibility() == View.VISIBLE ||
                        mBinding.recList.getVisibility() == View.GONE) {
                        mBinding.recList.setVisibility(View.VISIBLE);
                        mBinding.recListSearch.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Labels and enables the Done button from NodeAdapter's selection count. Inviting or
     * broadcasting needs one pick, creating needs at least two: with 1 selected while creating,
     * the label shows (1) but stays disabled, and with 0 every flow shows the bare label.
     */
    @SuppressLint("SetTextI18n")
    private void refreshCompleteButton() {
        int selectedCount = nodeAdapter.getSelectedNodes().size();
        String selectedText = "(" + selectedCount + ")";
        String title;
        if (isGroupAdd || isGroupSend) {
            selectedCount = nodeAdapter.getSelectedNodes().size();
            selectedText = selectedCount > 0 ? "(" + selectedCount + ")" : "";
            title = selectedText;
            rightTv.setEnabled(selectedCount>0);
        } else {
            rightTv.setEnabled(selectedCount>1);
            title = (selectedCount == 0) ? "" : selectedText;
        }
        rightTv.setText(StringUtils.getString(R.string.complete) + title);
    }

    /**
     * Reads the subset's contacts from the database, sorts them with SortComparator and stores the
     * sorted list back on the entity. It then drops disabled users and puts online contacts ahead
     * of offline ones, keeping the sorted order within each part. For example, sorted A(off),
     * B(on), C(disabled), D(on) yields B, D, A with an online count of 2 written to the entity.
     */
    private List<BaseNode> buildSubsetNodes(SubsetEntity subsetEntity) {
        List<BaseNode> nodes = new ArrayList<>();
        List<BaseNode> onlineNodes = new ArrayList<>();
        List<BaseNode> pinNodes = new ArrayList<>();

        List<ContactEntity> contacts = DbManager.getInstance().getContactManager().getContactsByGroupId(
                subsetEntity.getUgUuid(), subsetEntity.isDefaultSubset()
        );
        Collections.sort(contacts, new SortComparator());
        subsetEntity.setContactList(contacts);
        for (ContactEntity entity : subsetEntity.getContactList()) {
            boolean disabled = entity.isStatusDisabled();
            if (disabled) {
                // 已停用用户不展示
                continue;
            }

            if (OnlineStatusHelper.getInstance().isOnline(entity.getFriendUserUID())) {
                onlineNodes.add(toContactNode(entity));
            } else {
                nodes.add(toContactNode(entity));
            }
        }

        subsetEntity.setOnlineCount(onlineNodes.size());
        nodes.addAll(0, onlineNodes);
        nodes.addAll(pinNodes);
        return nodes;
    }

    /**
     * On an IO thread, builds the type-2 section that holds every stored group, titled with the
     * group count ("0" when there are none), then reports to onSectionLoaded through
     * runOnUiThread.
     */
    private void addGroupSectionAsync() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                FirstNode groupNode = new FirstNode();
                groupNode.setType(2);
                List<BaseNode> groupNodes = loadAllGroupNodes();
                groupNode.setTitle(getString(R.string.chat_contacts_select_subset, getString(R.string.chat_contacts_select_group), groupNodes != null && groupNodes.size() > 0 ? "" + groupNodes.size() : "0"));
                groupNode.setChildNode(groupNodes);
                // Qualified with the outer class because the local groupNodes variable shadows the
                // field.
                ContactInviteNewActivity.this.groupNodes.add(groupNode);
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                runOnUiThread(() -> onSectionLoaded());
            }
        });
    }

    /**
     * Maps every stored group to a node; preselection against selectedUids is applied in
     * toGroupNode.
     */
    private List<BaseNode> loadAllGroupNodes() {
        List<GroupListEntity> groups = DbManager.getInstance().getGroupListManager().getAllGroups();
        List<BaseNode> nodes = new ArrayList<>();
        for (GroupListEntity group : groups) {
            nodes.add(toGroupNode(group));
        }
        return nodes;
    }

    /**
     * All section loading goes through GroupMemberLoadTask, so in the invite flow the member ids
     * are stored before any node is built.
     */
    private void loadData() {
        ThreadUtils.executeByIo(new GroupMemberLoadTask(this));
    }

    /**
     * Clears the shared preselection, then opens the screen with no flow extra, so initView takes
     * the create-group branch and reads a null selection.
     */
    public static void startGroupSend(Context context) {
        // 普通打开时清空已选数据
        GroupSendTransfer.getInstance().setSelectedIds(null);
        Intent intent = new Intent(context, ContactInviteNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the broadcast flow; GroupSendTransfer is left untouched, so any ids it still holds
     * become the preselection.
     */
    public static Intent createGroupSendIntent(Context context) {
        Intent intent = new Intent(context, ContactInviteNewActivity.class);
        intent.putExtra("isGroupSend", true);
        return intent;
    }

    /**
     * 获取最近会话
     */
    private void fetchRecentConversations() {
        // Asks the SDK for up to pageSize recent conversations and builds the expanded type-0
        // recent section. onStart already reports to onSectionLoaded, and onResult reports again
        // whether or not the list is empty; an empty list adds no section.
        OIM.getInstance().getConversationManager().getRecentConversations(
                enableSelection, pageSize, new ConversationGetListener() {

                    @Override
                    public void onStart() {
                        runOnUiThread(() -> onSectionLoaded());
                    }

                    @Override
                    public void onResult(int sum, List<ConversationEntity> list) {
                    if (null == list || list.isEmpty()) {
                        runOnUiThread(() -> onSectionLoaded());
                        return;
                    }
                    FirstNode parentNode = new FirstNode();
                    parentNode.setShowChiled(true);
                    parentNode.setType(0);
                    parentNode.setExpanded(true);
                    List<BaseNode> baseNodes = new ArrayList<>();

                    List<ConversationInfoEx> conversationInfoExList = OIMSdkConversationUtils.toConversationInfoList(list);

                    // Friend conversations need a stored, enabled contact and group conversations
                    // need a stored group; all others, including other dialog types, are skipped.
                    // Each continue inside the switch moves on to the next conversation, not just
                    // out of the switch.
                    for (int i = 0; i < conversationInfoExList.size(); i++) {
                        ConversationInfoEx conversationInfo = conversationInfoExList.get(i);
                        switch (conversationInfo.getDialogType()) {
                            case 0:  //好友会话
                                conversationInfo.setContact(
                                        DbManager.getInstance().getContactManager().getContact(
                                                conversationInfo.getConversationInfo().getConversation().getConversationId()));
                                if (conversationInfo.getContact() == null || conversationInfo.getContact().isStatusDisabled())
                                    continue;
                                break;
                            case 1: //群聊会话
                                conversationInfo.setGroup(
                                        DbManager.getInstance().getGroupListManager().getGroup(
                                                conversationInfo.getConversationInfo().getConversation().getConversationId()));
                                if (conversationInfo.getGroup() == null)
                                    continue;
                                break;
                            default:
                                continue;
                        }
                        // A failure while copying one conversation is printed and only that
                        // conversation is left out, so the rest of the section still loads.
                        try {
                            SecondNode contactNode = new SecondNode("");
                            contactNode.setEnabled(true);
                            contactNode.setType(0);
                            contactNode.setPeerUid(conversationInfo.getConversationInfo().getConversation().getConversationId());
                            contactNode.setDialogTime(conversationInfo.getConversationInfo().getDialogTime());
                            contactNode.setDialogType(conversationInfo.getDialogType());
                            contactNode.setDnd(conversationInfo.getConversationInfo().getIsDnd());
                            if (0 == conversationInfo.getDialogType()) {
                                contactNode.setFriendUserUID(
                                        conversationInfo.getConversationInfo().getConversation().getConversationId());
                                contactNode.setDisableStatus(
                                        conversationInfo.getContact().getDisableStatus());
                                contactNode.setAvatar(
                                        conversationInfo.getContact().getAvatar());
                                contactNode.setRemarks(
                                        conversationInfo.getContact().getRemarks());
                                contactNode.setUserType(
                                        conversationInfo.getContact().getUserType());
                                contactNode.setUserName(
                                        conversationInfo.getContact().getUserName());
                                contactNode.setNickname(
                                        conversationInfo.getContact().getNickname());
                                contactNode.setRoleName(
                                        conversationInfo.getContact().getRoleName());
                                contactNode.setRoleNameEn(
                                        conversationInfo.getContact().getRoleNameEn());
                            } else if (1 == conversationInfo.getDialogType()) { //群聊会话
                                //冗余了群聊名称
                                contactNode.setGroupId(
                                        conversationInfo.getConversationInfo().getConversation().getConversationId());
                                contactNode.setGroupName(
                                        conversationInfo.getGroup().getGroupName());
                                contactNode.setGroupAvatar(
                                        conversationInfo.getGroup().getGroupAvatar());
                                contactNode.setAvatar(
                                        conversationInfo.getGroup().getGroupAvatar());
                                contactNode.setRemarks(
                                        conversationInfo.getGroup().getGroupName());
                                contactNode.setUserName(
                                        conversationInfo.getGroup().getGroupName());
                                contactNode.setNickname(
                                        conversationInfo.getGroup().getGroupName());
                            }
                            // A preselected conversation is always shown as selected; it is also
                            // locked and recorded in selectedNodes only when isGroupChat is true.
                            if (selectedUids != null && selectedUids.contains(contactNode.getPeerUid())) {
                                if (isGroupChat) {
                                    selectedNodes.add(contactNode);
                                    contactNode.setEnabled(false);
                                }
                                contactNode.setSelected(true);
                            }
                            baseNodes.add(contactNode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    parentNode.setChildNode(baseNodes);
                    // The title counts the kept conversations, not the SDK's list size: 10
                    // returned with 2 missing contacts gives 8.
                    String recentText = getString(R.string.contact_contacts_select_recent_conversation, "" + baseNodes.size());
                    String nearlyText = getString(R.string.chat_contacts_select_nearly, "" + baseNodes.size());
                    parentNode.setTitle(isGroupSend ? recentText : nearlyText);
                    recentNodes.add(parentNode);
                    runOnUiThread(() -> onSectionLoaded());
                    }
                }
        );
    }

    /**
     * Copies a contact into a type-1 node with friend dialog type 0 and applies the same
     * preselection rule as the recent section, matching on the friend user id.
     */
    private SecondNode toContactNode(ContactEntity entity) {
        SecondNode node = new SecondNode("");
        node.setFriendUserUID(entity.getFriendUserUID());
        node.setNickname(entity.getNickname());
        node.setRemarks(entity.getRemarks());
        node.setDescRemark(entity.getDescRemark());
        node.setUserName(entity.getUserName());
        node.setAvatar(entity.getAvatar());
        node.setMsgTop(entity.getMsgTop());
        node.setMsgNoPromt(entity.getMsgNoPromt());
        node.setPinyin(entity.getPinyin());
        node.setJianpin(entity.getJianpin());
        node.setWord(entity.getWord());
        node.setDisableStatus(entity.getDisableStatus());
        node.setUserType(entity.getUserType());
        node.setOnlineStatus(entity.getOnlineStatus());
        node.setUgUuid(entity.getUgUuid());
        node.setRoleName(entity.getRoleName());
        node.setRoleNameEn(entity.getRoleNameEn());
        node.setHeadWearUrl(entity.getHeadWearUrl());
        node.setDialogType(0); // 0-好友会话，1-群聊会话
        node.setType(1);
        node.setEnabled(true);
        if (selectedUids != null && selectedUids.contains(node.getFriendUserUID())) {
            if (isGroupChat) {
                selectedNodes.add(node);
                node.setEnabled(false);
            }
            node.setSelected(true);
        }
        return node;
    }

    /**
     * Type-2 node for a group with dialog type 1; unlike contacts, a preselected group is only
     * marked selected and is never locked or added to selectedNodes.
     */
    private SecondNode toGroupNode(GroupListEntity group) {
        SecondNode node = new SecondNode("");
        node.setGroupId(group.getGroupId());
        node.setGroupName(group.getGroupName());
        node.setGroupAvatar(group.getGroupAvatar());
        node.setPinyin(group.getPinyin());
        node.setJianpin(group.getJianpin());
        node.setWord(group.getWord());
        node.setDialogType(1); // 0-好友会话，1-群聊会话
        node.setType(2);
        node.setEnabled(true);
        if (selectedUids != null && selectedUids.contains(node.getGroupId())) {
            node.setSelected(true);
        }
        return node;
    }

    /**
     * On an IO thread, turns each stored subset into a type-1 section. The title falls back to the
     * default subset name when the name is empty, and its count is the number of nodes left after
     * disabled users were dropped. onSuccess calls onSectionLoaded directly, unlike the group
     * loader, which posts through runOnUiThread.
     */
    private void loadSubsetSections() {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                List<SubsetEntity> subsets = DbManager
                        .getInstance().getSubsetManager().getAllSubsets();
                for (SubsetEntity subsetEntity : subsets) {
                    FirstNode parentNode = new FirstNode();
                    parentNode.setType(1);
                    List<BaseNode> nodes = buildSubsetNodes(subsetEntity);
                    parentNode.setTitle(getString(
                            R.string.chat_contacts_select_subset,
                            TextUtils.isEmpty(subsetEntity.getUgName())
                                    ? StringUtils.getString(R.string.contact_subset_default_name)
                                    : subsetEntity.getUgName(),
                            nodes != null && nodes.size() > 0 ? "" + nodes.size() : "0"
                    ));
                    parentNode.setChildNode(nodes);
                    subsetNodes.add(parentNode);
                }

                return null;
            }

            @Override
            public void onSuccess(Void result) {
                onSectionLoaded();
            }
        });
    }

    /**
     * Handles the delete button on a chip in the selected strip. position indexes selectedList,
     * which backs the strip, and the node is deselected through NodeAdapter.selectPeers, the same
     * call onChildSelect uses. The search list is redrawn because it may show the same node
     * object.
     */
    private void onDeleteSelected(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.bt_delete) {
            SecondNode model = selectedList.get(position);
            nodeAdapter.selectPeers(model, false);
            personAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips the flag on the shared node object, which also sits in the tree, then calls
     * NodeAdapter.refreshSelection so the tree's selection follows the change.
     */
    private void onSearchItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        searchNodes.get(position).setSelected(!searchNodes.get(position).isSelected());
        personAdapter.notifyItemChanged(position);
        nodeAdapter.refreshSelection();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Dispatches by flow, checking broadcast before invite. An invite to a group that needs
     * verification first asks for a reason in a popup; otherwise it is sent with an empty reason.
     */
    private void onRightClick(View view) {
        if (isGroupSend) {
            createGroupSendResult();
        } else if (isGroupAdd) {
            if (needVerify) {
                showInvitePopup();
                return;
            }
            inviteMembers("");
        } else {
            createGroup();
        }
    }

    /**
     * Adds each child whose user name, nickname or remarks contains s as a case-sensitive
     * substring; the continue statements stop one child from being added again when several of its
     * fields match.
     */
    public void filterContactNodes(String s, FirstNode parent) {
        for (BaseNode child : parent.getChildNode()) {
            SecondNode childNode = (SecondNode) child;
            if (childNode.getUserName() != null && childNode.getUserName().contains(s)) {
                searchNodes.add(childNode);
                continue;
            }
            if (childNode.getNickname() != null && childNode.getNickname().contains(s)) {
                searchNodes.add(childNode);
                continue;
            }
            if (childNode.getRemarks() != null && childNode.getRemarks().contains(s)) {
                searchNodes.add(childNode);
            }
        }
    }

    /**
     * Group rows match on group name only.
     */
    public void filterGroupNodes(String s, FirstNode parent) {
        for (BaseNode child : parent.getChildNode()) {
            SecondNode childNode = (SecondNode) child;
            if (childNode.getGroupName() != null && childNode.getGroupName().contains(s)) {
                searchNodes.add(childNode);
            }
        }
    }

    /**
     * Synchronized because reports arrive from several different callbacks. Nothing happens until
     * loadedCount equals the expected count (3 in the broadcast flow, 2 otherwise). On that call
     * it hides the loading dialog, merges the section lists and hands them to NodeAdapter. Later
     * reports change nothing, because the test is equality.
     */
    private synchronized void onSectionLoaded() {
        loadedCount++;
        int n = isGroupSend ? 3 : 2;
        if (loadedCount == n) {
            hideDialog();
            allNodes.addAll(recentNodes);
            if (isGroupSend) {
                allNodes.addAll(groupNodes);
            }
            allNodes.addAll(subsetNodes);
            nodeAdapter.addData(allNodes);

            nodeAdapter.setExcludedNodes(selectedNodes);
            nodeAdapter.addFirstNodes(allNodes);
            // the preselected members (those not fixed) count from the start: the strip and Done show them
            nodeAdapter.refreshSelection();
        }
    }

    /**
     * Builds three lists: the section tree, the horizontal selected strip backed by selectedList,
     * and the search list backed by searchNodes. NodeAdapter receives isGroupAdd, and its
     * onSelectionChanged callback is the only place selectedList is rewritten.
     */
    private void initAdapter() {
        nodeAdapter = new NodeAdapter(isGroupAdd);
        nodeAdapter.setClickListener(new NodeAdapter.onClickListener() {
            @Override
            public void onSelectionChanged(List<SecondNode> selected) {
                selectedList.clear();
                selectedList.addAll(selected);
                selectedAdapter.notifyDataSetChanged();
                // The strip is hidden whenever nothing is chosen.
                mBinding.areaSelectRv.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
                refreshCompleteButton();
            }

            @Override
            public void onFirstNodeClick(FirstNode node) {
                onParentSelect(node);
            }

            @Override
            public void onSecondNodeClick(BaseNode node) {
                onChildSelect((SecondNode) node);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mBinding.recList.setLayoutManager(manager);
        mBinding.recList.setAdapter(nodeAdapter);

        selectedAdapter = new CreateGroupSelectedAdapter(selectedList);
        selectedAdapter.setOnItemChildClickListener(this::onDeleteSelected);
        LinearLayoutManager managerSelected = new LinearLayoutManager(this);
        managerSelected.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvSelected.setLayoutManager(managerSelected);
        mBinding.rvSelected.setAdapter(selectedAdapter);

        mBinding.recListSearch.setLayoutManager(new LinearLayoutManager(this));
        personAdapter = new CreateGroupPeasonAdapter(searchNodes, -1);
        personAdapter.setOnItemClickListener(this::onSearchItemClick);
        mBinding.recListSearch.setAdapter(personAdapter);
    }

    /**
     * Toggles a whole section. A selected section clears all its children. Otherwise, the
     * broadcast flow selects every child, and the other flows cap the total at 500 when inviting
     * or 200 when creating. The cap is measured against selectedList, and only children that are
     * enabled, not disabled users and not yet selected count as new picks.
     */
    private void onParentSelect(FirstNode node) {
        if (node.getChildNode()==null || node.getChildNode().isEmpty()) {
            return;
        }
        long start = System.currentTimeMillis();
        if (node.isSelected()) {
            // 操作分组(取消选择全部二级节点)
            nodeAdapter.selectChildren(node, false, -1);
            Logger.debug("onParentSelect 选择耗时: " + (System.currentTimeMillis() - start));
        } else {
            if (isGroupSend) {
                // 群发不限制人数
                nodeAdapter.selectChildren(node, true, -1);
                Logger.debug("onParentSelect 选择耗时: " + (System.currentTimeMillis() - start));
                return;
            }
            int max = isGroupAdd ? 500 : 200;
            // For example, when creating with 190 already picked, 10 slots remain: a section with
            // 15 eligible children gets 10 selected through the limit argument, while one with 8
            // is selected whole.
            int availableCount = max - selectedList.size();
            if (availableCount <= 0) {
                ToastUtil.show(getString(
                        R.string.add_group_member_max, String.valueOf(max)
                ));
                return;
            }
            // 未选择子节点总数
            int unselectedCount = 0;
            // 获取当前组未选中数量
            for (BaseNode childNode : node.getChildNode()) {
                SecondNode child = (SecondNode) childNode;
                // 非停用人员检测选择态
                if (!child.isStatusDisabled() && !child.isSelected() && child.isEnabled()) {
                    unselectedCount++;
                }
            }
            if (unselectedCount <= availableCount) {

                /* 未选中总数不超过最大可选数量限制 全选当前组 */
                Logger.debug("onParentSelect 选择耗时: " + (System.currentTimeMillis() - start));
                nodeAdapter.selectChildren(node, true, -1);
                return;
            }
            // 目前无法选择当前组全部数据，但是选满限制
            nodeAdapter.selectChildren(node, true, availableCount);
            Logger.debug("onParentSelect 选择耗时: " + (System.currentTimeMillis() - start));
        }
    }

    /**
     * Toggles one row. Locked rows are ignored silently and disabled users get a toast. A selected
     * row is deselected without any check. Outside the broadcast flow, a new pick is refused once
     * NodeAdapter already holds the cap, so the 201st pick while creating shows the limit toast.
     */
    private void onChildSelect(SecondNode node) {
        if (!node.isEnabled()) return;
        if (node.isStatusDisabled()) {
            ToastUtil.show(getString(R.string.member_user_disabled));
            return;
        }
        if (node.isSelected()) {
            nodeAdapter.selectPeers(node, false);
            return;
        }
        if (!isGroupSend) {
            int size = nodeAdapter.getSelectedNodes().size();
            int max = isGroupAdd ? 500 : 200;
            if (size >= max) {
                ToastUtil.show(getString(
                        R.string.add_group_member_max, String.valueOf(max)
                ));
                return;
            }
        }
        nodeAdapter.selectPeers(node, true);
    }

    /**
     * Rebuilds searchNodes in place from the contact subsets and, in the broadcast flow, from the
     * group section; the recent-conversation section is not searched.
     */
    private void filterAll(String s) {
        searchNodes.clear();
        subsetNodes.forEach(parent -> filterContactNodes(s, parent));
        if (isGroupSend) {
            groupNodes.forEach(parent -> filterGroupNodes(s, parent));
        }
        personAdapter.notifyDataSetChanged();
    }

    /**
     * The confirm listener passes the typed reason straight to inviteMembers.
     */
    private void showInvitePopup() {
        CustomInputPopup popup = new CustomInputPopup(this,
                getString(R.string.invite_to_group_tip),
                getString(R.string.cancel),
                getString(R.string.send),
                getString(R.string.invite_to_group_reason_tip));
        new XPopup.Builder(this).asCustom(popup).show();
        popup.setOnConfirmClickListener(s -> inviteMembers(s));
    }

    /**
     * Sends the selected nodes' friend ids and display names to the group named by chatId; an
     * empty selection sends nothing. The loading dialog is hidden on both outcomes. On success,
     * the group's name and avatar are looked up locally, falling back to empty strings, and the
     * group chat is reopened.
     */
    public final void inviteMembers(String reason) {
        if (selectedList.isEmpty()) return;

        showLoadingDialog("");
        HttpEngine.request(this,
                new GroupInvitePersonApi()
                        .setUserUid(userUid)
                        .setGroupId(chatId)
                        .setMembers(buildInviteRequests(selectedList))
                        .setReason(reason),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()){
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ContactInviteNewActivity.this.hideDialog();
            }

            @Override
            public void onSucceed(HttpData<Boolean> data) {
                Logger.debug("添加成员成功");
                ContactInviteNewActivity.this.hideDialog();
                GroupEntity group = OIM.getInstance().getGroupInfoManager().getGroupInfo(ContactInviteNewActivity.this.chatId);
                Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupChatActivity");
                intent.putExtra("chatId", chatId);
                intent.putExtra("chatName", (group == null || group.getGroupName() == null) ? "" : group.getGroupName());
                intent.putExtra("chatAvatar", (group == null || group.getGroupAvatar() == null) ? "" : group.getGroupAvatar());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   // back to the group's chat open below (singleTop)
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Pairs each node's nickname-or-remark with its friend user id, in selection order.
     */
    public final ArrayList<GroupInvitePersonApi.Request> buildInviteRequests(List<SecondNode> list) {
        ArrayList<GroupInvitePersonApi.Request> requests = new ArrayList<>();
        for (SecondNode model : list) {
            requests.add(new GroupInvitePersonApi.Request(
                    model.getNickNameOrRemark(),
                    model.getFriendUserUID()
            ));
        }
        return requests;
    }

    /**
     * Checks the login identity, then builds one member request per selected node. Either failure
     * hides the dialog and shows the business message for code 1401 with its own fallback text.
     * The current user goes in as caller and creator and is not added to the member list here.
     */
    public final void createGroup() {
        showLoadingDialog("");
        if (TextUtils.isEmpty(userUid) || TextUtils.isEmpty(nickname)) {
            hideDialog();
            Logger.error("创建群聊用户信息异常");
            ToastUtil.show(BusinessCodeManager.getInstance().getMessage(1401, StringUtils.getString(com.obsarex.imsdk.R.string.error_group_no_group_member_id)));
            return;
        }

        ArrayList<GroupCreateApi.Request> requests = new ArrayList<>();
        for (SecondNode model : selectedList) {
            requests.add(new GroupCreateApi.Request(
                    model.getNickNameOrRemark(),
                    model.getFriendUserUID()));
        }
        if (requests.isEmpty()) {
            hideDialog();
            Logger.error("创建群聊成员列表信息异常");
            ToastUtil.show(BusinessCodeManager.getInstance().getMessage(1401, StringUtils.getString(com.obsarex.imsdk.R.string.error_group_no_group_member)));
            return;
        }

        HttpEngine.request(this,
                new GroupCreateApi()
                        .setUserUid(userUid)
                        .setNickname(nickname)
                        .setCreatorUid(userUid)
                        .setMembers(requests), new SimpleHttpCallback<HttpData<GroupCreateApi.Response>>(
                                                            new HttpListener<>()){
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ContactInviteNewActivity.this.hideDialog();
            }

            @Override
            public void onSucceed(HttpData<GroupCreateApi.Response> data) {
                ContactInviteNewActivity.this.hideDialog();
                Logger.debug("创建群聊成功");
                GroupCreateApi.Response model = data.getData();

                // The local conversation for the new group id is created before the chat screen is
                // opened for it.
                String chatId = model.getGroupId(); // 群id
                OIM.getInstance().getConversationManager().createConversation(chatId);

                Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupChatActivity");
                intent.putExtra("chatId", chatId);
                intent.putExtra("chatName", model.getGroupName());
                intent.putExtra("chatAvatar", model.getGroupAvatar());
                startActivity(intent);
                ContactInviteNewActivity.this.finish();
            }
        });
    }

    /**
     * Reads the login identity and flow extras, finds the header views and picks the title and
     * preselection source for each flow. It then shows the loading dialog that onSectionLoaded
     * hides. In the invite flow, selectedUids stays unset here and is filled by
     * GroupMemberLoadCallback.
     */
    @Override
    public void initView() {
        LoginModel loginInfo = SpManager.getInstance().getLoginInfo();
        if (loginInfo!=null) {
            this.userUid = loginInfo.getUserUID();
            this.nickname = loginInfo.getNickname();
        }
        this.isGroupChat = getIntent().getBooleanExtra("isGroupChat", false);
        this.isGroupAdd = getIntent().getBooleanExtra("isGroupAdd", false);
        this.needVerify = getIntent().getBooleanExtra("needVerify", false);
        this.isGroupSend = getIntent().getBooleanExtra("isGroupSend", false);
        this.chatId = getIntent().getStringExtra("mChatId");

        backIv =  mBinding.getRoot().findViewById(R.id.header_left_back_iv);
        titleTv =  mBinding.getRoot().findViewById(R.id.header_title_tv);
        rightTv =  mBinding.getRoot().findViewById(R.id.header_right_tv);
        rightTv.setMaxLines(2);
        if (isGroupAdd) {
            enableSelection = true;
            titleTv.setText(getString(R.string.contact_invite));
        } else if (isGroupSend) {
            // The broadcast and create flows preselect whatever ids GroupSendTransfer holds;
            // startGroupSend clears them beforehand.
            selectedUids = GroupSendTransfer.getInstance().getSelectedIds();
            enableSelection = false;
            titleTv.setText(getString(R.string.chat_group_send_select_title));
        } else {
            selectedUids = GroupSendTransfer.getInstance().getSelectedIds();
            enableSelection = true;
            titleTv.setText(getString(R.string.contact_search_add_group));
        }
        showLoadingDialog("");

        loadData();
        initAdapter();
    }

    /**
     * Turns the selection into GroupSendTransfer result models: friends with id, name, avatar and
     * role names, groups with id, name and avatar, and any other dialog type skipped. The result
     * is stored before the empty "groupSend" event is posted, so it is already in place for an
     * observer of that event.
     */
    public final void createGroupSendResult() {
        long s = System.currentTimeMillis();
        List<GroupSendTransfer.ResultModel> models = new ArrayList<>();
        for (SecondNode model : selectedList) {
            if (model.getDialogType() == 0) {
                models.add(new GroupSendTransfer.ResultModel(
                        model.getFriendUserUID(),
                        model.getNickNameOrRemark(),
                        model.getAvatar(),
                        model.getRoleName(),
                        model.getRoleNameEn()));
            } else if (1 == model.getDialogType()) {
                models.add(new GroupSendTransfer.ResultModel(
                        model.getGroupId(),
                        model.getGroupName(),
                        model.getGroupAvatar()));
            }
        }
        GroupSendTransfer.getInstance().setResult(models);
        Logger.debug("click mRightTv isGroupSend: " + (System.currentTimeMillis() - s));
        LiveDataBus.getInstance().with("groupSend").postValue("");
        finish();
    }

    /**
     * Static accessors through which GroupMemberLoadTask and GroupMemberLoadCallback read and set
     * this activity's private state and start its loaders.
     */
    public static boolean isGroupAddMode(ContactInviteNewActivity activity) {
        return activity.isGroupAdd;
    }

    public static boolean isGroupSendMode(ContactInviteNewActivity activity) {
        return activity.isGroupSend;
    }

    public static String getChatId(ContactInviteNewActivity activity) {
        return activity.chatId;
    }

    public static Set<String> getSelectedUids(ContactInviteNewActivity activity) {
        return activity.selectedUids;
    }

    /**
     * Replaces the set reference itself; the callback installs a fresh set before adding member
     * ids to it.
     */
    public static void setSelectedUids(ContactInviteNewActivity activity, Set<String> uids) {
        activity.selectedUids = uids;
    }

    public static void loadRecentConversations(ContactInviteNewActivity activity) {
        activity.fetchRecentConversations();
    }

    public static void loadSubsetSectionsOf(ContactInviteNewActivity activity) {
        activity.loadSubsetSections();
    }

    public static void addGroupSectionOf(ContactInviteNewActivity activity) {
        activity.addGroupSectionAsync();
    }
}
