/*
 * Dispatches custom server events that carry call signalling as JSON: type 101 is a one-to-one
 * call, 102 a group call update and 103 a group call notice, while other types and empty content
 * are ignored. Each event is parsed with Gson, its participants get names and avatars from stored
 * group members, and the event is published through onCallEvent. One-to-one events and group
 * notices also become system messages, stored and pushed to the message callbacks according to
 * their action. Group notice messages are finished on the conversation pool, so they reach the
 * callbacks after onCallEvent has run.
 */
package com.owen.im.internal.processor.servermessage.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.enums.DisplayType;
import com.owen.im.internal.connect.http.task.GroupGetMemberInfoTaskSync;
import com.owen.im.internal.model.message.SystemMsgContent;
import com.owen.im.internal.model.message.call.CallMemberDTO;
import com.owen.im.internal.model.message.call.GroupCallEvent;
import com.owen.im.internal.model.message.call.GroupCallNotifyEvent;
import com.owen.im.internal.model.message.call.ICallEvent;
import com.owen.im.internal.model.message.call.SingleCallEvent;
import com.owen.im.internal.processor.servermessage.impl.base.BaseSystemMessageHandler;
import com.owen.im.manager.ThreadManager;
import com.owen.im.proto.message.CustomEvent;
import com.owen.im.proto.message.IMServerMessage;

import java.util.ArrayList;

public class CustomEventHandler extends BaseSystemMessageHandler {
    /**
     * Hands the parsed event to the event callback unchanged; all three event types are published
     * through here.
     */
    public final void publishCallEvent(IMCore core, ICallEvent event) {
        core.getEventCallback().onCallEvent(event);
    }

    @Override
    public void handleServerMessage(IMServerMessage imServerMessage, IMCore core) {
        CustomEvent customEvent = imServerMessage.getCustomEvent();
        // A null event or empty content returns without publishing anything.
        if (customEvent != null && !TextUtils.isEmpty(customEvent.getContent())) {
            String str = customEvent.getContent();
            switch (customEvent.getType()) {
                case 101:
                    SingleCallEvent singleCallEvent = new Gson().fromJson(str, SingleCallEvent.class);
                    // For 101 the chat message is built and dispatched before the event is
                    // published, and the raw JSON string becomes its extra content.
                    handleSingleCall(imServerMessage, singleCallEvent, str);
                    publishCallEvent(core, singleCallEvent);
                    break;
                case 102:
                    GroupCallEvent groupCallEvent = new Gson().fromJson(str, GroupCallEvent.class);
                    // Group call updates are only enriched and published; no chat message is built
                    // for them.
                    handleGroupCall(groupCallEvent);
                    publishCallEvent(core, groupCallEvent);
                    break;
                case 103:
                    GroupCallNotifyEvent notifyEvent = new Gson().fromJson(str, GroupCallNotifyEvent.class);
                    // Participants are filled before publishing, and the event is serialized again
                    // afterwards, so the message content includes the participant names and
                    // avatars.
                    fillNotifyParticipants(notifyEvent);
                    publishCallEvent(core, notifyEvent);
                    handleGroupCallNotify(imServerMessage, notifyEvent, new Gson().toJson(notifyEvent));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * persist controls both the save to conversationId and the onMessageSendResult(true) call,
     * while onMessageReceived always fires. For example, an accepted one-to-one discard passes
     * false and is only shown.
     */
    public final void dispatchCallMessage(MsgBean msgBean, String conversationId,
                                          boolean groupChat, boolean fromMe,
                                          boolean persist, boolean updateConversation) {
        if (persist) {
            core.getDbManager().getMessageDao().saveMsg(msgBean, conversationId);
        }
        core.getEventCallback().onMessageReceived(msgBean);
        if (persist) {
            core.getEventCallback().onMessageSendResult(msgBean, true);
        }
    }

    /**
     * Unlike dispatchCallMessage, this calls onMessageSendResult(true) even when persist is false;
     * both callers here pass true.
     */
    public final void dispatchCallMessageNotify(MsgBean msgBean, String conversationId, boolean persist, boolean fromMe) {
        if (persist) {
            core.getDbManager().getMessageDao().saveMsg(msgBean, conversationId);
        }
        core.getEventCallback().onMessageReceived(msgBean);
        core.getEventCallback().onMessageSendResult(msgBean, true);
    }

    public final void handleGroupCallNotify(IMServerMessage imServerMessage, GroupCallNotifyEvent event, String content) {
        if (event == null) {
            return;
        }
        String action = event.getAction();
        final int msgTag;
        final boolean toMe;
        final boolean needUnRead;
        // The action sets the display type and two flags. toMe is true for new when the current
        // user is a participant, and fixed for the other actions. needUnRead later becomes the
        // persist flag. Unknown actions build nothing.
        switch (action) {
            case "new":
                //群聊邀请
                msgTag = DisplayType.TYPE_CALL_REQUEST;
                toMe = event.getParticipants().contains(core.getAccessToken());
                needUnRead = true;
                break;
            case "join":
                //群聊加入
                msgTag = DisplayType.TYPE_CALL_JOIN;
                toMe = false;
                needUnRead = false;
                break;
            case "leave":
                //群聊退出
                msgTag = DisplayType.TYPE_CALL_LEAVE;
                toMe = false;
                needUnRead = false;
                break;
            case "discard":
                //群聊取消
                msgTag = DisplayType.TYPE_CALL_DISCARD;
                toMe = true;
                needUnRead = true;
                break;
            default:
                return;
        }
        String myId = core.getAccessToken();
        // Compares the current user's id with the acting user; the result feeds setMeSend and the
        // dispatch calls.
        boolean fromMe = myId.equals(event.getUser_id());
        String conversationId = event.getChat_id();
        MsgBean msgBean = MsgBean.createBaseSystemMsg(msgTag);
        msgBean.setTargetId(conversationId);
        msgBean.setsMsgId(imServerMessage.getSMsgId());
        msgBean.setLocalSendTime(imServerMessage.getSendTime());
        msgBean.setMessage_mode(1);
        msgBean.setMeSend(fromMe);
        // The group chat id is the sender id and target, while the acting user goes in
        // fromRealUid, as in the other group system messages.
        msgBean.setFromUid(event.getChat_id());
        msgBean.setFromRealUid(event.getUser_id());
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        systemMsgContent.setExtra(content);
        systemMsgContent.setExtraGroupCall(event);
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        // Sender avatar and name come from the stored member, else from the server; fetched off the
        // IM connection's read thread (which alone reads the reply), on the one-thread conversation
        // pool so the tips keep their order.
        ThreadManager.getConversationPool().execute(() -> {
            GroupMember user = core.getDbManager().getGroupMemberDao().getMemberInfo(event.getChat_id(), event.getUser_id());
            if (user.getUserUid() == null) {   // no stored member: an empty one
                // If the fetch throws, user stays the empty stored member, and its fields still
                // set the avatar and name below.
                try {
                    user = new GroupGetMemberInfoTaskSync(core, event.getChat_id(), event.getUser_id()).call();
                } catch (Exception e) {
                }
            }
            if (user != null) {
                msgBean.setFromAvatar(user.getUserAvatar());
                msgBean.setFromNickName(user.getRealShowName());
            }
            // The notify path is taken only when msgTag is 504 and toMe is set. Everything else
            // goes to dispatchCallMessage with needUnRead as persist, so join and leave are shown
            // but not stored.
            if (msgTag == 504 && toMe) {
                dispatchCallMessageNotify(msgBean, conversationId, true, fromMe);
            } else {
                dispatchCallMessage(msgBean, conversationId, true, fromMe, needUnRead, true);
            }
        });
    }

    public final void handleGroupCall(GroupCallEvent event) {
        if (event == null) {
            return;
        }
        String action = event.getAction();
        // Invite, join and leave carry bare ids in args that become fresh DTOs; any other action
        // only enriches the DTOs already present.
        switch (action) {
            case "invite":
            case "join":
            case "leave":
                fillGroupCallParticipants(event);
                break;
            default:
                fillParticipantInfo(event);
                break;
        }
    }

    /**
     * Replaces participantDTOs with one DTO per id, in list order; an id with no stored member, or
     * whose lookup throws, keeps just its id.
     */
    public final void fillNotifyParticipants(GroupCallNotifyEvent event) {
        if (event != null && event.getParticipants() != null) {
            event.setParticipantDTOs(new ArrayList<>());
            for (String id : event.getParticipants()) {
                CallMemberDTO dto = new CallMemberDTO();
                dto.setId(id);
                try {
                    GroupMember groupMember = core.getDbManager().getGroupMemberDao().getMemberInfo(event.getChat_id(), id);
                    if (groupMember != null) {
                        dto.setName(groupMember.getRealShowName());
                        dto.setAvatar(groupMember.getUserAvatar());
                    }
                } catch (Exception e) {
                }
                event.getParticipantDTOs().add(dto);
            }
        }
    }

    /**
     * Works like fillNotifyParticipants, but reads ids from args and writes them to the
     * participants list, dropping any entries it held before.
     */
    public final void fillGroupCallParticipants(GroupCallEvent event) {
        if (event != null && event.getArgs() != null) {
            event.setParticipants(new ArrayList<>());
            for (String id : event.getArgs()) {
                CallMemberDTO dto = new CallMemberDTO();
                dto.setId(id);
                try {
                    GroupMember groupMember = core.getDbManager().getGroupMemberDao().getMemberInfo(event.getChat_id(), id);
                    if (groupMember != null) {
                        dto.setName(groupMember.getRealShowName());
                        dto.setAvatar(groupMember.getUserAvatar());
                    }
                } catch (Exception e) {
                }
                event.getParticipants().add(dto);
            }
        }
    }

    /**
     * Enriches the existing DTOs in place; the list itself is not replaced, and failed lookups
     * leave a DTO unchanged.
     */
    public final void fillParticipantInfo(GroupCallEvent event) {
        if (event != null && event.getParticipants() != null) {
            for (CallMemberDTO dto : event.getParticipants()) {
                try {
                    GroupMember groupMember = core.getDbManager().getGroupMemberDao().getMemberInfo(event.getChat_id(), dto.getId());
                    if (groupMember != null) {
                        dto.setName(groupMember.getRealShowName());
                        dto.setAvatar(groupMember.getUserAvatar());
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builds a one-to-one call message: a request takes the notify path and is stored (a row made
     * for it, when there is no chat yet, previews it), a discard is a 5041 message.
     */
    public final void handleSingleCall(IMServerMessage imServerMessage, SingleCallEvent singleCallEvent, String content) {
        if (singleCallEvent == null) {
            return;
        }
        String state = singleCallEvent.getState();
        final int msgTag;
        final boolean isaccept;
        // A request never counts as accepted; a discard counts as accepted only when its
        // discard_reason equals accept. Other states build nothing.
        switch (state) {
            case "request":
                //发起通话
                msgTag = DisplayType.TYPE_CALL_REQUEST;
                isaccept = false;
                break;
            case "discard":
                //被接听 或者 被拒绝 或者取消
                isaccept = singleCallEvent.getDiscard_reason().equals("accept");
                msgTag = DisplayType.TYPE_CALL_DISCARD;
                break;
            default:
                return;
        }
        String myId = core.getAccessToken();
        String fromId = singleCallEvent.getFrom_id();
        boolean fromMe = myId.equals(fromId);
        String toId;
        // The target is always the other party. Example: when the current user calls X, toId is X
        // (to_id); when X calls the current user, toId is also X (from_id).
        if (fromMe) {
            toId = singleCallEvent.getTo_id();
        } else {
            toId = singleCallEvent.getFrom_id();
        }
        MsgBean msgBean = MsgBean.createBaseSystemMsg(msgTag);
        msgBean.setTargetId(toId);
        msgBean.setsMsgId(imServerMessage.getSMsgId());
        msgBean.setLocalSendTime(imServerMessage.getSendTime());
        msgBean.setMessage_mode(0);
        msgBean.setMeSend(fromMe);
        msgBean.setFromUid(toId);
        msgBean.setFromRealUid(singleCallEvent.getFrom_id());
        SystemMsgContent systemMsgContent = new SystemMsgContent();
        systemMsgContent.setExtra(content);
        systemMsgContent.setExtraSingleCall(singleCallEvent);
        msgBean.setContent(SystemMsgContent.toJson(systemMsgContent));
        msgBean.setSystemMsgContent(systemMsgContent);
        // Tag 504 takes the notify path and is saved. Otherwise an accepted discard is only shown,
        // while a discard with any other reason is saved and reported through onMessageSendResult.
        if (msgTag == 504) {
            dispatchCallMessageNotify(msgBean, toId, true, fromMe);
        } else {
            dispatchCallMessage(msgBean, toId, false, fromMe, !isaccept, !isaccept);
        }
    }
}
