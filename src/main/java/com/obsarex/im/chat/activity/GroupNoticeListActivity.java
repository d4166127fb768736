/*
 * Lists a group's notices page by page in a pull-to-refresh list and routes taps on items to the
 * details screen, the editor or deletion. initView reads chatId and groupRole, builds the adapter
 * and loads the current page. onEvent wires refresh to reset page to 1 and load-more to advance
 * it. loadNoticeList replaces the list on page 1, appends on later pages, and ends the refresh and
 * load-more states on every outcome. Roles 1 and 2 are offered create, edit and delete. A returned
 * RESULT_OK or a successful delete calls autoRefresh, which reloads from page 1.
 */
package com.obsarex.im.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupNoticeAdapter;
import com.obsarex.im.chat.api.GroupNoticeGetInfoApi;
import com.obsarex.im.chat.api.GroupNoticeGetListApi;
import com.obsarex.im.chat.databinding.ActivityGroupNoticeListBinding;
import com.obsarex.im.chat.utils.ChatBusinessTaskUtils;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.lxj.xpopup.util.XPopupUtils;
import com.owen.im.callback.interfaces.GroupOperateListener;
import com.owen.im.internal.connect.db.model.GroupEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class GroupNoticeListActivity extends BaseActivity<ActivityGroupNoticeListBinding> {

    public String chatId;
    public int groupRole;
    public GroupNoticeAdapter adapter;
    /**
     * A 1-based page number shared by loadNoticeList and the refresh listener. Only onRefresh,
     * onLoadMore and the failure rollback in loadNoticeList change it.
     */
    public int page = 1;
    /**
     * Also used by the no-more-data check in loadNoticeList, which multiplies page by this size.
     */
    public int pageSize = 12;
    public boolean rtl;

    public static void startNoticeList(Context context, String chatId, int groupRole) {
        Intent intent = new Intent(context, GroupNoticeListActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupRole", groupRole);
        context.startActivity(intent);
    }

    public static void startNoticeListForResult(Activity activity, String chatId, int groupRole) {
        Intent intent = new Intent(activity, GroupNoticeListActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupRole", groupRole);
        // Uses request code 107, the same code these screens check for in onActivityResult.
        activity.startActivityForResult(intent, 107);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 102
                || requestCode == 107)) {
            // autoRefresh goes through onRefresh, so page is reset to 1 and the whole list is
            // replaced.
            mBinding.srlRefresh.autoRefresh();//刷新列表
        }
    }

    @Override
    public void initView() {
        rtl = XPopupUtils.isLayoutRtl(this);
        setViewNavigationHeight(mBinding.srlRefresh);
        setTitle(getString(R.string.group_notice));
        chatId = getIntent().getStringExtra("chatId");
        groupRole = getIntent().getIntExtra("groupRole", 0);
        // The right text menu is the create button wired in onEvent, so only roles 1 and 2 can
        // reach onAddClick.
        showRightTv(groupRole == 2 || groupRole == 1);
        if (groupRole == 2 || groupRole == 1) {
            setRightTvTextSize(14);
            setRightTvText(getString(R.string.group_notice_create));
            getRightTvMenu().setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        adapter = new GroupNoticeAdapter(R.layout.item_group_notice, groupRole, rtl);
        mBinding.rv.setAdapter(adapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_group_notice_empty, null);
        // The adapter shows this view in place of rows whenever its list is empty, including after
        // a first page with no records.
        adapter.setEmptyView(emptyView);

        // Loads page 1 at start without a loading dialog; progress appears only through the
        // refresh layout on later loads.
        loadNoticeList();//先拉取列表
    }

    public final void loadNoticeList() {
        HttpEngine.request(this, new GroupNoticeGetListApi()
                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                .setGroupId(chatId)
                .setPageNumber(page)
                .setPageSize(pageSize), new SimpleHttpCallback<HttpData<GroupNoticeGetListApi.GroupNoticeListResult>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.showError(e);
                // Undoes the increment from onLoadMore, so a retry asks for the same page. Page 1
                // is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                // Both states are ended because the failed request may have come from either a
                // refresh or a load-more.
                mBinding.srlRefresh.finishRefresh();
                mBinding.srlRefresh.finishLoadMore();
            }

            @Override
            public void onSucceed(HttpData<GroupNoticeGetListApi.GroupNoticeListResult> data) {
                if (data.getData() != null) {
                    if (page == 1) {
                        adapter.setList(data.getData().getRecords());
                    } else {
                        adapter.addData(data.getData().getRecords());
                    }
                    // Refresh is ended before the load-more state is set. If data is null, both
                    // are ended without changing the list.
                    mBinding.srlRefresh.finishRefresh();
                    // With total 30, page 2 gives 24, which is not above 30, so load-more stays
                    // on; page 3 gives 36 and stops it. With total 24, page 2 gives 24 and still
                    // allows one more request, which returns the last, empty page.
                    if (page * pageSize > data.getData().getTotal()) {
                        mBinding.srlRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        mBinding.srlRefresh.finishLoadMore();
                    }
                } else {
                    mBinding.srlRefresh.finishRefresh();
                    mBinding.srlRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(getRightTvMenu(), this::onAddClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        mBinding.srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With page set to 1, the next result goes through setList and replaces the list
                // instead of appending to it.
                page = 1;
                loadNoticeList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request and lowered again on failure, so a failed
                // load-more asks for that page on the next try.
                page++;
                loadNoticeList();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The empty JSON and the empty notice id tell the editor to start a new notice rather than
     * edit an existing one.
     */
    private void onAddClick(View view) {
        //普通成员无发布公告功能，界面已作隐藏
        //跳转发布公告界面，默认内容为空
        GroupNoticeActivity.launch(this, chatId, groupRole, "", "");
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The item is read through this.adapter because the listener's parameter has the same name
        // and would otherwise shadow the field.
        GroupEntity.GroupNoticeDTO dto = this.adapter.getItem(position);
        if (dto != null) {
            String noticeId = dto.getNoticeId();
            // These ids are child views of item_group_notice. A tap on any other child view does
            // nothing.
            if (id == R.id.item_group_notice_content) {
                //跳转公告详情界面
                GroupNoticeDetailsActivity.startNoticeDetails(this, chatId, groupRole, noticeId);
            } else if (id == R.id.item_group_notice_edit_iv) {
                //调用公告信息接口，请求到公告内容
                openNoticeEditor(dto);
            } else if (id == R.id.item_group_notice_delete_iv) {
                //删除公告
                deleteNotice(dto.getNoticeId());
            }
        }
    }

    /**
     * Fetches the notice again by id and passes the server copy as Gson JSON, the same payload the
     * details screen gives the editor, rather than the list record.
     */
    public final void openNoticeEditor(GroupEntity.GroupNoticeDTO notice) {
        showLoadingDialog("");
        HttpEngine.request(this, new GroupNoticeGetInfoApi()
                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                .setGroupId(chatId)
                .setNoticeId(notice.getNoticeId()), new SimpleHttpCallback<HttpData<GroupEntity.GroupNoticeDTO>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                hideDialog();
                HttpExceptionHandler.showError(e);
            }

            @Override
            public void onSucceed(HttpData<GroupEntity.GroupNoticeDTO> data) {
                hideDialog();
                // A success with no data only closes the dialog and does not open the editor.
                if (data.getData() == null) {
                    return;
                }
                //跳转发布公告界面，传入公告内容
                GroupNoticeActivity.launch(GroupNoticeListActivity.this,
                        chatId, groupRole, GsonUtils.getGson().toJson(data.getData()), data.getData().getNoticeId());
            }
        });
    }

    /**
     * Unlike the details screen, which finishes after a delete, this screen stays open and reloads
     * from page 1 once the "updateGroupNotice" event has been posted.
     */
    public final void deleteNotice(String noticeId) {
        if (!TextUtils.isEmpty(noticeId)) {
            showLoadingDialog("");
            ChatBusinessTaskUtils.getInstance().deleteGroupNotice(chatId, noticeId, new GroupOperateListener() {
                @Override
                public void onSuccess() {
                    hideDialog();
                    ToastUtil.show(getString(R.string.publish_delete_success));
                    LiveDataBus.getInstance().with("updateGroupNotice").setValue(true);
                    mBinding.srlRefresh.autoRefresh();
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    hideDialog();
                    ToastUtil.show(BusinessCodeManager.getInstance().getMessage(errorCode, errorMsg));
                }
            });
        }
    }
}
