/*
 * A plain bean for a call record. It holds the ids of the initiator, operator, chat, call and
 * room, a token, a status, call and chat types, duration and timeout, plus lists of room and
 * operated members. It has no logic of its own; accessors just read and write fields, so unset
 * ints are 0 and unset strings and lists are null.
 */
package com.owen.im.internal.model.message.call;

import java.util.List;

/**
 * A call record message (type 20) as JSON.
 */
public class BizCallEvent implements ICallEvent {
    private String initiatorId;
    private String operatorId;
    private String chatId;
    private String callId;
    private String roomId;
    private String token;
    /**
     * status, callType and chatType are stored as given; no meaning is applied to them here.
     */
    private int status;
    private int callType;
    private int duration;
    private int timeout;
    private int chatType;
    /**
     * Both lists hold CallMemberDTO, whose equality is by id alone, so contains, indexOf and
     * remove on them match members by id and ignore name, avatar and status.
     */
    private List<CallMemberDTO> roomUsers;
    private List<CallMemberDTO> operatedUsers;

    public String getInitiatorId() { return initiatorId; }
    public void setInitiatorId(String initiatorId) { this.initiatorId = initiatorId; }
    public String getOperatorId() { return operatorId; }
    public void setOperatorId(String operatorId) { this.operatorId = operatorId; }
    public String getChatId() { return chatId; }
    public void setChatId(String chatId) { this.chatId = chatId; }
    public String getCallId() { return callId; }
    public void setCallId(String callId) { this.callId = callId; }
    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getCallType() { return callType; }
    public void setCallType(int callType) { this.callType = callType; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public int getChatType() { return chatType; }
    public void setChatType(int chatType) { this.chatType = chatType; }
    public List<CallMemberDTO> getRoomUsers() { return roomUsers; }
    public void setRoomUsers(List<CallMemberDTO> roomUsers) { this.roomUsers = roomUsers; }
    public List<CallMemberDTO> getOperatedUsers() { return operatedUsers; }
    public void setOperatedUsers(List<CallMemberDTO> operatedUsers) { this.operatedUsers = operatedUsers; }
}
