package com.obsarex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.fragment.ConversationFragment;
import com.obsarex.im.fragment.MineFragment;
import com.obsarex.imsdk.contact.fragment.FriendFragment;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.login.activity.LoginActivity;
import com.obsarex.login.activity.UrlSettingActivity;
import com.owen.im.utils.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.obsarex.im.R;

/**
 * I1, the app's start as a user goes through it against the server stand-in: privacy consent, the
 * server setting screen (no server yet), the login screen, then the main screen with its three tabs
 * and the post-login sync calls answered. Prints one "Screen:" line per screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ITestBase {

    @Test
    public void coldStartToMainScreen() throws Exception {
        Activity splash = screen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        await(() -> splash.findViewById(com.obsarex.base.R.id.tv_confirm) != null);
        TextView terms = splash.findViewById(com.obsarex.base.R.id.tv_content);   // the popup says what Got it agrees to
        assertTrue(terms.isShown() && terms.getText().toString().contains("agree to its user agreement and privacy policy"));
        com.obsarex.base.Touch.tap(splash.findViewById(com.obsarex.base.R.id.tv_confirm));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        UrlSettingActivity urlSetting = next(UrlSettingActivity.class);
        assertEquals("the manifest's version", "v1.0 2026010909",
                ((TextView) urlSetting.findViewById(com.obsarex.login.R.id.tv_version)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the user reads the screen: the scroll its layout starts has ended
        com.obsarex.base.Touch.tap(((TabLayout) urlSetting.findViewById(com.obsarex.login.R.id.tab)).getTabAt(1).view);
        ((EditText) urlSetting.findViewById(com.obsarex.login.R.id.ip_et)).setText("127.0.0.1");
        ((EditText) urlSetting.findViewById(com.obsarex.login.R.id.port_et)).setText(String.valueOf(server.httpPort()));
        afterDebounce();
        com.obsarex.base.Touch.tap(urlSetting.findViewById(com.obsarex.login.R.id.sure));

        LoginActivity login = next(LoginActivity.class);
        settle(); // the user types: meanwhile the IM connection of the new server comes up
        ((EditText) login.findViewById(com.obsarex.login.R.id.et_account)).setText("alice");
        ((EditText) login.findViewById(com.obsarex.login.R.id.et_password)).setText("alice123");
        afterDebounce();
        com.obsarex.base.Touch.tap(login.findViewById(com.obsarex.login.R.id.bt_login));

        MainActivity main = next(MainActivity.class);
        assertEquals(3, main.fragments.size());
        assertTrue(main.fragments.get(0) instanceof ConversationFragment);
        assertTrue(main.fragments.get(1) instanceof FriendFragment);
        assertTrue(main.fragments.get(2) instanceof MineFragment);
        String uid = SpManager.getInstance().getLoginInfo().getUserUID();
        // post-login sync, over the connection the login screen used: the user info, the default
        // translation, and the contacts, groups and subsets come back from the server
        await(() -> SpManager.getInstance().getUserInfo() != null
                && MMKVUtil.getInstance().getString("TranslateDefaultConfig_" + uid, null) != null
                && DbManager.getInstance().getContactManager().getContact("100000003") != null
                && !DbManager.getInstance().getGroupListManager().getAllGroups().isEmpty()
                && !DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());
        assertNotNull(SpManager.getInstance().getUserInfo());
        assertNotNull(MMKVUtil.getInstance().getString("TranslateDefaultConfig_" + uid, null));
        assertNotNull(DbManager.getInstance().getContactManager().getContact("100000003"));
        assertFalse(DbManager.getInstance().getGroupListManager().getAllGroups().isEmpty());
        assertFalse(DbManager.getInstance().getSubsetManager().getAllSubsets().isEmpty());
        // the server's release is the app's version: no update dialog, and the password check that follows it runs
        await(() -> !server.store().<List<String>>data("I.encryptKeys", () -> Collections.synchronizedList(new ArrayList<>())).isEmpty());
        assertFalse(showing(main, main.getString(com.obsarex.base.R.string.update_title, "").trim()));
        // a new install asks to allow notifications over the main screen: the user answers it first
        com.obsarex.base.view.custom.CustomRightPrimaryPopup ask = com.obsarex.im.chat.ChatTestBase.popup(main, com.obsarex.base.view.custom.CustomRightPrimaryPopup.class);
        com.obsarex.base.Touch.tap(ask.findViewById(com.obsarex.base.R.id.tv_cancel));
        for (int tab : new int[]{R.id.rb_contact, R.id.rb_mine, R.id.rb_msg}) {
            afterDebounce();
            com.obsarex.base.Touch.tap(main.findViewById(tab));
            ShadowLooper.idleMainLooper();
            System.out.println("Screen: " + MainActivity.class.getName() + " tab " + main.currentFragment.getClass().getSimpleName());
            assertTrue(main.currentFragment.isVisible());
        }
    }

    /** I1: a newer release for the app's platform on the server: after the login MainActivity offers it in the update dialog. */
    @Test
    public void newerReleaseOffersUpdate() throws Exception {
        JsonObject release = new JsonObject();
        release.addProperty("platform", 1);
        release.addProperty("versionNumber", "1.1");
        release.addProperty("storeUrl", "/release/im-1.1.apk");
        release.addProperty("updateDescription", "Faster sync");
        server.store().<JsonArray>data("seed.appReleases", JsonArray::new).add(release);
        AppLogin.typeLogin(AppLogin.toLogin(server), "alice", "alice123");
        MainActivity main = AppLogin.next(MainActivity.class);
        String title = main.getString(com.obsarex.base.R.string.update_title, "1.1");
        await(() -> showing(main, title));
        assertTrue(showing(main, title));
        assertTrue(showing(main, "Faster sync"));
    }

    @Test
    public void serverSetWithoutLoginOpensLogin() throws Exception {
        SpManager.getInstance().setFirstAgree(true);
        SpManager.getInstance().setEnterpriseId("127.0.0.1:" + server.httpPort());
        SpManager.getInstance().setDirectConnect(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(server.baseUrl(), SpManager.getInstance().getBootInfo().getConfigInfo().getUrl());
    }

    /**
     * I1: five warm starts in a row (Alice's login stored, the app left and started again through SplashActivity): each
     * enters the main screen with a token the server refreshed, toasts nothing, and fetches her info.
     */
    @Test
    public void warmStartsEnterWithRefreshedToken() throws Exception {
        keptLogin("alice");
        for (int start = 0; start < 5; start++) {
            assertNotNull("start " + start + ": still logged in", SpManager.getInstance().getLoginInfo());
            String token = SpManager.getInstance().getLoginInfo().getToken();
            SpManager.getInstance().clearUserInfo();
            org.robolectric.shadows.ShadowToast.reset();
            org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent intent = awaitStarted();
            assertEquals("start " + start, MainActivity.class.getName(), intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
            await(() -> SpManager.getInstance().getUserInfo() != null);
            settle();   // the replies to the main screen's other requests
            assertNull("start " + start + ": no screen after it", Shadows.shadowOf(app).getNextStartedActivity());
            assertNull("start " + start, toast());
            String kept = SpManager.getInstance().getLoginInfo().getToken();
            assertFalse("start " + start + ": refreshed", token.equals(kept));
            assertEquals("start " + start, server.store().userByName("alice").token, kept);
            assertNotNull("start " + start, SpManager.getInstance().getUserInfo().getNickname());
            // the user leaves the app: its screens close, its process (and IM link) stays
            main.pause().stop().destroy();
            splash.destroy();
        }
    }

    /** I1: warm starts with the server set by enterprise code and Alice's login stored: each enters the main screen, its IM link up, and stays logged in with the token the server refreshed. */
    @Test
    public void enterpriseCodeWarmStartsStayLoggedIn() throws Exception {
        com.obsarex.base.ETestSupport.pointNavigationAt(server);
        keptLogin("alice");
        SpManager.getInstance().setEnterpriseId("northwind7");
        SpManager.getInstance().setDirectConnect(false);
        try {
            for (int start = 0; start < 5; start++) {
                String token = SpManager.getInstance().getLoginInfo().getToken();
                org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
                Intent intent = awaitStarted();
                assertEquals("start " + start, MainActivity.class.getName(), intent.getComponent().getClassName());
                org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
                settle();   // the replies to the requests of the start
                assertNull("start " + start + ": no screen after it", Shadows.shadowOf(app).getNextStartedActivity());
                // the IM link stayed up after entering: the Messages tab shows no "Not connected" bar
                assertEquals("start " + start + ": link up", View.GONE, main.get().findViewById(R.id.ll_loading).getVisibility());
                assertNotNull("start " + start + ": still logged in", SpManager.getInstance().getLoginInfo());
                String kept = SpManager.getInstance().getLoginInfo().getToken();
                assertFalse("start " + start + ": refreshed", token.equals(kept));
                assertEquals("start " + start, server.store().userByName("alice").token, kept);
                main.pause().stop().destroy();
                splash.destroy();
            }
        } finally {
            com.obsarex.base.racing.enterprise.EnterpriseManagerEX.getInstance().reset();
        }
    }

    /** I1: a start whose stored enterprise code races to no server shows the boot error; after a retry fails again, the loading dialog of the retry is gone and the new error can be answered. */
    @Test
    public void enterpriseCodeRetryFailureClosesLoading() throws Exception {
        com.obsarex.base.ETestSupport.pointNavigationAt(server);
        SpManager.getInstance().setFirstAgree(true);
        SpManager.getInstance().setEnterpriseId("nosuch1");
        SpManager.getInstance().setDirectConnect(false);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            com.obsarex.base.view.BootErrorPopup[] error = new com.obsarex.base.view.BootErrorPopup[1];
            await(() -> (error[0] = bootError(splash)) != null);
            assertNotNull("boot error shown", error[0]);
            com.obsarex.base.view.BootErrorPopup first = error[0];
            com.obsarex.base.Touch.tap(first.findViewById(com.obsarex.base.R.id.tv_retry));
            assertTrue("loading while it retries", splash.loadingDialog.isShowing());
            await(() -> (error[0] = bootError(splash)) != null && error[0] != first);
            assertTrue("boot error shown again", error[0] != null && error[0] != first);
            assertFalse("loading closed", splash.loadingDialog.isShowing());
        } finally {
            com.obsarex.base.racing.enterprise.EnterpriseManagerEX.getInstance().reset();
        }
    }

    /** The newest boot error popup over the screen, null when none is. */
    private static com.obsarex.base.view.BootErrorPopup bootError(Activity activity) {
        try {
            return com.obsarex.im.chat.ChatTestBase.popup(activity, com.obsarex.base.view.BootErrorPopup.class);
        } catch (AssertionError none) {
            return null;
        }
    }

    /** The text of the last toast shown, null when none was. */
    private static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent intent = awaitStarted();
        assertNotNull("no screen after the last one", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return screen(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Whether a visible view of the screen (or a popup over it) shows that text. */
    private static boolean showing(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static <T extends Activity> T screen(T activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        return activity;
    }
}
