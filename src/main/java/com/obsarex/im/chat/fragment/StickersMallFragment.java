/*
 * Pages through the sticker mall with a pull-to-refresh list in one of two modes: mode 0 shows
 * packages in a vertical list, and any other mode shows featured stickers in a four-column grid.
 * page tracks the 1-based page last requested. Refresh resets it to 1, load-more increments it,
 * and load sends the request for that page with a start offset worked out from PAGE_SIZE. Success
 * replaces the list on page 1 and appends on later pages. A short page ends load-more, and a
 * failed load-more steps page back so the same page is asked for again. addPackage moves a package
 * row through statuses 0, 1 and 2, and resets it to 0 if the request fails.
 */
package com.obsarex.im.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.FrgStickersMallFeaturedRvAdapter;
import com.obsarex.im.chat.adapter.FrgStickersMallPackageRvAdapter;
import com.obsarex.im.chat.api.StickersPackageMallGetListApi;
import com.obsarex.im.chat.api.StickersPackageUsedAddApi;
import com.obsarex.im.chat.api.StickersSearchListApi;
import com.obsarex.im.chat.bean.StickersBean;
import com.obsarex.im.chat.bean.StickersPackageBean;
import com.obsarex.im.chat.databinding.FragmentStickersMallBinding;
import com.obsarex.im.chat.utils.EmojiManage;
import com.obsarex.im.chat.utils.UserInfoUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the sticker mall: mode 0 lists the sticker packages (each can be added to the user's
 * panel), mode 1 the featured stickers. Pages load 20 at a time.
 */
public class StickersMallFragment extends BaseFragment<FragmentStickersMallBinding> {
    /**
     * Sent as the page size and also used in finishLoad: a page with fewer items than this is
     * taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Decides which adapter initView creates and which API load calls; only the adapter for that
     * mode is created, and the other stays null.
     */
    public int mode;
    public String chatId;
    /**
     * The 1-based page number last asked for. It is changed by the refresh and load-more listeners
     * and rolled back by failLoad.
     */
    public int page = 1;
    public FrgStickersMallPackageRvAdapter packageAdapter;
    public FrgStickersMallFeaturedRvAdapter featuredAdapter;

    public static StickersMallFragment newInstance(int mode, String chatId) {
        StickersMallFragment fragment = new StickersMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putString("chatId", chatId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stickers_mall;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mode = arguments.getInt("mode");
            chatId = arguments.getString("chatId");
        }
        if (mode == 0) {
            packageAdapter = new FrgStickersMallPackageRvAdapter();
            // Clicks on a row's add button go to addPackage with that row's position.
            packageAdapter.addChildClickViewIds(R.id.bt_add);
            packageAdapter.setOnItemChildClickListener((adapter, view, position) -> addPackage(position));
            binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rv.setAdapter(packageAdapter);
        } else {
            featuredAdapter = new FrgStickersMallFeaturedRvAdapter();
            binding.rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            binding.rv.setAdapter(featuredAdapter);
        }
        binding.srl.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh starts again at the first page; the page-1 reply then replaces the list
                // instead of appending to it.
                page = 1;
                load();
            }

            @Override
            public void onLoadMore(@androidx.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Increments page before loading; if the load fails, failLoad undoes this.
                page++;
                load();
            }
        });
    }

    @Override
    public void initData() {
        load();
    }

    public final void load() {
        // Copies page so each callback knows which page it answers, even if a refresh or load-more
        // changes page before the reply arrives.
        int requested = page;
        if (mode == 0) {
            // The start offset is (page − 1) × 20; for example, page 3 asks for items from offset
            // 40.
            HttpEngine.postWithOwner(this, new StickersPackageMallGetListApi().setUserUid(UserInfoUtil.getUserUid())
                            .setPageNumber(requested).setPageSize(PAGE_SIZE).setPageStart((requested - 1) * PAGE_SIZE),
                    new SimpleHttpCallback<HttpData<StickersPackageMallGetListApi.Response>>(new HttpListener<>()) {
                        @Override
                        public void onSucceed(HttpData<StickersPackageMallGetListApi.Response> data) {
                            List<FrgStickersMallPackageRvAdapter.MallPackageVO> list = new ArrayList<>();
                            // A missing body, data or rows list gives an empty list, which
                            // finishLoad then treats as the last page.
                            if (data != null && data.getData() != null && data.getData().getRows() != null) {
                                for (StickersPackageBean bean : data.getData().getRows()) {
                                    list.add(new FrgStickersMallPackageRvAdapter.MallPackageVO(bean));
                                }
                            }
                            // Page 1 replaces the adapter's items, and any later page is appended.
                            if (requested == 1) {
                                packageAdapter.setList(list);
                            } else {
                                packageAdapter.addData(list);
                            }
                            finishLoad(list.size());
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            failLoad(requested);
                        }
                    });
        } else {
            HttpEngine.postWithOwner(this, new StickersSearchListApi().setUserUid(UserInfoUtil.getUserUid()).setName("")
                            .setPageNumber(requested).setPageSize(PAGE_SIZE).setPageStart((requested - 1) * PAGE_SIZE),
                    new SimpleHttpCallback<HttpData<StickersSearchListApi.Response>>(new HttpListener<>()) {
                        @Override
                        public void onSucceed(HttpData<StickersSearchListApi.Response> data) {
                            // Falls back to an empty list when any part of the response is
                            // missing, so a reply with no records ends paging.
                            List<StickersBean> list = data != null && data.getData() != null && data.getData().getRecords() != null
                                    ? data.getData().getRecords() : new ArrayList<>();
                            if (requested == 1) {
                                featuredAdapter.setList(list);
                            } else {
                                featuredAdapter.addData(list);
                            }
                            finishLoad(list.size());
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            failLoad(requested);
                        }
                    });
        }
    }

    /**
     * Ends both indicators. For example, 20 items leaves load-more open, while 13 marks no more
     * data. A last page of exactly 20 needs one more request, which comes back empty and then ends
     * paging.
     */
    private void finishLoad(int loaded) {
        binding.srl.finishRefresh();
        if (loaded < PAGE_SIZE) {
            binding.srl.finishLoadMoreWithNoMoreData();
        } else {
            binding.srl.finishLoadMore();
        }
    }

    private void failLoad(int requested) {
        // Rolls back only a failed load-more that is still current. If page 3 fails, page goes
        // back to 2 so the next load-more asks for 3 again. If a refresh has since set page to 1,
        // page no longer equals 3 and is left alone. A failed page 1 never changes it.
        if (requested > 1 && page == requested) {
            page = requested - 1;
        }
        binding.srl.finishRefresh();
        binding.srl.finishLoadMore();
    }

    /** Adds a package to the user's panel; the row shows progress, then "added". */
    public final void addPackage(int position) {
        // Returns null for a position outside the list, and that case is ignored below.
        FrgStickersMallPackageRvAdapter.MallPackageVO vo = packageAdapter.getItemOrNull(position);
        // Only a row with status 0 can start an add, so taps made while a request is running
        // (status 1) or after it is done (status 2) do nothing.
        if (vo == null || vo.status != 0) {
            return;
        }
        // Marks the row as in progress and redraws it before the request goes out.
        vo.setStatus(1);
        packageAdapter.notifyItemChanged(position);
        HttpEngine.postWithOwner(this, new StickersPackageUsedAddApi().setUserUid(UserInfoUtil.getUserUid())
                        .setStickersSetId(vo.getPackageBean().getId()),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        vo.setStatus(2);
                        packageAdapter.notifyItemChanged(position);
                        // Tells EmojiManage that the user's sticker packages have changed.
                        EmojiManage.getInstance().notifyPackagesChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // On failure the row goes back to status 0, so the user can tap add again.
                        vo.setStatus(0);
                        packageAdapter.notifyItemChanged(position);
                    }
                });
    }
}
