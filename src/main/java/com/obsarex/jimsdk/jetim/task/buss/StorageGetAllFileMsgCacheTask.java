/*
 * Loads the cached files received in one chat through MessageCacheUtil on whatever thread runs
 * this task, then posts the list to the callback through Utils.runOnUiThread.
 */
package com.obsarex.jimsdk.jetim.task.buss;

import com.obsarex.jimsdk.jetim.utils.Utils;
import com.owen.im.internal.cache.FileEntity;
import com.owen.im.internal.cache.MessageCacheUtil;

import java.util.ArrayList;

/**
 * 读取会话中收到的已缓存文件，在主线程交给回调
 */
public class StorageGetAllFileMsgCacheTask implements Runnable {

    private final String chatId;
    private final Callback callback;

    public StorageGetAllFileMsgCacheTask(String chatId, Callback callback) {
        this.chatId = chatId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList<FileEntity> files = MessageCacheUtil.getReceivedFiles(chatId);
        // The callback gets the list exactly as it was returned, with no copy and no null check.
        Utils.runOnUiThread(() -> callback.onResult(files));
    }

    public interface Callback {
        void onResult(ArrayList<FileEntity> files);
    }
}
