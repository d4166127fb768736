/*
 * Mutable bean for one-to-one call signalling: caller and callee ids, a state, a discard reason, a
 * call type and a room id, all kept as plain strings. Field names follow the snake_case keys of
 * the event JSON, so renaming a field breaks name-based JSON binding. No value is checked or
 * parsed here.
 */
package com.owen.im.internal.model.message.call;

/**
 * A one-to-one call event (server custom event JSON, snake_case keys).
 */
public class SingleCallEvent implements ICallEvent {
    private String from_id;
    private String to_id;
    private String state;
    private String discard_reason;
    private String call_type;
    private String room_id;

    public String getFrom_id() { return from_id; }
    public void setFrom_id(String from_id) { this.from_id = from_id; }
    public String getTo_id() { return to_id; }
    public void setTo_id(String to_id) { this.to_id = to_id; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getDiscard_reason() { return discard_reason; }
    public void setDiscard_reason(String discard_reason) { this.discard_reason = discard_reason; }
    public String getCall_type() { return call_type; }
    public void setCall_type(String call_type) { this.call_type = call_type; }
    public String getRoom_id() { return room_id; }
    public void setRoom_id(String room_id) { this.room_id = room_id; }
}
