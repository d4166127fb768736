package com.owen.im.internal.cache;

/**
 * A received file kept in a chat's file cache: its cache name, path, size in bytes and tag (the
 * client id of the message it came with).
 */
public class FileEntity {
    private final String fileName;
    private final String filePath;
    private final long size;
    private final String tag;

    public FileEntity(String fileName, String filePath, long size, String tag) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.size = size;
        this.tag = tag;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getSize() {
        return size;
    }

    public String getTag() {
        return tag;
    }
}
