package com.obsarex.base.oss;

import com.obsarex.base.oss.core.UploadResult;

/**
 * Result of an upload, by the tag it was started with; called on the main thread.
 */
public interface UploadListener {
    void onSuccess(String tag, UploadResult result);

    void onFail(String tag, Exception exception);
}
