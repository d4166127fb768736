/*
 * Listener contract with three notifications: config fetched, config synced, and a
 * translate-config upload carrying the uploaded protobuf message.
 */
package com.owen.im.internal.listener;

import com.owen.im.proto.message.UserTranslateConfigUploadMessage;

/**
 * @Description 配置更新监听者
 */
public interface ConfigUpdateListener {
    void onConfigFetched();
    void onConfigSynced();
    void onTranslateConfigUploaded(UserTranslateConfigUploadMessage userTranslateConfigUploadMessage );
}
