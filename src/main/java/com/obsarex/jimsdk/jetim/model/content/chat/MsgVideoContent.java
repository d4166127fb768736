/*
 * Holds a video message: pixel size, duration, byte size, local and remote paths of the video and
 * its thumbnail, their file extensions, and a MessageVideoExt with paths and names. create builds
 * a sending instance from two existing files, reading duration, size, extensions and thumbnail
 * dimensions. The remote paths stay null until their setters run. The base path methods report the
 * local and remote video, while the preview is the remote thumbnail. Fields cross process
 * boundaries through the Parcel constructor and writeToParcel in one shared order.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;
import com.obsarex.jimsdk.jetim.model.content.chat.ext.MessageVideoExt;
import com.owen.im.internal.tool.MediaUtils;

import java.io.File;

public class MsgVideoContent extends MsgBaseContent implements Parcelable {

    private int width;//视频的宽（px）
    private int height;//视频的高（px）
    private long during;//时长
    private long size;//视频大小
    private String videoLocalPath;//视频文件本地路径
    private String thumbLocalPath;//视频缩略图本地路径
    private String videoFileType;//文件类型      ，如mp4
    private String thumbFileTyp;//缩略图文件类型  ，如jpg
    private String videoOriginPath;//远程源视频文件
    private String thumbOriginPath;//远程源缩略图

    /**
     * Holds the video and thumbnail paths and names, and is parceled through its own Parcelable
     * implementation.
     */
    private MessageVideoExt ext;

    public MsgVideoContent(){
        setElementType(2);
    }

    /**
     * The read order mirrors writeToParcel. The ext object is read with its own class's loader so
     * the parcel can rebuild it.
     */
    public MsgVideoContent(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
        during = in.readLong();
        size = in.readLong();
        videoLocalPath = in.readString();
        thumbLocalPath = in.readString();
        videoFileType = in.readString();
        thumbFileTyp = in.readString();
        videoOriginPath = in.readString();
        thumbOriginPath = in.readString();
        ext = in.readParcelable(MessageVideoExt.class.getClassLoader());
    }

    /**
     * Returns null unless both files exist. For example, clip.mp4 with thumb.jpg gives
     * videoFileType "mp4", thumbFileTyp "jpg", and size equal to the video's length in bytes.
     */
    public static MsgVideoContent create(File video, File thumb) {
        if (FileUtils.isFileExists(video) && FileUtils.isFileExists(thumb)) {
            MsgVideoContent videoMsgContent = new MsgVideoContent();
            videoMsgContent.videoLocalPath = video.getPath();
            videoMsgContent.thumbLocalPath = thumb.getPath();
            videoMsgContent.videoFileType = FileUtils.getFileExtension(video.getPath());
            videoMsgContent.thumbFileTyp = FileUtils.getFileExtension(thumb.getPath());
            // The value comes from MediaUtils.getDurationSeconds applied to the video path.
            videoMsgContent.during = MediaUtils.getDurationSeconds(video.getPath());
            videoMsgContent.size = video.length();
            //获取缩略图的宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds makes decodeFile read only the image header, which fills outWidth
            // and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(thumb.getPath(), options);
            // Width and height are taken from the thumbnail, not measured from the video. If the
            // thumbnail cannot be decoded, both are -1.
            videoMsgContent.width = options.outWidth;
            videoMsgContent.height = options.outHeight;

            MessageVideoExt messageVideoExt = new MessageVideoExt();
            messageVideoExt.setVideoPath(video.getPath());
            messageVideoExt.setVideoName(video.getName());
            messageVideoExt.setSnapshotPath(thumb.getPath());
            messageVideoExt.setSnapshotName(thumb.getName());
            videoMsgContent.ext = messageVideoExt;
            return videoMsgContent;
        }
        return null;
    }

    @Override
    public String getLocalPath() {
        return getVideoLocalPath();
    }

    @Override
    public String getOriginPath() {
        return getVideoOriginPath();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgVideoContent> CREATOR = new Creator<MsgVideoContent>() {
        @Override
        public MsgVideoContent createFromParcel(Parcel in) {
            return new MsgVideoContent(in);
        }

        @Override
        public MsgVideoContent[] newArray(int size) {
            return new MsgVideoContent[size];
        }
    };

    @Override
    public String getQuoteText() {
        return StringUtils.getString(R.string.chat_quote_content_video);
    }

    @Override
    public String getPreviewPath() {
        // The preview uses the remote thumbnail, so for content made by create it is null until
        // setThumbOriginPath is called.
        return getThumbOriginPath();
    }


    public long getDuring() {
        return during;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbLocalPath() {
        return thumbLocalPath;
    }

    public String getThumbOriginPath() {
        return thumbOriginPath;
    }

    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public String getVideoOriginPath() {
        return videoOriginPath;
    }

    public int getWidth() {
        return width;
    }

    public void setDuring(long during) {
        this.during = during;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbLocalPath(String thumbLocalPath) {
        this.thumbLocalPath = thumbLocalPath;
    }

    public void setThumbOriginPath(String thumbOriginPath) {
        this.thumbOriginPath = thumbOriginPath;
    }

    public void setVideoLocalPath(String videoLocalPath) {
        this.videoLocalPath = videoLocalPath;
    }

    public void setVideoOriginPath(String videoOriginPath) {
        this.videoOriginPath = videoOriginPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data is written first, to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(during);
        dest.writeLong(size);
        dest.writeString(videoLocalPath);
        dest.writeString(thumbLocalPath);
        dest.writeString(videoFileType);
        dest.writeString(thumbFileTyp);
        dest.writeString(videoOriginPath);
        dest.writeString(thumbOriginPath);
        dest.writeParcelable(ext, flags);
    }

}
