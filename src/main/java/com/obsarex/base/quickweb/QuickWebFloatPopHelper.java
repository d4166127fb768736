package com.obsarex.base.quickweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.obsarex.base.R;
import com.obsarex.base.view.QuickWebFloatListPopup;
import com.lxj.xpopup.XPopup;

/**
 * The floating ball over the screen while quick web apps are open; tapping it lists them.
 */
public final class QuickWebFloatPopHelper {
    public static final QuickWebFloatPopHelper INSTANCE = new QuickWebFloatPopHelper();
    private ImageView floatView;

    private QuickWebFloatPopHelper() {
    }

    /**
     * Shows the ball on the activity (moving it from the previous one) when show is true and apps
     * are open.
     */
    public void showFloat(Activity activity, QuickWebEntity entity, String icon, boolean show) {
        if (activity == null || !show || QuickWebManager.getInstance().getFloatList().isEmpty()) {
            return;
        }
        hideFloatPop(true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        floatView = new ImageView(activity);
        floatView.setId(R.id.quick_web_float);
        floatView.setImageResource(R.drawable.ic_quick_web_float);
        int size = SizeUtils.dp2px(48);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        content.addView(floatView, params);
        floatView.setOnClickListener(v -> new XPopup.Builder(activity).asCustom(new QuickWebFloatListPopup(activity)).show());
    }

    /**
     * Hides the ball; remove also takes it off its screen.
     */
    public void hideFloatPop(boolean remove) {
        if (floatView == null) {
            return;
        }
        if (remove) {
            if (floatView.getParent() instanceof ViewGroup) {
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            floatView = null;
        } else {
            floatView.setVisibility(android.view.View.GONE);
        }
    }
}
