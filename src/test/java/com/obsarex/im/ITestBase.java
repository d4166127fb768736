package com.obsarex.im;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.obsarex.jimsdk.http.HttpEngine;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.function.BooleanSupplier;

import server.ImServer;
import server.Store;

/** The server stand-in on loopback; helpers to log Alice in as the app keeps a login. */
public abstract class ITestBase {

    protected ImServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 100_000, 100_000);
        // static stores survive from one test to the next in the same JVM: start each test clean
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        com.owen.im.utils.MMKVUtil.getInstance().clearAll();
        // and the IM SDK keeps the last test's login: none on a fresh start
        com.owen.im.OIM.getInstance().getConnectionManager().logout();
        com.owen.im.internal.connect.http.request.TcpHttpClient.removeDefaultHeader("token");
        // and the animation clock (kept per thread, it never goes back) the last test's time: read now, it takes this test's
        android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        server = ImServer.startOnFreePorts();
        AppLogin.validatedNetwork();
    }

    @After
    public void stopServer() {
        // the next test's App makes a new IM client on the SDK's shared core; this one, left open, would
        // reconnect to that test's server and tell this test's App (which then sends requests of its own)
        com.owen.im.OIM.getInstance().getConnectionManager().logout();
        server.stop();
    }

    /** Alice logged in: the login info and user info the app stores after login, the IM link up. */
    protected Store.User logInAlice() throws InterruptedException {
        return logInAs("alice");
    }

    /** A seed user logged in, as logInAlice. */
    protected Store.User logInAs(String userName) throws InterruptedException {
        Store.User user = AppLogin.keep(server, userName);
        HttpEngine.init(app, server.baseUrl());
        com.hjq.http.EasyConfig.getInstance().addHeader("token", user.token);
        AppLogin.online(server, user);
        return user;
    }

    /** A seed user's login kept, the privacy consent given and the stand-in set as the server (a direct connect), as an earlier start of the app leaves them. */
    protected Store.User keptLogin(String userName) {
        Store.User user = AppLogin.keep(server, userName);
        com.obsarex.base.utils.SpManager.getInstance().setFirstAgree(true);
        com.obsarex.base.utils.SpManager.getInstance().setEnterpriseId("127.0.0.1:" + server.httpPort());
        com.obsarex.base.utils.SpManager.getInstance().setDirectConnect(true);
        return user;
    }

    /** A text from one user to another, stored by the server as it relays it (the caller hands it on). */
    protected com.owen.im.proto.message.IMChatMessage storedText(Store.User from, Store.User to, String text) {
        com.owen.im.proto.message.IMChatMessage chat = com.owen.im.proto.message.IMChatMessage.newBuilder()
                .setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(from.uid)
                .setNick(from.nickname).setTo(to.uid).setToUid(to.uid).setSendTime(System.currentTimeMillis())
                .setCType(com.owen.im.proto.message.ChatType.SingleChat).setMType(com.owen.im.proto.message.IMChatMessage.MessageType.TextMessage)
                .setTextMessage(com.owen.im.proto.message.TextMessage.newBuilder().setContent(text)).build();
        server.store().addMessage(chat);
        return chat;
    }

    /** The main screen as after the login: the boot config names the stand-in (HTTP and IM), then MainActivity starts. */
    protected org.robolectric.android.controller.ActivityController<com.obsarex.im.activity.MainActivity> startMain() {
        AppLogin.bootInfo(server);
        return org.robolectric.Robolectric.buildActivity(com.obsarex.im.activity.MainActivity.class).setup();
    }

    /** From the main screen (its notification question answered): the Mine tab, then its entry of that id tapped where drawn; the screen it starts. */
    protected Intent fromMine(int entry) throws InterruptedException {
        com.obsarex.im.activity.MainActivity main = startMain().get();
        declineNotifications(main);
        afterDebounce();
        com.obsarex.base.Touch.tap(main.findViewById(cn.obsarex.im.R.id.rb_mine));
        await(() -> main.findViewById(entry) != null);
        com.obsarex.base.Touch.scrollTo(main.findViewById(entry));
        com.obsarex.base.Touch.tap(main.findViewById(entry));
        return awaitStarted();
    }

    /** The question about notifications the main screen asks a new install over its tabs, answered "not now" first, as a user does. */
    protected static void declineNotifications(com.obsarex.im.activity.MainActivity main) {
        com.obsarex.base.Touch.tap(com.obsarex.im.chat.ChatTestBase.popup(main, com.obsarex.base.view.custom.CustomRightPrimaryPopup.class)
                .findViewById(com.obsarex.base.R.id.tv_cancel));
    }

    /** Runs the main looper until the condition holds (HTTP callbacks and IO tasks post there). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /** As await, and the looper clock moves along, so delayed posts (batched list updates) run. */
    protected static void awaitTimed(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets pending HTTP replies arrive for a while (for checks that nothing happened). */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets the app's click debouncing (1 s on the main looper) pass before the next click. */
    protected static void afterDebounce() {
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Taps the row at the adapter position (or its child view with childId, 0 = the row) where the window laid the
     * list out, the list scrolled to it first when it is not in view, as a user scrolls.
     */
    protected static void clickRow(androidx.recyclerview.widget.RecyclerView rv, int position, int childId) {
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null || !rv.getLayoutManager().isViewPartiallyVisible(holder.itemView, true, true)) {
            rv.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        org.junit.Assert.assertNotNull("row " + position + " laid out", holder);
        com.obsarex.base.Touch.tap(childId == 0 ? holder.itemView : holder.itemView.findViewById(childId));
    }

    /**
     * Swipes the row at the adapter position to the left, as a user opens its menu (a SwipeMenuLayout), again when the
     * app closed it meanwhile (the conversations list does at every change of a conversation, also those the server
     * reports later).
     */
    public static void openRowMenu(androidx.recyclerview.widget.RecyclerView rv, int position) throws InterruptedException {
        for (int tries = 0; tries < 5 && com.mcxtzhang.swipemenulib.SwipeMenuLayout.getViewCache() != rv.findViewHolderForAdapterPosition(position).itemView; tries++) {
            android.view.View row = rv.findViewHolderForAdapterPosition(position).itemView;
            int[] at = new int[2];
            row.getLocationInWindow(at);
            long down = android.os.SystemClock.uptimeMillis();
            for (int step = 0; step <= 5; step++) {
                int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 5 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                row.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 20 * step, action,
                        at[0] + row.getWidth() * (0.9f - 0.16f * step), at[1] + row.getHeight() / 2f, 0));
            }
            settle();
        }
    }

    /** The next activity started from the app (or one of its activities), waiting for it. */
    protected Intent awaitStarted() throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> (found[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }
}
