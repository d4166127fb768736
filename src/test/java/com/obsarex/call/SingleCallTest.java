package com.obsarex.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obsarex.base.Touch;
import com.obsarex.base.ability.CallAbilityManager;
import com.obsarex.call.activityex.CallSingleAudioActivity;
import com.obsarex.call.activityex.CallSingleVideoActivity;
import com.obsarex.im.chat.activity.SingleChatActivity;
import com.obsarex.im.chat.viewholder.MessageCallHolder;
import com.owen.im.proto.message.CustomEvent;
import com.owen.im.proto.message.IMServerMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.routes.FRoutes;
import server.routes.JRoutes;

/** J1, J2 and a declined call: one-to-one calls between Alice (this app) and Bob. */
@RunWith(RobolectricTestRunner.class)
public class SingleCallTest extends CallTestBase {

    /** J1: Alice calls Bob from their chat's voice call button (the server offers calls), Bob accepts, the call runs, Alice hangs up. */
    @Test
    public void j1AudioCallAcceptedThenHungUp() throws Exception {
        SingleChatActivity chat = openChat(SingleChatActivity.class, "100000002", "Bob");
        Touch.tap(chat.mBinding.chatBottomBar.getVoiceCallMenuWidget());
        CallSingleAudioActivity page = awaitCallPage(CallSingleAudioActivity.class);
        await(() -> !JRoutes.calls(server.store()).isEmpty());
        JRoutes.Call call = onlyCall();
        assertEquals("100000002", call.chatId);
        assertFalse(call.video);
        assertTrue(CallAbilityManager.getInstance().isCalling());

        as("bob", "/biz/call/accept", "{\"callId\":\"" + call.callId + "\"}");
        await(() -> CallManager.INSTANCE.getSelfMember() != null && CallManager.INSTANCE.getSelfMember().getStatus() == 2);
        assertTrue(CallManager.INSTANCE.isOnCall());
        assertEquals(View.GONE, page.findViewById(R.id.animation_view).getVisibility());
        assertEquals("in", call.members.get("100000001"));

        Touch.tap(page.findViewById(R.id.bt_hangup));
        await(() -> call.ended && page.isFinishing());
        assertEquals("left", call.members.get("100000001"));
        // the open chat keeps one row for the call (answered, then ended), saying how long it ran
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, chat.chatAdapter.getItemCount());
        String row = ((MessageCallHolder) chat.mBinding.rvMsgData.findViewHolderForAdapterPosition(0)).contentText.getText().toString();
        assertTrue(row, row.matches(chat.getString(R.string.call_tips_hangup_self) + " 00:0\\d"));
    }

    /** Alice calls Bob, who does not answer: when the call's ring time (the create answer's timeOut) has passed, the call ends for both. */
    @Test
    public void unansweredCallTimesOut() throws Exception {
        SingleChatActivity chat = openChat(SingleChatActivity.class, "100000002", "Bob");
        Touch.tap(chat.mBinding.chatBottomBar.getVoiceCallMenuWidget());
        CallSingleAudioActivity page = awaitCallPage(CallSingleAudioActivity.class);
        await(() -> !JRoutes.calls(server.store()).isEmpty() && onlyCall().callId.equals(CallManager.INSTANCE.getCallId()));   // the create answer is in
        JRoutes.Call call = onlyCall();
        ShadowLooper.idleMainLooper(JRoutes.RING_TIMEOUT, TimeUnit.SECONDS);
        await(() -> call.ended && page.isFinishing());
        assertEquals("left", call.members.get("100000002"));
    }

    /** J2: Bob video-calls Alice, her app rings with the call page, she answers, Bob hangs up. */
    @Test
    public void j2VideoCallAnsweredThenPeerHangsUp() throws Exception {
        as("bob", "/biz/call/create", "{\"friendId\":\"100000001\",\"callType\":\"Video\",\"chatType\":\"SINGLE_CHAT\"}");
        CallSingleVideoActivity page = awaitCallPage(CallSingleVideoActivity.class);
        JRoutes.Call call = onlyCall();
        assertEquals(call.callId, CallManager.INSTANCE.getCallId());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_hangup_answer).getVisibility());

        Touch.tap(page.findViewById(R.id.ll_answer));
        await(() -> CallManager.INSTANCE.isOnCall() && "in".equals(call.members.get("100000001")) && call.accepted);
        await(() -> CallManager.INSTANCE.getSelfMember().getStatus() == 2);
        assertTrue(CallManager.INSTANCE.getMCallEngine().isCameraOpen());

        as("bob", "/biz/call/hangUp", "{\"callId\":\"" + call.callId + "\"}");
        await(page::isFinishing);
    }

    /** An incoming call that Alice declines is rejected (not hung up), and Bob's call ends; her chat with Bob shows the call's row, saying she declined. */
    @Test
    public void declinedCallIsRejected() throws Exception {
        as("bob", "/biz/call/create", "{\"friendId\":\"100000001\",\"callType\":\"Voice\",\"chatType\":\"SINGLE_CHAT\"}");
        CallSingleAudioActivity page = awaitCallPage(CallSingleAudioActivity.class);
        JRoutes.Call call = onlyCall();

        Touch.tap(page.findViewById(R.id.ll_hangup_white));
        await(() -> call.ended && page.isFinishing());
        assertFalse(call.accepted);
        assertEquals("left", call.members.get("100000001"));

        SingleChatActivity chat = openChat(SingleChatActivity.class, "100000002", "Bob");
        await(() -> chat.chatAdapter.getItemCount() == 1);
        MessageCallHolder row = (MessageCallHolder) chat.mBinding.rvMsgData.findViewHolderForAdapterPosition(0);
        assertEquals(chat.getString(R.string.call_tips_refused_self), row.contentText.getText().toString());
    }

    /**
     * The server's tips of one-to-one calls (custom event 101) in the open chat with Bob: Bob's call names him as the
     * contacts do (by the remark Alice gave him), Alice's own call names her by her name, and its end shows at once.
     */
    @Test
    public void callTipsShowInOpenChat() throws Exception {
        FRoutes.remarks(server.store()).put("100000001/100000002", new String[]{"Bobby", ""});   // set from her other device
        SingleChatActivity chat = openChat(SingleChatActivity.class, "100000002", "Bob");
        await(() -> "Bobby".contentEquals(chat.mBinding.tvNickname.getText()));   // the chat has fetched its contact
        tip("{\"from_id\":\"100000002\",\"to_id\":\"100000001\",\"state\":\"request\",\"call_type\":\"audio\"}");
        await(() -> shown(chat, "Bobby started a call"));
        tip("{\"from_id\":\"100000001\",\"to_id\":\"100000002\",\"state\":\"request\",\"call_type\":\"audio\"}");
        await(() -> shown(chat, "Alice started a call"));
        tip("{\"from_id\":\"100000001\",\"to_id\":\"100000002\",\"state\":\"discard\",\"discard_reason\":\"cancel\",\"call_type\":\"audio\"}");
        await(() -> shown(chat, "The call ended"));
    }

    /** Alice calls Bob while he is in a call with Carol: the stand-in tells her app he is busy, which says so and closes the call. */
    @Test
    public void callToBusyPeerEnds() throws Exception {
        as("bob", "/biz/call/create", "{\"friendId\":\"100000003\",\"callType\":\"Voice\",\"chatType\":\"SINGLE_CHAT\"}");
        as("carol", "/biz/call/accept", "{\"callId\":\"" + onlyCall().callId + "\"}");
        SingleChatActivity chat = openChat(SingleChatActivity.class, "100000002", "Bob");
        ShadowToast.reset();
        Touch.tap(chat.mBinding.chatBottomBar.getVoiceCallMenuWidget());
        CallSingleAudioActivity page = awaitCallPage(CallSingleAudioActivity.class);
        await(page::isFinishing);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(chat.getString(R.string.call_tips_busy), ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        await(() -> shown(chat, chat.getString(R.string.call_tips_busy)));   // and so does the call's row in the chat
    }

    /** Bob calls Alice while her app rings for Carol's call: her open chat with Bob shows his call as one she missed. */
    @Test
    public void busyCalleeChatShowsMissedCall() throws Exception {
        as("carol", "/biz/call/create", "{\"friendId\":\"100000001\",\"callType\":\"Voice\",\"chatType\":\"SINGLE_CHAT\"}");
        awaitCallPage(CallSingleAudioActivity.class);
        SingleChatActivity chat = openChat(SingleChatActivity.class, "100000002", "Bob");
        as("bob", "/biz/call/create", "{\"friendId\":\"100000001\",\"callType\":\"Voice\",\"chatType\":\"SINGLE_CHAT\"}");
        await(() -> shown(chat, chat.getString(R.string.call_tips_no_answer)));
    }

    private void tip(String event) {
        server.push(alice.uid, IMServerMessage.newBuilder().setSMsgType(IMServerMessage.ServerMsgType.CustomEvent)
                .setCustomEvent(CustomEvent.newBuilder().setType(101).setContent(event)).build());
    }
}
