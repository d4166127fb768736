package com.obsarex.base.message.listener;

import com.obsarex.jimsdk.jetim.model.MessageModel;

/**
 * Progress of message translation, delivered on the main thread.
 */
public interface MessageTranslateStatusListener {
    /**
     * A message changed (translation state or text).
     */
    void onModelChange(MessageModel model);

    /**
     * A message being sent changed its send status and translation state.
     */
    void onStatusChange(MessageModel model, int status, int translateStatus);

    /**
     * Translating a message before sending failed with the server's code and text.
     */
    void onTranslateResult(MessageModel model, int status, int code, String message);

    /**
     * Translating a received message failed with the server's code and text.
     */
    void onTranslateError(MessageModel model, int code, String message);
}
