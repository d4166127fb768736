/*
 * Drives a scan-result screen under Robolectric. The test checks that the intent's text and the
 * title reach the views, and that a custom confirm popup shows over the screen. The first back
 * press must dismiss only the popup and the second must finish the screen; a confirm tap must fire
 * the listener once and close the popup. Two more tests check that the event bus withholds a value
 * set before observation but delivers later ones, and that an intent can be built from a
 * class-name string.
 */
package com.obsarex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.obsarex.base.activity.ScanTextActivity;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * E1: a base screen with its action bar, a confirm popup that shows and dismisses, back closing
 * the popup before the screen, the event bus (new values only) and intents by class name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUiTest {

    @Test
    public void screenPopupAndBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanTextActivity.class).putExtra("text", "hello");
        ScanTextActivity activity = ETestSupport.start(ScanTextActivity.class, intent);
        assertEquals("hello", activity.mBinding.tvText.getText().toString());
        assertEquals(activity.getString(R.string.scan_result_title), activity.mTvCenterTitle.getText().toString());

        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(activity, "title", "content");
        List<String> clicks = new ArrayList<>();
        popup.setOnConfirmClickListener(() -> clicks.add("confirm"));
        new XPopup.Builder(activity).asCustom(popup).show();
        assertTrue(popup.isShow());
        assertEquals("content", popup.contentView.getText().toString());

        // With the popup up, back goes to the popup first; isFinishing staying false shows that
        // the screen itself did not handle the press.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(popup.isShow());
        assertFalse(activity.isFinishing());

        // The same popup instance is shown again after being dismissed, so it has to be reusable.
        new XPopup.Builder(activity).asCustom(popup).show();
        // Touch.tap dispatches through the window at the view's drawn centre, so a hidden or
        // covered confirm view fails the tap's own assertion instead of silently missing.
        Touch.tap(popup.confirmView);
        assertEquals(1, clicks.size());
        assertFalse(popup.isShow());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busDeliversOnlyNewValues() {
        ScanTextActivity activity = ETestSupport.start(ScanTextActivity.class, null);
        // The second call with the same key must return the channel that already holds "old";
        // otherwise the empty check below would prove nothing.
        MutableLiveData<String> channel = LiveDataBus.getInstance().with("e1", String.class);
        channel.setValue("old");
        List<String> got = new ArrayList<>();
        LiveDataBus.getInstance().with("e1", String.class).observe(activity, got::add);
        // Lets any posted delivery run first. A plain LiveData would hand "old" to a new observer,
        // so the empty list shows that the bus skips values set before observing.
        ShadowLooper.idleMainLooper();
        assertTrue(got.isEmpty());
        // setValue on the main thread delivers straight away to an active observer, and the
        // activity is started, so no idle is needed before the check.
        channel.setValue("new");
        assertEquals(1, got.size());
        assertEquals("new", got.get(0));
    }

    @Test
    public void intentByClassName() {
        Intent intent = IntentUtil.createIntent("com.obsarex.base.activity.ScanTextActivity");
        assertEquals(ScanTextActivity.class.getName(), intent.getComponent().getClassName());
    }
}
