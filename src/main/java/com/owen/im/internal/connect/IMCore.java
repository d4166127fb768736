/*
 * Mutable holder for the IM SDK's configuration and runtime collaborators: context, node list,
 * credentials, user config, client, callbacks, handlers and the database manager. Most setters
 * return this for chaining. setUserConfig, setConversationCallback and setEventCallback return
 * void and end a chain. Getters return stored fields as they are, except getHandler, which falls
 * back to the main-thread handler, and getDeviceId, which computes its value lazily and caches it.
 */
package com.owen.im.internal.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dradario.network.util.DeviceIdUtil;
import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.internal.connect.db.DBManager;
import com.owen.im.racing.model.NodeInfo;

import java.util.List;

public class IMCore {

    public String channel;

    public Context context;

    public List<NodeInfo> nodes;

    public String nodeGroupId;

    public String appKey;

    public String accessToken;

    /**
     * deviceId
     */
    public String deviceId;

    /**
     * application user info
     */
    public UserConfig userConfig;

    public String host;

    /**
     * product id
     */
    public String productId = "1595975575091130369";

    public String route;

    /**
     * When set through the public field, getHandler returns it instead of mainHandler.
     */
    public Handler customHandler;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread built this
     * object.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImClient imClient;
    /**
     * IM callback.
     */
    public IEventCallback eventCallback;

    public IEventCallback.ConversationEventCallback conversationCallback;

    /**
     * Defaults to 2 until setMaxRetry changes it.
     */
    public int maxRetry = 2;

    /**
     * Built with this during field initialization. At that point only the initializers above this
     * line have run, and no setter has been called yet.
     */
    public final DBManager dbManager = new DBManager(this);

    public boolean debugMode;
    public boolean logEnabled = false;



    public IMCore setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    public IMCore setRoute(String route) {
        this.route = route;
        return this;
    }

    public IMCore setHost(String host) {
        this.host = host;
        return this;
    }

    public IMCore setNodeGroupAndNodes(String nodeGroupId, List<NodeInfo> nodes) {
        this.nodeGroupId = nodeGroupId;
        this.nodes = nodes;
        return this;
    }

    public void setUserConfig(UserConfig userConfig) {
         this.userConfig = userConfig;
    }

    public IMCore setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public IMCore setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }



    /*********************Get*************************************************************************************/
    public Context getContext() {
        return context;
    }

    public String getChannel() {
        return channel;
    }

    public Handler getHandler() {
        // Returns customHandler when set, otherwise the main-thread handler, so it never returns
        // null.
        return customHandler != null ? customHandler : mainHandler;
    }

    public ImClient getImClient() {
        return imClient;
    }

    public IEventCallback.ConversationEventCallback getConversationCallback() {
        return conversationCallback;
    }

    public DBManager getDbManager() {
        return dbManager;
    }

    public String getDeviceId() {
        // The id is computed on the first call and cached. If the lookup gives an empty value, the
        // next call tries again.
        if (TextUtils.isEmpty(deviceId)) {
            // Without a context set, this falls back to the application context from
            // Utils.getApp().
            deviceId = DeviceIdUtil.getDeviceId(context == null ? Utils.getApp().getApplicationContext() : context);
        }
        return deviceId;
    }

    public IEventCallback getEventCallback() {
        return eventCallback;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public String getRoute() {
        return route;
    }

    public String getHost() {
        return host;
    }

    public String getProductId() {
        return productId;
    }

    public List<NodeInfo> getNodes() {
        return nodes;
    }

    public String getNodeGroupId() {
        return nodeGroupId;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }
    /*******************Set*******************************************************************************************/
    public IMCore setContext(Context context) {
        this.context = context;
        return this;
    }

    public IMCore setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public IMCore setImClient(ImClient imClient) {
        this.imClient = imClient;
        return this;
    }

    public void setConversationCallback(IEventCallback.ConversationEventCallback conversationCallback) {
        this.conversationCallback = conversationCallback;
    }

    public IMCore setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public void setEventCallback(IEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public IMCore setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }
}
