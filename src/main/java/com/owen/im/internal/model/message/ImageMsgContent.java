/*
 * Wraps an image message as an ImageMessage protobuf together with cached fields, built from one
 * of three sources: a local file whose pixel size and byte length are read from disk, explicit
 * dimensions with a remote path, or serialized bytes. Each constructor fills mImageMessage, which
 * getImageMessage exposes. The protobuf's name field holds the full local path for a local-file
 * instance and the network path otherwise. setNetPath rebuilds the protobuf from the cached width,
 * height and size once a remote path is known, so those fields must already hold the image's
 * values.
 */
package com.owen.im.internal.model.message;

import android.graphics.BitmapFactory;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.proto.message.ImageMessage;

import java.io.File;

public class ImageMsgContent extends MsgContent {
    private int width;
    private int height;
    private String name;
    private long size;
    private String localPath;//本地来源路径
    private String netPath;
    private String localThumbPath;//本地缩略图路径
    /**
     * Protobuf messages are immutable, so every change here replaces the whole object instead of
     * editing it.
     */
    private ImageMessage mImageMessage;

    public ImageMsgContent(String localPath, String localThumbPath) {//本地图片 只读取尺寸
        this.localPath = localPath;
        File file = new File(this.localPath);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns null without allocating pixels and only
        // fills outWidth and outHeight; if the file cannot be decoded these are -1, and that -1
        // goes into width, height and the protobuf.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, options);
        width = options.outWidth;
        height = options.outHeight;

        name = file.getName();
        // File.length returns 0 for a missing file, so size is 0 rather than an exception in that
        // case.
        size = file.length();

        this.localThumbPath = localThumbPath;
        // The protobuf name gets the full local path, not the bare file name kept in the name
        // field.
        mImageMessage = ImageMessage.newBuilder().setHeight(height)
                .setWidth(width)
                .setName(this.localPath)
                .setSize(size).build();
    }

    /**
     * Used when size and location are already known, so nothing is read from disk; localPath,
     * localThumbPath and name stay null.
     */
    public ImageMsgContent(int width, int height, long size, String netPath, String iImg) {
        this.width = width;
        this.height = height;
        this.size = size;
        this.netPath = netPath;
        mImageMessage = ImageMessage.newBuilder().setHeight(height)
                .setWidth(width)
                .setName(this.netPath)
                .setIImg(iImg)
                .setSize(size).build();
    }

    public ImageMsgContent(byte[] bytes) {
        try {
            mImageMessage = ImageMessage.parseFrom(bytes);

            this.height = mImageMessage.getHeight();
            this.width = mImageMessage.getWidth();
            this.size = mImageMessage.getSize();
            //消息中的 name 即网络路径
            this.netPath = mImageMessage.getName();

        } catch (InvalidProtocolBufferException e) {
            // On a parse failure the exception is only printed: mImageMessage stays null, width,
            // height and size stay 0, and netPath stays null.
            e.printStackTrace();
        }
    }

    public static ImageMsgContent from(byte[] bytes) {
        return new ImageMsgContent(bytes);
    }

    public static ImageMsgContent obtain(int width, int height, long size, String netPath, String iImg) {
        return new ImageMsgContent(width, height, size, netPath, iImg);
    }

    public static ImageMsgContent obtain(String localPath, String localThumbPath) {
        return new ImageMsgContent(localPath, localThumbPath);
    }

    public int getHeight() {
        return height;
    }

    public ImageMessage getImageMessage() {
        return mImageMessage;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLocalThumbPath() {
        return localThumbPath;
    }

    public String getName() {
        return name;
    }

    public String getNetPath() {
        return netPath;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLocalThumbPath(String localThumbPath) {
        this.localThumbPath = localThumbPath;
    }

    /**
     * Builds a new protobuf whose name is the remote path; width, height and size come from the
     * fields, so for a local-file instance they are the values measured in the constructor, while
     * localPath and name keep their earlier values.
     */
    public void setNetPath(String netPath, String iImg) {
        this.netPath = netPath;
        this.mImageMessage = ImageMessage.newBuilder().setHeight(height)
                .setWidth(width)
                .setName(this.netPath)
                .setIImg(iImg)
                .setSize(size).build();
    }

    @Override
    public String toString() {
        return "ImageMsgContent{" +
                "width=" + width +
                ", height=" + height +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", localPath='" + localPath + '\'' +
                ", netPath='" + netPath + '\'' +
                ", mImageMessage=" + mImageMessage +
                '}';
    }
}
