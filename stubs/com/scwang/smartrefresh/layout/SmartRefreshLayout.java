// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: a
// layout around a list; pulling down at the top refreshes, pulling up at the bottom (or scrolling
// a list to its end) loads more, each through its listener, until the caller finishes it (a
// refresh with no listener ends at once).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private float downY;
    private final int touchSlop;
    private final int triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
                ((LayoutParams) child.getLayoutParams()).gravity = Gravity.TOP;
                child.setVisibility(GONE);
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
                ((LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;
                child.setVisibility(GONE);
            } else if (content == null) {
                content = child;
            }
        }
        RefreshKernel kernel = () -> this;
        // With no header or footer child there is none in this stub; the library falls back to its
        // default header and footer.
        if (header != null) {
            header.onInitialized(kernel, 0, triggerDistance);
        }
        if (footer != null) {
            footer.onInitialized(kernel, 0, triggerDistance);
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // Starts the refresh at once; the library first animates the header open.
        return startRefresh();
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Finishes at once in this stub, with no delay and no closing animation as in the library.
        if (state == RefreshState.Refreshing) {
            noMoreData = false;
            if (footer != null) {
                footer.setNoMoreData(false);
            }
            finish(header, RefreshState.RefreshFinish, true);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(header, true);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            finish(footer, RefreshState.LoadFinish, true);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        if (footer != null) {
            footer.setNoMoreData(true);
        }
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    /** The current state (for the header and footer and for those who look on). */
    public RefreshState getState() {
        return state;
    }

    private boolean startRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        // In this stub the state goes straight from None to Refreshing, so the library's pull-down
        // and release-to-refresh states are never entered; the same holds for loading.
        moveTo(RefreshState.Refreshing, header);
        if (header != null) {
            header.onStartAnimator(this, triggerDistance, triggerDistance);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();   // no listener takes the refresh, so none would finish it
        }
        return true;
    }

    private boolean startLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) {
            return false;
        }
        moveTo(RefreshState.Loading, footer);
        if (footer != null) {
            footer.onStartAnimator(this, triggerDistance, triggerDistance);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    private void moveTo(RefreshState newState, RefreshInternal view) {
        RefreshState old = state;
        state = newState;
        if (view != null) {
            view.getView().setVisibility(VISIBLE);
            view.onStateChanged(this, old, newState);
        }
    }

    private void finish(RefreshInternal view, RefreshState finishState, boolean success) {
        moveTo(finishState, view);
        if (view != null) {
            view.onFinish(this, success);
            view.getView().setVisibility(GONE);
        }
        state = RefreshState.None;
    }

    private boolean contentCanScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && enableRefresh && !contentCanScroll(-1))
                    || (dy < -touchSlop && enableLoadMore && !contentCanScroll(1)
                    && (enableLoadMoreWhenContentNotFull || contentCanScroll(-1)));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // In this stub only the header or footer is told of the pull; the content does not
                // follow the finger and nothing springs back, as it does in the library.
                RefreshInternal moving = dy > 0 ? header : footer;
                if (moving != null) {
                    moving.onMoving(true, Math.abs(dy) / triggerDistance, (int) Math.abs(dy), triggerDistance, triggerDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dy >= triggerDistance) {
                    startRefresh();
                } else if (-dy >= triggerDistance) {
                    startLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
