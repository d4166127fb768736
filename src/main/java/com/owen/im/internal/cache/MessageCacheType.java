package com.owen.im.internal.cache;

/**
 * Which side of a chat a cached file belongs to: sent or received files live in separate folders.
 */
public enum MessageCacheType {
    TYPE_SEND("send"),
    TYPE_RECEIVE("receive");

    private final String folder;

    MessageCacheType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
