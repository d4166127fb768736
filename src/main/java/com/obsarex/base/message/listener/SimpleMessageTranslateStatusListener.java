/*
 * Implements all four MessageTranslateStatusListener callbacks as empty methods, so a subclass
 * overrides only the ones it needs and the rest do nothing.
 */
package com.obsarex.base.message.listener;

import com.obsarex.jimsdk.jetim.model.MessageModel;

/**
 * Translation listener that ignores everything; override what you need.
 */
public class SimpleMessageTranslateStatusListener implements MessageTranslateStatusListener {
    @Override
    public void onModelChange(MessageModel model) {
    }

    @Override
    public void onStatusChange(MessageModel model, int status, int translateStatus) {
    }

    @Override
    public void onTranslateResult(MessageModel model, int status, int code, String message) {
    }

    @Override
    public void onTranslateError(MessageModel model, int code, String message) {
    }
}
