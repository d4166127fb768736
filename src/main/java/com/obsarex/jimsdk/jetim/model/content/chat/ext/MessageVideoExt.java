/*
 * Keeps the name, local path and task id of a video message's snapshot image and of the video file
 * itself, and carries them across Parcel boundaries. writeToParcel writes the six strings with the
 * snapshot fields first and the video fields after them, and the Parcel constructor, used by
 * CREATOR, reads them back in the same sequence. The setters cover the names and paths; the task
 * ids arrive through parcelling.
 */
package com.obsarex.jimsdk.jetim.model.content.chat.ext;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageVideoExt implements Parcelable {

    /**
     * 视频截图文件名称
     */
    private String  snapshotName;
    /**
     * 视频截图本地路径
     */
    private String  snapshotPath;
    /**
     * 视频截图taskId
     */
    private String  snapshotTaskId;
    /**
     * 视频文件名称
     */
    private String  videoName;
    /**
     * 视频本地路径
     */
    private String  videoPath;
    /**
     * 视频taskId
     */
    private String  videoTaskId;

    public MessageVideoExt(){

    }

    /**
     * Each readString must line up with its matching writeString. Reordering one side swaps values
     * without any error, for example snapshotPath ending up in snapshotTaskId.
     */
    public MessageVideoExt(Parcel in) {
        snapshotName = in.readString();
        snapshotPath = in.readString();
        snapshotTaskId = in.readString();
        videoName = in.readString();
        videoPath = in.readString();
        videoTaskId = in.readString();
    }

    public static final Creator<MessageVideoExt> CREATOR = new Creator<MessageVideoExt>() {
        @Override
        public MessageVideoExt createFromParcel(Parcel in) {
            return new MessageVideoExt(in);
        }

        @Override
        public MessageVideoExt[] newArray(int size) {
            return new MessageVideoExt[size];
        }
    };

    public void setSnapshotName(String snapshotName){
        this.snapshotName = snapshotName;
    }

    public void setSnapshotPath(String snapshotPath){
        this.snapshotPath = snapshotPath;
    }


    /**
     * Returns 0 because only strings are parcelled and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setVideoName(String videoName){
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.snapshotName);
        dest.writeString(this.snapshotPath);
        dest.writeString(this.snapshotTaskId);
        dest.writeString(this.videoName);
        dest.writeString(this.videoPath);
        dest.writeString(this.videoTaskId);
    }
}
