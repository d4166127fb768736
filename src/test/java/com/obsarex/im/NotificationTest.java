/*
 * Drives a logged-in client against the test server, which pushes chat messages to it, and counts
 * the system notifications posted after the app is reported in the background. say wraps a stored
 * text in an IMMessage and pushes it down Alice's connection. toBackground stops the main
 * activity, fakes a cached process and hands back the NotificationManager whose shadow the tests
 * read. Order matters: Bob's chat is muted while the app is still in the foreground, and only then
 * is the app backgrounded, so later messages meet a muted conversation.
 */
package com.obsarex.im;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.obsarex.im.activity.MainActivity;
import com.obsarex.im.fragment.ConversationFragment;
import com.owen.im.OIM;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.obsarex.jimsdk.db.DbManager;
import com.owen.im.proto.message.AtInfo;
import com.owen.im.proto.message.AtMessage;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import cn.obsarex.im.R;
import server.Store;

/** D2: after login the server's notify setting holds: a message arriving in the background posts a notification, one from a chat on do-not-disturb none. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends ITestBase {

    /** A text from the user to Alice as the server relays it (she is online). */
    private void say(Store.User from, Store.User alice, String text) {
        // The text comes from the base class's storedText; setDataType names which payload of the
        // IMMessage is filled, here chatMessage.
        IMChatMessage chat = storedText(from, alice, text);
        server.sendTo(alice.uid, IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(chat).build());
    }

    /** The user leaves the app: the device reports it in the background. */
    private NotificationManager toBackground(ActivityController<MainActivity> main) {
        // Pause then stop, the order the lifecycle takes when the user leaves the screen.
        main.pause().stop();
        // The only process the shadow reports is this one, under the app's package and this
        // process id.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        // IMPORTANCE_CACHED is a background importance, so a check on running processes sees the
        // app as not in the foreground.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void backgroundMessageNotifies() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        Store.User carol = server.store().userByName("carol");
        HttpClient.setUseTcp(true);   // a direct connect, as SplashActivity.connectIm leaves it: requests go over the IM link
        ActivityController<MainActivity> main = startMain();
        declineNotifications(main.get());
        ConversationFragment list = (ConversationFragment) main.get().fragments.get(0);
        RecyclerView rv = main.get().findViewById(R.id.fragment_conversation_rv);
        // Messages are pushed only once the server counts Alice online.
        awaitTimed(() -> server.isOnline(alice.uid));
        say(bob, alice, "lunch?");
        // Bob's row has to exist before its menu can be opened.
        awaitTimed(() -> ConversationListTest.row(list, bob.uid) != null);
        ConversationListTest.clickMenu(list, rv, bob.uid, R.id.view_mute_on);   // Bob's chat on do-not-disturb
        // The mute is checked on the SDK's conversation, not on the row, so the background step
        // starts only after it has taken effect.
        awaitTimed(() -> OIM.getInstance().getConversationManager().getConversation(bob.uid).isDnd());

        NotificationManager notifications = toBackground(main);
        say(carol, alice, "are you there?");
        // Bob's "lunch?" arrived in the foreground, so the first notification can only come from
        // Carol's message.
        awaitTimed(() -> !Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(1, Shadows.shadowOf(notifications).getAllNotifications().size());
        // Carol's message posts exactly one notification, titled with her display name.
        assertEquals("Carol", Shadows.shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        say(bob, alice, "still hungry");
        // An unread count of 2 ("lunch?" and "still hungry") shows Bob's second message was
        // received before the count is checked again.
        awaitTimed(() -> OIM.getInstance().getConversationManager().getConversation(bob.uid).getUnReadCount() == 2);
        settle();
        // Still one after settle: the muted chat added nothing.
        assertEquals(1, Shadows.shadowOf(notifications).getAllNotifications().size());
    }

    /** Bob's @mention of Alice in the group, the app in the background, notifies under the group's name, as her conversation row shows it. */
    @Test
    public void backgroundMentionTitledByGroup() throws Exception {
        Store.User alice = logInAlice();
        Store.User bob = server.store().userByName("bob");
        HttpClient.setUseTcp(true);
        ActivityController<MainActivity> main = startMain();
        declineNotifications(main.get());
        ConversationFragment list = (ConversationFragment) main.get().fragments.get(0);
        // The group "20001" must be in the local database before the mention arrives, or there is
        // no group name to title it with.
        awaitTimed(() -> server.isOnline(alice.uid) && DbManager.getInstance().getGroupListManager().getGroup("20001") != null);
        NotificationManager notifications = toBackground(main);
        // A group message addressed to the group id, with toUid and the at-info both naming Alice
        // as the one mentioned.
        IMChatMessage mention = IMChatMessage.newBuilder().setMsgId(Store.newId()).setSMsgId(Store.newId()).setFrom(bob.uid)
                .setNick(bob.nickname).setTo("20001").setToUid(alice.uid).setSendTime(System.currentTimeMillis())
                .setCType(ChatType.GroupChat).setMType(IMChatMessage.MessageType.AtMessage)
                .setAtMessage(AtMessage.newBuilder().setContent("@Alice lunch?").addAtInfo(AtInfo.newBuilder().setUId(alice.uid).setUNick("Alice"))).build();
        // Stored on the server as well as pushed, unlike say.
        server.store().addMessage(mention);
        server.sendTo(alice.uid, IMMessage.newBuilder().setDataType(IMMessage.DataType.IMChatMessage).setChatMessage(mention).build());
        awaitTimed(() -> !Shadows.shadowOf(notifications).getAllNotifications().isEmpty() && ConversationListTest.row(list, "20001") != null);
        assertEquals("Team", ConversationListTest.row(list, "20001").getUserName());
        // The row and the notification carry the same group name, "Team", not the sender's.
        assertEquals("Team", Shadows.shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
