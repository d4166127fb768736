package com.owen.im.internal.model.message.call;

/**
 * A call signalling event handed to AudioAndVideoCallListener.
 */
public interface ICallEvent {
}
