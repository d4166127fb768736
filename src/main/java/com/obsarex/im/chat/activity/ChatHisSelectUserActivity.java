/*
 * Lets the user pick people to filter chat history by: group members when isGroup is set,
 * otherwise the chat partner and the signed-in user. initView reads the intent extras, takes the
 * earlier picks from ChatHisTransfer before clearing its results, builds both adapters and calls
 * loadData; loaded entries whose uid is in friendUids are preselected through markSelected. The
 * selection lives in contactAdapter's selected list, and refreshSelectedCount mirrors it into the
 * head strip and the done button. Typing filters through filterContacts, where currentKeyword lets
 * late results for older text be dropped. onCompleteClick stores the picks in ChatHisTransfer,
 * posts on a LiveDataBus key chosen by hisType and finishes.
 */
package com.obsarex.im.chat.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ChatHisSelectUserHeadAdapter;
import com.obsarex.im.chat.databinding.ActivityChatHisSelectUserBinding;
import com.obsarex.im.chat.utils.ChatHisTransfer;
import com.obsarex.imsdk.contact.adapter.ContactInviteAdapter;
import com.obsarex.imsdk.contact.util.SortComparator;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.owen.im.OIM;
import com.owen.im.callback.interfaces.GroupGetMemberListener;
import com.owen.im.callback.interfaces.SearchMemberCallback;
import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天记录 选择用户
 */
public class ChatHisSelectUserActivity extends BaseActivity<ActivityChatHisSelectUserBinding> {


    public ImageView backIv;
    public TextView titleTv;
    public TextView rightTv;
    public ContactInviteAdapter contactAdapter;
    public ChatHisSelectUserHeadAdapter headAdapter;
    /**
     * Full sorted list shown when the search box is empty; replaced wholesale on each load rather
     * than appended to.
     */
    public List<ContactEntity> contacts = new ArrayList<>();           // 联系人列表数据
    /**
     * The adapter is handed this same list during a search, so clearing it also empties what the
     * adapter holds.
     */
    public List<ContactEntity> searchResults = new CopyOnWriteArrayList<>();       // 搜索结果
    public String chatId;
    public boolean isGroup;
    /**
     * 1 selects the media result key, 2 the file key, any other value the text key in
     * onCompleteClick.
     */
    public int hisType;
    /**
     * Uids picked before this screen opened; may be null, which markSelected treats as nothing
     * preselected.
     */
    public Set<String> friendUids;
    /**
     * Latest search text, or null when the box is empty; search callbacks compare against it to
     * discard results for outdated text.
     */
    private volatile String currentKeyword;


    @Override
    public void onEvent() {
        // onEvent dereferences backIv, rightTv, contactAdapter and headAdapter, so it relies on
        // initView having set them first.
        click(backIv, this::onBackClick);
        click(rightTv, this::onCompleteClick);

        mBinding.contactSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the search field
                // does not shift as text appears.
                mBinding.clearIv.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (editable.length() == 0) {
                    // Resetting to null also drops any pending group search, since
                    // "ab".equals(null) is false in its callback.
                    currentKeyword = null;
                    contactAdapter.setList(contacts);
                } else {
                    filterContacts(editable.toString());
                }
            }
        });
        click(mBinding.clearIv, this::clearSearch);
        // item click
        contactAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes whichever list the adapter holds now, contacts or
                // searchResults, so the entity is read from the adapter, not from contacts.
                ContactEntity entity = contactAdapter.getData().get(position);
                if (entity == null) return;
                contactAdapter.toggleSelected(entity);
                // Rebuilds the head strip and the done button from the new selection.
                refreshSelectedCount();
            }
        });
        // head click
        headAdapter.setOnItemChildClickListener(this::onHeadChildClick);
    }

    /**
     * Handles only the delete button on a picked avatar: it removes the entity from the head strip
     * and the selection, then redraws its row in the main list when that row is in the current
     * data.
     */
    public final void onHeadChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 点击已选头像列表删除
        if (view.getId() == com.obsarex.imsdk.contact.R.id.bt_delete) {
            ContactEntity entity = headAdapter.getData().get(position);
            headAdapter.remove(entity);
            contactAdapter.getSelectedContacts().remove(entity);
            int index = contactAdapter.getData().indexOf(entity);
            // indexOf returns -1 when a search has filtered the entity out of the shown list;
            // there is then no row to redraw.
            if (index != -1) {
                contactAdapter.notifyItemChanged(index);
            }
            refreshSelectedCount();
        }
    }

    private void onBackClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onCompleteClick(View view) {
        List<ContactEntity> selectedData = contactAdapter.getSelectedContacts();
        List<ChatHisTransfer.ResultModel> resultList = new ArrayList<>();
        // Each pick becomes a ResultModel of uid, nickname or remark, and avatar.
        for (ContactEntity friendInfo : selectedData) {
            resultList.add(new ChatHisTransfer.ResultModel(friendInfo.getFriendUserUID(), friendInfo.getNickNameOrRemark(), friendInfo.getAvatar()));
        }
        // The results are stored before the bus post below, so a listener woken by the post can
        // already read them.
        ChatHisTransfer.getInstance().setResults(resultList);
        String targetResultKey;
        // default sits with case 0, so any hisType other than 1 or 2, such as 5, posts on the text
        // key.
        switch (hisType) {
            case 1:
                targetResultKey = "chatHisMediaSelectUser";
                break;
            case 2:
                targetResultKey = "chatHisFileSelectUser";
                break;
            default:
            case 0:
                targetResultKey = "chatHisTextSelectUser";
                break;
        }
        // The payload is an empty string; the key alone tells which history page the selection is
        // for.
        LiveDataBus.getInstance().with(targetResultKey).postValue("");
        finish();
    }

    private void clearSearch(View view) {
        // Setting empty text runs afterTextChanged, which hides the clear icon and restores the
        // full contacts list.
        mBinding.contactSearchEdt.setText("");
    }


    @SuppressLint("SetTextI18n")
    public final void refreshSelectedCount() {
        // 更新已选数量
        headAdapter.setList(contactAdapter.getSelectedContacts());
        // Example: 3 picks enable the button, show the strip and fill the done template with 3; 0
        // picks disable it, hide the strip with GONE and show the plain complete text.
        int selectedCount = contactAdapter.getSelectedContacts().size();
        rightTv.setEnabled(selectedCount >= 1);
        mBinding.areaSelectRv.setVisibility(selectedCount >= 1 ? View.VISIBLE : View.GONE);
        // 按钮文本
        if (selectedCount >= 1) {
            rightTv.setText(StringUtils.getString(R.string.chat_contacts_select_done_template, selectedCount));
        } else {
            rightTv.setText(StringUtils.getString(R.string.complete));
        }
    }

    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("chatId");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        hisType = getIntent().getIntExtra("hisType", 0);
        backIv = mBinding.getRoot().findViewById(R.id.header_left_back_iv);
        titleTv = mBinding.getRoot().findViewById(R.id.header_title_tv);
        rightTv = mBinding.getRoot().findViewById(R.id.header_right_tv);
        titleTv.setText(getString(R.string.ps_select));
        // 已选成员
        friendUids = ChatHisTransfer.getInstance().getSelectedIds();
        // 清空
        ChatHisTransfer.getInstance().clearResults();
        // Both adapters must exist before loadData, because loading calls markSelected and setList
        // on contactAdapter.
        initHeadAdapter();
        initAdapter();
        loadData();
    }

    public final void loadData() {
        // The loading dialog appears only while the list is still empty, so a reload over existing
        // contacts does not show it.
        if (contacts.size() == 0) {
            showLoadingDialog("");
        }
        loadContacts();
    }

    private void filterContacts(String keyword) {
        currentKeyword = keyword;
        // Emptied at once, before any search finishes, so no stale matches remain in the list.
        searchResults.clear();
        if (isGroup) {
            // Group search runs through the IM SDK with the keyword; the callback returns early
            // when the user has typed something else meanwhile.
            OIM.getInstance().getGroupMemberManager().searchMembers(chatId, keyword,
                    true, true, true, new SearchMemberCallback() {
                        @Override
                        public void onResult(final List<GroupMember> results) {
                            if (!keyword.equals(currentKeyword)) {
                                return;
                            }
                            loadMembersAsync(results);
                        }
                    });
        } else {
            List<ContactEntity> results = new ArrayList<>();
            for (ContactEntity contact : contacts) {
                // String.contains is case sensitive: "An" matches "Anna" but not "anna".
                if (contact.getNickNameOrRemark().contains(keyword) || contact.getNickNameOrUserName().contains(keyword)) {
                    results.add(contact);
                }
            }
            searchResults.addAll(results);
            contactAdapter.setList(searchResults);
        }
    }

    /**
     * Builds and sorts the entities on an IO thread, then puts them in searchResults in onSuccess
     * unless a newer keyword was typed meanwhile. Unlike loadGroupMembers, these entities are not
     * passed through markSelected.
     */
    public final void loadMembersAsync(final List<GroupMember> results) {
        // Captured when the search answer arrives; onSuccess compares it to the keyword current at
        // that later moment.
        final String forKeyword = currentKeyword;
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<ContactEntity>>() {
            @Override
            public List<ContactEntity> doInBackground() throws Throwable {
                List<ContactEntity> temp = new ArrayList<>();
                // A null result list yields an empty list, which onSuccess still shows as zero
                // matches.
                if (results == null) {
                    return temp;
                }
                contactAdapter.getSelectedContacts();
                for (GroupMember gm : results) {
                    ContactEntity contact = new ContactEntity();
                    contact.setAvatar(gm.getUserAvatar());
                    contact.setNickname(gm.getRealShowName());
                    contact.setFriendUserUID(gm.getUserUid());
                    contact.setRoleName(gm.getRoleName());
                    contact.setRoleNameEn(gm.getRoleNameEn());
                    contact.setHeadWearUrl(gm.getHeadWearUrl());
                    contact.generatePy();
                    temp.add(contact);
                }
                // Sorted with the same comparator as contacts, so matches keep the order of the
                // full list.
                Collections.sort(temp, new SortComparator());
                return temp;
            }

            @Override
            public void onSuccess(List<ContactEntity> result) {
                // TextUtils.equals accepts null on either side, so clearing the box (keyword null)
                // also discards this result.
                if (!TextUtils.equals(forKeyword, currentKeyword)) {
                    return;
                }
                searchResults.clear();
                searchResults.addAll(result);
                contactAdapter.setList(searchResults);
            }
        });
    }

    /**
     * Only entries whose uid is in friendUids reach toggleSelected; the others are left as they
     * are.
     */
    public final void markSelected(ContactEntity item) {
        if (friendUids != null && friendUids.contains(item.getFriendUserUID())) {
            contactAdapter.toggleSelected(item);
        }
    }

    /**
     * UI thread follow-up to loadGroupMembers: shows the new contacts, closes the dialog and syncs
     * the head strip and button.
     */
    public final void refreshContacts() {
        contactAdapter.setList(contacts);
        hideDialog();
        refreshSelectedCount();
    }

    public final void loadContacts() {
        // With no chat id nothing loads; the dialog is closed and the list stays empty.
        if (TextUtils.isEmpty(chatId)) {
            hideDialog();
            return;
        }
        if (isGroup) {
            OIM.getInstance().getGroupMemberManager().fetchMembers(chatId, new GroupGetMemberListener() {
                @Override
                public void onSuccess(final List<GroupMember> members) {
                    // Conversion and sorting of members run on an IO thread; loadGroupMembers
                    // posts the list update back to the UI thread itself.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                        @Override
                        public Void doInBackground() throws Throwable {
                            loadGroupMembers(members);
                            return null;
                        }

                        @Override
                        public void onSuccess(Void result) {
                            hideDialog();
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // Posted to the UI thread because this callback's thread is not assumed to be
                    // the UI thread.
                    ThreadUtils.runOnUiThread(ChatHisSelectUserActivity.this::hideDialog);
                }
            });
        } else {
            // A one to one chat lists at most two people: the partner read from the local database
            // and the signed-in user when a stored profile exists.
            List<ContactEntity> temp = new ArrayList<>();
            ContactEntity friendInfo = DbManager.getInstance().getContactManager().getContact(chatId);
            markSelected(friendInfo);
            temp.add(friendInfo);
            UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
            if (userInfo != null) {
                ContactEntity contact = new ContactEntity();
                contact.setFriendUserUID(userInfo.getUserUid());
                contact.setNickname(userInfo.getNickname());
                contact.setUserName(userInfo.getUserName());
                contact.setAvatar(userInfo.getAvatar());
                contact.generatePy();
                contact.setRoleName(userInfo.getRoleName());
                contact.setRoleNameEn(userInfo.getRoleNameEn());
                contact.setRoleId(userInfo.getRoleId());
                temp.add(contact);
                markSelected(contact);
            }
            // Sorting, replacing contacts and refreshing happen in one step on the calling thread,
            // with no async hop as in the group path.
            Collections.sort(temp, new SortComparator());
            contacts.clear();
            contacts.addAll(temp);
            contactAdapter.setList(contacts);
            hideDialog();
            refreshSelectedCount();
        }
    }

    /**
     * Called from doInBackground, so it runs on an IO thread; a null list returns at once, leaving
     * contacts unchanged while the caller's onSuccess still closes the dialog.
     */
    public final void loadGroupMembers(List<GroupMember> members) {
        if (members == null) {
            return;
        }

        List<ContactEntity> temp = new ArrayList<>();
        for (GroupMember gm : members) {
            ContactEntity contact = new ContactEntity();
            contact.setAvatar(gm.getUserAvatar());
            contact.setNickname(gm.getRealShowName());
            contact.setFriendUserUID(gm.getUserUid());
            contact.setRoleName(gm.getRoleName());
            contact.setRoleNameEn(gm.getRoleNameEn());
            contact.setHeadWearUrl(gm.getHeadWearUrl());
            contact.generatePy();
            markSelected(contact);
            temp.add(contact);
        }
        Collections.sort(temp, new SortComparator());
        contacts.clear();
        contacts.addAll(temp);
        // Only the adapter update is posted to the UI thread; contacts itself was already replaced
        // on the IO thread.
        ThreadUtils.runOnUiThread(this::refreshContacts);
    }

    public final void initHeadAdapter() {
        // Starts with no data; refreshSelectedCount fills it from the selection.
        headAdapter = new ChatHisSelectUserHeadAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout shows the picked avatars as one scrolling row.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvSelected.setLayoutManager(linearLayoutManager);
        mBinding.rvSelected.setAdapter(headAdapter);
    }

    private void initAdapter() {
        contactAdapter = new ContactInviteAdapter(com.obsarex.imsdk.contact.R.layout.item_contact_invite, false,this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.recList.setLayoutManager(layoutManager);
        mBinding.recList.setAdapter(contactAdapter);
        mBinding.recList.setNestedScrollingEnabled(false);
        // With no item animator, notifyItemChanged redraws a toggled row in place without an
        // animation.
        mBinding.recList.setItemAnimator(null);
    }
}
