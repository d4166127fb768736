/*
 * Lists six storage categories, each mapped through the nested DirectoryName to a relative folder
 * ending in "/", which ExternalStorage appends to its root. Each category also carries a minimum
 * size, which the one-argument constructor sets to a shared default.
 */
package com.owen.im.internal.cache.storage;

public enum StorageType {

    TYPE_LOG(DirectoryName.LOG_DIRECTORY_NAME),
    TYPE_IMAGE(DirectoryName.IMAGE_DIRECTORY_NAME),
    TYPE_VIDEO(DirectoryName.VIDEO_DIRECTORY_NAME),
    TYPE_VOICE(DirectoryName.VOICE_DIRECTORY_NAME),
    TYPE_FILE(DirectoryName.FILE_DIRECTORY_NAME),
    TYPE_OTHERS(DirectoryName.OTHERS_DIRECTORY_NAME);

    public enum DirectoryName {

        LOG_DIRECTORY_NAME("log/"),

        IMAGE_DIRECTORY_NAME("image/"),

        VIDEO_DIRECTORY_NAME("video/"),

        VOICE_DIRECTORY_NAME("voice/"),

        FILE_DIRECTORY_NAME("file/"),

        OTHERS_DIRECTORY_NAME("others/");

        /**
         * The trailing slash in each value lets callers append a file name without adding a
         * separator.
         */
        private String path;

        DirectoryName(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    private DirectoryName storageDirectoryName;
    private long storageMinSize;

    StorageType(DirectoryName storageDirectoryName) {
        // The default minimum is 20971520 bytes, that is 20 × 1024 × 1024.
        this(storageDirectoryName, 20971520L);
    }

    StorageType(DirectoryName storageDirectoryName, long storageMinSize) {
        this.storageDirectoryName = storageDirectoryName;
        this.storageMinSize = storageMinSize;
    }

    public long getStorageMinSize() {
        return storageMinSize;
    }

    /**
     * Returns the relative folder, e.g. TYPE_VOICE gives "voice/".
     */
    public String getStoragePath() {
        return storageDirectoryName.getPath();
    }


}
