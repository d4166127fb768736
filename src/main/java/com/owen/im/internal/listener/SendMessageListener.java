package com.owen.im.internal.listener;

import com.owen.im.internal.connect.db.model.MsgBean;

/**
 * @Description 发送消息监听者
 */
public interface SendMessageListener {
    /**
     * 发送消息上预处理回调
     * @param src 待发送消息
     * @param callback 消息预处理回调接口
     */
    void onPreprocessing(MsgBean src, PreprocessingCallback callback);
    /**
     * 发送消息失败
     * @param msgBean 待发送消息
     * @param throwable 消息发送失败异常
     */
    void onSendFailed(MsgBean msgBean, Throwable throwable);
    /**
     * 发送消息成功
     * @param msg 发送消息
     */
    void onSendSucceeded(MsgBean msg);
}
