/*
 * Lists the members of one team, whose id arrives as the "teamId" extra, in pages through a
 * pull-to-refresh layout. It also lets the user remove a member after confirming in a popup. A
 * removal calls the kick-out API and, when it returns true, drops the row from the adapter without
 * reloading. hasChanged records that a removal succeeded, and finish turns that into RESULT_OK for
 * the launcher that opened the screen. Paging raises pageNum before load-more and lowers it when a
 * request fails or brings no data.
 */
package com.obsarex.im.team;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import cn.obsarex.im.R;
import cn.obsarex.im.databinding.ActivityTeamMemberListBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.TeamKickoutApi;
import com.obsarex.base.http.api.TeamMemberListApi;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.im.team.adapter.TeamMemberAdapter;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class TeamMemberListActivity extends BaseActivity<ActivityTeamMemberListBinding> {
    /**
     * Read once from the intent in initView and sent with every list and kick-out request.
     */
    public String teamId;

    public TeamMemberAdapter memberAdapter;

    /**
     * Set only after a successful kick-out and never reset, so one removal is enough to make
     * finish report RESULT_OK.
     */
    public boolean hasChanged = false;
    /**
     * Opened through the caller's launcher so the result set in finish reaches the caller's
     * callback.
     */
    public static void start(Context context,String teamId, ActivityResultLauncher<Intent> launcher){
        Intent intent = new Intent(context,TeamMemberListActivity.class);
        intent.putExtra("teamId",teamId);
        launcher.launch(intent);
    }

    @Override
    public boolean isShowActionBar() {
        return false;   // the layout has its own title bar
    }

    @Override
    public void initView() {
        // getStringExtra gives null when the extra is missing; the value is passed to the APIs as
        // it is.
        teamId = getIntent().getStringExtra("teamId");
        memberAdapter = new TeamMemberAdapter(R.layout.item_team_member);
        mBinding.teamRv.setAdapter(memberAdapter);
        // Runs with pageNum at its initial value of 1, so the first response replaces the adapter
        // list.
        loadMemberList();
    }

    @Override
    public void onEvent() {
        click(mBinding.ivLeftBack, v -> onBackClick(v));
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> onMemberItemChildClick(adapter, view, position));
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pull to refresh: start again from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadMemberList();
            }

            // load more: request the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                loadMemberList();
            }
        });
    }

    private void onMemberItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the kick-out button among child views opens the confirmation.
        if (view.getId () == R.id.team_member_kickout_tv){
            TeamMemberListApi.TeamMemberListResult.RecordsBean item = memberAdapter.getItem(position);
            showKickoutConfirm(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UiModeUtil.isDarkMode(this)) {
            mBinding.getRoot().setBackgroundResource(R.mipmap.bg_team);
        } else {
            mBinding.getRoot().setBackgroundResource(R.mipmap.bg_team_dark);
        }
    }

    /**
     * Declared here but already used by onEvent and loadMemberList above; it starts at page 1, and
     * refresh sets it back to 1.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    public void loadMemberList(){
        HttpEngine.request(this, new TeamMemberListApi().setTeamId(teamId).setPageNumber(pageNum).setPageSize(pageSize), new SimpleHttpCallback<HttpData<TeamMemberListApi.TeamMemberListResult>>(new HttpListener<>()){
            @Override
            public void onSucceed(HttpData<TeamMemberListApi.TeamMemberListResult> result) {
                if(null != result.getData()){
                    // Page 1 replaces the list; later pages are appended.
                    if(pageNum == 1){
                        memberAdapter.setList(result.getData().getRecords());
                    }else{
                        memberAdapter.addData(result.getData().getRecords());
                    }
                    mBinding.refreshLayout.finishRefresh();
                    // all records loaded: no more pages to fetch
                    if(pageNum * pageSize > result.getData().getTotal()){
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        mBinding.refreshLayout.finishLoadMore();
                    }
                }else{
                    // A response without data is treated like a failure, rolling back the page
                    // raised by load-more.
                    if(pageNum > 1) pageNum--;
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Keeps pageNum on the last page that loaded so a retry asks for the same page;
                // page 1 is never lowered.
                if(pageNum > 1) pageNum--;
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            }
        });
    }
    private void onBackClick(View view) {
        finish();
    }
    @Override
    public void finish() {
        // Without a successful removal no result is set, so the caller gets the default canceled
        // result and does not refresh.
        if(hasChanged){
            Intent intent = new Intent();
            setResult(RESULT_OK,intent);
        }
        super.finish();
    }

    public final void showKickoutConfirm(TeamMemberListApi.TeamMemberListResult.RecordsBean item) {
        // Built with an empty title and the kick-out warning as its message.
        CustomRightPrimaryPopup customRightPrimaryPopup = new CustomRightPrimaryPopup(this,"",getString(R.string.team_kick_out_tips));
        new XPopup.Builder(this).asCustom(customRightPrimaryPopup).show();
        // The removal runs only from the confirm button; dismissing the popup does nothing.
        customRightPrimaryPopup.setOnConfirmClickListener(() -> confirmKickout(item));
    }

    public final void confirmKickout(TeamMemberListApi.TeamMemberListResult.RecordsBean item){
        kickoutMember(item);
    }

    /**
     * The loading dialog covers the request and is hidden on every path.
     */
    public final void kickoutMember(TeamMemberListApi.TeamMemberListResult.RecordsBean item) {
        showLoadingDialog("");
        HttpEngine.request(this,
                new TeamKickoutApi().setTeamId(teamId).setMemberId(item.getUserUid()),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        hideDialog();
                    }
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        hideDialog();
                        // A missing payload is sent through onFail, the same path as a network
                        // error.
                        if (result.getData() == null) {
                            onFail(new IllegalArgumentException( "result.getData() == null"));
                            return;
                        }
                        if (result.getData()) {
                            ToastUtil.show(R.string.business_code_10000);
                            // Removes the row by item rather than by position, so the list updates
                            // without fetching the page again.
                            memberAdapter.remove(item);
                            hasChanged = true;
                        } else {
                            // A false result means the member was not removed; the list and
                            // hasChanged stay unchanged.
                            ToastUtil.show(R.string.business_code_99999);
                        }
                    }
                });
    }
}
