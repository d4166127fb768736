/*
 * Video message payload kept as a VideoMessage protobuf plus plain fields. It is built from
 * explicit dimensions, duration and paths; from a local video and thumbnail, where the thumbnail's
 * pixel size and the video's duration are read from disk; or from received bytes. The protobuf's
 * name and image fields carry the video and thumbnail paths, and setNetPath later swaps these for
 * remote ones while keeping width and height.
 */
package com.owen.im.internal.model.message;

import android.graphics.BitmapFactory;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.internal.tool.MediaUtils;
import com.owen.im.proto.message.VideoMessage;

import java.io.File;

public class VideoMsgContent extends MsgContent {
    private VideoMessage mVideoMessage;
    private int width;
    private int height;
    private String videoName;
    private String thumbName;
    private long length;
    private String thumbPath;
    private String videoPath;

    /**
     * Nothing is read from disk here; videoName and thumbName stay null.
     */
    public VideoMsgContent(int width, int height, long length, String videoPath, String thumbPath) {

        this.width = width;
        this.height = height;
        this.length = length;
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;

        this.mVideoMessage = VideoMessage.newBuilder()
                .setCWidth(this.width)
                .setCHeight(this.height)
                .setName(this.videoPath)
                .setCImg(this.thumbPath)
                .setLength(this.length).build();
    }

    public VideoMsgContent(String videoPath, String thumbPath) {
        this.thumbPath = thumbPath;
        this.videoPath = videoPath;

        File videoFile = new File(videoPath);
        // Both paths must be non-null, since the File constructor throws NullPointerException on
        // null.
        File thumbFile = new File(thumbPath);

        videoName = videoFile.getName();
        // The duration comes from the video file, while width and height below come from the
        // thumbnail image.
        length = MediaUtils.getDurationSeconds(videoPath);
        thumbName = thumbFile.getName();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without loading pixels; an undecodable
        // thumbnail leaves both at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(thumbPath, options);
        width = options.outWidth;
        height = options.outHeight;

        // Length in the protobuf comes from a second MediaUtils call on the path, not from the
        // length field.
        mVideoMessage = VideoMessage.newBuilder()
                .setCWidth(width)
                .setCHeight(height)
                .setName(videoPath)
                .setCImg(thumbPath)
                .setLength(MediaUtils.getDurationSeconds(videoPath)).build();
    }

    public VideoMsgContent(byte[] in) {
        try {
            mVideoMessage = VideoMessage.parseFrom(in);
            width = mVideoMessage.getCWidth();
            height = mVideoMessage.getCHeight();
            length = mVideoMessage.getLength();

            // Name holds the video path and cImg the thumbnail path, so received messages surface
            // them through getVideoPath and getThumbPath.
            videoPath = mVideoMessage.getName();
            thumbPath = mVideoMessage.getCImg();
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure the exception is only printed: mVideoMessage and both paths stay
            // null, the numbers 0.
            e.printStackTrace();
        }
    }

    public static VideoMsgContent from(byte[] in) {
        return new VideoMsgContent(in);
    }

    public static VideoMsgContent obtain(int width, int height, long length, String videoPath, String thumbPath) {
        return new VideoMsgContent(width, height, length, videoPath, thumbPath);
    }

    public static VideoMsgContent obtain(String videoPath, String thumbPath) {
        return new VideoMsgContent(videoPath, thumbPath);
    }

    public int getHeight() {
        return height;
    }

    public long getLength() {
        return length;
    }

    public String getThumbName() {
        return thumbName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public VideoMessage getVideoMessage() {
        return mVideoMessage;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Arguments come thumbnail first, then video. Only the protobuf is replaced: videoPath and
     * thumbPath keep their previous values, width and height come from the fields, and the
     * duration is read again from this.videoPath rather than taken from length.
     */
    public void setNetPath(String netThumb, String netVideo) {
        this.mVideoMessage = VideoMessage.newBuilder()
                .setCWidth(width)
                .setCHeight(height)
                .setName(netVideo)
                .setCImg(netThumb)
                .setLength(MediaUtils.getDurationSeconds(this.videoPath)).build();
    }

    @Override
    public String toString() {
        return "VideoMsgContent{" +
                "width=" + width +
                ", height=" + height +
                ", videoName='" + videoName + '\'' +
                ", thumbName='" + thumbName + '\'' +
                ", length=" + length +
                ", thumbPath='" + thumbPath + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", mVideoMessage=" + mVideoMessage +
                '}';
    }
}
