/*
 * A value holder with final fields: the constructor stores all ten values without checks, and the
 * getters return them. UploadManager builds one per file with a null upload id, part 0 and the
 * range from 0 to the file's length.
 */
package com.obsarex.base.oss.minio.model;

import java.util.concurrent.CountDownLatch;

/**
 * One upload request: a whole file (no upload id) or one part of a multipart upload, the byte
 * range [startPos, endPos) of the file, and the latch counted down when it ends.
 */
public class SubTaskModel {
    /**
     * UploadManager passes the caller's upload tag here.
     */
    private final String taskName;
    private final String filePath;
    private final String bucketName;
    private final String key;
    private final String token;
    private final String uploadId;
    private final int partIndex;
    private final long startPos;
    /**
     * An exclusive end. For a whole file it equals the file length, so an empty or missing file
     * gives the range 0 to 0.
     */
    private final long endPos;
    /**
     * UploadManager creates a new latch of count 1 for each file and never waits on it.
     */
    private final CountDownLatch countDownLatch;

    public SubTaskModel(String taskName, String filePath, String bucketName, String key, String token, String uploadId,
                        int partIndex, long startPos, long endPos, CountDownLatch countDownLatch) {
        this.taskName = taskName;
        this.filePath = filePath;
        this.bucketName = bucketName;
        this.key = key;
        this.token = token;
        this.uploadId = uploadId;
        this.partIndex = partIndex;
        this.startPos = startPos;
        this.endPos = endPos;
        this.countDownLatch = countDownLatch;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public String getUploadId() {
        return uploadId;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public long getStartPos() {
        return startPos;
    }

    public long getEndPos() {
        return endPos;
    }

    public CountDownLatch getCountDownLatch() {
        return countDownLatch;
    }
}
