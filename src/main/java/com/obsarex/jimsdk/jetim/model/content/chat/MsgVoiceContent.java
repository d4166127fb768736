/*
 * Holds a voice message: its duration, local and remote file paths, two playback flags, a progress
 * value, and a MessageVoiceExt holding the sound path. create makes a sending instance from an
 * existing local file, and the remote path is filled later through setOriginPath. All fields,
 * including playback state, go through the Parcel constructor and writeToParcel in one matching
 * order.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;
import com.obsarex.jimsdk.jetim.model.content.chat.ext.MessageVoiceExt;
import com.owen.im.internal.tool.MediaUtils;

public class MsgVoiceContent extends MsgBaseContent implements Parcelable {

    private long during;//录音时长
    private String localPath;
    private String originPath;
    /**
     * These flags still travel in the parcel. create does not set them, so they start false.
     */
    private boolean isPlay;
    private boolean isHidePlayStatus;
    private int currentProgress;

    private MessageVoiceExt ext;

    public MsgVoiceContent(){
        setElementType(4);
    }

    /**
     * Reads fields in the order writeToParcel writes them. Each boolean is one byte, where nonzero
     * means true.
     */
    public MsgVoiceContent(Parcel in) {
        super(in);
        during = in.readLong();
        localPath = in.readString();
        originPath = in.readString();
        isPlay = in.readByte() != 0;
        isHidePlayStatus = in.readByte() != 0;
        currentProgress = in.readInt();
        ext = in.readParcelable(MessageVoiceExt.class.getClassLoader());
    }

    public static final Creator<MsgVoiceContent> CREATOR = new Creator<MsgVoiceContent>() {
        @Override
        public MsgVoiceContent createFromParcel(Parcel in) {
            return new MsgVoiceContent(in);
        }

        @Override
        public MsgVoiceContent[] newArray(int size) {
            return new MsgVoiceContent[size];
        }
    };

    /**
     * Returns null when no file exists at localPath. Otherwise the duration comes from
     * MediaUtils.getDurationSeconds, and the same path is stored both in the content and in the
     * ext.
     */
    public static MsgVoiceContent create(String localPath) {
        if (!FileUtils.isFileExists(localPath)) {
            return null;
        }
        MsgVoiceContent voiceMsgContent = new MsgVoiceContent();
        voiceMsgContent.localPath = localPath;
        voiceMsgContent.during = MediaUtils.getDurationSeconds(localPath);

        MessageVoiceExt messageVoiceExt = new MessageVoiceExt();
        messageVoiceExt.setSoundPath(localPath);
        voiceMsgContent.ext = messageVoiceExt;
        return voiceMsgContent;
    }


    @Override
    public String getLocalPath() {
        return getVoiceLocalPath();
    }

    @Override
    public String getOriginPath() {
        return getVoiceOriginPath();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getQuoteText() {
        return StringUtils.getString(R.string.chat_quote_content_voice);
    }

    /**
     * The preview is the remote voice path, the same value getOriginPath returns, and it is null
     * until setOriginPath runs.
     */
    @Override
    public String getPreviewPath() {
        return getVoiceOriginPath();
    }

    public long getDuring() {
        return during;
    }

    public String getVoiceLocalPath() {
        return localPath;
    }

    public String getVoiceOriginPath() {
        return originPath;
    }

    public boolean isHidePlayStatus() {
        return isHidePlayStatus;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setDuring(long during) {
        this.during = during;
    }

    public void setHidePlayStatus(boolean hidePlayStatus) {
        isHidePlayStatus = hidePlayStatus;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class data is written first, to match super(in) in the Parcel constructor.
        // currentProgress and ext follow the flags on both sides.
        super.writeToParcel(dest, flags);
        dest.writeLong(during);
        dest.writeString(localPath);
        dest.writeString(originPath);
        dest.writeByte((byte) (isPlay ? 1 : 0));
        dest.writeByte((byte) (isHidePlayStatus ? 1 : 0));
        dest.writeInt(currentProgress);
        dest.writeParcelable(ext, flags);
    }
}
