/*
 * Connects the app's call buttons and the IM SDK's call signalling to the shared CallManager
 * singleton. getCallAbilityListener records the app id in a static field so that later
 * getCallEngine calls build engines for it. It returns a CallAbility that serves both roles.
 * Outgoing requests (start, join, invite, end) set up CallManager and open the call page.
 * onCallStatusChanged routes incoming BizCallEvents to a one-to-one or a group handler. Each start
 * path returns early while isCalling() is true, and each end path goes through finishCallPage.
 */
package com.obsarex.call;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.base.ability.CallAbilityManager;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.call.activityex.CallParentActivity;
import com.obsarex.call.engine.CallEngine;
import com.obsarex.call.util.NotifyHelper;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.owen.im.internal.listener.AudioAndVideoCallListener;
import com.owen.im.internal.model.message.call.BizCallEvent;
import com.owen.im.internal.model.message.call.CallMemberDTO;
import com.owen.im.internal.model.message.call.ICallEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Makes the call ability that MainActivity binds to CallAbilityManager (the chat screens' call
 * buttons) and to the SDK's call signalling (net-call messages), and the call engine for the boot
 * config's video source and app id.
 * <p>
 * Call events: callType 2 is video. Status 1 a new call, 2 accepted, 3 rejected, 4 cancelled,
 * 5 hung up, 7 no answer in time, 8 busy, 9 members invited, 10 members joined, 11 the group call
 * ended, 12 a member lost (no heartbeat).
 */
public class CallAbilityFactory {
    public static final CallAbilityFactory INSTANCE = new CallAbilityFactory();

    /**
     * Static, so the last appId passed to getCallAbilityListener wins. Before any such call it is
     * 0.
     */
    private static long sAppId;

    public CallAbilityManager.OnCallAbilityListener getCallAbilityListener(String videoSource, long appId) {
        sAppId = appId;
        return new CallAbility(videoSource, appId);
    }

    public static CallEngine getCallEngine() {
        // Each call builds a new engine; none is cached here.
        return new CallEngine(sAppId);
    }

    public static class CallAbility implements CallAbilityManager.OnCallAbilityListener, AudioAndVideoCallListener {
        public final String videoSource;
        public final long appId;

        public CallAbility(String videoSource, long appId) {
            this.videoSource = videoSource;
            this.appId = appId;
        }

        /**
         * Falls back to an empty LoginModel so callers can read its getters without a null check.
         * The values it returns then go through orEmpty.
         */
        private static LoginModel self() {
            LoginModel model = SpManager.getInstance().getLoginInfo();
            return model == null ? new LoginModel() : model;
        }

        private static String orEmpty(String s) {
            return s == null ? "" : s;
        }

        /**
         * Resets CallManager for a new call with this user's id, nickname and avatar, turning
         * nulls into empty strings. startStatus records whether this side requested, received or
         * joined the call.
         */
        private static void initCall(String chatId, boolean video, boolean group, int startStatus) {
            LoginModel me = self();
            CallManager.INSTANCE.init(chatId, video, group, orEmpty(me.getUserUID()), orEmpty(me.getNickname()),
                    orEmpty(me.getAvatar()), startStatus);
        }

        @Override
        public void startCall(String chatId, String chatName, String chatAvatar, boolean video) {
            if (isCalling()) {
                return;
            }
            // A group flag of false means a one-to-one call, whose single member is the peer named
            // by chatId.
            initCall(chatId, video, false, CallManager.CALL_START_STATUS_REQUEST);
            CallManager.INSTANCE.addSingleCallMember(chatId, orEmpty(chatName), orEmpty(chatAvatar));
            CallManager.INSTANCE.startCallPage();
        }

        @Override
        public void startGroupCall(String chatId, List<CallMemberDTO> members, boolean video) {
            if (isCalling()) {
                return;
            }
            initCall(chatId, video, true, CallManager.CALL_START_STATUS_REQUEST);
            CallManager.INSTANCE.addGroupCallMembers(members);
            CallManager.INSTANCE.startCallPage();
        }

        @Override
        public void joinGroupCall(boolean video, String chatId, String callId) {
            if (isCalling()) {
                return;
            }
            initCall(chatId, video, true, CallManager.CALL_START_STATUS_JOIN);
            // Only the call id is handed over here, while the receive paths below also pass the
            // room, token and timeout.
            CallManager.INSTANCE.initCallInfo(callId);
            CallManager.INSTANCE.startCallPage();
        }

        @Override
        public void inviteCallMembers(String callId, List<CallMemberDTO> members) {
            // Invites for any call other than the current one are dropped.
            if (!callId.equals(CallManager.INSTANCE.getCallId())) {
                return;
            }
            // The members are copied into a new ArrayList for the request. Only a failure shows
            // its message, as a toast.
            CallManager.INSTANCE.callAddMemberApi(new ArrayList<>(members), (success, msg) -> {
                if (!success) {
                    ToastUtil.showText(msg);
                }
                return Unit.INSTANCE;
            });
        }

        @Override
        public void onAddMemberCanceled() {
        }

        @Override
        public void endCall() {
            // The server is asked to discard the call only when a call id exists. The page is then
            // closed and CallManager released either way, without waiting for the discard result.
            if (CallManager.INSTANCE.getCallId() != null) {
                CallManager.INSTANCE.callDiscard((success, msg) -> Unit.INSTANCE);
            }
            finishCallPage();
            CallManager.INSTANCE.release();
        }

        @Override
        public boolean isCalling() {
            // A chat id set by initCall counts as calling even while isOnCall is false, which
            // blocks a second call during setup.
            return CallManager.INSTANCE.isOnCall() || CallManager.INSTANCE.getChatId() != null;
        }

        @Override
        public void onAppStatusChanged(boolean foreground) {
        }

        @Override
        public void onCallStatusChanged(ICallEvent event) {
            if (!(event instanceof BizCallEvent)) {
                return;
            }
            BizCallEvent call = (BizCallEvent) event;
            String myId = orEmpty(self().getUserUID());
            // mine means the event belongs to the call this device is in. Events for other calls
            // are acted on only when they start a new call.
            boolean mine = call.getCallId() != null && call.getCallId().equals(CallManager.INSTANCE.getCallId());
            // chatType 2 goes to the group handler, which also learns whether this user performed
            // the change.
            if (call.getChatType() == 2) {
                onGroupCallEvent(call, myId, mine, myId.equals(call.getOperatorId()));
            } else {
                onSingleCallEvent(call, myId, mine);
            }
        }

        private void onSingleCallEvent(BizCallEvent call, String myId, boolean mine) {
            // caller means this side started the call with CALL_START_STATUS_REQUEST. The constant
            // is boxed so that equals compares it by value with the boxed status.
            boolean caller = Integer.valueOf(CallManager.CALL_START_STATUS_REQUEST).equals(CallManager.INSTANCE.getCallStartStatus());
            switch (call.getStatus()) {
                case 1:
                    // The event is ignored when this user is the initiator or a call is already
                    // active.
                    if (myId.equals(call.getInitiatorId()) || isCalling()) {
                        return;
                    }
                    String peer = call.getChatId();
                    // The name and avatar come from the local contact table; an unknown contact
                    // gets empty strings.
                    ContactEntity contact = DbManager.getInstance().getContactManager().getContact(peer);
                    initCall(peer, call.getCallType() == 2, false, CallManager.CALL_START_STATUS_RECEIVE);
                    CallManager.INSTANCE.addSingleCallMember(peer, contact == null ? "" : orEmpty(contact.getNickNameOrRemark()),
                            contact == null ? "" : orEmpty(contact.getAvatar()));
                    CallManager.INSTANCE.initCallInfo(call.getCallId(), orEmpty(call.getRoomId()), orEmpty(call.getToken()),
                            call.getTimeout() > 0 ? call.getTimeout() : 60);
                    // Starts the incoming-call notification, which finishCallPage stops.
                    NotifyHelper.INSTANCE.startNotify(Utils.getApp());
                    CallManager.INSTANCE.startCallPage();
                    break;
                case 2:
                    // Only the callee accepts, so this is the caller's confirmation.
                    if (mine && caller) {
                        CallManager.INSTANCE.notifySingleConfirm();
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 12:
                    if (mine) {
                        // One-to-one events name the caller as operator; the callee rejects (3)
                        // and the caller cancels (4), so those tips go to the other side only.
                        if ((call.getStatus() != 3 || caller) && (call.getStatus() != 4 || !caller)) {
                            ToastUtil.showResource(endTip(call.getStatus()));
                        }
                        finishCallPage();
                    }
                    break;
            }
        }

        private void onGroupCallEvent(BizCallEvent call, String myId, boolean mine, boolean byMe) {
            switch (call.getStatus()) {
                case 1:
                case 9:
                    if (mine) {
                        // Status 1 or 9 on the current call passes the named users to CallManager
                        // as invited members.
                        CallManager.INSTANCE.notifyGroupMemberInvite(call.getOperatedUsers());
                    } else if (!myId.equals(call.getInitiatorId()) && !isCalling() && contains(call.getOperatedUsers(), myId)) {
                        receiveGroupCall(call);
                    }
                    break;
                case 10:
                    if (mine) {
                        CallManager.INSTANCE.notifyGroupMemberJoin(call.getOperatedUsers());
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 7:
                case 12:
                    if (mine) {
                        // Whether this user is among the users the event concerns decides between
                        // closing the page and updating the member list.
                        if (contains(call.getOperatedUsers(), myId)) {
                            // This user was dropped from the call (e.g. no answer in time).
                            if (!byMe) {
                                // Only events caused by someone else close the page here; this
                                // user's own leave events are skipped.
                                finishCallPage();
                            }
                        } else {
                            // The flag is true for 7 and 12, the timeout and lost-heartbeat cases,
                            // and false for reject, cancel and hang-up.
                            CallManager.INSTANCE.notifyGroupMemberLeave(call.getOperatedUsers(), call.getStatus() == 7 || call.getStatus() == 12);
                        }
                    }
                    break;
                case 11:
                    if (mine) {
                        finishCallPage();
                    }
                    break;
            }
        }

        /**
         * Works like the one-to-one receive path, but the members come from the event's room
         * users, and the initiator is also recorded as the inviter. A null room list leaves both
         * unset.
         */
        private static void receiveGroupCall(BizCallEvent call) {
            initCall(call.getChatId(), call.getCallType() == 2, true, CallManager.CALL_START_STATUS_RECEIVE);
            if (call.getRoomUsers() != null) {
                for (CallMemberDTO dto : call.getRoomUsers()) {
                    if (dto.getId() != null && dto.getId().equals(call.getInitiatorId())) {
                        CallManager.INSTANCE.addGroupCallInviterMember(dto.getId(), orEmpty(dto.getName()), orEmpty(dto.getAvatar()));
                    }
                }
                CallManager.INSTANCE.addGroupCallMembers(call.getRoomUsers());
            }
            CallManager.INSTANCE.initCallInfo(call.getCallId(), orEmpty(call.getRoomId()), orEmpty(call.getToken()),
                    call.getTimeout() > 0 ? call.getTimeout() : 60);
            NotifyHelper.INSTANCE.startNotify(Utils.getApp());
            CallManager.INSTANCE.startCallPage();
        }

        /**
         * A null list contains nobody. uid must be non-null, while a member id may be null.
         */
        private static boolean contains(List<CallMemberDTO> members, String uid) {
            if (members != null) {
                for (CallMemberDTO dto : members) {
                    if (uid.equals(dto.getId())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Status 5, 12 and any other code fall back to the hang-up tip.
         */
        private static int endTip(int status) {
            switch (status) {
                case 3:
                    return R.string.call_tips_refused_other;
                case 4:
                    return R.string.call_tips_cancel_other;
                case 7:
                    return R.string.call_tips_no_answer;
                case 8:
                    return R.string.call_tips_busy;
                default:
                    return R.string.call_tips_hangup_other;
            }
        }

        /**
         * Closing the call page releases the call.
         */
        private static void finishCallPage() {
            // The notification stops first. Only the first CallParentActivity found is finished;
            // when none is open, CallManager is released directly.
            NotifyHelper.INSTANCE.stopNotify();
            for (Activity activity : ActivityUtils.getActivityList()) {
                if (activity instanceof CallParentActivity) {
                    ((CallParentActivity<?>) activity).finishPage();
                    return;
                }
            }
            CallManager.INSTANCE.release();
        }
    }
}
