/*
 * Lists friend applications from the server and accepts received ones. initView sets up the list
 * and the OK result, then loadApplies fetches one page. On success it also marks every stored
 * application read and posts "updateFriendApplyNum" so badges recount. accept sends an application
 * back to the row's sender and, on success, calls loadApplies again so the list shows the new
 * state.
 */
package com.obsarex.imsdk.contact.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.SendApplyApi;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.adapter.NewFriendAdapter;
import com.obsarex.imsdk.contact.api.ApplyListApi;
import com.obsarex.imsdk.contact.databinding.ActivityNewFriendBinding;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.FriendApplyEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;

import java.util.ArrayList;
import java.util.Map;

/**
 * The friend applications sent and received. Leaving it answers RESULT_OK, so the contacts tab
 * reloads (an application may have become a friend).
 */
public class NewFriendActivity extends BaseActivity<ActivityNewFriendBinding> {

    public NewFriendAdapter adapter;

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    @Override
    public void initView() {
        mBinding.areaActionBar.headerTitleTv.setText(R.string.contact_new_friend);
        mBinding.areaActionBar.headerRightTv.setVisibility(View.GONE);
        adapter = new NewFriendAdapter(R.layout.item_contact_new_friend, new ArrayList<>());
        mBinding.rvNewFriend.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvNewFriend.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only taps on the status view accept; taps on other child views of a row do nothing.
            if (view.getId() == R.id.tv_item_new_friend_status) accept(adapter.getItem(position));
        });
        // Set before anything loads, so the result is OK however the screen is left.
        setResult(RESULT_OK);
        loadApplies();
    }

    public final void loadApplies() {
        HttpEngine.request(new ApplyListApi()
                .setUserUid(SpManager.getInstance().getLoginInfo().getUserUID())
                .setPageNumber(1)
                .setPageSize(100), new SimpleHttpCallback<HttpData<ApplyListApi.ApplyListResult>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<ApplyListApi.ApplyListResult> data) {
                // A response without data or rows leaves the current list as it was, while the
                // read marking below still runs.
                if (data.getData() != null && data.getData().getRows() != null) {
                    adapter.setList(data.getData().getRows());
                }
                // the requests are seen: the stored ones turn read, and the New Friends badges count them no more
                Map<String, FriendApplyEntity> applies = DbManager.getInstance().getFriendApplyManager().getAllFriendApplies();
                // Runs on every successful load, including the reload after an accept.
                for (FriendApplyEntity apply : applies.values()) apply.setIsRead(1);
                // Writes back every stored application, now all marked read.
                DbManager.getInstance().getFriendApplyManager().saveFriendApplies(new ArrayList<>(applies.values()));
                LiveDataBus.getInstance().with("updateFriendApplyNum").setValue(true);
            }
        });
    }

    /** The "Accept" of a request received: the request sent back to its sender, which makes the two friends. */
    public final void accept(ApplyListApi.ApplyListResult.RowsBean row) {
        // Accepting sends the same request as sending a new application, aimed at the row's
        // sender.
        HttpEngine.request(new SendApplyApi()
                .setUserUid(SpManager.getInstance().getLoginInfo().getUserUID())
                .setFriendUserUid(row.getFromUserUid()), new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Boolean> data) {
                // Reloads so the row shows its new status; without a success the row stays as it
                // was.
                loadApplies();
            }
        });
    }

    @Override
    public void onEvent() {
        click(mBinding.areaActionBar.headerLeftBackIv, v -> finish());
    }
}
