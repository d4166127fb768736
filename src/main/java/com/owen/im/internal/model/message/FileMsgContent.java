/*
 * Describes a file attachment and keeps a FileMessage protobuf in step with its path, name, type
 * and size. Three constructors cover an explicit size, name and path, a local file read from disk,
 * and a received payload; from and obtain just forward to them. setNetPath later replaces the
 * protobuf's path while the local path field stays as it was.
 */
package com.owen.im.internal.model.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.internal.cache.MessageCacheUtil;
import com.owen.im.internal.cache.file.FileUtil;
import com.owen.im.proto.message.FileMessage;

import java.io.File;

/**文件消息类
 */

public class FileMsgContent extends MsgContent {

    private String path;
    private String name;
    private String noCacheName;
    private String type;
    private long size;
    private FileMessage fileMessage;

    /**
     * Only the protobuf gets a type here; the type and noCacheName fields stay null, so getType
     * and getNoCacheName return null for content built this way.
     */
    public FileMsgContent(long size,String name,String path){
        this.path = path;
        this.size = size;
        this.name = name;
        fileMessage = FileMessage.newBuilder()
                .setPath(path)
                .setName(name)
                .setType(FileUtil.getFileType(name))
                .setSize(size)
                .build();
    }

    public FileMsgContent(String filePath) {
        this.path = filePath;
        name = FileUtil.getFileName(path);
        noCacheName = MessageCacheUtil.toNoCacheName(name);
        type = FileUtil.getFileType(name);
        // File.length returns 0 for a missing file, so a bad path yields size 0 instead of an
        // error.
        size = new File(filePath).length();
        fileMessage = FileMessage.newBuilder()
                .setPath(path)
                .setName(name)
                .setType(FileUtil.getFileType(name))
                .setSize(size)
                .build();
    }

    /**
     * On a parse failure the error is only logged, and fileMessage, path, name, noCacheName and
     * type stay null with size 0.
     */
    public FileMsgContent(byte[] payload) {
        try {
            fileMessage = FileMessage.parseFrom(payload);
            path = fileMessage.getPath();
            name = fileMessage.getName();
            noCacheName = MessageCacheUtil.toNoCacheName(name);
            type = fileMessage.getType();
            size = fileMessage.getSize();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public static FileMsgContent from(byte[] payload) {
        return new FileMsgContent(payload);
    }

    public static FileMsgContent obtain(long size,String name,String path) {
        return new FileMsgContent(size,name,path);
    }

    public static FileMsgContent obtain(String filePath) {
        return new FileMsgContent(filePath);
    }

    public FileMessage getFileMessage() {
        return fileMessage;
    }

    public String getName() {
        return name;
    }

    public String getNoCacheName() {
        return noCacheName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    /**
     * Rebuilds the protobuf with netPath, recomputing type from name and keeping size. The path
     * field is untouched, so getPath still returns the local path while getFileMessage carries
     * netPath.
     */
    public void setNetPath(String netPath) {
        fileMessage = FileMessage.newBuilder()
                .setPath(netPath)
                .setName(name)
                .setType(FileUtil.getFileType(name))
                .setSize(size)
                .build();
    }
    public void setNoCacheName(String noCacheName) {
        this.noCacheName = noCacheName;
    }

    @Override
    public String toString() {
        return "FileMsgContent{" +
                "path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", noCacheName='" + noCacheName + '\'' +
                ", type='" + type + '\'' +
                ", size=" + size +
                ", mFileMessage=" + fileMessage +
                '}';
    }
}
