package com.obsarex.imsdk.contact;

import android.app.Application;

import com.obsarex.im.AppLogin;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.TcpHttpExceptionHandler;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.GroupMember;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.ImServer;
import server.Store;

/** Alice (or another seed user a test logs in) logged in against the server stand-in, as the app is after its login. */
public abstract class ContactTestBase {

    protected ImServer server;
    protected Store.User alice;

    @Before
    public void logIn() throws Exception {
        // the sandbox keeps this static from an earlier test whose group sync never answered
        ContactInitializer.setSyncingGroups(false);
        // storage to spare, as on a phone (none would bring up the app's low-storage notice over the screens)
        org.robolectric.shadows.ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100_000, 100_000, 100_000);
        server = ImServer.startOnFreePorts();
        alice = logInAs("alice");
    }

    /** Logs the seed user in (its password is its name + "123"), as the app keeps a login. */
    protected Store.User logInAs(String userName) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Store.User user = AppLogin.keep(server, userName);
        HttpEngine.init(app, server.baseUrl());
        DbManager.getInstance().init(app, server.baseUrl(), user.uid);
        OIM.getInstance().initWithDefaultConfig(app, new TcpHttpExceptionHandler());
        OIM.getInstance().imCore.getDbManager().open(app, user.uid);
        AppLogin.online(server, user);
        return user;
    }

    /** The seeded group 20001 (Alice owner, Bob, Carol) as the IM SDK keeps it locally. */
    protected static void storeTeamMembers() {
        String[][] rows = {{"100000001", "Alice", "2"}, {"100000002", "Bob", "0"}, {"100000003", "Carol", "0"}};
        for (String[] r : rows) {
            GroupMember m = new GroupMember();
            m.setUserUid(r[0]);
            m.setUserNickname(r[1]);
            m.setRole(Integer.parseInt(r[2]));
            OIM.getInstance().imCore.getDbManager().getGroupMemberDao().addMember("20001", m, true);
        }
    }

    @After
    public void stopServer() {
        OIM.getInstance().getConnectionManager().logout();
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's HTTP callbacks and IO tasks post there). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }
}
