package com.owen.im.internal.connect.core.client;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.InternalConfig;
import com.owen.im.internal.connect.core.factory.ExecutorServiceFactory;
import com.owen.im.internal.connect.core.manager.AuthMessageManager;
import com.owen.im.internal.connect.core.manager.SendMessageTimeoutManager;
import com.owen.im.internal.connect.core.manager.UnreadMessageManager;
import com.owen.im.proto.message.IMChatMessageACK;
import com.owen.im.proto.message.IMMessage;
import com.owen.im.proto.message.IMPingMessage;
import com.owen.im.proto.message.ResponseMessage;

/**
 * 聊天客户端接口，定义了核心的客户端功能。
 * <p>
 * 该接口提供与IM服务器连接、消息发送、状态管理等基本功能的抽象。
 * </p>
 */
public interface ImClient {
    /**
     * 获取认证消息管理器
     * 
     * @return 认证消息管理器实例
     */
    AuthMessageManager getAuthMessageManager();
    
    
    /**
     * 添加心跳处理器以保持连接活跃
     */
    void addHeartbeatHandler();
    
    /**
     * 关闭客户端连接并释放所有资源
     */
    void close();
    
    /**
     * 初始化客户端连接到服务器
     */
    void connect();
    
    /**
     * 设置发送消息的监听器，用于处理发送结果和确认
     * 
     * @param listener 消息发送监听器
     */
    void setSendMessageListener(ISendMessageListener listener);
    
    /**
     * 处理从服务器收到的响应消息
     * 
     * @param message 收到的服务器响应
     */
    void handleResponse(ResponseMessage message);
    
    /**
     * 获取当前设置的连接监听器
     * 
     * @return 连接监听器实例
     */
    IConnectListener getConnectListener();
    
    /**
     * 获取核心SDK实例，用于访问底层功能
     * 
     * @return IM核心SDK实例
     */
    IMCore getImCore();
    
    /**
     * 获取内部配置对象，包含客户端的各种配置参数
     * 
     * @return 内部配置对象
     */
    InternalConfig getConfig();
    
    /**
     * 获取客户端标识ID
     * 
     * @return 客户端ID字符串
     */
    String getAddress();
    
    /**
     * 获取客户端当前连接状态
     * 
     * @return 状态码
     */
    int getStatus();
    
    /**
     * 检查客户端连接是否已关闭
     * 
     * @return 如果已关闭则返回true，否则返回false
     */
    boolean isClosed();
    
    /**
     * 密钥交换完成后的回调方法
     */
    void onConnected();
    
    /**
     * 构建Ping消息用于保持连接活跃
     * 
     * @return Ping消息实例，可能为null
     */
    IMPingMessage buildPingMessage();
    
    /**
     * 设置消息分发器，用于分发收到的消息
     * 
     * @param dispatcher 消息分发器实例
     */
    void setDispatcher(IDispatcher dispatcher);
    
    /**
     * 获取当前设置的发送消息监听器
     * 
     * @return 发送消息监听器实例
     */
    ISendMessageListener getSendMessageListener();
    
    /**
     * 获取未读消息管理器
     * 
     * @return 未读消息管理器实例
     */
    UnreadMessageManager getUnreadMessageManager();
    
    /**
     * 获取线程池工厂
     * 
     * @return 线程池工厂实例
     */
    ExecutorServiceFactory getExecutorServiceFactory();
    
    /**
     * 获取发送消息超时管理器
     * 
     * @return 发送消息超时管理器实例
     */
    SendMessageTimeoutManager getSendMessageTimeoutManager();
    
    
    
    /**
     * 设置连接状态监听器
     * 
     * @param connectListener 连接状态监听器实例
     */
    void setConnectListener(IConnectListener connectListener);
    
    /**
     * 重新连接到服务器
     * 
     * @param instantReconnect 是否立即重连
     */
    void startConnect(boolean firstAttempt);
    
    /**
     * 标记客户端是否已登录
     * 
     * @param isLoggedIn true表示已登录，false表示未登录
     */
    void setNeedReconnect(boolean needReconnect);
    
    /**
     * 获取当前设置的消息分发器
     * 
     * @return 消息分发器实例
     */
    IDispatcher getDispatcher();
    
    /**
     * 发送消息到服务器
     * 
     * @param message 要发送的消息
     * @param isPriority 是否优先发送
     */
    void sendMessage(IMMessage message, boolean isPriority);
    
    /**
     * 获取当前会话ID
     * 
     * @return 会话ID字符串
     */
    String getSessionId();

    String getHost();

    int getPort();

    void refresh();

    void sendAuthMessage();

    void setAppStatus(int appStatus);
    
    /**
     * 客户端连接状态监听接口
     * 用于接收客户端连接状态变化和错误信息
     */
    interface IConnectListener {
        /**
         * 连接状态发生变化时的回调
         * 
         * @param status 新的状态码
         */
        void onConnectStatusChanged(int status);
        
        /**
         * 连接过程中发生错误时的回调
         * 
         * @param code 错误码
         * @param message 错误描述
         */
        void onConnectFailed(int code, String message);
    }
    
    /**
     * 发送消息监听接口
     * 用于接收消息发送结果和确认通知
     */
    interface ISendMessageListener {
        /**
         * 消息发送失败时的回调
         * 
         * @param source 发送失败的消息源
         * @param throwable 发生的异常
         */
        void onSendFailed(Object source, Throwable throwable);
        
        /**
         * 收到消息发送确认(ACK)时的回调
         * 
         * @param message 原始消息
         * @param ack 消息确认
         */
        void onAck(IMMessage message, IMChatMessageACK ack);
    }
    
    /**
     * 消息分发接口
     * 用于处理收到的消息并进行分发
     */
    interface IDispatcher {
        /**
         * 分发收到的消息
         * 
         * @param message 收到的消息
         */
        void dispatch(IMMessage message);
    }
}
