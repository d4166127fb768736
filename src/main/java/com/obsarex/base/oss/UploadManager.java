/*
 * Runs each upload as one whole-file SubUploadTask on a three-thread pool and reports every result
 * to every registered listener on the main thread, keyed by the caller's tag. The server address
 * and bucket come from the stored boot config through refreshConfig, which upload() calls itself
 * while Config.serverUrl is empty.
 */
package com.obsarex.base.oss;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obsarex.base.oss.core.UploadResult;
import com.obsarex.base.oss.minio.model.Config;
import com.obsarex.base.oss.minio.model.SubTaskModel;
import com.obsarex.base.oss.minio.thread.SubUploadTask;
import com.obsarex.base.utils.SpManager;
import com.obsarex.jimsdk.model.BootInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads files to the file server of the boot config (one request per file) and tells every
 * registered listener the result under the caller's tag. The type code goes into the stored
 * name's folder.
 */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();
    /**
     * Copy-on-write so that listeners can be added or removed while a main-thread post is
     * iterating them; addIfAbsent keeps one registration per listener.
     */
    private final CopyOnWriteArrayList<UploadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * At most three uploads run at once; further ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Empty until refreshConfig runs with a boot config; upload() calls refreshConfig only while
     * Config.serverUrl is empty.
     */
    private String bucketName = "";

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the file server address and bucket from the stored boot config.
     */
    public void refreshConfig() {
        BootInfo bootInfo = SpManager.getInstance().getBootInfo();
        if (bootInfo == null || bootInfo.getConfigInfo() == null) {
            return;
        }
        String endPoint = bootInfo.getConfigInfo().getOss_config_end_point();
        // An empty OSS end point falls back to the config's general url.
        Config.serverUrl = TextUtils.isEmpty(endPoint) ? bootInfo.getConfigInfo().getUrl() : endPoint;
        bucketName = bootInfo.getConfigInfo().getOss_config_bucket_name();
    }

    public void addUploadListener(UploadListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeUploadListener(UploadListener listener) {
        listeners.remove(listener);
    }

    public void upload(String path, int type, String tag) {
        if (TextUtils.isEmpty(Config.serverUrl)) {
            refreshConfig();
        }
        // A null path becomes an empty File, whose name is "" and whose length is 0.
        File file = new File(path == null ? "" : path);
        // For example, type 2 and /sdcard/a.jpg give "2/<random uuid>_a.jpg"; the UUID keeps keys
        // distinct even when the same file is uploaded twice.
        String key = type + "/" + UUID.randomUUID() + "_" + file.getName();
        CountDownLatch latch = new CountDownLatch(1);
        // A whole-file task: no upload id, part 0, and the byte range from 0 to the file's length.
        SubTaskModel model = new SubTaskModel(tag, path, bucketName, key, SpManager.getInstance().getImSdkToken(), null,
                0, 0, file.length(), latch);
        executor.execute(new SubUploadTask(model, new SubUploadTask.SubUploadTakCallback() {
            @Override
            public void onError(String errorInfo) {
                notifyFail(tag, new IllegalStateException(errorInfo));
            }

            @Override
            public void onProgress(long increase) {
            }

            @Override
            public void onSuccess(String result) {
                // The default URL is serverUrl/bucket/key. A non-empty "data" string in the JSON
                // reply replaces it, and an unparsable reply keeps the default.
                String url = Config.serverUrl + "/" + bucketName + "/" + key;
                try {
                    String data = new JSONObject(result).optString("data", "");
                    if (!TextUtils.isEmpty(data)) {
                        url = data;
                    }
                } catch (Exception ignored) {
                }
                UploadResult uploadResult = new UploadResult(url);
                mainHandler.post(() -> {
                    for (UploadListener listener : listeners) {
                        listener.onSuccess(tag, uploadResult);
                    }
                });
            }

            @Override
            public void stop() {
                // A stopped task is reported as a failure, the same as an error.
                notifyFail(tag, new IllegalStateException("upload stopped"));
            }
        }));
    }

    private void notifyFail(String tag, Exception e) {
        mainHandler.post(() -> {
            for (UploadListener listener : listeners) {
                listener.onFail(tag, e);
            }
        });
    }
}
