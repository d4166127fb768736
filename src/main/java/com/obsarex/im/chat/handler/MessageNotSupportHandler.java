/*
 * Binds only the common message parts; both the body step and the listener step are empty.
 */
package com.obsarex.im.chat.handler;

public class MessageNotSupportHandler extends MessageHandler {
    public MessageNotSupportHandler(int viewType) {
        super(viewType);
    }

    @Override
    public void bindViewType() {
        // 当前类型不支持的消息
    }

    @Override
    public void bindContent() {

    }
}
