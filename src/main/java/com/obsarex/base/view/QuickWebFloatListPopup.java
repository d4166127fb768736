/*
 * Shows the quick-web float entries held by QuickWebManager as a full-screen list, where the user
 * can open one in WebViewActivity, remove one, or clear them all. While the list is shown, onShow
 * hides the floating pop, and onDismiss shows it again on the top activity if the manager still
 * holds entries. Both removal paths treat the entity of a top-level WebViewActivity as the open
 * page: clearAll keeps it, and removeEntity tells the manager whether the removed entry is that
 * page. Clearing takes two taps, because the clear button only swaps itself for the confirm
 * button.
 */
package com.obsarex.base.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.R;
import com.obsarex.base.adapter.PopQuickWebFloatListRvAdapter;
import com.obsarex.base.quickweb.QuickWebEntity;
import com.obsarex.base.quickweb.QuickWebFloatPopHelper;
import com.obsarex.base.quickweb.QuickWebManager;
import com.obsarex.base.view.custom.xdivider.builder.XLinearBuilder;
import com.obsarex.base.view.web.WebViewActivity;
import com.lxj.xpopup.impl.FullScreenPopupView;

/**
 * 描述：内嵌网页悬浮球列表弹窗。
 */
public class QuickWebFloatListPopup extends FullScreenPopupView {

    /**
     * Tapping this view or subareaView dismisses the popup, which lets onDismiss restore the
     * floating pop.
     */
    public View areaView;

    public View subareaView;

    public RecyclerView recyclerView;

    public PopQuickWebFloatListRvAdapter adapter;

    public View clearView;

    public View clearConfirmView;

    public QuickWebFloatListPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_quick_web_float_list;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // With no entries left there is nothing for the floating pop to show, so it stays hidden
        // after the list closes.
        if (!QuickWebManager.getInstance().getFloatList().isEmpty()) {
            QuickWebFloatPopHelper.INSTANCE.showFloat(ActivityUtils.getTopActivity(), null, null, true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        areaView = findViewById(R.id.area);
        subareaView = findViewById(R.id.subarea);
        recyclerView = findViewById(R.id.rv);
        clearView = findViewById(R.id.bt_clear);
        clearConfirmView = findViewById(R.id.bt_clear_confirm);
        // Each creation starts with the plain clear button, and the confirm button stays hidden
        // until showClearConfirm swaps them.
        clearView.setVisibility(View.VISIBLE);
        clearConfirmView.setVisibility(View.GONE);
        initRecyclerView();
        ClickUtils.applySingleDebouncing(areaView, v -> dismiss());
        ClickUtils.applySingleDebouncing(subareaView, v -> dismiss());
        ClickUtils.applySingleDebouncing(clearView, this::showClearConfirm);
        ClickUtils.applySingleDebouncing(clearConfirmView, this::onClearAllClick);
    }

    private void initRecyclerView() {
        adapter = new PopQuickWebFloatListRvAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        // The close button must be registered here, or onItemChildClick is never called for it.
        adapter.addChildClickViewIds(R.id.bt_close);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row gets a 12-unit transparent gap and no visible line.
        recyclerView.addItemDecoration(new XLinearBuilder(getContext()).setSpacing(12).setColor(Color.TRANSPARENT).build());
        adapter.setList(QuickWebManager.getInstance().getFloatList());
    }

    private void openEntity(QuickWebEntity entity) {
        // If the top WebViewActivity already shows this entity, the popup only closes. Otherwise
        // that activity is finished so that the new page replaces it instead of stacking on top.
        if (ActivityUtils.getTopActivity() instanceof WebViewActivity) {
            WebViewActivity activity = (WebViewActivity) ActivityUtils.getTopActivity();
            if (entity.equals(activity.getQuickWebEntity())) {
                dismiss();
                return;
            }
            activity.finish();
        }
        WebViewActivity.start(getActivity(), entity);
        dismiss();
    }

    private void showClearConfirm(View view) {
        clearView.setVisibility(GONE);
        clearConfirmView.setVisibility(VISIBLE);
    }

    private void onClearAllClick(View view) {
        clearAll();
    }

    @Override
    public void onShow() {
        super.onShow();
        QuickWebFloatPopHelper.INSTANCE.hideFloatPop(false);
    }

    public final void clearAll() {
        QuickWebEntity entity = null;
        // Reading the open page first keeps the page currently on screen in the manager's list.
        if (ActivityUtils.getTopActivity() instanceof WebViewActivity) {
            entity = ((WebViewActivity) ActivityUtils.getTopActivity()).getQuickWebEntity();
        }
        if (entity != null) {
            QuickWebManager.getInstance().clearAllExcept(entity);
        } else {
            QuickWebManager.getInstance().clearAll();
        }
        // Passes true here, unlike the false that onShow passes when it hides the pop.
        QuickWebFloatPopHelper.INSTANCE.hideFloatPop(true);
        dismiss();
    }

    public final void removeEntity(QuickWebEntity entity) {
        QuickWebEntity openEntity = null;
        if (ActivityUtils.getTopActivity() instanceof WebViewActivity) {
            openEntity = ((WebViewActivity) ActivityUtils.getTopActivity()).getQuickWebEntity();
        }
        // 第二个参数：被删除的内容不是当前打开的网页
        QuickWebManager.getInstance().removeFloat(entity, openEntity == null || !openEntity.equals(entity));
        // Removes the row from the adapter as well as from the manager so the list updates at
        // once.
        adapter.remove(entity);
        adapter.notifyDataSetChanged();
        // Once the last entry is removed, the floating pop is hidden and the empty list closes.
        if (QuickWebManager.getInstance().getFloatList().isEmpty()) {
            QuickWebFloatPopHelper.INSTANCE.hideFloatPop(true);
            dismiss();
        }
    }

    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads from the typed field adapter rather than the wildcard parameter, which gives a
        // QuickWebEntity.
        QuickWebEntity entity = this.adapter.getItem(position);
        if (entity != null) {
            openEntity(entity);
        }
    }

    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the registered close button is handled, and a position that yields no item is
        // ignored.
        if (view.getId() == R.id.bt_close) {
            QuickWebEntity entity = this.adapter.getItem(position);
            if (entity != null) {
                removeEntity(entity);
            }
        }
    }

}
