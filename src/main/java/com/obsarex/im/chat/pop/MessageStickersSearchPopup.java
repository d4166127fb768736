/*
 * A bottom popup that searches stickers by keyword from the server, page by page, and lets the
 * user tap a result to send it or long-press it to save it. Pressing Enter in the search box
 * resets paging and requests the first page. Load-more in the refresh layout requests the next
 * page using the stored keyword. Each response replaces or appends the adapter data and advances
 * the page. The keyword and page fields are shared between the key handler, the load-more listener
 * and the response callback, and are reset on dismiss. show() installs its own keyboard listener,
 * which moves the content up by the keyboard height and restores it when the keyboard hides.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.view.custom.xdivider.builder.XGridBuilder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.FrgStickersMallFeaturedRvAdapter;
import com.obsarex.im.chat.api.StickersSearchListApi;
import com.obsarex.im.chat.bean.StickersBean;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * 表情搜索弹窗
 */
public class MessageStickersSearchPopup extends BottomPopupView {

    /**
     * Records per request; together with page it gives the start offset, e.g. page 3 with size 30
     * starts at 60.
     */
    public int pageSize = 30;

    public SmartRefreshLayout refreshLayout;

    public View moreButton, noSearchArea, noSearchIcon, noSearchText;

    public EditText searchEdit;

    public RecyclerView recyclerView;

    /**
     * One-based number of the next page to request. It advances only after a non-empty page
     * arrives and is reset to 1 by a new search and by onDismiss.
     */
    public int page = 1;

    /**
     * Keyword of the current search, kept so load-more repeats it. Empty means no search is
     * active, which makes updateVisibility show the hint instead of the list.
     */
    public String keyword;

    //列表适配器
    public FrgStickersMallFeaturedRvAdapter adapter = new FrgStickersMallFeaturedRvAdapter();

    //监听器
    public OnActionListener actionListener;

    //当前键盘高度
    public int keyboardHeight = 0;
    //内容最大高度
    public int maxContentHeight = 0;

    /**
     * Sent as the user uid of every search request.
     */
    public String groupId;
    public String sessionId;

    /**
     * Keyword and page start empty and at 1. The views are looked up later in onCreate, so none of
     * them exist yet.
     */
    public MessageStickersSearchPopup(@NonNull Context context, String groupId, String sessionId, OnActionListener actionListener) {
        super(context);
        this.groupId = groupId;
        this.sessionId = sessionId;
        this.actionListener = actionListener;
        this.keyword = "";
        this.page = 1;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_message_stickers_search;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        moreButton = findViewById(R.id.bt_more);
        noSearchArea = findViewById(R.id.area_no_search);
        noSearchIcon = findViewById(R.id.iv_no_search);
        noSearchText = findViewById(R.id.tv_no_search);

        refreshLayout = findViewById(R.id.srl);
        searchEdit = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.rv);

        // Pull-to-refresh is off, so a pull-up load-more is the only way paging continues. It uses
        // the stored keyword, not the current edit text, so typing without pressing Enter does not
        // change what is paged.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestSearch(MessageStickersSearchPopup.this.keyword);
            }
        });

        findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());
        // The listener is told about the click before the popup closes.
        moreButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onMoreClick();
            }
            dismiss();
        });

        searchEdit.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));

        initRecyclerView();
        // At creation the keyword is empty, so the hint and more button show and the list stays
        // hidden.
        updateVisibility();
    }

    /**
     * Resets the search state so a later show starts from page 1. The adapter data and the edit
     * text are left as they were.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        keyword = "";
        page = 1;
    }

    /**
     * After the base show, work is posted to the activity content view so it runs after the
     * pending layout. It first removes the layout-change listener held for this popup, then
     * registers a soft-input listener. That listener forwards each height to
     * onKeyboardHeightChange and the popup callback. It then restores the position when the height
     * is 0 and moves the content up otherwise, recording the result in hasMoveUp.
     */
    @Override
    public BasePopupView show() {
        super.show();

        (getActivity()).getWindow().getDecorView().findViewById(android.R.id.content).post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.removeLayoutChangeListener(getHostWindow(), MessageStickersSearchPopup.this);
                KeyboardUtils.registerSoftInputChangedListener(getHostWindow(), MessageStickersSearchPopup.this,
                        new KeyboardUtils.OnSoftInputChangedListener() {
                            @Override
                            public void onSoftInputChanged(int height) {
                                onKeyboardHeightChange(height);

                                BasePopupView pop = MessageStickersSearchPopup.this;
                                PopupInfo popupInfo = pop.popupInfo;
                                if (popupInfo != null) {
                                    if (popupInfo.xPopupCallback != null) {
                                        popupInfo.xPopupCallback.onKeyBoardStateChanged(pop, height);
                                    }
                                }

                                // A height of 0 means the keyboard is hidden. The restore is
                                // posted so it runs after the layout caused by the keyboard
                                // change.
                                if (height == 0) {
                                    MessageStickersSearchPopup.this.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            restorePosition(MessageStickersSearchPopup.this);
                                        }
                                    });

                                    hasMoveUp = false;
                                } else {
                                    onKeyboardShown(height, MessageStickersSearchPopup.this);
                                    hasMoveUp = true;
                                }
                            }
                        });
            }
        });

        return this;
    }

    /**
     * Sets up a four-column grid with an empty-list view, which the adapter shows while it holds
     * no data, and wires the tap and long-press handlers.
     */
    private void initRecyclerView() {
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_list, null));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new XGridBuilder(getContext())
                .setHLineSpacing(20)
                .setHLineSpacing(16.0f)
                .build());

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the popup's own adapter rather than the callback parameter. A null
                // result, for a position out of range, makes the tap do nothing.
                StickersBean sticker = MessageStickersSearchPopup.this.adapter.getItemOrNull(position);
                if (sticker == null) {
                    return;
                }

                // sendUrl is filled from url before the sticker is handed over. The popup closes
                // only when a listener exists.
                if (actionListener != null) {
                    sticker.setSendUrl(sticker.getUrl());
                    actionListener.onStickerSelected(sticker);
                    dismiss();
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                StickersBean sticker = MessageStickersSearchPopup.this.adapter.getItemOrNull(position);
                if (sticker == null) {
                    // Returning true consumes the long press even when no item is found, so no tap
                    // is delivered after it.
                    return true;
                }

                showSaveConfirm(view, sticker);
                return true;
            }
        });
    }

    /**
     * Builds the request from the given keyword and the current page fields, with this popup as
     * owner. The start offset is pageSize*(page-1), e.g. page 2 with size 30 gives 30.
     */
    private void requestSearch(String keyword) {
        HttpEngine.getWithOwner(this,
                new StickersSearchListApi()
                        .setUserUid(groupId)
                        .setName(keyword)
                        .setPageNumber(MessageStickersSearchPopup.this.page)
                        .setPageSize(MessageStickersSearchPopup.this.pageSize)
                        .setPageStart(MessageStickersSearchPopup.this.pageSize * (MessageStickersSearchPopup.this.page - 1)),
                new SimpleHttpCallback<HttpData<StickersSearchListApi.Response>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        // page is not advanced on failure, so the next load-more retries the same
                        // page.
                        HttpExceptionHandler.showError(e);
                        MessageStickersSearchPopup.this.refreshLayout.finishLoadMore();
                        MessageStickersSearchPopup.this.updateVisibility();
                    }

                    @Override
                    public void onSucceed(HttpData<StickersSearchListApi.Response> result) {
                        if (result.getData() != null && result.getData().getRecords() != null) {
                            // Page 1 means a new search, so the list is replaced; later pages are
                            // appended.
                            if (MessageStickersSearchPopup.this.page == 1) {
                                MessageStickersSearchPopup.this.adapter.setList(result.getData().getRecords());
                            } else {
                                MessageStickersSearchPopup.this.adapter.addData(result.getData().getRecords());
                            }

                            // An empty page marks the end, so no more load-more requests fire.
                            // Otherwise page advances, e.g. 30 records on page 1 make the next
                            // request page 2.
                            if (result.getData().getRecords().isEmpty()) {
                                MessageStickersSearchPopup.this.refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                MessageStickersSearchPopup.this.page++;
                                MessageStickersSearchPopup.this.refreshLayout.finishLoadMore();
                            }
                        } else {
                            // With no records object the spinner stops and page stays, so
                            // load-more asks for the same page again.
                            MessageStickersSearchPopup.this.refreshLayout.finishLoadMore();
                        }

                        MessageStickersSearchPopup.this.updateVisibility();
                    }
                });
    }

    /**
     * Acts only on Enter key-down, so the matching key-up does not search twice. It resets page
     * and the no-more-data flag. Empty text clears the results without a request; any other text
     * is stored as the keyword and page 1 is requested. Returns false in every case, so the key
     * event is never consumed here.
     */
    public final boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {

            page = 1;
            refreshLayout.setNoMoreData(false);
            Editable keywordEditable = searchEdit.getEditableText();

            if (keywordEditable.length() == 0) {
                this.keyword = "";
                this.adapter.setList(new ArrayList<>());
                updateVisibility();
            } else {
                this.keyword = keywordEditable.toString();

                requestSearch(keywordEditable.toString());
            }

            // 关闭软键盘
            KeyboardUtils.hideSoftInput(this);
        }
        return false;
    }

    // 键盘收起时恢复内容位置
    public void restorePosition(BasePopupView pop) {
        int contentHeight = pop.getPopupContentView().getHeight();

        if (pop.getPopupImplView() != null) {
            contentHeight = Math.min(contentHeight, pop.getPopupImplView().getMeasuredHeight());
        }

        this.maxContentHeight = Math.max(maxContentHeight, contentHeight);
        XPopupUtils.applyPopupSize(
                (ViewGroup) this.getPopupContentView(), this.getMaxWidth(),
                this.getMaxHeight(),
                this.getPopupWidth(),
                maxContentHeight, null);

        pop.getPopupContentView().animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(100).start();
    }

    /**
     * Stores the height and posts the move so it runs after the current layout pass.
     */
    public void onKeyboardShown(int keyboardHeight, BasePopupView pop) {
        this.keyboardHeight = keyboardHeight;

        pop.post(new Runnable() {
            @Override
            public void run() {
                moveContentUp(MessageStickersSearchPopup.this.keyboardHeight, pop);
            }
        });
    }

    // 键盘弹出时将内容上移键盘高度
    public final void moveContentUp(int keyboardHeight, BasePopupView pop) {
        PopupInfo info = pop.popupInfo;
        if (info != null && info.isMoveUpToKeyboard) {
            int contentHeight = pop.getPopupContentView().getHeight();

            if (pop.getPopupImplView() != null) {
                contentHeight = Math.min(contentHeight, pop.getPopupImplView().getMeasuredHeight());
            }

            this.maxContentHeight = Math.max(maxContentHeight, contentHeight);
            XPopupUtils.applyPopupSize(
                    (ViewGroup) this.getPopupContentView(), this.getMaxWidth(),
                    (int) (ScreenUtils.getScreenHeight() * 0.5), this.getPopupWidth(),
                    maxContentHeight, null);

            pop.getPopupContentView().animate().translationY(-keyboardHeight).setDuration(180)
                    .setInterpolator(new LinearOutSlowInInterpolator()).start();
        }
    }

    /**
     * With an empty keyword the more button, hint icon and hint text show and the list is hidden.
     * With a keyword the list shows, the hint hides, and the more button shows only when there are
     * no results.
     */
    public final void updateVisibility() {
        this.moreButton.setVisibility(TextUtils.isEmpty(this.keyword) || this.adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        this.noSearchIcon.setVisibility(TextUtils.isEmpty(this.keyword) ? View.VISIBLE : View.GONE);
        this.noSearchText.setVisibility(TextUtils.isEmpty(this.keyword) ? View.VISIBLE : View.GONE);

        this.refreshLayout.setVisibility(!TextUtils.isEmpty(this.keyword) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a confirm popup above the long-pressed item, centred and destroyed on dismiss. Confirm
     * fills sendUrl and reports the save; the secondary button does nothing. Returns without
     * showing anything when there is no host activity.
     */
    public final void showSaveConfirm(View target, StickersBean sticker) {
        if (getActivity() == null) {
            return;
        }

        StickersConfirmPopup pop = new StickersConfirmPopup(getActivity(), StringUtils.getString(R.string.chat_stickers_save), false);
        pop.setOnConfirmClickListener(new StickersConfirmPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                if (actionListener != null) {
                    sticker.setSendUrl(sticker.getUrl());
                    actionListener.onStickerSaved(sticker);
                }
            }

            @Override
            public void onSecondaryClick() {

            }
        });
        new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .atView(target)
                .isCenterHorizontal(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .popupPosition(PopupPosition.Top)
                .asCustom(pop)
                .show();
    }

    /**
     * After the base dismiss, the size is reapplied with the normal max height and the largest
     * content height seen. This replaces the half-screen cap set while the keyboard was up.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        XPopupUtils.applyPopupSize(
                (ViewGroup) this.getPopupContentView(), this.getMaxWidth(),
                this.getMaxHeight(),
                this.getPopupWidth(),
                this.maxContentHeight, null);
    }

    /**
     * Callbacks for a chosen sticker, a saved sticker and the more button. Both sticker callbacks
     * receive the sticker with sendUrl already set.
     */
    public interface OnActionListener {

        void onStickerSelected(StickersBean sticker);

        void onStickerSaved(StickersBean sticker);

        void onMoreClick();
    }

}
