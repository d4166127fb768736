/*
 * Shows a team summary screen. On creation it fetches today's, yesterday's and this month's invite
 * counts for the logged-in user, plus the first page of the user's teams. The teams then page
 * through a pull-to-refresh layout. Tapping a team opens its detail screen, and the create button
 * opens team creation; both go through one result launcher, and an OK result from either refreshes
 * the list from page one. The shared pageNum field is raised before each load-more request and
 * lowered again when that request fails or returns no data.
 */
package com.obsarex.im.team;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import cn.obsarex.im.R;
import cn.obsarex.im.databinding.ActivityTeamHomeBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.TeamHomeInfoApi;
import com.obsarex.base.http.api.TeamListApi;
import com.obsarex.base.http.model.TeamInfoModel;
import com.obsarex.base.utils.ClipboardUtils;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.team.adapter.TeamAdapter;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class TeamHomeActivity extends BaseActivity<ActivityTeamHomeBinding> {
    /**
     * Starts the screen with a plain intent rather than for a result, so nothing is returned to
     * the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TeamHomeActivity.class);
        context.startActivity(intent);
    }

    public TeamAdapter teamAdapter;
    /**
     * One-based page index shared by the refresh listener and fetchTeamList; it is read when the
     * request is built, so it must be changed before fetchTeamList is called.
     */
    public int pageNum = 1;
    /**
     * Rows per page; with pageNum it also decides when the last page has arrived.
     */
    public int pageSize = 10;
    public LoginModel loginModel;
    public boolean isRtl;

    @Override
    public boolean isShowActionBar() {
        return false;   // the layout has its own title bar
    }

    @Override
    public void initView() {
        // The layout direction is read once here and the adapter keeps it, while the backgrounds in
        // onResume re-check the UI mode on every resume.
        isRtl = XPopupUtils.isLayoutRtl(this);
        // Must be loaded before loadTeamHomeInfo, which reads the user UID from it.
        loginModel = SpManager.getInstance().getLoginInfo();
        teamAdapter = new TeamAdapter(R.layout.item_team,isRtl);
        mBinding.teamRv.setAdapter(teamAdapter);
        // The invite counts are fetched only here, so a later pull-to-refresh updates the team
        // list but not these numbers.
        loadTeamHomeInfo();
        fetchTeamList();
    }

    /**
     * The loading dialog is hidden on both success and failure. A response with no data leaves the
     * three counters as the layout set them.
     */
    private void loadTeamHomeInfo() {
        showLoadingDialog("");
        HttpEngine.request(this, new TeamHomeInfoApi().setUserUid(loginModel.getUserUID()), new SimpleHttpCallback<HttpData<TeamInfoModel>>(new HttpListener<>()){
            @Override
            public void onFail(Exception e) {
                hideDialog();
                super.onFail(e);
            }
            @Override
            public void onSucceed(HttpData<TeamInfoModel> result) {
                hideDialog();
                if(null != result.getData()){
                    TeamInfoModel teamInfoModel = result.getData();
                    mBinding.teamTodayTv.setText(String.valueOf(teamInfoModel.getTodayInviteNum()));
                    mBinding.teamYestodayTv.setText(String.valueOf(teamInfoModel.getYesterdayInviteNum()));
                    mBinding.teamMonthTv.setText(String.valueOf(teamInfoModel.getMouthInviteCount()));
                }
            }
        });
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. The detail and create screens both report back through it.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                        handleResult(result);
                    });

    private void handleResult(ActivityResult result) {
        // Any other result code, such as a cancel from the back button, leaves the list as it is;
        // autoRefresh runs the onRefresh listener set in onEvent, which resets pageNum to 1.
        if(result.getResultCode() == RESULT_OK){
            mBinding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Backgrounds are chosen on every resume, so a UI mode change made while the screen was
        // hidden is picked up on return.
        if (!UiModeUtil.isDarkMode(this)) {
            mBinding.getRoot().setBackgroundResource(R.mipmap.bg_team);
            mBinding.teamHomeAllDataIv.setImageResource(R.mipmap.bg_team_all_data);
        } else {
            mBinding.getRoot().setBackgroundResource(R.mipmap.bg_team_dark);
            mBinding.teamHomeAllDataIv.setImageResource(R.mipmap.bg_team_all_data_dark);
        }
    }


    @Override
    public void onEvent() {
        click(mBinding.ivLeftBack, this::onBackClick);
        click(mBinding.fragmentTeamCreateTv, v->onCreateTeamClick());
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pull to refresh: start again from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                fetchTeamList();
            }

            // load more: request the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                fetchTeamList();
            }
        });
        teamAdapter.setOnItemClickListener((adapter, view, position) -> onTeamItemClick(adapter,view,position));
        // Child clicks are routed to copyInviteCode, which checks the view id itself.
        teamAdapter.setOnItemChildClickListener((adapter, view, position) -> copyInviteCode(adapter,view,position));
    }

    public final void copyInviteCode(BaseQuickAdapter adapter, View view, int position) {
        // Only the copy icon is handled. An empty or null invite code returns before the clipboard
        // is touched and shows no toast.
        if(view.getId() == R.id.item_team_invite_copy_iv){
            TeamInfoModel  item  = teamAdapter.getItem(position);
            String clip = item.getInviteCode();
            if(TextUtils.isEmpty(clip)) return;
            ClipboardUtils.copyText(this,clip);
            ToastUtil.show(R.string.copy_success);
        }
    }

    private void onTeamItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamInfoModel item = teamAdapter.getItem(position);
        TeamDetailActivity.start(this,item.getTeamId(),resultLauncher);
    }

    private void fetchTeamList(){
        HttpEngine.request(this, new TeamListApi().setPageNumber(pageNum).setPageSize(pageSize), new SimpleHttpCallback<HttpData<TeamListApi.TeamListResult>>(new HttpListener<>()){
            @Override
            public void onFail(Exception e) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if(pageNum > 1) pageNum--;
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
                super.onFail(e);
            }
            @Override
            public void onSucceed(HttpData<TeamListApi.TeamListResult> result) {
                if(null != result.getData()){
                    // Page 1, from the first load or a refresh, replaces the list; later pages are
                    // appended.
                    if(pageNum == 1){
                        teamAdapter.setList(result.getData().getRecords());
                    }else{
                        teamAdapter.addData(result.getData().getRecords());
                    }
                    mBinding.refreshLayout.finishRefresh();
                    // all records loaded: no more pages to fetch
                    if(pageNum * pageSize > result.getData().getTotal()){
                        mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        mBinding.refreshLayout.finishLoadMore();
                    }
                }else{
                    // A response without data is treated like a failure: the page is rolled back
                    // and both indicators are stopped.
                    if(pageNum > 1) pageNum--;
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCreateTeamClick(){
        CreateTeamActivity.start(this,resultLauncher);
    }
}
