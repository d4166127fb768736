package com.obsarex.base.oss.core;

/**
 * A finished upload: where the file can be fetched.
 */
public class UploadResult {
    private final String url;

    public UploadResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
