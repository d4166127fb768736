/*
 * Searches local contacts, groups and chat messages for a keyword and shows the hits in one
 * sectioned list, where each section previews its first results and can end in an expand row. A
 * tap on the search icon calls search, which cancels any earlier task and runs three lookups in
 * parallel on a background task; their results land in the shared contacts, groups and messages
 * fields. The task then posts the keyword to handler, whose handleMessage calls showResult to
 * build title, item and expand rows through addSection. Row types 0–2 are section titles, 3–5
 * single results and 6–8 expand rows; onResultItemClick opens a chat or contact page, or swaps an
 * expand row for the remaining hits. onDestroy cancels the task and drops the handler so no result
 * arrives after the screen is gone.
 */
package com.obsarex.imsdk.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.adapter.SearchDataAdapter;
import com.obsarex.imsdk.contact.bean.SearchDataBean;
import com.obsarex.imsdk.contact.databinding.ActivitySearchBinding;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.conversation.SearchMessageBean;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.drasano.Logger;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.db.model.SearchMsgModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    /**
     * Full lookup results, written by the background search and read by showResult and by the
     * expand rows in onResultItemClick; they stay null until a search with a non-empty keyword has
     * run its lookups.
     */
    public List<ContactEntity> contacts;
    public List<GroupListEntity> groups;
    public List<SearchMessageBean> messages;
    /**
     * The pending or running search, kept so a newer search or onDestroy can cancel it.
     */
    public ThreadUtils.SimpleTask<Object> searchTask;
    /**
     * Initial backing list handed to the adapter in initView.
     */
    public List<SearchDataBean> dataList = new ArrayList<>();
    public SearchDataAdapter adapter;
    /**
     * Keyword of the latest search; the three lookups read this field, and it is the value posted
     * to handler.
     */
    public String currentKeyword;
    public int timeoutMillis = 5000;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    public void initView() {
        int statusBarHeight = getStatusBarHeight();
        mBinding.tvTitle.setText(getString(R.string.search));
        KeyboardUtils.showSoftInput(mBinding.search);
        // Sizes the status spacer to the system status bar height so the title row sits below it.
        mBinding.vStatus.getLayoutParams().height = statusBarHeight;
        KeyboardUtils.hideSoftInput(this);
        mBinding.search.requestFocus();
        setViewNavigationHeight(mBinding.rvData);
        adapter = new SearchDataAdapter(dataList);
        mBinding.rvData.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvData.setAdapter(adapter);
        // Adapter item clicks go to onResultItemClick, which dispatches on the row type.
        adapter.setOnItemClickListener((adapter, view, position) -> onResultItemClick(adapter, view, position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending search from posting; clearing the queue and nulling handler
        // also cover a message already sent, since doInBackground only sends while handler is
        // non-null.
        ThreadUtils.cancel(searchTask);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onEvent() {
        mBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the box holds text; INVISIBLE keeps its space in
                // the layout.
                mBinding.clearIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Debounced so rapid taps do not start back-to-back searches that cancel each other.
        ClickUtils.applySingleDebouncing(mBinding.searchIv, this::onSearchClick);
        click(mBinding.clearIv, this::onClearClick);
        click(mBinding.ivLeftBack, this::onBackClick);
    }



    private void onSearchClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        // Trimmed, so a keyword of only spaces becomes empty and the search ends by clearing the
        // list.
        String keyword = mBinding.search.getText().toString().trim();
        search(keyword);
    }

    private void onClearClick(View view) {
        mBinding.search.setText("");
        clearResults();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void search(String keyword) {
        // Only the latest search may post results: the previous task is cancelled before
        // currentKeyword is overwritten.
        ThreadUtils.cancel(searchTask);
        currentKeyword = keyword;
        searchTask = new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long t0 = System.currentTimeMillis();
                // An empty keyword skips every lookup but still posts, which makes showResult
                // clear the list.
                if (!TextUtils.isEmpty(keyword)) {
                    if (isCanceled()) {
                        return null;
                    }
                    // The three lookups run in parallel on a fresh pool each search, and
                    // shutdown() in finally releases its threads. If one lookup throws, all three
                    // futures are cancelled, the error is logged and nothing is posted, so
                    // showResult never sees a partial or missing result.
                    ExecutorService searchExecutor = Executors.newFixedThreadPool(3);
                    List<Future<?>> futures = new ArrayList<>();
                    try {
                        futures.add(searchExecutor.submit(this::searchContacts));
                        futures.add(searchExecutor.submit(this::searchGroups));
                        futures.add(searchExecutor.submit(this::searchMessages));
                        // Waits on each future in turn; get rethrows a lookup's exception wrapped
                        // in ExecutionException, which the catch below handles.
                        for (Future<?> future : futures) {
                            try {
                                future.get();
                            } catch (Exception e) {
                                for (Future<?> item : futures) {
                                    item.cancel(true);
                                }
                                Logger.logMessage("searchActivity search failed, error= " + e);
                                return null;
                            }
                        }
                    } finally {
                        searchExecutor.shutdown();
                    }
                }

                // Checked again after the lookups so a search cancelled while they ran does not
                // overwrite the screen with stale hits.
                if (isCanceled()) {
                    return null;
                }
                Logger.logMessage("searchActivity search total, during= " + (System.currentTimeMillis() - t0));
                // The keyword travels in msg.obj, and handleMessage reads it back with toString.
                Message msg = new Message();
                msg.obj = currentKeyword;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                return null;
            }

            // Each lookup writes a different activity field, so the three parallel futures do not
            // overwrite each other's results.
            public final void searchContacts() {
                long t1 = System.currentTimeMillis();
                contacts = DbManager.getInstance().getContactManager().queryContacts(currentKeyword, false);
                Logger.logMessage("searchActivity search friend, during= " + (System.currentTimeMillis() - t1) + ", size= " + contacts.size());
            }

            public final void searchGroups() {
                long t1 = System.currentTimeMillis();
                groups = DbManager.getInstance().getGroupListManager().getGroupsByKeyword(currentKeyword);
                Logger.logMessage("searchActivity search group, during= " + (System.currentTimeMillis() - t1) + ", size= " + groups.size());
            }

            public final void searchMessages() {
                long t1 = System.currentTimeMillis();
                // Calls the activity's searchMessages, not this inner method of the same name.
                messages = SearchActivity.this.searchMessages(currentKeyword);
                Logger.logMessage("searchActivity search message, during= " + (System.currentTimeMillis() - t1) + ", size= " + messages.size());
            }

            @Override
            public void onSuccess(Object result) {

            }
        };
        // Runs the task on ThreadUtils' single-thread pool at thread priority 6; results reach the
        // screen through the post to handler, not through onSuccess, which is empty.
        ThreadUtils.executeBySingle(searchTask, 6);
    }

    // Shows at most three results per section
    public final <T> List<T> limitToPreview(List<T> list) {
        // subList returns a view over the first three elements rather than a copy; the full list
        // stays in its field for the expand rows.
        if (list.size() > 3) {
            return list.subList(0, 3);
        }
        return list;
    }

    /**
     * Opens the chat holding a matched message and asks it to jump to that message, passing the
     * MessageModel as the serializable jumpMessageModel with isComeInWithPosition set.
     */
    public final void openMessage(SearchMessageBean item) {
        if (item == null) {
            return;
        }
        MessageModel msg = item.getmMsgBean();
        String contactId = item.getmMsgBean().getChatId();
        Intent intent = null;
        String chatId = "", chatName = "", chatAvatar = "";
        // Group hits open the group chat with the group fields from the bean; private hits look up
        // the contact by chat id, and a system-type contact opens the file helper chat instead of
        // a single chat.
        if (item.isGroup()) {
            intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupChatActivity");
            chatId = item.getGroupId();
            chatName = item.getGroupName();
            chatAvatar = item.getGroupAvatar();
        } else {
            ContactEntity contactEntity = DbManager.getInstance().getContactManager().getContact(contactId);
            if (contactEntity != null && contactEntity.isUserTypeSystem()) {
                intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.FileHelperChatActivity");
            }else {
                intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.SingleChatActivity");
            }
            chatId = msg.getChatId();
            // A contact missing from the database yields an empty name and avatar rather than
            // stopping navigation.
            chatName = contactEntity == null ? "" : contactEntity.getNickNameOrRemark();
            chatAvatar = contactEntity == null ? "" : contactEntity.getAvatar();
        }
        intent.putExtra("chatId",chatId);
        intent.putExtra("chatName",chatName);
        intent.putExtra("chatAvatar",chatAvatar);
        intent.putExtra("isComeInWithPosition", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("jumpMessageModel", msg);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * A system-type contact opens its chat directly; any other contact opens the contact detail
     * page keyed by the friend uid.
     */
    public final void openContact(ContactEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.isUserTypeSystem()) {
            Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.FileHelperChatActivity");
            intent.putExtra("chatId",entity.getFriendUserUID());
            intent.putExtra("chatName",entity.getNickNameOrRemark());
            intent.putExtra("chatAvatar",entity.getAvatar());
            startActivity(intent);
        }else {
            ContactDetailActivity.start(this, entity.getFriendUserUID());
        }

    }

    public final void openGroup(GroupListEntity item) {
        if (item == null) {
            return;
        }
        Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupChatActivity");
        intent.putExtra("chatId",item.getGroupId());
        intent.putExtra("chatName",item.getGroupName());
        intent.putExtra("chatAvatar",item.getGroupAvatar());
        startActivity(intent);
    }

    public final void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter field's current data at the clicked position.
        SearchDataBean item = (SearchDataBean) this.adapter.getData().get(position);
        // Types 0–2 are section titles and match no case, so tapping them does nothing.
        switch (item.getItemType()) {
            case 3:
                openContact(item.getContact());
                break;
            case 4:
                openGroup(item.getGroup());
                break;
            case 5:
                openMessage(item.getMessage());
                break;
            case 6:
                // The preview already shows elements 0–2, so rows are built from index 3 on and
                // inserted where the expand row was. Example: with five contacts, the expand row
                // at position 4 is removed and contacts 3 and 4 are inserted at positions 4 and 5,
                // right after the three previews.
                List<SearchDataBean> contactList = new ArrayList<>();
                for (int i = 3; i < contacts.size(); i++) {
                    ContactEntity entity = contacts.get(i);
                    SearchDataBean data = new SearchDataBean(3);
                    data.setContact(entity);
                    contactList.add(data);
                }
                this.adapter.remove(item);
                this.adapter.addData(position, contactList);
                break;
            case 7:
                List<SearchDataBean> groupList = new ArrayList<>();
                for (int i = 3; i < groups.size(); i++) {
                    GroupListEntity entity = groups.get(i);
                    SearchDataBean data = new SearchDataBean(4);
                    data.setGroup(entity);
                    groupList.add(data);
                }
                this.adapter.remove(item);
                this.adapter.addData(position, groupList);
                break;
            case 8:
                List<SearchDataBean> messageList = new ArrayList<>();
                for (int i = 3; i < messages.size(); i++) {
                    SearchMessageBean entity = messages.get(i);
                    SearchDataBean data = new SearchDataBean(5);
                    data.setMessage(entity);
                    messageList.add(data);
                }
                this.adapter.remove(item);
                this.adapter.addData(position, messageList);
                break;
        }
    }

    /**
     * Empties the adapter's data in place and hides the empty view, leaving the list visible but
     * blank.
     */
    public final void clearResults() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mBinding.llEmpty.setVisibility(View.GONE);
        mBinding.rvData.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on a search thread. For each hit it fills the name and avatar fields shown in the row,
     * then copies the hit into a SearchMessageBean whose message is converted to a MessageModel.
     */
    public final List<SearchMessageBean> searchMessages(String keyword) {
        List<SearchMessageBean> messages = new ArrayList<>();
        List<SearchMsgModel> resultList = OIM.getInstance().getMessageManager().searchMessages(keyword);
        if (resultList.isEmpty()) {
            return messages;
        }
        for (int i = 0; i < resultList.size(); i++) {
            SearchMsgModel item = resultList.get(i);
            String groupId = item.getGroupId();
            // For a private message the groupName and groupAvatar fields carry the sender's
            // display name and avatar instead of a group's.
            if (!TextUtils.isEmpty(groupId)) {
                GroupListEntity groupListEntity = DbManager.getInstance().getGroupListManager().getGroup(groupId);
                item.setGroupName(groupListEntity == null ? "" : groupListEntity.getGroupName());
                item.setGroupAvatar(groupListEntity == null ? "" : groupListEntity.getGroupAvatar());
            } else {
                MsgBean msg = item.getMsgBean();
                // Messages sent by the logged-in user take name and avatar from the stored login
                // info and are never marked disabled; other senders come from the contact table
                // and are disabled only when the contact exists and its status is disabled.
                if (JIMSdk.getInstance().getConfig().getUserUid().equals(msg.getFromRealUid())) {
                    item.setGroupName(SpManager.getInstance().getLoginInfo().getNickname());
                    item.setGroupAvatar(SpManager.getInstance().getLoginInfo().getAvatar());
                    item.setContactDisabled(false);
                } else {
                    ContactEntity contactEntity = DbManager.getInstance().getContactManager().getContact(msg.getFromRealUid());
                    item.setGroupName(contactEntity == null ? "" : contactEntity.getNickNameOrRemark());
                    item.setGroupAvatar(contactEntity == null ? "" : contactEntity.getAvatar());
                    item.setContactDisabled(contactEntity != null && contactEntity.isStatusDisabled());
                }
            }

            SearchMessageBean searchMessageBean = new SearchMessageBean();
            searchMessageBean.setGroup(item.isGroup());
            searchMessageBean.setGroupId(item.getGroupId());
            searchMessageBean.setGroupName(item.getGroupName());
            searchMessageBean.setGroupAvatar(item.getGroupAvatar());
            searchMessageBean.setSendTime(item.getSendTime());
            searchMessageBean.setContactDisabled(item.isContactDisabled());
            searchMessageBean.setRoleName(item.getRoleName());
            searchMessageBean.setRoleNameEn(item.getRoleNameEn());
            searchMessageBean.setHeadWearUrl(item.getHeadWearUrl());
            searchMessageBean.setmMsgBean(OIMMsgBeanConverterUtils.toMessageModel(item.getMsgBean()));
            messages.add(searchMessageBean);
        }
        return messages;
    }

    /**
     * Runs on the handler's thread. An empty keyword clears the list; otherwise rows are rebuilt
     * from the result fields in the order contacts, groups, messages. Example: five contacts, no
     * groups and two messages give a contact title, three contacts, an expand row, a message title
     * and two messages, eight rows in all.
     */
    public final void showResult(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            clearResults();
            return;
        }
        long t0 = System.currentTimeMillis();
        List<ContactEntity> contacts = limitToPreview(this.contacts);
        List<GroupListEntity> groups = limitToPreview(this.groups);
        List<SearchMessageBean> messages = limitToPreview(this.messages);
        adapter.getData().clear();
        // When all three sections are empty the empty view replaces the list.
        if (contacts.isEmpty() && groups.isEmpty() && messages.isEmpty()) {
            mBinding.llEmpty.setVisibility(View.VISIBLE);
            mBinding.rvData.setVisibility(View.GONE);
        } else {
            List<SearchDataBean> datas = new ArrayList<>();
            addSection(datas, contacts, 0, 3, 6, this.contacts);
            addSection(datas, groups, 1, 4, 7, this.groups);
            addSection(datas, messages, 2, 5, 8, this.messages);
            // The keyword is set before setList so the rows bound by setList already see it.
            this.adapter.setKeyword(keyword);
            this.adapter.setList(datas);
            mBinding.llEmpty.setVisibility(View.GONE);
            mBinding.rvData.setVisibility(View.VISIBLE);
        }
        Logger.logMessage("searchActivity show result, during= " + (System.currentTimeMillis() - t0) + ", size= " + adapter.getData().size());
    }

    /**
     * Adds nothing for an empty section. Otherwise adds a titleType row, one itemType row per
     * preview entry, and a moreType row only when the full list has more than three entries; the
     * instanceof chain picks the setter matching the element class.
     */
    public final <T> void addSection(List<SearchDataBean> datas, List<T> sectionList, int titleType, int itemType, int moreType, List<T> all) {
        if (sectionList.isEmpty()) {
            return;
        }
        datas.add(new SearchDataBean(titleType));
        for (T item : sectionList) {
            SearchDataBean data = new SearchDataBean(itemType);
            if (item instanceof ContactEntity) {
                data.setContact((ContactEntity) item);
            } else if (item instanceof GroupListEntity) {
                data.setGroup((GroupListEntity) item);
            } else if (item instanceof SearchMessageBean) {
                data.setMessage((SearchMessageBean) item);
            }
            datas.add(data);
        }

        if (all.size() > 3) {
            datas.add(new SearchDataBean(moreType));
        }
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper and showResult
     * runs there rather than on the search thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            showResult(msg.obj.toString());
        }
    };
}
