/*
 * Base class for data-binding fragments that delays view setup until the fragment is both created
 * and visible. It forwards lifecycle events to an ImmersionProxy for status and navigation bar
 * styling, and counts overlapping loading requests around one shared dialog. onCreateView inflates
 * the layout from getLayoutId once and reuses the binding afterwards. onActivityCreated and
 * setUserVisibleHint both call lazyLoad, and whichever comes second runs initView, initData and
 * observeEvents once. showLoading and dismissLoading must be called in pairs, since only the call
 * that takes the count from one to zero hides the dialog.
 */
package com.obsarex.base.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.R;
import com.obsarex.base.view.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;

/**
 * Fragment基类
 * 提供基础功能，如数据绑定、沉浸式状态栏、加载对话框
 *
 * @param <B> 数据绑定类型
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment implements ImmersionOwner {
    /**
     * 数据绑定对象
     */
    public B binding;
    /**
     * 上下文
     */
    public Context context;
    /**
     * 加载对话框
     */
    public LoadingDialog loadingDialog;
    /**
     * 加载计数
     */
    public int loadingCount;
    /**
     * Receives each lifecycle callback this class overrides, so the immersion library can apply
     * bar styling through initImmersionBar at the right moments.
     */
    public ImmersionProxy immersionProxy = new ImmersionProxy(this);
    /**
     * created is set in onActivityCreated, and lazyLoaded is set after lazyInit has run; together
     * they limit lazyInit to one run per instance.
     */
    public boolean created;
    public boolean lazyLoaded;
    /**
     * 用户可见标志
     */
    public boolean userVisible;

    /**
     * 获取布局资源ID
     *
     * @return 布局资源ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化视图
     */
    public void initView() {
    }

    /**
     * 注册事件监听，视图初始化后调用
     */
    public void observeEvents() {
    }

    /**
     * 导航栏高度，底部弹窗的偏移
     */
    public int getHorizontalOffset() {
        // Delegates to ImmersionBar rather than to the resource lookup used by
        // getNavigationBarHeight below.
        return ImmersionBar.getNavigationBarHeight(this);
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar text is used outside night mode, and the navigation bar is set to the
        // colour resource.
        ImmersionBar.with(this)
                .statusBarDarkFont(!isNightMode(getActivity()))
                .navigationBarColor(R.color.color_ffffff)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onLazyAfterView() {
    }

    @Override
    public void onLazyBeforeView() {
    }

    @Override
    public void onVisible() {
    }

    /**
     * 懒加载实现
     */
    public void lazyLoad() {
        // 检查fragment是否可见并且视图是否已创建并且尚未加载
        if (getUserVisibleHint() && created && !lazyLoaded) {
            // lazyLoaded is set only after lazyInit returns, so an exception during setup leaves
            // it false and a later call tries again.
            lazyInit();
            lazyLoaded = true;
        }
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        Resources resources = getResources();
        // If the platform dimension is missing, getIdentifier returns 0 and getDimensionPixelSize
        // throws, whereas getNavigationBarHeight falls back to 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 判断当前是否为夜间模式
     */
    private boolean isNightMode(Context context) {
        try {
            // Masking uiMode keeps only the night bits, e.g. a value with UI_MODE_NIGHT_YES set
            // compares equal. A null context or a resource error is caught and treated as day
            // mode.
            int currentNightMode = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 应用状态栏内边距
     *
     * @param view 需要应用内边距的视图
     */
    public void applyStatusBarPadding(View view) {
        view.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    /**
     * 显示加载对话框
     *
     * @param msg 加载提示消息
     */
    public void showLoading(String msg) {
        // The message is used only when the dialog is first created; later calls reuse the same
        // dialog and its text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), msg);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Counted on every call, even when the dialog was already showing, e.g. two overlapping
        // requests leave the count at 2.
        loadingCount++;
    }

    /**
     * 懒初始化
     */
    public final void lazyInit() {
        initView();
        initData();
        observeEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context stays null until this point, so code that reads it must run after
        // onActivityCreated.
        context = getActivity();
        created = true;
        immersionProxy.onActivityCreated(savedInstanceState);

        // 尝试懒加载
        lazyLoad();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        immersionProxy.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionProxy.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the binding when the view is recreated, so a second onCreateView returns the same
        // root instead of inflating again.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        immersionProxy.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        immersionProxy.onResume();
    }

    /**
     * 设置防抖动点击监听器
     * 防止用户快速连续点击
     *
     * @param view 目标视图
     * @param listener 点击监听器
     */
    public void setDebouncedClickListener(View view, View.OnClickListener listener) {
        ClickUtils.applySingleDebouncing(view, listener);
    }

    /**
     * 获取导航栏高度
     *
     * @return 导航栏高度
     */
    public int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Zero means the platform has no such dimension, so 0 is returned instead of looking up a
        // missing resource.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionProxy.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        // 当用户可见性改变时尝试懒加载
        lazyLoad();
    }

    /**
     * 获取导航栏padding高度
     * 仅在Android 15 (API 35)及以上版本返回导航栏高度
     *
     * @return 导航栏padding高度
     */
    public int getNavigationBarPadding() {
        // Below API 35 this returns 0, e.g. on API 34 no padding is added even when a navigation
        // bar exists.
        if (Build.VERSION.SDK_INT >= 35) {
            return getNavigationBarHeight();
        }
        return 0;
    }

    /**
     * 从字符串资源获取字符串
     *
     * @param resId 字符串资源ID
     * @return 字符串
     */
    public String getStringById(@StringRes int resId) {
        return StringUtils.getString(resId);
    }

    /**
     * 从字符串资源获取格式化的字符串
     *
     * @param resId 字符串资源ID
     * @param formatArgs 格式化参数
     * @return 格式化的字符串
     */
    public String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
    }

    /**
     * 隐藏加载对话框
     */
    public void dismissLoading() {
        // Only the last outstanding request closes the dialog. With a count of 2, the first call
        // drops it to 1 and leaves the dialog up, and the second hides it and reaches 0. Extra
        // calls at 0 change nothing.
        if (loadingCount == 1) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (loadingCount > 0) {
            loadingCount--;
        }
    }
}
