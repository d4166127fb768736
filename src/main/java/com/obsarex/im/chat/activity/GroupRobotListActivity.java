/*
 * Shows the robots attached to one group in a list that is only loaded once. `start` passes the
 * group id as the "id" extra and `initView` reads it back. `initView` then sets up the adapter and
 * its empty view, turns off both refresh and load-more, and requests the list. A successful GET
 * replaces the adapter contents, and a failure leaves the empty view showing.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.RobotAdapter;
import com.obsarex.im.chat.api.RobotListApi;
import com.obsarex.im.chat.databinding.ActivityGroupSendListBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;

import java.util.List;

public class GroupRobotListActivity extends BaseActivity<ActivityGroupSendListBinding> {
    public RobotAdapter robotAdapter;
    public String groupId;

    /**
     * The "id" extra key must match the one `initView` reads with `getStringExtra`.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, GroupRobotListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    public void onEvent() {
        
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.refreshLayout);
        // A missing extra leaves `groupId` null, and it is passed to `RobotListApi` as is.
        groupId = this.getIntent().getStringExtra("id");
        setTitle(getString(R.string.group_robot));
        robotAdapter = new RobotAdapter(R.layout.item_robot);
        robotAdapter.setEmptyView(R.layout.layout_empty_apply);
        mBinding.rv.setAdapter(robotAdapter);
        mBinding.refreshLayout.setBackgroundResource(R.color.color_ffffff);
        // Both gestures are off, so `loadRobotList` runs only from `initView` and the list never
        // reloads while the screen is open.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(false);
        loadRobotList();
    }

    private void loadRobotList() {
        HttpEngine.get(this, new RobotListApi().setGroupId(groupId), new SimpleHttpCallback<HttpData<List<RobotListApi.RobotModel>>>(new HttpListener<HttpData<List<RobotListApi.RobotModel>>>()) {
            @Override
            public void onSucceed(HttpData<List<RobotListApi.RobotModel>> result) {
                // `setList` replaces the whole list, so the empty layout set above shows when the
                // returned data is empty.
                robotAdapter.setList(result.getData());
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }
}
