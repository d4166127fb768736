/*
 * Checks that the user configured on JIMSdk is applied to messages and that notifications follow
 * the open-notify setting. setUp sets the context, uid, nickname, token and notification switches
 * and applies them. A text message from MessageModelBuilder converted to MsgBean carries that user
 * as sender, and converting back gives an equal model. The notification test makes the app look
 * backgrounded and makes the same call twice with the setting off and then on.
 */
package com.obsarex.jimsdk.jetim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.obsarex.im.utils.MsgNotificationExtUtil;
import com.obsarex.jimsdk.jetim.builder.MessageModelBuilder;
import com.obsarex.jimsdk.jetim.callback.interfaces.NotificationCallback;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.owen.im.internal.connect.db.model.MsgBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** D2: the current user set after login signs outgoing messages; notifications follow the user's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JIMSdkTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The builder chain only takes effect at apply, which must run before any test builds a
        // message.
        JIMSdk.getInstance().getConfig().setContext(app).setUserUid("100000001").setNickname("Alice")
                .setToken("t1").setOpenNotify(true).setOpenVoice(false).setOpenShock(false).apply();
    }

    @Test
    public void outgoingMessageCarriesCurrentUser() {
        MessageModel model = MessageModelBuilder.getInstance().buildText("hi", null);
        model.setChatId("100000002");
        // The model sets no sender, so the sender uid and the me-send flag in the bean come from
        // the user configured in setUp.
        MsgBean bean = OIMMsgBeanConverterUtils.toMsgBean(model);

        assertEquals("100000001", bean.getFromRealUid());
        assertTrue(bean.isMeSend());
        assertEquals(model.getClientSeq(), bean.getClientSeq());
        // The way back fills the nickname from the configured user and gives a model equal to the
        // original, so the round trip keeps every field that equals compares.
        MessageModel back = OIMMsgBeanConverterUtils.toMessageModel(bean);
        assertEquals("Alice", back.getSenderNickName());
        assertEquals(model, back);
    }

    @Test
    public void backgroundMessageNotifiesOnlyWhenEnabled() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // One running process with the app's package at IMPORTANCE_CACHED makes the app look
        // backgrounded to code that reads the process list.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        AtomicReference<MessageModel> shown = new AtomicReference<>();
        IMCenter.getInstance().setNotificationCallback(new NotificationCallback() {
            @Override
            public void onMessage(MessageModel message) {
                shown.set(message);
            }

            @Override
            public void onCleared() {
            }
        });
        MessageModel incoming = MessageModelBuilder.getInstance().buildText("hello", null);

        // Message, sender and arguments are the same in both calls and only the setting changes.
        // Null after the first call and the same instance after the second show that the setting
        // alone decides whether the callback is reached.
        JIMSdk.getInstance().getConfig().getSettings().setOpenNotify(false);
        MsgNotificationExtUtil.showNotificationIfNeeded(false, false, incoming, "100000002");
        assertNull(shown.get());

        JIMSdk.getInstance().getConfig().getSettings().setOpenNotify(true);
        MsgNotificationExtUtil.showNotificationIfNeeded(false, false, incoming, "100000002");
        assertSame(incoming, shown.get());
    }
}
