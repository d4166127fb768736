package com.owen.im.internal.listener;

import com.owen.im.internal.connect.db.model.ConversationEntity;

import java.util.List;

/**
 * @Description 会话信息监听者
 */
public interface ConversationUpdateListener {
    /**
     *
     * @param errorCode 错误码
     * @param message 错误描述
     */
    void onFail(int errorCode,String message);

    /**
     * update conversation success callback
     * @param type 刷新会话类型
     * @param conversations 会话列表
     */
    void onConversationsChanged(int type, List<ConversationEntity> conversations);

    /**
     * 会话列表更新回调
     * @param signalingID 信令ID
     * @param type 更新类型
	 */
    void onConversationUpdated(String signalingID, String type);
}
