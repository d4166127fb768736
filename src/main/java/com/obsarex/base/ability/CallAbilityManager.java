package com.obsarex.base.ability;

import com.owen.im.internal.model.message.call.CallMemberDTO;

import java.util.List;
import java.util.function.Supplier;

/**
 * Bridge from the chat screens to the call module, which binds its listener at start. Without
 * a bound listener calls are not offered: the actions do nothing and nobody is in a call.
 */
public class CallAbilityManager {
    private static final CallAbilityManager INSTANCE = new CallAbilityManager();
    private OnCallAbilityListener listener;
    private int callIconRes;

    /**
     * What the call module does for the app.
     */
    public interface OnCallAbilityListener {
        void startCall(String chatId, String chatName, String chatAvatar, boolean video);

        void startGroupCall(String chatId, List<CallMemberDTO> members, boolean video);

        void joinGroupCall(boolean video, String chatId, String callId);

        void inviteCallMembers(String callId, List<CallMemberDTO> members);

        void onAddMemberCanceled();

        void endCall();

        boolean isCalling();

        void onAppStatusChanged(boolean foreground);
    }

    public static CallAbilityManager getInstance() {
        return INSTANCE;
    }

    public void bindOnCallAbilityListener(OnCallAbilityListener listener) {
        this.listener = listener;
    }

    /**
     * Icon of the call notification.
     */
    public void setCallMode(int iconRes) {
        this.callIconRes = iconRes;
    }

    /**
     * Runs the action only when calls are available.
     */
    public void checkAndRun(Supplier<?> action) {
        if (listener != null) {
            action.get();
        }
    }

    public void startCall(String chatId, String chatName, String chatAvatar, boolean video) {
        if (listener != null) {
            listener.startCall(chatId, chatName, chatAvatar, video);
        }
    }

    public void startGroupCall(String chatId, List<CallMemberDTO> members, boolean video) {
        if (listener != null) {
            listener.startGroupCall(chatId, members, video);
        }
    }

    public void joinGroupCall(boolean video, String chatId, String callId) {
        if (listener != null) {
            listener.joinGroupCall(video, chatId, callId);
        }
    }

    public void inviteCallMembers(String callId, List<CallMemberDTO> members) {
        if (listener != null) {
            listener.inviteCallMembers(callId, members);
        }
    }

    public void onAddMemberCanceled() {
        if (listener != null) {
            listener.onAddMemberCanceled();
        }
    }

    public void endCall() {
        if (listener != null) {
            listener.endCall();
        }
    }

    public boolean isCalling() {
        return listener != null && listener.isCalling();
    }

    /**
     * The app came to the foreground (true) or went to the background.
     */
    public void updateAppStatus2(boolean foreground) {
        if (listener != null) {
            listener.onAppStatusChanged(foreground);
        }
    }
}
