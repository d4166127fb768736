/*
 * Mutable bean for a group call notification, holding action, chat and user ids, member ids as
 * strings, and their CallMemberDTO form. The field names swap roles compared with GroupCallEvent,
 * where participants holds the DTOs. Here participants holds the ids and participantDTOs the DTOs,
 * so code mapping between the two classes must not copy participants across.
 */
package com.owen.im.internal.model.message.call;

import java.util.List;

/**
 * A group call notification; participants hold member ids, participantDTOs the filled members.
 */
public class GroupCallNotifyEvent implements ICallEvent {
    private String action;
    private String chat_id;
    private String user_id;
    private List<String> participants;
    private List<CallMemberDTO> participantDTOs;

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getChat_id() { return chat_id; }
    public void setChat_id(String chat_id) { this.chat_id = chat_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public List<String> getParticipants() { return participants; }
    public void setParticipants(List<String> participants) { this.participants = participants; }
    public List<CallMemberDTO> getParticipantDTOs() { return participantDTOs; }
    public void setParticipantDTOs(List<CallMemberDTO> participantDTOs) { this.participantDTOs = participantDTOs; }
}
