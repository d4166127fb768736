/*
 * Robolectric tests that drive the Mine-tab screens against the loopback server the base class
 * starts fresh for each test. Each test logs a seed user in, reaches a screen through fromMine or
 * an intent the previous screen started, and builds the next activity from that intent itself. It
 * then taps views or dispatches hand-built MotionEvents and pumps the main looper with await until
 * the app has reacted. Assertions check the views and the server's store (prefs, point records,
 * relayed messages). afterDebounce goes between two taps on the same screen, since the app's 1 s
 * click debounce would otherwise drop the second one.
 */
package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obsarex.base.Touch;
import com.obsarex.base.activity.PatternLockActivity;
import com.obsarex.base.activity.QrCodeActivity;
import com.obsarex.login.activity.LoginActivity;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.PatternCipherUtil;
import com.obsarex.im.mine.activity.DeviceSecurityCodeActivity;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.mine.activity.SecurityActivity;
import com.obsarex.im.mine.activity.SystemSettingActivity;
import com.obsarex.im.mine.activity.TestSendMsgActivity;
import com.obsarex.im.chat.ChatTestBase;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.obsarex.im.mine.activity.PointRecordActivity;
import com.obsarex.im.mine.activity.SignInActivity;
import com.obsarex.im.mine.activity.SignInRuleActivity;
import com.obsarex.im.mine.activity.VerPassActivity;
import com.obsarex.im.mine.view.PwdEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import cn.obsarex.im.R;
import server.Store;
import server.routes.IRoutes;

/** I4: my QR code (from the mine tab), close account (it logs in no more), device security code, pattern lock on and off (from the mine tab), points and sign-in rules, bulk test send. */
@RunWith(RobolectricTestRunner.class)
public class MineMoreTest extends ITestBase {

    /** From Mine's system settings: an empty password is asked for, a wrong one is refused and shown, the right one closes the account on the server; the login screen then logs another user in. */
    @Test
    public void closeAccount() throws Exception {
        // Only alice's store record is needed here, for the uid whose server prefs are checked;
        // the settings screen itself comes from AppLogin.systemSettings.
        Store.User alice = server.store().userByName("alice");
        SystemSettingActivity settings = AppLogin.systemSettings(server);
        Touch.scrollTo(settings.findViewById(R.id.unsubscribe_tv));
        Touch.tap(settings.findViewById(R.id.unsubscribe_tv));
        VerPassActivity ver = AppLogin.next(VerPassActivity.class);
        // Clearing the last toast makes the await below wait for the toast this tap shows, not one
        // left from earlier.
        ShadowToast.reset();
        Touch.tap(ver.findViewById(R.id.bt_next));   // no password yet: asked for one
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Enter your password", toastText());
        // Lets the 1 s debounce pass so the next tap on bt_next is not swallowed.
        afterDebounce();
        ((PwdEditView) ver.findViewById(R.id.ver_pwd_edt)).getEditText().setText("wrong1");
        ShadowToast.reset();
        Touch.tap(ver.findViewById(R.id.bt_next));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("password wrong", toastText());
        ((PwdEditView) ver.findViewById(R.id.ver_pwd_edt)).getEditText().setText("alice123");
        afterDebounce();
        Touch.tap(ver.findViewById(R.id.bt_next));
        // The wait ends once the server has recorded the closing in alice's prefs, the server-side
        // effect of the right password.
        await(() -> IRoutes.prefs(server.store(), alice.uid).containsKey("closed"));
        assertEquals(true, IRoutes.prefs(server.store(), alice.uid).get("closed"));
        // logged out to the login screen, which reaches the server again: the closed account logs in no more, another does
        LoginActivity login = AppLogin.next(LoginActivity.class);
        ShadowToast.reset();
        AppLogin.typeLogin(login, "alice", "alice123");
        // The condition also matches the text, so a toast with other text that shows first does
        // not end the wait.
        await(() -> ShadowToast.getLatestToast() != null && "account closed".equals(toastText()));
        assertEquals("account closed", toastText());
        // The refused login leaves no login info stored.
        assertNull(SpManager.getInstance().getLoginInfo());
        // The same login screen is reused: bob's login reaching MainActivity shows the refusal is
        // tied to the closed account.
        AppLogin.typeLogin(login, "bob", "bob123");
        AppLogin.next(MainActivity.class);
    }

    /**
     * Call only after a toast was seen; it reads the message TextView inside the latest toast's
     * view.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The device security code screen, opened from Mine's security entry. */
    private DeviceSecurityCodeActivity openDeviceSecurityCode() throws Exception {
        // fromMine returns the intent the Mine entry started; Robolectric does not launch it, so
        // the activity is built from it here.
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class, fromMine(R.id.mine_security_tv)).setup().get();
        Touch.tap(security.findViewById(R.id.device_security_ll));
        // The security screen starts this screen for a result, so its intent is taken from the
        // started-for-result queue.
        DeviceSecurityCodeActivity code = Robolectric.buildActivity(DeviceSecurityCodeActivity.class,
                Shadows.shadowOf(security).getNextStartedActivityForResult().intent).setup().get();
        return code;
    }

    @Test
    public void setDeviceSecurityCode() throws Exception {
        Store.User alice = logInAlice();
        DeviceSecurityCodeActivity code = openDeviceSecurityCode();
        ((PwdEditView) code.findViewById(R.id.edt_code)).getEditText().setText("135790");
        ((PwdEditView) code.findViewById(R.id.edt_again_code)).getEditText().setText("135791");
        // The two entries differ in the last digit (135790 vs 135791), so saving stays disabled.
        assertTrue(!code.mTvRightSubTitle.isEnabled());
        ((PwdEditView) code.findViewById(R.id.edt_again_code)).getEditText().setText("135790");
        Touch.tap(code.mTvRightSubTitle);
        // The screen finishes once the save is done; by then the server prefs hold the code.
        await(code::isFinishing);
        assertEquals("135790", IRoutes.prefs(server.store(), alice.uid).get("securityCode"));
    }

    /** Both codes entered alike, then the first one changed: the mismatch is shown and the code can't be saved. */
    @Test
    public void deviceSecurityCodeChangedAfterMatch() throws Exception {
        Store.User alice = logInAlice();
        DeviceSecurityCodeActivity code = openDeviceSecurityCode();
        ((PwdEditView) code.findViewById(R.id.edt_code)).getEditText().setText("135790");
        ((PwdEditView) code.findViewById(R.id.edt_again_code)).getEditText().setText("135790");
        ((PwdEditView) code.findViewById(R.id.edt_code)).getEditText().setText("246802");
        // Editing the first field after a match brings the mismatch tip back and disables saving
        // again.
        assertTrue(code.findViewById(R.id.tv_consistent_tips).isShown());
        assertFalse(code.mTvRightSubTitle.isEnabled());
        // No code reached the server, since saving was never possible.
        assertNull(IRoutes.prefs(server.store(), alice.uid).get("securityCode"));
    }

    @Test
    public void pointsAndRules() throws Exception {
        Store.User alice = logInAlice();
        // A point record with type 9 and 5 points is put in the server store before the screens
        // open, so the record list loads it.
        IRoutes.PointRecord signedIn = new IRoutes.PointRecord();
        signedIn.createTime = System.currentTimeMillis();
        signedIn.type = 9;
        signedIn.point = 5;
        IRoutes.points(server.store(), alice.uid).add(signedIn);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, fromMine(R.id.mine_sign_in_tv)).setup().get();
        Touch.tap(signIn.findViewById(R.id.ll_points));
        PointRecordActivity points = Robolectric.buildActivity(PointRecordActivity.class, awaitStarted()).setup().get();
        TextView earned = points.findViewById(R.id.tv_point_get);
        // Waits for the single seeded record to load before the earned total is read.
        await(() -> points.adapter.getData().size() == 1);
        assertTrue(earned.getText().toString().contains("5"));

        // The sign-in screen was tapped just before, so the debounce must pass before its rule
        // button takes a tap.
        afterDebounce();
        Touch.tap(signIn.findViewById(R.id.bt_rule));
        SignInRuleActivity rules = Robolectric.buildActivity(SignInRuleActivity.class, awaitStarted()).setup().get();
        // The rules come from the server route: the check expects three entries, a key of "3" at
        // index 1 and a value of "30" at index 2.
        await(() -> rules.adapter.getData().size() == 3);
        assertEquals("3", rules.adapter.getData().get(1).getKey());
        assertEquals("30", rules.adapter.getData().get(2).getValue());
    }

    @Test
    public void patternLockOnAndOffFromMine() throws Exception {
        Store.User alice = logInAlice();
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class, fromMine(R.id.mine_security_tv)).setup().get();
        TextView status = security.findViewById(R.id.pattern_lock_status_tv);

        // With the lock off, tapping the entry starts the lock screen to set a pattern.
        Touch.tap(security.findViewById(R.id.pattern_lock_ll));
        // again = 1 draws the pattern twice, once to set it and once to confirm.
        drawTopRowTwice(security, 1);
        assertTrue(PatternCipherUtil.isPatternLockEnable(alice.uid));
        assertEquals("On", status.getText().toString());

        afterDebounce();
        // With the lock on, the same entry opens a bottom menu instead of the lock screen.
        Touch.tap(security.findViewById(R.id.pattern_lock_ll));
        // the pattern menu: "Turn off pattern", then the pattern drawn once to verify it
        clickRow(ChatTestBase.popup(security, BottomListPopupView.class).findViewById(R.id.recyclerView), 1, 0);
        // again = 0: drawn once, only to verify before the lock turns off.
        drawTopRowTwice(security, 0);
        assertFalse(PatternCipherUtil.isPatternLockEnable(alice.uid));
        assertEquals("Off", status.getText().toString());
    }

    @Test
    public void bulkTestSend() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        TestSendMsgActivity send = Robolectric.buildActivity(TestSendMsgActivity.class, fromMine(R.id.mine_test_send_tv)).setup().get();
        ((TextView) send.findViewById(R.id.id_edt)).setText(bob.uid);
        ((TextView) send.findViewById(R.id.num_edt)).setText("3");
        Touch.tap(send.findViewById(R.id.send_btn));
        // Ends when successes plus failures reach 3, however each send went; awaitTimed advances
        // the looper clock so delayed posts also run.
        awaitTimed(() -> send.successCount.get() + send.failCount.get() == 3);
        assertEquals(3, send.successCount.get());
        // Counts the messages the server relayed to bob.
        assertEquals(3, server.store().messages().stream().filter(m -> bob.uid.equals(m.chat.getTo())).count());
    }

    /** The count left empty: the send button sends nothing and the screen stays. */
    @Test
    public void bulkTestSendWithoutCount() throws Exception {
        logInAlice();
        Store.User bob = server.store().userByName("bob");
        TestSendMsgActivity send = Robolectric.buildActivity(TestSendMsgActivity.class, fromMine(R.id.mine_test_send_tv)).setup().get();
        ((TextView) send.findViewById(R.id.id_edt)).setText(bob.uid);
        // Checked right after the tap with no wait: nothing has been queued, so both counters stay
        // 0.
        Touch.tap(send.findViewById(R.id.send_btn));
        assertFalse(send.isFinishing());
        assertEquals(0, send.successCount.get() + send.failCount.get());
    }

    /** Mine's My QR code entry opens my QR code: my account under the code the server made. */
    @Test
    public void myQrCodeFromMine() throws Exception {
        Store.User alice = logInAlice();
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, fromMine(R.id.mine_qr_code_tv)).setup().get();
        // The QR image is set only after the server's reply arrives.
        await(() -> qr.mBinding.qrCode.getDrawable() != null);
        assertEquals(alice.uid, qr.chatId);
        assertEquals("Account: " + alice.userName, qr.mBinding.qrTips.getText().toString());
        assertTrue(qr.mBinding.qrTips.isShown());
    }

    /** The lock screen the security screen opened, its pattern drawn 1 + again times, its result handed back. */
    private static void drawTopRowTwice(SecurityActivity security, int again) {
        // The same intent is kept to hand the lock screen's result back to the security screen.
        Intent lockIntent = Shadows.shadowOf(security).getNextStartedActivityForResult().intent;
        PatternLockActivity lock = Robolectric.buildActivity(PatternLockActivity.class, lockIntent).setup().get();
        View locker = lock.findViewById(com.obsarex.base.R.id.locker_view);
        // Runs again + 1 times: twice when setting, once when verifying.
        for (int i = 0; i <= again; i++) drawTopRow(locker);
        assertTrue(lock.isFinishing());
        // Robolectric does not deliver results by itself, so the lock's result code is passed to
        // the security screen here.
        Shadows.shadowOf(security).receiveResult(lockIntent, Shadows.shadowOf(lock).getResultCode(), null);
    }

    /** Draws the pattern 0-1-2 (the top row) on the locker view where the window laid it out. */
    private static void drawTopRow(View locker) {
        // Idling the looper first finishes layout, so the location and size read below are real.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        locker.getLocationInWindow(at);
        // One cell is a third of the shorter side; for a 900 x 1200 view, cell = 300, so the
        // touches land at x offsets 150, 450 and 750, all at y offset 150.
        float cell = Math.min(locker.getWidth(), locker.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down on the first cell's centre, a move to the second, up on the third, at times t,
            // t + 1 and t + 2.
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], at[0] + cell * i + cell / 2, at[1] + cell / 2, 0);
            locker.getRootView().dispatchTouchEvent(e);
            // The dispatch above returns before this line, so the event is no longer needed and
            // goes back to the pool.
            e.recycle();
        }
    }
}
