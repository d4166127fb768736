/*
 * Process start-up: onCreate initialises the shared utilities, the record helper, the HTTP engine
 * and the IM SDK in turn. It then registers this object as the SDK's connection listener and as
 * the message manager's config, friend, group and subset listener. Subclasses supply the event
 * handling; the two config callbacks are empty by default and the translate config callback is
 * abstract.
 */
package com.obsarex.base.app;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.TcpHttpExceptionHandler;
import com.drasano.RecordHelper;
import com.owen.im.OIM;
import com.owen.im.internal.MessageManager;
import com.owen.im.internal.cache.storage.StorageUtil;
import com.owen.im.internal.listener.ConfigUpdateListener;
import com.owen.im.internal.listener.ConnectListener;
import com.owen.im.internal.listener.FriendStatusChangeListener;
import com.owen.im.internal.listener.GroupStatusChangedListener;
import com.owen.im.internal.listener.SubsetUpdatedListener;
import com.owen.im.proto.message.UserTranslateConfigUploadMessage;

/**
 * Application base: starts the utilities, the record helper, the HTTP engine (on the stored
 * server, if any) and the IM SDK, and registers itself for the SDK's connection, config, friend,
 * group and subset events, which the app handles in its overrides.
 */
public abstract class BaseApplication extends Application implements ConnectListener, ConfigUpdateListener,
        FriendStatusChangeListener, GroupStatusChangedListener, SubsetUpdatedListener {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        RecordHelper.initConfig(this);
        String baseUrl = SpManager.getInstance().getBaseUrl();
        // A stored base URL, when present, is used in place of the engine's default server; null
        // or empty falls back to the default.
        if (TextUtils.isEmpty(baseUrl)) {
            HttpEngine.initDefault();
        } else {
            HttpEngine.init(this, baseUrl);
        }
        StorageUtil.initStorage(this, null);
        OIM.getInstance().initWithDefaultConfig(this, new TcpHttpExceptionHandler());
        // Listeners are added only after initWithDefaultConfig, on the managers it provides.
        OIM.getInstance().getConnectionManager().addListener(this);
        MessageManager messageManager = OIM.getInstance().getMessageManager();
        messageManager.setConfigUpdateListener(this);
        messageManager.setFriendStatusChangeListener(this);
        messageManager.setGroupStatusChangedListener(this);
        messageManager.setSubsetUpdatedListener(this);
    }

    @Override
    public void onConfigFetched() {
    }

    @Override
    public void onConfigSynced() {
    }

    @Override
    public abstract void onTranslateConfigUploaded(UserTranslateConfigUploadMessage message);
}
