package com.owen.im.internal;

import android.text.TextUtils;

import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.core.client.ImClient;
import com.owen.im.internal.connect.http.request.TcpHttpClient;
import com.owen.im.internal.listener.ConnectListener;
import com.owen.im.logger.SDKLogger;
import com.owen.im.racing.model.NodeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bridges ImClient connection callbacks to registered listeners and tracks the last reported
 * state.
 */
public class ConnectionManager {

    public IMCore core;
    public ConversationManager conversationManager;
    /**
     * Copy-on-write lets listeners be added or removed while callbacks iterate.
     */
    public final List<ConnectListener> listeners = new CopyOnWriteArrayList<>();
    public int state = 0;

    public ConnectionManager(IMCore core, ConversationManager conversationManager) {
        this.core = core;
        this.conversationManager = conversationManager;
        // 核心：注册底层连接回调
        core.getImClient().setConnectListener(connectListener);
    }

    public void addListener(ConnectListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    // 登录/连接相关代理方法
    public void login(String userId, String appKey) {

        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("userId is null");
        }

        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("token is null");
        }

        core.setAppKey(appKey);
        // The userId is stored as the access token, which openDatabase then uses to open the
        // database.
        core.setAccessToken(userId);
        core.setLogEnabled(true);
        // The database has to be opened after the token is set, because openDatabase skips when
        // the token is empty.
        openDatabase();
        // A live connection (the one the login screen used) authenticates as it is, so requests
        // sent meanwhile go out on it; otherwise the client connects and authenticates then.
        if (state == 1 && !core.getImClient().isClosed()) {
            core.getImClient().sendAuthMessage();
        } else {
            core.getImClient().connect();
        }
    }

    public void connect2(String tcpAddress, List<String> servers) {
        if (TextUtils.isEmpty(tcpAddress) || servers == null || servers.isEmpty()) {
            SDKLogger.e("TCP服务器地址或列表为空，无法建立连接");
            throw new IllegalArgumentException("tcpAddress or servers is null or empty");
        }
        List<NodeInfo> serverNodes = new ArrayList<>();
        for (int i = 0; i < servers.size(); i++) {
            serverNodes.add(new NodeInfo(servers.get(i), 0));
        }
        core.setNodeGroupAndNodes(tcpAddress, serverNodes);
        core.getImClient().connect();
    }

    /**
     * Credentials are cleared before closing the database, so a late openDatabase call finds an
     * empty token and does nothing.
     */
    public void logout() {
        core.setAppKey("");
        core.setAccessToken("");
        core.setLogEnabled(false);
        TcpHttpClient.reset();
        closeDatabase();
        core.getImClient().close();
        core.getImClient().setNeedReconnect(false);
    }

    /**
     * Logs out, then connects again with no user on the servers the last connect2 set (those of the
     * stored boot info), so requests sent before the next login reach the server.
     */
    public void reset() {
        logout();
        core.getImClient().connect();
    }

    public void close2() {
        core.getImClient().close();
    }

    public int getState() {
        return state;
    }

    public String getSessionKey() {
        return core.getImClient().getSessionId();
    }

    public int getConnectionStatus() {
        return core.getImClient().getStatus();
    }

    public String getConnectionAddress() {
        return core.getImClient().getAddress();
    }

    public final void closeDatabase() {
        core.getDbManager().closeDb();
    }

    public final void openDatabase() {
        // Opening is skipped when already open or when no token is set.
        if (!core.getDbManager().isOpen() && !TextUtils.isEmpty(core.getAccessToken())) {
            if (core.getDbManager().open(core.getContext(), core.getAccessToken())) {
                SDKLogger.i("open db success");

            } else {
                SDKLogger.e("open db fail");
            }
        }
    }

    public ImClient.IConnectListener connectListener = new ImClient.IConnectListener() {


        @Override
        public void onConnectFailed(int type, String Msg) {
            for (ConnectListener listener : listeners) {
                // One post per listener; each callback runs on the core handler, not on the
                // network thread.
                core.getHandler().post(() -> {
                    listener.onConnectError(type, Msg);
                });
            }
        }

        @Override
        public void onConnectStatusChanged(int currentState) {
            // State is stored before posting, and notifyStateChanged reads the field when it runs,
            // so a listener may see a newer state than this call reported.
            state = currentState;
            // State 1 starts a conversation sync only while logged in, i.e. while log is enabled.
            if (1 == currentState && core.isLogEnabled()) {
                if (conversationManager != null) {
                    conversationManager.syncConversations();//会话同步
                }
            }
            for (ConnectListener listener : listeners) {
                core.getHandler().post(() -> {
                    notifyStateChanged(listener);
                });
            }
        }

        private void notifyStateChanged(ConnectListener listener) {
            // A listener removed after this post was queued (as SplashActivity's removes itself at
            // the first status 1 of the two a connect reports) is not told again.
            if (listeners.contains(listener)) listener.onConnectStateChanged(state);
        }
    };

    public void updateToken(String newToken) {
        // The new value replaces the app key, not the access token, before logging in again.
        core.setAppKey(newToken);
        core.getImClient().connect();
    }

    /**
     * App state 0 = foreground, -1 = background: the client reconnects when it has to and
     * otherwise rebuilds its idle/heartbeat handlers for the new state.
     */
    public void updateForegroundState(int appStatus) {
        core.getImClient().setAppStatus(appStatus);
    }

    /**
     * Keeps a refreshed token for the connection's next authentication; the open connection stays.
     */
    public void setToken(String token) {
        core.setAppKey(token);
    }

    /**
     * Unlike connect2, empty input is logged and ignored, and no reconnect is started.
     */
    public void updateServers(String tcpAddress, List<String> servers) {
        if (TextUtils.isEmpty(tcpAddress) || servers == null || servers.isEmpty()) {
            SDKLogger.e("TCP服务器地址或列表为空，无法更新连接");
            return;
        }
        List<NodeInfo> serverNodes = new ArrayList<>();
        for (int i = 0; i < servers.size(); i++) {
            serverNodes.add(new NodeInfo(servers.get(i), 0));
        }
        core.setNodeGroupAndNodes(tcpAddress, serverNodes);
    }

}
