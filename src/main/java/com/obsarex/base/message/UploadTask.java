/*
 * Carries one file to upload (its local path, an int type, a tag and its message) between the
 * upload thread's queues.
 */
package com.obsarex.base.message;

import com.obsarex.jimsdk.jetim.model.MessageModel;

public class UploadTask {
    public String path;
    public int type;
    /**
     * The upload thread derives a thumbnail task's tag by appending "-thumbnail".
     */
    public String tag;
    public MessageModel model;

    public UploadTask(String path, int type, String tag, MessageModel model) {
        this.path = path;
        this.type = type;
        this.tag = tag;
        this.model = model;
    }

    public MessageModel getModel() {
        return model;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
