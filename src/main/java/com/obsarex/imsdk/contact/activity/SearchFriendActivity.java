/*
 * Searches stored contacts by keyword and opens the tapped contact's card. The results list is the
 * same object the adapter shows, so search clears and refills it in place and then notifies. The
 * empty view and the list swap visibility on whether anything matched. A search runs only when the
 * search icon is tapped, after the keyboard is hidden.
 */
package com.obsarex.imsdk.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.adapter.ContactAdapter;
import com.obsarex.imsdk.contact.databinding.ActivitySearchFriendBinding;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds friends by name or account; a hit opens the friend's card.
 */
public class SearchFriendActivity extends BaseActivity<ActivitySearchFriendBinding> {

    public ContactAdapter adapter;
    /**
     * Handed to the adapter in initView; it must be mutated in place, since assigning a new list
     * would leave the adapter showing the old one.
     */
    public List<ContactEntity> results = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchFriendActivity.class));
    }

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    @Override
    public void initView() {
        mBinding.areaActionBar.headerTitleTv.setText(R.string.contact_search_friend);
        mBinding.areaActionBar.headerRightTv.setVisibility(View.GONE);
        adapter = new ContactAdapter(R.layout.item_contact, results);
        mBinding.rvData.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvData.setAdapter(adapter);
        // The tapped position indexes results, the list the adapter shows.
        adapter.setOnItemClickListener((a, view, position) ->
                ContactDetailActivity.start(this, results.get(position).getFriendUserUID()));
    }

    public final void search(String keyword) {
        results.clear();
        // An empty keyword (the caller trims it, so a blank entry counts) clears the results and
        // shows the empty view.
        if (!TextUtils.isEmpty(keyword)) {
            results.addAll(DbManager.getInstance().getContactManager().queryContacts(keyword, false));
        }
        adapter.notifyDataSetChanged();
        mBinding.llEmpty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        mBinding.rvData.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onEvent() {
        click(mBinding.areaActionBar.headerLeftBackIv, v -> finish());
        click(mBinding.searchIv, v -> {
            KeyboardUtils.hideSoftInput(this);
            search(mBinding.search.getText().toString().trim());
        });
    }
}
