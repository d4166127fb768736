/*
 * Describes a file attachment: the local path of the file being sent, the download address once
 * known, a display name, a cache-related name, an extension type, a byte size and a
 * MessageFileExt. createFromPath builds an outgoing instance from a file on disk, and setters fill
 * in the remote side. The parcel layout follows the base element type with five strings, a long
 * and the ext.
 */
package com.obsarex.jimsdk.jetim.model.content.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.imsdk.R;
import com.obsarex.jimsdk.jetim.model.content.chat.ext.MessageFileExt;
import com.owen.im.internal.cache.MessageCacheUtil;

import java.io.File;

public class MsgFileContent extends MsgBaseContent implements Parcelable {

    private String localPath; //本地文件地址
    private String originPath;//下载地址
    private String name;    //文件名
    private String noCacheName;
    private String type;
    private long size;       //文件大小
    private MessageFileExt ext;

    public MsgFileContent() {
        // Tags the content with element type 5. The parcel constructor does not run this and takes
        // the type from the parcel instead.
        setElementType(5);
    }

    public MsgFileContent(Parcel in) {
        super(in);
        localPath = in.readString();
        originPath = in.readString();
        name = in.readString();
        noCacheName = in.readString();
        type = in.readString();
        size = in.readLong();
        ext = in.readParcelable(MessageFileExt.class.getClassLoader());
    }

    @Override
    public String getOriginPath() {
        return originPath;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    /**
     * Files have no separate thumbnail, so the preview path is the same download address that
     * getOriginPath returns.
     */
    @Override
    public String getPreviewPath() {
        return originPath;
    }

    @Override
    public String getQuoteText() {
        // Builds the quote by appending the file name directly to the localized file prefix.
        return StringUtils.getString(R.string.chat_quote_content_file) + getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLocalPath2() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    public String getOriginPath2() {
        return originPath;
    }

    public long getSize() {
        return size;
    }

    public static MsgFileContent createFromPath(String name, String path) {
        // Returns null if no file exists at path, so callers must check the result before use.
        if (!FileUtils.isFileExists(path)) {
            return null;
        }
        // originPath stays null here; it is set later with setOriginPath once a download address
        // exists.
        MsgFileContent fileContent = new MsgFileContent();
        fileContent.localPath = path;
        File file = new File(path);
        // The name argument is stored as given and is not taken from the path. Example: name
        // "report.pdf" with path "/sdcard/a/tmp1.bin" keeps "report.pdf" as the name, while type
        // becomes "bin" from the path.
        fileContent.name = name;
        // File.length() gives the size in bytes at the moment of creation; later changes to the
        // file are not reflected.
        fileContent.size = file.length();
        String extension = FileUtils.getFileExtension(file);
        fileContent.type = extension;
        fileContent.noCacheName = MessageCacheUtil.toNoCacheName(name);
        MessageFileExt ext = new MessageFileExt();
        ext.setFilePath(path);
        fileContent.ext = ext;
        return fileContent;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoCacheName(String noCacheName) {
        this.noCacheName = noCacheName;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.localPath);
        dest.writeString(this.originPath);
        dest.writeString(this.name);
        dest.writeString(this.noCacheName);
        dest.writeString(this.type);
        dest.writeLong(this.size);
        dest.writeParcelable(this.ext, flags);
    }

    public static final Parcelable.Creator<MsgFileContent> CREATOR = new Parcelable.Creator<MsgFileContent>() {
        @Override
        public MsgFileContent createFromParcel(Parcel source) {
            return new MsgFileContent(source);
        }

        @Override
        public MsgFileContent[] newArray(int size) {
            return new MsgFileContent[size];
        }
    };
}
