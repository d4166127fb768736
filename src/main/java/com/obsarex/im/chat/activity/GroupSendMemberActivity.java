/*
 * Shows a paged list of the contacts and groups tied to a group-send task. The "type" extra
 * chooses between all targets and only the failed ones, with 1 meaning failed. initView reads the
 * extras, starts the first page load and attaches the adapter, and onEvent wires pull-to-refresh
 * and load-more to the same loader. Both loaders send paging fields to the server, split the
 * returned target ids into contact ids and group ids, resolve them against the local database and
 * feed the adapter. pageNum is the shared paging state: refresh resets it to 1, each non-empty
 * page advances it, page 1 replaces the list and later pages append to it.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupSendMemberAdapter;
import com.obsarex.im.chat.api.GroupSendErrorMemberApi;
import com.obsarex.im.chat.api.GroupSendMembersApi;
import com.obsarex.im.chat.bean.ContactSelectVO;
import com.obsarex.im.chat.databinding.ActivityGroupSendMemberBinding;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GroupSendMemberActivity extends BaseActivity<ActivityGroupSendMemberBinding> {
        public GroupSendMemberAdapter adapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and is incremented only by a
     * successful response whose record list is not empty.
     */
    public int pageNum = 1;
    /**
     * Page size sent with each request in both modes.
     */
    public int pageSize = 15;
        /**
         * Current user id sent with each request; it is set to an empty string when no user info
         * is stored.
         */
        public String userUid;
        public String labelId, taskId;
        /**
         * Read from the "type" extra with a default of 0, so a missing extra selects the
         * all-members mode.
         */
        public int sendType; // 1: 发送失败的成员，其他：群发成员

        /**
         * The extra keys written here are the ones initView reads back, so both places must change
         * together.
         */
        public static void start(Context context, int sendType, String labelId, String taskId) {
                Intent intent = new Intent(context, GroupSendMemberActivity.class);
                intent.putExtra("type", sendType);
                intent.putExtra("labelId", labelId);
                intent.putExtra("taskId", taskId);
                context.startActivity(intent);
        }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.srlRefresh);
        sendType = getIntent().getIntExtra("type", 0);
        labelId = getIntent().getStringExtra("labelId");
        taskId = getIntent().getStringExtra("taskId");
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        userUid = userInfo == null ? "" : userInfo.getUserUid();
        // Default title, replaced below for the failed-members mode.
        setTitle(getString(R.string.menu_group_send));

        // The endpoint is chosen once here, and onEvent repeats the same choice for refresh and
        // load-more.
        if (sendType == 1) {
            setTitle(getString(R.string.chat_group_send_error_member_title));
            loadErrorMembers();
        } else {
            loadMembers();
        }
        adapter = new GroupSendMemberAdapter(R.layout.item_group_send_member,sendType);
        mBinding.rv.setAdapter(adapter);
    }

        /**
         * Requests the current pageNum of failed targets and merges the result into the adapter.
         * pageNum is read when the request is built, so callers must set it before calling.
         */
        public final void loadErrorMembers() {
                GroupSendErrorMemberApi groupSendErrorMemberApi = new GroupSendErrorMemberApi();
                groupSendErrorMemberApi
                                .setPageNum(pageNum)
                                .setPageSize(pageSize)
                                .setUserUid(userUid)
                                .setLabelId(labelId)
                                .setTaskId(taskId)
                ;
                HttpEngine.request(this, groupSendErrorMemberApi, new SimpleHttpCallback<HttpData<GroupSendErrorMemberApi.Result>>(new HttpListener<>()) {
                        @Override
                        public void onFail(Exception e) {
                                // On failure both the refresh and the load-more indicators are
                                // stopped so the spinner does not stay up. pageNum is left
                                // unchanged, so the next pull retries the same page.
                                super.onFail(e);
                                mBinding.srlRefresh.finishRefresh();
                                mBinding.srlRefresh.finishLoadMore();
                        }

                        @Override
                        public void onSucceed(HttpData<GroupSendErrorMemberApi.Result> bigDataHttpData) {
                                List<ContactSelectVO> members = new ArrayList<>();
                                List<String> contactUidList = new ArrayList<>();
                                List<String> groupUidList = new ArrayList<>();
                                if ((bigDataHttpData.getData() != null) && (bigDataHttpData.getData().getRecords() != null)) {
                                        for (GroupSendErrorMemberApi.Result.Records record : bigDataHttpData.getData().getRecords()) {
                                                // Ids of type 0 are looked up as contacts and ids of
                                                // type 1 as groups; records of any other type are
                                                // dropped.
                                                if (record.getType() == 0) {
                                                        contactUidList.add(record.getTargetId());
                                                } else if (record.getType() == 1) {
                                                        groupUidList.add(record.getTargetId());
                                                }
                                        }

                                        // Both lookups run before any row is built. If either
                                        // throws, the exception is only printed and this page adds
                                        // no rows, but the adapter is still updated below.
                                        try {
                                                List<ContactEntity> contactEntities = DbManager.getInstance().getContactManager().getContactsByIds(contactUidList);
                                                List<GroupListEntity> groupListEntities = DbManager.getInstance().getGroupListManager().getGroupsByIds(groupUidList);

                                                // Rows are ordered with all contacts first and then
                                                // all groups, in the order the database returns them
                                                // rather than the server's record order.
                                                if ((contactEntities != null) && (contactEntities.size() > 0)) {
                                                        for (ContactEntity contactEntity : contactEntities) {
                                                                members.add(new ContactSelectVO(contactEntity));
                                                        }
                                                }

                                                if ((groupListEntities != null) && (groupListEntities.size() > 0)) {
                                                        for (GroupListEntity groupListEntity : groupListEntities) {
                                                                members.add(new ContactSelectVO(groupListEntity));
                                                        }
                                                }
                                        } catch (Exception e) {
                                                e.printStackTrace();
                                        }
                                }

                                // Page 1 replaces the adapter contents, which is what makes a
                                // refresh clear old rows; later pages append.
                                if (pageNum == 1) {
                                        adapter.setList(members);
                                } else {
                                        adapter.addData(members);
                                }
                                mBinding.srlRefresh.finishRefresh();
                                mBinding.srlRefresh.finishLoadMore();
                                // Only a non-null, empty record list marks the end. For example,
                                // pages 1 and 2 return 15 rows each, so pageNum goes 1→2→3; page 3
                                // returns none, load-more is closed, and pageNum stays 3 until a
                                // refresh. A null data object or null record list takes the else
                                // branch and still advances pageNum.
                                if ((bigDataHttpData.getData() != null) && (bigDataHttpData.getData().getRecords() != null) && bigDataHttpData.getData().getRecords().isEmpty()) {
                                        // 没有更多数据了
                                        mBinding.srlRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                        pageNum++;
                                        mBinding.srlRefresh.finishLoadMore();
                                }
                        }
                });
        }

    /**
     * Follows the same flow as loadErrorMembers against the all-targets endpoint, so the two
     * callbacks must be kept in step when the paging or mapping rules change.
     */
    private void loadMembers() {
        GroupSendMembersApi groupSendMembersApi = new GroupSendMembersApi();
        groupSendMembersApi
                .setPageNum(pageNum)
                .setPageSize(pageSize)
                .setUserUid(userUid)
                .setLabelId(labelId)
                .setTaskId(taskId)
        ;
        HttpEngine.request(this, groupSendMembersApi, new SimpleHttpCallback<HttpData<GroupSendMembersApi.Result>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<GroupSendMembersApi.Result> bigDataHttpData) {
                List<ContactSelectVO> members = new ArrayList<>();
                List<String> contactUidList = new ArrayList<>();
                List<String> groupUidList = new ArrayList<>();
                if ((bigDataHttpData.getData() != null) && (bigDataHttpData.getData().getRecords() != null)) {
                    for (GroupSendMembersApi.Result.Records record : bigDataHttpData.getData().getRecords()) {
                        if (record.getType() == 0) {
                            contactUidList.add(record.getTargetId());
                        } else if (record.getType() == 1) {
                            groupUidList.add(record.getTargetId());
                        }
                    }

                    try {
                        List<ContactEntity> contactEntities = DbManager.getInstance().getContactManager().getContactsByIds(contactUidList);
                        List<GroupListEntity> groupListEntities = DbManager.getInstance().getGroupListManager().getGroupsByIds(groupUidList);

                        if ((contactEntities != null) && (contactEntities.size() > 0)) {
                            for (ContactEntity contactEntity : contactEntities) {
                                members.add(new ContactSelectVO(contactEntity));
                            }
                        }

                        if ((groupListEntities != null) && (groupListEntities.size() > 0)) {
                            for (GroupListEntity groupListEntity : groupListEntities) {
                                members.add(new ContactSelectVO(groupListEntity));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (pageNum == 1) {
                    adapter.setList(members);
                } else {
                    adapter.addData(members);
                }
                mBinding.srlRefresh.finishRefresh();
                mBinding.srlRefresh.finishLoadMore();
                // Same end-of-list rule as the failed-members loader: only an empty, non-null
                // record list stops load-more.
                if ((bigDataHttpData.getData() != null) && (bigDataHttpData.getData().getRecords() != null) && bigDataHttpData.getData().getRecords().isEmpty()) {
                    // 没有更多数据了
                    mBinding.srlRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    pageNum++;
                    mBinding.srlRefresh.finishLoadMore();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                mBinding.srlRefresh.finishRefresh();
                mBinding.srlRefresh.finishLoadMore();
            }
        });
    }

        @Override
        public void onEvent() {
                mBinding.srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                        @Override
                        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                if (sendType == 1) {
                                        loadErrorMembers();
                                } else {
                                        loadMembers();
                                }
                        }

                        @Override
                        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                // Resetting to 1 makes the response replace the list instead of
                                // appending to it.
                                pageNum = 1;
                                if (sendType == 1) {
                                        loadErrorMembers();
                                } else {
                                        loadMembers();
                                }
                        }
                });
        }
}
