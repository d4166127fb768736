/*
 * Wraps one collected item from the server list so a multi-item adapter can choose a row layout
 * from getItemType, and holds the values that a row of that type shows. The server item and the
 * type are fixed when the object is built. The rebuilt message, the text, the media paths and the
 * file details are filled in later through setters. Any field that the item's type does not use
 * stays null, or 0 for fileSize.
 */
package com.obsarex.im.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obsarex.base.http.api.CollectGetListApi;
import com.owen.im.internal.connect.db.model.MsgBean;

/**
 * One collected message in the list: the server item, its list type (0 text, 10 @ text, 1 image,
 * 2 video, 5 file, -1 other), the message rebuilt from it and what each type shows.
 */
public class CollectListModel implements MultiItemEntity {
    /**
     * Final and set only in the constructor, so the model always refers to the same server item.
     */
    private final CollectGetListApi.Response.ItemsDTO item;
    /**
     * Returned by getItemType. The multi-item adapter of the recycler library picks the row layout
     * by this value, so it must be one of the listed codes that the adapter handles.
     */
    private final int itemType;
    /**
     * Null until setMsgBean is called. Code that reads it must allow for an item whose message was
     * never rebuilt.
     */
    private MsgBean msgBean;
    private String text;
    private String imagePath;
    private String imageThumbPath;
    private String videoPath;
    private String videoThumbPath;
    private String filePath;
    private String fileName;
    private String fileExtension;
    /**
     * A primitive long, so it reads 0 rather than null until setFileSize is called.
     */
    private long fileSize;

    public CollectListModel(CollectGetListApi.Response.ItemsDTO item, int itemType) {
        this.item = item;
        this.itemType = itemType;
    }

    public CollectGetListApi.Response.ItemsDTO getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageThumbPath() {
        return imageThumbPath;
    }

    public void setImageThumbPath(String imageThumbPath) {
        this.imageThumbPath = imageThumbPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoThumbPath() {
        return videoThumbPath;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        this.videoThumbPath = videoThumbPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
