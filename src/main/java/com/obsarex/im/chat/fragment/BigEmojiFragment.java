/*
 * Shows the stickers of one big-emoji package in a four-column grid and lets the user remove that
 * package. newInstance puts the tab index and the package into the fragment arguments and sets the
 * click listener directly. initView reads these back, resolves the current user's uid and fills
 * the grid, and initData wires sticker taps and the delete button. A tap forwards the sticker to
 * the listener, while a delete posts a request and, on success, removes the package from
 * EmojiManage. updatePackage swaps in another package's data without recreating the fragment.
 */
package com.obsarex.im.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.view.custom.xdivider.builder.XGridBuilder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.EmojiFragmentAdapter;
import com.obsarex.im.chat.adapter.FrgStickersMallFeaturedRvAdapter;
import com.obsarex.im.chat.api.StickersPackageUsedDeleteApi;
import com.obsarex.im.chat.bean.BigEmojiPackage;
import com.obsarex.im.chat.bean.StickersBean;
import com.obsarex.im.chat.bean.StickersPackageBean;
import com.obsarex.im.chat.databinding.FragmentStickersPackageBinding;
import com.obsarex.im.chat.utils.EmojiManage;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;

import java.util.ArrayList;

public class BigEmojiFragment extends BaseFragment<FragmentStickersPackageBinding> {
    public int tagIndex;
    public StickersPackageBean stickersPackage;
    public String userUid;
    public EmojiFragmentAdapter.EmojiFragmentAdapterListener listener;
    /**
     * Created along with the fragment, so setupViews and updatePackage always find an adapter.
     */
    public FrgStickersMallFeaturedRvAdapter stickersAdapter = new FrgStickersMallFeaturedRvAdapter(true);

    public static BigEmojiFragment newInstance(int tag, StickersPackageBean packageBean, EmojiFragmentAdapter.EmojiFragmentAdapterListener listener ) {
        BigEmojiFragment newFragment = new BigEmojiFragment();
        // The listener is not stored in the bundle; only the instance returned here carries it.
        newFragment.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        bundle.putParcelable("packageBean", packageBean);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagIndex = bundle.getInt("tag");
            stickersPackage = bundle.getParcelable("packageBean");
        }
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        // An empty uid is used when no user info is stored, and deleteStickersPackage sends
        // whatever this holds.
        userUid = userInfo == null ? "" : userInfo.getUserUid();
        // With no package in the arguments the title is blank and setupViews leaves the grid
        // showing its empty view.
        binding.tvTitle.setText(stickersPackage != null ? stickersPackage.getName() : "");
        binding.btDelete.setVisibility(View.VISIBLE);
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stickers_package;
    }

    @Override
    public void initData() {
        stickersAdapter.setOnItemClickListener((adapter, view, position) -> {
            StickersBean itemOrNull = stickersAdapter.getItemOrNull(position);
            if (itemOrNull == null) return;
            if (listener != null) {
                // The sticker's content is copied into its send content before the listener
                // receives it; with no listener, a tap does nothing.
                itemOrNull.setSendContent(itemOrNull.getContent());
                listener.onStickerClick(itemOrNull);
            }
        });
        setDebouncedClickListener(binding.btDelete, v -> {
            deleteStickersPackage();
        });
    }

    private void setupViews() {
        stickersAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_list_no_data, null));
        // Refresh and load-more are both off because the whole list comes from the package bean.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
        binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.rv.addItemDecoration(new XGridBuilder(getContext()).setHLineSpacing(20).setHLineSpacing(16).build());
        binding.rv.setAdapter(stickersAdapter);
        if (stickersPackage != null) stickersAdapter.setList(stickersPackage.getStickers());
    }
    public final void deleteStickersPackage(){
        // Without a package there is no set id to send, so no request is made.
        if (stickersPackage == null) return;
        HttpEngine.postWithAppLifecycle(new StickersPackageUsedDeleteApi()
                .setUserUid(userUid)
                .setStickersSetId(stickersPackage.getId()), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.showError(e);
            }

            @Override
            public void onSucceed(HttpData<String> data) {
                // Runs only after the request succeeds. A new BigEmojiPackage wraps the package
                // held at that moment, and this fragment's own grid is not changed here.
                EmojiManage.getInstance().removeBigEmojiPackage(new BigEmojiPackage(stickersPackage));
            }
        });
    }

    public void setListener(EmojiFragmentAdapter.EmojiFragmentAdapterListener listener) {
        this.listener = listener;
    }

    public void updatePackage(BigEmojiPackage bep) {
        // A null argument is ignored, but a wrapper whose package info is null clears the title
        // and empties the grid.
        if (bep == null) return;
        stickersPackage =  bep.getPackageInfo();
        binding.tvTitle.setText(stickersPackage == null ? "" : stickersPackage.getName());
        stickersAdapter.setList(stickersPackage == null ? new ArrayList<>() : stickersPackage.getStickers());
    }

}
