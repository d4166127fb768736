package com.obsarex.base.oss;

import com.obsarex.base.oss.core.UploadResult;

/**
 * Upload listener that ignores both outcomes; override what you need.
 */
public class SimpleUploadListener implements UploadListener {
    @Override
    public void onSuccess(String tag, UploadResult result) {
    }

    @Override
    public void onFail(String tag, Exception exception) {
    }
}
