/*
 * Screen base that finds the view binding class from the subclass's type argument by reflection,
 * wraps its root with an action bar and drives a fixed start-up order. onCreate is the only entry:
 * it fills mBinding and the action bar fields, then runs the subclass hooks, so the right menu,
 * title and inset helpers rely on those fields being set. A loading dialog is shared by nested
 * requests through loadingCount. The padding helpers read system dimension resources to place bars
 * under the status bar or above the navigation bar.
 */
package com.obsarex.base.activity;

import android.content.res.Configuration;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ClickUtils;
import com.obsarex.base.databinding.ActionBarBinding;
import com.obsarex.base.databinding.VsRightIvMenuBinding;
import com.obsarex.base.databinding.VsRightTvMenuBinding;
import com.obsarex.base.view.LoadingDialog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base screen: inflates the binding named by the type argument, puts the action bar (back icon,
 * centred title, optional right text or icon menu) above it unless isShowActionBar() says no,
 * then calls beforeInitView(), initView() and onEvent(). Back goes to onHandleOnBackPressed()
 * first; when that returns false the screen finishes.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * Null when no ViewBinding class is found as the type argument; then no content view is set.
     */
    public VB mBinding;
    /**
     * This and the other action bar view fields stay null when isShowActionBar() returns false.
     */
    public ActionBarBinding mActionBarBinding;
    public ImageView mIvLeftBack;
    public TextView mTvCenterTitle;
    public TextView mTvRightSubTitle;
    public View vsRightTvMenu;
    public ImageView mIvRightIcon;
    public LoadingDialog loadingDialog;
    /**
     * Open showLoadingDialog calls; each needs a matching hideDialog.
     */
    public int loadingCount;
    /**
     * Night mode as it was when the screen was created.
     */
    public boolean mCurrentIsNightMod;

    public abstract void initView();

    public abstract void onEvent();

    public void beforeInitView() {
    }

    public boolean isShowActionBar() {
        return true;
    }

    /**
     * Returns true when the screen handled back itself; false lets the screen finish.
     */
    public boolean onHandleOnBackPressed() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentIsNightMod = isNightMode(this);
        mBinding = inflateBinding(getLayoutInflater());
        // Without a binding the screen gets no content view, but the back callback and the hooks
        // still run.
        if (mBinding != null) {
            if (isShowActionBar()) {
                // The vertical LinearLayout puts the bar on top; the content gets height 0 with
                // weight 1, so it fills whatever height the bar leaves.
                LinearLayout root = new LinearLayout(this);
                root.setOrientation(LinearLayout.VERTICAL);
                mActionBarBinding = ActionBarBinding.inflate(getLayoutInflater(), root, true);
                root.addView(mBinding.getRoot(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                setContentView(root);
                // Runs after setContentView, when the bar is attached and has layout params for
                // setViewHeight to read.
                initActionBar();
            } else {
                setContentView(mBinding.getRoot());
            }
        }
        // Registered with this activity as owner, so it lives as long as the screen. The left back
        // icon goes through the same dispatcher, so both routes ask onHandleOnBackPressed() first.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!onHandleOnBackPressed()) {
                    finish();
                }
            }
        });
        // The hooks run last, so subclasses can use mBinding and the action bar fields in all
        // three.
        beforeInitView();
        initView();
        onEvent();
    }

    /**
     * Walks from the runtime class up until it meets the class whose generic superclass is
     * BaseActivity<...>, takes the first type argument that is a ViewBinding class and calls its
     * static inflate(LayoutInflater). E.g. ScanTextActivity extends
     * BaseActivity<ActivityScanTextBinding>, so ActivityScanTextBinding.inflate(inflater) is used.
     * A type variable passed on by a generic subclass is not a Class, is skipped, and the result
     * is null.
     */
    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater) {
        Class<?> type = getClass();
        while (type != null && type != BaseActivity.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == BaseActivity.class) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        try {
                            Method inflate = ((Class<?>) argument).getMethod("inflate", LayoutInflater.class);
                            return (VB) inflate.invoke(null, inflater);
                        } catch (ReflectiveOperationException e) {
                            // A binding class without a public static inflate(LayoutInflater), or
                            // whose inflate throws, stops the screen here.
                            throw new IllegalStateException("Cannot inflate " + argument, e);
                        }
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    private void initActionBar() {
        mIvLeftBack = mActionBarBinding.ivLeftBack;
        mTvCenterTitle = mActionBarBinding.tvCenterTitle;
        // The bar starts with the activity's title until setTitle changes it.
        mTvCenterTitle.setText(getTitle());
        // Both right menu stubs are inflated at once and hidden, so mTvRightSubTitle and
        // mIvRightIcon exist whenever the bar does; callers then only toggle visibility.
        VsRightTvMenuBinding rightTv = VsRightTvMenuBinding.bind(mActionBarBinding.vsRightTvMenu.inflate());
        mTvRightSubTitle = rightTv.tvRightSubtitle;
        vsRightTvMenu = rightTv.getRoot();
        vsRightTvMenu.setVisibility(View.GONE);
        VsRightIvMenuBinding rightIv = VsRightIvMenuBinding.bind(mActionBarBinding.vsRightIvMenu.inflate());
        mIvRightIcon = rightIv.ivRightIcon;
        mIvRightIcon.setVisibility(View.GONE);
        mIvLeftBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // Stretches the bar under the status bar.
        setViewHeight(mActionBarBinding.getRoot());
    }

    /**
     * Debounced click listener.
     */
    public boolean isNightMode(Context context) {
        // Compares the night bits of uiMode with UI_MODE_NIGHT_YES; an undefined night mode counts
        // as day.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public void click(View view, View.OnClickListener listener) {
        // ClickUtils drops further taps on this view that come within its debounce window.
        ClickUtils.applySingleDebouncing(view, listener);
    }

    public void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void gone(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Before the bar exists, or without it, only the window title changes.
        if (mTvCenterTitle != null) {
            mTvCenterTitle.setText(title);
        }
    }

    public void showRightTv(boolean show) {
        if (vsRightTvMenu != null) {
            vsRightTvMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightTvText(String text) {
        // Needs the action bar: without it mTvRightSubTitle is null.
        showRightTv(true);
        mTvRightSubTitle.setText(text);
    }

    public void setRightTvTextSize(int sp) {
        // The size is in sp, so it follows the user's font scale.
        mTvRightSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public TextView getRightTvMenu() {
        return mTvRightSubTitle;
    }

    public void showRightIm(boolean show) {
        if (mIvRightIcon != null) {
            mIvRightIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, true);
    }

    /**
     * The dialog is built once, so msg takes effect on the first call only.
     */
    public void showLoadingDialog(String msg, boolean cancelable) {
        // A dialog cannot be shown on a finishing or destroyed activity; returning here also
        // leaves loadingCount unchanged.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, msg);
        }
        // Cancel behaviour is set again on each call, so the latest caller decides it, while
        // touching outside never closes the dialog.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The count rises even when the dialog was already showing: after two calls the count is
        // 2, one hideDialog brings it to 1 and keeps the dialog open, the second brings it to 0
        // and closes it.
        loadingCount++;
    }

    /**
     * Closes the dialog when the last open showLoadingDialog call ends.
     */
    public void hideDialog() {
        // The guard keeps the count from going below 0 when hideDialog is called more often than
        // showLoadingDialog.
        if (loadingCount > 0) {
            loadingCount--;
        }
        if (loadingCount == 0 && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the dialog whatever the count.
     */
    public void hideDialogForce() {
        loadingCount = 0;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public int getStatusBarHeight() {
        Resources resources = getResources();
        // Looks up the framework's status_bar_height dimension by name; 0 when the system has
        // none.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Navigation bar height from Android 15 on (where the content reaches below the bar), else 0.
     */
    public int getNavigationBarHeightApi15() {
        // 35 is the API level of Android 15.
        if (Build.VERSION.SDK_INT < 35) {
            return 0;
        }
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Lets a top bar reach under the status bar: its top padding and fixed height grow by it.
     */
    public void setViewHeight(View view) {
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed positive height grows; MATCH_PARENT and WRAP_CONTENT are negative constants
        // and are left alone, so there the padding by itself makes room. E.g. height 150 px with a
        // 63 px status bar gives height 213 px and 63 px more top padding. Each call adds again,
        // so call it once per view.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Keeps a view's content above the navigation bar.
     */
    public void setViewNavigationHeight(View view) {
        // Adds 0 below Android 15, leaving the padding as it was.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + getNavigationBarHeightApi15());
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
