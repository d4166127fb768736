/*
 * Shows the user's quick-web entries in a 6-column grid with a blurred background, loaded page by
 * page from QuickWebGetListApi. A local placeholder with key "ICON_ADD" always sits last and opens
 * QuickWebSetPopup to add an entry. A tap on any other item opens it in WebViewActivity, or, in
 * edit mode, edits it if it has type 1. Entries with a password pass through
 * QuickWebVerifyPswPopup first, and the open flag carried through verifyAndOpen and onVerifyResult
 * picks opening or editing. Deleting asks for confirmation, calls QuickWebDeleteApi and removes
 * the item locally only when the server returns true.
 */
package com.obsarex.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.R;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.adapter.PopQuickWebManagerRvAdapter;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.QuickWebDeleteApi;
import com.obsarex.base.http.api.QuickWebGetListApi;
import com.obsarex.base.quickweb.QuickWebEntity;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.web.WebViewActivity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.hjq.http.exception.ServerException;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PositionPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

/**
 * 描述：内嵌网页管理弹窗。
 */
public class QuickWebManagerPopup extends PositionPopupView {

    /**
     * Placeholder item that stands for the add button; loadPage and saveEntity keep it at the end
     * of the adapter list.
     */
    public QuickWebEntity addEntity;

    public View managerButton;

    public View completeButton;

    public RecyclerView recyclerView;

    public PopQuickWebManagerRvAdapter adapter = new PopQuickWebManagerRvAdapter();

    /**
     * Lets doMeasure run the parent's measuring only once, so the popup keeps its first size while
     * items load or edit mode changes.
     */
    public boolean firstMeasure = true;

    public SmartRefreshLayout refreshLayout;

    /**
     * One-based page number for the next request. It only advances after a page that still leaves
     * more items on the server.
     */
    public int pageIndex = 1;

    public int pageSize = 20;

    public QuickWebManagerPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The loading dialog appears only when the host is a BaseActivity; otherwise the delete call
     * runs with no indicator.
     */
    private void showLoading() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog("");
        }
    }

    private void hideLoading() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideDialog();
        }
    }

    @Override
    public void doMeasure() {
        if (firstMeasure) {
            super.doMeasure();
            firstMeasure = false;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_quick_web_manager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.srl);
        managerButton = findViewById(R.id.bt_manager);
        completeButton = findViewById(R.id.bt_complete);
        managerButton.setVisibility(View.VISIBLE);
        completeButton.setVisibility(View.GONE);
        ClickUtils.applySingleDebouncing(managerButton, v -> {
            // Edit mode changes popupInfo.isDismissOnTouchOutside, and leaving edit mode sets it back to true.
            popupInfo.isDismissOnTouchOutside = false;
            managerButton.setVisibility(View.GONE);
            completeButton.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
        });
        ClickUtils.applySingleDebouncing(completeButton, v -> {
            popupInfo.isDismissOnTouchOutside = true;
            managerButton.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.GONE);
            adapter.setEditMode(false);
        });
        // Only load-more paging is enabled, so pages are appended and never reloaded from the
        // first one.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadPage();
            }
        });
        // The placeholder is added after the adapter is attached, and addAddButton also starts the
        // first page load.
        initBlurView();
        initRecyclerView();
        addAddButton();
    }

    private void initRecyclerView() {
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.addChildClickViewIds(R.id.bt_delete);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setAdapter(adapter);
        // The span count of 6 matches the decoration's 6, which spaces columns by 6 dp; false
        // leaves out the outer edges.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(6, SizeUtils.dp2px(6), false));
    }

    public final void addAddButton() {
        // The placeholder is added before any data arrives, so the grid shows the add button even
        // if loading fails.
        addEntity = new QuickWebEntity();
        addEntity.setKey("ICON_ADD");
        adapter.addData(addEntity);
        loadPage();
    }

    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        QuickWebEntity entity = this.adapter.getItem(position);
        if (entity == null) {
            return;
        }
        // The placeholder is checked first, so it can never be opened, edited or verified as a
        // real entry.
        if (entity.getKey().equals("ICON_ADD")) {
            showAddPopup();
            return;
        }
        // In edit mode, items whose type is not 1 do nothing when tapped.
        if (this.adapter.isEditMode()) {
            if (entity.getType() == 1) {
                // Passing true here leads to verifyAndOpen with open set to false. A password is
                // checked first, and only then does showEditPopup(entity, false) open the editor.
                showEditPopup(entity, true);
            }
            return;
        }
        verifyAndOpen(entity, true);
    }

    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.bt_delete) {
            QuickWebEntity entity = this.adapter.getItem(position);
            if (entity == null) {
                return;
            }
            showDeleteConfirm(entity);
        }
    }

    public final void showDeleteConfirm(QuickWebEntity entity) {
        CustomRightPrimaryPopup pop = new CustomRightPrimaryPopup(
                getActivity(),
                StringUtils.getString(R.string.pop_quick_web_manager_delete_bt_confirm),
                StringUtils.getString(R.string.pop_quick_web_manager_delete_title),
                StringUtils.getString(R.string.pop_quick_web_manager_delete_tips)
        );
        pop.setOnConfirmClickListener(() -> onDeleteConfirm(entity));
        new XPopup.Builder(getActivity())
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true)
                .asCustom(pop).show();
    }

    public final void onDeleteConfirm(QuickWebEntity entity) {
        deleteEntity(entity);
    }

    public final void showEditPopup(QuickWebEntity entity, boolean open) {
        if (open) {
            verifyAndOpen(entity, false);
            return;
        }
        QuickWebSetPopup pop = new QuickWebSetPopup(getActivity(), entity);
        pop.setOnSaveListener(this::saveEntity);
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .autoFocusEditText(false)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(pop).show();
    }

    public final void verifyAndOpen(QuickWebEntity entity, boolean open) {
        // The verify popup hands back the entity through onVerifyResult, which goes on to open or
        // edit it just as the no-password path does.
        if (entity.hasPassword()) {
            QuickWebVerifyPswPopup pop = new QuickWebVerifyPswPopup(getActivity(), entity);
            pop.setOnVerifyListener(verifyEntity -> onVerifyResult(open, verifyEntity));
            new XPopup.Builder(getActivity())
                    .autoOpenSoftInput(true)
                    .hasNavigationBar(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(pop).show();
            return;
        }
        if (open) {
            openEntity(entity);
        } else {
            showEditPopup(entity, false);
        }
    }

    public final void onVerifyResult(boolean open, QuickWebEntity entity) {
        if (open) {
            openEntity(entity);
        } else {
            showEditPopup(entity, false);
        }
    }

    public final void saveEntity(QuickWebEntity entity) {
        if (entity == null) {
            return;
        }
        // 已存在的条目沿用原有的类型和排序并原位替换，新条目插在添加按钮之前。
        int index = adapter.getData().indexOf(entity);
        if (index >= 0) {
            entity.setType(adapter.getData().get(index).getType());
            entity.setSort(adapter.getData().get(index).getSort());
            adapter.getData().set(index, entity);
        } else {
            // Inserting at size minus one keeps the placeholder last: with [A, B, ADD], size 3
            // puts the new entry at index 2, giving [A, B, new, ADD].
            adapter.getData().add(adapter.getData().size() - 1, entity);
        }
        adapter.notifyDataSetChanged();
    }

    public final void loadPage() {
        // The offset is derived from the page: with pageSize 20, page 3 sends offset 40.
        HttpEngine.request(this, new QuickWebGetListApi()
                .setPage(pageIndex)
                .setPageSize(pageSize)
                .setOffset(pageSize * (pageIndex - 1)), new SimpleHttpCallback<HttpData<QuickWebGetListApi.Response>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.showError(e);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSucceed(HttpData<QuickWebGetListApi.Response> result) {
                if (result.getData() != null && result.getData().getList() != null) {
                    // The placeholder is taken out and appended to the new page, so it moves to
                    // the end after each load.
                    adapter.remove(addEntity);
                    result.getData().getList().add(addEntity);
                    adapter.addData(result.getData().getList());
                    // With a total of 45, page 1 (20) and page 2 (40) increase pageIndex, and page
                    // 3 (60 ≥ 45) marks no more data.
                    if (pageIndex * pageSize >= result.getData().getTotal()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        pageIndex++;
                        refreshLayout.finishLoadMore();
                    }
                }
                // This also ends the load-more state when the response has no list; in that case
                // nothing is appended and pageIndex stays the same.
                refreshLayout.finishLoadMore();
            }
        });
    }

    public final void deleteEntity(QuickWebEntity entity) {
        showLoading();
        // The entity's type is sent as a string, next to its key.
        HttpEngine.request(this, new QuickWebDeleteApi().setKey(entity.getKey()).setType(String.valueOf(entity.getType())),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                hideLoading();
                HttpExceptionHandler.showError(e);
            }

            @Override
            public void onSucceed(HttpData<Boolean> result) {
                // A null or false result is routed through onFail, which hides the loading dialog
                // and shows a generic failure message.
                if (result.getData() == null || !result.getData()) {
                    onFail(new ServerException(StringUtils.getString(R.string.common_operate_fail)));
                    return;
                }
                hideLoading();
                ToastUtil.show(R.string.pop_quick_web_manager_delete_toast_success);
                // The entry is removed locally only after the server confirms the delete.
                adapter.remove(entity);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void openEntity(QuickWebEntity entity) {
        WebViewActivity.start(getActivity(), entity);
        dismiss();
    }

    public final void initBlurView() {
        // Blurs the activity's content view behind the popup at radius 5, and uses the window
        // background to clear each frame.
        View decorView = getActivity().getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();
        BlurView blurView = findViewById(R.id.blurView);
        blurView.setupWith(rootView, new RenderScriptBlur(getActivity()))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(5f);
        // Clipping to the background outline makes the blur follow the shape of the background.
        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurView.setClipToOutline(true);
    }

    public final void showAddPopup() {
        // A null entity opens the set popup for a new entry. Its result goes to saveEntity, which
        // inserts it before the placeholder.
        QuickWebSetPopup pop = new QuickWebSetPopup(getActivity(), null);
        pop.setOnSaveListener(this::saveEntity);
        new XPopup.Builder(getActivity())
                .autoOpenSoftInput(true)
                .autoFocusEditText(false)
                .hasNavigationBar(false)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(pop).show();
    }

}
