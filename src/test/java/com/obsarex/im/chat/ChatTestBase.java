package com.obsarex.im.chat;

import android.app.Application;

import com.obsarex.im.AppLogin;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.TcpHttpExceptionHandler;
import com.owen.im.OIM;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.ImServer;
import server.Store;

/** A seed user (Alice unless a test says) logged in against the server stand-in, as the app is after its login. */
public abstract class ChatTestBase {

    /** DataBindingUtil loads the app-level mapper by name; naming it here compiles it with the test. */
    static final Class<?> APP_MAPPER = androidx.databinding.DataBinderMapperImpl.class;
    /** Robolectric creates the app by name (TestApp: App without its outside look-ups); naming it here compiles it. */
    static final Class<?> APP = com.obsarex.im.TestApp.class;

    protected ImServer server;
    protected Store.User user;

    @Before
    public void logIn() throws Exception {
        // fresh SDK pools: tasks of an earlier test in this JVM may still wait on its stopped server and hold them
        com.owen.im.manager.ThreadManager.commonThreadPool = null;
        com.owen.im.manager.ThreadManager.groupThreadPool = null;
        // the device has free storage (the app's storage-low popup would cover every screen)
        org.robolectric.shadows.ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100_000, 100_000, 100_000);
        server = ImServer.startOnFreePorts();
        logInAs(userName());
    }

    /** Logs the seed user in (its password is its name + "123"), as the app keeps a login. */
    protected void logInAs(String userName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (user != null) OIM.getInstance().getConnectionManager().logout();   // the last user logs out first, as in the app
        user = AppLogin.keep(server, userName);
        HttpEngine.init(app, server.baseUrl());
        DbManager.getInstance().init(app, server.baseUrl(), user.uid);
        OIM.getInstance().initWithDefaultConfig(app, new TcpHttpExceptionHandler());
        OIM.getInstance().imCore.getDbManager().open(app, user.uid);
        // the sender fields of what the user sends, as MainActivity sets them after the login (token = avatar, userName = nickname)
        OIM.getInstance().setUserConfig(new com.owen.im.internal.connect.UserConfig.Builder()
                .setToken("").setUserName(user.nickname).setUserId(userName).build());
        connect();   // the start (a direct connect) leaves the IM link up: requests go over it
    }

    /** The boot config the app keeps from its start, naming the stand-in as its file server. */
    protected void useFileServer() {
        com.dradario.network.entity.RaceHttpResultEntity config = new com.dradario.network.entity.RaceHttpResultEntity();
        config.setUrl(server.baseUrl());
        config.setOss_config_bucket_name("im");
        com.obsarex.jimsdk.model.BootInfo boot = new com.obsarex.jimsdk.model.BootInfo();
        boot.setConfigInfo(config);
        com.obsarex.base.utils.SpManager.getInstance().saveBootInfo(boot);
        com.obsarex.base.oss.UploadManager.getInstance().refreshConfig();
    }

    /** The settings of the seed's group 20001, as its chat opens them, once the group is loaded. */
    protected com.obsarex.im.chat.activity.GroupChatSettingActivity openGroupSettings() throws InterruptedException {
        com.obsarex.im.chat.activity.GroupChatSettingActivity settings = open(com.obsarex.im.chat.activity.GroupChatSettingActivity.class,
                com.obsarex.im.chat.activity.GroupChatSettingActivity.newIntent(RuntimeEnvironment.getApplication(), "20001", "Team", ""));
        await(() -> settings.groupEntity != null);
        return settings;
    }

    /** The user logged in (alice, bob or carol of the seed). */
    protected String userName() {
        return "alice";
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Creates, starts and resumes the activity. */
    protected <T extends android.app.Activity> T open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The controller open() made for that activity. */
    protected org.robolectric.android.controller.ActivityController<?> controller(android.app.Activity activity) {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) if (c.get() == activity) return c;
        throw new AssertionError(activity + " was not opened");
    }

    /**
     * Android's start of an intent for the screen open below the top one, as its manifest entry (the launch mode read back
     * through the PackageManager) and the intent's flags decide: a singleTop screen reached with FLAG_ACTIVITY_CLEAR_TOP takes
     * the intent (onNewIntent), the screens over it closing. False: Android opens a second one.
     */
    public static boolean handedToOpen(org.robolectric.android.controller.ActivityController<?> open, android.content.Intent intent)
            throws Exception {
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean taken = (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)
                && (intent.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (taken) open.newIntent(intent);
        return taken;
    }

    /**
     * Destroys an activity opened by open() (a screen that registers on an app singleton, e.g. UploadManager, lets go of it
     * in onDestroy; left alive it would answer later tests' events).
     */
    protected void close(android.app.Activity activity) {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            if (c.get() == activity && !activity.isDestroyed()) c.pause().stop().destroy();
        }
    }

    private boolean connected;

    /** The IM socket up, as after the app's login (the client connects only on a validated network); again: a new login on it (queued messages handed over). */
    protected void connect() throws Exception {
        com.owen.im.net.listener.manager.NetworkManager.getInstance().init(RuntimeEnvironment.getApplication());
        AppLogin.online(server, user);
        connected = true;
        org.junit.Assert.assertTrue(server.isOnline(user.uid));
    }

    @After
    public void stopServer() {
        // screens left open would run layout passes of theirs in the next test
        for (org.robolectric.android.controller.ActivityController<?> c : opened) close(c.get());
        if (connected) OIM.getInstance().getConnectionManager().logout();
        server.stop();
    }

    /** The popup of that class shown over the activity (XPopup shows popups in the content view). */
    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> T popup(android.app.Activity activity, Class<T> type) {
        // the newest one: the app may show popups of its own first (e.g. the update notice)
        T found = null;
        java.util.ArrayDeque<android.view.View> queue = new java.util.ArrayDeque<>();
        queue.add(activity.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            android.view.View v = queue.poll();
            if (type.isInstance(v)) found = (T) v;
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        if (found != null) return found;
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The screen's entry that shows that word, scrolled into the window if need be and tapped where it is drawn; returns the screen it started. */
    protected static android.content.Intent tapEntry(android.app.Activity screen, int word) {
        com.obsarex.base.Touch.tapWord(screen, screen.getString(word));
        return org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
    }

    /** The chat's row at that position long-pressed, as a user opens the message menu; returns the menu shown. */
    protected static com.obsarex.im.chat.pop.MessageMenuPopUp longPress(com.obsarex.im.chat.activity.BaseChatActivity chat, int position)
            throws InterruptedException {
        com.obsarex.base.Touch.longPress(row(chat, position).findViewById(R.id.area_long_click));
        return popup(chat, com.obsarex.im.chat.pop.MessageMenuPopUp.class);
    }

    /** Whether the menu offers the entry of that id (MessageMenuPopUp's ids: 290 forward, 295 multi-select, 309 pin). */
    protected static boolean offers(com.obsarex.im.chat.pop.MessageMenuPopUp menu, int menuId) {
        for (com.obsarex.im.chat.adapter.MessageMenuPopupAdapter.MenuVO item : menu.menuAdapter.getData()) {
            if (item.getMenuId() == menuId) return true;
        }
        return false;
    }

    /** The menu's entry of that id tapped. */
    protected static void tap(com.obsarex.im.chat.pop.MessageMenuPopUp menu, int menuId) {
        org.junit.Assert.assertTrue("the menu offers " + menuId, offers(menu, menuId));
        for (int i = 0; i < menu.menuAdapter.getItemCount(); i++) {
            if (menu.menuAdapter.getItem(i).getMenuId() == menuId) {
                com.obsarex.base.Touch.tap(row(menu.recyclerView, i));
                return;
            }
        }
    }

    /** Pulls the message list up, a finger dragged from its bottom to its top where it is drawn (its load-more: older history). */
    protected static void pullUp(com.obsarex.im.chat.activity.BaseChatActivity activity) {
        drag(activity.mBinding.srlMsg, activity.mBinding.srlMsg.getHeight() - 10, 10);
    }

    /** Pulls the message list down, a finger dragged from its top to its bottom where it is drawn (at the list's top: its refresh). */
    protected static void pullDown(com.obsarex.im.chat.activity.BaseChatActivity activity) {
        drag(activity.mBinding.srlMsg, 10, activity.mBinding.srlMsg.getHeight() - 10);
    }

    private static void drag(android.view.View list, int fromY, int toY) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, fromY}, {android.view.MotionEvent.ACTION_MOVE, (fromY + toY) / 2}, {android.view.MotionEvent.ACTION_MOVE, toY}, {android.view.MotionEvent.ACTION_UP, toY}}) {
            list.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], at[0] + list.getWidth() / 2f, at[1] + e[1], 0));
        }
    }

    /** The chat's row at that position, once the chat has it, as its window shows it. */
    protected static android.view.View row(com.obsarex.im.chat.activity.BaseChatActivity chat, int position) throws InterruptedException {
        await(() -> chat.chatAdapter.getItemCount() > position);
        return row(chat.mBinding.rvMsgData, position);
    }

    /** The list's row at that adapter position as its window lays it out, the list scrolled to it first where it lies (partly) off the screen. */
    protected static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null || holder.itemView.getTop() < 0 || holder.itemView.getBottom() > list.getHeight()) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        org.junit.Assert.assertNotNull("row " + position + " is bound in its list", holder);
        return holder.itemView;
    }

    /** Runs the main looper until the condition holds (HTTP callbacks and IO tasks post there). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // up to 15 s: a loaded machine's background work takes longer
        for (int i = 0; i < 3 && !done.getAsBoolean(); i++) {
            settle(done);
        }
    }

    /** Runs the main looper for up to 5 s of its clock, until the condition holds (settle(() -> false): pending work runs). */
    protected static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);   // the clock moves too: popups act after their dismiss animation
        }
        ShadowLooper.idleMainLooper();
    }
    /** The words in the text view (a link in its text) tapped where its own layout draws their first letter. */
    protected static void tapWords(android.widget.TextView view, String words) {
        ShadowLooper.idleMainLooper();
        int start = view.getText().toString().indexOf(words);
        org.junit.Assert.assertTrue("\"" + words + "\" shown in " + view.getText(), start >= 0 && view.isShown());
        android.text.Layout layout = view.getLayout();
        int line = layout.getLineForOffset(start);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getTotalPaddingLeft() - view.getScrollX() + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(start + 1)) / 2;
        float y = at[1] + view.getTotalPaddingTop() - view.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        android.view.View window = view.getRootView();
        org.junit.Assert.assertTrue("\"" + words + "\" drawn in the window", x >= at[0] && x < at[0] + view.getWidth() && y >= at[1]
                && y < at[1] + view.getHeight() && x < window.getWidth() && y < window.getHeight());
        long down = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
