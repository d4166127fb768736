package com.obsarex.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.im.chat.activity.ContactsSelectActivity;
import com.obsarex.imsdk.contact.bean.SecondNode;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.proto.message.ChatType;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import server.Store;

/** G5: a message of the chat with Bob is forwarded to Carol (pre-check, then the server's forwarding). */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageTest extends ChatTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void forwardOneMessage() throws Exception {
        String bob = server.store().userByName("bob").uid;
        String carol = server.store().userByName("carol").uid;
        // the message as both sides keep it: the server's copy and the local one (same sMsgId)
        MsgBean bean = MsgBean.obtainTextMsg(bob, 0, TextMsgContent.obtain("forward me"));
        bean.setsMsgId(Store.newId());
        bean.setMsgStatus(1);
        OIM.getInstance().imCore.getDbManager().getMessageDao().saveMsg(bean, bob);
        server.store().addMessage(IMChatMessage.newBuilder().setMsgId(bean.getClientSeq()).setSMsgId(bean.getsMsgId())
                .setFrom(user.uid).setNick(user.nickname).setTo(bob).setToUid(bob).setSendTime(System.currentTimeMillis())
                .setCType(ChatType.SingleChat).setMType(IMChatMessage.MessageType.TextMessage)
                .setTextMessage(TextMessage.newBuilder().setContent("forward me")).build());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsSelectActivity.class)
                .putExtra("action", ContactsSelectActivity.ACTION_FORWARD_SINGLE_MESSAGE)
                .putExtra("chatId", bob).putExtra("isGroupMsg", false).putExtra("msgFp", bean.getClientSeq());
        ContactsSelectActivity activity = open(ContactsSelectActivity.class, intent);
        await(() -> false);

        // Carol picked in the list, then the confirm popup's OK (runForwardPreCheck)
        SecondNode node = new SecondNode("Carol");
        node.setPeerUid(carol);
        node.setDialogType(0);
        Field selected = ContactsSelectActivity.class.getDeclaredField("selectedNodes");
        selected.setAccessible(true);
        ((List<SecondNode>) selected.get(activity)).add(node);
        Method confirm = ContactsSelectActivity.class.getDeclaredMethod("runForwardPreCheck");
        confirm.setAccessible(true);
        confirm.invoke(activity);

        await(() -> server.store().messages().size() == 2);
        assertEquals(2, server.store().messages().size());
        IMChatMessage copy = server.store().messages().get(1).chat;
        assertEquals(carol, copy.getTo());
        assertEquals("forward me", copy.getTextMessage().getContent());
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
