// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: a popup (and lifecycle owner) shown as an overlay
// in the activity's content frame; touching outside its content or pressing back dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    /** Whether the popup has been moved up for the soft keyboard (the stand-in moves nothing; subclasses may set it). */
    public boolean hasMoveUp;
    private boolean created;
    private OnBackPressedCallback backCallback;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Resumed while shown, created while hidden (requests tied to it live as long). */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Layout of the popup's own content, inflated into its container. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The container the content goes into; the popup itself when it has none. */
    protected ViewGroup getContentContainer() {
        return this;
    }

    /** Inflates the content layout once. */
    protected void addInnerContent() {
        ViewGroup container = getContentContainer();
        if (container.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void doMeasure() {
        ViewGroup content = getPopupContentView();
        if (content != null && content != this) {
            com.lxj.xpopup.util.XPopupUtils.applyPopupSize(content, getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
        }
    }

    protected void applyDarkTheme() {
    }

    protected void applyLightTheme() {
    }

    protected void onKeyboardHeightChange(int height) {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    public ViewGroup getPopupContentView() {
        ViewGroup container = getContentContainer();
        return container;
    }

    public View getPopupImplView() {
        ViewGroup container = getContentContainer();
        return container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Window getHostWindow() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    public boolean isShow() {
        return popupStatus == PopupStatus.Show;
    }

    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * In this stub the popup appears at once, with no show animation and no in-between showing
     * state, and onShow and the callback run before this returns; the library animates the popup
     * in.
     */
    public BasePopupView show() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || isShow()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (!created) {
            addInnerContent();
            created = true;
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
            // The shadow colour is set at once here, where the library fades the shadow in.
            setBackgroundColor(Color.parseColor("#7F000000"));
        }
        setClickable(true);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupStatus = PopupStatus.Show;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        doMeasure();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    /**
     * Here the view is removed at once and onDismiss and the callback run before this returns; the
     * library calls them after its dismiss animation ends.
     */
    public void dismiss() {
        if (!isShow()) {
            return;
        }
        popupStatus = PopupStatus.Dismiss;
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupImplView();
            Rect rect = new Rect();
            if (content != null) {
                content.getGlobalVisibleRect(rect);
            }
            if ((content == null || !rect.contains((int) event.getRawX(), (int) event.getRawY()))
                    && popupInfo != null && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }
}
