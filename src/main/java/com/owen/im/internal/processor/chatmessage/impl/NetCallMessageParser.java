/*
 * Turns an incoming call-signalling message into a call-type MsgBean and passes it, with a
 * BizCallEvent, to the event callback. fillMessageFields runs in a fixed order.
 * fillCallMessageHeader sets the conversation and sender, and buildCallEvent reads that sender as
 * the operator and resolves group members. dispatchCallEvent sends the event, which is then stored
 * as JSON content. Finally, handleGroupCall or handleSingleCall uses the status to decide whether
 * the row is saved and which message callbacks fire.
 */
package com.owen.im.internal.processor.chatmessage.impl;

import com.google.gson.Gson;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.GroupMember;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.task.GroupGetMemberInfoTaskSync;
import com.owen.im.internal.model.message.call.BizCallEvent;
import com.owen.im.internal.model.message.call.CallMemberDTO;
import com.owen.im.internal.processor.chatmessage.impl.base.BaseMessageParser;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.proto.message.NetCallMessage;

import java.util.ArrayList;
import java.util.List;

public class NetCallMessageParser extends BaseMessageParser {
    

    @Override
    public void fillMessageFields(MsgBean messageBean, IMCore imCore, IMChatMessage imMessage) {
        NetCallMessage netCallMessage = imMessage.getNetCallMessage();
        // This must run first, because buildCallEvent takes the operator and chat id from the
        // fields set here.
        fillCallMessageHeader(messageBean, imCore, imMessage, netCallMessage);
        
        BizCallEvent callEvent = buildCallEvent(messageBean, imCore, netCallMessage);
        dispatchCallEvent(imCore, callEvent, netCallMessage);
        
        // The serialized event becomes the stored content. Later sender changes in handleGroupCall
        // touch only messageBean, so they never reach this JSON.
        String json = new Gson().toJson(callEvent);
        messageBean.setContent(json);
        messageBean.setBizCallEvent(callEvent);
        
        if (netCallMessage.getChatType() == 2) {
            handleGroupCall(messageBean, imCore, callEvent, netCallMessage);
        } else {
            handleSingleCall(messageBean, imCore, callEvent);
        }
    }

    @Override
    public void storeMessage(MsgBean messageBean, IMCore imCore, String fileName, String isSaveToGallery) {
    }
    
    public final void handleGroupCall(MsgBean messageBean, IMCore imCore, BizCallEvent callEvent, NetCallMessage netCallMessage) {
        boolean shouldNotify = false;
        boolean shouldSaveToConversation = false;
        boolean shouldShowHint = false;

        // Example: status 1 with the current user in the operation list sets all three flags.
        // Status 1 without that user notifies but shows no hint. Status 5 only updates. Status 2
        // or 8 returns here with no save and no callback.
        switch (callEvent.getStatus()) {
            case 1:
                // The hint depends only on whether the current user's id (from getAccessToken) is
                // among the operated users.
                shouldShowHint = netCallMessage.getOperationUsersList().contains(imCore.getAccessToken());
                shouldNotify = true;
                shouldSaveToConversation = true;
                break;
            case 11:
                shouldNotify = true;
                shouldSaveToConversation = true;
                break;
            case 3:
            case 4:
            case 5:
            case 7:
            case 9:
            case 10:
            case 12:
                break;
            default:
                return;
        }

        // For 1 and 11 started by someone else, the sender is replaced by the initiator,
        // overriding the sender that fillCallMessageHeader set (the message stays filed under the
        // group). If the member lookup fails or returns null, the initiator id is kept with the
        // earlier name and avatar.
        if ((callEvent.getStatus() == 1 || callEvent.getStatus() == 11) && !imCore.getAccessToken().equals(callEvent.getInitiatorId())) {
            messageBean.setFromRealUid(callEvent.getInitiatorId());
            try {
                GroupMember member = getGroupMember(imCore, callEvent.getChatId(), callEvent.getInitiatorId());
                if (member != null) {
                    messageBean.setFromNickName(member.getRealShowName());
                    messageBean.setFromRealName(member.getRealShowName());
                    messageBean.setFromAvatar(member.getUserAvatar());
                    messageBean.setGroupMemberRole(member.getRole());
                }
            } catch (Exception e) {
                // ignore
            }
        }

        if (shouldSaveToConversation) {
            saveMessageToConversation(messageBean, imCore, messageBean.getTargetId());
        }

        // Notify plus hint gives an update, then onCallMessage(true). Notify without hint gives an
        // update, then onCallMessage(false). Everything else gives an update only.
        if (shouldNotify && shouldShowHint) {
            updateCallMessage(imCore, messageBean);
            saveCallMessageAndNotify(imCore, messageBean);
        } else if (shouldNotify) {
            updateCallMessage(imCore, messageBean);
            saveCallMessage(imCore, messageBean);
        } else {
            updateCallMessage(imCore, messageBean);
        }
    }
    
    /**
     * Status 1 notifies without saving to the conversation. The listed statuses save to the
     * conversation, update, and put the saved row on the conversation (one missing, as for an
     * incoming call, is made with it). Other statuses, including 9, 10 and 11, are dropped.
     */
    public final void handleSingleCall(MsgBean messageBean, IMCore imCore, BizCallEvent callEvent) {
        boolean shouldNotify = false;
        boolean shouldSaveToConversation = false;

        // Statuses 2 and 8 are kept here, while handleGroupCall drops them.
        switch (callEvent.getStatus()) {
            case 1:
                shouldNotify = true;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 12:
                shouldNotify = false;
                shouldSaveToConversation = true;
                break;
            default:
                return;
        }

        if (shouldSaveToConversation) {
            saveMessageToConversation(messageBean, imCore, messageBean.getTargetId());
        }

        // Only status 1 skips onMessageReceived. Both branches end in onMessageSendResult(true),
        // so one-to-one calls never get the false variant.
        if (shouldNotify) {
            saveCallMessageAndNotify(imCore, messageBean);
        } else {
            updateCallMessage(imCore, messageBean);
            saveCallMessageAndNotify(imCore, messageBean);
        }
    }

    /**
     * Reads the member from the local group member table. On a miss it runs
     * GroupGetMemberInfoTaskSync on the caller's thread and stores what that returns. A failed
     * fetch is swallowed and null is returned, so callers must handle null. An exception from the
     * local read itself is not caught here.
     */
    public final GroupMember getGroupMember(IMCore imCore, String chatId, String userId) {
        GroupMember member = imCore.getDbManager().getGroupMemberDao().getMemberInfo(chatId, userId);
        if (member == null) {
            try {
                member = new GroupGetMemberInfoTaskSync(imCore, chatId, userId).call();
                imCore.getDbManager().getGroupMemberDao().addMember(chatId, member, true);
            } catch (Exception e) {
                // ignore
            }
        }
        return member;
    }

    /**
     * For a group, status 1 and status 9 reach onCallEvent only for a user in the room list or the
     * operation list; a member in neither list gets no event, though the message path still runs.
     * Every other status and every one-to-one event is passed on.
     */
    public final void dispatchCallEvent(IMCore imCore, BizCallEvent callEvent, NetCallMessage netCallMessage) {
        if (netCallMessage.getChatType() == 2 && (callEvent.getStatus() == 1 || callEvent.getStatus() == 9)) {
            if (!netCallMessage.getRoomUsersList().contains(imCore.getAccessToken()) && !netCallMessage.getOperationUsersList().contains(imCore.getAccessToken())) {
                return;
            }
        }
        imCore.getEventCallback().onCallEvent(callEvent);
    }

    /**
     * This helper and the two below only forward to the event callback and write nothing; rows are
     * written by saveMessageToConversation. This one reports onMessageSendResult with true, and
     * saveCallMessage reports it with false.
     */
    public final void saveCallMessageAndNotify(IMCore imCore, final MsgBean messageBean) {
        imCore.getEventCallback().onMessageSendResult(messageBean, true);
    }

    public final void updateCallMessage(IMCore imCore, final MsgBean callMessage) {
        imCore.getEventCallback().onMessageReceived(callMessage);
    }

    public final void saveCallMessage(IMCore imCore, final MsgBean messageBean) {
        imCore.getEventCallback().onMessageSendResult(messageBean, false);
    }

    /**
     * The operator and chat id are read from messageBean, so fillCallMessageHeader must run first.
     * In a group, roomUsers holds the room users (status 1) followed by the operated users (status
     * 0), and operatedUsers holds the same DTO objects. Example: room [a, b] and operation [c]
     * give roomUsers [a:1, b:1, c:0] and operatedUsers [c:0]. An id present in both lists appears
     * twice in roomUsers.
     */
    public final BizCallEvent buildCallEvent(MsgBean messageBean, IMCore imCore, NetCallMessage netCallMessage) {
        BizCallEvent callEvent = new BizCallEvent();
        callEvent.setInitiatorId(netCallMessage.getRoomCreateUser());
        callEvent.setOperatorId(messageBean.getFromRealUid());
        callEvent.setChatId(messageBean.getTargetId());
        callEvent.setCallId(netCallMessage.getCallId());
        callEvent.setRoomId(netCallMessage.getRoomId());
        callEvent.setToken(netCallMessage.getToken());
        callEvent.setStatus(netCallMessage.getStatus());
        callEvent.setCallType(netCallMessage.getCallType());
        callEvent.setDuration(netCallMessage.getDuration());
        callEvent.setTimeout(netCallMessage.getTimeout());
        callEvent.setChatType(netCallMessage.getChatType());

        if (netCallMessage.getChatType() == 2) {
            // Looks up the room creator so that a missing member row is fetched and stored before
            // handleGroupCall reads it again; the result is not kept here.
            getGroupMember(imCore, messageBean.getTargetId(), netCallMessage.getRoomCreateUser());
            List<CallMemberDTO> roomUsersList = buildCallMembers(imCore, messageBean.getTargetId(), netCallMessage.getRoomUsersList(), false);
            List<CallMemberDTO> operatedUsersList = buildCallMembers(imCore, messageBean.getTargetId(), netCallMessage.getOperationUsersList(), true);
            roomUsersList.addAll(operatedUsersList);
            callEvent.setRoomUsers(roomUsersList);
            callEvent.setOperatedUsers(operatedUsersList);
        }
        return callEvent;
    }
    
    public final void fillCallMessageHeader(MsgBean messageBean, IMCore imCore, IMChatMessage imMessage, NetCallMessage netCallMessage) {


        messageBean.setMessageType(20);
        messageBean.setIsRead(1);
        messageBean.setSendStatus(4);

        final boolean isGroup = netCallMessage.getChatType() == 2;
        messageBean.setMessage_mode(isGroup ? 1 : 0);

        final String currentUid = imCore.getAccessToken();
        // The current user's own name and avatar are taken from getHost and getChannel. They are
        // used only when the message is shown as sent by that user.
        final String nick = imCore.getHost();
        final String avatar = imCore.getChannel();

        // In a group the conversation is the message's "to" field. One-to-one, it is whichever
        // side is not the current user. Example: with current user u1, both "from u1 to u2" and
        // "from u2 to u1" give u2.
        final String targetId = isGroup
                ? imMessage.getTo()
                : (currentUid.equals(imMessage.getFrom()) ? imMessage.getTo() : imMessage.getFrom());
        final String conversationTargetId = targetId;
        // The sender: one-to-one, the peer even when the current user sent the message
        // (shouldDisplayAsMe then overrides the displayed sender). The message's fromUid is the
        // conversation, as for every other message; the sender goes to fromRealUid.
        final String fromUid = isGroup ? imMessage.getFrom() : targetId;

        messageBean.setTargetId(conversationTargetId);
        messageBean.setFromUid(conversationTargetId);

        final boolean isRoomCreator = currentUid.equals(netCallMessage.getRoomCreateUser());

        // One-to-one, the room creator always sees the call as their own. In a group this holds
        // only for status 1 or 11, so the creator's other group statuses show the message's own
        // nick and icon.
        final boolean shouldDisplayAsMe =
                (!isGroup && isRoomCreator)
                        || (isGroup && isRoomCreator && (netCallMessage.getStatus() == 1 || netCallMessage.getStatus() == 11));

        if (shouldDisplayAsMe) {
            messageBean.setFromRealUid(currentUid);
            messageBean.setFromNickName(nick);
            messageBean.setFromRealName(nick);
            messageBean.setFromAvatar(avatar);
            messageBean.setMeSend(true);
            messageBean.setDisplayType(0);
        } else {
            messageBean.setFromRealUid(fromUid);
            messageBean.setFromNickName(imMessage.getNick());
            messageBean.setFromRealName(imMessage.getNick());
            messageBean.setFromAvatar(imMessage.getIcon());
            messageBean.setMeSend(false);
            messageBean.setDisplayType(0);
        }

        // When the current user did not create the room, a group sender gets the member's show
        // name, avatar and role. fromRealName keeps the message's nick. A failed or empty lookup
        // leaves the message's nick and icon in place.
        if (!isRoomCreator && isGroup) {
            try {
                GroupMember member = getGroupMember(imCore, conversationTargetId, fromUid);
                if (member != null) {
                    messageBean.setFromNickName(member.getRealShowName());
                    messageBean.setFromAvatar(member.getUserAvatar());
                    messageBean.setGroupMemberRole(member.getRole());
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Builds one DTO per id, in list order; a null list gives an empty list. A failed or empty
     * member lookup leaves name and avatar unset but still adds the id, so the result always has
     * one entry per id.
     */
    public final List<CallMemberDTO> buildCallMembers(IMCore imCore, String chatId, List<String> userIds, boolean isOperation) {
        List<CallMemberDTO> list = new ArrayList<>();
        if (userIds == null) {
            return list;
        }
        for (String uid : userIds) {
            CallMemberDTO member = new CallMemberDTO();
            member.setId(uid);
            member.setStatus(isOperation ? 0 : 1);
            try {
                GroupMember groupMember = getGroupMember(imCore, chatId, uid);
                if (groupMember != null) {
                    member.setName(groupMember.getRealShowName());
                    member.setAvatar(groupMember.getUserAvatar());
                }
            } catch (Exception e) {
                // ignore
            }
            list.add(member);
        }
        return list;
    }

    /**
     * Writes the row through the message DAO under the given conversation id.
     */
    public final void saveMessageToConversation(MsgBean messageBean, IMCore imCore, String targetId) {
        imCore.getDbManager().getMessageDao().saveMsg(messageBean, targetId);
    }
}
