/*
 * Provides one process-wide object that wires the SDK together. init checks its arguments, fills
 * in missing configuration, and hands the user config and Context to a single IMCore. It then
 * builds a TcpImClientImpl on that core and builds every manager around the same core. Most
 * getters and setters after that read or write fields on that core or on the static HTTP clients,
 * so they act on what init created. Before init runs, the manager getters return null and the
 * connection state reads as 0.
 */
package com.owen.im;

import android.content.Context;

import com.owen.im.internal.ConnectionManager;
import com.owen.im.internal.ConversationManager;
import com.owen.im.internal.GroupInfoManager;
import com.owen.im.internal.GroupMemberManager;
import com.owen.im.internal.MessageManager;
import com.owen.im.internal.RoleConfigManager;
import com.owen.im.internal.build.IMMessageFactory;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.InternalConfig;
import com.owen.im.internal.connect.UserConfig;
import com.owen.im.internal.connect.core.client.TcpImClientImpl;
import com.owen.im.internal.connect.http.request.HttpClient;
import com.owen.im.internal.connect.http.request.IExceptionHandler;
import com.owen.im.internal.connect.http.request.TcpHttpClient;

import okhttp3.OkHttpClient;

public class OIM {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public volatile static OIM instance;
    /**
     * Final and created with the object, so it exists before init; init and the setters configure
     * this one instance, and every manager and static client receives it.
     */
    public final IMCore imCore = new IMCore();
    /**
     * The manager fields stay null until init assigns them; a second init call replaces them with
     * new managers over the same core.
     */
    public ConversationManager conversationManager;
    public ConnectionManager connectionManager;
    public IExceptionHandler exceptionHandler;
    public GroupMemberManager groupMemberManager;
    public GroupInfoManager groupInfoManager;
    public MessageManager messageManager;
    public RoleConfigManager roleConfigManager;

    /**
     * Lazily creates the singleton; the second null check inside the lock stops two racing threads
     * from each creating one.
     */
    public static OIM getInstance() {
        if (instance == null) {
            synchronized (OIM.class) {
                if (instance == null) {
                    instance = new OIM();
                }
            }
        }
        return instance;
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public ConversationManager getConversationManager() {
        return conversationManager;
    }

    /**
     * Reads the core's access-token field, which is a different core field from the one
     * setAccessToken writes (that call stores into the route).
     */
    public String getUserId() {
        return imCore.getAccessToken();
    }

    public IExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public GroupInfoManager getGroupInfoManager() {
        return groupInfoManager;
    }

    public GroupMemberManager getGroupMemberManager() {
        return groupMemberManager;
    }

    /**
     * Returns 0 while init has not yet created the connection manager, otherwise the state it
     * reports; isConnected treats 1 as connected.
     */
    public int getConnectionState() {
        return connectionManager == null ? 0 : connectionManager.getState();
    }

    /**
     * How many levels of a merged forward are parsed.
     */
    public int getMaxForwardDepth() {
        // Reads the core's max-retry value, which setTimeout writes through setMaxRetry.
        return imCore.getMaxRetry();
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    /**
     * Returns the core's route, the field that setAccessToken writes.
     */
    public String getAccessToken() {
        return imCore.getRoute();
    }

    public RoleConfigManager getRoleConfigManager() {
        return roleConfigManager;
    }

    public String getDeviceId() {
        return imCore.getDeviceId();
    }

    /**
     * 初始化IM配置
     */
    public void init(Context context,
                     OIM.OIMConfig config,
                     IExceptionHandler exceptionHandler) {
        // Both null checks run before any state changes, so a rejected call leaves the SDK as it
        // was.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        // 设置默认内部配置（若未提供）
        if (config.getInternalConfig() == null) {
            // The caller's config is modified in place. Only the read timeout is set here, to
            // 30000; other InternalConfig fields keep the builder's defaults.
            InternalConfig defaultInternal = new InternalConfig.Builder()
                    .setReadTimeout(30000)
                    .build();
            config.setInternalConfig(defaultInternal);
        }

        // 设置默认用户配置（若未提供）
        if (config.getUserConfig() == null) {
            UserConfig defaultUser = new UserConfig.Builder()
                    .build();
            config.setUserConfig(defaultUser);
        }

        // Reads the user config back after the default step has filled it in if it was missing.
        // Only the config object goes to the core; host and channel are not copied as
        // setUserConfig does.
        UserConfig userConfig = OIM.OIMConfig.extractUserConfig(config);
        imCore.setUserConfig(userConfig);
        // 保存 Context
        imCore.setContext(context);

        // 初始化 IM 客户端
        TcpImClientImpl imClient = new TcpImClientImpl(config.getInternalConfig(), imCore);
        // The client is attached to the core before any manager is created, so every manager
        // receives a core that already holds it.
        imCore.setImClient(imClient);

        // 初始化各个 Manager
        conversationManager = new ConversationManager(imCore);
        // Order matters: conversationManager must exist before ConnectionManager, and
        // groupMemberManager before MessageManager, because each is passed to the later
        // constructor.
        connectionManager = new ConnectionManager(imCore, conversationManager);
        groupMemberManager = new GroupMemberManager(imCore);
        messageManager = new MessageManager(imCore, groupMemberManager);
        groupInfoManager = new GroupInfoManager(imCore);
        roleConfigManager = new RoleConfigManager(imCore);
        // These are static calls, so calling init again repoints the factory and the TCP HTTP
        // client at this core.
        IMMessageFactory.init(imCore);
        TcpHttpClient.setImCore(imCore);

        // 保存异常处理器
        this.exceptionHandler = exceptionHandler;
    }

    /**
     * Builds an OIMConfig with both sections null, so init fills in its defaults for both.
     */
    public void initWithDefaultConfig(Context context, IExceptionHandler exceptionHandler) {
        OIMConfig config = new OIM.OIMConfig.Builder().build();
        init(context, config, exceptionHandler);
    }

    public boolean isConnected() {
        return getConnectionState() == 1;
    }

    /**
     * Sets the same base URL on both HTTP clients and switches HttpClient to TCP mode on every
     * call.
     */
    public void setBaseUrl(String baseUrl) {
        HttpClient.setBaseUrl(baseUrl);
        TcpHttpClient.setBaseUrl(baseUrl);
        HttpClient.setUseTcp(true);
    }

    public void setDebugEnabled(boolean enabled) {
        imCore.setDebugMode(enabled);
    }

    /**
     * Passes the value to the core's setMaxRetry, which getMaxForwardDepth reads back.
     */
    public void setTimeout(int timeoutMs) {
        imCore.setMaxRetry(timeoutMs);
    }

    public void setAccessToken(String accessToken) {
        imCore.setRoute(accessToken);
    }

    /**
     * 设置HTTP客户端
     */
    public void setHttpClient(OkHttpClient client) {
        HttpClient.setOkHttpClient(client);
    }

    /**
     * 设置用户配置
     * @param userConfig 用户配置对象
     */
    public void setUserConfig(UserConfig userConfig) {
        // A null argument is replaced by a default UserConfig, so the userName and token reads
        // below never dereference null.
        if (userConfig == null) {
            userConfig = new UserConfig.Builder().build(); // 使用默认配置
        }

        imCore.setUserConfig(userConfig);
        // Copies the user name into the core's host and the token into its channel; init does not
        // perform this step.
        imCore.setHost(userConfig.getUserName());
        imCore.setChannel(userConfig.getToken());
    }

    /**
     * Holds the two config sections. Either may be null, and init fills each missing one with a
     * default.
     */
    public static class OIMConfig {
        public InternalConfig internalConfig;
        public UserConfig userConfig;

        public OIMConfig(Builder builder) {
            this.internalConfig = Builder.extractInternalConfig(builder);
            this.userConfig = Builder.extractUserConfig(builder);
        }

        public InternalConfig getInternalConfig() {
            return internalConfig;
        }

        public void setInternalConfig(InternalConfig internalConfig) {
            this.internalConfig = internalConfig;
        }

        public UserConfig getUserConfig() {
            return userConfig;
        }

        public void setUserConfig(UserConfig userConfig) {
            this.userConfig = userConfig;
        }

        /**
         * Has no setter methods: callers assign the public fields directly before build, and
         * fields left unset stay null.
         */
        public static class Builder {
            public InternalConfig internalConfig;
            public UserConfig userConfig;

            public static InternalConfig extractInternalConfig(Builder builder) {
                return builder.internalConfig;
            }

            public static UserConfig extractUserConfig(Builder builder) {
                return builder.userConfig;
            }

            public OIMConfig build() {
                return new OIMConfig(this);
            }
        }


        /**
         * Static read of the userConfig field, the same value getUserConfig returns.
         */
        public static UserConfig extractUserConfig(OIMConfig config) {
            return config.userConfig;
        }
    }
}
