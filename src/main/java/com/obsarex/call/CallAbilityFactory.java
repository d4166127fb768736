package com.obsarex.call;

import com.obsarex.base.ability.CallAbilityManager;
import com.owen.im.internal.listener.AudioAndVideoCallListener;
import com.owen.im.internal.model.message.call.CallMemberDTO;
import com.owen.im.internal.model.message.call.ICallEvent;

import java.util.List;

/**
 * Makes the call ability that MainActivity binds to CallAbilityManager and to the SDK's call
 * signalling, for the boot config's video source (and its app id). The call screens, engine and
 * signalling of calls are Part J's (com.obsarex.call); until they build, the ability it hands out
 * only keeps the call state: a call started is in progress until it ends.
 */
public class CallAbilityFactory {
    public static final CallAbilityFactory INSTANCE = new CallAbilityFactory();

    public CallAbilityManager.OnCallAbilityListener getCallAbilityListener(String videoSource, long appId) {
        return new CallAbility(videoSource, appId);
    }

    public static class CallAbility implements CallAbilityManager.OnCallAbilityListener, AudioAndVideoCallListener {
        public final String videoSource;
        public final long appId;
        public volatile String callChatId;

        public CallAbility(String videoSource, long appId) {
            this.videoSource = videoSource;
            this.appId = appId;
        }

        @Override
        public void startCall(String chatId, String chatName, String chatAvatar, boolean video) {
            callChatId = chatId;
        }

        @Override
        public void startGroupCall(String chatId, List<CallMemberDTO> members, boolean video) {
            callChatId = chatId;
        }

        @Override
        public void joinGroupCall(boolean video, String chatId, String callId) {
            callChatId = chatId;
        }

        @Override
        public void inviteCallMembers(String callId, List<CallMemberDTO> members) {
        }

        @Override
        public void onAddMemberCanceled() {
        }

        @Override
        public void endCall() {
            callChatId = null;
        }

        @Override
        public boolean isCalling() {
            return callChatId != null;
        }

        @Override
        public void onAppStatusChanged(boolean foreground) {
        }

        @Override
        public void onCallStatusChanged(ICallEvent event) {
        }
    }
}
