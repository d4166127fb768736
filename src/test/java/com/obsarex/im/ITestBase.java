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

    /** A new install asks to allow notifications over the main screen, covering it: the user answers it first. */
    protected static void answerNotificationQuestion(com.obsarex.im.activity.MainActivity main) {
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

    /** Lays the list out and clicks the row at the adapter position (or its child view with childId, 0 = the row). */
    protected static void clickRow(androidx.recyclerview.widget.RecyclerView rv, int position, int childId) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(5000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        android.view.View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next activity started from the app (or one of its activities), waiting for it. */
    protected Intent awaitStarted() throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> (found[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }
}
