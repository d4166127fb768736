/*
 * Mutable bean for one group call signal. It holds an action, chat and user ids, the member ids as
 * strings in args, and the members as CallMemberDTO objects in participants. Nothing links the two
 * lists. Each list stays null until it is set, and the setters keep the list they are given.
 */
package com.owen.im.internal.model.message.call;

import java.util.List;

/**
 * A group call event; args hold the member ids, participants the filled members.
 */
public class GroupCallEvent implements ICallEvent {
    private String action;
    private String chat_id;
    private String user_id;
    private List<String> args;
    private List<CallMemberDTO> participants;

    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getChat_id() { return chat_id; }
    public void setChat_id(String chat_id) { this.chat_id = chat_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public List<String> getArgs() { return args; }
    public void setArgs(List<String> args) { this.args = args; }
    public List<CallMemberDTO> getParticipants() { return participants; }
    public void setParticipants(List<CallMemberDTO> participants) { this.participants = participants; }
}
